package com.melnevex.tunwalai.android.flow.explore_list.model

/**
 * One row of the explore list: a book (novel or comic) card or an ebook card. title and linkUrl
 * come from the card; a row without a link is shown but not clickable.
 */
sealed interface ExploreListItemUiModel {
    val title: String
    val linkUrl: String?
}
