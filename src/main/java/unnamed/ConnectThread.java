package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

final class ConnectThread extends Thread {
    private BluetoothService service;

    private final BluetoothDevice device;
    private final BluetoothSocket socket;

    public ConnectThread(BluetoothService s, BluetoothDevice d) {
        super();
        this.service = s;
        // CONNECTING is set on the caller's thread before start.
        service.setState(ConnectionState.CONNECTING);
        Log.i("YoBTService", "create client connecting thread");
        
        device = d;
        BluetoothSocket t = null;
        // Get a BluetoothSocket for a connection
        // with the given BluetoothDevice
        try {
            // Uses the static UUID that the peer's accept thread listens on.
            t = d.createRfcommSocketToServiceRecord(service.serviceUuid);
        } catch (IOException e) {
            Log.e("YoBTService", "Socket create() failed", e);
        }
        this.socket = t;
    }

    public final void cancel() {
        try {
            Log.i("YoBTService", "stop client connecting thread");
            // Closing makes the blocking connect() in run throw, so run takes the failure path.
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
            Log.e("YoBTService", "close() of connect  socket failed", e);
        }
    }

    @Override
    public final void run() {
        setName("ConnectThread");
        // Always cancel discovery because it will slow down a connection
        service.cancelDiscovery();
        
        // Make a connection to the BluetoothSocket
        try {
            // This is a blocking call and will only
            // return on a successful connection or an exception
            if (this.socket == null) {
                // No socket could be created: fail as a refused connection does.
                throw new IOException("no socket to connect");
            }
            this.socket.connect();
        } catch (IOException e) {
            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (IOException e2) {
                Log.e("YoBTService", "unable to close() socket during connection failure", e2);
            }

            // Stop the service and notify the listener
            Log.w("YoBTService", "connection fail. THIS IS LIKELY TO HAPPEN"+e);
            Log.e("YoBTService", "connection FAIL");
            // Any failure, including a close from cancel, stops every thread and sets NONE before
            // onConnectionFail.
            service.stop();
            if (service.listener!=null){
            	service.listener.onConnectionFail();
            }
            return;
        }
        
        // Reset the ConnectThread because we're done
        synchronized (this.service) {
            // Nulled under the lock before the hand-off, so onSocketConnected does not close the
            // socket that just connected.
            service.connectThread = null;
        }
        Log.e("YoBTService", "I'm CLIENT!");
        service.onSocketConnected(this.socket);// start ConnectedThread
    }
};
