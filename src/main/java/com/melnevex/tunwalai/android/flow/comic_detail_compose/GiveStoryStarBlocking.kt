/*
 * Sends the star gift through the user API and blocks until it answers, which is why
 * donateStarToStory calls it on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.tunwalai.android.api.UserAPI

suspend fun giveStoryStarBlocking(
    melnevexId: String,
    storyId: String,
    balanceStar: Int,
): ApiResult<DefaultTransactionModel> {
    return UserAPI.apiService.giveStoryStar(melnevexId, storyId, balanceStar).blockingGet()
}
