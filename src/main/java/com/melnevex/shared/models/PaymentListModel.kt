/*
 * Carries one payment option, with optional light and dark images, colour, top-up type and VIP
 * scale, and makes it Parcelable. Nullable strings are written directly, but the nullable enum and
 * float each get an int flag first, 0 for null and 1 for present. createFromParcel must read the
 * fields in exactly the order they were written.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

import com.melnevex.shared.models.enums.TopupType

data class PaymentListModel(
    val appCode: String?,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val darkModeImageUrl: String?,
    val method: String,
    val hexColor: String?,
    val type: TopupType? = null,
    val vipScale: Float?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appCode)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeString(darkModeImageUrl)
        parcel.writeString(method)
        parcel.writeString(hexColor)
        // The enum is written as its name, so a name that TopupType no longer has makes valueOf
        // throw on read.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        if (vipScale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vipScale)
        }
    }

    class Creator : Parcelable.Creator<PaymentListModel> {
        /**
         * title and method are non-null, so !! fails if the parcel holds null for them. For
         * example, when type is null the writer puts only 0, and the reader then moves straight on
         * to the vipScale flag.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentListModel(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else TopupType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readFloat()
        )

        override fun newArray(size: Int): Array<PaymentListModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentListModel> = Creator()
    }

}
