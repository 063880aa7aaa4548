// Dagger's Factory under another name.
package dc;

public interface a_2 extends dagger.internal.Factory<Object> {
}
