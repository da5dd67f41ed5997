/*
 * Holds one chapter row of a promotional chapter purchase list, and its defaults let a row be
 * built from any subset of fields.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.DisplayContent.ContentType

@StabilityInferred(parameters = 1)
data class ChapterPromotionItem(
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    private val contentType: ContentType = ContentType.NOVEL,
    val chapterSeq: Int = 0,
    val promotionPrice: Int = 0,
    val fullPrice: Int = 0,
    val isPurchased: Boolean = false,
) {

    @DrawableRes
    fun getContentTypeDrawableRes(): Int {
        // Maps the private content type to a drawable resource. COMIC and CHAT each get their own,
        // while NOVEL and every other type share the third.
        when (contentType) {
            ContentType.COMIC -> return 2131232534
            ContentType.CHAT -> return 2131232076
            else -> return 2131232077
        }
    }
}
