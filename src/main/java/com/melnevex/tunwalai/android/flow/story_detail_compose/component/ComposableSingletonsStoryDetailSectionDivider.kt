/*
 * Keeps one composable lambda in a singleton object that draws StoryDetailSectionDivider, called
 * with no arguments.
 */
@file:Suppress("unused", "UnusedReceiverParameter", "UnusedImport")

package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsStoryDetailSectionDivider {
    internal val previewContent: @Composable BoxScope.() -> Unit = {
        StoryDetailSectionDivider()
    }
}
