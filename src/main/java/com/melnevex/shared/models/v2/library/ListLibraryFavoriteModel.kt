package com.melnevex.shared.models.v2.library

import com.google.gson.annotations.SerializedName

/**
 * A page of the member's favourite stories (or comics); items is null when the response has none.
 */
data class ListLibraryFavoriteModel(
    @SerializedName("items")
    val items: List<LibraryFavModel>? = null,
)
