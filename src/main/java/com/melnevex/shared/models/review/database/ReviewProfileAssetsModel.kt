/*
 * Holds a profile frame URL and a badge URL, either of which may be null, and parcels them as two
 * strings in that order. ReviewInfoModel embeds it in its Room row and writes it inside its own
 * parcel.
 */
package com.melnevex.shared.models.review.database

import android.os.Parcel
import android.os.Parcelable

data class ReviewProfileAssetsModel(
        var profileFrameUrl: String? = null,
        var profileBadgeUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileFrameUrl)
        parcel.writeString(profileBadgeUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReviewProfileAssetsModel> {
        override fun createFromParcel(parcel: Parcel): ReviewProfileAssetsModel {
            // Reads the frame URL and then the badge URL, matching writeToParcel, and readString
            // returns null for a string written as null.
            return ReviewProfileAssetsModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReviewProfileAssetsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewProfileAssetsModel> = Creator()
    }
}
