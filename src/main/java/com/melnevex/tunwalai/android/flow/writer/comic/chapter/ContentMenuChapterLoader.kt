/*
 * Fetches the chapter for the stored user id and hands each emitted result to an
 * OpenContentMenuCollector bound to the same activity.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.tunwalai.android.utils.UserStorage

class ContentMenuChapterLoader(private val activity: EditComicChapterActivity) {

    suspend fun load() {
        // Without a stored user id, nothing is fetched and the collector never runs.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        activity.editComicChapterViewModel.getComicChapter(melnevexId, activity.chapterId, false).collect(
            OpenContentMenuCollector(activity)
        )
    }
}
