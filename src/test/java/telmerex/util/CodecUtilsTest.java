/*
 * Checks the CodecUtils helpers: hex text, big-endian byte forms of long values, an address taken
 * through Base64 and back, and the message kept in a core error.
 */
package telmerex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecUtilsTest {
    @Test
    public void encodesNumbersAddressesAndErrors() throws Exception {
        assertEquals("0AFF", CodecUtils.toHex(new byte[]{0x0A, -1}));
        // Eight bytes, most significant first.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 0, 1, 2}, CodecUtils.longToBytes(0x0102));
        // Only the low 32 bits are kept, so the bit above them (0x100000000) is dropped and 2
        // remains.
        assertArrayEquals(new byte[]{0, 0, 0, 2}, CodecUtils.lowerLongToBytes(0x100000002L));
        // A three-part address comes back as four bytes with a trailing zero.
        assertArrayEquals(new byte[]{10, 0, 1, 0}, CodecUtils.base64Decode(CodecUtils.ipToBase64("10.0.1")));
        assertEquals("bad input", CodecUtils.coreError(com.telmerex.mobile.sdk.q.a_2.GENERAL_ERROR, "bad input").info.message);
    }
}
