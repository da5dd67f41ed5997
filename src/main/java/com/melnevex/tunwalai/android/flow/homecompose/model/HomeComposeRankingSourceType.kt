package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * Which store a ranking section reads from; it picks the default ranking keys and the see-all source.
 */
enum class HomeComposeRankingSourceType {
    Novel,
    Comic,
    Ebook,
}
