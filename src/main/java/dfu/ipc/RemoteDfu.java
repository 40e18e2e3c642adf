package dfu.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.Throughput;

/**
 * Binder interface for driving a firmware update in another process. The transaction codes 1 to 7
 * and the argument order in each parcel must stay the same in the stub and the proxy, or calls
 * will decode garbage.
 */
public abstract interface RemoteDfu
  extends IInterface
{
  public abstract boolean abort()
    throws RemoteException;
  
  public abstract boolean activeImage(boolean paramBoolean)
    throws RemoteException;
  
  public abstract boolean addCallback(String paramString, RemoteDfuCallback paramRemoteDfuCallback)
    throws RemoteException;
  
  public abstract int getCurrentOtaState()
    throws RemoteException;
  
  /**
   * Unlike the other methods this declares no RemoteException, so the proxy turns a failed
   * transaction into a null result.
   */
  public abstract Throughput getThroughput();
  
  public abstract void removeCallback(String paramString, RemoteDfuCallback paramRemoteDfuCallback)
    throws RemoteException;
  
  public abstract boolean start(String paramString, DfuConfig paramDfuConfig)
    throws RemoteException;
  
  public static abstract class RemoteDfuStub
    extends Binder
    implements RemoteDfu
  {
    public RemoteDfuStub()
    {
      // Registers this object under the descriptor so that queryLocalInterface returns it when the
      // caller is in the same process.
      attachInterface(this, "com.realsil.sdk.dfu.IRealsilDfu");
    }
    
    /**
     * Returns null for a null binder. A local binder is returned as is, with no parceling.
     * Otherwise the binder is wrapped in a proxy.
     */
    public static RemoteDfu asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null) {
        return null;
      }
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.realsil.sdk.dfu.IRealsilDfu");
      if ((localIInterface != null) && ((localIInterface instanceof RemoteDfu))) {
        return (RemoteDfu)localIInterface;
      }
      return new RemoteDfuProxy(paramIBinder);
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
      boolean bool2 = false;
      boolean bool3 = true;
      boolean bool1;
      // 1598968902 is the Binder interface-query code. The reply to it is only the descriptor
      // string, with no exception header.
      if (paramInt1 != 1598968902)
      {
        switch (paramInt1)
        {
        default: 
          return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        case 7: 
          // Every call first checks the interface token written by the proxy and throws if it does
          // not match the descriptor.
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          removeCallback(paramParcel1.readString(), RemoteDfuCallback.CallbackStub.asInterface(paramParcel1.readStrongBinder()));
          paramParcel2.writeNoException();
          return bool3;
        case 6: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          bool1 = addCallback(paramParcel1.readString(), RemoteDfuCallback.CallbackStub.asInterface(paramParcel1.readStrongBinder()));
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool1 ? 1 : 0);
          return bool3;
        case 5: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          Throughput localThroughput = getThroughput();
          paramParcel2.writeNoException();
          // Nullable parcelables are sent as an int flag followed by the object. Flag 0 means
          // null, and the reader must check the flag before reading the object.
          if (localThroughput != null)
          {
            paramParcel2.writeInt(1);
            localThroughput.writeToParcel(paramParcel2, 1);
            return bool3;
          }
          paramParcel2.writeInt(0);
          return bool3;
        case 4: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          paramInt1 = getCurrentOtaState();
          paramParcel2.writeNoException();
          paramParcel2.writeInt(paramInt1);
          return bool3;
        case 3: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          bool1 = abort();
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool1 ? 1 : 0);
          return bool3;
        case 2: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          // Booleans are sent as ints. Any nonzero value reads as true.
          bool1 = bool2;
          if (paramParcel1.readInt() != 0) {
            bool1 = true;
          }
          bool1 = activeImage(bool1);
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool1 ? 1 : 0);
          return bool3;
        case 1: 
          paramParcel1.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          String str = paramParcel1.readString();
          DfuConfig localDfuConfig;
          // A zero flag gives start a null config rather than a default one.
          if (paramParcel1.readInt() != 0) {
            localDfuConfig = DfuConfig.CREATOR.createFromParcel(paramParcel1);
          } else {
            localDfuConfig = null;
          }
          boolean bool4 = start(str, localDfuConfig);
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool4 ? 1 : 0);
          return bool3;
        }
      }
      paramParcel2.writeString("com.realsil.sdk.dfu.IRealsilDfu");
      return bool3;
    }
    
    public static class RemoteDfuProxy
      implements RemoteDfu
    {
      /**
       * The binder of the remote stub. All calls are synchronous, with flags 0, and block until
       * that side replies.
       */
      public IBinder remote;
      
      public RemoteDfuProxy(IBinder paramIBinder)
      {
        this.remote = paramIBinder;
      }
      
      @Override
      public boolean abort()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          this.remote.transact(3, localParcel1, localParcel2, 0);
          // This rethrows an exception that the remote side wrote with writeNoException's
          // counterpart, before the result is read.
          localParcel2.readException();
          return localParcel2.readInt() != 0;
        }
        finally
        {
          // The parcels come from a pool, so they are recycled even when the call throws.
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public boolean activeImage(boolean paramBoolean)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          this.remote.transact(2, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return localParcel2.readInt() != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public boolean addCallback(String paramString, RemoteDfuCallback paramRemoteDfuCallback)
        throws RemoteException
      {
        Parcel localParcel2 = Parcel.obtain();
        Parcel localParcel1 = Parcel.obtain();
        try
        {
          boolean bool;
          localParcel2.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          localParcel2.writeString(paramString);
          IBinder localIBinder;
          if (paramRemoteDfuCallback != null) {
            localIBinder = paramRemoteDfuCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel2.writeStrongBinder(localIBinder);
          this.remote.transact(6, localParcel2, localParcel1, 0);
          localParcel1.readException();
          // Any nonzero int from the stub means true, matching the stub's 1 for true and 0 for
          // false.
          if (localParcel1.readInt() != 0) {
            bool = true;
          } else {
            bool = false;
          }
          return bool;
        }
        finally
        {
          localParcel1.recycle();
          localParcel2.recycle();
        }
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      @Override
      public int getCurrentOtaState()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          this.remote.transact(4, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return localParcel2.readInt();
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public Throughput getThroughput()
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          this.remote.transact(5, localParcel1, localParcel2, 0);
          localParcel2.readException();
          if (localParcel2.readInt() != 0) {
            return Throughput.CREATOR.createFromParcel(localParcel2);
          }
          return null;
        }
        catch (RemoteException localRemoteException)
        {
          // the interface method declares no RemoteException
          return null;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void removeCallback(String paramString, RemoteDfuCallback paramRemoteDfuCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          localParcel1.writeString(paramString);
          // A null callback is sent as a null binder, and the stub's asInterface turns it back
          // into null.
          localParcel1.writeStrongBinder(paramRemoteDfuCallback != null ? paramRemoteDfuCallback.asBinder() : null);
          this.remote.transact(7, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public boolean start(String paramString, DfuConfig paramDfuConfig)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          localParcel1.writeString(paramString);
          if (paramDfuConfig != null) {
            localParcel1.writeInt(1);
            paramDfuConfig.writeToParcel(localParcel1, 0);
          } else {
            localParcel1.writeInt(0);
          }
          this.remote.transact(1, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return localParcel2.readInt() != 0;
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
