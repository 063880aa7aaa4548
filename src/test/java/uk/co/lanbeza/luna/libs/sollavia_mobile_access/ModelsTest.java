/*
 * Encodes an error with a description and a code to bytes and parses it back, checking that both
 * fields survive.
 */
package uk.co.lanbeza.luna.libs.sollavia_mobile_access;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModelsTest {
    @Test
    public void sollaviaErrorSurvivesTheWireFormat() throws Exception {
        Models.SollaviaError error = Models.SollaviaError.newBuilder().setDescription("denied").setErrorCode(49001).build();
        Models.SollaviaError read = Models.SollaviaError.parseFrom(error.toByteArray());
        assertEquals("denied", read.getDescription());
        assertEquals(49001, read.getErrorCode());
    }
}
