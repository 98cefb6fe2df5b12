/*
 * Parcelable carrier for ad response details: a type code, class name, label, an optional nested
 * parcel of the same type and an optional binder. It converts into AdapterResponseInfo or
 * ResponseInfo values, carrying the nested parcel over one level deep. writeToParcel writes the
 * five fields as numbered entries between one object header's begin and finish calls.
 */
package app.data;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.AbstractParcelable;

import adinfo.AdapterResponseInfo;
import parcelwriter.ParcelWriter;
import adresponse.ResponseInfo;
import adresponse.ResponseInfoHolder;

public final class ResponseInfoParcel extends AbstractParcelable {

    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new ResponseInfoCreator(3);
    public final int typeCode;
    public final String className;
    public final String label;
    public ResponseInfoParcel adapterInfo;
    public IBinder binder;

    public ResponseInfoParcel(int typeCode, String className, String label, ResponseInfoParcel adapterInfo, IBinder binder) {
        this.typeCode = typeCode;
        this.className = className;
        this.label = label;
        this.adapterInfo = adapterInfo;
        this.binder = binder;
    }

    /**
     * Only one level of nesting survives: the nested parcel's own adapterInfo is ignored and its
     * converted info gets null as its child.
     */
    public final AdapterResponseInfo toAdapterResponseInfo() {
        ResponseInfoParcel responseInfoParcel = this.adapterInfo;
        AdapterResponseInfo adapterResponseInfo = null;
        if (responseInfoParcel != null) {
            adapterResponseInfo = new AdapterResponseInfo(
                    responseInfoParcel.typeCode, responseInfoParcel.className, responseInfoParcel.label, null);
        }
        return new AdapterResponseInfo(typeCode, className, label, adapterResponseInfo);
    }

    public final ResponseInfo toResponseInfo() {
        AdapterResponseInfo adapterResponseInfo;
        ResponseInfoParcel responseInfoParcel = this.adapterInfo;
        if (responseInfoParcel == null) {
            adapterResponseInfo = null;
        } else {
            adapterResponseInfo = new AdapterResponseInfo(
                    responseInfoParcel.typeCode, responseInfoParcel.className, responseInfoParcel.label, null);
        }


        // With no binder, proxy stays null and the ResponseInfo gets a null holder instead of a
        // holder around nothing.
        IBinder iBinder = this.binder;
        IResponseInfo proxy = null;
        if (iBinder != null) {
            String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IResponseInfo";

            // queryLocalInterface returns the object itself when it lives in this process;
            // otherwise the binder is remote and is wrapped in a ResponseInfoProxy for calls
            // across processes.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface instanceof IResponseInfo) {
                proxy = (IResponseInfo) queryLocalInterface;
            } else {

                proxy = new ResponseInfoProxy(iBinder);
            }
        }
        return new ResponseInfo(this.typeCode, this.className, this.label, adapterResponseInfo, proxy != null ? new ResponseInfoHolder(proxy) : null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is handed to finishObjectHeader, so every field write has to
        // sit between these two calls.
        int start = ParcelWriter.beginObjectHeader(20293, parcel);
        // The int field has no writer helper here, so its header is written by hand with size 4,
        // the byte count of the writeInt that follows.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.typeCode);
        ParcelWriter.writeString(parcel, 2, this.className);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.writeParcelable(parcel, 4, this.adapterInfo, i);
        ParcelWriter.writeIBinder(parcel, 5, this.binder);
        ParcelWriter.finishObjectHeader(start, parcel);
    }
}
