// Stand-in for the Telmerex mobile SDK (outside code that can't be had): an internal error's id and message.
package errors;

public class ErrorInfo {
    public final int id;
    public final String message;

    public ErrorInfo(int id, String message) {
        this.id = id;
        this.message = message;
    }
}
