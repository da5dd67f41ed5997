/*
 * Describes a price tier by id, price and optional per-store bundle strings, and can be passed
 * through a Parcel.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class PriceTierInfo(
    val id: Long,
    val price: Double,
    val androidBundle: String?,
    val iosBundle: String?
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: long, double, then two nullable strings.
     * FlashSaleInfoResponse reads these fields inline after its own.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeDouble(price)
        // Null bundle strings are written as they are and read back as null.
        dest.writeString(androidBundle)
        dest.writeString(iosBundle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceTierInfo> {
            override fun createFromParcel(parcel: Parcel) = PriceTierInfo(parcel)
            override fun newArray(size: Int): Array<PriceTierInfo?> = arrayOfNulls(size)
        }
    }
}
