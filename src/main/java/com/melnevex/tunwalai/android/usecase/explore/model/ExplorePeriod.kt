package com.melnevex.tunwalai.android.usecase.explore.model

/**
 * The time window an explore ranking counts over.
 */
enum class ExplorePeriod {
    Daily,
    Weekly,
    Monthly,
    AllTime
}
