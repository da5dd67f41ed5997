/*
 * Gson model of one rating owner's status entry: text, image, spoil flag, tag IDs, raw timestamp
 * strings, like and reply counts, and nested profile assets.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null in Kotlin; timestamps stay unparsed strings, and tags hold only integer
 * IDs.
 */
data class RatingOwnerStatusInfoModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("memberId")
    val memberId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("imageUrl")
    val imageUrl: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("isSpoil")
    val isSpoil: Boolean,

    @SerializedName("tags")
    val tags: List<Int>,

    @SerializedName("updatedAt")
    val updatedAt: String,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("likeCount")
    val likeCount: Int,

    @SerializedName("replyCount")
    val replyCount: Int,

    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel

)
