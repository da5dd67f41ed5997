package com.melnevex.tunwalai.android.flow.explore.ui.model

/**
 * Single ranked item in the Explore results. Either an eBook or a Book/Comic.
 */
sealed interface ExploreResultItemUiModel {
    /**
     * Both variants expose id and rank, so mixed lists need no type check.
     */
    val id: String
    val rank: Int
}
