/*
 * Copies the detail for the reader, attaches the reader chapter list and caches the copy only if
 * that list is non-null.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.StoryDetailModel
import kotlin.jvm.internal.Ref

internal fun StoryDetailComposeViewModel.readerStoryDetail(detail: StoryDetailModel, chapterListLoadError: Ref.ObjectRef<Throwable?>): StoryDetailModel {
    val storyForReader = detail.clone()
    // Errors passed to the callback are stored in the caller's ref.
    val latestList = getReaderChapterListModel(
        detail,
        { chapterListLoadError.element = it }
    )
    storyForReader.listChaptersModel = latestList
    if (latestList != null) {
        saveReaderStoryDetailCache(storyForReader)
    }
    return storyForReader
}
