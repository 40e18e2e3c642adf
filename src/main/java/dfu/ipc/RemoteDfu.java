/*
 * Defines a Binder IPC contract for a remote service, with both ends of the channel. Callers
 * obtain a RemoteDfu through asInterface, which returns the local object when it lives in the same
 * process and a RemoteDfuProxy otherwise. The proxy packs each call into a Parcel: the interface
 * token, then the arguments, sent under a fixed transaction code. RemoteDfuStub.onTransact checks
 * the token, reads the same fields in the same order, calls the abstract method, and writes an
 * exception header followed by any result. Booleans travel as ints and nullable parcelables carry
 * a presence flag, so the proxy and the stub must change together.
 */
package dfu.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.Throughput;

/**
 * Every method except getThroughput declares RemoteException, so a proxy can surface transport
 * failures and exceptions raised by the remote implementation.
 */
public abstract interface RemoteDfu
  extends IInterface
{
  public abstract boolean abort()
    throws RemoteException;
  
  public abstract boolean activeImage(boolean paramBoolean)
    throws RemoteException;
  
  public abstract boolean addCallback(String paramString, RemoteDfuCallback callback)
    throws RemoteException;
  
  public abstract int getCurrentOtaState()
    throws RemoteException;
  
  public abstract Throughput getThroughput();
  
  public abstract void removeCallback(String paramString, RemoteDfuCallback callback)
    throws RemoteException;
  
  public abstract boolean start(String paramString, DfuConfig dfuConfig)
    throws RemoteException;
  
  /**
   * Server-side base class: a concrete subclass implements the RemoteDfu methods, and onTransact
   * dispatches incoming transactions to them.
   */
  public static abstract class RemoteDfuStub
    extends Binder
    implements RemoteDfu
  {
    public RemoteDfuStub()
    {
      // Registering the descriptor lets queryLocalInterface in asInterface hand back this object
      // directly to callers in the same process.
      attachInterface(this, "com.realsil.sdk.dfu.IRealsilDfu");
    }
    
    /**
     * Returns null for a null binder, the registered local object when the binder is in this
     * process, and otherwise a new proxy that forwards every call across processes.
     */
    public static RemoteDfu asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localIInterface = binder.queryLocalInterface("com.realsil.sdk.dfu.IRealsilDfu");
      // The instanceof check keeps an unrelated local interface registered under the same
      // descriptor from being cast to RemoteDfu.
      if ((localIInterface != null) && ((localIInterface instanceof RemoteDfu))) {
        return (RemoteDfu)localIInterface;
      }
      return new RemoteDfuProxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Codes 1 to 7 must match those the proxy passes to transact: 1 start, 2 activeImage, 3 abort,
     * 4 getCurrentOtaState, 5 getThroughput, 6 addCallback, 7 removeCallback. Returning true tells
     * Binder the call was handled.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean handled = true;
      boolean result;
      // INTERFACE_TRANSACTION is the Binder interface-query code. The reply to it is only the descriptor
      // string, with no exception header.
      if (code != IBinder.INTERFACE_TRANSACTION)
      {
        switch (code)
        {
        default: 
          // Codes outside 1 to 7 go to Binder's own handling instead of being treated here.
          return super.onTransact(code, data, reply, flags);
        case 7: 
          // enforceInterface throws if the caller's interface token differs from this descriptor,
          // so a mismatched client fails before any argument is read.
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          // The callback arrives as a raw binder and is wrapped by the callback's asInterface, so
          // a null binder yields a null callback.
          removeCallback(data.readString(), RemoteDfuCallback.CallbackStub.asInterface(data.readStrongBinder()));
          // Even a void call writes the no-exception header, because the proxy always calls
          // readException.
          reply.writeNoException();
          return handled;
        case 6: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          result = addCallback(data.readString(), RemoteDfuCallback.CallbackStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          return handled;
        case 5: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          Throughput throughput = getThroughput();
          reply.writeNoException();
          // A null result is sent as a single 0; otherwise a 1 precedes the object's fields, which
          // is the layout the proxy's getThroughput checks.
          if (throughput != null)
          {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE marks the written object as a return value rather than
            // an argument.
            throughput.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return handled;
          }
          reply.writeInt(0);
          return handled;
        case 4: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          int otaState = getCurrentOtaState();
          reply.writeNoException();
          reply.writeInt(otaState);
          return handled;
        case 3: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          result = abort();
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          return handled;
        case 2: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          result = false;
          // The boolean was sent as an int, so any nonzero value reads as true: 1 gives
          // activeImage(true) and 0 gives activeImage(false).
          if (data.readInt() != 0) {
            result = true;
          }
          result = activeImage(result);
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          return handled;
        case 1: 
          data.enforceInterface("com.realsil.sdk.dfu.IRealsilDfu");
          String str = data.readString();
          DfuConfig dfuConfig;
          // Reads the presence flag written by the proxy's start; 0 means no config follows and
          // start receives null.
          if (data.readInt() != 0) {
            dfuConfig = DfuConfig.CREATOR.createFromParcel(data);
          } else {
            dfuConfig = null;
          }
          boolean started = start(str, dfuConfig);
          reply.writeNoException();
          reply.writeInt(started ? 1 : 0);
          return handled;
        }
      }
      reply.writeString("com.realsil.sdk.dfu.IRealsilDfu");
      return handled;
    }
    
    /**
     * Client-side implementation that holds the remote binder and turns each interface call into
     * one transact with flags 0, so the call blocks until the stub has replied.
     */
    public static class RemoteDfuProxy
      implements RemoteDfu
    {
      /**
       * The binder every call is sent to; asBinder returns it so the proxy itself can be passed on
       * through a Parcel.
       */
      public IBinder remote;
      
      public RemoteDfuProxy(IBinder binder)
      {
        this.remote = binder;
      }
      
      @Override
      public boolean abort()
        throws RemoteException
      {
        // Both parcels come from Android's pool, and the finally block returns them even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          this.remote.transact(3, data, reply, 0);
          // readException rethrows an exception the stub recorded, and otherwise consumes the
          // header so that the next readInt reads the result.
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public boolean activeImage(boolean paramBoolean)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          // Encodes the flag as 1 or 0, which the stub's case 2 turns back into a boolean.
          data.writeInt(paramBoolean ? 1 : 0);
          this.remote.transact(2, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public boolean addCallback(String paramString, RemoteDfuCallback callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          boolean added;
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          data.writeString(paramString);
          IBinder callbackBinder;
          // A null callback is sent as a null binder, which the stub's asInterface turns back into
          // null.
          if (callback != null) {
            callbackBinder = callback.asBinder();
          } else {
            callbackBinder = null;
          }
          data.writeStrongBinder(callbackBinder);
          this.remote.transact(6, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            added = true;
          } else {
            added = false;
          }
          return added;
        }
        finally
        {
          reply.recycle();
          data.recycle();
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
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          this.remote.transact(4, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Unlike the other calls, a transport or remote failure here yields null instead of an
       * exception, which is the same value returned when the reply carries no throughput.
       */
      @Override
      public Throughput getThroughput()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          this.remote.transact(5, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            return Throughput.CREATOR.createFromParcel(reply);
          }
          return null;
        }
        catch (RemoteException e)
        {
          // the interface method declares no RemoteException
          return null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void removeCallback(String paramString, RemoteDfuCallback callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          data.writeString(paramString);
          // The string must be written before the binder, the order in which the stub's case 7
          // reads them.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          this.remote.transact(7, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public boolean start(String paramString, DfuConfig dfuConfig)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.realsil.sdk.dfu.IRealsilDfu");
          data.writeString(paramString);
          // Uses the flag-then-fields layout that the stub's case 1 expects; write flags are 0
          // because this is an argument, not a return value.
          if (dfuConfig != null) {
            data.writeInt(1);
            dfuConfig.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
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
