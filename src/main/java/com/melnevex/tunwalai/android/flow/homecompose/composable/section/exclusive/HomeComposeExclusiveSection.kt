/*
 * Renders a home feed section that features a set of exclusive titles: a tappable header, then a
 * rounded card with an optional background image, a cover display and a detail pane for the
 * selected item. HomeComposeExclusiveSection resolves the card colors from the section style, with
 * resource colors as fallbacks, and owns the selected index. It passes that index to
 * HomeComposeExclusiveDisplay, whose onSelectedItemIndexChanged callback writes it back, so
 * HomeComposeExclusiveContent always shows the item the display reports. Phones stack the two
 * parts in a column, while tablets place them side by side and switch from fixed widths to weights
 * when the card is narrow.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive

import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import com.melnevex.tunwalai.android.flow.homecompose.previews.HomeComposeExclusivePreviewData
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.resolveThemeColor
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.resolveSectionBackgroundImageUrl
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel

/**
 * One shape is shared by the card background, its border and the image clip, so the image corners
 * line up with the outline.
 */
val ExclusiveSectionShape = RoundedCornerShape(16.dp)

@Composable
fun HomeComposeExclusiveSection(
    uiModel: HomeComposeExclusiveSectionUiModel,
    houseColor: Color,
    layoutMetrics: HomeComposeFeedLayoutMetrics,
    modifier: Modifier = Modifier,
    onHeaderClick: (() -> Unit)? = null,
    onItemClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onAddToLibraryClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onReadClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onOuterPagerSwipeLockChanged: (Boolean) -> Unit = {},
) {
    // An empty item list draws nothing, not even the header. It also protects the indexing below,
    // because coerceIn on an empty range such as 0..-1 throws.
    if (uiModel.items.isEmpty()) return

    val isTablet = layoutMetrics.isTablet
    val isDarkTheme = isSystemInDarkTheme()
    val items = uiModel.items
    // The state is keyed on the section id and the item list, so a new section or a changed list
    // resets the selection to the first item.
    var selectedIndex by remember(uiModel.id, items) { mutableIntStateOf(0) }
    // The index is clamped before lookup, so a stale value can never index past the list. For
    // example, index 5 with 3 items shows item 2.
    val selectedItem = items[selectedIndex.coerceIn(items.indices)]
    // The URL depends on both theme and device class and may be null, in which case the card shows
    // only its gradient.
    val imageUrl = uiModel.background.resolveSectionBackgroundImageUrl(isDarkTheme, isTablet)
    // Each style color gives the theme-matching day or dark hex to resolveThemeColor, with a
    // design-system color as the fallback.
    val cardBackgroundStartColor = resolveThemeColor(
        dayColorHex = uiModel.style.background.dayHex,
        darkColorHex = uiModel.style.background.darkHex,
        isDarkTheme = isDarkTheme,
        fallback = colorResource(R.color.color_background_warning_subtle),
    )
    // The gradient always ends in the raised surface color, so only its top half follows the
    // section style.
    val cardBackgroundEndColor = colorResource(R.color.color_base_bg_raised)
    val cardBorderColor = resolveThemeColor(
        dayColorHex = uiModel.style.backgroundBorder.dayHex,
        darkColorHex = uiModel.style.backgroundBorder.darkHex,
        isDarkTheme = isDarkTheme,
        fallback = colorResource(R.color.color_border_warning_subtle),
    )
    val coverFrameBorderColor = resolveThemeColor(
        dayColorHex = uiModel.style.coverBorder.dayHex,
        darkColorHex = uiModel.style.coverBorder.darkHex,
        isDarkTheme = isDarkTheme,
        fallback = colorResource(R.color.color_border_gold_default),
    )
    // The shadow falls back to the same gold border color as the cover frame.
    val coverFrameShadowColor = resolveThemeColor(
        dayColorHex = uiModel.style.shadow.dayHex,
        darkColorHex = uiModel.style.shadow.darkHex,
        isDarkTheme = isDarkTheme,
        fallback = colorResource(R.color.color_border_gold_default),
    )
    // A null or blank link hides the header arrow and disables the header tap.
    val hasHeaderLink = !uiModel.header.linkUrl.isNullOrBlank()
    // The click handler is null unless a link exists and the caller supplied onHeaderClick.
    val headerClick = if (hasHeaderLink) onHeaderClick?.takeIf { onHeaderClick != null } else null

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HomeComposeSectionHeader(
            title = uiModel.header.title,
            modifier = Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
            description = uiModel.header.description,
            logoUrl = uiModel.header.logoUrl,
            showArrow = hasHeaderLink,
            onClick = headerClick,
        )

        // The card height is fixed at 329dp on tablets and 445dp on phones. The gradient has three
        // evenly spaced stops with the end color repeated, so the style color fades out over the
        // top half and the lower half is the plain surface color.
        Box(
            modifier = Modifier
                .padding(horizontal = layoutMetrics.horizontalPadding)
                .fillMaxWidth()
                .height(if (isTablet) 329.dp else 445.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            cardBackgroundStartColor,
                            cardBackgroundEndColor,
                            cardBackgroundEndColor,
                        ),
                    ),
                    shape = ExclusiveSectionShape,
                )
                .border(
                    width = 1.dp,
                    color = cardBorderColor,
                    shape = ExclusiveSectionShape,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image uses matchParentSize, so it fills the card without changing its size.
            // Being declared first, it draws beneath the layouts that follow.
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(ExclusiveSectionShape),
                    contentScale = ContentScale.Crop,
                )
            }

            if (isTablet) {
                BoxWithConstraints(modifier = Modifier.matchParentSize()) {
                    // Narrow tablets share the row by weight instead of fixed widths.
                    val contentWidth = this.maxWidth - 48.dp
                    // The 48dp is the row's 24dp horizontal padding on each side. The 706dp
                    // threshold equals the fixed widths 362 + 24 spacing + 320. For example, a
                    // 700dp card gives 652dp, which is below 706, so the remaining 628dp after
                    // spacing splits 330:320, about 318.8dp and 309.2dp.
                    val useFlexibleTabletLayout = contentWidth < 706.dp

                    Row(
                        modifier = Modifier
                            .matchParentSize()
                            .padding(horizontal = 24.dp, vertical = 32.dp),
                        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The display and the content receive the same selection state. When the
                        // display reports a new index, recomposition picks a new selectedItem for
                        // the content pane. The swipe lock callback is passed through unchanged.
                        HomeComposeExclusiveDisplay(
                            items = uiModel.items,
                            selectedItemIndex = selectedIndex,
                            isTablet = true,
                            coverBorderColor = coverFrameBorderColor,
                            shadowColor = coverFrameShadowColor,
                            indicatorColor = houseColor,
                            modifier = if (useFlexibleTabletLayout) Modifier.weight(330f) else Modifier.width(362.dp),
                            onItemClick = onItemClick,
                            onSelectedItemIndexChanged = { selectedIndex = it },
                            onOuterPagerSwipeLockChanged = onOuterPagerSwipeLockChanged,
                        )
                        // The content is always given the clamped selectedItem, never the raw
                        // index.
                        HomeComposeExclusiveContent(
                            item = selectedItem,
                            isLarge = true,
                            buttonColor = houseColor,
                            modifier = if (useFlexibleTabletLayout) Modifier.weight(320f) else Modifier.width(320.dp),
                            onLibraryClick = onAddToLibraryClick,
                            onReadClick = onReadClick,
                        )
                    }
                }
            } else {
                // In the phone column, the display has a fixed 232dp height and the content pane
                // gets full width below it, 12dp apart.
                Column(
                    modifier = Modifier
                        .matchParentSize()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        ),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The phone display fills the width, and the same index callback keeps the
                    // content pane in step.
                    HomeComposeExclusiveDisplay(
                        items = uiModel.items,
                        selectedItemIndex = selectedIndex,
                        isTablet = false,
                        coverBorderColor = coverFrameBorderColor,
                        shadowColor = coverFrameShadowColor,
                        indicatorColor = houseColor,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(232.dp),
                        onItemClick = onItemClick,
                        onSelectedItemIndexChanged = { selectedIndex = it },
                        onOuterPagerSwipeLockChanged = onOuterPagerSwipeLockChanged,
                    )

                    HomeComposeExclusiveContent(
                        item = selectedItem,
                        isLarge = false,
                        buttonColor = houseColor,
                        modifier = Modifier.fillMaxWidth(),
                        onLibraryClick = onAddToLibraryClick,
                        onReadClick = onReadClick,
                    )
                }
            }
        }
    }
}

