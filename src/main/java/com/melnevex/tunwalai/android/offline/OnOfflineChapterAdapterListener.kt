/*
 * Callbacks from the offline chapter list: a chapter was tapped, or the sort mode changed.
 */
package com.melnevex.tunwalai.android.offline

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.DisplayContent

interface OnOfflineChapterAdapterListener {

    fun onChapterClick(chapterId: String, contentType: DisplayContent.ContentType, chapterInfo : ChapterModel?)
    fun onModeChange(mode: ListChaptersModel.SortMode)
}
