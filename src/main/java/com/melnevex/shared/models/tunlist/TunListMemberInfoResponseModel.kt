/*
 * Holds two JSON booleans, isFavorite and isLike, read through their SerializedName keys.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

data class TunListMemberInfoResponseModel(
    @SerializedName("isFavorite")
    val isFavorite: Boolean,

    @SerializedName("isLike")
    val isLike: Boolean,
)
