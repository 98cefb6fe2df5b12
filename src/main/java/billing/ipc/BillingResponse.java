/*
 * Bundles a response code with a CallbackResult and ExtraData for transfer over binder.
 * BillingCallbackStub reads it for transaction code 8 and passes it to the connection handler.
 * writeToParcel writes the three fields as numbered entries inside one header block that
 * finishHeader closes.
 */
package billing.ipc;

import extras.ExtraData;

import results.CallbackResult;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.ParcelableCreator;

import parcelutil.ParcelWriter;

import parcelbase.AbstractParcelable;

public final class BillingResponse extends AbstractParcelable {
  
  public static final Parcelable.Creator<BillingResponse> CREATOR = new ParcelableCreator(17);
  public final int responseCode;
  public final CallbackResult billingResult;
  public final ExtraData extra;

  public BillingResponse(int responseCode, CallbackResult billingResult, ExtraData extraData) {
    this.responseCode = responseCode;
    this.billingResult = billingResult;
    this.extra = extraData;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Field numbers 1 to 3 below must match what the reading side expects, so renumbering them
    // changes the wire format.
    int headerStart = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(this.responseCode);
    ParcelWriter.writeParcelable(parcel, 2, this.billingResult, flags);
    ParcelWriter.writeParcelable(parcel, 3, this.extra, flags);
    ParcelWriter.finishHeader(headerStart, parcel);
  }
}
