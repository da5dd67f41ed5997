package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.StoryDetailModel

/** Builds a copy of the story detail with the reader chapter list and caches it. */
class ReaderStoryDetailLambda(
    private val detail: StoryDetailModel,
    private val viewModel: StoryDetailComposeViewModel,
) {
    /**
     * Saved only after the reader chapter list is set, so the cached copy includes it.
     */
    suspend operator fun invoke(): StoryDetailModel = detail.clone().apply {
        listChaptersModel = viewModel.getReaderChapterListModel(this@ReaderStoryDetailLambda.detail)
        viewModel.saveReaderStoryDetailCache(this)
    }
}
