/*
 * Draws a fixed-height explore header row: an optional back button, one clickable label per
 * content tab, then a category button with a count badge and a filter button pushed to the far
 * end. The function holds no state. The selected tab, selection count and enabled flags all come
 * from the caller, and each tap is only reported back through a callback. The caller must change
 * these parameters for the bar to redraw differently.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab

@Composable
fun ExploreTopBar(
    selectedTab: ExploreContentTab,
    filterEnabled: Boolean,
    selectionCount: Int,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    onTabSelected: (ExploreContentTab) -> Unit,
    onCategoryClick: () -> Unit,
    onFilterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 56dp height matches the tab boxes below, so a tab's whole height is tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When shown, the 48dp back box sits before the first tab and shifts all tabs right by
        // that width.
        if (showBackButton) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clickable(onClick = onBackClick),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_filter_back_arrow),
                    contentDescription = "ย้อนกลับ",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.color_icon_neutral_primary),
                )
            }
        }
        // Tabs appear in the enum's declaration order. A tab counts as selected by equality with
        // selectedTab, so exactly one tab is highlighted if selectedTab is an entry.
        ExploreContentTab.entries.forEach { tab ->
            val selected = selectedTab == tab
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .clickable { onTabSelected(tab) }
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Selection changes both the typography token and the color, so switching tabs can
                // change the label's width and move the tabs after it.
                TunTypographyText(
                    text = tab.label,
                    token = if (selected) TunTypographyTextToken.TitlePageSmall else TunTypographyTextToken.HeadingMedium,
                    textAlign = TextAlign.Center,
                    color = colorResource(
                        if (selected) R.color.color_text_brand_default else R.color.color_text_neutral_secondary,
                    ),
                )
            }
        }

        // The weighted spacer takes all leftover width, which pushes the category and filter
        // buttons to the right edge.
        Spacer(Modifier.weight(1f))

        // The outer 48dp box is the touch target. The inner 24dp box is only the frame that the
        // icon and badge are placed in.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clickable(onClick = onCategoryClick),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The accessibility description includes the count only when it is positive, which
                // matches when the badge is drawn.
                Icon(
                    painter = painterResource(R.drawable.ic_explore_category),
                    contentDescription = if (selectionCount > 0) {
                        "เลือกหมวดหมู่ เลือกแล้ว $selectionCount"
                    } else {
                        "เลือกหมวดหมู่"
                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(20.dp),
                    tint = colorResource(R.color.color_icon_neutral_primary),
                )
                // Zero or negative counts draw no badge.
                if (selectionCount > 0) {
                    // The badge is anchored at the 24dp frame's top-end and shifted 8dp right and
                    // 8dp up, so it overlaps the icon's corner. The 999dp radius gives a pill
                    // shape: with the 18dp minimum, a short count such as "3" shows as a circle,
                    // and a longer count such as "12" widens the badge sideways with 4dp side
                    // padding.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 8.dp, y = (-8).dp)
                            .widthIn(min = 18.dp)
                            .heightIn(min = 18.dp)
                            .background(
                                color = colorResource(R.color.color_background_brand_default),
                                shape = RoundedCornerShape(999.dp),
                            )
                            .padding(horizontal = 4.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        TunTypographyText(
                            text = selectionCount.toString(),
                            color = Color.White,
                            token = TunTypographyTextToken.ActionXSmall,
                            maxLines = 1,
                        )
                    }
                }
            }
        }

        // When filterEnabled is false, the box stays visible but ignores taps, so onFilterClick is
        // not called.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clickable(enabled = filterEnabled, onClick = onFilterClick),
            contentAlignment = Alignment.Center,
        ) {
            // The tint switches to the disabled color under the same flag that blocks clicks, so
            // the icon's look matches whether it responds.
            Icon(
                painter = painterResource(R.drawable.ic_explore_filter),
                contentDescription = "ตัวกรองอันดับ",
                modifier = Modifier.size(20.dp),
                tint = colorResource(
                    if (filterEnabled) R.color.color_icon_neutral_primary else R.color.color_icon_neutral_disabled,
                ),
            )
        }
    }
}
