/*
 * Supplies fixed sample UI models for the comic detail screen, built in code, so its layouts can
 * be rendered without any data source. Small builders each return one model, and larger ones
 * (headerUiModel, packedItems, successUiState) put them together by calling the smaller ones, so
 * editing a small builder changes every composite that uses it. Variants come either from a
 * builder parameter (a Boolean or an enum) or from a data-class copy over a base item, as the
 * chapter, character and ebook builders do. No state is kept between calls and call order does not
 * matter, but the chapter-promotion and coming-soon chapter builders read the system clock on each
 * call.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.preview

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCreatorCreditUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionTextRunUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character.ComicDetailAiCharacterItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character.ComicDetailAiCharacterUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.bottom_bar.ComicDetailBottomBarUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter.ComicDetailBuyAllUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter.ComicDetailChapterHeaderUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter.ComicDetailChapterUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailContentWarningUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailIntroUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailKeywordsUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailLatestUpdateUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.header.ComicDetailExclusiveBannerUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.header.ComicDetailHeaderUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.header.ComicDetailStatUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTab
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTabUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailAiCharacterPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailChapterHeaderPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailChapterPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailChapterPromotionPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailContentWarningPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailEbookPromotionPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailIntroPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailKeywordsPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailLatestUpdatePackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailReviewPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailTipPackedItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionType
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailEbookPriceTone
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailEbookPromotionItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailEbookPromotionUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailPintoPromotionItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.review.ComicDetailReviewRatingUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.review.ComicDetailReviewTagUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.review.ComicDetailReviewUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipChapterUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipUserUiModel

/**
 * The object holds no fields, so each builder depends only on its arguments, apart from the two
 * builders that read System.currentTimeMillis(); being internal, it can be used only inside this
 * module.
 */
internal object ComicDetailPreviewData {
    /**
     * Start-read is enabled and the story is liked.
     */
    fun bottomBarUiModel(): ComicDetailBottomBarUiModel {
        // The builder takes no parameters, so every call yields the same three values; a not-liked
        // or disabled start-read preview would need a parameter here or its own builder.
        return ComicDetailBottomBarUiModel(
            startReadText = "เริ่มอ่าน",
            isStartReadEnabled = true,
            isLiked = true
        )
    }

    /**
     * Zero state: no rating rows, no tags and a count of 0, but writing a review is still allowed.
     * This lets the empty layout be shown with the button.
     */
    fun emptyReviewUiModel(): ComicDetailReviewUiModel {
        // reviewCountText "(0)" is kept in step with reviewCount 0, the same pairing that
        // reviewUiModel keeps between 1,200 and "(1.2K)"; change the number and its text together.
        return ComicDetailReviewUiModel(
            ratingText = "0.0",
            reviewCount = 0,
            reviewCountText = "(0)",
            ratings = emptyList(),
            tags = emptyList(),
            canWriteReview = true,
            writeReviewText = "เขียนรีวิว"
        )
    }

    /**
     * The text resource is chosen only by isLeadTime, so each flag gives one fixed variant.
     */
    fun exclusiveBannerUiModel(
        isLeadTime: Boolean = false
    ): ComicDetailExclusiveBannerUiModel {
        // The same isLeadTime value is stored on the model and used to pick the text, so the flag
        // and its text resource always agree.
        return ComicDetailExclusiveBannerUiModel(
            isLeadTime = isLeadTime,
            textResId = if (isLeadTime) {
                R.string.lead_time_15_msg_banner
            } else {
                // This branch is the one headerUiModel gets by default, because its default
                // argument calls this builder with no arguments, and isLeadTime then defaults to
                // false.
                R.string.comic_detail_preview_data_string_7f14087a
            }
        )
    }

