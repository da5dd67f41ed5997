/*
 * Holds two preview lambdas that render StoryDetailReviewSection inside a BoxScope: one fed the
 * sample review model and one fed the empty model. Both pass no-op lambdas for the two callback
 * arguments, so neither preview reacts to input.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.review

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * Being an object, its vals are built once and then reused on each access.
 */
internal object `ComposableSingletons$StoryDetailReviewSectionKt` {
    // Preview content with sample reviews
    internal val lambda_1: @Composable BoxScope.() -> Unit = {
        StoryDetailReviewSection(
            StoryDetailPreviewData.reviewUiModel(),
            {},
            {},
        )
    }

    // Preview content without any reviews
    internal val lambda_2: @Composable BoxScope.() -> Unit = {
        StoryDetailReviewSection(
            StoryDetailPreviewData.emptyReviewUiModel(),
            {},
            {},
        )
    }
}
