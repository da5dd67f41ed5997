package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * The period a ranking tab covers, read from the tab title (1, 7 or 30 days).
 */
enum class HomeComposeRankingPeriod {
    Daily,
    Weekly,
    Monthly,
}
