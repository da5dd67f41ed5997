/*
 * Fetches a story's top-chapter tip page through the view model's use case and unwraps the result
 * with successOrThrow.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.tip.model.TipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopChapter

/**
 * The params always carry the fixed arguments 1 and 5, so every call for a story sends identical
 * params.
 */
suspend fun fetchStoryTopChapters(viewModel: ComicDetailComposeViewModel, storyId: String): TipPage<TipTopChapter> = viewModel.getStoryTopChaptersUseCase(
    TipTargetPageParams(storyId, 1, 5)
).successOrThrow()
