/*
 * Draws a tip-item picker as a sheet anchored to the bottom of a full-screen area, with a header,
 * a scrolling item grid and two action buttons, and makes the uncovered area around the sheet a
 * tap target that calls onClose. BoxWithConstraints supplies the available size, which picks a
 * phone or tablet layout and yields the sheet and scrim dimensions. No selection state is held
 * here: the highlight and the Continue button's enabled state both read ui.selectedItem, and taps
 * only report through onItemSelected. The caller must therefore pass the new selection back in for
 * the screen to change. The previews render the same content with preview data across sizes and
 * themes.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem

/**
 * Widths at or above this switch to the tablet layout: a narrower, fully rounded sheet, an
 * adaptive grid and wider padding.
 */
private val TABLET_BREAKPOINT = 600.dp
/**
 * Caps for the tablet sheet. They are applied in minOf below, so the fraction of the screen wins
 * on smaller tablets.
 */
private val TABLET_MAX_WIDTH = 720.dp
private val TABLET_MAX_HEIGHT = 720.dp

@Composable
internal fun TipItemPickerContent(
    ui: TipFlowUiModel,
    theme: TipReaderThemeUiModel,
    onClose: () -> Unit,
    onItemSelected: (UiTipItem) -> Unit,
    onContinue: () -> Unit,
    onOpenRanking: () -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // maxWidth and maxHeight are the incoming constraints from the BoxWithConstraints scope.
        val isTablet = maxWidth >= TABLET_BREAKPOINT
        // Phone preview 414x899 gives 899 * 0.76 = 683.24dp. Tablet 800x1200 gives min(984, 720) =
        // 720dp, and landscape 1200x800 gives min(656, 720) = 656dp.
        val sheetHeight: Dp = if (isTablet) minOf(maxHeight * 0.82f, TABLET_MAX_HEIGHT) else maxHeight * 0.76f
        // For an 800dp-wide tablet, min(720, 720) = 720dp, and at 1200dp wide it is min(1080, 720)
        // = 720dp. Phones use the full width.
        val sheetWidth: Dp = if (isTablet) minOf(maxWidth * 0.90f, TABLET_MAX_WIDTH) else maxWidth
        // Space above the sheet that closes the picker when tapped, e.g. 899 - 683.24 = 215.76dp
        // on the phone preview. The coercion keeps the value from going negative.
        val scrimHeight = (maxHeight - sheetHeight).coerceAtLeast(0.dp)
        // Width of each side gap beside a narrower sheet, e.g. (800 - 720) / 2 = 40dp. A phone
        // gets 0dp, so the side scrims below are skipped.
        val scrimWidth = ((maxWidth - sheetWidth) / 2).coerceAtLeast(0.dp)

        // Remembered so the same source survives recomposition. It is shared by every scrim box
        // through dismissModifier.
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null makes taps outside the sheet close it without any ripple. One modifier
        // instance is reused on each scrim box.
        val dismissModifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClose,
        )

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            // The sheet width repeats the 0.90 fraction and 720dp cap used for sheetWidth, so the
            // side scrims end where the sheet starts.
            Column(
                modifier = Modifier
                    .fillMaxWidth(if (isTablet) 0.90f else 1f)
                    .widthIn(max = TABLET_MAX_WIDTH)
                    .height(sheetHeight),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Phones round only the top corners, while tablets round all four. The clip comes
                // before background so the fill follows the rounded shape.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            if (isTablet) RoundedCornerShape(20.dp)
                            else RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                        )
                        .background(Color(theme.backgroundColor))
                        .padding(
                            start = if (isTablet) 24.dp else 16.dp,
                            top = 24.dp,
                            end = if (isTablet) 24.dp else 16.dp,
                            bottom = if (isTablet) 24.dp else 16.dp,
                        ),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title column is centred on the full row width independently of the close
                    // button, so the button does not push the title off centre.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        TipCloseButton(
                            onClose = onClose,
                            modifier = Modifier.align(Alignment.TopStart),
                            tint = Color(theme.secondaryTextColor),
                        )
                        Column(
                            modifier = Modifier.align(Alignment.TopCenter),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            TunTypographyText(
                                text = "เลือกไอเทม",
                                token = TunTypographyTextToken.TitlePageLarge,
                                textAlign = TextAlign.Center,
                                color = Color(theme.textColor),
                            )
                            TunTypographyText(
                                text = "ให้ทิปได้ 1 ครั้ง/ตอน",
                                token = TunTypographyTextToken.BodyBase,
                                textAlign = TextAlign.Center,
                                color = Color(theme.secondaryTextColor),
                            )
                        }
                    }

                    // Phones always show 4 columns. For tablets, a 720dp sheet minus 48dp padding
                    // leaves 672dp, and (672 + 16) / (84 + 16) rounds down to 6 columns.
                    val gridCells = if (isTablet) GridCells.Adaptive(minSize = 84.dp) else GridCells.Fixed(4)
                    // weight(1f) gives the grid whatever height the header and buttons leave, so
                    // extra items scroll inside the sheet instead of growing it.
                    LazyVerticalGrid(
                        columns = gridCells,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(if (isTablet) 16.dp else 15.dp),
                    ) {
                        // Items are keyed by id, so the ids in ui.items must be unique; the lazy
                        // grid rejects a repeated key.
                        items(ui.items, key = { it.id }) { item ->
                            val isSelected = ui.selectedItem?.id == item.id
                            // Each cell is a fixed 84dp centred in its column, so wider adaptive
                            // columns leave space on both sides instead of stretching the cell.
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                                TipItemPickerCell(
                                    item = item,
                                    selected = isSelected,
                                    onClick = { onItemSelected(item) },
                                    modifier = Modifier.width(84.dp),
                                    textColor = Color(theme.textColor),
                                    priceColor = Color(theme.brandTextColor),
                                    selectedBackground = Color(theme.brandSubtleActiveBackgroundColor),
                                    selectedBorder = Color(theme.brandBorderColor),
                                )
                            }
                        }
                    }

                    // The two buttons share the row equally through weight(1f), and the row is
                    // capped at 480dp and centred on wide sheets.
                    Row(
                        modifier = Modifier
                            .widthIn(max = 480.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        TipActionButton(
                            text = "ดูอันดับทิป",
                            onClick = onOpenRanking,
                            modifier = Modifier.weight(1f),
                            filled = false,
                            borderColor = Color(theme.brandBorderColor),
                            textColor = Color(theme.brandTextColor),
                        )
                        // Continue stays disabled until the caller reports a selection in
                        // ui.selectedItem.
                        TipActionButton(
                            text = "ต่อไป",
                            onClick = onContinue,
                            modifier = Modifier.weight(1f),
                            enabled = ui.selectedItem != null,
                            backgroundColor = Color(theme.brandBackgroundColor),
                            disabledBackgroundColor = Color(theme.brandDisabledBackgroundColor),
                            contentColor = Color(theme.onBrandColor),
                        )
                    }
                }
            }
        }

        // Declared after the sheet, so it sits on top, but it covers only the area above the sheet
        // and leaves the sheet's own touches alone. A zero scrimHeight gives it no area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(scrimHeight)
                .align(Alignment.TopCenter)
                .then(dismissModifier),
        )
        // The side scrims match the sheet height and hug the bottom corners, covering the gaps
        // beside a tablet sheet.
        if (scrimWidth > 0.dp) {
            Box(
                modifier = Modifier
                    .width(scrimWidth)
                    .height(sheetHeight)
                    .align(Alignment.BottomStart)
                    .then(dismissModifier),
            )
            Box(
                modifier = Modifier
                    .width(scrimWidth)
                    .height(sheetHeight)
                    .align(Alignment.BottomEnd)
                    .then(dismissModifier),
            )
        }
    }
}

