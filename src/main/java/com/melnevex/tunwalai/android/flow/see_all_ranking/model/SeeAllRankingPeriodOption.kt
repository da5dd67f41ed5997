package com.melnevex.tunwalai.android.flow.see_all_ranking.model

/**
 * Period tabs of the see-all ranking screen; label is the tab text.
 */
enum class SeeAllRankingPeriodOption(val label: String) {
    Daily("1 วัน"),
    Weekly("7 วัน"),
    Monthly("30 วัน"),
}
