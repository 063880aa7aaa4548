/*
 * Checks that LunaAppService, started with an intent that carries no building name, never goes to
 * the foreground and stops itself.
 */
package com.dordarex.ddc.blu;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LunaAppServiceTest {
    @Test
    public void aStartWithoutABuildingNameStopsTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LunaAppService.class);
        // Robolectric runs onCreate and then onStartCommand with flags 0 and start id 1,
        // synchronously.
        LunaAppService service = Robolectric.buildService(LunaAppService.class, intent).create().startCommand(0, 1).get();
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
