/*
 * A story group read by Gson; every field defaults to null, so an absent key parses as null
 * instead of failing.
 */
package com.melnevex.shared.models.writer.novel_meta

import com.google.gson.annotations.SerializedName

data class NovelStoryGroupModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("shortName")
    val shortName: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null
)
