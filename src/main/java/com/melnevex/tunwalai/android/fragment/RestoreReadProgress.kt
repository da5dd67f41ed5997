/*
 * Reads the saved reading position for the current story and chapter on the IO dispatcher, then
 * passes it to the callback on the caller's context.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NovelReaderFragment.restoreReadProgress(updateProgress: (ReadedInfo) -> Unit) {
    val readedInfo =
        withContext(context = Dispatchers.IO) {
            // With no saved entry, this builds a fresh record at scroll 0.0, using an empty id for
            // any missing model.
            mListReadedInfo?.get(key = getKeyOfData()) ?: ReadedInfo(
                storyId = mStoryDetailModel?.id ?: "",
                chapterId = mCurrentChapterModel?.id ?: "",
            ).apply {
                scrollPercent = 0.0
            }
        }
    updateProgress(readedInfo)
}
