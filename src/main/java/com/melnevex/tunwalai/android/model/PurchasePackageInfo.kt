/*
 * Holds a package's full price, discount percentage and chapter count, and passes them through a
 * Parcel as three ints. createFromParcel reads them back in the same order that writeToParcel
 * writes them. equals and hashCode compare all three values.
 */
package com.melnevex.tunwalai.android.model

import android.os.Parcel
import android.os.Parcelable

class PurchasePackageInfo(
    val fullPrice: Int,
    val discountPercentage: Int,
    val numOfChapter: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchasePackageInfo> {
            override fun createFromParcel(parcel: Parcel) = PurchasePackageInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
            override fun newArray(size: Int): Array<PurchasePackageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchasePackageInfo) return false

        if (fullPrice != other.fullPrice) return false
        if (discountPercentage != other.discountPercentage) return false
        if (numOfChapter != other.numOfChapter) return false

        return true
    }

    /**
     * Example: fullPrice 100, discountPercentage 10 and numOfChapter 5 give 100*31+10 = 3110, then
     * 3110*31+5 = 96415.
     */
    override fun hashCode(): Int {
        var result = fullPrice
        result = 31 * result + discountPercentage
        result = 31 * result + numOfChapter
        return result
    }

    override fun toString(): String {
        return "PurchasePackageInfo(fullPrice=$fullPrice, discountPercentage=$discountPercentage, numOfChapter=$numOfChapter)"
    }

    /**
     * The write order fullPrice, discountPercentage, numOfChapter must match the read order in
     * createFromParcel, because all three are untagged ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fullPrice)
        dest.writeInt(discountPercentage)
        dest.writeInt(numOfChapter)
    }

}
