/*
 * Renders the statistics page of the AI character dashboard by switching on a UIState: nothing for
 * Idle, a shimmer skeleton for Loading, a retry panel for Error, and one of two layouts for Data,
 * chosen by the runtime type of the page model. The content layout is a paged LazyColumn of
 * summary, banners and character cards, and the locked layout is a blurred or faded copy under a
 * touch-eating scrim and an overlay. StatsPageScreen owns the one piece of local state, the
 * revenue status sheet model, which character items set through a callback and the sheet clears
 * when closed. The previews at the end drive every branch through the public composable.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.compose.lazy.OnLoadMore
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.rememberAiCharacterDashboardShimmerBrush
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component.StatsRevenueStatusSheet
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageLockedUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsRevenueStatusSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session.StatsLockedOverlaySession

/**
 * Stateless except for the sheet model: period selection, paging, retry and navigation all go back
 * to the caller through the lambdas. initialSheetModel only seeds the sheet, which lets a preview
 * or caller open it on first composition.
 */
@Composable
fun StatsPageScreen(
    state: UIState<StatsPageUiModel>,
    selectedPeriod: StatsPeriod,
    onPeriodSelected: (StatsPeriod) -> Unit,
    onTransferReportClick: () -> Unit,
    onRulesClick: () -> Unit,
    onCharacterClick: (characterId: String) -> Unit,
    onLoadMore: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    initialSheetModel: StatsRevenueStatusSheetUiModel? = null,
) {
    // Keyed on initialSheetModel, so a new non-equal initial value from the caller replaces
    // whatever the user opened or closed. Otherwise the value survives recomposition, and the when
    // below can switch branches without losing an open sheet.
    var sheetModel by remember(initialSheetModel) { mutableStateOf(initialSheetModel) }

    when (state) {
        // Idle draws no page, but the sheet block below still runs, so a sheet seeded through
        // initialSheetModel appears over an empty screen.
        UIState.Idle -> Unit
        UIState.Loading -> StatsPageLoading(
            selectedPeriod = selectedPeriod,
            modifier = modifier,
        )

        is UIState.Error -> StatsPageError(
            onRetryClick = onRetryClick,
            modifier = modifier,
        )

        is UIState.Data -> when (val uiModel = state.data) {
            is StatsPageContentUiModel -> StatsPageContent(
                model = uiModel,
                selectedPeriod = selectedPeriod,
                onPeriodSelected = onPeriodSelected,
                onTransferReportClick = onTransferReportClick,
                onRulesClick = onRulesClick,
                onStatusSheetChange = { isEligible -> sheetModel = buildStatusSheetUiModel(isEligible) },
                onCharacterClick = onCharacterClick,
                onLoadMore = onLoadMore,
                modifier = modifier,
            )

            is StatsPageLockedUiModel -> StatsPageLocked(
                model = uiModel,
                selectedPeriod = selectedPeriod,
                onPeriodSelected = onPeriodSelected,
                onRulesClick = onRulesClick,
                modifier = modifier,
            )
        }
    }

    // Composed after the when so the sheet sits above whichever state is shown. Both the action
    // button and a dismiss set the model back to null, which is the only way it closes.
    sheetModel?.let {
        StatsRevenueStatusSheet(
            uiModel = it,
            onActionClick = { sheetModel = null },
            onDismissRequest = { sheetModel = null },
        )
    }
}

/**
 * The Error payload is never read here, so every failure shows the same fixed message and retry
 * button whatever the cause.
 */
@Composable
private fun StatsPageError(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AiCharacterDashboardPalette.background)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunDBHelvethaicaText(
            text = "ไม่สามารถโหลดรายงานสถิติได้",
            fontSize = 26.sp,
            color = AiCharacterDashboardPalette.textPrimary,
        )
        Button(
            onClick = onRetryClick,
            modifier = Modifier.padding(top = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AiCharacterDashboardPalette.accentWarm,
                contentColor = AiCharacterDashboardPalette.chipSelectedText,
            ),
        ) {
            TunDBHelvethaicaText("ลองใหม่")
        }
    }
}

