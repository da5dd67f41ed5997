/*
 * Mutable holder for chapter statistic entries, starting as an empty list.
 */
package com.melnevex.shared.models.v2.chapter

class ListChapterStatistic {
    var items: List<ChapterStatisticInfo> = listOf()
}
