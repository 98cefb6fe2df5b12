/*
 * Carries a request code, a result code and an Intent across a binder call as a parcelable;
 * BillingCallbackStub reads it with this CREATOR for transaction code 3, next to a CallbackResult.
 */
package billing.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.ParcelableCreator;

import parcelutil.ParcelWriter;

import parcelbase.AbstractParcelable;

public final class ActivityResult extends AbstractParcelable {
  
  public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelableCreator(15);
  public final int requestCode;
  public final int resultCode;
  public final Intent data;

  public ActivityResult(int requestCode, int resultCode, Intent intent) {
      this.requestCode = requestCode;
      this.resultCode = resultCode;
      this.data = intent;
    }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginHeader returns the start position that finishHeader needs to close the block, so every
    // field write must sit between these two calls.
    int headerStart = ParcelWriter.beginHeader(20293, parcel);
    // Each int field is written after a header that gives its field number; the reading side
    // matches fields by these numbers.
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(this.requestCode);
    ParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(this.resultCode);
    ParcelWriter.writeParcelable(parcel, 3, this.data, flags);
    ParcelWriter.finishHeader(headerStart, parcel);
  }
}
