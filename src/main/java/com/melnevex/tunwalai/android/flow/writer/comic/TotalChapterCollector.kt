/*
 * Shows the chapter count in the chapter list header, formatting each emitted value with
 * NumberUtils before inserting it into the title string. It writes to views, so it must be
 * collected on the main thread.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.flow.FlowCollector

internal class TotalChapterCollector(val activity: EditComicDetailActivity) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.layoutChapterHeader.txtTotalChapter.text =
            activity.getString(
                R.string.edit_story_fragment_chapter_list_title,
                NumberUtils.getNumberFormat(value)
            )
    }
}
