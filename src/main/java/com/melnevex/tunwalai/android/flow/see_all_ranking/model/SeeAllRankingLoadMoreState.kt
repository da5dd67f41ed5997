package com.melnevex.tunwalai.android.flow.see_all_ranking.model

/**
 * Paging state of the see-all ranking list. A ranking arrives whole, so the list is always at its End.
 */
enum class SeeAllRankingLoadMoreState {
    End,
}
