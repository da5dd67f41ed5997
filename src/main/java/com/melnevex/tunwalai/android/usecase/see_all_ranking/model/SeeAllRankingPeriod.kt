package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

/**
 * Period of a see-all ranking (1, 7 or 30 days).
 */
enum class SeeAllRankingPeriod {
    Daily,
    Weekly,
    Monthly,
}
