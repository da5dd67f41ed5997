package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A page of stories as CategoryModel rows (the member's favourites list); items is null when the
 * response has none.
 */
data class ListCategoryModel(
    @SerializedName("items")
    val items: ArrayList<CategoryModel>? = null
)
