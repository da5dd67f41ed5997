/*
 * Viewing requires both a novel chapter and read access to it.
 */
package com.melnevex.tunwalai.android.flow.comment.presentation

object CommentHighlightAccess {
    fun canView(canReadChapter: Boolean, isNovelChapter: Boolean): Boolean {
        return isNovelChapter && canReadChapter
    }
}
