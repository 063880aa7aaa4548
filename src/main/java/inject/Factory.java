// Dagger's Factory under another name.
package inject;

public interface Factory extends dagger.internal.Factory<Object> {
}
