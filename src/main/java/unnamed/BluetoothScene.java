package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.welmelor.lib.YoBTActivity;

/**
 * abstract class of scene that connect to BluetoothService.
 *
 */
public abstract class BluetoothScene extends BaseScene implements BluetoothListener {

  /**
   * Stays null until useBluetooth fetches it from the activity. Every public call below checks it
   * first and, when it is missing, only logs.
   */
  protected BluetoothService mBTService = null;
  protected YoBTActivity mBaseActivity = null;
  
  protected BluetoothAdapter mBluetoothAdapter = null;
  protected BluetoothDevice mConnectedDevice = null;
  
  public BluetoothScene(YoBTActivity activity) {
    super(activity);
    mBaseActivity = activity;
    // Null on a device without a Bluetooth adapter, which is what isBlueToothSupported reports.
    mBluetoothAdapter = mBaseActivity.getBluetoothAdapter();
  }

  @Override
  public abstract void loadScene();
  
  /**
   * cancel scanning
   */
  public void cancelScan() {
    if (mBTService == null) {
      Log.e(mTAG, "[ERROR] : Bluetooth service not been initialized");
    } else {
      // cancelDiscovery also unregisters the discovery receiver. A pending reconnect is dropped so
      // it cannot fire after a cancel.
      mBTService.cancelDiscovery();      
      if (reconnectTimer != null) {
          reconnectTimer.unregister();
          reconnectTimer = null;
      }
    }
  }
  
  /**
   * connect to target bluettooth device by index
   */
  public void connectToDevice(int index) {
    if (mBTService == null) {
      Log.e(mTAG, "[ERROR] : Bluetooth service not been initialized");      
    } else {
      // The index refers to the list from the last scan. An index outside it makes ArrayList.get
      // throw.
      mConnectedDevice = mBTService.connectToIndex(index);
    }    
  }
  
  /**
   * connect to target bluettooth device by device
   * @param   d   target bluetooth device
   */
  public void connectToDevice(BluetoothDevice d) {
    if (mBTService == null) {
      Log.e(mTAG, "[ERROR] : Bluetooth service not been initialized");
    } else {
      mConnectedDevice = d;
      mBTService.connect(mConnectedDevice);
    }  
  }

  /**
   * disconnect the bluetooth connection
   */
  public void disconnect() {    
    if (mBTService == null) {
      Log.e(mTAG, "[ERROR] : Bluetooth service not been initialized");
    } else {
      // Cleared before stop, so a later reconnect only logs "No device to connect".
      mConnectedDevice = null;
      mBTService.stop();     
    }
  }
  
  /**
   * get devices list size
   * @return  device list size
   */
  public int getDeviceListSize() {    
    if (mBTService == null) {
      Log.e(mTAG, "[ERROR] : Bluetooth service not been initialized");    
      return 0;
    } else {
      // Counts only devices found since the last scanForDevices, which clears the list.
      return mBTService.devices.size();      
    }   
  }
  
  /**
   * check whether bluetooth is supported
   * @return  true if a bluetooth adapter is available
   */
  public boolean isBlueToothSupported() {    
    return mBluetoothAdapter != null;
  }
  
  /**
   * listener of activity result
   * override if necessary
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 2 comes from requestBTEnable and code 3 from openForScan. Any other code is ignored.
    if( requestCode == 2 ) {     
      if (resultCode != Activity.RESULT_OK) {
        Log.w(mTAG, "BT not enabled");
        onBlueToothFailed();
      } else {
          // start yo service
        mBaseActivity.startBlueToothService();
        onBlueToothEnabled();
      }
      return;
    } else if (requestCode != 3) {
      return;
    }
    if (resultCode != Activity.RESULT_CANCELED) {
      // For the discoverable request, any result other than RESULT_CANCELED counts as accepted.
      onOpenedForScan();
    }
  }
  
  /**
   * called when blue tooth enabled
   */
  protected void onBlueToothEnabled() {
    // override if necessary
  }
  
  /**
   * called if blue tooth enabling failed
   */
  protected void onBlueToothFailed() {
    // override if necessary
  }

  /**
   * called when device is found
   */
  @Override
  public void onDeviceFound(BluetoothDevice device) {
    // override if necessary    
  }
  
  /**
   * called when new message is recieved
   */
  @Override
  public void onMsgRecieved(String msg) {
    // override if necessary
  }

  /**
   * called when opened and can be scanned
   */
  protected void onOpenedForScan() {
    // override if necessary
  }

