/*
 * Keeps one composable lambda in a singleton object that draws the latest update section, using a
 * model from StoryDetailPreviewData.
 */
@file:Suppress("unused", "UnusedReceiverParameter", "UnusedImport")

package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

object ComposableSingletonsStoryDetailLatestUpdateSection {
    /**
     * The model is fetched inside the lambda body without remember, so every run of this
     * composable calls latestUpdateUiModel() again.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit = {
        StoryDetailLatestUpdateSection(
            uiModel = StoryDetailPreviewData.latestUpdateUiModel(),
        )
    }
}
