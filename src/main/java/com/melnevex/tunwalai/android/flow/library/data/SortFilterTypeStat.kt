package com.melnevex.tunwalai.android.flow.library.data

/**
 * Statistic a search list is sorted by: latest update, views or recommendations.
 */
enum class SortFilterTypeStat {
    LATEST,
    VIEW_NUMBER,
    RECOMMEND_NUMBER,
    ;

    companion object {
        /** Most viewed first unless the user picks another sort. */
        fun default(): SortFilterTypeStat = VIEW_NUMBER
    }
}
