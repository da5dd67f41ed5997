/*
 * Keeps one composable lambda in a singleton object that draws the content warning section, using
 * a model from StoryDetailPreviewData.
 */
@file:Suppress("unused", "UnusedReceiverParameter", "UnusedImport")

package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

object ComposableSingletonsStoryDetailContentWarningSection {
    /**
     * The BoxScope receiver goes unused in the body, so this lambda can only be called from Box
     * content.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit = {
        StoryDetailContentWarningSection(
            uiModel = StoryDetailPreviewData.contentWarningUiModel(),
        )
    }
}
