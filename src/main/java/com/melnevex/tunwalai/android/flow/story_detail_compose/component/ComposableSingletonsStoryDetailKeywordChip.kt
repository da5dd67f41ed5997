@file:Suppress("unused", "UnusedReceiverParameter", "UnusedImport")

package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsStoryDetailKeywordChip {
    /**
     * Outlined chip with a Thai label. isTextOnly is left at its default.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit = {
        StoryDetailKeywordChip(
            keyword = "โรแมนติก",
            onClick = {},
        )
    }

    /**
     * The same chip with isTextOnly set to true, so it can be compared against the outlined one.
     */
    internal val contentWarningPreviewContent: @Composable BoxScope.() -> Unit = {
        StoryDetailKeywordChip(
            keyword = "มีเนื้อหา 18+",
            onClick = {},
            isTextOnly = true,
        )
    }
}
