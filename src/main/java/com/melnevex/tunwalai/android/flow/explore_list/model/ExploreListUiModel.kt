package com.melnevex.tunwalai.android.flow.explore_list.model

/**
 * Loaded content of the explore list screen: its title and the rows loaded so far.
 */
data class ExploreListUiModel(
    val title: String,
    val items: List<ExploreListItemUiModel>,
)