/**
 * The previews cover a phone and both tablet orientations, each in day and night mode, with sizes
 * matching the breakpoint cases traced above.
 */
@Preview(name = "Phone - Day", widthDp = 414, heightDp = 899)
@Preview(name = "Phone - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 414, heightDp = 899)
@Preview(name = "Tablet - Day", widthDp = 800, heightDp = 1200)
@Preview(name = "Tablet - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 800, heightDp = 1200)
@Preview(name = "Tablet Landscape - Day", widthDp = 1200, heightDp = 800)
@Preview(name = "Tablet Landscape - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 1200, heightDp = 800)
@Composable
private fun TipItemPickerPreview() {
    // Follows each preview's uiMode, so the night variants pick the dark theme.
    val isDark = isSystemInDarkTheme()
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        TipItemPickerContent(
            ui = TipPreviewData.picker,
            theme = if (isDark) TipPreviewData.darkTheme else TipPreviewData.lightTheme,
            onClose = {}, onItemSelected = {}, onContinue = {}, onOpenRanking = {},
        )
    }
}

// Explicit per-theme previews (always shown regardless of system dark mode)
@Preview(name = "Phone - Sepia", widthDp = 414, heightDp = 899)
@Composable
private fun TipItemPickerSepiaPreview() {
    // Uses the sepia theme regardless of system dark mode.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        TipItemPickerContent(
            ui = TipPreviewData.picker,
            theme = TipPreviewData.sepiaTheme,
            onClose = {}, onItemSelected = {}, onContinue = {}, onOpenRanking = {},
        )
    }
}

@Preview(name = "Phone - Gray", widthDp = 414, heightDp = 899)
@Composable
private fun TipItemPickerGrayPreview() {
    // Uses the gray theme regardless of system dark mode, at the phone size.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        TipItemPickerContent(
            ui = TipPreviewData.picker,
            theme = TipPreviewData.grayTheme,
            onClose = {}, onItemSelected = {}, onContinue = {}, onOpenRanking = {},
        )
    }
}
