/*
 * Gathers the device side of one SDK instance behind IpsComponents. Start and stop drive the
 * positioning engine and the event sink. Bluetooth scan listeners register on the event sink, and
 * sensor listeners on the positioning engine's sensor controller. App-state and step listeners
 * live in the shared queue buffer, where updateAppState dispatches to them. The motion type is
 * only stored here.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The IPS components of one SDK instance: sensors and ranging, Bluetooth scanning, and the app
 * state and step listeners.
 */
public final class IpsEngine implements IpsComponents {
    private final PositioningEngine2 positioningEngine;
    private final EventSink eventSink;
    private final QueueBuffer buffer;
    /**
     * Starts as STILL until setMotionType is called. Nothing here forwards it; it is only read
     * back through getMotionType.
     */
    private MotionType motionType = MotionType.STILL;

    public IpsEngine(PositioningEngine2 positioningEngine, EventSink eventSink, QueueBuffer buffer) {
        this.positioningEngine = positioningEngine;
        this.eventSink = eventSink;
        this.buffer = buffer;
    }

    @Override
    public void start() {
        // The positioning engine starts before the event sink, and stop runs in the reverse order,
        // so the sink never runs without the engine.
        positioningEngine.start();
        eventSink.start();
    }

    @Override
    public void stop() {
        eventSink.stop();
        positioningEngine.stop();
    }

    @Override
    public void setPowerMode(PowerMode powerMode) {
        eventSink.setPowerMode(powerMode);
    }

    @Override
    public void updateAppState(AppState appState) {
        // Only BACKGROUND maps to background; every other app state is reported as foreground.
        final ApplicationState state = appState == AppState.BACKGROUND ? ApplicationState.BACKGROUND : ApplicationState.FOREGROUND;
        // Each application-state listener registered through addApplicationStateListener receives
        // the mapped state.
        buffer.getApplicationStateListeners().forEach(new kotlin.jvm.functions.Function1<ApplicationStateListener, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(ApplicationStateListener listener) {
                listener.onApplicationStateChanged(state);
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    @Override
    public void setMotionType(MotionType motionType) {
        this.motionType = motionType;
    }

    public MotionType getMotionType() {
        return motionType;
    }

    @Override
    public DeviceConfiguration getSensorCapabilities() {
        return positioningEngine.getSensorCapabilities();
    }

    @Override
    public void addBleScanListener(BleScanListener listener) {
        // Bluetooth scan listeners live on the event sink, so they receive scans only while it
        // runs.
        eventSink.addListener(listener);
    }

    @Override
    public void removeBleScanListener(BleScanListener listener) {
        eventSink.removeListener(listener);
    }

    @Override
    public void addSensorListener(PositionListener listener) {
        // Sensor listeners register on the positioning engine's sensor controller, not on this
        // class.
        positioningEngine.getSensorController().addListener(listener);
    }

    @Override
    public void removeSensorListener(PositionListener listener) {
        positioningEngine.getSensorController().removeListener(listener);
    }

    @Override
    public void addApplicationStateListener(ApplicationStateListener listener) {
        buffer.getApplicationStateListeners().add(listener);
    }

    @Override
    public void removeApplicationStateListener(ApplicationStateListener listener) {
        buffer.getApplicationStateListeners().remove(listener);
    }

    @Override
    public void addStepListener(StepListener listener) {
        // Step listeners are kept in the buffer's list; nothing here dispatches steps to them.
        buffer.getStepListeners().add(listener);
    }

    @Override
    public void removeStepListener(StepListener listener) {
        buffer.getStepListeners().remove(listener);
    }
}
