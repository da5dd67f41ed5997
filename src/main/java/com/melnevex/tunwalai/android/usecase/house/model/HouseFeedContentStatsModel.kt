/*
 * Carries star, follower, view, chapter and like totals as nullable Longs, so an unset count stays
 * null rather than zero.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedContentStatsModel(
    val totalStar: Long? = null,
    val totalFollower: Long? = null,
    val totalView: Long? = null,
    val totalChapter: Long? = null,
    val totalLike: Long? = null
)
