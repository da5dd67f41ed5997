package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * A tunlist as a member's profile lists it.
 */
data class TunListResponseModel(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("ownerId") val ownerId: Int,
    @SerializedName("ownerMelnevexNumericId") val ownerMelnevexNumericId: Int,
    @SerializedName("ownerName") val ownerName: String?,
    @SerializedName("defaultImageUrl") val defaultImageUrl: String?,
    @SerializedName("images") val images: List<String>?
)
