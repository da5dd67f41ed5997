/*
 * Likes the story through the member API and blocks for the raw response body; a null id is sent
 * as an empty string.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.StoryDetailModel

import okhttp3.ResponseBody

suspend fun ComicDetailComposeViewModel.likeComicStory(
    melnevexId: String,
    item: StoryDetailModel,
): ResponseBody {
    return memberApi.likeStory("TUNWALAI_202", melnevexId, item.id ?: "").blockingGet()
}
