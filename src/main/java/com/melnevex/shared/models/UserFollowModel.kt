/*
 * Gson-mapped record of a followed user; the image URL is read from either imageUrl or
 * imageCoverUrl JSON keys, and profileAssets may be absent.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class UserFollowModel(
    @SerializedName("id") val id: Int,
    @SerializedName("displayName") val displayName: String,
    @SerializedName("imageUrl", alternate = ["imageCoverUrl"]) val imageUrl: String,
    @field:SerializedName("profileAssets") var profileAssets: ProfileAssetsModel? = null,
    @SerializedName("isGoldMedalWriter") val isGoldMedalWriter: Boolean
)
