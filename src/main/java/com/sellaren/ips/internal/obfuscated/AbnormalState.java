/*
 * Handles radio scans while the state machine is in its abnormal state. Each scan goes to the
 * machine's updater, and the result type decides whether the machine reinitializes, runs reinit,
 * applies the update or does nothing. After the switch, the machine is told the result type and
 * the scan through onUpdateResult, whatever branch was taken. The handler's own reports are fixed:
 * the nav filter counts as reliable while the status stays UNCONFIRMED.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class AbnormalState implements StateHandler {
    private final StateMachine stateMachine;
    private final boolean navFilterReliable;
    private final ReliabilityStatus status;
    private final String simpleName;

    public AbnormalState(StateMachine stateMachine) {
        Intrinsics.checkParameterIsNotNull(stateMachine, "stateMachine");
        this.stateMachine = stateMachine;
        this.simpleName = AbnormalState.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull((Object) this.simpleName, "this.javaClass.simpleName");
        this.navFilterReliable = true;
        this.status = ReliabilityStatus.UNCONFIRMED;
    }

    @Override
    public UpdateResult update(RadioScan radioScan) {
        Intrinsics.checkParameterIsNotNull(radioScan, "radioScan");
        UpdateResult updateResult = this.stateMachine.getUpdater().update(radioScan, this);
        switch (updateResult.getType()) {
            case NO_UPDATE:
            case NO_UPDATE_HEALTHSTATE:
            case NO_UPDATE_FEW_RADIO:
            case NO_UPDATE_FEW_RADIO_REINIT:
                // Weak or missing updates lead to reinitialization only when the config enables
                // reinit and the machine also allows it at this moment. Otherwise the scan is only
                // recorded by onUpdateResult below.
                if (this.stateMachine.getConfig().isReinitEnabled() && this.stateMachine.isReinitAllowed()) {
                    this.stateMachine.reinitialize();
                }
                break;
            case NO_UPDATE_NO_RADIO:
            case SCAN_NOT_INFORMATIVE_RELATIVE_GRID:
                // The config flag is not consulted here: with no radio or an uninformative scan,
                // the machine's own permission is the only gate.
                if (this.stateMachine.isReinitAllowed()) {
                    this.stateMachine.reinitialize();
                }
                break;
            case LOCAL_REINIT:
            case FLOOR_REINIT:
            case GLOBAL_REINIT:
                // Reinit result types call reinit(), which is a different method from the
                // reinitialize() used in the other branches.
                this.stateMachine.reinit();
                break;
            case STANDARD_UPDATE:
                // With reinit disabled, the update is applied unconditionally. With it enabled,
                // shouldUpdate decides from the result.
                if (!this.stateMachine.getConfig().isReinitEnabled() || this.stateMachine.shouldUpdate(updateResult)) {
                    this.stateMachine.applyUpdate();
                    break;
                }
                break;
        }
        this.stateMachine.onUpdateResult(updateResult.getType(), radioScan);
        return updateResult;
    }

    @Override
    public boolean isNavFilterReliable() {
        return this.navFilterReliable;
    }

    @Override
    public ReliabilityStatus getStatus() {
        return this.status;
    }

    @Override
    public void checkAbnormal() {
        if (this.stateMachine.isAbnormal()) {
            this.stateMachine.reinitialize();
        }
    }

    public String toString() {
        return "AbnormalState{ status=" + getStatus() + ", isNavFilterReliable=" + isNavFilterReliable() + " }";
    }
}
