// Stand-in for MSAL's AcquireTokenSilentParameters: a token request for a signed-in account.
package com.microsoft.identity.client;

import java.util.List;

public class AcquireTokenSilentParameters {
    final IAccount account;
    final String authority;
    final List<String> scopes;

    AcquireTokenSilentParameters(Builder builder) {
        account = builder.account;
        authority = builder.authority;
        scopes = builder.scopes;
    }

    public static class Builder {
        private IAccount account;
        private String authority;
        private List<String> scopes;

        public Builder forAccount(IAccount account) {
            this.account = account;
            return this;
        }

        public Builder fromAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        // Every token the stand-in hands out is freshly made, so there is no cache to skip.
        public Builder forceRefresh(boolean forceRefresh) {
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public AcquireTokenSilentParameters build() {
            return new AcquireTokenSilentParameters(this);
        }
    }
}
