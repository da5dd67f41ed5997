/*
 * Renders a full-height bottom sheet of filter choices for the explore screen. It shows up to
 * three radio groups (end status, period, support status), and the ranking tab decides which ones
 * appear for the current content tab. The sheet holds no selection state of its own. Each radio
 * reads its checked state from the `filter` passed in, and each tap only reports the option
 * through a callback. The caller must feed an updated `filter` back for the selection to move.
 * Confirming and dismissing are likewise only reported, so the caller decides when to remove the
 * sheet from composition.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEndStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreFilterUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExplorePeriodOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreRankingTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreSupportStatusOption

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ExploreFilterSheet(
    contentTab: ExploreContentTab,
    rankingTab: ExploreRankingTab,
    filter: ExploreFilterUiModel,
    onEndStatusSelected: (ExploreEndStatusOption) -> Unit,
    onPeriodSelected: (ExplorePeriodOption) -> Unit,
    onSupportStatusSelected: (ExploreSupportStatusOption) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // `skipPartiallyExpanded = true` opens the sheet straight to full height, with no
    // half-expanded resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // These three flags are recomputed on every recomposition from both tabs. If all three are
    // false, the sheet shows only the title row and the confirm button.
    val supportsEndStatus = rankingTab.supportsEndStatus(contentTab)
    val supportsPeriod = rankingTab.supportsPeriod(contentTab)
    val supportsSupportStatus = rankingTab.supportsSupportStatus(contentTab)

    // `onDismissRequest` fires on swipe-down or a tap outside the sheet. `sheetMaxWidth =
    // Dp.Unspecified` lets the sheet span the full width on wide screens. The empty `dragHandle`
    // removes the default handle, so the close icon is the visible way to close it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = colorResource(R.color.color_base_bg_raised),
        dragHandle = {}
    ) {
        // Modifier order matters here. Navigation-bar padding is applied outside the scroll so the
        // last rows never sit under the system bar. The 16dp padding is inside the scroll, so it
        // moves with the content rather than clipping it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The title is centred across the full 24dp-high row, and the close icon is pinned to
            // the end of the same `Box`. This keeps the title centred regardless of the icon's
            // width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp),
                contentAlignment = Alignment.Center
            ) {
                TunTypographyText(
                    text = "ตัวกรอง",
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The tap target is exactly the 24dp icon. It calls `onDismiss` directly instead
                // of hiding `sheetState`, so the sheet only goes away once the caller stops
                // composing it.
                Icon(
                    painter = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_x_circle_outline),
                    contentDescription = "ปิด",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clickable(onClick = onDismiss),
                    tint = colorResource(R.color.color_icon_neutral_primary)
                )
            }

            if (supportsEndStatus) {
                TunTypographyText(
                    text = "สถานะนิยาย",
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(R.color.color_text_neutral_primary)
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Rows appear in enum declaration order. One option per group gets a suffix
                    // after two spaces, and the suffixed label also becomes the radio's
                    // `contentDescription`, so screen readers announce it too.
                    ExploreEndStatusOption.entries.forEach { option ->
                        val label = option.label + if (option == ExploreEndStatusOption.All) "  (ค่าเริ่มต้น)" else ""
                        // Both the whole row and the radio call the same callback with the same
                        // option, so tapping either has an identical effect. Re-tapping the
                        // already selected option still invokes the callback.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onEndStatusSelected(option) }
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TunTypographyText(
                                text = label,
                                token = TunTypographyTextToken.BodyBase,
                                modifier = Modifier.weight(1f),
                                color = colorResource(R.color.color_text_neutral_primary)
                            )
                            // `selected` compares by equality with `filter.endStatus`. Exactly one
                            // radio is checked when the filter holds one of these entries, and
                            // none is checked if it holds anything else.
                            ExploreSelectionRadio(
                                selected = filter.endStatus == option,
                                contentDescription = label,
                                onClick = { onEndStatusSelected(option) }
                            )
                        }
                    }
                }
            }

            if (supportsPeriod) {
                // A divider is drawn only when a section sits above it, so the sheet never starts
                // with a stray line. For example, if only period and support status are supported,
                // no divider appears above the period title. One divider then separates period
                // from support status.
                if (supportsEndStatus) HorizontalDivider(color = colorResource(R.color.color_border_neutral_default))
                TunTypographyText(
                    text = "ช่วงเวลา",
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(R.color.color_text_neutral_primary)
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Same row pattern as the end-status group, but the suffix marks `Weekly` and
                    // checked state follows `filter.period`.
                    ExplorePeriodOption.entries.forEach { option ->
                        val label = option.label + if (option == ExplorePeriodOption.Weekly) "  (ค่าเริ่มต้น)" else ""
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onPeriodSelected(option) }
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TunTypographyText(
                                text = label,
                                token = TunTypographyTextToken.BodyBase,
                                modifier = Modifier.weight(1f),
                                color = colorResource(R.color.color_text_neutral_primary)
                            )
                            ExploreSelectionRadio(
                                selected = filter.period == option,
                                contentDescription = label,
                                onClick = { onPeriodSelected(option) }
                            )
                        }
                    }
                }
            }

            if (supportsSupportStatus) {
                // This divider needs either earlier section to be visible. With only support
                // status supported, both flags are false and the section starts directly under the
                // title row.
                if (supportsEndStatus || supportsPeriod) HorizontalDivider(color = colorResource(R.color.color_border_neutral_default))
                TunTypographyText(
                    text = "รูปแบบการสนับสนุน",
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(R.color.color_text_neutral_primary)
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Same row pattern again. The suffix marks `All`, and checked state follows
                    // `filter.supportStatus`.
                    ExploreSupportStatusOption.entries.forEach { option ->
                        val label = option.label + if (option == ExploreSupportStatusOption.All) "  (ค่าเริ่มต้น)" else ""
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onSupportStatusSelected(option) }
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TunTypographyText(
                                text = label,
                                token = TunTypographyTextToken.BodyBase,
                                modifier = Modifier.weight(1f),
                                color = colorResource(R.color.color_text_neutral_primary)
                            )
                            ExploreSelectionRadio(
                                selected = filter.supportStatus == option,
                                contentDescription = label,
                                onClick = { onSupportStatusSelected(option) }
                            )
                        }
                    }
                }
            }

            // The confirm button is rendered whatever sections are visible. It only invokes
            // `onConfirm` and does not close the sheet or apply the filter itself.
            TunButton(
                text = "ตกลง",
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
