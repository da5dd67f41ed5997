package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component.StatsCharacterCard
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageLockedUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsCharacterSession
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsHeaderSession
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsOverviewSession
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsProgramBannerSession

/*
 * The list items of StatsPageScreen, one composable per item, built from the stats sessions.
 */

internal const val TRANSFER_REPORT_LABEL = "ดูรายงานการโอนเงิน"

// Content: the page header with the transfer-report action and the period chips.
@Composable
internal fun StatsPageSummary(
    selectedPeriod: StatsPeriod,
    model: StatsPageContentUiModel,
    onTransferReportClick: () -> Unit,
    onPeriodSelected: (StatsPeriod) -> Unit,
) {
    StatsHeaderSession(
        title = stringResource(R.string.character_stats_title),
        transferReportLabel = TRANSFER_REPORT_LABEL,
        selectedPeriod = selectedPeriod,
        periodRangeLabel = model.periodRangeLabel,
        lastUpdatedLabel = model.lastUpdatedLabel,
        isActive = true,
        onTransferReportClick = onTransferReportClick,
        onPeriodSelected = onPeriodSelected,
    )
}

// Content: the overview metric cards.
@Composable
internal fun StatsPageStatusBanner(model: StatsPageContentUiModel) {
    StatsOverviewSession(cards = model.overviewCards)
}

// Content: the program banner; its action opens the rules.
@Composable
internal fun StatsPageRulesBanner(
    model: StatsPageContentUiModel,
    onRulesClick: () -> Unit,
) {
    StatsProgramBannerSession(
        uiModel = model.programBanner,
        onActionClick = onRulesClick,
    )
}

@Composable
internal fun StatsRevenueCharacterHeader() {
    TunDBHelvethaicaText(
        text = stringResource(R.string.stats_page_character_section_title),
        fontSize = 24.sp,
        color = AiCharacterDashboardPalette.textPrimary,
    )
}

// One character card; its status info opens the revenue status sheet for that card's eligibility.
@Composable
internal fun StatsCharacterItem(
    characters: List<StatsCharacterCardUiModel>,
    onCharacterClick: (characterId: String) -> Unit,
    onStatusSheetChange: (isEligible: Boolean) -> Unit,
    character: StatsCharacterCardUiModel,
) {
    StatsCharacterCard(
        model = character,
        onClick = onCharacterClick,
        onStatusInfoClick = onStatusSheetChange,
    )
}

// Locked: only period selection reaches the caller; the transfer report is shown off.
@Composable
internal fun StatsPageLockedHeader(
    selectedPeriod: StatsPeriod,
    model: StatsPageLockedUiModel,
    onPeriodSelected: (StatsPeriod) -> Unit,
) {
    StatsHeaderSession(
        title = stringResource(R.string.stats_page_title),
        transferReportLabel = TRANSFER_REPORT_LABEL,
        selectedPeriod = selectedPeriod,
        periodRangeLabel = model.periodRangeLabel,
        lastUpdatedLabel = model.lastUpdatedLabel,
        isActive = false,
        onTransferReportClick = {},
        onPeriodSelected = onPeriodSelected,
    )
}

// Locked: the preview banner, with a no-op action.
@Composable
internal fun StatsPageLockedBanner(model: StatsPageLockedUiModel) {
    StatsProgramBannerSession(
        uiModel = model.previewProgramBanner,
        onActionClick = {},
    )
}

// Locked: the preview overview cards, not live data.
@Composable
internal fun StatsPageLockedDetails(model: StatsPageLockedUiModel) {
    StatsOverviewSession(cards = model.previewOverviewCards)
}

// Locked: the preview character cards; nothing can be opened from here.
@Composable
internal fun StatsPageLockedFooter(model: StatsPageLockedUiModel) {
    StatsCharacterSession(
        title = stringResource(R.string.stats_page_character_section_title),
        characters = model.previewCharacterCards,
        onCharacterClick = {},
        onStatusInfoClick = {},
    )
}

// Loading: the same header with placeholder labels and both controls off.
@Composable
internal fun StatsPageLoadingHeader(selectedPeriod: StatsPeriod) {
    StatsHeaderSession(
        title = stringResource(R.string.character_stats_title),
        transferReportLabel = TRANSFER_REPORT_LABEL,
        selectedPeriod = selectedPeriod,
        periodRangeLabel = "กำลังโหลดช่วงเวลา...",
        lastUpdatedLabel = "กำลังโหลดข้อมูล...",
        isActive = false,
        periodEnabled = false,
        onTransferReportClick = {},
        onPeriodSelected = {},
    )
}

// Loading: banner placeholder, 140dp tall with 18dp corners.
@Composable
internal fun StatsPageLoadingBanner(shimmerBrush: Brush) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .background(shimmerBrush, RoundedCornerShape(18.dp)),
    )
}

// Loading: a thin bar where the character section title will be.
@Composable
internal fun StatsPageLoadingDivider(shimmerBrush: Brush) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(shimmerBrush, RoundedCornerShape(8.dp)),
    )
}

// Loading: one character card placeholder, 128dp tall with 16dp corners.
@Composable
internal fun StatsPageLoadingRow(shimmerBrush: Brush) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(128.dp)
            .background(shimmerBrush, RoundedCornerShape(16.dp)),
    )
}
