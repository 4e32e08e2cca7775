package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.util.Log;

import com.welmelor.lib.YoBTActivity;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Bluetooth service library.
 * 
 * This class does all the work for setting up and managing Bluetooth
 * connections with other devices. It has a thread that listens for
 * incoming connections, a thread for connecting with a device, and a
 * thread for performing data transmissions when connected.
 */
public final class BluetoothService {
	
    /**
     * Holds the BluetoothDevice objects added by DeviceDiscoveryReceiver. connectToIndex casts
     * them back.
     */
    ArrayList devices = new ArrayList();
    ConnectionState state;
    String message;
    /**
     * A single read fills at most this many bytes, so longer input arrives over several reads.
     */
    int bufferSize = 128;
    final BluetoothAdapter adapter;
    YoBTActivity activity;
    BroadcastReceiver receiver;

    // object for whom this service is working
    BluetoothListener listener;
        
    // Member fields
    private AcceptThread acceptThread;// the thread listening for connections
    ConnectThread connectThread; // the thread attemping a connection
    private ConnectedThread connectedThread;// the thread processing connections

    // UUID
    static UUID serviceUuid;

    /**
     * Constructor. Prepares the service with the given service UUID.
     */
    public BluetoothService(YoBTActivity context, String _sid) {
    	activity = context;
        adapter = BluetoothAdapter.getDefaultAdapter();
        state = ConnectionState.NONE;// current state of connection
        // The field is static, so a newly built service changes the UUID for every later socket.
        serviceUuid = UUID.fromString(_sid);
    }

    public final synchronized BluetoothDevice connectToIndex(int n) {
    	// Throws for an index outside the list from the last scan.
    	BluetoothDevice bd = (BluetoothDevice) devices.get(n);
    	connect(bd);
    	return bd;
    }
    
    /**
     * Start the chat service. Specifically start AcceptThread to begin a
     * session in listening (server) mode.
     */
    public final synchronized void listen() {
        Log.d("YoBTService", "start server thread");
        
        // Cancel any thread attempting to make a connection
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        // State is LISTEN before the accept thread runs, so it accepts the first incoming socket.
        setState(ConnectionState.LISTEN);
        
        // Start the thread to listen on a BluetoothServerSocket
        if (acceptThread == null) {
            acceptThread = new AcceptThread(this);
            acceptThread.start();
        }
    }
    
    /**
     * Start the ConnectThread to initiate a connection to a remote device.
     * 
     * @param   d    The BluetoothDevice to connect
     */
    public final synchronized void connect(BluetoothDevice d) {
        Log.d("YoBTService", "connect to device : " + d.getName());

        // Cancel any thread attempting to make a connection
        if (state == ConnectionState.CONNECTING) {
            if (connectThread != null) {
                connectThread.cancel();
                connectThread = null;
            }
        }
        // Cancel any thread currently running a connection
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        // Start the thread to connect with the given device
        connectThread = new ConnectThread(this, d);
        connectThread.start();
    }
    

    /**
     * Start the ConnectedThread to begin managing a Bluetooth connection
     * 
     * @param   socket  The BluetoothSocket on which the connection was made
     */
    // called if either a server sock was accepted or
    // a connect sock connected successively
    synchronized void onSocketConnected(BluetoothSocket socket) {
        Log.d("YoBTService", "start connection thread");
        
        // Cancel connecting thread
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    
        // Cancel accepting thread
        if (acceptThread != null) {
            // Closing the server socket ends the accept loop, so no second incoming connection is
            // taken.
            acceptThread.cancel();
            acceptThread = null;
        }

        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(this, socket);
        connectedThread.start();
    }

    /**
     * Set the current state of the connection
     * 
     * @param   st the new connection state
     */
    synchronized void setState(ConnectionState st) {
        Log.i("YoBTService", "setState() " + state + " -> " + st);
        // The listener runs before the field is stored, so during the callback state still holds
        // the old value.
        if (listener != null) {
        	listener.onStateChanged(st);
        }
        state = st;
    }

    
    /**
     * Write to the ConnectedThread in an unsynchronized manner
     * 
     * @param   out The bytes to write
     * @see ConnectedThread#write(byte[])
     */
    public final void write(byte[] out) {
        // Create temporary object
        ConnectedThread r;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            // Without a connection the bytes are dropped without any callback.
            if (state != ConnectionState.CONNECTED&& state != ConnectionState.CONNECTED_READY) return;// not ready
            // Copied under the lock so that the blocking socket write below runs without holding
            // it.
            r = connectedThread;
        }
        // Perform the write unsynchronized
        r.write(out);
    }

    /**
     * Stop all threads
     */
    public final synchronized void stop() {
        Log.d("YoBTService", "stop BT service");
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
        setState(ConnectionState.NONE);
    }
    
    /**
     * Leaves the state unchanged, for example still LISTEN.
     */
    public final synchronized void stopAcceptThread() {
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }  
    }
    
    /**
     * Not synchronized. Nulling receiver makes a second call skip the unregister, and the catch
     * covers a receiver that is no longer registered.
     */
    public final void cancelDiscovery() {        
        adapter.cancelDiscovery();
        if (receiver!=null){
        	try{
        		activity.unregisterReceiver(receiver);
        	}catch(Exception e){
        		Log.e("YoBluetoothService", "receiver not registed",e);
        	}
        	receiver = null;
        }
       
    }
}
