@file:Suppress("unused", "UnusedReceiverParameter", "UnusedImport")

package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object ComposableSingletonsStoryDetailRatingBar {
    /**
     * Fixed inputs: an average of 4.8, filled text at 20 dp, empty text at 18 dp, and 2 dp between
     * stars.
     */
    internal val `lambda_1`: @Composable BoxScope.() -> Unit = {
        StoryDetailRatingBar(
            average = 4.8f,
            filledTextSize = 20.dp,
            emptyTextSize = 18.dp,
            starSpacing = 2.dp,
            scopeAction = true,
        )
    }
}
