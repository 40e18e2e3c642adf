/*
 * Sends each ITelephony call to the remote binder as a transaction. It writes the interface token,
 * calls transact with code 1 for isRadioOn or 2 for endCall, then rethrows any exception the
 * remote side wrote into the reply.
 */
package ipc.telephony;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that marshals ITelephony calls into binder transactions on the given remote
 * object.
 */
public class TelephonyProxy implements ITelephony {
    public IBinder remote;

    public TelephonyProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public boolean isRadioOn() throws RemoteException {
        //客户端调用函数，向服务中发送请求相应的函数
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;

        try {
            //写入 ITelephony 的接口标识
            _data.writeInterfaceToken("com.android.internal.telephony.ITelephony");

            // Flag 0 makes this a blocking call that waits for the reply.
            remote.transact(1, _data, _reply, 0);
            //检查发生了异常没
            _reply.readException();

            // Any nonzero int reads as true.
            _result = (0!=_reply.readInt());

            return _result;

        } finally {
            // Recycling in finally returns both parcels to the pool even when readException
            // throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void endCall() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            //写入 ITelephony 的接口标识
            _data.writeInterfaceToken("com.android.internal.telephony.ITelephony");

            remote.transact(2, _data, _reply, 0);

            //检查发生了异常没
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