@Composable
private fun StatsPageContent(
    model: StatsPageContentUiModel,
    selectedPeriod: StatsPeriod,
    onPeriodSelected: (StatsPeriod) -> Unit,
    onTransferReportClick: () -> Unit,
    onRulesClick: () -> Unit,
    onStatusSheetChange: (isEligible: Boolean) -> Unit,
    onCharacterClick: (characterId: String) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list state is created here rather than inside LazyColumn because the load-more hook
    // needs the same instance to watch the scroll position.
    val listState = rememberLazyListState()
    // Gets threshold 1 and the caller's onLoadMore. How the threshold maps to scroll position is
    // decided inside OnLoadMore, so duplicate or repeated calls must be handled by the caller.
    listState.OnLoadMore(
        threshold = 1,
        onLoadMore = onLoadMore,
    )

    // The same test tag is used by the loading, content and locked lists, so a UI test can find
    // the list in any state.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AiCharacterDashboardPalette.background)
            .testTag("stats_page_list"),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The four fixed items come before the character cards, so card positions in the list are
        // offset by four from their positions in characterCards.
        item {
            StatsPageSummary(
                selectedPeriod = selectedPeriod,
                model = model,
                onTransferReportClick = onTransferReportClick,
                onPeriodSelected = onPeriodSelected,
            )
        }

        item {
            StatsPageStatusBanner(
                model = model,
            )
        }

        item {
            StatsPageRulesBanner(
                model = model,
                onRulesClick = onRulesClick,
            )
        }

        item {
            StatsRevenueCharacterHeader()
        }

        // The key joins id and position, so cards with the same id still get distinct keys.
        // Duplicate keys make LazyColumn throw. For example, id "a" at positions 0 and 3 gives
        // "a_0" and "a_3". Because the key includes the index, inserting a card above shifts every
        // later key, and the per-item state of those cards is rebuilt.
        itemsIndexed(
            items = model.characterCards,
            key = { index, character -> "${character.id}_$index" },
        ) { _, character ->
            StatsCharacterItem(model.characterCards, onCharacterClick, onStatusSheetChange, character)
        }
    }
}

/**
 * Only wraps the eligibility flag. It is shared by the content callback and the status sheet
 * preview, so both build the sheet model the same way.
 */
private fun buildStatusSheetUiModel(isEligible: Boolean): StatsRevenueStatusSheetUiModel {
    return StatsRevenueStatusSheetUiModel(isEligible = isEligible)
}

/**
 * Shows a non-interactive copy of the page behind an overlay. The order of children in the Box is
 * the stacking order: list first, then scrim, then overlay on top.
 */
@Composable
private fun StatsPageLocked(
    model: StatsPageLockedUiModel,
    selectedPeriod: StatsPeriod,
    onPeriodSelected: (StatsPeriod) -> Unit,
    onRulesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val view = LocalView.current
    // Modifier.blur only has an effect on Android 12 (API 31, S) and later, and it needs a
    // hardware-accelerated view. In every other case the list is faded instead.
    val useHardwareBlur = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && view.isHardwareAccelerated

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AiCharacterDashboardPalette.background),
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("stats_page_list")
                .then(
                    if (useHardwareBlur) {
                        // Only reached when useHardwareBlur is true, so the 12.dp blur never
                        // silently does nothing.
                        Modifier.blur(12.dp)
                    } else {
                        // Fallback when blur cannot render. At 0.25 alpha, combined with the 0.9
                        // scrim, the placeholder content is hidden almost entirely instead of
                        // blurred.
                        Modifier.alpha(0.25f)
                    },
                ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = false,
        ) {
            // These items are built from StatsPageLockedUiModel. Period chips in the header get
            // onPeriodSelected, but the scrim above them takes the taps.
            item {
                StatsPageLockedHeader(
                    selectedPeriod = selectedPeriod,
                    model = model,
                    onPeriodSelected = onPeriodSelected,
                )
            }
            item {
                StatsPageLockedBanner(model = model)
            }
            item {
                StatsPageLockedDetails(model = model)
            }
            item {
                StatsPageLockedFooter(model = model)
            }
        }

        // Scrim that swallows touches meant for the blurred content below
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.Black.copy(alpha = if (useHardwareBlur) 0.35f else 0.9f)
                )
                .pointerInput(Unit) { detectTapGestures { } },
        )

        // Drawn last so it stays above the scrim and is the only control that can be tapped. Its
        // action goes to onRulesClick, the same handler as the content page's rules banner.
        StatsLockedOverlaySession(
            title = stringResource(R.string.stats_locked_title),
            description = stringResource(R.string.stats_locked_description),
            actionLabel = stringResource(R.string.stats_locked_action),
            onActionClick = onRulesClick,
        )
    }
}

/**
 * Shows a fixed skeleton of eight items, whatever the size of the data that will arrive. The
 * selected period is passed in so the header can show it while the data loads.
 */