    /**
     * Each default argument is built again on every call. Pass null for exclusiveBannerUiModel to
     * leave out the banner, and null for supportMessage to leave out the support message.
     */
    fun headerUiModel(
        exclusiveBannerUiModel: ComicDetailExclusiveBannerUiModel? = ComicDetailPreviewData.exclusiveBannerUiModel(),
        supportMessage: String? = "ขอบคุณที่สนับสนุนการ์ตูนเรื่องนี้"
    ): ComicDetailHeaderUiModel {
        // The rating, review count and write-review fields here are literals that are not read
        // from reviewUiModel, so changing one builder leaves the other as it was. coverImageUrl is
        // null and all three AI-cover flags are false, so the header is built without a cover
        // image and without the AI cover mask or badge. stats comes from a fresh statItems() call,
        // and categoryId 1 is paired by hand with categoryName.
        return ComicDetailHeaderUiModel(
            storyId = "10001",
            title = "วิศวะตัวร้าย(แพ้)รักเดือนเกษตร",
            coverImageUrl = null,
            creatorCreditUiModel = DetailCreatorCreditUiModel(
                writerLabel = "นักเขียน: แยมขนมปัง",
                writerName = "แยมขนมปัง",
                illustratorLabel = "นักวาด : นักวาดตัวอย่าง",
                isGoldWriter = true,
            ),
            writerId = "writer-01",
            categoryName = "รักโรแมนติก",
            categoryId = 1,
            ratingText = "4.0",
            reviewCountText = "(80 รีวิว)",
            canWriteReview = true,
            writeReviewText = "เขียนรีวิว",
            synopsis = "เพราะรักก็คงมีเธอนั้นรู้ว่ายังไงเอื้อมไม่ถึงก็ดี ไปน่ารักดีไหม ตอนนี้ ไม่มีวันที่ใครจะเหมือนว่าใครสักวันที่เราจะทุกข์ไม่รัก",
            isEnded = false,
            isClosingPurchase = false,
            isFavorite = true,
            supportMessage = supportMessage,
            exclusiveBannerUiModel = exclusiveBannerUiModel,
            isAiGeneratedCover = false,
            shouldShowAiCoverMask = false,
            shouldShowAiCoverBadge = false,
            stats = statItems()
        )
    }

    /**
     * With withBuyAll false, buyAllUiModel is null and the header carries no buy-all data.
     * packedItems calls this with the default true, so only callers that pass false get the header
     * without it.
     */
    fun chapterHeaderUiModel(withBuyAll: Boolean = true): ComicDetailChapterHeaderUiModel {
        return ComicDetailChapterHeaderUiModel(
            title = "สารบัญทั้งหมด",
            filterText = "ตอนล่าสุด",
            buyAllUiModel = if (!withBuyAll) {
                null
            } else {
                // The buy-all figures agree with each other: 300 less 20% is 300 × 0.8 = 240, and
                // 240 spread over 12 chapters is 20 per chapter, the same coin cost that
                // pricedChapterUiModel sets.
                ComicDetailBuyAllUiModel(
                    chapterCountText = "12",
                    priceText = "240",
                    fullPriceText = "300",
                    discountText = "20%"
                )
            }
        )
    }

    /**
     * The list holds 13 items: nine sections, then the chapter header, then three chapters
     * (normal, priced and coming soon), all in one flat list. successUiState passes it on as
     * packedItems in this same order, so the order here is the order the caller receives.
     */
    fun packedItems(): List<ComicDetailPackedItemUiModel> {
        // Each packed item wraps one fresh model built with that builder's default arguments. To
        // get another variant, such as a chapter promotion with a type other than Discount or a
        // header without buy-all, pass that argument here or build a separate list.
        return listOf(
            ComicDetailKeywordsPackedItemUiModel(
                keywordsUiModel()
            ),
            ComicDetailContentWarningPackedItemUiModel(
                contentWarningUiModel()
            ),
            ComicDetailChapterPromotionPackedItemUiModel(
                chapterPromotionUiModel()
            ),
            ComicDetailIntroPackedItemUiModel(
                introUiModel()
            ),
            ComicDetailAiCharacterPackedItemUiModel(
                aiCharacterUiModel()
            ),
            ComicDetailLatestUpdatePackedItemUiModel(
                latestUpdateUiModel()
            ),
            ComicDetailReviewPackedItemUiModel(
                reviewUiModel()
            ),
            ComicDetailEbookPromotionPackedItemUiModel(
                ebookPromotionUiModel()
            ),
            ComicDetailTipPackedItemUiModel(
                tipUiModel()
            ),
            ComicDetailChapterHeaderPackedItemUiModel(
                chapterHeaderUiModel()
            ),
            ComicDetailChapterPackedItemUiModel(
                normalChapterUiModel()
            ),
            ComicDetailChapterPackedItemUiModel(
                pricedChapterUiModel()
            ),
            ComicDetailChapterPackedItemUiModel(
                comingSoonChapterUiModel()
            )
        )
    }

