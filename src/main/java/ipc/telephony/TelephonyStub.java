package ipc.telephony;

import android.os.Binder;

/**
 * Binder base for a local Telephony2 implementation; it declares no dispatch of its own.
 */
public abstract class TelephonyStub extends Binder implements Telephony2 {

    public static final int NO_CODE = 0 ;
}
