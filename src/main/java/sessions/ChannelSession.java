package sessions;

import java.util.UUID;

/** A reader session on one channel: its connection, the reader's last message and whether it waits for dispatch. */
public class ChannelSession {
    public UUID connectionId;
    public boolean connected;
    public boolean pendingDispatch;
    public long id;
    public byte[] data;
}