    /**
     * This is the base character that aiCharacterUiModel copies. imageUrl is null and
     * isImageBlurred is false, so the default list contains no blurred character.
     */
    fun aiCharacterItemUiModel(): ComicDetailAiCharacterItemUiModel {
        return ComicDetailAiCharacterItemUiModel(
            id = "character-01",
            name = "ธันวา",
            imageUrl = null,
            tagline = "ผมยอมติวให้พี่ก็ได้... แลกกับพี่ต้องทำกับข้าวให้ผมทุกเช้า",
            isImageBlurred = false
        )
    }

    fun aiCharacterUiModel(): ComicDetailAiCharacterUiModel {
        // The second character is a copy of the first with a new id, name and tagline, so it keeps
        // the first one's null imageUrl and unblurred state. Any further copy should also change
        // the id, so that no two entries share one.
        return ComicDetailAiCharacterUiModel(
            characters = listOf(
                aiCharacterItemUiModel(),
                aiCharacterItemUiModel().copy(
                    id = "character-02",
                    name = "คีริน",
                    tagline = "คืนนี้ผมจะไม่ปล่อยให้พี่ต้องเหงาอีกแล้ว"
                )
            )
        )
    }

    /**
     * Both texts test only for Discount, so every other ComicDetailChapterPromotionType value
     * falls into the else branches and gets the same free-chapter title and description.
     */
    fun chapterPromotionUiModel(
        type: ComicDetailChapterPromotionType = ComicDetailChapterPromotionType.Discount
    ): ComicDetailChapterPromotionUiModel {
        // chapterCount is 12 for every type. endedAtEpochMillis adds a fixed offset to the time of
        // the call, so the end always lies ahead of the moment the model is built, and its exact
        // value differs between calls; any countdown built from it changes with it.
        return ComicDetailChapterPromotionUiModel(
            type = type,
            titleText = if (type == ComicDetailChapterPromotionType.Discount) {
                "ลดราคาตอนอ่านล่วงหน้า"
            } else {
                "ฟรี! ตอนพิเศษ"
            },
            descriptionText = if (type == ComicDetailChapterPromotionType.Discount) {
                "ปลดล็อกตอนแบบแพ็กเกจในราคาพิเศษ"
            } else {
                "อ่านฟรีได้จำนวนตอนจำกัดในช่วงเวลาโปรโมชัน"
            },
            chapterCount = 12,
            endedAtEpochMillis = System.currentTimeMillis() + 504_740_000L
        )
    }

    /**
     * The second ebook is a copy of the first that changes only the id, so both show the same
     * title, author, price and tone. pintoItems holds a single item from the default, valid pinto
     * builder, and both see-all flags and both badge flags are set to true.
     */
    fun ebookPromotionUiModel(): ComicDetailEbookPromotionUiModel {
        return ComicDetailEbookPromotionUiModel(
            title = "อีบุ๊ก",
            ebookItems = listOf(
                ebookPromotionItemUiModel(),
                ebookPromotionItemUiModel().copy(
                    id = "ebook-02"
                )
            ),
            shouldShowEbookSeeAll = true,
            hasUnlockChapterBadge = true,
            hasCoinDiscountBadge = true,
            pintoItems = listOf(pintoPromotionItemUiModel()),
            pintoTotalCount = 3,
            shouldShowPintoSeeAll = true
        )
    }

    /**
     * The arguments are passed by position, so if the constructor's parameter order ever changed,
     * values of the same type, such as the run of Booleans or the two Ints, would shift without a
     * compile error. pricedChapterUiModel and comingSoonChapterUiModel copy this item by parameter
     * name, so they depend on it as their base; every field they leave unnamed keeps the value
     * given here.
     */
    fun normalChapterUiModel(): ComicDetailChapterUiModel {
        return ComicDetailChapterUiModel(
            "chapter-01",
            "#1",
            "บทนำ: แสงแรกของคำสาป",
            "9 ก.ค. 2569",
            "12.4K",
            "128",
            null,
            "12 หน้า",
            "ดาวน์โหลด",
            R.color.colorMintPrimary,
            true,
            true,
            false,
            false,
            true,
            true,
            0.45f,
            "สนับสนุนแล้ว",
            null,
            false,
            false,
            0,
            0,
            false,
            false,
            null,
            null,
            false,
            null,
            null
        )
    }

