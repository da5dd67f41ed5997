@file:Suppress("unused", "UnusedReceiverParameter", "UnusedImport")

package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsStoryDetailKeywordChip {
    /**
     * Unselected chip with a Thai label. isSelected is left at its default.
     */
    internal val `lambda_1`: @Composable BoxScope.() -> Unit = {
        StoryDetailKeywordChip(
            label = "โรแมนติก",
            onClickInvoked = {},
        )
    }

    /**
     * The same chip with isSelected set to true, so it can be compared against the unselected one.
     */
    internal val `lambda_2`: @Composable BoxScope.() -> Unit = {
        StoryDetailKeywordChip(
            label = "มีเนื้อหา 18+",
            onClickInvoked = {},
            isSelected = true,
        )
    }
}
