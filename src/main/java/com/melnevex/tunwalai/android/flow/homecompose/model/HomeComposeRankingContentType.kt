package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * What a ranking tab lists: books (novels and comics), ebooks or writers.
 */
enum class HomeComposeRankingContentType {
    Book,
    Ebook,
    Writer,
}
