/*
 * Describes one house category item read by Gson: its id, texts, image URL and three Boolean
 * flags.
 */
package com.melnevex.shared.models.writer.meta

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so a missing flag arrives as null, which callers
 * must tell apart from false.
 */
data class WriterHouseCategoryItemModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("isEnabled") val isEnabled: Boolean? = null,
    @SerializedName("allowCoin") val allowCoin: Boolean? = null,
    @SerializedName("isMature") val isMature: Boolean? = null
)
