package com.melnevex.tunwalai.android.flow.writer.comic

import android.content.Context
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * The order of a story's chapter list: first chapter on top, or last chapter on top. resId is the
 * label the sorting button shows, the same one EditComicDetailChapterHeaderViewHolder shows.
 */
enum class ChapterOrdering(@StringRes val resId: Int) {
    Ascending(R.string.edit_comic_detail_chapter_header_view_holder_string_7f140724),
    Descending(R.string.edit_comic_detail_chapter_header_view_holder_string_7f140725),
    ;

    fun getString(context: Context): String = context.getString(resId)
}
