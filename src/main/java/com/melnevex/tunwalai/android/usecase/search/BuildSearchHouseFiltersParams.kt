/*
 * Input for building search house filters: category groups to convert and feed groups that supply
 * titles and colors.
 */
package com.melnevex.tunwalai.android.usecase.search

import com.melnevex.tunwalai.android.usecase.house.model.HouseCategoryGroup
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedGroup

data class BuildSearchHouseFiltersParams(
    val categoryGroups: List<HouseCategoryGroup>,
    val feedGroups: List<HouseFeedGroup>,
)
