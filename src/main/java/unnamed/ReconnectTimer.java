/*
 * One-shot timer that, once the timeout passes, reconnects the scene to its last device and clears
 * the scene's timer reference.
 */
package unnamed;

final class ReconnectTimer extends TimerUpdateHandler {
    private BluetoothScene scene;

    ReconnectTimer(BluetoothScene _s, float timeout, boolean autoReset) {
        super(timeout, false);
        scene = _s;
    }

    @Override
    public final void onTick() {
        scene.connectToDevice(scene.mConnectedDevice);
        unregister();
        scene.reconnectTimer = null;
    }
};
