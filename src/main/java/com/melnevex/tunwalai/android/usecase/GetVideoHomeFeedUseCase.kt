/*
 * Builds the video home feed. It loads the widget list from the catalog API, then walks it in
 * order, attaching the user's video bookmarks to matching widgets, and returns the combined list.
 */
package com.melnevex.tunwalai.android.usecase

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.UseCase
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.delay

class GetVideoHomeFeedUseCase(
    private val repository: CatalogV2ApiRetro,
    private val homeBookmarkRepository: HomeBookmarkRepository
) :
    UseCase<Unit, List<CategoryWidgetModel>>() {
    override suspend fun execute(params: Unit): List<CategoryWidgetModel> {
        // With no stored id, the bookmark request is sent with "0".
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: "0"
        val videoHomeFeed = repository.getVideoHomeFeed().data.items
        // Each widget adds exactly one entry, so the feed's order and size are kept. The 10 is
        // only the starting capacity, not a limit.
        return videoHomeFeed.fold(ArrayList<CategoryWidgetModel>(10), { acc, categoryWidgetModel ->
            // Widget type 54 gets the user's video bookmarks; on failure the widget is kept as it is
            if (categoryWidgetModel.widgetTypeId == 54) {
                // Every matching widget waits 500 ms first, so three such widgets add 1.5 s to the
                // call.
                delay(500)
                try {
                    val videoBookmarks = homeBookmarkRepository.getVideoBookMarks(melnevexId)
                    acc.add(categoryWidgetModel.copy(bookmarkItems = videoBookmarks))
                } catch (ex: Exception) {
                    acc.add(categoryWidgetModel)
                }
            } else
                acc.add(categoryWidgetModel)
            acc
        })
    }
}
