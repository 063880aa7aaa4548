package com.sollavia.sdk

import android.content.Context
import com.sollavia.sdk.core.repository.LogsRepository
import com.sollavia.sdk.core.responses.AccessDelegate
import com.sollavia.sdk.core.responses.ActivateKeysDelegate
import com.sollavia.sdk.core.responses.AddKeyDelegate
import com.sollavia.sdk.core.responses.ConfirmRegisterDelegate
import com.sollavia.sdk.core.responses.DeactivateKeysDelegate
import com.sollavia.sdk.core.responses.InitRegisterDelegate
import com.sollavia.sdk.core.responses.LogoutDelegate
import com.sollavia.sdk.core.responses.StartDelegate
import com.sollavia.sdk.core.responses.SynchronizeDelegate
import com.sollavia.sdk.di.DaggerInjector
import com.sollavia.sdk.domain.Configuration
import com.sollavia.sdk.domain.ConfirmMethod
import com.sollavia.sdk.domain.Interface
import com.sollavia.sdk.domain.PushType
import com.sollavia.sdk.domain.assets.base.VirtualKey
import com.sollavia.sdk.domain.logs.ErrorModel
import com.sollavia.sdk.domain.logs.LogModel
import com.sollavia.sdk.domain.response.AddKeyResponse
import com.sollavia.sdk.domain.response.SollaviaResponse
import com.sollavia.sdk.domain.response.StartResponse
import com.sollavia.sdk.domain.response.RegisterResponse
import com.sollavia.sdk.domain.response.SynchronizationResponse
import com.sollavia.sdk.domain.response.error.AddKeyError
import com.sollavia.sdk.domain.response.error.SollaviaError
import com.sollavia.sdk.domain.response.error.RegisterError
import com.sollavia.sdk.domain.response.error.SynchronizeError
import com.sollavia.sdk.feature.access.interactor.AccessInteractor
import com.sollavia.sdk.feature.logs.interactor.LogsInteractor
import com.sollavia.sdk.feature.register.interactor.RegisterInteractor
import com.sollavia.sdk.feature.start.interactor.StartInteractor
import com.sollavia.sdk.feature.utils.interactor.UtilsInteractor
import java.text.ParseException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

/**
 * Implements SollaviaSDK by forwarding each call to an injected interactor or repository. When the
 * constructor gets a null context, injection never happens, all six lateinit fields stay unset,
 * and every method takes its fallback branch.
 */
class SollaviaSDKImpl(context: Context?) : SollaviaSDK {

    /**
     * Each injected field is checked with isInitialized before use. Reading an unset lateinit
     * property would throw UninitializedPropertyAccessException, so every public method guards
     * first.
     */
    @Inject
    lateinit var startInteractor: StartInteractor

    @Inject
    lateinit var registerInteractor: RegisterInteractor

    @Inject
    lateinit var logsInteractor: LogsInteractor

    @Inject
    lateinit var utilsInteractor: UtilsInteractor

    @Inject
    lateinit var logsRepository: LogsRepository

    @Inject
    lateinit var accessInteractor: AccessInteractor

    /**
     * Injection happens only here, once per instance and only with a non-null context, so a given
     * instance has either all of its fields set or none of them.
     */
    init {
        context?.let {
            // DaggerInjector.INSTANCE.init receives the context before libraryComponent is read on
            // the next line. Keep this order when changing setup.
            DaggerInjector.INSTANCE.init(it)
            DaggerInjector.libraryComponent.inject(this)
        }
    }

    ////////////////
    // Public API //
    ////////////////

    override fun start(configuration: Configuration, delegate: StartDelegate) {
        // Each asynchronous call builds its own CoroutineScope on the IO dispatcher and returns at
        // once. The work and the delegate callback happen later, off the calling thread.
        CoroutineScope(IO).launch {
            // The result is computed on IO either way. On the fallback path, the delegate still
            // gets an Error response, never silence.
            val response = if (::startInteractor.isInitialized) {
                startInteractor.start(configuration)
            } else {
                // Here the fallback uses SollaviaError with SDK_NOT_STARTED, the same type the key
                // activation paths use.
                StartResponse.Error(SollaviaError(SollaviaError.ErrorType.SDK_NOT_STARTED, "Interactor is not initialized"))
            }

            // Only start moves the delegate call to Main here. In the other async methods, the
            // fallback delegate is called directly from the IO coroutine, and the interactor
            // receives the delegate and decides where to call it.
            CoroutineScope(Main).launch {
                delegate.startComplete(response)
            }
        }
    }

