/*
 * Keeps one composable lambda in a singleton object that draws the intro section, using
 * StoryDetailPreviewData's intro model.
 */
@file:Suppress("unused", "UnusedReceiverParameter", "UnusedImport")

package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

object ComposableSingletonsStoryDetailIntroSection {
    /**
     * onCollapseClick is an empty lambda, so a collapse click here changes nothing.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit = {
        val currentUiModel = StoryDetailPreviewData.introUiModel()
        StoryDetailIntroSection(
            uiModel = currentUiModel,
            onCollapseClick = {},
        )
    }
}
