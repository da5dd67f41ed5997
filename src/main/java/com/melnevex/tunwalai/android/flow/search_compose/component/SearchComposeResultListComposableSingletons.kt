/*
 * Holds two reusable composable lambdas for the search result list. The first runs inside a
 * LazyItemScope and draws a brand-colored circular spinner, centered in a full-width box with 16dp
 * padding on every side. The second renders SearchComposeResultList with one hard-coded book
 * result, the Idle load-more state, and callbacks that do nothing. Both are vals of a single
 * object, so each lambda is created once and every caller gets that same instance.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchBookResultUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchLoadMoreState

// Shared composable lambdas used by the search result list and its preview.
internal object `ComposableSingletons$SearchComposeResultListKt` {

    // Loading indicator shown as the trailing list item while more results load.
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The color is read from a resource in the shared models module when this composes, so
            // it follows the current configuration.
            CircularProgressIndicator(
                color = colorResource(R.color.color_text_brand_default),
            )
        }
    }

    /**
     * Builds one sample item with a fixed storyId and isInLibrary set to false. Its cover uses
     * only the TunCardCoverUiModel defaults. Because the callbacks are empty, clicking a book,
     * loading more and retrying have no effect.
     */
    internal val lambda_2: @Composable () -> Unit = {
        SearchComposeResultList(
            items =
                listOf(
                    SearchBookResultUiModel(
                        storyId = "preview-story",
                        isInLibrary = false,
                        book =
                            TunCardBookListUiModel(
                                cover = TunCardCoverUiModel(),
                                title = "เกิดใหม่เป็นแมวผู้พิทักษ์",
                                subTitle = "นักเขียนแมวอ้วน",
                                caption = "1.2M",
                                description = "120 ตอน",
                                mainLabel = "อัปเดตล่าสุด วันนี้",
                            ),
                    )
                ),
            loadMoreState = SearchLoadMoreState.Idle,
            onBookClick = {},
            onLoadMore = {},
            onRetryLoadMore = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}
