package com.melnevex.tunwalai.android.flow.see_all_ranking.model

/**
 * Store the see-all ranking screen reads from. Stored in intents by name.
 */
enum class SeeAllRankingSourceTypeOption {
    Novel,
    Comic,
    Ebook,
}
