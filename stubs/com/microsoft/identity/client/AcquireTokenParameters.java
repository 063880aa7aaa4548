// Stand-in for MSAL's AcquireTokenParameters: an interactive token request.
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.List;

public class AcquireTokenParameters {
    /**
     * MSAL exposes these through getters such as getScopes and getLoginHint; this stub keeps them
     * in package-private fields with no getters.
     */
    final List<String> scopes;
    final String loginHint;
    final AuthenticationCallback callback;
    final Activity activity;

    AcquireTokenParameters(Builder builder) {
        scopes = builder.scopes;
        loginHint = builder.loginHint;
        callback = builder.callback;
        activity = builder.activity;
    }

    public static class Builder {
        private List<String> scopes;
        private String loginHint;
        private AuthenticationCallback callback;
        private Activity activity;

        public Builder withScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder withLoginHint(String loginHint) {
            this.loginHint = loginHint;
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder startAuthorizationFromActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(this);
        }
    }
}
