/*
 * Turns BLE and NFC interfaces on or off, sends a short fixed-layout message to a peripheral,
 * forwards push tokens and logs reader password requests. All of these go through TelmerexWrapper
 * and are recorded in LogsRepository. An interface change reads the current active state first, so
 * the wrapper is only called for a real transition. Wrapper failures are caught and never
 * rethrown. Interface and push token failures are only logged, while a failed send is also
 * reported to the caller's HandleMessageDelegate.
 */
package com.sollavia.sdk.feature.utils.manager;

import android.content.Context;

import com.sollavia.sdk.R;
import com.sollavia.sdk.core.extensions.MapperExtensionsKt;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.core.responses.HandleMessageDelegate;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.Direction;
import com.sollavia.sdk.domain.logs.ErrorModel;
import com.sollavia.sdk.domain.logs.LogType;
import com.sollavia.sdk.domain.response.HandleMessageType;
import com.sollavia.sdk.domain.response.error.AccessError;
import com.sollavia.sdk.domain.response.error.SollaviaError;
import com.sollavia.sdk.wrapper.TelmerexWrapper;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkPushType;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class TelmerexUtilsImpl implements TelmerexUtils {
    public final Context context;
    public final TelmerexWrapper telmerexWrapper;
    public final LogsRepository logsRepository;

    public TelmerexUtilsImpl(TelmerexWrapper telmerexWrapper, LogsRepository logsRepository, Context context) {
        Intrinsics.checkNotNullParameter(telmerexWrapper, "telmerexWrapper");
        Intrinsics.checkNotNullParameter(logsRepository, "logsRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.telmerexWrapper = telmerexWrapper;
        this.logsRepository = logsRepository;
        this.context = context;
    }

    @Override
    public void updateBle(boolean bleEnabled) {
        setRfInterfaceState(bleEnabled, RfInterface.BLE);
    }

    @Override
    public void updateNfc(boolean nfcEnabled) {
        setRfInterfaceState(nfcEnabled, RfInterface.NFC_HCE);
    }

    @Override
    public String getTelmerexSdkVersion() {
        return this.telmerexWrapper.getTelmerexSdkVersion();
    }

    /**
     * There are four outcomes. With activate=true and the interface active, it logs
     * interfaceAlreadyActivated and stops. With activate=true and the interface inactive, it logs
     * interfaceActivated and then activates. With activate=false the decision mirrors this, and
     * only interfaceDeActivated calls the wrapper.
     */
    public final void setRfInterfaceState(boolean activate, RfInterface rfInterface) {
        String eventName;
        try {
            Map linkedHashMap = new LinkedHashMap();
            // The state is queried before the event name is chosen, so a failure here still
            // reaches the catch, which logs using rfInterface.name().
            boolean isActive = this.telmerexWrapper.isRfInterfaceActive(rfInterface);
            switch (rfInterface) {
                case BLE:
                    eventName = "updateStateBLE";
                    break;
                case NFC_HCE:
                    eventName = "updateStateNFC";
                    break;
                default:
                    // This is reached only by an RfInterface other than BLE and NFC_HCE. The
                    // exception is caught below and only logged, so the caller sees no failure.
                    throw new NoWhenBranchMatchedException();
            }
            if (activate) {
                if (isActive) {
                    linkedHashMap.put("status", "interfaceAlreadyActivated");
                    LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, eventName, linkedHashMap, null, null, 48, null);
                    return;
                } else {
                    linkedHashMap.put("status", "interfaceActivated");
                    // The success status is logged before activateRfInterface runs. If activation
                    // then throws, the log holds both this entry and the error.
                    LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, eventName, linkedHashMap, null, null, 48, null);
                    this.telmerexWrapper.activateRfInterface(rfInterface);
                    return;
                }
            }
            if (isActive) {
                linkedHashMap.put("status", "interfaceDeActivated");
                LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, eventName, linkedHashMap, null, null, 48, null);
                this.telmerexWrapper.deactivateRfInterface(rfInterface);
            } else {
                linkedHashMap.put("status", "interfaceAlreadyDeActivated");
                LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, eventName, linkedHashMap, null, null, 48, null);
            }
        } catch (Exception e) {
            // Every exception from the wrapper or the logging calls ends here as a general error
            // and is not propagated.
            this.logsRepository.logError(new ErrorModel("TelmerexUtilsImpl", "activeRfInterface", SollaviaError.ErrorType.GENERAL_ERROR.name(), "When active/deactivate inferface " + rfInterface.name() + " error: " + e, null, 16, null));
        }
    }

    @Override
    public void sendDataToPeripheral(boolean userInteraction, RfInterface rfInterface, HandleMessageDelegate delegate) {
        Intrinsics.checkNotNullParameter(rfInterface, "rfInterface");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        // The first four bytes are fixed and the fifth is 1 when userInteraction is true and 0
        // otherwise. The array is built outside the try so that the catch can include it in the
        // error text.
        byte[] message = MapperExtensionsKt.byteArrayOfInts(1, 17, 0, 1, userInteraction ? 1 : 0);
        try {
            // The outgoing bytes are logged as OUTPUT before sending, so the log entry exists even
            // when sending fails.
            LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.SDK, LogType.INFO, "sendDataToPeripheral", kotlin.collections.MapsKt.mapOf(TuplesKt.to("status", "sendDataToPeripheral"), TuplesKt.to("userInteraction", String.valueOf(userInteraction)), TuplesKt.to("data", MapperExtensionsKt.bytesToString(message))), Direction.OUTPUT, null, 32, null);
            this.telmerexWrapper.sendMessage(message, LcMessageMode.PLAIN, rfInterface);
        } catch (Exception e) {
            // The error text joins the localized resource string, the message bytes and the
            // exception message.
            AccessError accessError = new AccessError(AccessError.ErrorType.GENERAL_ERROR, this.context.getString(R.string.failSendingLcMessage) + " " + MapperExtensionsKt.bytesToString(message) + " error:" + e.getMessage());
            LogsRepository.DefaultImpls.logErrorDetails$default(this.logsRepository, "TelmerexUtils", "sendDataToPeripheral", accessError.getType().name(), accessError.getText(), null, 16, null);
            // Only failures are reported to the delegate here, tagged with the same rfInterface; a
            // successful send does not call it.
            delegate.handleMessage(new HandleMessageType.Error(accessError), rfInterface);
        }
    }

    @Override
    public void onReaderPasswordRequest(byte[] data, RfInterface rfInterface) {
        Map linkedHashMap = new LinkedHashMap();
        // Null data is recorded by status alone; otherwise the bytes are logged as text. The
        // request is only logged as INPUT from the TELMEREX component and gets no reply.
        if (data == null) {
            linkedHashMap.put("status", "readerPasswordWithoutData");
        } else {
            linkedHashMap.put("status", "readerPasswordWithData");
            linkedHashMap.put("data", MapperExtensionsKt.bytesToString(data));
        }
        LogsRepository.DefaultImpls.log$default(this.logsRepository, ComponentType.TELMEREX, LogType.INFO, "readerPasswordRequestEvent", linkedHashMap, Direction.INPUT, null, 32, null);
    }

    @Override
    public void setPushToken(String token, TelmerexMobileSdkPushType pushType) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(pushType, "pushType");
        try {
            this.telmerexWrapper.setPushToken(token, pushType);
        } catch (Exception e) {
            // The exception details are dropped; the error text is fixed.
            LogsRepository.DefaultImpls.logErrorDetails$default(this.logsRepository, "TelmerexUtils", "setPushToken", SollaviaError.ErrorType.GENERAL_ERROR.name(), "Error while setting push token.", null, 16, null);
        }
    }
}
