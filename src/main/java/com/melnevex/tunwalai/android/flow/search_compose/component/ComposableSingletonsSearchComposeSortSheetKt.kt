/*
 * Holds two fixed composable lambdas that each render SearchComposeSortSheet with MostViewed and
 * Weekly, differing only in the content tab (Comic or Ebook), so the sheet can be shown for both
 * tabs.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortOption
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortPeriodOption

object `ComposableSingletons$SearchComposeSortSheetKt` {
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // All four trailing lambda arguments are empty, so nothing in this sample reacts to input
        // and the sort and period stay as given.
        SearchComposeSortSheet(
            SearchContentTab.Comic,
            SearchSortOption.MostViewed,
            SearchSortPeriodOption.Weekly,
            {},
            {},
            {},
            {}
        )
    }

    internal val lambda_2: @Composable () -> Unit = @Composable {
        SearchComposeSortSheet(
            SearchContentTab.Ebook,
            SearchSortOption.MostViewed,
            SearchSortPeriodOption.Weekly,
            {},
            {},
            {},
            {}
        )
    }
}
