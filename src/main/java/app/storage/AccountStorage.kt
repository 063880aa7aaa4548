package app.storage

import android.accounts.AccountManager
import android.content.Context
import app.auth.AccountInfo

/**
 * The accounts of this run: those signed in (cached) and the one the user chose to keep (persisted).
 * initialize clears both, so nothing outlives a start.
 */
object AccountStorage {
    // The account type under which an authentication broker app keeps its work accounts on the device.
    private const val BROKER_ACCOUNT_TYPE = "com.microsoft.workaccount"

    private val cached = mutableMapOf<String, AccountInfo>()
    private var persisted: AccountInfo? = null

    @Synchronized
    fun clear() {
        cached.clear()
        persisted = null
    }

    @Synchronized
    fun persistAccount(account: AccountInfo) {
        persisted = account
    }

    @Synchronized
    fun cacheAccount(account: AccountInfo) {
        cached[account.username] = account
    }

    @Synchronized
    fun removeAccount(username: String) {
        cached.remove(username)
        if (persisted?.username == username) persisted = null
    }

    /** True when a broker app holds a work account on this device, so sign-in goes through it. */
    fun isBrokerEnabled(context: Context): Boolean =
        AccountManager.get(context).getAccountsByType(BROKER_ACCOUNT_TYPE).isNotEmpty()
}
