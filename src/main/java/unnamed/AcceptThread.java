package unnamed;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

/**
 * Server side: waits for one incoming RFCOMM connection on the service UUID.
 */
final class AcceptThread extends Thread {
    private BluetoothService service;

    // The local server socket
    private final BluetoothServerSocket serverSocket;

    public AcceptThread(BluetoothService s) {
        super();
        this.service = s;
        Log.i("YoBTService", "create server thread");
        BluetoothServerSocket t = null;

        try {
            final String name = "BluetoothChatSecure";
            // Must use the same static UUID as ConnectThread on the peer. On IOException
            // serverSocket is left null, and run ends at once.
            t = this.service.adapter.listenUsingRfcommWithServiceRecord(name, this.service.serviceUuid);
        } catch (IOException e) {
            Log.e("YoBTService", "Socket listen() failed", e);
        }
        this.serverSocket = t;
    }

    public final void cancel() {
        Log.i("YoBTService", "stop server thread");
        try {
            // Closing makes a blocked accept() throw, which ends the run loop.
            if (this.serverSocket != null) {
                this.serverSocket.close();
            }
        } catch (IOException e) {
            Log.e("YoBTService", "Socket close() of server failed", e);
        }
    }

    @Override
    public final void run() {
        setName("AcceptThread");
        BluetoothSocket socket = null;
        
        
        // Ends once either side is connected. Any accept failure, including one caused by cancel,
        // also ends it.
        while (this.serverSocket != null && service.state!=ConnectionState.CONNECTED&& service.state!=ConnectionState.CONNECTED_READY) {
            // Listen to the server socket if we're not connected
            try {
                // This is a blocking call and will only return on a successful connection or an exception
                socket = this.serverSocket.accept();
            } catch (IOException e) {
                Log.w("YoBTService", "Socket accept() failed. THIS IS LIKELY TO HAPPEN", e);
                break;
            }

            // If a connection was accepted
            if (socket != null) {
                // State is read under the service lock, so a concurrent connect cannot change it
                // between check and hand-off.
                synchronized (this.service) {
                    switch (service.state) {
                        case LISTEN:
                        // An incoming socket wins over a pending outgoing one, because
                        // onSocketConnected cancels the connect thread.
                        case CONNECTING:
                            Log.e("YoBTService", "I'm SERVER!");
                            // Situation normal. Start the connected thread.
                            service.onSocketConnected(socket);
                            break;
                        // With no session wanted or one already open, the new socket is closed.
                        case NONE:
                        case CONNECTED:
                        case CONNECTED_READY:
                            // Either not ready or already connected. Terminate new socket.
                            try {// Terminate the new socket.
                                Log.e("YoBT", "Close new incoming connection");
                                socket.close();
                            } catch (IOException e) {
                                Log.e("YoBTService", "Could not close unwanted socket", e);
                            }
                            break;
                    }
                }
            }
        }
    }
};
