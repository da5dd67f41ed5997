package com.melnevex.shared.models.category

import com.google.gson.annotations.SerializedName

/**
 * The categories of the ranking and category screens; empty by default (nothing cached yet).
 */
data class ListCategoryMain(
    @SerializedName("items")
    val items: List<RankingCategoryNetwork> = emptyList(),
)
