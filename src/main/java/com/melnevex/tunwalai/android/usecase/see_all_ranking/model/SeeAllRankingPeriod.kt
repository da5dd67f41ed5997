package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

/**
 * The time window of a ranking tab.
 */
enum class SeeAllRankingPeriod {
    Daily,
    Weekly,
    Monthly
}
