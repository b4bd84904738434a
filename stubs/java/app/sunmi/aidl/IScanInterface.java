/*
 * STAND-IN: the Sunmi scanner service interface (vendor AIDL, not to be had here). Only a service in
 * this process can be reached: Stub.asInterface returns the local implementation behind a binder.
 */
package app.sunmi.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScanInterface extends IInterface {
    void scan() throws RemoteException;

    void stop() throws RemoteException;

    void sendCommand(String cmd) throws RemoteException;

    abstract class Stub extends Binder implements IScanInterface {
        private static final String DESCRIPTOR = "app.sunmi.aidl.IScanInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScanInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IScanInterface ? (IScanInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
