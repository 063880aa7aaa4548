// Stand-in for MSAL's PublicClientApplication in single-account mode. No identity service runs here: the one
// user who completes an interactive sign-in is set by the start driver or a test (setInteractiveUser), and
// each token is made from the signed-in account, the client id of the config file, the scopes and the time.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalIntuneAppProtectionPolicyRequiredException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    private static final long TOKEN_LIFETIME_MS = 3600_000L;
    // The account cache, shared by every application created, as MSAL keeps it on the device.
    private static volatile IAccount signedIn;
    private static volatile String interactiveUser;
    private static volatile boolean protectionRequired;

    private final String clientId;
    private final String authority;
    private final String tenantId;

    private PublicClientApplication(String clientId, String tenantId) {
        this.clientId = clientId;
        this.tenantId = tenantId;
        this.authority = "https://login.microsoftonline.com/" + tenantId;
    }

    /** The user who completes the next interactive prompts; null cancels them. */
    public static void setInteractiveUser(String username, boolean appProtectionRequired) {
        interactiveUser = username;
        protectionRequired = appProtectionRequired;
    }

    /**
     * The listener is called before this method returns, unlike MSAL, which creates the
     * application in the background; only account_mode, client_id and the first authority's
     * audience tenant are read.
     */
    public static void createSingleAccountPublicClientApplication(
            Context context, File configFile, IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        try {
            JSONObject config = new JSONObject(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8));
            if (!"SINGLE".equals(config.optString("account_mode"))) {
                listener.onError(new MsalException("single_account_mode_not_configured", "account_mode is not SINGLE"));
                return;
            }
            JSONArray authorities = config.optJSONArray("authorities");
            JSONObject audience = authorities == null ? null : authorities.getJSONObject(0).optJSONObject("audience");
            String tenant = audience == null ? "common" : audience.optString("tenant_id", "common");
            listener.onCreated(new PublicClientApplication(config.getString("client_id"), tenant));
        } catch (Exception e) {
            listener.onError(new MsalException("invalid_configuration", "Cannot read the config file: " + e));
        }
    }

    /**
     * The login hint and prompt are ignored here, while MSAL passes them to the sign-in page.
     */
    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, Prompt prompt, AuthenticationCallback callback) {
        if (signedIn != null) {
            callback.onError(new MsalException("invalid_parameter", "An account is already signed in."));
        } else {
            interactive(Arrays.asList(scopes), callback);
        }
    }

    @Override
    public void signInAgain(Activity activity, String[] scopes, Prompt prompt, AuthenticationCallback callback) {
        if (signedIn == null) {
            callback.onError(new MsalException("no_current_account", "No account is signed in."));
        } else {
            interactive(Arrays.asList(scopes), callback);
        }
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        interactive(Arrays.asList(scopes), callback);
    }

    /**
     * Only the scopes and callback are used, and the login hint and activity are ignored.
     */
    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        interactive(parameters.scopes, parameters.callback);
    }

    // The browser prompt: the interactive user signs in, and must be the signed-in account if there is one.
    private void interactive(List<String> scopes, AuthenticationCallback callback) {
        String user = interactiveUser;
        IAccount current = signedIn;
        if (user == null) {
            callback.onCancel();
        } else if (current != null && !current.getUsername().equals(user)) {
            callback.onError(new MsalException("current_account_mismatch", user + " is not the signed-in account."));
        } else if (protectionRequired) {
            callback.onError(new MsalIntuneAppProtectionPolicyRequiredException(user, authority));
        } else {
            signedIn = current != null ? current : new Account(user);
            callback.onSuccess(result(signedIn, scopes));
        }
    }

    /**
     * The authority argument is ignored, and the token is always made for the signed-in account.
     */
    @Override
    public void acquireTokenSilentAsync(String[] scopes, String authority, AuthenticationCallback callback) {
        IAccount current = signedIn;
        if (current == null) {
            callback.onError(new MsalException("no_account_found", "No account is signed in."));
        } else {
            callback.onSuccess(result(current, Arrays.asList(scopes)));
        }
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(AcquireTokenSilentParameters parameters) throws MsalException {
        IAccount current = signedIn;
        if (current == null || parameters.account == null || !current.getId().equals(parameters.account.getId())) {
            throw new MsalException("no_account_found", "The account is not signed in.");
        }
        return result(current, parameters.scopes);
    }

    @Override
    public ICurrentAccountResult getCurrentAccount() {
        IAccount current = signedIn;
        return () -> current;
    }

    /**
     * This always reports onAccountLoaded and never onAccountChanged, even after the account has
     * changed.
     */
    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        callback.onAccountLoaded(signedIn);
    }

    @Override
    public void signOut(SignOutCallback callback) {
        signedIn = null;
        callback.onSignOut();
    }

    private IAuthenticationResult result(IAccount account, Collection<String> scopes) {
        long now = System.currentTimeMillis();
        String token = token(account.getUsername(), clientId, scopes, now);
        Date expiresOn = new Date(now + TOKEN_LIFETIME_MS);
        return new IAuthenticationResult() {
            public String getAccessToken() {
                return token;
            }

            public IAccount getAccount() {
                return account;
            }

            public Date getExpiresOn() {
                return expiresOn;
            }
        };
    }

    // An unsigned JWT whose claims name the user, the client, the scopes and the lifetime.
    private String token(String username, String audience, Collection<String> scopes, long issuedAt) {
        try {
            JSONObject claims = new JSONObject().put("aud", audience).put("tid", tenantId).put("upn", username)
                    .put("oid", objectId(username)).put("scp", String.join(" ", scopes))
                    .put("iat", issuedAt / 1000).put("exp", (issuedAt + TOKEN_LIFETIME_MS) / 1000);
            Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
            return base64.encodeToString(new JSONObject().put("alg", "none").toString().getBytes(StandardCharsets.UTF_8))
                    + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String objectId(String username) {
        return UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private final class Account implements IAccount {
        private final String username;
        private final String idToken;

        Account(String username) {
            this.username = username;
            this.idToken = token(username, clientId, Collections.emptyList(), System.currentTimeMillis());
        }

        public String getUsername() {
            return username;
        }

        public String getAuthority() {
            return authority;
        }

        public String getId() {
            return objectId(username);
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getIdToken() {
            return idToken;
        }
    }
}
