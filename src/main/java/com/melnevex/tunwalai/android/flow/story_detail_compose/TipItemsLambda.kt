/*
 * Binds one story id to the view model's tip-items use case as a no-argument suspend call.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary

/** Loads the story's tip items. */
class TipItemsLambda(
    private val viewModel: StoryDetailComposeViewModel,
    private val storyId: String,
) {
    /**
     * The use-case result goes through successOrThrow, so the caller gets the bare list rather
     * than a wrapped result.
     */
    suspend operator fun invoke(): List<TipItemSummary> =
        viewModel.getStoryTipItemsUseCase(storyId).successOrThrow()
}
