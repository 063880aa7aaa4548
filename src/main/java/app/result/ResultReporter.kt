/*
 * Turns plugin-side failures and MSAL exceptions into a PluginException and passes it to
 * ResultSink.fail, which answers the held call or only logs when none is waiting.
 */
package app.result

import com.dordarex.flutter_msal.result_handler.PluginException
import com.microsoft.identity.client.exception.MsalException

/**
 * Answers the pending flutter_msal call with an error.
 */
object ResultReporter {
    fun reportError(code: String, message: String?) {
        ResultSink.fail(PluginException(code, message, null))
    }

    fun reportMissingConfigFile() {
        reportError("config_file_missing", "Config file does not exist")
    }

    fun reportNoApplication() {
        reportError("application_null", "Client application is null")
    }

    fun reportNoAccount() {
        reportError("app_account_null", "No account is signed in")
    }

    /**
     * The MSAL error code becomes the channel error code, and the exception's simple class name
     * becomes its detail.
     */
    fun reportException(exception: MsalException) {
        ResultSink.fail(PluginException(exception.errorCode, exception.message, exception.javaClass.simpleName))
    }
}
