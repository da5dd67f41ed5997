/*
 * Holds one group of feeds with its title, description, slug, light and dark logo URLs and an
 * optional selection, and every field has a default value.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedGroup(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val slug: String = "",
    val feeds: List<HouseFeed> = emptyList(),
    val houseSelection: HouseSelectionResponse? = null,
    val logoImageUrl: String = "",
    val darkModeLogoImageUrl: String = ""
)
