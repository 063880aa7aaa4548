/*
 * Holds a buffer with a size and a type, where 32767 marks either one as unset. isValid needs a
 * set size, a type of exactly 16 and a non-null buffer.
 */
package ble;

import java.nio.ByteBuffer;

public final class FrameBuffer {
    public ByteBuffer buffer;
    public int size;
    public int type;

    public FrameBuffer() {
        this.buffer = null;
        this.size = 32767;
        this.type = 32767;
    }

    public boolean isValid() {
        if (this.size == 32767) {
            return false;
        } else if (this.type != 16) {
            return false;
        } else {
            return this.buffer != null;
        }
    }
}
