package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Binder interface for a remote callback that receives reported events, each with a data map,
 * time, name and item list, plus a completion signal.
 */
public interface ReportCallback extends IInterface {
    void onCompleted() throws RemoteException;

    void reportEvent(Map data, long time, String name, List items) throws RemoteException;
}
