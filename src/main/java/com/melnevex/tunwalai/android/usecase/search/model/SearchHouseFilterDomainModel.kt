/*
 * Immutable house filter record that pairs separate day and dark mode logo and color strings with
 * a nested list of filter categories.
 */
package com.melnevex.tunwalai.android.usecase.search.model

/**
 * Every string field here is non-null; only the nested categories allow a null image URL.
 */
data class SearchHouseFilterDomainModel(
    val id: Int,
    val title: String,
    val slug: String,
    val logoImageUrl: String,
    val darkModeLogoImageUrl: String,
    val dayModeHouseColorHex: String,
    val darkModeHouseColorHex: String,
    val categories: List<SearchHouseFilterCategoryDomainModel>
)
