/*
 * Plain JUnit checks, without Robolectric, that SellarenIPSManager.Builder.build throws
 * IllegalStateException with an exact message when the API key is missing, when no map key is
 * given without a mock provider, or when native fallback and mock positioning are both configured.
 */
package com.sellaren.ips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sellaren.ips.mocking.SimpleMockPositioningProvider;

import java.util.List;

import org.junit.Test;

public class SellarenIPSManagerBuilderTest {
    /**
     * Fails the test if build does not throw; otherwise returns the exception's message for an
     * exact comparison.
     */
    private static String buildError(SellarenIPSManager.Builder builder) {
        return assertThrows(IllegalStateException.class, builder::build).getMessage();
    }

    @Test
    public void buildNeedsAnApiKeyAndMapKeysUnlessMockedAndNotBothFallbackAndMock() {
        assertEquals("Must use withApiKey(...) before build!", buildError(new SellarenIPSManager.Builder(null).withMapKey(new MapKey("m"))));
        assertEquals("Must use withMapKey(...) or withMapKeys(...) before build!", buildError(new SellarenIPSManager.Builder(null).withApiKey(new ApiKey("k"))));
        SimpleMockPositioningProvider mock = new SimpleMockPositioningProvider(List.of(), 10L);
        assertEquals("Cannot configure native positioning fallback and mock positioning at the same time!",
                buildError(new SellarenIPSManager.Builder(null).withApiKey(new ApiKey("k")).withMockPositioningProvider(mock).withNativePositioningFallback()));
    }
}
