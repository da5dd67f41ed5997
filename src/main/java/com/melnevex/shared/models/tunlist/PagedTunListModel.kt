/*
 * Generic Gson model for one page of list results, with the paging totals beside the items.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

/**
 * The property totalPage reads the JSON key totalPages, and items is nullable.
 */
data class PagedTunListModel<T>(
    @SerializedName("totalPages")
    val totalPage: Int,
    @SerializedName("totalItems")
    val totalItems: Int,
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int,
    @SerializedName("items")
    val items: List<T>?
)
