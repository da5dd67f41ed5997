package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

/**
 * Store a see-all ranking reads from.
 */
enum class SeeAllRankingSourceType {
    Novel,
    Comic,
    Ebook,
}
