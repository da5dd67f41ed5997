/*
 * Loads a story's tip item summaries through the view model's use case and unwraps the result with
 * successOrThrow.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary

suspend fun fetchStoryTipItems(viewModel: ComicDetailComposeViewModel, storyId: String): List<TipItemSummary> = viewModel.getStoryTipItemsUseCase(storyId).successOrThrow()
