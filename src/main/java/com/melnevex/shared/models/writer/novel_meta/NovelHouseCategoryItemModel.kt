/*
 * One category inside a house, read by Gson under the serialized names; isEnabled, allowCoin and
 * isMature are Boolean? flags.
 */
package com.melnevex.shared.models.writer.novel_meta

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a no-arg constructor exists and any absent key stays null.
 */
data class NovelHouseCategoryItemModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("isEnabled")
    val isEnabled: Boolean? = null,
    @SerializedName("allowCoin")
    val allowCoin: Boolean? = null,
    @SerializedName("isMature")
    val isMature: Boolean? = null
)
