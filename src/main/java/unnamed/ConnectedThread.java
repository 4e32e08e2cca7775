/*
 * Runs one established Bluetooth connection. The constructor marks the service CONNECTED and takes
 * the socket's streams; run marks it CONNECTED_READY and then loops, reading chunks of up to
 * bufferSize bytes and passing each one as text to the service's listener. Outgoing bytes reach
 * write through BluetoothService.write on the caller's thread, while reads happen on this thread.
 * A read failure, including the one caused when cancel closes the socket, ends the loop, stops the
 * service and reports onConnectionLost.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ConnectedThread extends Thread {
    private BluetoothService service;

    private final BluetoothSocket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;

    public ConnectedThread(BluetoothService s, BluetoothSocket sc) {
        super();
        
        this.service = s;
        // CONNECTED is set while the caller, onSocketConnected, still holds the service lock;
        // CONNECTED_READY follows only once run begins.
        this.service.setState(ConnectionState.CONNECTED);
        Log.i("YoBTService", "create transmission thread");

        // Get the BluetoothSocket input and output streams
        this.socket = sc;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;
        
        try {
            tmpIn = sc.getInputStream();
            tmpOut = sc.getOutputStream();
        } catch (IOException e) {
            Log.e("YoBTService", "temp sockets not created", e);
        }

        this.inputStream = tmpIn;
        this.outputStream = tmpOut;
    }

    public final void cancel() {
        try {
            Log.i("YoBTService", "stop transmission thread");
            // Closing the socket makes a read blocked in run throw, which ends that loop through
            // its catch block.
            this.socket.close();
        } catch (IOException e) {
            Log.e("YoBTService", "close() of connect socket failed", e);
        }
    }

    // send data to the remote device
    public final void write(byte[] buffer) {
        try {
            // This runs on the caller's thread, not this one; an IOException is only logged, so
            // the caller is not told the write failed.
            this.outputStream.write(buffer);
        } catch (IOException e) {
            Log.e("YoBTService", "Exception during write", e);
        }
    }

    @Override
    public final void run() {
        // bufferSize is read once here to size the buffer.
        byte[] buffer = new byte[this.service.bufferSize];
        
        this.service.setState(ConnectionState.CONNECTED_READY);  
       
        // Keep listening to the InputStream while connected
        while (true) {
            // Read from the InputStream
            Log.e("YoBTService", "waiting for mesg input");
            
            // fill the buffer with '$' to mark where the message ends
            for(int i=0;i<this.service.bufferSize;i++){
            	// A message whose own bytes contain '$' is therefore cut at its first '$'.
            	buffer[i]='$';
            }
           try {
                // The count returned by read is not used; the end is found from the '$' fill
                // instead. Example: with bufferSize 128 and 5 bytes received, bytes 5 to 127 stay
                // '$' and the scan below stops at 5.
                this.inputStream.read(buffer);
                int i=0;
                for (;i<this.service.bufferSize;i++){
                	if (buffer[i]=='$') break;
                }
                // i is the index of the first '$', or bufferSize if there is none; the bytes are
                // decoded with the platform default charset.
                this.service.message = new String(buffer, 0, i);
                // send the message to the listener
                if (this.service.listener!= null) this.service.listener.onMsgRecieved(this.service.message);
                            
                Log.i("YoBTService", "Read Mesg : "+ this.service.message);
                // service.message holds the text only while the listener callback runs.
                this.service.message = null;

            } catch (IOException e) {
            	// connection lost; this is also part of the normal life cycle
                // Stop the service and notify the listener
                Log.w("YoBTService", "disconnected. THIS IS LIKELY TO HAPPEN", e);	
                Log.e("YoBTService", "connection LOST");
                // stop cancels every thread and sets NONE before the listener hears
                // onConnectionLost.
                service.stop();
                if (service.listener != null){
                	service.listener.onConnectionLost();
                }
                break;
            }
        }
    }
};
