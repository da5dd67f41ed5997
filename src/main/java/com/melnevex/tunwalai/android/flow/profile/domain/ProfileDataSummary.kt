/*
 * Bundles an optional owned-counters record, a tip count and a list of ProfileSummary entries into
 * one Parcelable. It writes and reads the nested types through their own writeToParcel and
 * CREATOR. The byte layout is therefore one chain: presence flag, OwnedProfileSummary fields, tip
 * count, list size, then each entry.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ProfileDataSummary(
    val ownedData: OwnedProfileSummary?,
    val tipReceivedCount: Int,
    val list: List<ProfileSummary>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 int marks whether owned data follows, and the reader checks it before
        // calling OwnedProfileSummary's creator.
        if (ownedData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ownedData.writeToParcel(dest, flags)
        }
        dest.writeInt(this.tipReceivedCount)
        // The size goes ahead of the entries so the reader knows how many to read, and an empty
        // list writes only 0.
        dest.writeInt(this.list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDataSummary> = object: Parcelable.Creator<ProfileDataSummary> {
            override fun createFromParcel(parcel: Parcel): ProfileDataSummary {
                // Named arguments are evaluated in source order, which matches the write order.
                // For example, a null ownedData with two entries reads flag 0, the tip count, 2,
                // then two ProfileSummary records.
                return ProfileDataSummary(
                    ownedData = parcel.takeIf { it.readInt() != 0 }?.let { OwnedProfileSummary.CREATOR.createFromParcel(it) },
                    tipReceivedCount = parcel.readInt(),
                    list = parcel.readInt().let { count ->
                        ArrayList<ProfileSummary>(count).apply {
                            repeat(count) {
                                this.add(ProfileSummary.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ProfileDataSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