    /**
     * The chapter is made unread by clearing readProgress and supportText. It also turns on the
     * pricing badge and the promotion fields, so one item covers all of them.
     */
    fun pricedChapterUiModel(): ComicDetailChapterUiModel {
        // Only the named fields differ from chapter-01, so the date, count and page texts and the
        // colour are shared with the base. The pricing shows a discount worked as numbers:
        // promotionOriginalPriceText "30" against pricingCoinCost 20, with pricingIsEarlyAccess
        // true to match accessText.
        return normalChapterUiModel().copy(
            id = "chapter-02",
            displayIndex = "#2",
            title = "เงาจันทร์ที่กลับมา",
            canDownload = false,
            showDownloadIcon = false,
            readProgress = 0f,
            supportText = null,
            accessText = "อ่านล่วงหน้า",
            shouldShowPricingBadge = true,
            pricingCoinCost = 20,
            pricingMinKey = 3,
            pricingIsCoinOnly = false,
            pricingIsEarlyAccess = true,
            promotionOriginalPriceText = "30",
            promotionEndText = "ถึง 10/07/2026"
        )
    }

    /**
     * Like the priced chapter, this builds on normalChapterUiModel, but it also clears
     * downloadStatusText and accessText and turns on isComingSoon.
     */
    fun comingSoonChapterUiModel(): ComicDetailChapterUiModel {
        // schedulePublishEpochMillis is the current time plus 1000 × 60 × 60 × 24 = 86,400,000 ms,
        // which is one day, so it is always a day ahead of the moment of the call.
        // schedulePublishText is a fixed string that is not derived from that value, so the two do
        // not follow each other.
        return normalChapterUiModel().copy(
            id = "chapter-03",
            displayIndex = "#3",
            title = "สัญญาก่อนรุ่งสาง",
            downloadStatusText = null,
            canDownload = false,
            showDownloadIcon = false,
            readProgress = 0f,
            supportText = null,
            accessText = null,
            isComingSoon = true,
            schedulePublishText = "10 ก.ค. 2569 20:00 น.",
            schedulePublishEpochMillis = System.currentTimeMillis() + (1000L * 60 * 60 * 24)
        )
    }

    /**
     * The arguments are positional, like those of the base chapter; ebookPromotionUiModel uses
     * this item as it is and makes a copy that changes only the id, so every other value here
     * appears twice in that list.
     */
    fun ebookPromotionItemUiModel(): ComicDetailEbookPromotionItemUiModel {
        return ComicDetailEbookPromotionItemUiModel(
            "ebook-01",
            "หัวใจในเงาจันทร์ เล่ม 1",
            null,
            "แยมขนมปัง",
            "149 บาท",
            ComicDetailEbookPriceTone.Normal,
            true,
            true,
            null
        )
    }

    /**
     * With isInvalidItem true, every text field switches to a placeholder, fullPriceText and
     * discountText become null, and the tone becomes Purchased; id, coverImageUrl, discountEndedAt
     * and webUrl stay the same in both cases. In the valid case the prices agree with the
     * discount: 399 less 25% is 399 × 0.75 = 299.25, shown as "299 บาท".
     */
    fun pintoPromotionItemUiModel(
        isInvalidItem: Boolean = false
    ): ComicDetailPintoPromotionItemUiModel {
        // synopsis and discountText test !isInvalidItem with their branches swapped, which gives
        // the same outcome as the other fields' form.
        return ComicDetailPintoPromotionItemUiModel(
            id = "pinto-01",
            title = if (isInvalidItem) "ไม่พบข้อมูลอีบุ๊ก" else "หัวใจในเงาจันทร์ ฉบับพิมพ์",
            coverImageUrl = null,
            authorName = if (isInvalidItem) "-" else "แยมขนมปัง",
            synopsis = if (!isInvalidItem) "ฉบับรวมเล่มพร้อมตอนพิเศษ อ่านต่อได้ยาวๆ" else "-",
            priceText = if (isInvalidItem) "" else "299 บาท",
            fullPriceText = if (isInvalidItem) null else "399 บาท",
            discountText = if (!isInvalidItem) "25%" else null,
            discountEndedAt = null,
            webUrl = "https://www.example.com/pinto",
            isInvalidItem = isInvalidItem,
            priceTone = if (isInvalidItem) {
                // The tone used for the invalid placeholder item.
                ComicDetailEbookPriceTone.Purchased
            } else {
                // The tone used for a valid item, matching its discountText and fullPriceText.
                ComicDetailEbookPriceTone.Discount
            },
        )
    }

