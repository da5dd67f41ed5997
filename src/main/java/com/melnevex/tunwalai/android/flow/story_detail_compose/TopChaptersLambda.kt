/*
 * Binds one story id to the view model's top-chapters use case as a no-argument suspend call,
 * fixed to a single request.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.tip.model.TipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopChapter

/** Loads the first page of the story's top tipped chapters. */
class TopChaptersLambda(
    private val viewModel: StoryDetailComposeViewModel,
    private val storyId: String,
) {
    /**
     * Page and take are hard-coded to 1 and 5, so every call asks for the same five-entry page.
     * successOrThrow yields the bare TipPage from the use-case result.
     */
    suspend operator fun invoke(): TipPage<TipTopChapter> =
        viewModel.getStoryTopChaptersUseCase(
            TipTargetPageParams(targetId = storyId, page = 1, take = 5)
        ).successOrThrow()
}
