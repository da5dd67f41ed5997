package com.melnevex.tunwalai.android.flow.see_all_ranking.model

/**
 * What the see-all ranking screen lists. Stored in intents by name, so the constants keep their names.
 */
enum class SeeAllRankingContentTypeOption {
    Book,
    Ebook,
    Writer,
}
