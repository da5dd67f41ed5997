/*
 * Holds a story's counters and copies them into a StatisticsModel for display.
 */
package com.melnevex.shared.models.v2.story

import com.melnevex.shared.models.StatisticsModel

class StoryStatInfo {
    var id: Long = 0
    var view: Long = 0
    var comments: Long = 0
    var coin: Long = 0
    var key: Long = 0
    var tap: Long = 0
    var like: Long = 0
    var star: Long = 0
    var tip: Long = 0
    var chapters: Long = 0

    /**
     * Builds a fresh StatisticsModel and copies the nine counters into its total fields, e.g.
     * chapters into totalChapter; id is not copied.
     */
    fun parseToStatistic(): StatisticsModel {
        return StatisticsModel().apply {
            totalCoin = this@StoryStatInfo.coin
            totalView = this@StoryStatInfo.view
            totalComment = this@StoryStatInfo.comments
            totalTap = this@StoryStatInfo.tap
            totalLike = this@StoryStatInfo.like
            totalStar = this@StoryStatInfo.star
            totalTip = this@StoryStatInfo.tip
            totalKey = this@StoryStatInfo.key
            totalChapter = this@StoryStatInfo.chapters
        }
    }
}
