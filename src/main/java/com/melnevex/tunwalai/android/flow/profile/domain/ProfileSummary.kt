/*
 * Pairs a StatsKey with an optional TunlistItemStat and a clickable flag, and parcels them by
 * hand. The key goes through its own writeToParcel, the stat through writeParcelable, and the flag
 * as an int. CREATOR reads them back in that same order.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.model.tunlist.TunlistItemStat

@StabilityInferred(parameters = 0)
data class ProfileSummary(
    val key: StatsKey,
    val summary: TunlistItemStat?,
    val isClickable: Boolean = true
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        key.writeToParcel(dest, flags)
        // writeParcelable records the class name or a null marker, so a null summary round-trips,
        // and the reader needs a class loader to rebuild it.
        dest.writeParcelable(summary, flags)
        // The flag is stored as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (isClickable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSummary> = object: Parcelable.Creator<ProfileSummary> {
            override fun createFromParcel(parcel: Parcel): ProfileSummary {
                return ProfileSummary(
                    key = StatsKey.CREATOR.createFromParcel(parcel),
                    summary = parcel.readParcelable(ProfileSummary::class.java.classLoader),
                    isClickable = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ProfileSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
