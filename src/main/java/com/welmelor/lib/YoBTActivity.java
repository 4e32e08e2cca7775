package com.welmelor.lib;

import android.bluetooth.BluetoothAdapter;

import unnamed.BluetoothService;

/**
 * A game start that can play over Bluetooth: the device's adapter, and one Bluetooth service for
 * the UUID a subclass assigns to mUUID.
 */
public abstract class YoBTActivity extends YoActivity {
    private BluetoothService mBluetoothService;

    /** Null on a device without Bluetooth. */
    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public void startBlueToothService() {
        // The service is built only once. mUUID must be set before the first call, and later
        // changes to it are not used.
        if (mBluetoothService == null) {
            mBluetoothService = new BluetoothService(this, mUUID);
        }
    }

    /** Null until startBlueToothService runs. */
    public BluetoothService getBluetoothService() {
        return mBluetoothService;
    }
}
