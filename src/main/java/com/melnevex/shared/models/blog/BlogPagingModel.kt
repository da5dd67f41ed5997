package com.melnevex.shared.models.blog

import com.google.gson.annotations.SerializedName

/**
 * One page of a paged catalog list (blogs, comments): its items and the totals of the whole list.
 * items is null when the response has none.
 */
data class BlogPagingModel<T>(
    @SerializedName("items")
    val items: List<T>? = null,
    @SerializedName("totalItems")
    val totalItems: Int = 0,
    @SerializedName("totalPages")
    val totalPages: Int = 0,
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int = 0,
)
