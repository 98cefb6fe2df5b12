/*
 * Forwards loadAd across a binder: the request is put into a parcel from obtainParcel and passed
 * to transactVoid as transaction code 1, the code the stub's Q3 routes to loadAd.
 */
package app.data;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.Y3_2;

import binder.BinderProxyBase;

public final class AdLoaderProxy extends BinderProxyBase implements AdLoader {


    @Override
    public final void loadAd(AdRequestParcel adRequestParcel) {
        Parcel data = obtainParcel();
        Y3_2.c(data, adRequestParcel);
        transactVoid(1, data);
    }

    public AdLoaderProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
