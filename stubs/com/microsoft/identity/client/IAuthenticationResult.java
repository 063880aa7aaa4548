// Stand-in for MSAL's IAuthenticationResult: a token and the account it was issued to.
package com.microsoft.identity.client;

import java.util.Date;

public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();

    Date getExpiresOn();
}
