/*
 * Packs an enabled flag, an optional app-event listener and a second binder into a parcel block.
 * The constructor turns a raw listener binder into a callback, and writeToParcel writes the flag
 * as field 1 (a four-byte int) and the two binders as fields 2 and 3.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.O_2;

import client.AppEventCallback;
import client.AppEventCallbackProxy;

import parcel.AbstractParcelable;

import support.ParcelWriter;

public final class AppEventParcel extends AbstractParcelable {
  public final boolean enabled;
  public final AppEventCallback listener;
  public final IBinder binder;

  public AppEventParcel(boolean enabled, IBinder rawBinderListener, IBinder binder) {
    this.enabled = enabled;
    AppEventCallback callback;
    if (rawBinderListener != null) {
      IInterface local = rawBinderListener.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
      // A binder in the same process returns its local interface, which is used directly when it
      // is already an AppEventCallback; any other binder is wrapped in AppEventCallbackProxy.
      callback = local instanceof AppEventCallback ? (AppEventCallback) local : new AppEventCallbackProxy(rawBinderListener);
    } else {
      callback = null;
    }
    this.listener = callback;
    this.binder = binder;
  }

  public static final Parcelable.Creator<AppEventParcel> CREATOR = new O_2(27);
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The start value returned here must be handed to endBlock after the last field is written.
    int start = ParcelWriter.beginBlock(20293, dest);
    ParcelWriter.writeHeader(dest, 1, 4);
    dest.writeInt(enabled ? 1 : 0);
    // A null listener writes a null binder instead of calling asBinder on null.
    ParcelWriter.writeBinder(dest, 2, listener == null ? null : listener.asBinder());
    ParcelWriter.writeBinder(dest, 3, binder);
    ParcelWriter.endBlock(start, dest);
  }
}
