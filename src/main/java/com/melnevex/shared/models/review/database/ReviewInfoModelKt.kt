/*
 * Converts an EBookRecommendInfo into a ReviewInfoModel, copying its name, description, rating,
 * image, update time and deletion flag while leaving id, tags and memberId at their defaults.
 */
@file:JvmName("ReviewInfoModelKt")

package com.melnevex.shared.models.review.database

import com.melnevex.shared.models.EBookRecommendInfo
import com.melnevex.shared.models.ProfileAssetsModel

fun EBookRecommendInfo.toReviewInfoModel(
    profileAssets: ProfileAssetsModel? = null
): ReviewInfoModel {
    // The receiver's own assets win, and the argument's URLs are used only when those are null, so
    // profileAssets is never null in the result.
    return ReviewInfoModel(
        name = name,
        description = description,
        rating = rating,
        imageUrl = imageUrl,
        updatedAt = updateAt,
        profileAssets = this.profileAssets?.let {
            ReviewProfileAssetsModel(
                it.profileFrameUrl,
                it.profileBadgeUrl
            )
        } ?: ReviewProfileAssetsModel(profileAssets?.profileFrameUrl, profileAssets?.profileBadgeUrl),
        isMemberDeleted = isMemberDeleted
    )
}