    override fun initRegister(
        id: String,
        confirm: ConfirmMethod,
        delegate: InitRegisterDelegate
    ) {
        // The delegate goes to the interactor, which completes it. This method only reports the
        // not-started case itself.
        CoroutineScope(IO).launch {
            if (::registerInteractor.isInitialized) {
                registerInteractor.initRegister(id, confirm, delegate)
            } else {
                // The fallback wraps RegisterError with NOT_STARTED in RegisterResponse.Error, and
                // the delegate receives it on the IO coroutine.
                delegate.initRegisterComplete(
                    RegisterResponse.Error(
                        RegisterError(
                            RegisterError.ErrorType.NOT_STARTED,
                            "Interactor is not initialized"
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread. Without injection it returns false, so callers
     * cannot tell "not registered" from "never injected".
     */
    override fun isRegistered(): Boolean =
        if (::registerInteractor.isInitialized) {
            registerInteractor.isRegistered()
        } else {
            false
        }

    /**
     * Follows the same shape as initRegister: the interactor completes the delegate, and the
     * fallback builds a RegisterError with NOT_STARTED.
     */
    override fun confirmRegister(token: String, delegate: ConfirmRegisterDelegate) {
        CoroutineScope(IO).launch {
            if (::registerInteractor.isInitialized) {
                registerInteractor.confirmRegister(token, delegate)
            } else {
                delegate.confirmRegisterComplete(
                    RegisterResponse.Error(
                        RegisterError(
                            RegisterError.ErrorType.NOT_STARTED,
                            "Interactor is not initialized"
                        )
                    )
                )
            }
        }
    }

    /**
     * Logout reports through logoutDidComplete with a RegisterResponse, reusing the register error
     * type for the not-started case.
     */
    override fun logOut(delegate: LogoutDelegate) {
        CoroutineScope(IO).launch {
            if (::registerInteractor.isInitialized) {
                registerInteractor.logOut(delegate)
            } else {
                delegate.logoutDidComplete(
                    RegisterResponse.Error(
                        RegisterError(
                            RegisterError.ErrorType.NOT_STARTED,
                            "Interactor is not initialized"
                        )
                    )
                )
            }
        }
    }

    /**
     * Synchronous, with no callback. Without injection the token is dropped and nothing tells the
     * caller.
     */
    override fun setPushToken(token: String, pushType: PushType) {
        if (::utilsInteractor.isInitialized) {
            utilsInteractor.setPushToken(token, pushType)
        }
    }

    /**
     * Synchronous. Without injection the delegate is never stored, so it will receive no access
     * events.
     */
    override fun setAccessDelegate(delegate: AccessDelegate) {
        if (::accessInteractor.isInitialized) {
            accessInteractor.setAccessDelegate(delegate)
        }
    }

    /**
     * The not-started result uses SynchronizationResponse.Error with SynchronizeError NOT_STARTED,
     * sent to synchronizeComplete.
     */
    override fun synchronize(delegate: SynchronizeDelegate) {
        CoroutineScope(IO).launch {
            if (::accessInteractor.isInitialized) {
                accessInteractor.synchronize(delegate)
            } else {
                delegate.synchronizeComplete(
                    SynchronizationResponse.Error(
                        SynchronizeError(
                            SynchronizeError.ErrorType.NOT_STARTED,
                            "Interactor is not initialized"
                        )
                    )
                )
            }
        }
    }

    /**
     * keyName and params pass unchanged to the interactor. The fallback reports AddKeyError
     * NOT_STARTED through addKeyComplete.
     */
    override fun addKey(
        keyName: String,
        params: Map<String, String>,
        delegate: AddKeyDelegate
    ) {
        CoroutineScope(IO).launch {
            if (::accessInteractor.isInitialized) {
                accessInteractor.addKey(keyName, params, delegate)
            } else {
                delegate.addKeyComplete(
                    AddKeyResponse.Error(
                        AddKeyError(
                            AddKeyError.ErrorType.NOT_STARTED,
                            "Interactor is not initialized"
                        )
                    )
                )
            }
        }
    }

    /**
     * Synchronous on the caller's thread. An empty list can mean either no keys or no injection.
     */
    override fun getAllKeys(): List<VirtualKey> =
        if (::accessInteractor.isInitialized) {
            accessInteractor.getAllKeys()
        } else {
            emptyList()
        }

    override fun activateAllKeys(delegate: ActivateKeysDelegate) {
        CoroutineScope(IO).launch {
            if (::accessInteractor.isInitialized) {
                accessInteractor.activateAllKeys(delegate)
            } else {
                // The key activation paths use SollaviaError with SDK_NOT_STARTED. The register
                // and sync paths use their own error types with NOT_STARTED.
                delegate.activateKeysComplete(
                    SollaviaResponse.Error(
                        SollaviaError(
                            SollaviaError.ErrorType.SDK_NOT_STARTED,
                            "Interactor is not initialized"
                        )
                    )
                )
            }
        }
    }

    /**
     * Deactivation mirrors activateAllKeys but reports through deActivateKeysComplete.
     */
    override fun deActivateAllKeys(delegate: DeactivateKeysDelegate) {
        CoroutineScope(IO).launch {
            if (::accessInteractor.isInitialized) {
                accessInteractor.deActivateAllKeys(delegate)
            } else {
                delegate.deActivateKeysComplete(
                    SollaviaResponse.Error(
                        SollaviaError(
                            SollaviaError.ErrorType.SDK_NOT_STARTED,
                            "Interactor is not initialized"
                        )
                    )
                )
            }
        }
    }

    /**
     * Same flow as activateAllKeys, limited to the single key passed in. The interactor receives
     * both the key and the delegate.
     */
    override fun activateKey(key: VirtualKey, delegate: ActivateKeysDelegate) {
        CoroutineScope(IO).launch {
            if (::accessInteractor.isInitialized) {
                accessInteractor.activateKey(key, delegate)
            } else {
                delegate.activateKeysComplete(
                    SollaviaResponse.Error(
                        SollaviaError(
                            SollaviaError.ErrorType.SDK_NOT_STARTED,
                            "Interactor is not initialized"
                        )
                    )
                )
            }
        }
    }

    /**
     * Single-key deactivation. The fallback error goes to deActivateKeysComplete.
     */
    override fun deActivateKey(key: VirtualKey, delegate: DeactivateKeysDelegate) {
        CoroutineScope(IO).launch {
            if (::accessInteractor.isInitialized) {
                accessInteractor.deActivateKey(key, delegate)
            } else {
                delegate.deActivateKeysComplete(
                    SollaviaResponse.Error(
                        SollaviaError(
                            SollaviaError.ErrorType.SDK_NOT_STARTED,
                            "Interactor is not initialized"
                        )
                    )
                )
            }
        }
    }

    /**
     * Only NFC_HCE and BLE are switched on. Any other Interface value falls to the else branch and
     * is ignored. No callback reports the outcome, and without injection the call does nothing.
     */
    override fun activateInterface(interfaceToActivate: Interface) {
        CoroutineScope(IO).launch {
            if (::utilsInteractor.isInitialized) {
                when (interfaceToActivate) {
                    Interface.NFC_HCE -> utilsInteractor.setNfcActive(true)
                    Interface.BLE -> utilsInteractor.setBleActive(true)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Mirror of activateInterface that passes false. Again, only NFC_HCE and BLE have an effect.
     */
    override fun deactivateInterface(interfaceToDeactivate: Interface) {
        CoroutineScope(IO).launch {
            if (::utilsInteractor.isInitialized) {
                when (interfaceToDeactivate) {
                    Interface.NFC_HCE -> utilsInteractor.setNfcActive(false)
                    Interface.BLE -> utilsInteractor.setBleActive(false)
                    else -> Unit
                }
            }
        }
    }

    /**
     * These two calls read logsRepository directly, and do nothing when injection never happened.
     */
    override fun activateLogs(activate: Boolean) {
        if (::logsRepository.isInitialized) {
            logsRepository.activateLogs(activate)
        }
    }

    override fun activateErrorLogs(activate: Boolean) {
        if (::logsRepository.isInitialized) {
            logsRepository.activateErrorLogs(activate)
        }
    }

    @Throws(ParseException::class)
    override fun getLogs(): List<LogModel> =
        if (::logsInteractor.isInitialized) {
            logsInteractor.getLogs()
        } else {
            emptyList()
        }

    /**
     * Same contract as getLogs, but for error log entries: it may throw ParseException when
     * injected and returns an empty list otherwise.
     */
    @Throws(ParseException::class)
    override fun getErrorLogs(): List<ErrorModel> =
        if (::logsInteractor.isInitialized) {
            logsInteractor.getErrorLogs()
        } else {
            emptyList()
        }

    /**
     * Returns an empty string instead of throwing when utilsInteractor was never injected.
     */
    override fun getTelmerexSdkVersion(): String =
        if (::utilsInteractor.isInitialized) {
            utilsInteractor.getTelmerexSdkVersion()
        } else {
            ""
        }

    /**
     * Same fallback as getTelmerexSdkVersion, applied to the DK version.
     */
    override fun getDKSdkVersion(): String =
        if (::utilsInteractor.isInitialized) {
            utilsInteractor.getDKSdkVersion()
        } else {
            ""
        }

    /**
     * Fire-and-forget, with no delegate. The method returns before the clearing runs, so reading
     * logs right after may still show old entries.
     */
    override fun removeAllLogs() {
        CoroutineScope(IO).launch {
            if (::logsInteractor.isInitialized) {
                // Both stores are cleared one after the other in the same coroutine: regular logs
                // first, then error logs.
                logsInteractor.clearLogs()
                logsInteractor.clearErrorLogs()
            }
        }
    }

    companion object
}
