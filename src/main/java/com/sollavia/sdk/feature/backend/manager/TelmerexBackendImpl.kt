/*
 * Bridges this SDK's key requests to the TELMEREX wrapper. addKey looks up a file by keyName among
 * the wrapper's available and rejected files and asks the wrapper to add it, and synchronize
 * starts a back-end sync. The on-prefixed overrides turn add-file, sync and reader results into
 * delegate calls and log entries. Results reach callers only through the two delegates stored by
 * setSynchronizeDelegate and addKey, so those must be set before the methods that read them run.
 * The addKeySent flag links the flows: a successful add-file result sets it, and the next
 * successful sync reports it and clears it.
 */
package com.sollavia.sdk.feature.backend.manager

import android.content.Context

import com.sollavia.sdk.R
import com.sollavia.sdk.core.extensions.byteArrayOfInts
import com.sollavia.sdk.core.extensions.toHex
import com.sollavia.sdk.core.repository.LogsRepository
import com.sollavia.sdk.core.responses.AddKeyDelegate
import com.sollavia.sdk.core.responses.BackendSynchronizeDelegate
import com.sollavia.sdk.domain.ComponentType
import com.sollavia.sdk.domain.Direction
import com.sollavia.sdk.domain.assets.MultiVirtualKey
import com.sollavia.sdk.domain.assets.base.KeyType
import com.sollavia.sdk.domain.logs.ErrorModel
import com.sollavia.sdk.domain.logs.LogType
import com.sollavia.sdk.domain.response.AddKeyResponse
import com.sollavia.sdk.domain.response.BackendSynchronizationResponse
import com.sollavia.sdk.domain.response.error.AddKeyError
import com.sollavia.sdk.domain.response.error.SollaviaError
import com.sollavia.sdk.domain.response.error.SynchronizeError
import com.sollavia.sdk.feature.parser.TelmerexParser
import com.sollavia.sdk.wrapper.TelmerexWrapper
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason.SdkError as SyncErrorType
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState
import com.telmerex.mobile.sdk.api.types.RfInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import qf.g_2

import y8.a_2
import y8.c_2

/**
 * Forwards add-key and sync requests to the TELMEREX wrapper, turns its callbacks and error codes
 * into this SDK's responses, and logs each step.
 */
