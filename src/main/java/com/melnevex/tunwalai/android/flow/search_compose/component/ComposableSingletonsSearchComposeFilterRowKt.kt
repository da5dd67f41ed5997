@file:Suppress("ktlint:standard:filename")

package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortOption

object `ComposableSingletons$SearchComposeFilterRowKt` {
    /**
     * A null contentDescription gives accessibility services no label to announce for this icon.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = 2131232421),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(id = R.color.color_icon_neutral_primary),
            )
        }

    internal val `lambda-2`: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = 2131232453),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(id = R.color.color_icon_neutral_primary),
            )
        }

    /**
     * Sample state is the Novel tab, 14 selected tags, MostViewed sort and a visible tag filter,
     * with 16 dp padding around the row.
     */
    internal val `lambda-3`: @Composable () -> Unit =
        {
            SearchComposeFilterRow(
                selectedTab = SearchContentTab.Novel,
                selectedTagCount = 14,
                selectedSort = SearchSortOption.MostViewed,
                showTagFilter = true,
                onNovelTabClick = {},
                onTagFilterClick = {},
                onSortClick = {},
                modifier = Modifier.padding(16.dp),
            )
        }
}
