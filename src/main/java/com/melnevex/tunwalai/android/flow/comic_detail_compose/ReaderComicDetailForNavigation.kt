/*
 * Clones the story detail, swaps in the reader chapter list built from the original detail, and
 * caches the clone before returning it.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.StoryDetailModel

fun readerComicDetailForNavigation(detail: StoryDetailModel, viewModel: ComicDetailComposeViewModel): StoryDetailModel =
    detail.clone().apply {
        listChaptersModel = viewModel.getReaderChapterListModel(detail)
        viewModel.saveReaderComicDetailCache(this)
    }
