package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.StoryDetailModel

/**
 * The result may be null, so callers must handle missing story detail.
 */
suspend fun loadComicDetail(viewModel: ComicDetailComposeViewModel, storyId: String): StoryDetailModel? =
    viewModel.fetchComicDetailOrCached(storyId)
