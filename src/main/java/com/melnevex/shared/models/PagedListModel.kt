/*
 * Pairs a Gson-parsed page of items with its PagedLink navigation data.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class PagedListModel<T>(
    @SerializedName("items")
    val items: List<T>,

    @SerializedName("links")
    val links: PagedLink
)
