/*
 * Builds a fixed success state for the ebook detail screen so it can be shown without loading any
 * data. success() creates each section model in turn (header, content, sale promotion, related
 * novel, rating, item lists and bottom bar) and then passes them all to EbookDetailSuccessUiState,
 * while item() supplies the list entries. No state is kept between calls. Each call builds new
 * objects, and the sale end time is read from the system clock every time.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.preview

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionTextRunUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailBottomBarUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailContentUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailHeaderUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailItemUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionAction
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionLabelUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailRatingDistributionUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailRatingTagUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailRatingUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSalePromotionUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailStatUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookRelatedNovelUiModel

/**
 * Holds no state, so both functions can be called any number of times and in any order.
 */
object EbookDetailPreviewData {
    fun success(): EbookDetailSuccessUiState {
        // Header arguments are positional, so their order must match the EbookDetailHeaderUiModel
        // constructor. The rating text "4.3" and count "80" here agree with the rating section
        // below.
        val header = EbookDetailHeaderUiModel(
            "",
            "ยามดอกวสันต์ผลิบาน",
            "นักเขียนนิรนาม",
            "",
            "จีนโบราณ",
            "4.3",
            "80",
            false,
            null,
            listOf(
                EbookDetailStatUiModel(R.drawable.ic_book, "28.6 MB", "ขนาดไฟล์"),
                EbookDetailStatUiModel(
                    R.drawable.information__5___1_,
                    "427",
                    "หน้า",
                ),
                EbookDetailStatUiModel(
                    R.drawable.ic_viewer,
                    "1.2K",
                    "ดาวน์โหลด",
                ),
                EbookDetailStatUiModel(
                    R.drawable.ic_star,
                    "80",
                    "รีวิว",
                ),
            ),
        )
        // Content arguments are positional too. The third list is left empty, and the file size
        // "28.6 MB" and page count "427" repeat the header stats.
        val content = EbookDetailContentUiModel(
            listOf(
                DetailIntroductionParagraphUiModel(
                    listOf(
                        DetailIntroductionTextRunUiModel(
                            "นิยายรักที่พาให้สองหัวใจกลับมาพบกันอีกครั้ง",
                        ),
                    ),
                ),
            ),
            listOf(
                "จีนโบราณ",
                "โรแมนติก",
                "พระเอกคลั่งรัก",
            ),
            emptyList(),
            listOf(
                EbookDetailPromotionLabelUiModel(
                    "เคยปลดล็อกนิยายได้ส่วนลดอีบุ๊ค",
                    EbookDetailPromotionAction.PriceTiers,
                ),
            ),
            "10 ม.ค. 2569",
            "26 เม.ย. 2569",
            "28.6 MB",
            "427",
            "456",
        )
        // The end time is relative to the moment of the call, so it lies ahead of the clock when
        // the state is built: 504,740,000 ms is 5 days, 20 hours, 12 minutes and 20 seconds.
        val salePromotion = EbookDetailSalePromotionUiModel(
            title = "Flash Sale Ebook",
            fullPriceLabel = "259 บาท",
            salePriceLabel = "179 บาท",
            discountLabel = "ประหยัด 80 บาท",
            endsAtEpochMillis = System.currentTimeMillis() + 504_740_000L,
        )
        // isImageAiGenerated, statusBadgeText and topRightBadgeDrawableResId keep their defaults,
        // so no badge values are set.
        val relatedNovel = EbookRelatedNovelUiModel(
            storyId = "456",
            title = "ยามดอกวสันต์ผลิบาน",
            coverImageUrl = "",
            writerName = "นักเขียนนิรนาม",
        )
        val ratingActionTags = listOf(
            EbookDetailRatingTagUiModel(
                percentLabel = "50%",
                description = "ของรีวิวบอกว่าสนุก",
            ),
            EbookDetailRatingTagUiModel(
                percentLabel = "30%",
                description = "ของรีวิวบอกว่าเนื้อเรื่องดี",
            ),
        )
        // Yields five rows, from 5 hearts down to 1. For star 5 the label is "20" and progress is
        // 1.0, and for star 1 they are "4" and 0.2, so progress grows linearly with the heart
        // count.
        val ratingDistributions = (5 downTo 1).map { star ->
            EbookDetailRatingDistributionUiModel(
                heartCount = star,
                reviewCountLabel = (star * 4).toString(),
                progress = star / 5f,
            )
        }
        // The rating has tags and distributions filled, with isEmpty false and canWriteReview
        // false.
        val rating = EbookDetailRatingUiModel(
            ratingLabel = "4.3",
            tags = ratingActionTags,
            distributions = ratingDistributions,
            isEmpty = false,
            canWriteReview = false,
            writeReviewLabel = "เขียนรีวิว",
            reviewCountLabel = "(80)",
        )
        // Four entries that differ only by id, because item() fixes every other field; they become
        // relatedEbooks.
        val topFiftyItems = listOf(
            item(id = "1"),
            item(id = "2"),
            item(id = "3"),
            item(id = "4"),
        )
        // A single entry, passed on as pintoEbooks.
        val suggestedForYouItems = listOf(
            item(id = "pinto-1"),
        )
        // Bottom bar for an ebook that is neither purchased nor wishlisted. Its action text
        // matches the sale price above.
        val bottomBar = EbookDetailBottomBarUiModel(
            primaryActionText = "179 บาท",
            isPurchased = false,
            isWishlist = false,
            isSampleEnabled = true,
            isPrimaryActionEnabled = true,
        )
        // pintoTotalCount is set on its own and is not derived from the listed items. Here it is
        // 12 while fewer items are listed.
        return EbookDetailSuccessUiState(
            ebookId = "123",
            header = header,
            content = content,
            salePromotion = salePromotion,
            relatedNovel = relatedNovel,
            rating = rating,
            relatedEbooks = topFiftyItems,
            pintoEbooks = suggestedForYouItems,
            pintoTotalCount = 12,
            bottomBar = bottomBar,
        )
    }

    /**
     * Builds a list entry from positional arguments. Only the id varies, the other fields are
     * constant, and the last argument is null.
     */
    fun item(id: String): EbookDetailItemUiModel = EbookDetailItemUiModel(
        id,
        "",
        "ยามดอกวสันต์ผลิบาน",
        "นักเขียนนิรนาม",
        "179 บาท",
        null,
    )
}
