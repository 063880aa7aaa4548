/*
 * Wraps an MSAL single-account public client for a caller that gets answers through ResultSink and
 * errors through ResultReporter. initialize runs first: it stores the scopes, clears
 * AccountStorage and asks MSAL to build the client from a config file, and AppCreatedListener
 * saves that client into the shared application field. Later calls read the shared application and
 * account fields, and report no application or no account when the one they need is null. Sign-in,
 * silent refresh, account loading and sign-out pass their outcome to callback classes, which
 * update account, touch AccountStorage and deliver one answer or error per call.
 */
package app.auth

import android.app.Activity
import android.content.Context
import androidx.annotation.WorkerThread
import app.logging.Logger
import app.result.ResultReporter
import app.result.ResultSink
import app.storage.AccountStorage
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalIntuneAppProtectionPolicyRequiredException
import uk.co.lanbeza.lunasdk.LunaSDK
import java.io.File

class MsalAuthManager {

    /**
     * All state and entry points live in the companion, so callers use them without creating an
     * instance and all share one client and one account.
     */
    companion object {

        /**
         * Assigned only when initialize gets a non-null path, so reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var configureFile: File
        /**
         * Assigned only when initialize gets a non-null list, so a later null list keeps the
         * earlier scopes. Methods that pass these scopes need one earlier successful assignment.
         */
        lateinit var scopes: Array<String>
        /**
         * Null until MSAL calls AppCreatedListener.onCreated, so calls made before creation
         * finishes report no application.
         */
        var application: ISingleAccountPublicClientApplication? = null
        /**
         * Set by AccountLoadCallback, AuthCallback and AuthCallback.onError, and cleared by
         * SignOutHandler. The silent refresh calls take their authority from it.
         */
        var account: AccountInfo? = null
        // Set by the app when the Luna SDK authenticates.
        @Volatile
        var authenticated = false

        /**
         * Initializes the [MsalAuthManager] with the given scopes and configuration file
         * and creates a single account public client application from that file.
         */
        @WorkerThread
        fun initialize(context: Context, scopeList: List<String>?, filePath: String?) {

            if (scopeList != null) {
                scopes = scopeList.toTypedArray()
            }

            // Storage is cleared before the path is checked, so it is cleared even when
            // initialization stops early.
            AccountStorage.clear()

            // A null path is reported and returns before any client is created, so application
            // keeps its previous value.
            if (filePath == null) {
                ResultReporter.reportError("file_path_null", "Config file path is null")
                return
            } else {
                configureFile = File(filePath)

                // A missing file is reported, but the method does not return and still reaches the
                // creation call below.
                if (!configureFile.exists()) {
                    ResultReporter.reportMissingConfigFile()
                }
            }

            // Creation is asynchronous. The outcome arrives in AppCreatedListener, which answers
            // the call through ResultSink or ResultReporter.
            PublicClientApplication.createSingleAccountPublicClientApplication(
                context,
                configureFile,
                AppCreatedListener()
            )
        }

        /**
         * Starts an interactive token request for the configured scopes.
         */
        @WorkerThread
        fun acquireTokenInteractive(activity: Activity) {
            // The nullable var is copied once, so the null check and the call see the same client.
            val app = application
            // acquireToken returns Unit, so the elvis branch runs only when app is null. The token
            // result arrives later in AuthCallback.
            app?.acquireToken(activity, scopes, createAuthCallback())
                ?: ResultReporter.reportNoApplication()
        }

        /**
         * Ensure this function is run on a background thread
         *
         * Renews the token silently for the stored account with the configured scopes.
         */
        @WorkerThread
        fun refreshStoredToken() {
            // Uses the configured scopes and the stored account's authority. AuthCallback replaces
            // account with the refreshed one on success.
            val userAccount = account
            if (userAccount != null) {
                val app = application
                app?.acquireTokenSilentAsync(scopes, userAccount.authority, createAuthCallback())
                    ?: ResultReporter.reportNoApplication()
            } else {
                ResultReporter.reportNoAccount()
            }
        }

        /**
         * Ensure this function is run on a background thread
         *
         * Renews the token silently for the stored account with the "User.Read" scope.
         */
        @WorkerThread
        fun refreshToken(promptIfConsentRequired: Boolean = false) {
            val userAccount = account
            if (userAccount != null) {
                val app = application
                // The flag is passed on as updateLunaConfig, so refreshToken(true) also pushes the
                // new access token and username to LunaSDK on success.
                app?.acquireTokenSilentAsync(
                    arrayOf("User.Read"),
                    userAccount.authority,
                    createAuthCallback(promptIfConsentRequired)
                ) ?: ResultReporter.reportNoApplication()
            } else {
                ResultReporter.reportNoAccount()
            }
        }

        /**
         * Acquire token silently for a specific account by id with custom scopes.
         * The token is always refreshed rather than taken from the cache.
         *
         * @param aadId The account/object ID of the user
         * @param scopes The scopes to request for the access token
         * @return IAuthenticationResult containing the access token, or null if failed
         */
        @WorkerThread
        fun acquireTokenSilentForAccount(aadId: String, scopes: Array<String>): IAuthenticationResult? {
            // The MSAL account must match aadId. When the signed-in account has another id, the
            // result is null and an account_null error is reported.
            val targetAccount = findAccountById(aadId)
            if (targetAccount == null) {
                ResultReporter.reportError("account_null", "IAccount from MSAL is null")
                return null
            }

            // The authority comes from the stored AccountInfo, so both the MSAL account and the
            // stored account must exist before any request is built.
            val userAccount = account
            if (userAccount == null) {
                ResultReporter.reportNoAccount()
                return null
            }

            // forceRefresh(true) makes MSAL fetch a new token instead of returning a cached one.
            // The scopes here are the parameter, which shadows the companion's scopes.
            val silentParams = AcquireTokenSilentParameters.Builder()
                .forAccount(targetAccount)
                .fromAuthority(userAccount.authority)
                .forceRefresh(true)
                .withScopes(scopes.toList())
                .build()

            // This blocking MSAL call returns the result directly instead of through ResultSink.
            // It gives null when application is null, and any exception it throws passes to the
            // caller.
            return application?.acquireTokenSilent(silentParams)
        }

        @WorkerThread
        fun findAccountById(aadId: String?): IAccount? {
            // The client's currentAccount is a result object whose own currentAccount is the
            // IAccount. takeIf returns null when the ids differ or aadId is null.
            val accountById = application
                ?.currentAccount
                ?.currentAccount
                ?.takeIf { it.id == aadId }
            return accountById
        }

        /**
         * Persists the current account to storage
         */
        fun saveAccount() {
            // The local val shadows the property. With no account, it reports and returns before
            // anything is persisted.
            val account =
                this.account ?: return ResultReporter.reportNoAccount()
            AccountStorage.persistAccount(account)
        }

        /**
         * Interactively signs in the account
         * Uses the broker when it is enabled, otherwise signs out any current account
         * and starts an interactive sign in flow in MSAL
         */
        fun signIn(activity: Activity) {
            // The broker setting picks the path. Without it, any existing session is signed out
            // first; with it, MSAL is asked for a token with a login hint.
            val isBrokerAccountExist =
                AccountStorage.isBrokerEnabled(activity.applicationContext)
            if (!isBrokerAccountExist) {
                // The sign-in runs on a new thread that is built but not started, so it can wait
                // until sign-out finishes.
                fun signInFunc() {
                    val newThread = Thread {
                        application?.signIn(
                            activity,
                            null,
                            scopes,
                            Prompt.SELECT_ACCOUNT,
                            createAuthCallback()
                        )
                    }
                    // With an account present, SignOutHandler starts the thread in onSignOut after
                    // removing the account. If sign-out fails, the thread is never started.
                    if (account != null) {
                        signOut(newThread)
                    } else {
                        newThread.start()
                    }
                }
                signInFunc()
            } else {
                // The hint is the stored username, or null when no account is stored.
                val hintAccount = this.account?.username

                val signInParameters = AcquireTokenParameters.Builder()
                    .withScopes(scopes.toList())
                    .withLoginHint(hintAccount)
                    .withCallback(createAuthCallback())
                    .startAuthorizationFromActivity(activity)
                    .build()

                application?.acquireToken(signInParameters)
                    ?: ResultReporter.reportNoApplication()
            }
        }

        @WorkerThread
        fun signInWithPrompt(
            promptString: String?,
            activity: Activity,
        ) {
            // Maps the caller's string to an MSAL prompt, for example "login" to Prompt.LOGIN. Any
            // other string, or null, gives a null prompt.
            val prompt =
                when (promptString) {
                    "when_required" -> Prompt.WHEN_REQUIRED
                    "login" -> Prompt.LOGIN
                    "consent" -> Prompt.CONSENT
                    "select_account" -> Prompt.SELECT_ACCOUNT
                    else -> null
                }

            application?.signInAgain(
                activity,
                scopes,
                prompt,
                createAuthCallback()
            ) ?: ResultReporter.reportNoApplication()
        }

        /**
         * Signs out the current account, then starts the given thread if any
         */
        fun signOut(thread: Thread?) {
            // The handler carries the thread, so signOut(null) is answered by the handler itself,
            // while signIn's thread answers later through AuthCallback.
            application?.signOut(SignOutHandler(thread))
                ?: ResultReporter.reportNoApplication()
        }

        /**
         * Callback to attempt to load the current account
         * Delivers null in the callback if no account exists
         */
        @WorkerThread
        fun loadCurrentAccount() {
            // The answer comes from AccountLoadCallback, either an account map or null.
            application?.getCurrentAccountAsync(AccountLoadCallback())
                ?: ResultReporter.reportNoApplication()
        }

        /**
         * Stores the created single account public client application and reports completion
         */
        class AppCreatedListener : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
            /**
             * Storing the client here is what lets the other methods work. The null delivery
             * answers initialize.
             */
            override fun onCreated(app: ISingleAccountPublicClientApplication) {
                application = app
                if (application == null) {
                    ResultReporter.reportNoApplication()
                }
                ResultSink.deliver(null)
            }

            /**
             * On failure, application keeps its previous value and the exception answers
             * initialize.
             */
            override fun onError(exception: MsalException) {
                ResultReporter.reportException(exception)
            }

        }

