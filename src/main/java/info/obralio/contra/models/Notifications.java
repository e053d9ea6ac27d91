/*
 * Notification record with five fields that can be passed through an Android Parcel. writeToParcel
 * writes emnId, emnFrom, emnTo, emnMessage and emnCrDt in that order. The Parcel constructor reads
 * them back in the same order. The CREATOR field is the factory the platform calls to rebuild
 * instances or arrays, and it delegates to that constructor. Changing the order in one method
 * without the other would shift every field by one slot.
 */
package info.obralio.contra.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Notifications implements Parcelable {
    /**
     * Parcelable requires a public static field named CREATOR. The null argument only selects the
     * public constructor of the nested class.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private String emnCrDt;
    private String emnFrom;
    private Integer emnId;
    private String emnMessage;
    private String emnTo;

    public Notifications() {
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeValue is used instead of writeInt so that a null emnId survives the round trip.
        parcel.writeValue(emnId);
        parcel.writeString(emnFrom);
        parcel.writeString(emnTo);
        parcel.writeString(emnMessage);
        parcel.writeString(emnCrDt);
    }

    public Notifications(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // readValue returns whatever was written with writeValue. Anything that is not an Integer,
        // null included, leaves emnId null.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        emnId = readValue instanceof Integer ? (Integer) readValue : null;
        emnFrom = parcel.readString();
        emnTo = parcel.readString();
        emnMessage = parcel.readString();
        emnCrDt = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<Notifications> {

        public Notifications createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Notifications(parcel);
        }

        public Notifications[] newArray(int size) {
            return new Notifications[size];
        }

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public final String getEmnCrDt() {
        return emnCrDt;
    }

    public final String getEmnFrom() {
        return emnFrom;
    }

    public final Integer getEmnId() {
        return emnId;
    }

    public final String getEmnMessage() {
        return emnMessage;
    }

    public final String getEmnTo() {
        return emnTo;
    }

    public final void setEmnCrDt(String emnCrDt) {
        this.emnCrDt = emnCrDt;
    }

    public final void setEmnFrom(String emnFrom) {
        this.emnFrom = emnFrom;
    }

    public final void setEmnId(Integer emnId) {
        this.emnId = emnId;
    }

    public final void setEmnMessage(String emnMessage) {
        this.emnMessage = emnMessage;
    }

    public final void setEmnTo(String emnTo) {
        this.emnTo = emnTo;
    }
}
