/*
 * Draws the tip-quantity step of a tipping flow as one composable, using a TipFlowUiModel for
 * content and a TipReaderThemeUiModel for colours. The screen keeps no state of its own: quantity,
 * message, anonymity, balance and submitting status are all read from the model, and every tap or
 * edit goes out through one of the callback parameters. Screen size is measured once at the top,
 * and the isTablet flag decides sizes, corner shape and padding further down. The private previews
 * that close the file render the screen with TipPreviewData at phone, tablet and landscape sizes
 * and in several reader themes.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

/**
 * Width at or above which the wide layout is used; a width of exactly 600dp already counts as
 * wide.
 */
private val TABLET_BREAKPOINT = 600.dp
/**
 * Upper bound on the sheet width, applied both through minOf in the wide branch and again through
 * widthIn on the outer column.
 */
private val TABLET_MAX_WIDTH = 600.dp
/**
 * Upper bound on sheet height in the wide layout only; the narrow layout has no cap and scales
 * with the available height.
 */
private val TABLET_MAX_HEIGHT = 640.dp

@Composable
internal fun TipQuantityContent(
    ui: TipFlowUiModel,
    theme: TipReaderThemeUiModel,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onOpenCoinStore: () -> Unit,
    onMessageChanged: (String) -> Unit,
    onAnonymousChanged: (Boolean) -> Unit,
    onSubmit: () -> Unit,
) {
    // With no selected item the function returns before emitting anything, so the whole screen is
    // blank rather than showing a partial sheet.
    val selectedItem = ui.selectedItem ?: return
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Wide screens show a centered, size-capped card; narrow screens a bottom sheet.
        val isTablet = maxWidth >= TABLET_BREAKPOINT
        // Narrow worked example from the 414x899 preview: 899 × 0.64 gives about 575dp of height.
        // Wide worked example from the 800x1200 preview: 1200 × 0.82 is 984dp, which is capped to
        // 640dp. The 1200x800 landscape preview gives 656dp, which is also capped to 640dp.
        val quantityContentHeight = if (isTablet) {
            minOf(maxHeight * 0.82f, TABLET_MAX_HEIGHT)
        } else {
            maxHeight * 0.64f
        }
        // In the wide branch, 800 × 0.90 = 720dp and 1200 × 0.90 = 1080dp are both reduced to
        // 600dp. In the narrow branch the sheet takes the full measured width.
        val quantityContentWidth = if (isTablet) minOf(maxWidth * 0.90f, TABLET_MAX_WIDTH) else maxWidth
        // This Box uses BottomCenter alignment, so in both layouts the sheet sits at the bottom
        // edge and is centred horizontally.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Fixed width and height give the inner column a definite box to fill. Without them,
            // fillMaxSize and SpaceBetween below would have no bounded height to spread the
            // sections across.
            Column(
                modifier = Modifier
                    .width(quantityContentWidth)
                    .widthIn(max = TABLET_MAX_WIDTH)
                    .height(quantityContentHeight),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only the narrow sheet leaves its bottom corners square, because it meets the
                // screen edge there.
                val quantityShape = if (isTablet) {
                    RoundedCornerShape(20.dp)
                } else {
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                }
                // The order of modifiers matters here. The column is clipped before the background
                // is painted, so the colour follows the rounded shape. Padding is applied after
                // the background, so the colour still reaches the edges. With SpaceBetween, the
                // five children (header, gift, stepper block, message block and buttons) are
                // pushed apart to fill the height that remains.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(quantityShape)
                        .background(Color(theme.backgroundColor))
                        .padding(
                            start = if (isTablet) 24.dp else 16.dp,
                            top = 24.dp,
                            end = if (isTablet) 24.dp else 16.dp,
                            bottom = if (isTablet) 24.dp else 16.dp,
                        ),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The close button and title are overlaid in one Box instead of a Row. This
                    // keeps the title centred across the full width whatever the width of the
                    // button.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        TipCloseButton(
                            onClose = onClose,
                            modifier = Modifier.align(Alignment.TopStart),
                            tint = Color(theme.secondaryTextColor),
                        )
                        TunTypographyText(
                            text = "เลือกจำนวน",
                            token = TunTypographyTextToken.TitlePageLarge,
                            modifier = Modifier.align(Alignment.TopCenter),
                            color = Color(theme.textColor),
                            textAlign = TextAlign.Center,
                        )
                    }

                    // This alignment overrides the parent column's Start alignment, so only the
                    // gift block is centred.
                    Column(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        TipGiftImage(
                            item = selectedItem,
                            modifier = Modifier.size(120.dp),
                            fontSize = 82.sp,
                        )
                        // The fixed 84x47 box with 4dp padding leaves about 76x39dp for the title
                        // and unit price. Together with maxLines = 1, a long title cannot push the
                        // layout wider.
                        Box(
                            modifier = Modifier
                                .width(84.dp)
                                .height(47.dp)
                                .padding(4.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                TunTypographyText(
                                    text = selectedItem.title,
                                    token = TunTypographyTextToken.BodyBase,
                                    color = Color(theme.textColor),
                                    maxLines = 1,
                                    textAlign = TextAlign.Center,
                                )
                                TipCoinPrice(
                                    label = selectedItem.coinLabel,
                                    color = Color(theme.brandTextColor),
                                )
                            }
                        }
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The stepper has a fixed 90dp width, and the Spacer with weight pushes
                        // the total price to the right edge. The number between the two step
                        // buttons takes whatever width the buttons and the two 4dp gaps leave.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Row(
                                modifier = Modifier.width(90.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Whether each step button is enabled comes straight from the
                                // model. This composable does not itself limit the quantity; it
                                // only forwards taps to onDecrease and onIncrease.
                                TipQuantityStepButton(
                                    isAdd = false,
                                    enabled = ui.isDecreaseEnabled,
                                    onClick = onDecrease,
                                    enabledBackgroundColor = Color(theme.brandBackgroundColor),
                                    disabledBackgroundColor = Color(theme.brandDisabledBackgroundColor),
                                    enabledIconColor = Color(theme.onBrandColor),
                                    disabledIconColor = Color(theme.brandDisabledIconColor),
                                )
                                TunTypographyText(
                                    text = ui.quantity.toString(),
                                    token = TunTypographyTextToken.BodyBaseStrong,
                                    modifier = Modifier.weight(1f),
                                    color = Color(theme.textColor),
                                    textAlign = TextAlign.Center,
                                )
                                TipQuantityStepButton(
                                    isAdd = true,
                                    enabled = ui.isIncreaseEnabled,
                                    onClick = onIncrease,
                                    enabledBackgroundColor = Color(theme.brandBackgroundColor),
                                    disabledBackgroundColor = Color(theme.brandDisabledBackgroundColor),
                                    enabledIconColor = Color(theme.onBrandColor),
                                    disabledIconColor = Color(theme.brandDisabledIconColor),
                                )
                            }
                            Spacer(modifier = Modifier.weight(1f))
                            // The total is a separate label from the model (totalCoinLabel). It is
                            // not computed here from quantity × price, so the model must keep the
                            // two consistent.
                            TipCoinPrice(
                                label = ui.totalCoinLabel,
                                token = TunTypographyTextToken.BodyExtraLargeStrong,
                                iconSize = 24.dp,
                                color = Color(theme.brandTextColor),
                            )
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The 999dp radius is more than half of the 28dp height, which gives
                            // fully round ends. Clipping before clickable keeps the press ripple
                            // inside the pill. Padding comes after clickable, so the whole pill,
                            // padding included, responds to taps.
                            Row(
                                modifier = Modifier
                                    .height(28.dp)
                                    .clip(RoundedCornerShape(999.dp))
                                    .border(1.dp, Color(theme.borderColor), RoundedCornerShape(999.dp))
                                    .clickable(onClick = onOpenCoinStore)
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                TipCoinPrice(
                                    label = ui.coinBalanceLabel,
                                    color = Color(theme.brandTextColor),
                                )
                                // Unlike the other colours on this screen, this tint comes from an
                                // app colour resource rather than from the reader theme. It
                                // therefore does not change with the gray, sepia or dark themes.
                                Image(
                                    painter = painterResource(R.drawable.ic_plus_24_regular),
                                    contentDescription = "เติมเหรียญ",
                                    modifier = Modifier.size(12.dp),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.color_icon_brand_default)),
                                )
                            }
                        }
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        TunTypographyText(
                            text = "ข้อความนี้จะส่งตรงถึงนักเขียนเท่านั้น",
                            token = TunTypographyTextToken.BodyBase,
                            color = Color(theme.textColor),
                        )
                        // The field is given ui.message as its value, and each edit is passed to
                        // onMessageChanged. What is displayed follows whatever the model holds on
                        // the next recomposition.
                        TipMessageTextField(
                            value = ui.message,
                            onValueChange = onMessageChanged,
                            textColor = Color(theme.textColor),
                            placeholderColor = Color(theme.secondaryTextColor),
                            borderColor = Color(theme.borderColor),
                            backgroundColor = Color(theme.brandBackgroundColor),
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The checked state is read from ui.isAnonymous, and a toggle is
                            // reported through onAnonymousChanged. The label text beside it is not
                            // clickable.
                            TipAnonymousCheckbox(
                                checked = ui.isAnonymous,
                                onCheckedChange = onAnonymousChanged,
                                borderColor = Color(theme.brandBorderColor),
                                iconTint = Color(theme.brandTextColor),
                            )
                            TunTypographyText(
                                text = "ให้ทิปแบบไม่ระบุตัวตน",
                                token = TunTypographyTextToken.BodyBase,
                                color = Color(theme.textColor),
                            )
                        }
                    }

                    // widthIn comes before fillMaxWidth, so the row fills the width only up to
                    // 480dp. In the 800dp preview the padded content is 552dp wide, so the row
                    // stops at 480dp and is centred. On the 414dp phone the padded width is 382dp,
                    // so the row uses all of it.
                    Row(
                        modifier = Modifier
                            .widthIn(max = 480.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both buttons are disabled while isSubmitting is true. This blocks
                        // leaving the screen and sending a second submit while one is already in
                        // progress.
                        TipActionButton(
                            text = "ย้อนกลับ",
                            onClick = onBack,
                            enabled = !ui.isSubmitting,
                            filled = false,
                            disabledBackgroundColor = Color.Transparent,
                            disabledContentColor = Color(theme.secondaryTextColor),
                            borderColor = Color(theme.brandBorderColor),
                            textColor = Color(theme.brandTextColor),
                            modifier = Modifier.weight(1f),
                        )
                        // The submit caption switches to a second text while a submit is in
                        // progress, and switches back as soon as the model clears isSubmitting.
                        val submitLabel = if (ui.isSubmitting) "กำลังให้ทิป..." else "ทิปเลย"
                        // The icon slot receives the full model and theme through
                        // TipSubmitContentLabel, so that content can change with the same state as
                        // the button.
                        TipActionButton(
                            text = submitLabel,
                            onClick = onSubmit,
                            enabled = !ui.isSubmitting,
                            backgroundColor = Color(theme.brandBackgroundColor),
                            disabledBackgroundColor = Color(theme.brandDisabledBackgroundColor),
                            contentColor = Color(theme.onBrandColor),
                            modifier = Modifier.weight(1f),
                            icon = { TipSubmitContentLabel(ui = ui, theme = theme) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * These six previews pair each of three sizes with light and dark modes. Widths of 414 take the
 * narrow branch, while 800 and 1200 take the wide branch. Setting UI_MODE_NIGHT_YES makes
 * isSystemInDarkTheme return true, which chooses the dark theme in the function below.
 */
@Preview(
    name = "Phone - Day",
    widthDp = 414,
    heightDp = 899,
)
@Preview(
    name = "Phone - Dark",
    widthDp = 414,
    heightDp = 899,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Tablet - Day",
    widthDp = 800,
    heightDp = 1200,
)
@Preview(
    name = "Tablet - Dark",
    widthDp = 800,
    heightDp = 1200,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Tablet Landscape - Day",
    widthDp = 1200,
    heightDp = 800,
)
@Preview(
    name = "Tablet Landscape - Dark",
    widthDp = 1200,
    heightDp = 800,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipQuantityPreview() {
    // Only this preview chooses its theme from the system night mode. The gray and sepia previews
    // further down pass a fixed theme.
    val theme = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    // The wrapper mirrors how a host might place the content at the bottom. TipQuantityContent
    // still fills the whole area through its own BoxWithConstraints.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        TipQuantityContent(
            ui = TipPreviewData.quantity,
            theme = theme,
            onClose = {},
            onBack = {},
            onDecrease = {},
            onIncrease = {},
            onOpenCoinStore = {},
            onMessageChanged = {},
            onAnonymousChanged = {},
            onSubmit = {},
        )
    }
}

/**
 * A single phone-size preview with the gray reader theme fixed, so the result does not depend on
 * the night-mode setting.
 */
@Preview(
    name = "Phone - Gray",
    widthDp = 414,
    heightDp = 899,
)
@Composable
private fun TipQuantityGrayPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        TipQuantityContent(
            ui = TipPreviewData.quantity,
            theme = TipPreviewData.grayTheme,
            onClose = {},
            onBack = {},
            onDecrease = {},
            onIncrease = {},
            onOpenCoinStore = {},
            onMessageChanged = {},
            onAnonymousChanged = {},
            onSubmit = {},
        )
    }
}

/**
 * The same phone layout with the sepia theme fixed, for checking the brand, border and text
 * colours against that background.
 */
@Preview(
    name = "Phone - Sepia",
    widthDp = 414,
    heightDp = 899,
)
@Composable
private fun TipQuantitySepiaPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        TipQuantityContent(
            ui = TipPreviewData.quantity,
            theme = TipPreviewData.sepiaTheme,
            onClose = {},
            onBack = {},
            onDecrease = {},
            onIncrease = {},
            onOpenCoinStore = {},
            onMessageChanged = {},
            onAnonymousChanged = {},
            onSubmit = {},
        )
    }
}