  /**
   * called when scanning has finished
   */
  @Override
  public void onScanFinished() {
    // override if necessary
  }
  
  
  /**
   * called when bluetooth sate changed
   */
  @Override
  public void onStateChanged(ConnectionState state) {
    // override if necessary
  }
  
  /**
   * start listening and allow this device to be scanned for scan_time seconds
   */
  public void openForScan(int scan_time) {
    if (mBTService == null) {
      Log.e(mTAG, "[ERROR] : Bluetooth service not been initialized");
    } else {
      // listen cancels any outgoing or active connection and starts the accept thread before
      // visibility is requested.
      mBTService.listen();
      // If the device is already discoverable, no prompt is shown and onOpenedForScan is not
      // called.
      if (mBTService.adapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, scan_time);
        mBTService.activity.startActivityForResult(discoverableIntent, 3);
      }
    }
  }
  
  // ====================================================
  // Timer for reconnection
  // ====================================================
  float mReconnectTime;
  TimerUpdateHandler reconnectTimer;

  public void reconnect(float seconds) {
      // A positive delay is ignored while mReconnectTime is positive.
      if (seconds > 0 && mReconnectTime > 0) {
          return;
      }
      if (mConnectedDevice != null) {
          // An earlier pending timer is unregistered first, so only one reconnect is scheduled at
          // a time.
          if (reconnectTimer != null) {
              reconnectTimer.unregister();
          }
          // The timer fires once and then clears reconnectTimer itself.
          reconnectTimer = new ReconnectTimer(this, seconds, false);
          reconnectTimer.register();
      } else {
          Log.e(mTAG, "No device to connect");
      }
  }

  /**
   * request user to enable bluetooth
   * start bluetooth service if possible
   */
  public void requestBTEnable() {
    // Without an adapter nothing happens and no callback is made.
    if (isBlueToothSupported()) {
      // If BT is not on, request that it be enabled.
      if (!mBluetoothAdapter.isEnabled()) {
        Log.d(mTAG, "BT not enabled, equest BT to be enabled");
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The answer comes back through onActivityResult with request code 2.
        mBaseActivity.startActivityForResult(enableIntent, 2);
      }
      else {
        // start yo service
        mBaseActivity.startBlueToothService();
        onBlueToothEnabled();
      }
    }    
  }
  
  /**
   * scan for devices
   */
  public void scanForDevices() {
    if (mBTService == null) {
      Log.e(mTAG, "[ERROR] : Bluetooth service not been initialized");
    } else {
      // Stops taking incoming connections while this device scans as a client.
      mBTService.stopAcceptThread();
      Log.e("YoBTService", "ScanDevices");
      // A call made while discovery is running leaves the list and the receiver untouched.
      if (!mBTService.adapter.isDiscovering()) {
        // Cleared so that indexes passed to connectToDevice(int) refer to this scan.
        mBTService.devices.clear();
        // One receiver handles both actions, so cancelDiscovery unregisters it once.
        mBTService.receiver = new DeviceDiscoveryReceiver(mBTService);
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        mBTService.activity.registerReceiver(mBTService.receiver, filter);
        // Register for broadcasts when discovery has finished
        IntentFilter finishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mBTService.activity.registerReceiver(mBTService.receiver, finishedFilter);
        Log.e("YoBTService", "ScanDevices start scanning");
        mBTService.adapter.startDiscovery();
      } else {
        Log.e("YoBTService", "Scanning... Please wait before scan complete");
      }
    }
  }
  
  /**
   * send bluetooth message
   * @param   msg     message to send
   */
  public void sendMsg(String msg) {
    if (mBTService == null) {
      Log.e(mTAG, "[ERROR] : Bluetooth service not been initialized");  
    } else {
      // Dropped without notice unless the service state is CONNECTED or CONNECTED_READY.
      mBTService.write(msg.getBytes());
    }
  }
  
  /**
   * enable or disable bluetooth service
   * @param   enable    enable or disable bt service
   */
  public void useBluetooth(boolean enable) {
    // Fetched again on every call, so this works once startBlueToothService has run.
    mBTService = mBaseActivity.getBluetoothService();
    if (mBTService != null) {
      if (enable) {        
        Log.e("YoBTService", "register listener");
        // The service holds a single listener, so enabling replaces any other scene's
        // registration.
        mBTService.listener = this;
      } else {
        // Cleared only if this scene owns it, so disabling an old scene keeps a newer scene's
        // listener.
        if (mBTService.listener == this) {
          mBTService.listener = null;
        }
        // Runs even when another scene holds the listener, stopping the shared connection.
        disconnect();
      }
    }
  }
}
