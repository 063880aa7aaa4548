// Dagger's Factory under another name.
package di;

public interface InstanceProvider extends dagger.internal.Factory<Object> {
}
