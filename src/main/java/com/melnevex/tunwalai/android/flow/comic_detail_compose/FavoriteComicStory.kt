/*
 * Blocking call that favorites the story when item.isFavorite is true and unfavorites it
 * otherwise; a null id is sent as an empty string.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.StoryDetailModel

suspend fun ComicDetailComposeViewModel.favoriteComicStory(
    item: StoryDetailModel,
    melnevexId: String,
): Any? {
    return if (item.isFavorite) {
        memberApi.favStory("TUNWALAI_202", melnevexId, item.id ?: "").blockingGet()
    } else {
        memberApi.unFavStory("TUNWALAI_202", melnevexId, item.id ?: "").blockingGet()
    }
}
