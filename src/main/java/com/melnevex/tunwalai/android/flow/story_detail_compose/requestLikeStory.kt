/*
 * Calls the like endpoint and blocks until the response body arrives, so callers run it off the
 * main thread.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.StoryDetailModel
import okhttp3.ResponseBody

internal fun StoryDetailComposeViewModel.requestLikeStory(
    melnevexId: String,
    detail: StoryDetailModel,
): ResponseBody = memberApi.likeStory(
    "TUNWALAI_202",
    melnevexId,
    detail.id.orEmpty(),
).blockingGet()
