/*
 * Builds the home feed top bar by passing tabs, house-selector data, profile images and click
 * callbacks to HomeComposeFeedTopBar. It adds one derived callback for top-tab taps, which runs
 * selectTopTab. selectTopTab first lets onTopBarTabSelected handle the tab and report whether it
 * consumed the tap. It scrolls pagerState, in a coroutine on coroutineScope, only when the tap was
 * not consumed and the tab sits in uiState.tabs at a page other than the current one. The callback
 * is remembered and rebuilt only when uiState, onTopBarTabSelected, pagerState or coroutineScope
 * changes, so an unchanged bar gets the same instance across recompositions.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements the (Composer, change flags) content function type used as the top bar slot. All
 * inputs are vals fixed at construction.
 */
@Suppress("ktlint:standard:function-naming")
class HomeComposeFeedScreenTopBarLambda(
    val uiState: HomeComposeFeedUiState,
    val availableHouses: List<HomeComposeFeedHouseUiModel>,
    val selectedHouse: HomeComposeFeedHouseUiModel,
    val profileImageUrl: String,
    val showHouseSelectorInitially: Boolean,
    val showHouseSelector: Boolean,
    val profileFrameUrl: String,
    val profileBadgeUrl: String,
    val onHouseSelected: (Int) -> Unit,
    val onHouseSelectionAction: (HomeComposeFeedHouseUiModel) -> Unit,
    val onHouseSelectorShown: () -> Unit,
    val onHouseSelectorRequestConsumed: () -> Unit,
    val onHouseSelectorDismissed: () -> Unit,
    val onTopBarTabSelected: (HomeComposeFeedTopTabUiModel) -> Boolean,
    val pagerState: PagerState,
    val coroutineScope: CoroutineScope,
    val onSearchClick: () -> Unit,
    val onCategoryClick: () -> Unit,
    val onNotificationClick: () -> Unit,
    val onProfileClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When the two low bits of changed equal 2 and the composer reports skipping, the body is
        // not run and the else branch jumps past the group. Any other combination runs the body.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1242229226,
                    changed,
                    -1,
                    "com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedScreen.<anonymous> (HomeComposeFeedScreen.kt:192)",
                )
            }
            val tabs: List<HomeComposeFeedTopTabUiModel> = this@HomeComposeFeedScreenTopBarLambda.uiState.tabs
            val availableHouses: List<HomeComposeFeedHouseUiModel> = this@HomeComposeFeedScreenTopBarLambda.availableHouses
            val selectedHouse: HomeComposeFeedHouseUiModel = this@HomeComposeFeedScreenTopBarLambda.selectedHouse
            val profileImageUrl: String = this@HomeComposeFeedScreenTopBarLambda.profileImageUrl
            val showHouseSelectorInitially: Boolean = this@HomeComposeFeedScreenTopBarLambda.showHouseSelectorInitially
            val showHouseSelector: Boolean = this@HomeComposeFeedScreenTopBarLambda.showHouseSelector
            val profileFrameUrl: String = this@HomeComposeFeedScreenTopBarLambda.profileFrameUrl
            val profileBadgeUrl: String = this@HomeComposeFeedScreenTopBarLambda.profileBadgeUrl
            val onHouseSelected: Function1<Int, Unit> = this@HomeComposeFeedScreenTopBarLambda.onHouseSelected
            val onHouseSelectionAction: Function1<HomeComposeFeedHouseUiModel, Unit> = this@HomeComposeFeedScreenTopBarLambda.onHouseSelectionAction
            val onHouseSelectorShown: Function0<Unit> = this@HomeComposeFeedScreenTopBarLambda.onHouseSelectorShown
            val onHouseSelectorRequestConsumed: Function0<Unit> = this@HomeComposeFeedScreenTopBarLambda.onHouseSelectorRequestConsumed
            val onHouseSelectorDismissed: Function0<Unit> = this@HomeComposeFeedScreenTopBarLambda.onHouseSelectorDismissed
            // The fixed-key replace group keeps the four comparison slots and the remembered
            // callback in the same order on every run.
            composer.startReplaceGroup(1919756163)
            val tabSelectedChanged = composer.changed(this@HomeComposeFeedScreenTopBarLambda.onTopBarTabSelected)
            // Kotlin's Boolean `or` is not short-circuiting, so all four comparisons run every
            // time and each updates its stored slot; skipping one would leave it stale for the
            // next run. changed compares by equality, while changedInstance compares uiState and
            // coroutineScope by reference.
            val invalid =
                composer.changedInstance(this@HomeComposeFeedScreenTopBarLambda.uiState) or
                    tabSelectedChanged or
                    composer.changed(this@HomeComposeFeedScreenTopBarLambda.pagerState) or
                    composer.changedInstance(this@HomeComposeFeedScreenTopBarLambda.coroutineScope)
            val onTopBarTabSelected: Function1<HomeComposeFeedTopTabUiModel, Boolean> = this@HomeComposeFeedScreenTopBarLambda.onTopBarTabSelected
            val uiState: HomeComposeFeedUiState = this@HomeComposeFeedScreenTopBarLambda.uiState
            val pagerState: PagerState = this@HomeComposeFeedScreenTopBarLambda.pagerState
            val coroutineScope: CoroutineScope = this@HomeComposeFeedScreenTopBarLambda.coroutineScope
            var remembered: Any? = composer.rememberedValue()
            // The callback is rebuilt when any of the four inputs differs from the last run, or on
            // the first run, when the slot is still Composer.Empty.
            if (invalid || remembered === Composer.Empty) {
                // The lambda captures the local copies, so it keeps using the values from the run
                // that built it until it is rebuilt.
                remembered = { tab: HomeComposeFeedTopTabUiModel ->
                    selectTopTab(onTopBarTabSelected, uiState, pagerState, coroutineScope, tab)
                }
                composer.updateRememberedValue(remembered)
            }
            // The cast holds because only this group writes this slot, always with a
            // (HomeComposeFeedTopTabUiModel) -> Unit.
            @Suppress("UNCHECKED_CAST")
            val onTopTabSelected = remembered as (HomeComposeFeedTopTabUiModel) -> Unit
            composer.endReplaceGroup()
            // Trailing arguments: composer, change flags and default mask (modifier left at its default).
            HomeComposeFeedTopBar(
                tabs = tabs,
                availableHouses = availableHouses,
                selectedHouse = selectedHouse,
                profileImageUrl = profileImageUrl,
                showHouseSelectorInitially = showHouseSelectorInitially,
                showHouseSelector = showHouseSelector,
                profileFrameUrl = profileFrameUrl,
                profileBadgeUrl = profileBadgeUrl,
                modifier = null,
                onHouseSelected = onHouseSelected,
                onHouseSelectionAction = onHouseSelectionAction,
                onHouseSelectorShown = onHouseSelectorShown,
                onHouseSelectorRequestConsumed = onHouseSelectorRequestConsumed,
                onHouseSelectorDismissed = onHouseSelectorDismissed,
                onTopTabSelected = onTopTabSelected,
                onSearchClick = this@HomeComposeFeedScreenTopBarLambda.onSearchClick,
                onCategoryClick = this@HomeComposeFeedScreenTopBarLambda.onCategoryClick,
                onNotificationClick = this@HomeComposeFeedScreenTopBarLambda.onNotificationClick,
                onProfileClick = this@HomeComposeFeedScreenTopBarLambda.onProfileClick,
                composer,
                HomeComposeFeedHouseUiModel.`$stable` shl 6,
                0,
                256,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // skipToGroupEnd leaves the previously emitted top bar in place without calling
            // HomeComposeFeedTopBar.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Because selectTopTab lives in the companion and reads only its parameters, the remembered
     * callback holds those values and not this lambda instance.
     */
    public companion object {
        private fun selectTopTab(
            onTopBarTabSelected: Function1<HomeComposeFeedTopTabUiModel, Boolean>,
            uiState: HomeComposeFeedUiState,
            pagerState: PagerState,
            coroutineScope: CoroutineScope,
            tab: HomeComposeFeedTopTabUiModel,
        ) {
            // The handler always runs first, even for a tab that is not in uiState.tabs. Its
            // result decides whether the pager may move.
            val consumedByHeader = onTopBarTabSelected(tab)
            // Matching uses id only. A missing id gives -1, and with duplicate ids the first match
            // wins.
            val targetIndex = uiState.tabs.indexOfFirst { it.id == tab.id }
            // Example: with tabs [home, novel, comic] and current page 0, tapping comic with
            // consumedByHeader false gives targetIndex 2 and a scroll. Tapping home gives 0, which
            // equals the current page, so nothing happens. Any tap the handler consumed never
            // scrolls.
            val shouldAnimatePager =
                targetIndex >= 0 &&
                    !consumedByHeader &&
                    targetIndex != pagerState.currentPage
            if (shouldAnimatePager) {
                // animateScrollToPage suspends, so it needs a coroutine. launch returns at once,
                // which means the tap handler does not wait for the animation to finish.
                coroutineScope.launch { pagerState.animateScrollToPage(targetIndex) }
            }
        }
    }
}
