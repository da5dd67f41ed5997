/*
 * Stores one BoxScope composable lambda that renders ComicDetailPintoPromotionSection with fixed
 * preview arguments.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

// Preview content for ComicDetailPintoPromotionSection.
internal object `ComposableSingletons$ComicDetailPintoPromotionSectionKt` {

    /**
     * Passes a one-element list of sample Pinto items, then 3 and true, then three no-op
     * callbacks.
     */
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {
        ComicDetailPintoPromotionSection(
            listOf(ComicDetailPreviewData.pintoPromotionItemUiModel()),
            3,
            true,
            {},
            {},
            {},
        )
    }
}
