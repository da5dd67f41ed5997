/*
 * Carries seven counters from JSON, each defaulting to 0, and passes them between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same order
 * as the constructor parameters, because the values are plain ints with no keys.
 * TunlistStatProfileModel embeds several of these and relies on each one taking exactly seven
 * ints.
 */
package com.melnevex.tunwalai.android.model.tunlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TunlistItemStat(
    @SerializedName("total")
    val total: Int = 0,

    @SerializedName("storyCount")
    val storyCount: Int = 0,

    @SerializedName("tunlistCount")
    val tunlistCount: Int = 0,

    @SerializedName("profileCount")
    val profileCount: Int = 0,

    @SerializedName("ebookCount")
    private val ebookCount: Int = 0,

    @SerializedName("comicCount")
    val comicCount: Int = 0,

    @SerializedName("tipCount")
    private val tipCount: Int = 0
) : Parcelable {

    /**
     * Writes the two private counters too, so they survive parceling even though callers cannot
     * read them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(storyCount)
        parcel.writeInt(tunlistCount)
        parcel.writeInt(profileCount)
        parcel.writeInt(ebookCount)
        parcel.writeInt(comicCount)
        parcel.writeInt(tipCount)
    }

    /**
     * Zero: the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Includes the private ebookCount and tipCount, so two stats that differ only there are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TunlistItemStat) return false

        if (total != other.total) return false
        if (storyCount != other.storyCount) return false
        if (tunlistCount != other.tunlistCount) return false
        if (profileCount != other.profileCount) return false
        if (ebookCount != other.ebookCount) return false
        if (comicCount != other.comicCount) return false
        if (tipCount != other.tipCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total.hashCode()
        result = 31 * result + storyCount.hashCode()
        result = 31 * result + tunlistCount.hashCode()
        result = 31 * result + profileCount.hashCode()
        result = 31 * result + ebookCount.hashCode()
        result = 31 * result + comicCount.hashCode()
        result = 31 * result + tipCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "TunlistItemStat(total=$total, storyCount=$storyCount, tunlistCount=$tunlistCount, profileCount=$profileCount, ebookCount=$ebookCount, comicCount=$comicCount, tipCount=$tipCount)"
    }

    companion object CREATOR : Parcelable.Creator<TunlistItemStat> {
        /**
         * Reads the seven ints by position; writing total=5, storyCount=2 and zeros elsewhere
         * restores total=5, storyCount=2 only because the read and write orders match.
         */
        override fun createFromParcel(parcel: Parcel): TunlistItemStat {
            return TunlistItemStat(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<TunlistItemStat?> {
            return arrayOfNulls(size)
        }
    }
}
