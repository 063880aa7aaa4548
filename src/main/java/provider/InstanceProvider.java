// Dagger's Factory under another name.
package provider;

public interface InstanceProvider extends dagger.internal.Factory<Object> {
}
