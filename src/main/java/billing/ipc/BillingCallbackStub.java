/*
 * Receives incoming binder transactions for the callback interface and unpacks their arguments.
 * onTransact checks the interface token for user codes, reads each code's parcelables in order
 * through ParcelReader and then requires the parcel to be fully read. Only code 8 acts on what it
 * reads: it treats this stub as a ConnectionHandler and posts a HandlerTask carrying the
 * BillingResponse to that handler. Unknown codes return false, and handled codes write an empty
 * reply that carries no exception.
 */
package billing.ipc;

import connection.ConnectionHandler;

import results.CallbackResult;

import binder.ParcelReader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.HandlerTask;

public abstract class BillingCallbackStub extends Binder implements BillingCallback, IInterface {
  
  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above the last user call code are system transactions handled by Binder.
    if (code > 16777215) {
      // A system code that Binder does not handle falls through into the switch and reaches
      // default, which returns false.
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // enforceInterface throws SecurityException when the caller's interface token differs from
      // this descriptor.
      data.enforceInterface(getInterfaceDescriptor());
    } switch (code) {
      case 3:
        // Arguments must be read in the order the caller wrote them; here the CallbackResult comes
        // before the ActivityResult.
        CallbackResult billingResult = (CallbackResult)ParcelReader.readNullable(data, CallbackResult.CREATOR);
        ActivityResult activityResult = (ActivityResult)ParcelReader.readNullable(data, ActivityResult.CREATOR);
        ParcelReader.enforceFullyRead(data);
        break;
      case 4:
        Status status = (Status)ParcelReader.readNullable(data, Status.CREATOR);
        ParcelReader.enforceFullyRead(data);
        break;
      case 6:
        Status resultStatus = (Status)ParcelReader.readNullable(data, Status.CREATOR);
        ParcelReader.enforceFullyRead(data);
        break;
      case 7:
        Status signInStatus = (Status)ParcelReader.readNullable(data, Status.CREATOR);
        GoogleSignInAccount account = (GoogleSignInAccount)ParcelReader.readNullable(data, GoogleSignInAccount.CREATOR);
        ParcelReader.enforceFullyRead(data);
        break;
       case 8:
         BillingResponse response = (BillingResponse)ParcelReader.readNullable(data, BillingResponse.CREATOR);
         ParcelReader.enforceFullyRead(data);
         // The cast makes this case work only when the stub instance is a ConnectionHandler; for
         // any other subclass it throws ClassCastException.
         ConnectionHandler cb = (ConnectionHandler) this; 
         HandlerTask task = new HandlerTask(9, cb, response, false);
         // Posting hands the task to the handler's thread, so this binder call can return before
         // the response is handled.
         cb.handler.post(task);
         break;
       case 9:
         PurchaseHistory purchaseHistory = (PurchaseHistory)ParcelReader.readNullable(data, PurchaseHistory.CREATOR);
         ParcelReader.enforceFullyRead(data);
         break;
         default:
        return false;
    }
    reply.writeNoException();
    return true;
  }
}