@Composable
private fun StatsPageLoading(
    selectedPeriod: StatsPeriod,
    modifier: Modifier = Modifier,
) {
    // Remembered once and shared by every placeholder, so all shimmer shapes use the same brush.
    val shimmerBrush = rememberAiCharacterDashboardShimmerBrush()

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AiCharacterDashboardPalette.background)
            .testTag("stats_page_list"),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            StatsPageLoadingHeader(selectedPeriod = selectedPeriod)
        }

        item {
            StatsPageLoadingBanner(shimmerBrush = shimmerBrush)
        }

        // Two rows of paired placeholder cards, each row drawn by RowPlaceholder.
        items(2) {
            RowPlaceholder(shimmerBrush = shimmerBrush)
        }

        item {
            StatsPageLoadingDivider(shimmerBrush = shimmerBrush)
        }

        // Three list-style rows after the divider.
        items(3) {
            StatsPageLoadingRow(shimmerBrush = shimmerBrush)
        }
    }
}

/**
 * Two equal-weight boxes share the row width after the 12.dp gap. Both are 164.dp tall with 16.dp
 * corners and are filled with the shared shimmer brush. The function is internal, so it can be
 * used outside this file but only within the module.
 */
@Composable
internal fun RowPlaceholder(shimmerBrush: Brush) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(164.dp)
                .background(shimmerBrush, RoundedCornerShape(16.dp)),
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .height(164.dp)
                .background(shimmerBrush, RoundedCornerShape(16.dp)),
        )
    }
}

/**
 * Renders the content branch at phone and tablet sizes in day and night modes, using two mock
 * character cards with revenue eligible.
 */
@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(name = "Phone Dark", device = "id:pixel_6_pro", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun StatsPageScreenPreview() {
    AiCharacterDashboardPreviewFrame {
        StatsPageScreen(
            state = UIState.Data(
                StatsPageMock.buildContentUiModel(
                    characterCount = 2,
                    notificationCount = 12,
                    showReportCard = true,
                    revenueEligible = true,
                ),
            ),
            selectedPeriod = StatsPeriod.ThirtyDays,
            onPeriodSelected = {},
            onTransferReportClick = {},
            onRulesClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {},
        )
    }
}

/**
 * Drives the locked branch. Whether the preview shows blur or the alpha fallback depends on the
 * preview's reported SDK and hardware acceleration.
 */
@Preview(name = "Locked", device = "id:pixel_6_pro")
@Composable
private fun StatsPageScreenLockedPreview() {
    AiCharacterDashboardPreviewFrame {
        StatsPageScreen(
            state = UIState.Data(StatsPageMock.buildLockedUiModel()),
            selectedPeriod = StatsPeriod.ThirtyDays,
            onPeriodSelected = {},
            onTransferReportClick = {},
            onRulesClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {},
        )
    }
}

/**
 * Shows the skeleton through UIState.Loading.
 */
@Preview(name = "Loading", device = "id:pixel_6_pro")
@Composable
private fun StatsPageScreenLoadingPreview() {
    AiCharacterDashboardPreviewFrame {
        StatsPageScreen(
            state = UIState.Loading,
            selectedPeriod = StatsPeriod.ThirtyDays,
            onPeriodSelected = {},
            onTransferReportClick = {},
            onRulesClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {},
        )
    }
}

/**
 * The Throwable message is never shown because StatsPageError ignores the error payload.
 */
@Preview(name = "Error", device = "id:pixel_6_pro")
@Composable
private fun StatsPageScreenErrorPreview() {
    AiCharacterDashboardPreviewFrame {
        StatsPageScreen(
            state = UIState.Error(Throwable("network")),
            selectedPeriod = StatsPeriod.ThirtyDays,
            onPeriodSelected = {},
            onTransferReportClick = {},
            onRulesClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {},
        )
    }
}

/**
 * Opens the status sheet at once by seeding initialSheetModel through the same builder that
 * character items use.
 */
@Preview(name = "Status Sheet", device = "id:pixel_6_pro", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun StatsPageScreenStatusSheetPreview() {
    AiCharacterDashboardPreviewFrame {
        StatsPageScreen(
            state = UIState.Data(
                StatsPageMock.buildContentUiModel(
                    characterCount = 2,
                    notificationCount = 12,
                    showReportCard = true,
                    revenueEligible = true,
                ),
            ),
            selectedPeriod = StatsPeriod.ThirtyDays,
            onPeriodSelected = {},
            onTransferReportClick = {},
            onRulesClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {},
            initialSheetModel = buildStatusSheetUiModel(isEligible = true),
        )
    }
}
