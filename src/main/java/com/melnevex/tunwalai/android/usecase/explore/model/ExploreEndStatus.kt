package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * End-status filter of an explore page; apiValue is the search's isEnd flag (null sends no filter).
 */
enum class ExploreEndStatus(val apiValue: Boolean?) {
    All(null),
    Ended(true),
    Ongoing(false),
}