        /**
         * Delivers the details of the current account, or null when none is signed in
         */
        class AccountLoadCallback : ISingleAccountPublicClientApplication.CurrentAccountCallback {

            /**
             * Besides answering, a found account replaces the shared account, so later refresh
             * calls can use its authority.
             */
            override fun onAccountLoaded(activeAccount: IAccount?) {
                if (activeAccount == null) {
                    Logger.log("FLUTTER_MSAL", "Account not found")
                    ResultSink.deliver(null)
                } else {
                    Logger.log("FLUTTER_MSAL", "Account Loaded")
                    account = AccountInfo(activeAccount)
                    // The keys of this map are what the caller reads for the loaded account.
                    ResultSink.deliver(
                        mapOf(
                            "username" to activeAccount.username,
                            "authority" to activeAccount.authority,
                            "id" to activeAccount.id,
                            "tenantId" to activeAccount.tenantId,
                            "idToken" to activeAccount.idToken,
                        )
                    )
                }
            }

            override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {
                Logger.log("FLUTTER_MSAL", "Account changed")
                // MSAL calls onAccountLoaded with the current account right after this, and that answers the call.
            }

            override fun onError(exception: MsalException) {
                Logger.log("FLUTTER_MSAL", "Something was wrong loading the account")
                ResultReporter.reportException(exception)
            }
        }

