/*
 * Holds one story entry of a comic category listing as Gson reads it, each property bound to its
 * JSON key by SerializedName, so renaming a property keeps the wire format while changing a key
 * string breaks it.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Every property but exclusiveType lacks a default, so Kotlin callers must pass all of them;
 * exclusiveType is nullable and falls back to NoneExclusive only when it is omitted from a
 * constructor call.
 */
data class ComicCategoryItemModel(
    @SerializedName("coinCount")
    val coinCount: Int,
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("discountAmount")
    val discountAmount: Int,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("groupTitle")
    val groupTitle: String,
    @SerializedName("isChat")
    val isChat: Boolean,
    @SerializedName("isCoin")
    val isCoin: Boolean,
    @SerializedName("isComic")
    val isComic: Boolean,
    @SerializedName("isKey")
    val isKey: Boolean,
    @SerializedName("isKeyCountDown")
    val isKeyCountDown: Boolean,
    @SerializedName("isNovel")
    val isNovel: Boolean,
    @SerializedName("isStoryEnd")
    val isStoryEnd: Boolean,
    @SerializedName("linkUrl")
    val linkUrl: String,
    @SerializedName("storyId")
    val storyId: Int,
    @SerializedName("storyImageUrl")
    val storyImageUrl: String,
    @SerializedName("storyTitle")
    val storyTitle: String,
    @SerializedName("totalTap")
    val totalTap: Int,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("writerId")
    val writerId: Int,
    @SerializedName("writerNickname")
    val writerNickname: String,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
)
