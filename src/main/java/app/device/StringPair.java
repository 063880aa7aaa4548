/*
 * Holds two mutable, nullable strings as a simple pair.
 */
package app.device;

public class StringPair {

    public String first = null;
    public String second = null;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