        /**
         * Removes the signed-out account and starts the follow-up thread if any
         */
        private class SignOutHandler internal constructor(thread: Thread?) :
            ISingleAccountPublicClientApplication.SignOutCallback {
            /**
             * Assigned in the init block below from the constructor argument.
             */
            private val thread: Thread?

            override fun onSignOut() {
                Logger.log("FLUTTER_MSAL", "User signed out")
                val acct = account
                // With no stored account, an error is reported and any follow-up thread is not
                // started.
                if (acct == null) {
                    ResultReporter.reportError("app_account_null", null)
                } else {
                    // Removal is keyed by username. account is cleared before the thread starts,
                    // so the new sign-in begins with no account stored.
                    AccountStorage.removeAccount(acct.username)
                    account = null
                    if (thread == null) {
                        ResultSink.deliver(null)
                    } else {
                        thread.start()
                    }
                }
            }

            override fun onError(exception: MsalException) {
                Logger.log("FLUTTER_MSAL", "Something was wrong signing out")
                ResultReporter.reportException(exception)
            }

            init {
                this.thread = thread
            }
        }

        private class AuthCallback(private val updateLunaConfig: Boolean) : AuthenticationCallback {
            override fun onSuccess(result: IAuthenticationResult) {
                Logger.log(
                    "FLUTTER_MSAL",
                    "Success!! The token expires at " + result.expiresOn
                )
                // Each success replaces the shared account with the one in the result and caches
                // it in AccountStorage.
                val msalAccount = result.account
                account = AccountInfo(msalAccount)
                val acct = account
                if (acct == null) {
                    ResultReporter.reportNoAccount()
                } else {
                    AccountStorage.cacheAccount(acct)
                }
                // Within this file, only refreshToken can pass true. Other callers use the default
                // false.
                if (this.updateLunaConfig) LunaSDK.setAuthConfig(
                    result.accessToken,
                    result.account.username
                )
                // The access token string is the answer to the call.
                ResultSink.deliver(result.accessToken)
            }

            override fun onError(exception: MsalException) {
                Logger.log("FLUTTER_MSAL", "Something was wrong in Auth")
                // The Intune policy case stores account details taken from the exception and
                // reports the code pm_remediate_compliance instead of the raw exception.
                if (exception is MsalIntuneAppProtectionPolicyRequiredException) {
                    account = AccountInfo(exception)
                    ResultReporter.reportError(
                        "pm_remediate_compliance",
                        "Application needs to enforce Intune protection policies."
                    )
                } else {
                    ResultReporter.reportException(exception)
                }
            }

            /**
             * A cancelled login is answered with null, not with an error.
             */
            override fun onCancel() {
                Logger.log("FLUTTER_MSAL", "User cancelled login.")
                ResultSink.deliver(null)
            }
        }

        /**
         * Each call builds a new callback. The default false leaves the LunaSDK config untouched.
         */
        fun createAuthCallback(updateLunaConfig: Boolean = false): AuthenticationCallback {
            return AuthCallback(updateLunaConfig)
        }
    }

}
