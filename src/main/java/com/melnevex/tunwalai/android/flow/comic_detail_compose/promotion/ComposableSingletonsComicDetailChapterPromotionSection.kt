/*
 * Holds BoxScope composable lambdas that draw ComicDetailChapterPromotionSection from
 * ComicDetailPreviewData sample models. Each one passes a click handler that ignores both of its
 * arguments, so taps do nothing.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

// Preview contents for ComicDetailChapterPromotionSection.
internal object `ComposableSingletons$ComicDetailChapterPromotionSectionKt` {

    /**
     * Builds the sample model with no arguments, so the builder's default decides which promotion
     * is shown.
     */
    internal val discountPreviewContent: @Composable BoxScope.() -> Unit = {
        ComicDetailChapterPromotionSection(ComicDetailPreviewData.chapterPromotionUiModel(), { _, _ -> })
    }

    /**
     * Same section, but the sample model is built with ComicDetailChapterPromotionType.Free.
     */
    internal val freePreviewContent: @Composable BoxScope.() -> Unit = {
        ComicDetailChapterPromotionSection(
            ComicDetailPreviewData.chapterPromotionUiModel(ComicDetailChapterPromotionType.Free),
            { _, _ -> }
        )
    }
}
