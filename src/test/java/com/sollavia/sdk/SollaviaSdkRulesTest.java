/*
 * Checks three rules of the SDK through its Dagger component: how replies from a reader are parsed
 * into outcomes, how the anticlone check moves from success to a warning and then to a block as
 * offline time grows, and which keys are activated while a project is locked. setUp builds a fresh
 * component before each test, and each test takes its services from that component's providers.
 */
package com.sollavia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.di.DaggerInjector;
import com.sollavia.sdk.di.DaggerLibraryComponent;
import com.sollavia.sdk.domain.AnticloneStatus;
import com.sollavia.sdk.domain.assets.base.KeyType;
import com.sollavia.sdk.domain.response.HandleMessageType;
import com.sollavia.sdk.feature.anticlone.AnticloneImpl;
import com.sollavia.sdk.feature.parser.TelmerexParser;
import com.telmerex.mobile.sdk.api.types.LcConfirmationMethod;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.ArrayList;
import java.util.List;

import neonfile.NeonFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SollaviaSdkRulesTest {
    /**
     * One hour in milliseconds, used to move the stored offline start back in time.
     */
    private static final long HOUR = 3600 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Cast to the generated class so the tests can reach its provider fields directly.
     */
    private DaggerLibraryComponent component;

    @Before
    public void setUp() {
        g.a_2.c = new g.a_2(context);
        component = (DaggerLibraryComponent) DaggerInjector.INSTANCE.init(context);
    }

    /**
     * Turns one parsed message into a name. An error gives the name of its error type and any
     * other outcome gives its class's simple name. The assert requires the callback to run exactly
     * once during parseMessage.
     */
    private String parse(byte[] bytes) {
        TelmerexParser parser = component.telmerexParserProvider.get();
        List<String> results = new ArrayList<>();
        parser.parseMessage(bytes, RfInterface.BLE, (type, rf) -> results.add(type instanceof HandleMessageType.Error
                ? ((HandleMessageType.Error) type).error.getType().name() : type.getClass().getSimpleName()));
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void readerRepliesAreParsed() {
        assertEquals("PeripheralAskApp", parse(new byte[]{1, 17, 0, 0}));
        assertEquals("AccessSuccess", parse(new byte[]{1, 3, 0, 0, 1}));
        // A last byte of 1 or -128 gives the same success, while 2 and 112 below give two
        // different denials, so here the outcome turns on the fifth byte.
        assertEquals("AccessSuccess", parse(new byte[]{1, 3, 0, 0, -128}));
        assertEquals("AccessSuccess", parse(new byte[]{1, 4, 0, 0, 99}));
        assertEquals("ACCESS_DENIED", parse(new byte[]{1, 3, 0, 0, 2}));
        assertEquals("ACCESS_DENIED_BLACK_LIST", parse(new byte[]{1, 3, 0, 0, 112}));
        assertEquals("STATIC_CRED_TAG_INVALID_LENGTH", parse(new byte[]{1, 2, 0, 0, 5}));
        assertEquals("DOOR_RESPONSE_UNKNOWN", parse(new byte[]{1, 1, 0, 0, 2}));
        assertEquals("DOOR_RESPONSE_UNKNOWN", parse(new byte[]{1, 9, 0, 0, 1}));
        // A three-byte message counts as empty, while null gives a different error from the one
        // below.
        assertEquals("LC_MESSAGE_WAS_NIL_OR_EMPTY", parse(new byte[]{1, 3, 0}));
        assertEquals("DATA_RECOVER_EMPTY", parse(null));
    }

    @Test
    public void anticloneWarnsAfter24HoursOfflineAndBlocksAfter30() {
        PreferenceService preferences = component.preferenceServiceProvider.get();
        LogsRepository logs = component.logsRepositoryProvider.get();
        // A one-element array lets the lambda below read a value that the test flips between
        // checks.
        boolean[] online = {true};
        AnticloneImpl anticlone = new AnticloneImpl(context, () -> online[0], preferences, logs);
        assertEquals(AnticloneStatus.SUCCESS, anticlone.checkStatus());
        // Zero means no offline start is recorded while the device is online.
        assertEquals(0L, preferences.getOfflineSince());

        online[0] = false;
        assertEquals(AnticloneStatus.SUCCESS, anticlone.checkStatus());
        // The first check while offline records when the offline time began.
        assertTrue(preferences.getOfflineSince() > 0);
        // One minute short of 24 hours offline still counts as success.
        preferences.setOfflineSince(System.currentTimeMillis() - 24 * HOUR + 60000);
        assertEquals(AnticloneStatus.SUCCESS, anticlone.checkStatus());
        // At 25 hours the result is a warning, and the blocked flag stays unset.
        preferences.setOfflineSince(System.currentTimeMillis() - 25 * HOUR);
        assertEquals(AnticloneStatus.OFFLINE_WARNING, anticlone.checkStatus());
        assertFalse(preferences.isOfflineBlocked());
        // At 31 hours the check blocks and stores the blocked flag.
        preferences.setOfflineSince(System.currentTimeMillis() - 31 * HOUR);
        assertEquals(AnticloneStatus.OFFLINE_BLOCK, anticlone.checkStatus());
        assertTrue(preferences.isOfflineBlocked());

        online[0] = true;
        // Coming back online does not lift the block, because the stored flag still holds it.
        assertEquals(AnticloneStatus.OFFLINE_BLOCK, anticlone.checkStatus());
    }

    @Test
    public void lockedModeActivatesOnlyProjectMarkersAndTheLockedProjectsKeys() throws Exception {
        g.a_2 sdk = (g.a_2) g.a_2.c;
        sdk.start(0, "user", "password", "http://127.0.0.1/");
        sdk.startRegistration("user", LcConfirmationMethod.SMS);
        sdk.confirmRegistration(sdk.issuedToken);
        NeonFile marker = sdk.deploy("PROJECT_MARKER", 7, "Site", "Acme", 0);
        NeonFile locked = sdk.deploy("MULTI_VIRTUAL_KEY", 42, "Office", "Acme", 1);
        NeonFile other = sdk.deploy("MULTI_VIRTUAL_KEY", 43, "Depot", "Acme", 0);
        NeonFile feedback = sdk.deploy("FEEDBACK_FILE", 42, "Feedback", "Acme", 0);
        NeonFile unknownType = sdk.deploy("GUEST_KEY", 42, "Guest", "Acme", 0); // left out, the other keys kept
        sdk.synchronize();
        // Locks project 42. The keys of project 43 and the feedback file of project 42 are
        // expected to stay inactive while it is locked.
        component.preferenceServiceProvider.get().setLockedProjectId(42L);

        // Every KeyType value is passed, so only the lock decides which files get activated.
        List<KeyType> all = kotlin.collections.ArraysKt.asList(KeyType.values()); // as AccessInteractorImpl hands them on
        // Any response passed to the callback fails the test, so activation must finish without
        // one.
        component.telmerexAccess$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider.get().activateKeys(all, null, response -> {
            throw new AssertionError(response.toString());
        });
        // The marker of project 7 is activated although project 42 is locked, and so are the key
        // of project 42 and its first sub-file.
        assertTrue(marker.isActivated());
        assertTrue(locked.isActivated() && locked.subFiles.get(0).isActivated());
        assertFalse(other.isActivated());
        assertFalse(feedback.isActivated());

        // With the lock cleared, the same call activates the other project's key and the feedback
        // file as well.
        component.preferenceServiceProvider.get().setLockedProjectId(null);
        component.telmerexAccess$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider.get().activateKeys(all, null, response -> {
            throw new AssertionError(response.toString());
        });
        assertTrue(other.isActivated() && feedback.isActivated());
        assertFalse(unknownType.isActivated());
    }
}
