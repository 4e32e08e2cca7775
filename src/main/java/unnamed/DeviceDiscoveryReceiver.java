/*
 * Handles the discovery broadcasts that BluetoothScene.scanForDevices registers it for. Each found
 * device is appended to the service's device list, whose positions connectToIndex uses, and is
 * passed to the listener. When discovery finishes, it unregisters itself through cancelDiscovery
 * and then reports onScanFinished.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class DeviceDiscoveryReceiver extends BroadcastReceiver {
    private BluetoothService service;

    DeviceDiscoveryReceiver(BluetoothService _s) {
        super();
        service = _s;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // When discovery finds a device
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // Get the BluetoothDevice object from the Intent
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A device announced twice is added twice and takes two indices.
            service.devices.add(device);
            if (service.listener != null) {
                service.listener.onDeviceFound(device);
            }            
            Log.e("TitleScene", "Find device : " + device.getName() + ", MAC : "+ device.getAddress());
        }

        // When discovery is finished
        else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            Log.e("YoBTService", "Scan finished");                   
            // cancelDiscovery also unregisters this receiver and clears service.receiver, so no
            // further broadcasts reach it.
            service.cancelDiscovery();
            if (service.listener != null) {
                service.listener.onScanFinished();
            }
        }
    }
};
