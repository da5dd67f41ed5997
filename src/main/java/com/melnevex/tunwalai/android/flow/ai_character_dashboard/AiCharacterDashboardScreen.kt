/*
 * Builds a two-tab creator dashboard: a Scaffold with a top bar, a tab row and a horizontal pager
 * that shows the creator program page or the stats page, plus a bottom call-to-action and overlay
 * sheets and a dialog switched on by boolean flags. The selected tab is kept in sync in both
 * directions. A new selectedTab from the caller scrolls the pager, and each page the pager settles
 * on is reported back through onTabSelected. Apart from the pager state and its coroutine scope,
 * all state is hoisted to the caller. The previews at the end render the screen with preview data
 * and no-op callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview.StatsPagePreviewData
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.preview.CreatorProgramPagePreviewData
import androidx.compose.runtime.remember
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardTabRow
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardTopBar
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component.CreatorProgramCharacterCriteriaBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component.CreatorProgramCreateCharacterInfoBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component.CreatorProgramUnlockSuccessDialog
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramPageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.screen.CreatorProgramPageScreen
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.session.CreatorProgramBottomCtaSession
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.AiCharacterDashboardTab
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.CreatorProgramScrollTarget
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen.StatsPageScreen
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The two sheets and the dialog are shown for as long as their flags are true, so closing one
 * depends on the caller clearing the flag when the matching dismiss callback fires.
 */
@Composable
fun AiCharacterDashboardScreen(
    selectedTab: AiCharacterDashboardTab,
    creatorProgramState: UIState<CreatorProgramPageUiModel>,
    statsState: UIState<StatsPageUiModel>,
    selectedStatsPeriod: StatsPeriod,
    scrollTarget: CreatorProgramScrollTarget?,
    snackbarHostState: SnackbarHostState,
    showCreateCharacterInfoSheet: Boolean,
    showCharacterCriteriaSheet: Boolean,
    showUnlockSuccessDialog: Boolean,
    onBackClick: () -> Unit,
    onTabSelected: (AiCharacterDashboardTab) -> Unit,
    onCreatorProgramScrollConsumed: () -> Unit,
    onCreatorProgramRequirementActionClick: (String) -> Unit,
    onCreatorProgramRequirementInfoClick: (String) -> Unit,
    onCreatorProgramCharacterCriteriaInfoClick: () -> Unit,
    onCreatorProgramCharacterCriteriaCreateClick: () -> Unit,
    onCreatorProgramBottomCtaClick: () -> Unit,
    onStatsPeriodSelected: (StatsPeriod) -> Unit,
    onStatsTransferReportClick: () -> Unit,
    onStatsRulesClick: () -> Unit,
    onCharacterClick: (String) -> Unit,
    onCreatorProgramLoadMore: () -> Unit,
    onStatsLoadMore: () -> Unit,
    onCreatorProgramRetry: () -> Unit,
    onStatsRetry: () -> Unit,
    onDismissCreateCharacterInfoBottomSheet: () -> Unit,
    onDismissCharacterCriteriaBottomSheet: () -> Unit,
    onDismissUnlockSuccessDialog: () -> Unit,
    onUnlockSuccessViewStatsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is null whenever the state carries no page model, and in that case both the bottom
    // call-to-action and the criteria sheet are hidden.
    val creatorProgramUiModel = creatorProgramState.getOrNull()
    // Page i shows entries[i], and tabs are mapped to pages by ordinal, so changing the enum order
    // changes the page order and the page each tab opens.
    val dashboardTabs = AiCharacterDashboardTab.entries
    // Starting on the caller's tab means the first composition shows the right page without an
    // animation.
    val pagerState = rememberPagerState(
        initialPage = selectedTab.ordinal,
        pageCount = { dashboardTabs.size },
    )
    val pagerScope = rememberCoroutineScope()
    // currentPage can change during a drag, before the pager settles, so the tab row highlight and
    // the bottom bar follow the swipe rather than the settled page.
    val currentPagerTab = dashboardTabs[pagerState.currentPage]

    // When a settled page is reported, the caller updates selectedTab to match the page already on
    // screen; this check skips the scroll in that case.
    LaunchedEffect(selectedTab) {
        if (pagerState.currentPage != selectedTab.ordinal) {
            pagerState.animateScrollToPage(selectedTab.ordinal)
        }
    }

    // The collector below runs for the life of the screen, so it reads the latest callback through
    // this holder instead of capturing the lambda from the first composition.
    val currentOnTabSelected = rememberUpdatedState(onTabSelected)

    // settledPage changes only once scrolling stops. An animation that passes through other pages
    // therefore reports just the final one, and distinctUntilChanged drops repeated values.
    LaunchedEffect(pagerState) {
        // The first settled page is the initial one, so it is not reported as a selection.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .drop(1)
            .collect { settledPage ->
                currentOnTabSelected.value(dashboardTabs[settledPage])
            }
    }

    Scaffold(
        modifier = modifier.background(AiCharacterDashboardPalette.background),
        topBar = {
            AiCharacterDashboardTopBar(
                title = "Dream Chat Creator",
                onBackClick = onBackClick,
            )
        },
        bottomBar = {
            if (currentPagerTab == AiCharacterDashboardTab.CreatorProgram) {
                // The bar appears only when the creator program tab is current and the model
                // supplies a call-to-action; otherwise the bottom bar is empty.
                creatorProgramUiModel?.bottomCta?.let { bottomCta ->
                    CreatorProgramBottomCtaSession(
                        uiModel = bottomCta,
                        onClick = onCreatorProgramBottomCtaClick,
                    )
                }
            }
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = AiCharacterDashboardPalette.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AiCharacterDashboardPalette.background)
                .padding(paddingValues),
        ) {
            // A tap only scrolls the pager. The caller hears about the new tab through the
            // settled-page collector once the animation ends, so its selectedTab lags behind the
            // tap until then.
            AiCharacterDashboardTabRow(
                selectedTab = currentPagerTab,
                onTabSelected = { tab ->
                    pagerScope.launch {
                        // animateScrollToPage is a suspend function and the click handler is not,
                        // so the scroll runs in the scope remembered above and outlives the click.
                        pagerState.animateScrollToPage(tab.ordinal)
                    }
                },
            )

            // Each page is chosen from dashboardTabs by its index, so each enum entry needs a
            // branch in the when below.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                when (dashboardTabs[page]) {
                    // Only this page receives the scroll target, together with the callback it
                    // uses to report that the target was consumed.
                    AiCharacterDashboardTab.CreatorProgram -> {
                        CreatorProgramPageScreen(
                            state = creatorProgramState,
                            target = scrollTarget,
                            onScrollTargetConsumed = onCreatorProgramScrollConsumed,
                            onRequirementActionClick = onCreatorProgramRequirementActionClick,
                            onRequirementInfoClick = onCreatorProgramRequirementInfoClick,
                            onCharacterCriteriaInfoClick = onCreatorProgramCharacterCriteriaInfoClick,
                            onCharacterCriteriaCreateClick = onCreatorProgramCharacterCriteriaCreateClick,
                            onCharacterClick = onCharacterClick,
                            onLoadMore = onCreatorProgramLoadMore,
                            onRetryClick = onCreatorProgramRetry,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    // The stats page shares onCharacterClick with the creator program page, so a
                    // character tap on either page goes to the same handler.
                    AiCharacterDashboardTab.Stats -> {
                        StatsPageScreen(
                            state = statsState,
                            selectedPeriod = selectedStatsPeriod,
                            onPeriodSelected = onStatsPeriodSelected,
                            onTransferReportClick = onStatsTransferReportClick,
                            onRulesClick = onStatsRulesClick,
                            onCharacterClick = onCharacterClick,
                            onLoadMore = onStatsLoadMore,
                            onRetryClick = onStatsRetry,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }
        }
    }

    // The overlays are composed after the Scaffold, outside its padding, and show above the whole
    // dashboard while their flags are set.
    if (showCreateCharacterInfoSheet) {
        CreatorProgramCreateCharacterInfoBottomSheet(
            onDismissRequest = onDismissCreateCharacterInfoBottomSheet,
        )
    }

    // The sheet needs both the flag and a loaded model. If the flag is true but the model is null,
    // nothing is shown and no dismiss callback fires, so the flag stays set until a model with
    // criteria arrives.
    if (showCharacterCriteriaSheet) {
        creatorProgramUiModel?.characterCriteriaBottomSheet?.let { criteriaBottomSheet ->
            CreatorProgramCharacterCriteriaBottomSheet(
                uiModel = criteriaBottomSheet,
                onDismissRequest = onDismissCharacterCriteriaBottomSheet,
            )
        }
    }

    // Besides dismissal, the dialog offers a separate "view stats" action, which is handed to the
    // caller through onUnlockSuccessViewStatsClick.
    if (showUnlockSuccessDialog) {
        CreatorProgramUnlockSuccessDialog(
            onDismissRequest = onDismissUnlockSuccessDialog,
            onViewStatsClick = onUnlockSuccessViewStatsClick,
        )
    }
}

/**
 * Phone and tablet previews of the same content, wrapped in a dark Material color scheme.
 */
@Preview(name = "Phone", device = "id:pixel_6_pro")
@Preview(name = "Tablet", device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
private fun AiCharacterDashboardActivityPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
    ) {
        AiCharacterDashboardScreenBridgePreview()
    }
}

/**
 * A tablet-sized preview with the night UI mode set, rendering the same bridge composable as the
 * other previews.
 */
@Preview(
    name = "Stats Tablet",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterDashboardActivityStatsPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
    ) {
        AiCharacterDashboardScreenBridgePreview()
    }
}

