/*
 * Holds a flash sale's start time as text, its length in days and its promoted price tier, and
 * works out when the sale ends. The start string is parsed again on every read of
 * startLocalDateTime, so each isExpired call reparses it. The Parcel constructor and writeToParcel
 * must keep the same field order: the string, the int, then the tier's own fields written inline.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Keep
class FlashSaleInfoResponse(
    @SerializedName(value = "startDateTime", alternate = ["startDate"])
    val startDateTime: String,
    @SerializedName("durationDay")
    val durationDay: Int,
    @SerializedName("promotionPriceTier")
    val promotionPriceTier: PriceTierInfo
) : Parcelable {

    val startLocalDateTime: LocalDateTime
        get() {
            val formatter = DateTimeFormatter.ISO_DATE_TIME
            // Throws DateTimeParseException for text that is not ISO date-time; an offset such as
            // +07:00 is accepted but dropped, not converted.
            return LocalDateTime.parse(startDateTime, formatter)
        }

    val flashSaleExpired: LocalDateTime
        get() = startLocalDateTime.plusDays(durationDay.toLong())

    fun isExpired(): Boolean {
        val timeNow = LocalDateTime.now()
        // Compares against the device's local clock with no zone, and the exact end moment still
        // counts as not expired.
        return timeNow.isAfter(flashSaleExpired)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        PriceTierInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startDateTime)
        dest.writeInt(durationDay)
        promotionPriceTier.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlashSaleInfoResponse> {
            override fun createFromParcel(parcel: Parcel) = FlashSaleInfoResponse(parcel)
            override fun newArray(size: Int): Array<FlashSaleInfoResponse?> = arrayOfNulls(size)
        }
    }
}
