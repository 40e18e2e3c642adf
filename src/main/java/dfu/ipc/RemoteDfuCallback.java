package dfu.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

/**
 * Callback interface the update side uses to report errors, state, progress and device info back
 * to the registrant. Codes 1 to 4 must match between the stub and the proxy.
 */
public abstract interface RemoteDfuCallback
  extends IInterface
{
  public abstract void onError(int paramInt)
    throws RemoteException;
  
  public abstract void onProcessStateChanged(int paramInt)
    throws RemoteException;
  
  public abstract void onProgressChanged(DfuProgressInfo paramDfuProgressInfo)
    throws RemoteException;
  
  public abstract void onTargetInfoChanged(OtaDeviceInfo paramOtaDeviceInfo)
    throws RemoteException;
  
  public static abstract class CallbackStub
    extends Binder
    implements RemoteDfuCallback
  {
    public CallbackStub()
    {
      // Attaching the descriptor lets a same-process caller get this object back directly, with no
      // proxy.
      attachInterface(this, "com.realsil.sdk.dfu.IRealsilDfuCallback");
    }
    
    /**
     * A null binder gives null. This is what removeCallback and addCallback receive when the
     * caller sent no callback.
     */
    public static RemoteDfuCallback asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null) {
        return null;
      }
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
      if ((localIInterface != null) && ((localIInterface instanceof RemoteDfuCallback))) {
        return (RemoteDfuCallback)localIInterface;
      }
      return new CallbackProxy(paramIBinder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      DfuProgressInfo localDfuProgressInfo = null;
      OtaDeviceInfo localOtaDeviceInfo = null;
      // 1598968902 is the interface-query code. The stub answers it with the descriptor alone and
      // returns early, with no exception header.
      if (paramInt1 != 1598968902) {
        switch (paramInt1)
        {
        default: 
          return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        case 4: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
          // The int flag precedes the parcelable. A zero flag delivers a null info to the handler.
          if (paramParcel1.readInt() != 0) {
            localOtaDeviceInfo = OtaDeviceInfo.CREATOR.createFromParcel(paramParcel1);
          }
          onTargetInfoChanged(localOtaDeviceInfo);
          break;
        case 3: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
          if (paramParcel1.readInt() != 0) {
            localDfuProgressInfo = DfuProgressInfo.CREATOR.createFromParcel(paramParcel1);
          }
          onProgressChanged(localDfuProgressInfo);
          break;
        case 2: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
          onProcessStateChanged(paramParcel1.readInt());
          break;
        case 1: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfuCallback");
          onError(paramParcel1.readInt());
        }
      } else {
        paramParcel2.writeString("com.realsil.sdk.dfu.IRealsilDfuCallback");
        return true;
      }
      // The handled codes fall through to here, so every callback reply carries an empty exception
      // header for readException on the proxy side.
      paramParcel2.writeNoException();
      return true;
    }
    
    public static class CallbackProxy
      implements RemoteDfuCallback
    {
      /**
       * The binder of the registrant's callback stub. Each call blocks until the registrant's
       * handler returns.
       */
      public IBinder remote;
      
      public CallbackProxy(IBinder paramIBinder)
      {
        this.remote = paramIBinder;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      @Override
      public void onError(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfuCallback");
          localParcel1.writeInt(paramInt);
          this.remote.transact(1, localParcel1, localParcel2, 0);
          // The reply carries no value. It is read only so that remote exceptions surface here.
          localParcel2.readException();
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void onProcessStateChanged(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfuCallback");
          localParcel1.writeInt(paramInt);
          this.remote.transact(2, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void onProgressChanged(DfuProgressInfo paramDfuProgressInfo)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfuCallback");
          // Must write the same flag-then-object layout that onTransact case 3 reads.
          if (paramDfuProgressInfo != null) {
            localParcel1.writeInt(1);
            paramDfuProgressInfo.writeToParcel(localParcel1, 0);
          } else {
            localParcel1.writeInt(0);
          }
          this.remote.transact(3, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void onTargetInfoChanged(OtaDeviceInfo paramOtaDeviceInfo)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfuCallback");
          if (paramOtaDeviceInfo != null) {
            localParcel1.writeInt(1);
            paramOtaDeviceInfo.writeToParcel(localParcel1, 0);
          } else {
            localParcel1.writeInt(0);
          }
          this.remote.transact(4, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }
}
