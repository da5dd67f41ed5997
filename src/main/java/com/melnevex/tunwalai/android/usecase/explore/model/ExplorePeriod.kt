package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * Time range of an explore ranking.
 */
enum class ExplorePeriod {
    Daily,
    Weekly,
    Monthly,
    AllTime,
}
