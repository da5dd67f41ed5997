/*
 * Holds composable lambdas for the result list as object vals, each created once and reused, and
 * each forwarding straight to one named composable.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAiCharacterSearchResultList {
    /**
     * The RowScope receiver means this can only be invoked inside a Row's content.
     */
    val retryLabel: @Composable (RowScope.() -> Unit) = {
        AiCharacterSearchResultListRetryLabel()
    }
    val previewContent: @Composable (() -> Unit) = {
        AiCharacterSearchResultListPreviewContent()
    }
    val darkPreviewContent: @Composable (() -> Unit) = {
        AiCharacterSearchResultListDarkPreviewContent()
    }
    /**
     * Forwards to the load-more error preview.
     */
    val loadMoreErrorPreviewContent: @Composable (() -> Unit) = {
        AiCharacterSearchResultListLoadMoreErrorPreviewContent()
    }
    val loadMoreErrorDarkPreviewContent: @Composable (() -> Unit) = {
        AiCharacterSearchResultListLoadMoreErrorDarkPreviewContent()
    }
}
