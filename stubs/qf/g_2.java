// Stand-in for the Telmerex mobile SDK (outside code that can't be had): a sub-file of a key file, named by its id.
package qf;

public class g_2 {
    public final byte[] id;

    public g_2(byte[] id) {
        this.id = id;
    }

    public byte[] a() { return id; }
}
