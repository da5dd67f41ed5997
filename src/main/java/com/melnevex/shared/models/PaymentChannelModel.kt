/*
 * Describes a payment channel parsed by Gson, where the JSON key urlPath is stored in imageUrl,
 * and lets it be passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order, and CREATOR exposes the Creator as the
 * static field the platform looks up when rebuilding the object.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentChannelModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("urlPath")
    val imageUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<PaymentChannelModel> {
        /**
         * Reads the four strings in the order writeToParcel wrote them, and each !! throws if that
         * string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): PaymentChannelModel {
            return PaymentChannelModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentChannelModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentChannelModel> = Creator()

        /**
         * Builds the Google Play entry in code under ID_GOOGLE_PLAY, with no JSON involved.
         */
        @JvmStatic
        fun createGooglePlayItem() = PaymentChannelModel(
            id = ID_GOOGLE_PLAY,
            name = "Google Play",
            displayName = "Google Play",
            imageUrl = "googleplay"
        )

        const val ID_GOOGLE_PLAY = "0"
        const val ID_PAY_PLUS = "5"
    }

}
