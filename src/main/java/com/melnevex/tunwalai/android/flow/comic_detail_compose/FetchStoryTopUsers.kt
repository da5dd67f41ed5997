/*
 * Fetches a story's top-user tip page through the view model's use case and unwraps the result
 * with successOrThrow.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.usecase.tip.model.TipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser

/**
 * Uses the same fixed arguments 1 and 5 as the top-chapter request.
 */
suspend fun fetchStoryTopUsers(viewModel: ComicDetailComposeViewModel, storyId: String): TipPage<TipTopUser> = viewModel.getStoryTopUsersUseCase(
    TipTargetPageParams(storyId, 1, 5)
).successOrThrow()
