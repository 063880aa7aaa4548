/*
 * Drives the flutter_msal method channel through a Dart harness, with PublicClientApplication's
 * interactive user set before each sign-in. Every test begins with the plugin initialized with the
 * Files.Read scope and the app's raw MSAL config, then signed out. Replies come back as "success
 * <value>" or "error <code> <message> <details>" strings, and token replies are checked through
 * their decoded claims. The tests cover initialize errors, sign-in with and without a user, the
 * broker path, prompts, protection-policy remediation, token refresh passed to the SDK, saving and
 * signing out, and MAM token requests.
 */
package com.dordarex.flutter_msal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import app.auth.MsalAuthManager;

import com.microsoft.identity.client.PublicClientApplication;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import mam.MamAuthenticationCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import testing.Dart;

import uk.co.lanbeza.lunasdk.LunaSDK;

@RunWith(RobolectricTestRunner.class)
public class FlutterMsalPluginTest {
    private static final String CONFIG = "src/main/res/raw/msal_config.json";
    private Dart dart;

    @Before
    public void signedOut() {
        dart = Dart.start();
        // No interactive user during setup, and a sign-out after initialize, so no account carries
        // over from an earlier test.
        PublicClientApplication.setInteractiveUser(null, false);
        assertEquals("success null", call("initialize", Map.of("scopes", List.of("Files.Read"), "filePath", CONFIG)));
        call("signOut", null);
    }

    private String call(String method, Object arguments) {
        return dart.call("flutter_msal", method, arguments);
    }

    /** The claims of a token that the call answered with. */
    private static String claims(String reply) {
        assertTrue(reply, reply.startsWith("success \"ey"));
        // Splitting on dots takes the token's middle segment, which is base64url-decoded. Escaped
        // slashes are turned back into plain ones so claims such as scopes with URLs can be
        // matched as written.
        return new String(Base64.getUrlDecoder().decode(reply.split("\\.")[1]), StandardCharsets.UTF_8).replace("\\/", "/");
    }

    private String signIn(String user) {
        PublicClientApplication.setInteractiveUser(user, false);
        return call("signIn", null);
    }

    @Test
    public void initializeReportsAMissingPathOrFile() {
        Object application = MsalAuthManager.Companion.getApplication();
        assertEquals("error file_path_null Config file path is null null", call("initialize", Map.of("scopes", List.of("User.Read"))));
        assertSame(application, MsalAuthManager.Companion.getApplication());
        assertEquals("error config_file_missing Config file does not exist null",
                call("initialize", Map.of("filePath", "no/such/config.json")));
    }

    @Test
    public void signInCancelsWithoutAUserAndSignsOutAHeldAccountFirst() {
        // Without a user, signIn succeeds with a null value. Signing in a second user signs the
        // first out, and the new token carries the Files.Read scope given to initialize.
        assertEquals("success null", signIn(null));
        assertTrue(claims(signIn("ada@example.org")).contains("\"upn\":\"ada@example.org\",\"oid\""));
        String bob = claims(signIn("bob@example.org"));
        assertTrue(bob, bob.contains("\"upn\":\"bob@example.org\"") && bob.contains("\"scp\":\"Files.Read\""));
        assertTrue(call("loadCurrentAccount", null).contains("\"username\":\"bob@example.org\""));
    }

    @Test
    public void signInGoesThroughTheBrokerWhenItHoldsAnAccount() {
        signIn("ada@example.org");
        AccountManager manager = AccountManager.get(RuntimeEnvironment.getApplication());
        // An account of the work-account type held by AccountManager sends signIn through the
        // broker.
        shadowOf(manager).addAccount(new Account("ada@example.org", "com.microsoft.workaccount"));
        // Through the broker the held account is not signed out first, so another user cannot take its place.
        PublicClientApplication.setInteractiveUser("bob@example.org", false);
        assertEquals("error current_account_mismatch bob@example.org is not the signed-in account. \"MsalException\"",
                call("signIn", null));
    }

    @Test
    public void signInWithPromptNeedsTheSignedInUser() {
        // With no account signed in the prompt call fails; after a sign-in it returns a token for
        // that same user.
        assertEquals("error no_current_account No account is signed in. \"MsalException\"", call("signInWithPrompt", Map.of("prompt", "login")));
        signIn("ada@example.org");
        assertTrue(claims(call("signInWithPrompt", Map.of("prompt", "consent"))).contains("\"upn\":\"ada@example.org\""));
    }

    @Test
    public void protectionPolicyAccountIsHeldForRemediation() {
        // The second argument puts the user under protection policy; the interactive call then
        // reports remediation, and saveAccount succeeding shows the account was kept.
        PublicClientApplication.setInteractiveUser("ada@example.org", true);
        assertEquals("error pm_remediate_compliance Application needs to enforce Intune protection policies. null",
                call("acquireTokenInteractive", null));
        assertEquals("success null", call("saveAccount", null));
    }

    @Test
    public void refreshesTheStoredTokenAndOnRequestHandsItToTheLunaSdk() {
        assertEquals("error app_account_null No account is signed in null", call("refreshStoredToken", null));
        signIn("ada@example.org");
        // Logging is switched on so that SDK calls appear under the LunaLogger tag.
        // refreshStoredToken must not pass its token to the SDK, while refreshToken must log
        // setAuthConfig with exactly the token it returned, which is taken from between the
        // reply's quotes.
        LunaSDK.INSTANCE.setLogging(true);
        assertTrue(claims(call("refreshStoredToken", null)).contains("\"scp\":\"Files.Read\""));
        assertTrue(ShadowLog.getLogsForTag("LunaLogger").stream().noneMatch(log -> log.msg.startsWith("LunaSDK.setAuthConfig")));
        String reply = call("refreshToken", Map.of("promptIfConsentRequired", true));
        assertTrue(claims(reply).contains("\"scp\":\"User.Read\""));
        String token = reply.substring("success \"".length(), reply.length() - 1);
        assertTrue(ShadowLog.getLogsForTag("LunaLogger").stream().anyMatch(log -> log.msg.equals(
                "LunaSDK.setAuthConfig: AuthConfig(token=" + token + ", email=ada@example.org)")));
    }

    @Test
    public void savesAndSignsOutTheHeldAccount() {
        assertEquals("error app_account_null No account is signed in null", call("saveAccount", null));
        signIn("ada@example.org");
        assertEquals("success null", call("saveAccount", null));
        assertEquals("success null", call("signOut", null));
        assertEquals("success null", call("loadCurrentAccount", null));
        // A second signOut, with no account left, reports app_account_null.
        assertEquals("error app_account_null null null", call("signOut", null));
    }

    @Test
    public void mamGetsATokenForTheSignedInAccountOnly() {
        signIn("ada@example.org");
        String account = call("loadCurrentAccount", null);
        // The regular expression pulls the account id out of the JSON that loadCurrentAccount
        // returns.
        String id = account.replaceAll(".*\"id\":\"([^\"]+)\".*", "$1");
        String token = new MamAuthenticationCallback().acquireToken("ada@example.org", id, "https://resource.example");
        // The MAM callback returns a bare token, so the reply prefix is added back to reuse
        // claims; its scope is the resource followed by "/.default".
        assertTrue(claims("success \"" + token).contains("\"scp\":\"https://resource.example/.default\""));
        assertNull(new MamAuthenticationCallback().acquireToken("bob@example.org", "other-id", "https://resource.example"));
    }
}