    fun introUiModel(): ComicDetailIntroUiModel {
        // There are three paragraphs, each with a single text run, so this sample covers text
        // across several paragraphs but never puts two runs side by side in one paragraph. These
        // texts are separate literals from the header synopsis, so changing one does not change
        // the other.
        return ComicDetailIntroUiModel(
            segments = listOf(
                DetailIntroductionParagraphUiModel(
                    textRuns = listOf(
                        DetailIntroductionTextRunUiModel(
                            text = "เพราะรักก็คงมีเธอนั้นรู้ว่ายังไงเอื้อมไม่ถึงก็ดี ไปน่ารักดีไหม"
                        )
                    )
                ),
                DetailIntroductionParagraphUiModel(
                    textRuns = listOf(
                        DetailIntroductionTextRunUiModel(
                            text = "ตอนนี้ ไม่มีวันที่ใครนะ เหมือนว่าใครสักวันที่เราจะทุกข์ไม่รัก"
                        )
                    )
                ),
                DetailIntroductionParagraphUiModel(
                    textRuns = listOf(
                        DetailIntroductionTextRunUiModel(
                            text = "ที่เรากำลังตามหาความฝันใช่ไหม ไปด้วยกันสิว่าเธอต้องดี"
                        )
                    )
                )
            )
        )
    }

    fun keywordsUiModel(): ComicDetailKeywordsUiModel {
        // There are four keywords, three in Thai and one in Latin script, so the chips show both
        // scripts side by side.
        return ComicDetailKeywordsUiModel(
            keywords = listOf(
                "โรแมนติก",
                "มหาวิทยาลัย",
                "วิศวะ",
                "feel good"
            )
        )
    }

    fun latestUpdateUiModel(): ComicDetailLatestUpdateUiModel {
        // Both texts are fixed strings, with the update later than the publish time. Unlike the
        // chapter promotion end and the coming-soon publish time, they do not depend on the clock.
        return ComicDetailLatestUpdateUiModel(
            updateText = "9 ก.ค. 2569 10:30 น.",
            publishText = "1 ก.ค. 2569 09:00 น."
        )
    }

    fun statItems(): List<ComicDetailStatUiModel> {
        // Each stat pairs a drawable resource with a value text and a label, and headerUiModel
        // uses all five in this order. The "100" chapter figure is a literal and does not count
        // the three chapters in packedItems.
        return listOf(
            ComicDetailStatUiModel(R.drawable.ic_tds_20_line_list, "100", "ตอน"),
            ComicDetailStatUiModel(R.drawable.ic_tds_20_line_eye, "1.2M", "เข้าชม"),
            ComicDetailStatUiModel(R.drawable.ic_tds_20_line_thumbs_up, "1.2K", "ถูกใจ"),
            ComicDetailStatUiModel(R.drawable.ic_tds_20_line_message_circle_more, "12K", "ความคิดเห็น"),
            ComicDetailStatUiModel(R.drawable.ic_tds_20_line_bookmark, "1.2M", "เพิ่มลงคลัง")
        )
    }

    fun contentWarningUiModel(): ComicDetailContentWarningUiModel {
        // The three warnings are plain strings, and the list order is the order they are given to
        // the caller.
        return ComicDetailContentWarningUiModel(
            warnings = listOf("ใช้คำหยาบ", "มีฉากรุนแรง", "มีเนื้อหา 18+")
        )
    }

