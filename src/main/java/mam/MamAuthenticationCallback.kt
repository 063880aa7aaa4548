package mam

import app.auth.MsalAuthManager
import app.logging.Logger
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.intune.mam.policy.MAMServiceAuthenticationCallback

/**
 * Gives Intune MAM a token for the signed-in account and the resource it asks for, or null.
 */
class MamAuthenticationCallback : MAMServiceAuthenticationCallback {
    override fun acquireToken(upn: String, aadId: String, resourceId: String): String? =
        try {
            MsalAuthManager.acquireTokenSilentForAccount(aadId, arrayOf("$resourceId/.default"))?.accessToken
        } catch (e: MsalException) {
            Logger.log("FLUTTER_MSAL", "No token for MAM: ${e.message}")
            null
        }
}
