/*
 * Holds a list of entries and a label as a parcelable; BillingCallbackStub reads it for
 * transaction code 9.
 */
package billing.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.ParcelableCreator;

import parcelutil.ParcelWriter;

import parcelbase.AbstractParcelable;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseHistory extends AbstractParcelable {
  public static final Parcelable.Creator<PurchaseHistory> CREATOR = new ParcelableCreator(16);
  public final List entries;
  public final String label;

  /**
   * The label comes first here but is written second in the parcel, after the list. The list is
   * kept without copying, so later changes to it show in entries and in what gets written.
   */
  public PurchaseHistory(String label, ArrayList entries) {
    this.entries = entries;
    this.label = label;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int headerStart = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.writeList(parcel, 1, this.entries);
    ParcelWriter.writeString(parcel, 2, this.label);
    ParcelWriter.finishHeader(headerStart, parcel);
  }
}
