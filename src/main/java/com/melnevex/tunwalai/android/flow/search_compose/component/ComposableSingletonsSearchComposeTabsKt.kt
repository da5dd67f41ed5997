/*
 * Keeps one fixed composable lambda that renders SearchComposeTabs with Comic as its tab argument,
 * an empty callback and 16 dp horizontal padding.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab

object `ComposableSingletons$SearchComposeTabsKt` {
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // With the callback empty, the output depends only on these fixed arguments.
        SearchComposeTabs(
            SearchContentTab.Comic,
            {},
            Modifier.padding(horizontal = 16.dp)
        )
    }
}
