// Stand-in for MSAL's IPublicClientApplication (its creation listener).
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/**
 * This stub declares no methods, unlike MSAL's interface, which has members such as
 * getConfiguration.
 */
public interface IPublicClientApplication {
    interface ISingleAccountApplicationCreatedListener {
        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
