/*
 * Stores one BoxScope composable lambda that renders ComicDetailEbookPromotionSection with the
 * sample ebook promotion model.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

// Preview content for ComicDetailEbookPromotionSection.
internal object `ComposableSingletons$ComicDetailEbookPromotionSectionKt` {

    /**
     * The five callbacks after the model are all no-ops: the first takes two arguments, the third
     * takes one and the others take none.
     */
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {
        ComicDetailEbookPromotionSection(
            ComicDetailPreviewData.ebookPromotionUiModel(),
            { _, _ -> },
            {},
            { _ -> },
            {},
            {},
        )
    }
}