internal class TelmerexBackendImpl(
    private val logsRepository: LogsRepository,
    private val telmerexWrapper: TelmerexWrapper,
    private val context: Context,
    private val telmerexParser: TelmerexParser
) : TelmerexBackend {

    /**
     * True from a successful add-file result until a successful sync reports it or clearBackend
     * runs; a failed add-file result also clears it. A failed sync leaves it unchanged, so the
     * next successful sync still reports true. Only this file's methods at clearBackend,
     * onBackendSynchronizeDone and onBackendRequestAddFileDone write it.
     */
    private var addKeySent = false
    /**
     * Assigned only by setSynchronizeDelegate; onBackendSynchronizeDone reads it, so that method
     * throws UninitializedPropertyAccessException if it runs before the delegate was set.
     */
    private lateinit var synchronizeDelegate: BackendSynchronizeDelegate
    /**
     * Replaced on every addKey call, so checkAddKey and onBackendRequestAddFileDone report to the
     * delegate of the most recent addKey; both throw UninitializedPropertyAccessException if
     * addKey never ran.
     */
    private lateinit var addKeyDelegate: AddKeyDelegate

    override fun setSynchronizeDelegate(delegate: BackendSynchronizeDelegate) {
        synchronizeDelegate = delegate
    }

    /**
     * Either hands the matching file to the wrapper or answers the delegate at once with an error.
     * When requestAddFile is reached, nothing is reported from here; the Sent or Failed answer
     * comes from onBackendRequestAddFileDone, and Added or Rejected from checkAddKey.
     */
    override fun addKey(keyName: String, params: Map<String, String>, delegate: AddKeyDelegate) {
        // Stored before the lookup because the not-found and catch paths below report to it, and
        // the later callbacks read the same field.
        addKeyDelegate = delegate
        // Each params entry becomes one c_2 built from its key and value, in the map's iteration
        // order; an empty map sends an empty attribute list.
        val attributes = mutableListOf<c_2>()
        params.forEach {
            attributes.add(c_2(it.key, it.value))
        }
        // A failing file lookup is reported as a missing digital key
        val selectedDigitalKey = try {
            // Available files come first and rejected ones are appended, so if both lists hold a
            // file whose b() equals keyName, firstOrNull picks the available one.
            val file = telmerexWrapper.getFiles(TelmerexNeonFileState.AVAILABLE)
            file.plus(telmerexWrapper.getFiles(TelmerexNeonFileState.REJECTED))
                .firstOrNull { it.b() == keyName }
        } catch (e: Exception) {
            // An exception from either getFiles call is swallowed here, so it ends in
            // DIGITAL_KEY_NOT_FOUND rather than in the status mapping of the catch below.
            null
        }
        // Covers the logging, requestAddFile and the not-found delegate call; an exception from
        // any of them is mapped in the catch instead of leaving addKey.
        try {
            if (selectedDigitalKey != null) {
                logsRepository.log(
                    component = ComponentType.CLOUD,
                    type = LogType.INFO,
                    eventName = LOG_ADD_KEY_EVENT,
                    data = mapOf(LOG_STATUS_KEY to LOG_STATUS_SENT_KEY),
                    direction = Direction.OUTPUT
                )
                // Returns without notifying the delegate; the outcome is reported by
                // onBackendRequestAddFileDone.
                telmerexWrapper.requestAddFile(selectedDigitalKey, attributes)
            } else {
                logsRepository.log(
                    component = ComponentType.CLOUD,
                    type = LogType.WARNING,
                    eventName = LOG_ADD_KEY_EVENT,
                    data = mapOf(LOG_STATUS_KEY to LOG_STATUS_KEY_NOT_FOUND),
                    direction = Direction.OUTPUT
                )
                // Answers the delegate right away; no wrapper request is made for an unknown
                // keyName.
                addKeyDelegate.addKeyComplete(
                    AddKeyResponse.Error(
                        AddKeyError(
                            AddKeyError.ErrorType.DIGITAL_KEY_NOT_FOUND,
                            context.getString(R.string.digitalKeyNotFound)
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Read once and used twice: as the fallback message when no status exists, and as the
            // details of the error log entry below.
            val recoveringFilesError = context.getString(R.string.recoveringFilesError)
            val exception = e as? TelmerexMobileSdkException
            // Only a TelmerexMobileSdkException carries a status. Any other exception, or one without
            // a status, becomes GENERAL_ERROR with the recovering-files text.
            val status = exception?.s
            // Worked example: a TelmerexMobileSdkException whose s.b is a qf.a_2 with a_5
            // BACKEND_ERROR and b 49001 yields SDK_NOT_REGISTERED; the same exception with s
            // present but s.b null yields GENERAL_ERROR with the fixed text "General error"
            // instead of the recovering-files text.
            val errorMessage =
                if (status == null) AddKeyError(
                    AddKeyError.ErrorType.GENERAL_ERROR,
                    recoveringFilesError
                )
                else {
                    // A status without b falls back to GENERAL_ERROR with the literal "General
                    // error", not the localized text used when status itself is missing.
                    when (val error = status.b) {
                        null -> AddKeyError(
                            AddKeyError.ErrorType.GENERAL_ERROR,
                            "General error"
                        )
                        else -> {
                            // Casts b to qf.a_2 and branches on a_5: HTTP and back-end errors
                            // switch on the numeric b, SDK errors switch on a(), and any other
                            // type becomes GENERAL_ERROR.
                            when ((error as qf.a_2).a_5) {
                                TelmerexMobileSdkErrorReason.Type.HTTP_ERROR,
                                TelmerexMobileSdkErrorReason.Type.BACKEND_ERROR -> {
                                    // Numeric codes map to fixed error types and messages; four
                                    // codes share NOT_ALLOWED_REQUEST, and any code not listed
                                    // gives GENERAL_ERROR with "General error".
                                    when (error.b) {
                                        40013,
                                        49005,
                                        49018,
                                        49025 ->
                                            AddKeyError(
                                                AddKeyError.ErrorType.NOT_ALLOWED_REQUEST,
                                                "The user is not allowed to execute this request - only the Techuser which was created and displayed when creating the according MobileApp in ControlCenter is valid."
                                            )

                                        49001 ->
                                            AddKeyError(
                                                AddKeyError.ErrorType.SDK_NOT_REGISTERED,
                                                "The registered mobile app instance could not be found in the system."
                                            )

                                        // 49012, 49034 and 49035 appear only in this add-key
                                        // mapping; the sync mapping in onBackendSynchronizeDone
                                        // has no case for them, so there they fall into its else
                                        // branch.
                                        49012 ->
                                            AddKeyError(
                                                AddKeyError.ErrorType.ALREADY_DEPLOYED,
                                                "RequestAdd is not possible because a corresponding file is already deployed."
                                            )

                                        49034 ->
                                            AddKeyError(
                                                AddKeyError.ErrorType.FILE_DEFINITION_NOT_EXISTS,
                                                "The required File Definition with the passed projectId and fileDefinitionName does not exist."
                                            )

                                        49035 ->
                                            AddKeyError(
                                                AddKeyError.ErrorType.UNREGISTER_USER,
                                                "No initiated registration found. InitiateRegistration must be called before the register call."
                                            )

                                        80011 ->
                                            AddKeyError(
                                                AddKeyError.ErrorType.INTERNAL_SERVER_ERROR,
                                                "Internal Server Error: The data queued for the sync is too large to be serialized and cannot be sent. Please contact support."
                                            )

                                        89100 ->
                                            AddKeyError(
                                                AddKeyError.ErrorType.UNEXPECTED_ERROR,
                                                "Unexpected error - please contact TELMEREX Support."
                                            )

                                        // This mapping handles 69900, while the sync mapping
                                        // handles 69800 instead; a code handled in one table but
                                        // not the other ends as GENERAL_ERROR in the other.
                                        69900 ->
                                            AddKeyError(
                                                AddKeyError.ErrorType.INCONSISTENT_DATABASE_ENTRY,
                                                "Inconsistent database entry. Please contact TELMEREX support."
                                            )

                                        else -> AddKeyError(
                                            AddKeyError.ErrorType.GENERAL_ERROR,
                                            "General error"
                                        )
                                    }
                                }

                                TelmerexMobileSdkErrorReason.Type.SDK_ERROR -> {
                                    // Each listed SyncErrorType maps to the AddKeyError type of
                                    // the same name, except ERROR, which maps to GENERAL_ERROR.
                                    // Every result, OK included, is delivered inside
                                    // AddKeyResponse.Error.
                                    when (error.a()) {
                                        SyncErrorType.OK
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.OK,
                                            "Signals success (no error)"
                                        )

                                        SyncErrorType.ERROR
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.GENERAL_ERROR,
                                            "SDK has detected an error"
                                        )

                                        SyncErrorType.WRONG_PARAMETER
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.WRONG_PARAMETER,
                                            "SDK can not handle the parameter"
                                        )

                                        SyncErrorType.NOT_STARTED
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.NOT_STARTED,
                                            "SDK has not been started"
                                        )

                                        SyncErrorType.FILE_NOT_FOUND
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.FILE_NOT_FOUND,
                                            "The TELMEREX neon file was not found"
                                        )

                                        SyncErrorType.FILE_IN_WRONG_STATE
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.FILE_IN_WRONG_STATE,
                                            "The TELMEREX neon file has a wrong state (e.g. not activated)"
                                        )

                                        SyncErrorType.INTERFACE_NOT_REGISTERED
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.INTERFACE_NOT_REGISTERED,
                                            "The RF interface is not registered for this LC Mobile App ID"
                                        )


                                        SyncErrorType.BACKEND_CONFIG_ERROR
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.BACKEND_CONFIG_ERROR,
                                            "The back-end detected a configuration error"
                                        )

                                        SyncErrorType.BACKEND_COMMUNICATION_ERROR
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.BACKEND_COMMUNICATION_ERROR,
                                            "The back-end had a communication error"
                                        )

                                        SyncErrorType.SDK_NOT_REGISTERED -> AddKeyError(
                                            AddKeyError.ErrorType.SDK_NOT_REGISTERED,
                                            "The SDK is not registered to TELMEREX Connect"
                                        )

                                        SyncErrorType.LC_MESSAGE_QUEUE_FULL
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.LC_MESSAGE_QUEUE_FULL,
                                            "The SDK Queue for LC Message is full."
                                        )

                                        SyncErrorType.LC_MESSAGE_QUEUE_BACKEND_FULL
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.LC_MESSAGE_QUEUE_BACKEND_FULL,
                                            "The SDK Queue for LC Message for Backend is full."
                                        )

                                        SyncErrorType.PASSWORD_QUEUE_FULL
                                        -> AddKeyError(
                                            AddKeyError.ErrorType.PASSWORD_QUEUE_FULL,
                                            "The SDK Queue for Passwords is full."
                                        )

                                        SyncErrorType.DEVICE_STORAGE_FULL -> AddKeyError(
                                            AddKeyError.ErrorType.DEVICE_STORAGE_FULL,
                                            "The storage on the device is full."
                                        )

                                        else -> AddKeyError(
                                            AddKeyError.ErrorType.GENERAL_ERROR,
                                            "General error"
                                        )
                                    }
                                }

                                else -> AddKeyError(
                                    AddKeyError.ErrorType.GENERAL_ERROR,
                                    "General error"
                                )
                            }
                        }
                    }
                }

            // The log entry always records GENERAL_ERROR with the recovering-files text, whatever
            // errorMessage was chosen; only the delegate receives the mapped type and message.
            logsRepository.logError(
                ErrorModel(
                    TAG,
                    LOG_ADD_KEY_EVENT,
                    SollaviaError.ErrorType.GENERAL_ERROR.name,
                    recoveringFilesError
                )
            )
            // The delegate hears exactly one Error from this catch; no sync is started on this
            // path.
            addKeyDelegate.addKeyComplete(AddKeyResponse.Error(errorMessage))
        }
    }

    /**
     * Returns nothing itself; within this class the sync delegate is called only from
     * onBackendSynchronizeDone.
     */
    override fun synchronize() {
        logsRepository.log(
            component = ComponentType.CLOUD,
            type = LogType.INFO,
            eventName = LOG_SYNCHRONIZE_EVENT,
            data = mapOf(LOG_STATUS_KEY to LOG_STATUS_SYNCHRONIZE_KEY),
            direction = Direction.OUTPUT
        )
        // Exceptions from the wrapper are not caught here and leave synchronize, and resetBackend
        // through it.
        telmerexWrapper.synchronize()
    }

    /**
     * Forgets an add-file request that is waiting for a sync, so the next sync is not reported as pending.
     */
    override fun clearBackend() {
        // addKeySent is written only in this method, onBackendSynchronizeDone and
        // onBackendRequestAddFileDone.
        addKeySent = false
    }

    /**
     * Runs the sync again, so that files the back end deployed meanwhile arrive.
     */
    @Throws(TelmerexMobileSdkException::class)
    override fun resetBackend() {
        // Goes through synchronize, so it writes the same launchSynchronization log entry; it does
        // not touch addKeySent.
        synchronize()
    }

    /**
     * Only logs; no delegate is told that a sync started.
     */
    override fun onBackendSynchronizeStart() {
        logsRepository.log(
            component = ComponentType.CLOUD,
            type = LogType.INFO,
            eventName = LOG_ON_BACKEND_SYNCHRONIZE_START_EVENT,
            data = mapOf(LOG_STATUS_KEY to LOG_STATUS_BACKEND_SYNC_START),
            direction = Direction.INPUT
        )
    }

    /**
     * Success needs data non-null and a() true; null data, or a() false, takes the error branch,
     * which always ends in BackendSynchronizationResponse.Error.
     */
    @Throws(TelmerexMobileSdkException::class)
    override fun onBackendSynchronizeDone(data: qf.c_2?) {
        if (data?.a() == true) {
            logsRepository.log(
                component = ComponentType.CLOUD,
                type = LogType.INFO,
                eventName = LOG_ON_BACKEND_SYNCHRONIZE_DONE_EVENT,
                data = mapOf(LOG_STATUS_KEY to LOG_STATUS_BACKEND_SYNC_DONE_SUCCESS),
                direction = Direction.INPUT
            )
            // Reports the flag before clearing it; clearing first would make every successful sync
            // report false, even right after a key was sent.
            synchronizeDelegate.synchronizeComplete(BackendSynchronizationResponse.Success(addKeySent))
            addKeySent = false
        } else {
            // Logged as the reason: c of b when present, otherwise an empty string, including when
            // data or b is null.
            val errorDetail = data?.b as qf.a_2?
            val errorDetails = errorDetail?.c?:""
            logsRepository.log(
                component = ComponentType.CLOUD,
                type = LogType.WARNING,
                eventName = LOG_ON_BACKEND_SYNCHRONIZE_DONE_EVENT,
                data = mapOf(LOG_STATUS_KEY to LOG_STATUS_BACKEND_SYNC_DONE_FAILURE,
                    LOG_REASON_KEY to errorDetails),
                direction = Direction.INPUT
            )
            // Fallback message for the else branches below: c of b, or "General error" when data
            // is null, b is null or c is null.
            val errorMessage = data?.b?.let { (it as qf.a_2).c } ?: "General error"
            synchronizeDelegate.synchronizeComplete(
                BackendSynchronizationResponse.Error(
                    when (val reason = data?.b) {
                        // Without b the message depends on data: null data gives an empty message
                        // (from errorDetails), while non-null data with null b gives "General
                        // error" (from errorMessage).
                        null -> SynchronizeError(
                            SynchronizeError.ErrorType.GENERAL_ERROR,
                            if (data == null) errorDetails else errorMessage
                        )
                        else -> {
                            // Same dispatch as in addKey; here, however, the else branches carry
                            // errorMessage, so an unmapped code passes on the c text of b instead
                            // of the fixed "General error".
                            when ((reason as qf.a_2).a_5) {
                                TelmerexMobileSdkErrorReason.Type.HTTP_ERROR,
                                TelmerexMobileSdkErrorReason.Type.BACKEND_ERROR -> {
                                    // Only the listed numeric codes get their own type; any other
                                    // code becomes GENERAL_ERROR with errorMessage.
                                    when (reason.b) {
                                        40013,
                                        49005,
                                        49018,
                                        49025 ->
                                            SynchronizeError(
                                                SynchronizeError.ErrorType.NOT_ALLOWED_REQUEST,
                                                "The user is not allowed to execute this request - only the Techuser which was created and displayed when creating the according MobileApp in ControlCenter is valid."
                                            )

                                        49001 ->
                                            SynchronizeError(
                                                SynchronizeError.ErrorType.SDK_NOT_REGISTERED,
                                                "The registered mobile app instance could not be found in the system."
                                            )

                                        80011 ->
                                            SynchronizeError(
                                                SynchronizeError.ErrorType.INTERNAL_SERVER_ERROR,
                                                "Internal Server Error: The data queued for the sync is too large to be serialized and cannot be sent. Please contact support."
                                            )

                                        89100 ->
                                            SynchronizeError(
                                                SynchronizeError.ErrorType.UNEXPECTED_ERROR,
                                                "Unexpected error - please contact TELMEREX Support."
                                            )

                                        // 69800 is handled only in this sync mapping; addKey has
                                        // no case for it.
                                        69800 ->
                                            SynchronizeError(
                                                SynchronizeError.ErrorType.MOBILE_APP_LOST_OR_INVALID,
                                                "Either the mobile app could not be found or the data provided is invalid, empty or non-existent."
                                            )

                                        else -> SynchronizeError(
                                            SynchronizeError.ErrorType.GENERAL_ERROR,
                                            errorMessage
                                        )
                                    }
                                }

                                // Each listed SyncErrorType maps to the SynchronizeError type of
                                // the same name, except ERROR, which becomes GENERAL_ERROR; OK is
                                // also wrapped in BackendSynchronizationResponse.Error.
                                TelmerexMobileSdkErrorReason.Type.SDK_ERROR -> {
                                    when (reason.a()) {
                                        SyncErrorType.OK
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.OK,
                                            "Signals success (no error)"
                                        )

                                        SyncErrorType.ERROR
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.GENERAL_ERROR,
                                            "SDK has detected an error"
                                        )

                                        SyncErrorType.WRONG_PARAMETER
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.WRONG_PARAMETER,
                                            "SDK can not handle the parameter"
                                        )

                                        SyncErrorType.NOT_STARTED
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.NOT_STARTED,
                                            "SDK has not been started"
                                        )

                                        SyncErrorType.FILE_NOT_FOUND
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.FILE_NOT_FOUND,
                                            "The TELMEREX neon file was not found"
                                        )

                                        SyncErrorType.FILE_IN_WRONG_STATE
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.FILE_IN_WRONG_STATE,
                                            "The TELMEREX neon file has a wrong state (e.g. not activated)"
                                        )

                                        SyncErrorType.INTERFACE_NOT_REGISTERED
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.INTERFACE_NOT_REGISTERED,
                                            "The RF interface is not registered for this LC Mobile App ID"
                                        )

                                        SyncErrorType.BACKEND_CONFIG_ERROR
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.BACKEND_CONFIG_ERROR,
                                            "The back-end detected a configuration error"
                                        )

                                        SyncErrorType.BACKEND_COMMUNICATION_ERROR
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.BACKEND_COMMUNICATION_ERROR,
                                            "The back-end had a communication error"
                                        )

                                        SyncErrorType.SDK_NOT_REGISTERED
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.SDK_NOT_REGISTERED,
                                            "The SDK is not registered to TELMEREX Connect"
                                        )

                                        SyncErrorType.LC_MESSAGE_QUEUE_FULL
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.LC_MESSAGE_QUEUE_FULL,
                                            "The SDK Queue for LC Message is full."
                                        )

                                        SyncErrorType.LC_MESSAGE_QUEUE_BACKEND_FULL
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.LC_MESSAGE_QUEUE_BACKEND_FULL,
                                            "The SDK Queue for LC Message for Backend is full."
                                        )

                                        SyncErrorType.PASSWORD_QUEUE_FULL
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.PASSWORD_QUEUE_FULL,
                                            "The SDK Queue for Passwords is full."
                                        )

                                        SyncErrorType.DEVICE_STORAGE_FULL
                                        -> SynchronizeError(
                                            SynchronizeError.ErrorType.DEVICE_STORAGE_FULL,
                                            "The storage on the device is full."
                                        )

                                        else -> SynchronizeError(
                                            SynchronizeError.ErrorType.GENERAL_ERROR,
                                            errorMessage
                                        )
                                    }
                                }

                                else -> SynchronizeError(
                                    SynchronizeError.ErrorType.GENERAL_ERROR,
                                    errorMessage
                                )
                            }
                        }
                    }
                )
            )
        }
    }

    /**
     * Decides the add-key result from the wrapper's rejected files alone: an empty list reports
     * Added, and any non-empty list reports Rejected. Matching compares b() with KEY_REQUEST_MAC,
     * not with the keyName given to addKey.
     */
    @Throws(TelmerexMobileSdkException::class)
    override fun checkAddKey() {
        // Exceptions from getFiles are not caught and leave this method, as the Throws annotation
        // declares.
        val rejectedFiles = telmerexWrapper.getFiles(TelmerexNeonFileState.REJECTED)
        if (rejectedFiles.isNotEmpty()) {
            var addKeyRejected = false
            rejectedFiles.forEach {
                // Each rejected file whose b() equals KEY_REQUEST_MAC writes a keyRejected entry
                // and sends Rejected to the delegate.
                if (it.b() == KEY_REQUEST_MAC) {
                    logsRepository.log(
                        component = ComponentType.CLOUD,
                        type = LogType.WARNING,
                        eventName = LOG_CHECK_ADD_KEY_EVENT,
                        data = mapOf(LOG_STATUS_KEY to LOG_STATUS_KEY_REJECTED_KEY),
                        direction = Direction.INPUT
                    )
                    addKeyRejected = true
                    addKeyDelegate.addKeyComplete(AddKeyResponse.Rejected)
                }
            }
            // When no rejected file matched, the log status differs (addKeyRejectedFail), but the
            // delegate still receives Rejected.
            if (addKeyRejected.not()) {
                logsRepository.log(
                    component = ComponentType.CLOUD,
                    type = LogType.WARNING,
                    eventName = LOG_CHECK_ADD_KEY_EVENT,
                    data = mapOf(LOG_STATUS_KEY to LOG_STATUS_ADD_KEY_REJECTED_FAIL),
                    direction = Direction.INPUT
                )
                addKeyDelegate.addKeyComplete(AddKeyResponse.Rejected)
            }
        } else {
            logsRepository.log(
                component = ComponentType.CLOUD,
                type = LogType.INFO,
                eventName = LOG_CHECK_ADD_KEY_EVENT,
                data = mapOf(LOG_STATUS_KEY to LOG_STATUS_KEY_ADDED_KEY),
                direction = Direction.INPUT
            )
            // Reached only when no file is in the REJECTED state.
            addKeyDelegate.addKeyComplete(AddKeyResponse.Added)
        }
    }

    /**
     * Only logs. When file or g() is null, fileId is null and toString writes the text "null"; the
     * same holds for the name taken from i().
     */
    override fun onReaderReadFile(file: a_2?, rfInterface: RfInterface) {
        val fileId = file?.g()?.let { it.toHex() }
        val fileName = file?.i()
        logsRepository.log(
            component = ComponentType.PERIPHERAL,
            type = LogType.INFO,
            eventName = LOG_ON_READER_READ_FILE_EVENT,
            data = mapOf(
                LOG_STATUS_KEY to LOG_ON_READER_READ_FILE_EVENT,
                LOG_ID_KEY to fileId.toString(),
                LOG_NAME_KEY to fileName.toString()
            ),
            direction = Direction.INPUT
        )
    }

    /**
     * Counts the wrapper's pending messages and, when there are any, sends a fixed four-byte
     * payload to the wrapper together with the file. The inner catch covers the payload log and
     * the send, and the outer catch covers the count and the first log entry. Both only log the
     * localized text followed by the exception, so nothing leaves this method.
     */
    override fun onReaderWriteFile(file: a_2?, rfInterface: RfInterface) {
        try {
            val numberMessage = telmerexWrapper.getPendingMessagesCount()
            val fileId = file?.g()?.let { it.toHex() }
            logsRepository.log(
                component = ComponentType.PERIPHERAL,
                type = LogType.INFO,
                eventName = LOG_ON_READER_WRITE_FILE_EVENT,
                data = mapOf(
                    LOG_STATUS_KEY to LOG_ON_READER_WRITE_FILE_EVENT_PENDING,
                    LOG_ID_KEY to fileId.toString(),
                    LOG_NUMBER_OF_MESSAGE_KEY to numberMessage.toString()
                ),
                direction = Direction.INPUT
            )
            // A count of zero or less writes only the pending log entry and sends nothing.
            if (numberMessage > 0) {
                try {
                    // The payload is built fresh on every call and logged as hex before the send,
                    // so the log shows it even when sendData then fails.
                    val byteArray: ByteArray = byteArrayOfInts(
                        0x00, 0x01, 0x00, 0x00
                    )
                    logsRepository.log(
                        component = ComponentType.PERIPHERAL,
                        type = LogType.INFO,
                        eventName = LOG_ON_READER_WRITE_FILE_EVENT,
                        data = mapOf(
                            LOG_STATUS_KEY to LOG_ON_READER_WRITE_FILE_EVENT_SEND_DATA,
                            LOG_DATA_KEY to byteArray.toHex()
                        ),
                        direction = Direction.INPUT
                    )
                    // file is passed on as received, null included.
                    telmerexWrapper.sendData(byteArray, file)
                } catch (e: Exception) {
                    logsRepository.logErrorDetails(
                        causer = TAG_TELMEREX_BACKEND,
                        method = LOG_ON_READER_WRITE_FILE_EVENT,
                        error = SollaviaError.ErrorType.GENERAL_ERROR.name,
                        errorDetails = context.getString(R.string.readerWriteFileEventFailSendData) + e
                    )
                }
            }
        } catch (e: Exception) {
            logsRepository.logErrorDetails(
                causer = TAG_TELMEREX_BACKEND,
                method = LOG_ON_READER_WRITE_FILE_EVENT,
                error = SollaviaError.ErrorType.GENERAL_ERROR.name,
                errorDetails = context.getString(R.string.readerWriteFileEventFail) + e
            )
        }
    }

    /**
     * Only logs; the file id and name become the text "null" when file, g() or i() is null.
     */
    override fun onBackendFileChanged(file: a_2?) {
        val fileId = file?.g()?.let { it.toHex() }
        val fileName = file?.i()
        logsRepository.log(
            component = ComponentType.CLOUD,
            type = LogType.INFO,
            eventName = LOG_ON_BACKEND_FILE_CHANGED_EVENT,
            data = mapOf(
                LOG_STATUS_KEY to LOG_ON_BACKEND_FILE_CHANGED_EVENT,
                LOG_ID_KEY to fileId.toString(),
                LOG_NAME_KEY to fileName.toString()
            ),
            direction = Direction.INPUT
        )
    }

    /**
     * Success needs a non-null status with a() true; a null status takes the failure branch and
     * logs the reason as "null".
     */
    override fun onBackendRequestAddFileDone(status: qf.c_2?) {
        if (status != null && status.a()) {
            logsRepository.log(
                component = ComponentType.CLOUD,
                type = LogType.INFO,
                eventName = LOG_ON_BACKEND_REQUEST_ADD_FILE_DONE_EVENT,
                data = mapOf(LOG_STATUS_KEY to LOG_KEY_SENT_KEY),
                direction = Direction.INPUT
            )
            // Set before the delegate call, so the next successful onBackendSynchronizeDone
            // reports Success(true) and clears the flag.
            addKeySent = true
            addKeyDelegate.addKeyComplete(AddKeyResponse.Sent)
            // Synchronize again after a short delay
            CoroutineScope(Dispatchers.IO).launch {
                delay(5000)
                telmerexWrapper.synchronize()
            }
        } else {
            logsRepository.log(
                component = ComponentType.CLOUD,
                type = LogType.WARNING,
                eventName = LOG_ON_BACKEND_REQUEST_ADD_FILE_DONE_EVENT,
                data = mapOf(
                    LOG_STATUS_KEY to LOG_STATUS_ADD_KEY_FAIL,
                    LOG_REASON_KEY to status?.b.toString()
                ),
                direction = Direction.INPUT
            )
            // A failed request also clears any earlier successful one, so the next successful sync
            // reports false.
            addKeySent = false
            addKeyDelegate.addKeyComplete(AddKeyResponse.Failed)
        }
    }

    /**
     * Parses the file as a multi virtual key only and logs the first MultiVirtualKey found.
     * Nothing is logged when file is null or parsing yields no MultiVirtualKey.
     */
    override fun onReaderReadSubFile(subFile: g_2?, file: a_2?, rfInterface: RfInterface) {
        file?.run {
            val telmerexObjects = telmerexParser.parse(listOf(this), listOf(KeyType.MULTI_VIRTUAL_KEY))
            val multiVirtualKey =
                telmerexObjects.filterIsInstance<MultiVirtualKey>().firstOrNull()
            multiVirtualKey?.let {
                val subKeys = it.subKeys
                // The sub-key is matched by comparing each sub-key's fileId with the hex of
                // subFile.a(); subFileId is null when subFile is null.
                val subFileId = subFile?.let { sub -> sub.a().toHex() }
                val filteredKey =
                    subKeys.filter { key -> key.fileId == subFileId }
                val model = mutableMapOf<String, String>()
                model[LOG_STATUS_KEY] = LOG_ON_READER_READ_SUBFILE_EVENT
                model[LOG_ID_KEY] = it.id
                model[LOG_NAME_KEY] = it.name
                model[LOG_TYPE_KEY] = KeyType.MULTI_VIRTUAL_KEY.name
                // Only the first matching sub-key adds the three sub-key fields; without a match
                // the entry carries just the main key's fields.
                filteredKey.firstOrNull()?.let { subKey ->
                    model[LOG_SUB_KEY_ID_KEY] = subKey.id
                    // A missing metaData or displayName is logged as an empty string.
                    model[LOG_SUB_KEY_NAME_KEY] = subKey.metaData?.displayName ?: ""
                    model[LOG_SUB_KEY_TYPE_KEY] = KeyType.SUB_VIRTUAL_KEY.name
                }
                logsRepository.log(
                    ComponentType.TELMEREX,
                    LogType.INFO,
                    LOG_ON_READER_READ_SUBFILE_EVENT,
                    model,
                    Direction.INPUT
                )
            }
        }
    }

    /**
     * Parses the file with every KeyType and logs only the first parsed object; a null file or an
     * empty parse result logs nothing.
     */
    override fun onReaderWriteSubFile(subFile: g_2?, file: a_2?, rfInterface: RfInterface) {
        file?.run {
            val telmerexObjects = telmerexParser.parse(listOf(this), KeyType.values().toList())
            val telmerexObject = telmerexObjects.firstOrNull()
            telmerexObject?.let { mainKey ->
                logsRepository.log(
                    ComponentType.TELMEREX,
                    LogType.INFO,
                    LOG_ON_READER_WRITE_SUBFILE_EVENT,
                    mapOf(
                        LOG_STATUS_KEY to LOG_ON_READER_WRITE_SUBFILE_EVENT,
                        LOG_ID_KEY to mainKey.id,
                        LOG_NAME_KEY to mainKey.name,
                        LOG_DESCRIPTION_KEY to mainKey.description
                    ),
                    Direction.INPUT
                )
            }
        }
    }

    companion object {

        /**
         * Used as the causer in addKey's error log entry; TAG_TELMEREX_BACKEND below is the causer
         * for onReaderWriteFile failures.
         */
        private const val TAG = "TelmerexBackendImpl"
        private const val TAG_TELMEREX_BACKEND = "TelmerexBackend"

        /**
         * checkAddKey compares b() of each rejected file with this value.
         */
        private const val KEY_REQUEST_MAC = "requestMAC"

        // Controller events
        const val LOG_ADD_KEY_EVENT = "addKey"
        /**
         * Used as eventName in log entries; the read-file, write-subfile, read-subfile and
         * file-changed names are also reused as the status value in their own entries.
         */
        const val LOG_ON_READER_WRITE_FILE_EVENT = "readerWriteFileEvent"
        const val LOG_ON_READER_READ_FILE_EVENT = "readerReadFileEvent"
        const val LOG_ON_BACKEND_REQUEST_ADD_FILE_DONE_EVENT = "backendRequestAddFileDoneEvent"
        const val LOG_ON_BACKEND_FILE_CHANGED_EVENT = "backendFileChangedEvent"
        const val LOG_ON_BACKEND_SYNCHRONIZE_DONE_EVENT = "backendSynchronizeDoneEvent"
        const val LOG_ON_BACKEND_SYNCHRONIZE_START_EVENT = "backendSynchronizeStartEvent"
        const val LOG_ON_READER_READ_SUBFILE_EVENT = "readerReadSubFileEvent"
        const val LOG_ON_READER_WRITE_SUBFILE_EVENT = "readerWriteSubFileEvent"
        const val LOG_SYNCHRONIZE_EVENT = "synchronize"
        const val LOG_CHECK_ADD_KEY_EVENT = "checkAddKey"

        /**
         * Every data map passed to logsRepository.log in this class includes an entry under this
         * key.
         */
        const val LOG_STATUS_KEY = "status"

        // Status constants
        const val LOG_STATUS_BACKEND_SYNC_START = "backendSyncStart"
        const val LOG_STATUS_BACKEND_SYNC_DONE_SUCCESS = "backendSyncDoneSuccess"
        const val LOG_STATUS_BACKEND_SYNC_DONE_FAILURE = "backendSyncDoneFail"
        const val LOG_STATUS_ADD_KEY_FAIL = "addKeyFailed"
        const val LOG_STATUS_KEY_ADDED_KEY = "keyAdded"
        const val LOG_STATUS_KEY_REJECTED_KEY = "keyRejected"
        const val LOG_STATUS_ADD_KEY_REJECTED_FAIL = "addKeyRejectedFail"
        const val LOG_STATUS_SYNCHRONIZE_KEY = "launchSynchronization"
        const val LOG_KEY_SENT_KEY = "keySent"
        const val LOG_ON_READER_WRITE_FILE_EVENT_SEND_DATA = "readerWriteFileEventSendData"
        /**
         * These values are written verbatim into log entries, so renaming one changes what readers
         * of the logs receive.
         */
        const val LOG_ON_READER_WRITE_FILE_EVENT_PENDING = "readerWriteFileEventPeding"
        const val LOG_STATUS_SENT_KEY = "keySented"
        const val LOG_STATUS_KEY_NOT_FOUND = "digitalKeyNotFound"

        // Data keys
        const val LOG_DATA_KEY = "data"
        /**
         * Keys of the data maps; the sub-key keys are added only by onReaderReadSubFile and only
         * when a sub-key matched.
         */
        const val LOG_ID_KEY = "id"
        const val LOG_NAME_KEY = "name"
        const val LOG_REASON_KEY = "reason"
        const val LOG_NUMBER_OF_MESSAGE_KEY = "numberMessage"
        const val LOG_TYPE_KEY = "type"
        const val LOG_DESCRIPTION_KEY = "description"
        const val LOG_SUB_KEY_ID_KEY = "subKeyId"
        const val LOG_SUB_KEY_NAME_KEY = "subKeyName"
        const val LOG_SUB_KEY_TYPE_KEY = "subKeyType"
    }
}
