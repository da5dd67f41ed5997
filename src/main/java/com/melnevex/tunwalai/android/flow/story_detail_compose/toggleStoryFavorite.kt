/*
 * Picks favStory when detail.isFavorite is true and unFavStory otherwise, blocking the caller
 * until the chosen request completes.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.StoryDetailModel

internal fun StoryDetailComposeViewModel.toggleStoryFavorite(
    detail: StoryDetailModel,
    melnevexId: String,
): Any = if (detail.isFavorite) {
    memberApi.favStory("TUNWALAI_202", melnevexId, detail.id ?: "").blockingGet()
} else {
    memberApi.unFavStory("TUNWALAI_202", melnevexId, detail.id ?: "").blockingGet()
}
