package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * Support filter of an explore page; apiValue is the search's isCoin flag (null sends no filter).
 */
enum class ExploreSupportStatus(val apiValue: Boolean?) {
    All(null),
    Supported(true),
    Free(false),
}