    /**
     * The rows agree with each other: 980 + 144 + 48 + 16 + 12 = 1,200, which matches
     * reviewCount and "(1.2K)". Each fraction is its count divided by 1,200, rounded to two
     * places. For example, 980 / 1,200 ≈ 0.82 and 16 / 1,200 ≈ 0.01. If one count changes, update
     * the total and the fractions with it.
     */
    fun reviewUiModel(): ComicDetailReviewUiModel {
        // The rows run from 5 stars down to 1. ratingText and the two tag percentages are literals
        // that are not computed from the rows, so editing a row leaves them unchanged.
        return ComicDetailReviewUiModel(
            ratingText = "4.8",
            reviewCount = 1_200,
            reviewCountText = "(1.2K)",
            ratings = listOf(
                ComicDetailReviewRatingUiModel(5, 0.82f, "980"),
                ComicDetailReviewRatingUiModel(4, 0.12f, "144"),
                ComicDetailReviewRatingUiModel(3, 0.04f, "48"),
                ComicDetailReviewRatingUiModel(2, 0.01f, "16"),
                ComicDetailReviewRatingUiModel(1, 0.01f, "12")
            ),
            tags = listOf(
                ComicDetailReviewTagUiModel("92%", "สนุกจนหยุดอ่านไม่ได้"),
                ComicDetailReviewTagUiModel("87%", "ตัวละครมีเสน่ห์")
            ),
            canWriteReview = true,
            writeReviewText = "เขียนรีวิว"
        )
    }

    /**
     * There is one tab per ComicDetailTab value used here, in this order.
     */
    fun tabUiModels(): List<ComicDetailTabUiModel> {
        // The labels are literals, and successUiState uses this list as its tabs.
        return listOf(
            ComicDetailTabUiModel(ComicDetailTab.Detail, "รายละเอียด"),
            ComicDetailTabUiModel(ComicDetailTab.Review, "รีวิว"),
            ComicDetailTabUiModel(ComicDetailTab.Ebook, "อีบุ๊ก"),
            ComicDetailTabUiModel(ComicDetailTab.Chapter, "สารบัญ")
        )
    }

    /**
     * Builds the full success state from the other builders, each called fresh. Ads are shown,
     * delete mode is off and the all-chapters download stands at 35%.
     */
    fun successUiState(): ComicDetailSuccessUiState {
        // headerUiModel() with its defaults includes the non-lead-time banner and the support
        // message. packedItems() reads the clock through the chapter-promotion and coming-soon
        // builders, so two states built at different times differ in those timestamps.
        return ComicDetailSuccessUiState(
            headerUiModel = headerUiModel(),
            tabUiModels = tabUiModels(),
            packedItems = packedItems(),
            bottomBarUiModel = bottomBarUiModel(),
            shouldShowAds = true,
            isChapterDeleteMode = false,
            allDownloadProgressFraction = 0.35f
        )
    }

