/*
 * Explore filter state; a default instance selects all end statuses, the weekly period and all
 * support statuses.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.model

data class ExploreFilterUiModel(
    val endStatus: ExploreEndStatusOption = ExploreEndStatusOption.All,
    val period: ExplorePeriodOption = ExplorePeriodOption.Weekly,
    val supportStatus: ExploreSupportStatusOption = ExploreSupportStatusOption.All,
)
