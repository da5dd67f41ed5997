/*
 * Holds one reading-history entry: story and chapter IDs, names, cover image URL, last read time
 * and flags. The displayed content type is derived from isComic.
 */
package com.melnevex.shared.models

import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

data class HistoryChapterModel(

    var storyID: String? = null,

    var chapterID: String? = null,

    var imageUrl: String? = null,

    var storyName: String? = null,

    var chapterName: String? = null,

    var isEnd: Boolean = false,

    var isGoldMedalStory: Boolean = false,

    var latestReadTime: Long = 0,

    var isComic: Boolean = false,

    var exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive,

    var displayContentType: DisplayContentType? = DisplayContentType.Novel,

    var isImageAiGenerated: Boolean = false,

    ) {
    /**
     * Overwrites displayContentType from isComic on every call, discarding any stored value:
     * isComic true gives Comic, false gives Novel.
     */
    fun getTDisplayContentType(): DisplayContentType {
        displayContentType = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
        return displayContentType ?: DisplayContentType.Novel
    }
}
