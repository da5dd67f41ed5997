/*
 * Loads the feed for one tab of the selected house and publishes the outcome as that tab's UI
 * state. The view model fetches the content and builds the sections, then the writer-follow and
 * exclusive-library passes are applied to them. The result updates the view model's shared
 * `cachedSectionsByTab` and `emptyTabs` for `cacheKey`. A pull-to-refresh drives `_isRefreshing`
 * instead of showing a loading state. That flag is set before the `try` so the `finally` block
 * clears it on every exit path.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedEmptyUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedErrorUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedLoadingUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSuccessUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import kotlin.coroutines.cancellation.CancellationException

internal class LoadFeedTask(
    private val isPullRefresh: Boolean,
    private val model: HomeComposeFeedViewModel,
    private val resolvedTabId: String,
    private val tabs: List<HomeComposeFeedTopTabUiModel>,
    private val selectedHouse: HomeComposeFeedHouseUiModel,
    private val feedSlug: String,
    private val forceRefresh: Boolean,
    private val cacheKey: String,
    private val previousState: HomeComposeFeedUiState,
) {
    suspend fun execute() {
        if (isPullRefresh) {
            model._isRefreshing.value = true
        }
        try {
            // A pull-to-refresh leaves the current content visible under the refresh indicator.
            // Only a normal load replaces the tab with a loading state.
            if (!isPullRefresh) {
                model.updateTabState(
                    tabId = resolvedTabId,
                    uiState = HomeComposeFeedLoadingUiState(tabs = tabs),
                )
            }
            val dto = model.requestHouseFeedContent(
                houseSlug = selectedHouse.slug,
                feedSlug = feedSlug,
            )
            // The two passes run in order after the sections are built. Emptiness is checked only
            // after both passes have run.
            val sections = model.buildFeedSections(
                dto,
                resolvedTabId,
                forceRefresh,
            )
                .let { model.applyWriterFollowStates(it) }
                .let { model.applyExclusiveLibraryStates(it) }
            // For `cacheKey`, this task keeps the key in at most one of the cache and `emptyTabs`.
            // Each branch removes it from one before adding it to the other.
            if (sections.isEmpty()) {
                model.cachedSectionsByTab.remove(cacheKey)
                model.emptyTabs.add(cacheKey)
                model.updateTabState(
                    tabId = resolvedTabId,
                    uiState = HomeComposeFeedEmptyUiState(tabs = tabs),
                )
            } else {
                model.emptyTabs.remove(cacheKey)
                model.cachedSectionsByTab[cacheKey] = sections
                model.updateTabState(
                    tabId = resolvedTabId,
                    uiState = HomeComposeFeedSuccessUiState(
                        tabs = tabs,
                        sections = sections,
                    ),
                )
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine stops without the tab being switched to an
            // error state.
            if (error is CancellationException) throw error
            // A failed pull-to-refresh keeps the content that is already shown.
            if (!(isPullRefresh && previousState is HomeComposeFeedSuccessUiState)) {
                // A pull-to-refresh from a Success state leaves that state untouched. A normal
                // load, or a pull from a non-success state, shows the error. If the exception has
                // no message, the fixed fallback text is used.
                model.updateTabState(
                    tabId = resolvedTabId,
                    uiState = HomeComposeFeedErrorUiState(
                        tabs = tabs,
                        message = error.message ?: "Something went wrong.",
                    ),
                )
            }
        } finally {
            // This runs after success, failure and cancellation alike, so the refresh indicator
            // never stays on.
            if (isPullRefresh) {
                model._isRefreshing.value = false
            }
        }
    }
}
