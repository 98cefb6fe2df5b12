/*
 * A parcelable pair of an enabled flag and a binder, laid out like AppEventParcel without the
 * listener: field 1 holds the flag as a four-byte int and field 2 holds the binder.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.O_2;

import parcel.AbstractParcelable;

import support.ParcelWriter;

public final class ParcelableToken extends AbstractParcelable {
  public final boolean enabled;
  public final IBinder binder;

  public ParcelableToken(boolean enabled, IBinder binder) {
    this.enabled = enabled;
    this.binder = binder;
  }

  public static final Parcelable.Creator<ParcelableToken> CREATOR = new O_2(26);
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The start value must be passed to endBlock once both fields are written.
    int start = ParcelWriter.beginBlock(20293, dest);
    ParcelWriter.writeHeader(dest, 1, 4);
    dest.writeInt(enabled ? 1 : 0);
    ParcelWriter.writeBinder(dest, 2, binder);
    ParcelWriter.endBlock(start, dest);
  }
}