    /**
     * The last three items have "0" as their quantity text and false as isReceived, while the
     * other thirteen have a count and true, so both kinds appear in the list.
     */
    fun tipUiModel(): ComicDetailTipUiModel {
        // ==========================================
        // 1. รายการของสำหรับทิป (16 รายการ)
        // ==========================================
        val tipItems = listOf(
            ComicDetailTipItemUiModel("mansion", "คฤหาสน์", null, R.drawable.story_detail_preview_data_drawable_7f0809e0, "x2", true),
            ComicDetailTipItemUiModel("private-jet", "เครื่องบินเจ็ท", null, R.drawable.story_detail_preview_data_drawable_7f0809e2, "x1", true),
            ComicDetailTipItemUiModel("yacht", "เรือยอชต์", null, R.drawable.story_detail_preview_data_drawable_7f0809e6, "x3", true),
            ComicDetailTipItemUiModel("supercar", "ซูเปอร์คาร์", null, R.drawable.story_detail_preview_data_drawable_7f0809e3, "x3", true),
            ComicDetailTipItemUiModel("tiara", "เทียร่า", null, R.drawable.story_detail_preview_data_drawable_7f0809e5, "x5", true),
            ComicDetailTipItemUiModel("diamond-ring", "แหวนเพชร", null, R.drawable.story_detail_preview_data_drawable_7f0809da, "x500", true),
            ComicDetailTipItemUiModel("cat", "แมวเหมียว", null, R.drawable.story_detail_preview_data_drawable_7f0809d8, "x999", true),
            ComicDetailTipItemUiModel("dog", "หมาโฮ่ง", null, R.drawable.story_detail_preview_data_drawable_7f0809db, "x1k", true),
            ComicDetailTipItemUiModel("flower", "ช่อดอกไม้", null, R.drawable.story_detail_preview_data_drawable_7f0809dd, "x1.9k", true),
            ComicDetailTipItemUiModel("teddy", "ตุ๊กตาหมี", null, R.drawable.story_detail_preview_data_drawable_7f0809e4, "x9.9k", true),
            ComicDetailTipItemUiModel("matcha", "มัจฉะ", null, R.drawable.story_detail_preview_data_drawable_7f0809e1, "x99.9k", true),
            ComicDetailTipItemUiModel("coffee", "กาแฟ", null, R.drawable.story_detail_preview_data_drawable_7f0809d9, "x999.9k", true),
            ComicDetailTipItemUiModel("donut", "โดนัท", null, R.drawable.story_detail_preview_data_drawable_7f0809dc, "x1M", true),
            ComicDetailTipItemUiModel("bike", "บิ๊กไบค์", null, R.drawable.story_detail_preview_data_drawable_7f0809d7, "0", false),
            ComicDetailTipItemUiModel("grape-juice", "น้ำองุ่น", null, R.drawable.story_detail_preview_data_drawable_7f0809de, "0", false),
            ComicDetailTipItemUiModel("ice-cream", "ไอศกรีม", null, R.drawable.story_detail_preview_data_drawable_7f0809df, "0", false)
        )

        // The contributor and chapter lists reuse entries from tipItems by index, up to
        // tipItems[15], so the list must keep at least 16 entries in this order or these lookups
        // throw IndexOutOfBoundsException. Each copy changes only quantityText and keeps the original
        // id. For example, the first contributor gets items 0 and 1 with new counts plus drop(2),
        // which is the other 14 items, for 16 entries in all. The second gets items 7 and 14 plus
        // slice(0..4), for 7 entries. No list repeats an id. Ranks run 1 to 5 in list order.
        return ComicDetailTipUiModel(
            items = tipItems,

            // ==========================================
            // 2. Top tippers of the story
            // ==========================================
            topUsers = listOf(
                ComicDetailTipUserUiModel(
                    1,
                    "พี่นักทิปอันดับหนึ่ง",
                    null,
                    "500M",
                    false,
                    listOf(
                        tipItems[0].copy(quantityText = "x19.5k"),
                        tipItems[1].copy(quantityText = "x100")
                    ) + tipItems.drop(2)
                ),
                ComicDetailTipUserUiModel(
                    2,
                    "ธัญญ่า",
                    null,
                    "900,000",
                    true,
                    listOf(
                        tipItems[7].copy(quantityText = "x10"),
                        tipItems[14].copy(quantityText = "x100")
                    ) + tipItems.slice(0..4)
                ),
                ComicDetailTipUserUiModel(
                    3,
                    "แยม",
                    null,
                    "50,000",
                    false,
                    listOf(tipItems[11].copy(quantityText = "x100"))
                ),
                ComicDetailTipUserUiModel(
                    4,
                    "คดีฆาตกรรมลาเมล",
                    null,
                    "5,000",
                    false,
                    listOf(tipItems[11].copy(quantityText = "x10"))
                ),
                ComicDetailTipUserUiModel(
                    5,
                    "เนย",
                    null,
                    "2,500",
                    false,
                    listOf(tipItems[11].copy(quantityText = "x5"))
                )
            ),

            // ==========================================
            // 3. Top tipped chapters
            // ==========================================
            topChapters = listOf(
                ComicDetailTipChapterUiModel(
                    "chapter-100",
                    1,
                    "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                    "100",
                    listOf(
                        tipItems[0].copy(quantityText = "x2"),
                        tipItems[1].copy(quantityText = "x2")
                    ) + tipItems.drop(2)
                ),
                ComicDetailTipChapterUiModel(
                    "chapter-99",
                    2,
                    "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                    "100",
                    listOf(
                        tipItems[3].copy(quantityText = "x5"),
                        tipItems[15].copy(quantityText = "x10")
                    ) + tipItems.take(3) + tipItems[4]
                ),
                ComicDetailTipChapterUiModel(
                    "chapter-98",
                    3,
                    "ตอนที่ 100 ชื่อตอนนิยายบรรยายยาว",
                    "100",
                    listOf(
                        tipItems[10].copy(quantityText = "x5"),
                        tipItems[11].copy(quantityText = "x100")
                    )
                ),
                ComicDetailTipChapterUiModel(
                    "chapter-97",
                    4,
                    "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                    "100",
                    listOf(
                        tipItems[10].copy(quantityText = "x2"),
                        tipItems[11].copy(quantityText = "x10")
                    )
                ),
                ComicDetailTipChapterUiModel(
                    "chapter-96",
                    5,
                    "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                    "100",
                    listOf(tipItems[11].copy(quantityText = "x5"))
                )
            )
        )
    }

}
