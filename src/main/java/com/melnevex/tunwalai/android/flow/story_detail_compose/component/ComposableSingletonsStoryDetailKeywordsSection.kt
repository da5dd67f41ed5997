/*
 * Keeps one composable lambda in a singleton object that draws the keywords section, using
 * StoryDetailPreviewData's keywords model.
 */
@file:Suppress("unused", "UnusedReceiverParameter", "UnusedImport")

package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

object ComposableSingletonsStoryDetailKeywordsSection {
    /**
     * onKeywordClick is an empty lambda, so a keyword click callback here does nothing.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit = {
        val currentUiModel = StoryDetailPreviewData.keywordsUiModel()
        StoryDetailKeywordsSection(
            uiModel = currentUiModel,
            onKeywordClick = {},
        )
    }
}
