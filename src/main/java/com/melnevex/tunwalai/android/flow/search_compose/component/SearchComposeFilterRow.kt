/*
 * Lays out three SearchFilterButtons side by side, 8 dp apart. Each button only forwards its click
 * to the caller. Everything the row shows comes from the parameters: the category count, a sort
 * label that depends on both sort and tab, and the settings flag. The row holds no state of its
 * own, so it changes only when the caller passes new values.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortOption
import com.melnevex.tunwalai.android.flow.search_compose.model.toDisplayLabel

/**
 * Filter buttons under the search tabs: categories (with the count of selected ones), the current
 * sort, and the content settings, whose icon turns brand-coloured while a setting is on.
 */
@Composable
fun SearchComposeFilterRow(
    selectedTab: SearchContentTab,
    houseCategoryCount: Int,
    selectedSort: SearchSortOption,
    isSettingsActive: Boolean,
    onCategoryClick: () -> Unit,
    onSortClick: () -> Unit,
    onSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // houseCategoryCount goes to the badge icon unchanged. The label is the same fixed text on
        // every tab.
        SearchFilterButton(
            label = "หมวดหมู่",
            onClick = onCategoryClick,
            leadingIcon = { SearchCategoryIconWithBadge(count = houseCategoryCount) },
        )
        // toDisplayLabel takes selectedTab, so the same sort option can read differently on each
        // tab. The icon's null contentDescription leaves the label as the text screen readers
        // announce.
        SearchFilterButton(
            label = selectedSort.toDisplayLabel(selectedTab),
            onClick = onSortClick,
            leadingIcon = {
                Icon(
                    painter = painterResource(id = com.melnevex.tunwalai.android.R.drawable.ic_tds_20_line_arrow_down_wide_narrow),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(id = R.color.color_icon_neutral_primary),
                )
            },
        )
        // This button shows only an icon, so its label is null and the contentDescription passed
        // to the button names it instead. The tint switches between brand and neutral on
        // isSettingsActive alone.
        SearchFilterButton(
            label = null,
            onClick = onSettingsClick,
            contentDescription = "ตั้งค่าการค้นหา",
            leadingIcon = {
                Icon(
                    painter = painterResource(id = com.melnevex.tunwalai.android.R.drawable.ic_tds_20_line_settings),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(
                        id = if (isSettingsActive) R.color.color_icon_brand_default else R.color.color_icon_neutral_primary,
                    ),
                )
            },
        )
    }
}
