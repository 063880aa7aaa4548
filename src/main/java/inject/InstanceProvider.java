// Dagger's Factory under another name.
package inject;

public interface InstanceProvider extends dagger.internal.Factory<Object> {
}
