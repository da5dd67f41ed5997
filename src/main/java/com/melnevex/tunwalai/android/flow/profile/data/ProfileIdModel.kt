/*
 * Parcelable pair of melnevexId and memberId that can be passed in bundles. Because it is a plain
 * class, equals, hashCode and toString are written by hand over both fields.
 */
package com.melnevex.tunwalai.android.flow.profile.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ProfileIdModel(
        val melnevexId: String,
        val memberId: String
) : Parcelable {

    /**
     * Two instances are equal and hash alike only when both melnevexId and memberId match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileIdModel) return false

        if (melnevexId != other.melnevexId) return false
        if (memberId != other.memberId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = melnevexId.hashCode()
        // The factor 31 makes field order matter, so swapping the two ids usually changes the
        // hash.
        result = 31 * result + memberId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileIdModel(melnevexId=$melnevexId, memberId=$memberId)"
    }


}
