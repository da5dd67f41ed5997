/*
 * Describes one video entry read from JSON with Gson. Each @SerializedName key equals its Kotlin
 * property name, so renaming a property in code leaves the JSON key it reads unchanged.
 */
package com.melnevex.shared.models.video

import com.google.gson.annotations.SerializedName

/**
 * Holds an immutable record of nineteen val fields of Int, String or Boolean, with none nullable;
 * the generated equals and copy cover all of them together.
 */
data class VideoItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("linkUrl")
    val linkUrl: String,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("groupDesc")
    val groupDesc: String,
    @SerializedName("privateStatus")
    val privateStatus: Int,
    @SerializedName("isGoldMedalVideo")
    val isGoldMedalVideo: Boolean,
    @SerializedName("isGoldMedalWriter")
    val isGoldMedalWriter: Boolean,
    @SerializedName("isVideoTicket")
    val isVideoTicket: Boolean,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("totalComment")
    val totalComment: Int,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("reviewCount")
    val reviewCount: Int,
    @SerializedName("episodeCount")
    val episodeCount: Int,
    @SerializedName("synopsis")
    val synopsis: String,
    @SerializedName("memberId")
    val memberId: Int
)
