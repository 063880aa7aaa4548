// Stand-in for Intune MAM's enrollment manager: it keeps the authentication callback the app
// registers, which the management service would call for tokens.
package com.microsoft.intune.mam.policy;

public class MAMEnrollmentManager {
    private MAMServiceAuthenticationCallback authenticationCallback;

    public void registerAuthenticationCallback(MAMServiceAuthenticationCallback callback) {
        authenticationCallback = callback;
    }

    public MAMServiceAuthenticationCallback getAuthenticationCallback() {
        return authenticationCallback;
    }
}
