// Stand-in for the Telmerex mobile SDK (outside code that can't be had): an attribute sent with a request to add a file.
package y8;

public class c_2 {
    public final String key;
    public final String value;

    public c_2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
