package com.melnevex.tunwalai.android.flow.writer.comic

import android.content.Context
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * The order of a story's chapter list: first chapter on top, or last chapter on top. resId is the
 * label the sorting button shows.
 */
enum class ChapterOrdering(@StringRes val resId: Int) {
    Ascending(R.string.edit_story_fragment_chapter_list_oldest_to_newest),
    Descending(R.string.edit_story_fragment_chapter_list_latest_to_oldest),
    ;

    fun getString(context: Context): String = context.getString(resId)
}
