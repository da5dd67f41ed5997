package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

/**
 * One page of the Pinto ebooks linked to an ebook: their ids, and how many are linked in all.
 */
data class PintoListModel(
    @SerializedName("items")
    val items: List<Item> = emptyList(),
    @SerializedName("totalItems")
    val totalItems: Int = 0,
) {
    data class Item(
        @SerializedName("id")
        val id: String,
    )
}
