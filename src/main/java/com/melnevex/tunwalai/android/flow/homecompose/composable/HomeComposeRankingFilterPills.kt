/*
 * Shows the ranking filters as a horizontally scrolling row of pill-shaped tabs and highlights the
 * pill whose position equals selectedTabIndex. The caller owns the selection. A tap only reports
 * the tapped index through onTabSelected, so the highlight moves only when the caller passes that
 * index back in. Fill, border and text colors come from shared color resources, and the selected
 * text color also depends on the system dark theme.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel

/**
 * An out-of-range selectedTabIndex, such as -1, leaves every pill unselected. The default
 * onTabSelected is a no-op, so the pills can still be tapped but nothing changes.
 */
@Composable
internal fun HomeComposeRankingFilterPills(
    tabs: List<HomeComposeRankingTabUiModel>,
    selectedTabIndex: Int,
    selectedColor: Color,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit = {},
) {
    val useDarkUi = isSystemInDarkTheme()

    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each tab's id is its key, so ids must be unique within tabs, because LazyRow rejects a
        // key that is already used. Selection still follows the position, not the id.
        itemsIndexed(
            items = tabs,
            key = { _, item -> item.id },
        ) { index, tab ->
            val isSelected = index == selectedTabIndex
            Surface(
                modifier = Modifier
                    .height(40.dp)
                    .clickable(
                        onClick = { onTabSelected(index) },
                    ),
                shape = RoundedCornerShape(999.dp),
                color = if (isSelected) {
                    selectedColor
                } else {
                    colorResource(R.color.color_base_bg_raised)
                },
                shadowElevation = 0.dp,
                border = if (isSelected) {
                    null
                } else {
                    BorderStroke(
                        width = 1.dp,
                        color = colorResource(R.color.color_base_border_raised),
                    )
                },
            ) {
                // Selected text is static black in dark theme and static white in light theme.
                // Unselected text uses the neutral primary color.
                val textColor = if (isSelected) {
                    colorResource(
                        if (useDarkUi) R.color.color_static_base_black else R.color.color_text_static_white
                    )
                } else {
                    colorResource(R.color.color_text_neutral_primary)
                }
                TunTypographyText(
                    text = tab.title,
                    token = TunTypographyTextToken.ActionLarge,
                    modifier = Modifier
                        .background(colorResource(android.R.color.transparent))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = textColor,
                    maxLines = 1,
                )
            }
        }
    }
}
