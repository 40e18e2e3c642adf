package ipc.telephony;

import android.os.Binder;

/**
 * Binder base for a local ITelephony implementation; it declares no dispatch of its own.
 */
public abstract class TelephonyStub extends Binder implements ITelephony {

    public static final int NO_CODE = 0 ;
}
