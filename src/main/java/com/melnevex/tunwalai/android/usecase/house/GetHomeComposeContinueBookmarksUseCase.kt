/*
 * Turns a set of widget type ids into a map from each recognised id to the bookmarks that the
 * repository returns for it. Every recognised id starts its own repository call on the IO
 * dispatcher, all for the same customer id, and the results are joined into one map once every
 * call has finished.
 */
package com.melnevex.tunwalai.android.usecase.house

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class GetHomeComposeContinueBookmarksUseCase(
    @JvmField val repository: HomeBookmarkRepository,
) : FlowUseCase<Set<Int>, Map<Int, List<HomeBookmarkModel>>>() {
    /**
     * Only these four ids lead to a repository call; any other id in the params is ignored.
     */
    companion object {
        private const val WIDGET_TYPE_EBOOK = 45
        private const val WIDGET_TYPE_COMIC = 47
        private const val WIDGET_TYPE_NOVEL = 42
        private const val WIDGET_TYPE_HOME = 44
    }

    // Loads the bookmarks of each requested widget type in parallel, keyed by widget type id.
    override suspend fun execute(params: Set<Int>): Map<Int, List<HomeBookmarkModel>> {
        return withContext(Dispatchers.IO) {
            // With no stored id, the customer id falls back to "0", so the loads still run.
            val customerId = UserStorage.getMelnevexIdOrNull() ?: "0"

            // A failing load cancels the other loads and its exception is rethrown to the caller.
            coroutineScope {
                val firstLoadJobs = mutableListOf<Deferred<Pair<Int, List<HomeBookmarkModel>>>>()

                // Unmatched ids start no job, so params {45, 99} gives a map holding only key 45.
                params.forEach { widgetId ->
                    when (widgetId) {
                        WIDGET_TYPE_EBOOK -> firstLoadJobs += async {
                            widgetId to repository.getEbookBookmarks(customerId)
                        }

                        WIDGET_TYPE_COMIC -> firstLoadJobs += async {
                            widgetId to repository.getComicBookmarks(customerId)
                        }

                        WIDGET_TYPE_NOVEL -> firstLoadJobs += async {
                            widgetId to repository.getNovelBookmarks(customerId)
                        }

                        WIDGET_TYPE_HOME -> firstLoadJobs += async {
                            widgetId to repository.getHomeBookmarks(customerId)
                        }
                    }
                }

                // Keys cannot collide because the params come from a Set.
                firstLoadJobs.awaitAll().toMap()
            }
        }
    }
}
