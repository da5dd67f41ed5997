package com.melnevex.tunwalai.android.flow.comic_detail_compose.review

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

/**
 * ที่เก็บ Composable ที่เป็น Singleton
 */
object ComposableSingletons {

    /**
     * ตัวอย่างส่วนรีวิวที่มีข้อมูลรีวิว
     */
    internal val reviewSectionPreviewContent: @Composable BoxScope.() -> Unit = {
        ComicDetailReviewSection(
            ComicDetailPreviewData.reviewUiModel(),
            {},
            {},
        )
    }

    /**
     * ตัวอย่างส่วนรีวิวที่ไม่มีรีวิว
     */
    internal val emptyReviewSectionPreviewContent: @Composable BoxScope.() -> Unit = {
        ComicDetailReviewSection(
            ComicDetailPreviewData.emptyReviewUiModel(),
            {},
            {},
        )
    }
}