/**
 * Phone previews use a 402 by 518dp canvas, rendered in day and night modes.
 */
@Preview(
    name = "Phone - Day",
    showBackground = true,
    widthDp = 402,
    heightDp = 518,
)
@Preview(
    name = "Phone - Dark",
    showBackground = true,
    widthDp = 402,
    heightDp = 518,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun HomeComposeExclusiveSectionPhonePreview() {
    // BoxWithConstraints provides the scope and maxWidth that the shared preview content needs to
    // derive layout metrics.
    BoxWithConstraints {
        HomeComposeExclusiveSectionPreviewContent()
    }
}

/**
 * Tablet previews use an 834dp width, so the card is wide enough to take the tablet layout at the
 * metrics' padding.
 */
@Preview(
    name = "Tablet - Day",
    showBackground = true,
    widthDp = 834,
    heightDp = 370,
)
@Preview(
    name = "Tablet - Dark",
    showBackground = true,
    widthDp = 834,
    heightDp = 370,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun HomeComposeExclusiveSectionTabletPreview() {
    BoxWithConstraints {
        HomeComposeExclusiveSectionPreviewContent()
    }
}

@Preview(
    name = "Phone - Short Synopsis",
    showBackground = true,
    widthDp = 402,
    heightDp = 518,
)
@Composable
private fun HomeComposeExclusiveSectionShortSynopsisPreview() {
    BoxWithConstraints {
        HomeComposeExclusiveSectionPreviewContent(showShortSynopsis = true)
    }
}

/**
 * The preview section inside the preview's BoxWithConstraints, so the layout metrics follow the
 * preview width. The short synopsis variant checks the content pane with one line of text.
 */
@Composable
private fun BoxWithConstraintsScope.HomeComposeExclusiveSectionPreviewContent(showShortSynopsis: Boolean = false) {
    // The preview passes only the required arguments, so every click and swipe-lock callback keeps
    // its default no-op.
    HomeComposeExclusiveSection(
        uiModel = if (showShortSynopsis) {
            // A one-line synopsis replaces the default preview text to check how the content pane
            // lays out short copy.
            HomeComposeExclusivePreviewData.createSection(synopsis = "ซุปตาร์สาวกับชายหนุ่มผู้ถูกทิ้ง")
        } else {
            HomeComposeExclusivePreviewData.section
        },
        houseColor = colorResource(R.color.color_background_brand_default),
        layoutMetrics = homeComposeFeedLayoutMetrics(maxWidth),
    )
}