/**
 * The dashboard on its creator program tab, filled with the preview data of both pages; every
 * action is a no-op.
 */
@Composable
private fun AiCharacterDashboardScreenBridgePreview() {
    // remember keeps a single SnackbarHostState across recompositions of the preview, and every
    // flag is false, so no sheet or dialog is drawn.
    AiCharacterDashboardScreen(
        selectedTab = AiCharacterDashboardTab.CreatorProgram,
        creatorProgramState = UIState.Data(CreatorProgramPagePreviewData.content),
        statsState = UIState.Data(StatsPagePreviewData.content),
        selectedStatsPeriod = StatsPeriod.SevenDays,
        scrollTarget = null,
        snackbarHostState = remember { SnackbarHostState() },
        showCreateCharacterInfoSheet = false,
        showCharacterCriteriaSheet = false,
        showUnlockSuccessDialog = false,
        onBackClick = {},
        onTabSelected = {},
        onCreatorProgramScrollConsumed = {},
        onCreatorProgramRequirementActionClick = {},
        onCreatorProgramRequirementInfoClick = {},
        onCreatorProgramCharacterCriteriaInfoClick = {},
        onCreatorProgramCharacterCriteriaCreateClick = {},
        onCreatorProgramBottomCtaClick = {},
        onStatsPeriodSelected = {},
        onStatsTransferReportClick = {},
        onStatsRulesClick = {},
        onCharacterClick = {},
        onCreatorProgramLoadMore = {},
        onStatsLoadMore = {},
        onCreatorProgramRetry = {},
        onStatsRetry = {},
        onDismissCreateCharacterInfoBottomSheet = {},
        onDismissCharacterCriteriaBottomSheet = {},
        onDismissUnlockSuccessDialog = {},
        onUnlockSuccessViewStatsClick = {},
    )
}
