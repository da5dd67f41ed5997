/*
 * Holds one item as Gson reads it from JSON, with each property bound by @SerializedName to a key
 * spelled the same, so renaming a Kotlin property leaves the JSON keys unchanged. Only itemId and
 * categoryId are non-nullable; every other field, including exclusiveType and imageUrls, is
 * nullable and must be null-checked by readers.
 */
package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * As a data class, equality and hashing use all nineteen properties, so two items sharing an
 * itemId but differing in any count are unequal.
 */
data class StoreFrontTunlistItem(

    @SerializedName(value = "itemId")
    val itemId: Int,

    @SerializedName(value = "itemName")
    val itemName: String?,

    @SerializedName(value = "imageUrl")
    val imageUrl: String?,

    @SerializedName(value = "linkUrl")
    val linkUrl: String?,

    @SerializedName(value = "categoryId")
    val categoryId: Int,

    @SerializedName(value = "categoryName")
    val categoryName: String?,

    @SerializedName(value = "viewCount")
    val viewCount: Int?,

    @SerializedName(value = "likeCount")
    val likeCount: Int?,

    @SerializedName(value = "chapterCount")
    val chapterCount: Int?,

    @SerializedName(value = "commentCount")
    val commentCount: Int?,

    @SerializedName(value = "reviewCount")
    val reviewCount: Int?,

    @SerializedName(value = "isEnd")
    val isEnd: Boolean?,

    @SerializedName(value = "storyCount")
    val storyCount: Int?,

    @SerializedName(value = "libraryCount")
    val libraryCount: Int?,

    @SerializedName(value = "imageUrls")
    val imageUrls: List<String>?,

    @SerializedName(value = "exclusiveType")
    val exclusiveType: ExclusiveType?,

    @SerializedName(value = "coinCount")
    val coinCount: Int?,

    @SerializedName(value = "starCount")
    val starCount: Int?,

    @SerializedName(value = "rating")
    val rating: Float?
)
