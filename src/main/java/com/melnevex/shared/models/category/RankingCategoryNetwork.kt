package com.melnevex.shared.models.category

import com.google.gson.annotations.SerializedName

/**
 * A category of the ranking and category screens: its id, full and short name, and its icon
 * (icon, else imageUrl).
 */
data class RankingCategoryNetwork(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("shortName")
    val shortName: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
)
