// Dagger's Factory under another name.
package dependency;

public interface InstanceSupplier extends dagger.internal.Factory<Object> {
}
