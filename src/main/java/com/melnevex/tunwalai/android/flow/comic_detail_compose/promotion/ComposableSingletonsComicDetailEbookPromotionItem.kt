/*
 * Stores one BoxScope composable lambda that renders ComicDetailEbookPromotionItem with the sample
 * ebook promotion model and a handler that ignores its two arguments, so interaction does nothing
 * here.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

// Preview content for ComicDetailEbookPromotionItem.
internal object `ComposableSingletons$ComicDetailEbookPromotionItemKt` {

    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {
        ComicDetailEbookPromotionItem(
            ComicDetailPreviewData.ebookPromotionItemUiModel(),
            { _, _ -> }
        )
    }
}
