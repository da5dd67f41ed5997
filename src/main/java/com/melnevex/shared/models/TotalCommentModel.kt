package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The comment count of a user's profile. Serializable, as UserProfileModel is.
 */
class TotalCommentModel : Serializable {
    @SerializedName("totalComment")
    var totalComment: Long = 0
}
