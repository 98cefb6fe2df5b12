/*
 * Parcelable theme choice holding a name, an enabled flag and two zero-based codes, mode and
 * style. The constructor converts raw mode and style values into those codes. writeToParcel writes
 * the four values as numbered fields 1 to 4 between a begin and end marker.
 */
package app.theme2;

import android.os.Parcel;
import android.os.Parcelable;

import D3.ParcelCreatorFactory;

import P2.AbstractParcelable;

import app.util.EnumMapper;
import app.util.ThemeHelpers;

import e4.ParcelWriter;

public final class ThemeSelection extends AbstractParcelable {
    public static final Parcelable.Creator<ThemeSelection> CREATOR = new ParcelCreatorFactory(6);
    public final boolean enabled;
    public final String name;
    public final int mode;
    public final int style;

    public ThemeSelection(String name, int modeValue, int styleValue, boolean enabled) {
        this.enabled = enabled;
        this.name = name;
        // Mode values 0 to 5 pass through unchanged, for example 3 becomes flag 4 and then 3
        // again; any other value, such as 9 or -1, becomes 0.
        this.mode = ThemeHelpers.toFlagValue(modeValue) - 1;
        this.style = EnumMapper.fromInt(styleValue) - 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // endObject must receive the position returned here, so every field write has to happen
        // between these two calls.
        int headerStart = ParcelWriter.beginObject(20293, parcel);

        ParcelWriter.writeHeader(parcel, 1, 4);
        // The boolean is stored as the int 1 or 0, each int field following a header that names
        // its field number.
        parcel.writeInt(this.enabled ? 1 : 0);

        ParcelWriter.writeString(parcel, 2, this.name);

        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.mode);

        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.style);

        ParcelWriter.endObject(headerStart, parcel);
    }
}
