/*
 * Defines the reverse Binder channel through which the other side reports errors, state changes,
 * progress and target information to a client. The client subclasses CallbackStub and hands over
 * its binder, for example through RemoteDfu.addCallback. The sender then wraps that binder with
 * asInterface and calls CallbackProxy, whose methods each send one transaction coded 1 to 4; the
 * code selects the method in CallbackStub.onTransact. Parcelable arguments travel behind a 1 or 0
 * presence flag, and each reply carries only an exception header.
 */
package dfu.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

public abstract interface RemoteDfuCallback
  extends IInterface
{
  public abstract void onError(int errorCode)
    throws RemoteException;
  
  public abstract void onProcessStateChanged(int state)
    throws RemoteException;
  
  public abstract void onProgressChanged(DfuProgressInfo progressInfo)
    throws RemoteException;
  
  public abstract void onTargetInfoChanged(OtaDeviceInfo deviceInfo)
    throws RemoteException;
  
  /**
   * Receiving side that a client subclasses; onTransact unpacks each incoming transaction and
   * calls the matching method.
   */
  public static abstract class CallbackStub
    extends Binder
    implements RemoteDfuCallback
  {
    public CallbackStub()
    {
      // Registering under this descriptor lets asInterface return the stub itself, with no proxy,
      // when caller and stub share a process.
      attachInterface(this, "com.realsil.sdk.dfu.IRealsilDfuCallback");
    }
    
    /**
     * A null binder gives null, which is how the RemoteDfu stub's cases 6 and 7 pass a null
     * callback on to addCallback and removeCallback.
     */
    public static RemoteDfuCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localIInterface = binder.queryLocalInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
      if ((localIInterface != null) && ((localIInterface instanceof RemoteDfuCallback))) {
        return (RemoteDfuCallback)localIInterface;
      }
      return new CallbackProxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Both start as null, so a 0 presence flag passes null to the callback method.
      DfuProgressInfo progressInfo = null;
      OtaDeviceInfo deviceInfo = null;
      // INTERFACE_TRANSACTION is the interface-query code. The stub answers it with the descriptor alone and
      // returns early, with no exception header.
      if (code != IBinder.INTERFACE_TRANSACTION) {
        // Codes must match CallbackProxy: 1 onError, 2 onProcessStateChanged, 3 onProgressChanged,
        // 4 onTargetInfoChanged.
        switch (code)
        {
        default: 
          return super.onTransact(code, data, reply, flags);
        case 4: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
          if (data.readInt() != 0) {
            deviceInfo = OtaDeviceInfo.CREATOR.createFromParcel(data);
          }
          onTargetInfoChanged(deviceInfo);
          break;
        case 3: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
          if (data.readInt() != 0) {
            progressInfo = DfuProgressInfo.CREATOR.createFromParcel(data);
          }
          onProgressChanged(progressInfo);
          break;
        case 2: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
          onProcessStateChanged(data.readInt());
          break;
        case 1: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
          // Case 1 is last and needs no break; every handled case continues to the shared
          // writeNoException below.
          onError(data.readInt());
        }
      } else {
        reply.writeString("com.realsil.sdk.dfu.IRealsilDfuCallback");
        return true;
      }
      // Shared by all four cases; the proxy's readException expects this header even though no
      // result follows.
      reply.writeNoException();
      return true;
    }
    
    /**
     * Sends each callback to the binder it was built from, with flags 0, so the sender waits until
     * the receiving method has returned.
     */
    public static class CallbackProxy
      implements RemoteDfuCallback
    {
      public IBinder remote;
      
      public CallbackProxy(IBinder binder)
      {
        this.remote = binder;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      @Override
      public void onError(int errorCode)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfuCallback");
          // The error code travels as a plain int, read back by case 1 with readInt.
          data.writeInt(errorCode);
          this.remote.transact(1, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void onProcessStateChanged(int state)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfuCallback");
          data.writeInt(state);
          this.remote.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void onProgressChanged(DfuProgressInfo progressInfo)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfuCallback");
          // Writes a 1 followed by the object's fields, or a lone 0 for null, which is the layout
          // case 3 reads.
          if (progressInfo != null) {
            data.writeInt(1);
            progressInfo.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          this.remote.transact(3, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void onTargetInfoChanged(OtaDeviceInfo deviceInfo)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfuCallback");
          if (deviceInfo != null) {
            data.writeInt(1);
            // Writes the fields right after the 1 flag, where case 4 of the stub reads them with
            // OtaDeviceInfo.CREATOR.
            deviceInfo.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          this.remote.transact(4, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
