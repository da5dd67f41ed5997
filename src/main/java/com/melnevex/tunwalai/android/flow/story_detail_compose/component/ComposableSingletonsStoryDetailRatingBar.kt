@file:Suppress("unused", "UnusedReceiverParameter", "UnusedImport")

package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object ComposableSingletonsStoryDetailRatingBar {
    /**
     * Fixed inputs: a rating of 4.8, stars 20 dp wide and 18 dp high, and 2 dp between stars.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit = {
        StoryDetailRatingBar(
            rating = 4.8f,
            itemWidth = 20.dp,
            itemHeight = 18.dp,
            spacing = 2.dp,
        )
    }
}
