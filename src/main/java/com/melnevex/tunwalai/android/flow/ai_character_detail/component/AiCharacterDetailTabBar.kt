/*
 * Draws a rounded tab bar for the AI character detail screen, with one equal-width tab for each
 * entry of list. The tab equal to selectedTab gets an accent-colored fill and dark text; the
 * others are transparent with light text. The bar keeps no selection state of its own: taps go out
 * through onTabSelected, and the highlight moves only when the caller passes a new selectedTab
 * back in. The private previews all render the same container on phone and tablet sizes, in day
 * and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

/**
 * A 100.dp corner radius is far more than half the height of these rows, so both shapes draw as
 * pills with fully round ends.
 */
val ContainerShape = RoundedCornerShape(100.dp)
val TabShape = RoundedCornerShape(100.dp)
val ContainerColor = Color(0xFF231B15)
val SelectedTextColor = Color(0xFF121212)
val UnselectedTextColor = Color(0xFFDDDDDD)

@Composable
fun AiCharacterDetailTabBar(
    selectedTab: AiCharacterDetailTab,
    modifier: Modifier = Modifier,
    list: List<AiCharacterDetailTab> = AiCharacterDetailTab.entries.toList(),
    onTabSelected: (AiCharacterDetailTab) -> Unit = {},
) {
    // This color is resolved once per composition, outside the loop, and reused for whichever tab
    // is selected.
    val darkColorAccent = darkColorResource(R.color.colorAccent)

    // Clip comes before background so the fill follows the pill. The 4.dp padding and the 4.dp
    // spacing leave an even strip of container color around and between the tabs.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ContainerShape)
            .background(ContainerColor)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // An empty list yields only the padded container. Duplicate entries equal to selectedTab
        // are all highlighted.
        list.forEach { item ->
            val selected = item == selectedTab
            val background = if (selected) {
                darkColorAccent
            } else {
                Color.Transparent
            }

            val textColor = if (selected) {
                SelectedTextColor
            } else {
                UnselectedTextColor
            }

            // weight(1f) splits the leftover width evenly. For example, three tabs on a 411dp row
            // get (411 - 8 - 8) / 3, about 131.7dp each. Padding comes after clickable, so the
            // whole pill responds to taps.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(TabShape)
                    .background(background)
                    .clickable(enabled = !selected) {
                        // Clicking is disabled on the selected tab, so tapping the current tab
                        // never fires the callback.
                        onTabSelected(item)
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                TunDBHelvethaicaText(
                    text = item.label,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

@Preview(
    name = "AI Character Tab Bar – Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterDetailTabBarPhoneDayPreview() {
    AiCharacterDetailTabBarPreviewContainer()
}

@Composable
private fun AiCharacterDetailTabBarPreviewContainer() {
    // Every preview shows ROLE selected, with the default entry list and a no-op callback.
    AiCharacterDetailTabBar(
        selectedTab = AiCharacterDetailTab.ROLE
    )
}

/**
 * This differs from the day preview only in night UI mode, so the two show any change from
 * night-dependent color resolution.
 */
@Preview(
    name = "AI Character Tab Bar – Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterDetailTabBarPhoneDarkPreview() {
    AiCharacterDetailTabBarPreviewContainer()
}

@Preview(
    name = "AI Character Tab Bar – Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterDetailTabBarTabletDayPreview() {
    AiCharacterDetailTabBarPreviewContainer()
}

@Preview(
    name = "AI Character Tab Bar – Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterDetailTabBarTabletDarkPreview() {
    AiCharacterDetailTabBarPreviewContainer()
}
