/*
 * Stores two BoxScope composable lambdas that render ComicDetailPintoPromotionItem from sample
 * data, each with a no-op callback.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

// Preview contents for ComicDetailPintoPromotionItem.
internal object `ComposableSingletons$ComicDetailPintoPromotionItemKt` {

    /**
     * Builds the sample item model with no arguments, so the builder's defaults apply.
     */
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {
        ComicDetailPintoPromotionItem(ComicDetailPreviewData.pintoPromotionItemUiModel(), {})
    }

    /**
     * Passes true to the sample builder, so this preview shows whichever item state that flag
     * selects.
     */
    internal val `lambda-2`: @Composable BoxScope.() -> Unit = {
        ComicDetailPintoPromotionItem(ComicDetailPreviewData.pintoPromotionItemUiModel(true), {})
    }
}
