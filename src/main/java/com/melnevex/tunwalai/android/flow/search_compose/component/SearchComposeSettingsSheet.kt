/*
 * Shows a modal bottom sheet of search content filter switches and hands every change back to the
 * caller through callbacks. The sheet keeps no filter state of its own: the checked values arrive
 * as parameters, so a switch only shows its new value once the caller recomposes with the updated
 * flag. The cross icon, a swipe down and a tap outside all call onDismiss, while the full-width
 * button calls onConfirm. Neither path hides the sheet here, so the caller must stop composing it.
 * Two previews render it with every flag on and every flag off.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.shared.models.R

/**
 * endOnly is read only when showEndFilter is true; otherwise that row is not composed, so endOnly
 * has no effect and onEndChanged is never called.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun SearchComposeSettingsSheet(
    promotionOnly: Boolean,
    endOnly: Boolean,
    showEndFilter: Boolean,
    hideAiContent: Boolean,
    onPromotionChanged: (Boolean) -> Unit,
    onEndChanged: (Boolean) -> Unit,
    onHideAiChanged: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-height state first. The state is remembered across recompositions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Dp.Unspecified lifts the default maximum sheet width, so the sheet spans the whole screen
    // width on wide displays.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = colorResource(R.color.color_base_bg_raised),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // navigationBarsPadding keeps the button clear of the system navigation bar. spacedBy puts
        // 16dp between the header, the switch group and the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The Box stacks the title and the icon. The title stays centred across the full width
            // while the icon is pinned to the end, and the 24dp height matches the icon size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                TunTypographyText(
                    text = "คัดกรองเนื้อหา",
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Tapping the icon calls onDismiss directly, the same callback a swipe or outside
                // tap triggers. Its 24dp size is the whole touch target.
                Icon(
                    painter = painterResource(R.drawable.symbol_16_cross),
                    contentDescription = "ปิด",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clickable(onClick = onDismiss),
                    tint = colorResource(R.color.color_icon_neutral_primary),
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each row shows the checked value it is given and passes the new Boolean
                // unchanged to its callback.
                SearchContentFilterRow(
                    label = "แสดงเฉพาะโปรโมชั่น",
                    enabledLabel = "แสดง",
                    checked = promotionOnly,
                    onCheckedChange = onPromotionChanged,
                )
                // With showEndFilter false, only two rows remain and the 10dp spacing closes up
                // around the gap.
                if (showEndFilter) {
                    SearchContentFilterRow(
                        label = "แสดงเฉพาะเรื่องที่จบแล้ว",
                        enabledLabel = "แสดง",
                        checked = endOnly,
                        onCheckedChange = onEndChanged,
                    )
                }
                // This row passes a different enabledLabel from the two rows above it.
                SearchContentFilterRow(
                    label = "ซ่อนผลที่ใช้ปก AI",
                    enabledLabel = "เปิด",
                    checked = hideAiContent,
                    onCheckedChange = onHideAiChanged,
                )
            }
            // The button only reports the tap. Applying the filters and closing the sheet are left
            // to onConfirm's owner.
            TunButton(
                text = "ตกลง",
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * The callbacks are no-ops, so toggling in the preview never changes the shown values.
 */
@Preview(showBackground = true)
@Composable
private fun SearchComposeSettingsSheetEnabledPreview() {
    MaterialTheme {
        SearchComposeSettingsSheet(
            promotionOnly = true,
            endOnly = true,
            showEndFilter = true,
            hideAiContent = true,
            onPromotionChanged = {},
            onEndChanged = {},
            onHideAiChanged = {},
            onConfirm = {},
            onDismiss = {},
        )
    }
}

/**
 * showEndFilter is false here, so this preview also shows the layout without the end-only row.
 */
@Preview(showBackground = true)
@Composable
private fun SearchComposeSettingsSheetDisabledPreview() {
    MaterialTheme {
        SearchComposeSettingsSheet(
            promotionOnly = false,
            endOnly = false,
            showEndFilter = false,
            hideAiContent = false,
            onPromotionChanged = {},
            onEndChanged = {},
            onHideAiChanged = {},
            onConfirm = {},
            onDismiss = {},
        )
    }
}
