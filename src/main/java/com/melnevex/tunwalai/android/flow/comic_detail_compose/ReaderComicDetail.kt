/*
 * Builds a copy of a story detail that carries the reader's chapter list and saves that copy to
 * the reader cache.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.StoryDetailModel

internal suspend fun ComicDetailComposeViewModel.readerComicDetail(detail: StoryDetailModel): StoryDetailModel {
    return detail.clone().also {
        it.listChaptersModel = getReaderChapterListModel(detail)
        saveReaderComicDetailCache(it)
    }
}
