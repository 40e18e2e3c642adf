/*
 * Binder interface with two calls, each able to fail with RemoteException.
 */
package ipc.telephony;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {

    public boolean isRadioOn() throws RemoteException;

    public void endCall() throws RemoteException;
}
