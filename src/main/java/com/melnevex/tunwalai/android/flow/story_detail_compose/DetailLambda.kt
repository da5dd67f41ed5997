package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.StoryDetailModel

/** Loads story detail, fresh or cached. */
class DetailLambda(
    private val viewModel: StoryDetailComposeViewModel,
    private val storyId: String,
) {
    /**
     * The view model decides between fresh and cached detail here.
     */
    suspend operator fun invoke(): StoryDetailModel? = viewModel.fetchStoryDetailOrCached(storyId)
}
