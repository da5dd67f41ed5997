package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

/**
 * What a see-all ranking lists: books, ebooks or writers.
 */
enum class SeeAllRankingContentType {
    Book,
    Ebook,
    Writer,
}
