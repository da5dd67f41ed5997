/*
 * Holds one reply as Gson reads it from JSON, keyed by the SerializedName values.
 * toReplyReviewInfoModel turns it into a ReplyReviewInfoModel, copying each field and adding an
 * index supplied by the caller.
 */
package com.melnevex.shared.models.review.reply

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel

data class ReplyReviewResponseModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("replierId")
    val replierId: Int,
    @SerializedName("replierName")
    val replierName: String,
    @SerializedName("replierImageUrl")
    val replierImageUrl: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel?,
    @SerializedName("isMemberDeleted")
    val isMemberDeleted: Boolean,
) {
    /**
     * The arguments are positional, so their order must match ReplyReviewInfoModel's constructor,
     * with index placed last.
     */
    fun toReplyReviewInfoModel(index: Int): ReplyReviewInfoModel {
        return ReplyReviewInfoModel(
            id,
            replierId,
            replierName,
            replierImageUrl,
            message,
            createdAt,
            updatedAt,
            profileAssets?.let { ReviewProfileAssetsModel(
                it.profileFrameUrl,
                it.profileBadgeUrl
            ) },
            isMemberDeleted,
            index
        )
    }
}
