/*
 * Callbacks that BluetoothService, its connection threads and the discovery receiver invoke on the
 * registered listener.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public interface BluetoothListener {
    void onScanFinished();
    void onDeviceFound(BluetoothDevice bd);
    void onStateChanged(ConnectionState newState);
    void onMsgRecieved(String msg);
    void onConnectionFail();
    void onConnectionLost();
}
