/*
 * Receiving side of the ad-loader binder interface. The constructor registers the interface
 * descriptor, and Q3 maps each incoming transaction code to one AdLoader method. It reads that
 * method's arguments from the request parcel and writes its result into the reply. Codes 1 to 5
 * are handled; any other code returns false without touching the reply.
 */
package app.data;

import android.os.Parcel;

import com.google.android.gms.internal.ads.X3_2;
import com.google.android.gms.internal.ads.Y3_2;

public abstract class AdLoaderStub extends X3_2 implements AdLoader {


    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean Q3(int i, Parcel parcel, Parcel reply) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    boolean loading = isLoading();
                    reply.writeNoException();
                    ClassLoader classLoader = Y3_2.a;
                    reply.writeInt(loading ? 1 : 0);
                    return true;
                }
                if (i == 4) {
                    String loaderInfo = getLoaderInfo();
                    reply.writeNoException();
                    reply.writeString(loaderInfo);
                    return true;
                }
                if (i != 5) {
                    return false;
                }
                AdRequestParcel adRequestParcel = (AdRequestParcel) Y3_2.a(parcel, AdRequestParcel.CREATOR);
                // The count sits after the request in the parcel, so it has to be read after the
                // request and in this order.
                int count = parcel.readInt();
                Y3_2.b(parcel);
                loadAds(adRequestParcel, count);
                reply.writeNoException();
                return true;
            }
            String adapterName = getAdapterName();
            reply.writeNoException();
            reply.writeString(adapterName);
            return true;
        }
        AdRequestParcel adRequestParcel = (AdRequestParcel) Y3_2.a(parcel, AdRequestParcel.CREATOR);
        Y3_2.b(parcel);
        loadAd(adRequestParcel);
        reply.writeNoException();
        return true;
    }
}
