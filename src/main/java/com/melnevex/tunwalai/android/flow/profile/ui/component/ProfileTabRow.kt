/*
 * Draws a horizontally scrolling row of profile tabs, marks the tab whose page equals selectedPage
 * and reports taps through onTabSelected, leaving the selection state to the caller. An effect
 * scrolls the row so the active tab stays visible whenever the selection or the number of tabs
 * changes. A preview shows five tabs in light and dark mode at phone and tablet widths.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ProfilePage
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTab

@Composable
fun ProfileTabRow(
    tabs: List<UiProfileTab>,
    selectedPage: ProfilePage,
    onTabSelected: (ProfilePage) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    // indexOfFirst gives -1 when no tab matches, and coerceAtLeast turns that into 0, so an
    // unmatched page scrolls to the first tab.
    val activeIndex = tabs.indexOfFirst { it.page == selectedPage }.coerceAtLeast(0)

    // Keyed on the index and the tab count, so it runs again when the selection moves or the list
    // grows or shrinks; selecting the third tab gives index 2 and scrolls there.
    LaunchedEffect(activeIndex, tabs.size) {
        // With no tabs, index 0 would point at an item that does not exist.
        if (tabs.isNotEmpty()) {
            listState.animateScrollToItem(activeIndex)
        }
    }

    // A 48dp height less 16dp top padding leaves 32dp, the height of each tab, and bottom
    // alignment keeps the tabs on the row's lower edge.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(colorResource(R.color.color_base_bg_base))
            .padding(start = 16.dp, top = 16.dp)
            .selectableGroup(),
        state = listState,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Keys come from page.name, so each page may appear only once, because keys in a lazy list
        // must be unique.
        items(
            count = tabs.size,
            key = { index -> tabs[index].page.name },
        ) { index ->
            val tab = tabs[index]
            val isSelected = tab.page == selectedPage
            // Modifier order draws the underline: the brand colour fills the box, 2dp of bottom
            // padding is taken off, and the base colour covers everything above it, so only a
            // selected tab keeps a 2dp brand strip.
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .background(
                        if (isSelected) {
                            colorResource(R.color.color_border_brand_default)
                        } else {
                            colorResource(R.color.color_base_bg_base)
                        }
                    )
                    .padding(bottom = if (isSelected) 2.dp else 0.dp)
                    .background(colorResource(R.color.color_base_bg_base))
                    .selectable(
                        selected = isSelected,
                        onClick = { onTabSelected(tab.page) },
                        role = Role.Tab,
                    )
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The style and colour both switch on selection, and one line keeps long titles
                // from growing the tab.
                TunTypographyText(
                    text = tab.title,
                    token = if (isSelected) {
                        TunTypographyTextToken.ActionLargeStrong
                    } else {
                        TunTypographyTextToken.ActionLarge
                    },
                    color = if (isSelected) {
                        colorResource(R.color.color_text_brand_default)
                    } else {
                        colorResource(R.color.color_text_neutral_primary)
                    },
                    maxLines = 1,
                )
            }
        }
    }
}

@Preview(name = "Phone - Day", widthDp = 402)
@Preview(name = "Tablet - Day", widthDp = 800)
@Preview(name = "Phone - Dark", widthDp = 402, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Dark", widthDp = 800, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ProfileTabRowPreview() {
    // Main is selected, so the first tab shows the underline.
    val selectedPage = ProfilePage.Main
    val tabs: List<UiProfileTab> = listOf<UiProfileTab>(
        UiProfileTab(page = ProfilePage.Main, title = "หน้าหลัก"),
        UiProfileTab(page = ProfilePage.About, title = "เกี่ยวกับ"),
        UiProfileTab(page = ProfilePage.TipReceived, title = "ทิปที่ได้รับ"),
        UiProfileTab(page = ProfilePage.Fanboard, title = "แฟนบอร์ด"),
        UiProfileTab(page = ProfilePage.Story, title = "นิยาย")
    )

    // The empty callback means taps in the preview never change the selection.
    ProfileTabRow(tabs = tabs, selectedPage = selectedPage, onTabSelected = {})
}
