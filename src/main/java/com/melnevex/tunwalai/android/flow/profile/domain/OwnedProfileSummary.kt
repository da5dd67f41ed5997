/*
 * Holds four Long counters for a profile and makes them Parcelable by hand, so they can travel
 * inside a Bundle or Intent. writeToParcel writes coin, key, star and tip in that order, and
 * CREATOR reads them back in the same order. A parcel carries no field names, so both sides must
 * stay in step.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class OwnedProfileSummary(
    val coin: Long,
    val key: Long,
    val star: Long,
    val tip: Long
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.coin)
        dest.writeLong(this.key)
        dest.writeLong(this.star)
        dest.writeLong(this.tip)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OwnedProfileSummary> = object: Parcelable.Creator<OwnedProfileSummary> {
            // Reads exactly four longs, so a caller reading further data from the same parcel,
            // such as ProfileDataSummary's creator, continues at the right position.
            override fun createFromParcel(parcel: Parcel): OwnedProfileSummary {
                return OwnedProfileSummary(
                    coin = parcel.readLong(),
                    key = parcel.readLong(),
                    star = parcel.readLong(),
                    tip = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<OwnedProfileSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
