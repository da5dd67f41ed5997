/*
 * Builds fixed sample UI models for the story detail screen, from single leaf models up to a
 * complete success state. No state is kept between calls, so each function returns a new object
 * every time it is called. Composite builders such as successUiState, packedItems and
 * headerUiModel call the smaller builders, so a change to a leaf builder appears in every
 * composite that uses it. Variants come either from parameters (banner kind, buy-all row,
 * promotion type, invalid Pinto item) or from copy on a base model, which keeps every field the
 * copy does not name. A few values are computed from the current clock, so those results differ
 * from call to call.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.preview

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCreatorCreditUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionTextRunUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character.StoryDetailAiCharacterItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character.StoryDetailAiCharacterUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.bottom_bar.StoryDetailBottomBarUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.chapter.StoryDetailBuyAllUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.chapter.StoryDetailChapterHeaderUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.chapter.StoryDetailChapterUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailContentWarningUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailIntroUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailKeywordsUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailLatestUpdateUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.header.StoryDetailExclusiveBannerUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.header.StoryDetailHeaderUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.header.StoryDetailStatUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTabUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailAiCharacterPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailChapterHeaderPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailChapterPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailChapterPromotionPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailContentWarningPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailEbookPromotionPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailIntroPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailKeywordsPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailLatestUpdatePackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailReviewPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailTipPackedItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionType
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailEbookPriceTone
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailEbookPromotionItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailEbookPromotionUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailPintoPromotionItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.review.StoryDetailReviewRatingUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.review.StoryDetailReviewTagUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.review.StoryDetailReviewUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipChapterUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipUserUiModel

/**
 * Has no fields, only builder functions. Calling them in any order gives the same data, except for
 * the clock-based end and publish times.
 */
object StoryDetailPreviewData {
    /**
     * Start-read is enabled and the story is liked.
     */
    fun bottomBarUiModel(): StoryDetailBottomBarUiModel {
        return StoryDetailBottomBarUiModel(
            startReadText = "เริ่มอ่าน",
            isStartReadEnabled = true,
            isLiked = true
        )
    }

    /**
     * Zero state: no rating rows, no tags and a count of 0, but writing a review is still allowed.
     * This lets the empty layout be shown with the button.
     */
    fun emptyReviewUiModel(): StoryDetailReviewUiModel {
        // The figures agree with each other: ratingText "0.0" and reviewCountText "(0)" match
        // reviewCount = 0, so the zero-state layout never shows a non-zero number next to an empty
        // list.
        return StoryDetailReviewUiModel(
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
    ): StoryDetailExclusiveBannerUiModel {
        // isLeadTime is stored on the model and also picks the resource, so the stored flag and
        // the chosen text always belong to the same case.
        return StoryDetailExclusiveBannerUiModel(
            isLeadTime = isLeadTime,
            textResId = if (isLeadTime) {
                R.string.lead_time_15_msg_banner
            } else {
                2132019322
            }
        )
    }

    /**
     * Each default argument is built again on every call. Pass null for exclusiveBannerUiModel to
     * leave out the banner, and null for supportMessage to leave out the support message.
     */
    fun headerUiModel(
        exclusiveBannerUiModel: StoryDetailExclusiveBannerUiModel? = StoryDetailPreviewData.exclusiveBannerUiModel(),
        supportMessage: String? = "ขอบคุณที่สนับสนุนนิยายเรื่องนี้"
    ): StoryDetailHeaderUiModel {
        // The rating, review count and write-review fields here are literal values and are not
        // read from reviewUiModel. Changing one builder therefore leaves the other unchanged, and
        // the header and the review section can show different figures. coverImageUrl is null, so
        // no image is fetched. stats is rebuilt by statItems() on every call.
        return StoryDetailHeaderUiModel(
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
     * withBuyAll decides only whether the buy-all row exists. The title and filter texts are the
     * same in both cases.
     */
    fun chapterHeaderUiModel(withBuyAll: Boolean = true): StoryDetailChapterHeaderUiModel {
        // With withBuyAll = false, buyAllUiModel is null, which gives the header without the
        // buy-all row. With the default true, the row is filled in.
        return StoryDetailChapterHeaderUiModel(
            title = "สารบัญทั้งหมด",
            filterText = "ตอนล่าสุด",
            buyAllUiModel = if (!withBuyAll) {
                null
            } else {
                // The price texts agree with each other. The full price is 300 and the price is
                // 240, a drop of 60, and 60 / 300 = 20%, which matches discountText. If you change
                // one of these, update the others so the preview stays consistent.
                StoryDetailBuyAllUiModel(
                    chapterCountText = "12",
                    priceText = "240",
                    fullPriceText = "300",
                    discountText = "20%"
                )
            }
        )
    }

    /**
     * Each call runs every child builder again, so the promotion end time and the coming-soon
     * publish time are read from the clock at the moment packedItems is called.
     */
    fun packedItems(): List<StoryDetailPackedItemUiModel> {
        // The list has 13 entries in this order: nine single sections (keywords through tip), then
        // the chapter header, then three chapter rows (normal, priced, coming soon). The chapter
        // header uses the default withBuyAll = true, and the promotion uses the default Discount
        // type.
        return listOf(
            StoryDetailKeywordsPackedItemUiModel(
                keywordsUiModel()
            ),
            StoryDetailContentWarningPackedItemUiModel(
                contentWarningUiModel()
            ),
            StoryDetailChapterPromotionPackedItemUiModel(
                chapterPromotionUiModel()
            ),
            StoryDetailIntroPackedItemUiModel(
                introUiModel()
            ),
            StoryDetailAiCharacterPackedItemUiModel(
                aiCharacterUiModel()
            ),
            StoryDetailLatestUpdatePackedItemUiModel(
                latestUpdateUiModel()
            ),
            StoryDetailReviewPackedItemUiModel(
                reviewUiModel()
            ),
            StoryDetailEbookPromotionPackedItemUiModel(
                ebookPromotionUiModel()
            ),
            StoryDetailTipPackedItemUiModel(
                tipUiModel()
            ),
            StoryDetailChapterHeaderPackedItemUiModel(
                chapterHeaderUiModel()
            ),
            StoryDetailChapterPackedItemUiModel(
                normalChapterUiModel()
            ),
            StoryDetailChapterPackedItemUiModel(
                pricedChapterUiModel()
            ),
            StoryDetailChapterPackedItemUiModel(
                comingSoonChapterUiModel()
            )
        )
    }

    /**
     * imageUrl is null and isImageBlurred is false. aiCharacterUiModel copies this item for its
     * second entry, so both characters share these two values.
     */
    fun aiCharacterItemUiModel(): StoryDetailAiCharacterItemUiModel {
        return StoryDetailAiCharacterItemUiModel(
            id = "character-01",
            name = "ธันวา",
            imageUrl = null,
            tagline = "ผมยอมติวให้พี่ก็ได้... แลกกับพี่ต้องทำกับข้าวให้ผมทุกเช้า",
            isImageBlurred = false
        )
    }

    fun aiCharacterUiModel(): StoryDetailAiCharacterUiModel {
        // The second character is a copy that replaces only id, name and tagline. The ids
        // therefore stay distinct (character-01 and character-02), and the image fields are the
        // same for both.
        return StoryDetailAiCharacterUiModel(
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
     * type selects the title and the description together. Discount gets one pair of texts, and
     * every other type falls to the else branches and gets the other pair.
     */
    fun chapterPromotionUiModel(
        type: StoryDetailChapterPromotionType = StoryDetailChapterPromotionType.Discount
    ): StoryDetailChapterPromotionUiModel {
        // Both texts compare the same type against Discount, so the title and description always
        // come from the same branch. chapterCount is fixed at 12 whatever the type.
        return StoryDetailChapterPromotionUiModel(
            type = type,
            titleText = if (type == StoryDetailChapterPromotionType.Discount) {
                "ลดราคาตอนอ่านล่วงหน้า"
            } else {
                "ฟรี! ตอนพิเศษ"
            },
            descriptionText = if (type == StoryDetailChapterPromotionType.Discount) {
                "ปลดล็อกตอนแบบแพ็กเกจในราคาพิเศษ"
            } else {
                "อ่านฟรีได้จำนวนตอนจำกัดในช่วงเวลาโปรโมชัน"
            },
            chapterCount = 12,
            endedAtEpochMillis = System.currentTimeMillis() + 504_740_000L
        )
    }

    /**
     * The two ebook items differ only in id (ebook-01 and ebook-02), because the copy keeps every
     * other field of ebookPromotionItemUiModel.
     */
    fun ebookPromotionUiModel(): StoryDetailEbookPromotionUiModel {
        return StoryDetailEbookPromotionUiModel(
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
     * All arguments are positional, so each value is matched to a parameter only by its place in
     * the constructor. If those parameters are reordered or a new one is inserted, values of the
     * same type can shift without any compile error. This applies in particular to the run of
     * Booleans, the two 0 Ints and the nulls.
     */
    fun normalChapterUiModel(): StoryDetailChapterUiModel {
        // pricedChapterUiModel and comingSoonChapterUiModel copy this model. Every field they do
        // not name, such as the date, view and comment texts, keeps the value set here.
        return StoryDetailChapterUiModel(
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
    fun pricedChapterUiModel(): StoryDetailChapterUiModel {
        // The copy inherits the date, counts and color from normalChapterUiModel. The coin price
        // 20 is set next to promotionOriginalPriceText "30", so the row shows a reduced price
        // against the original.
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
     * This row is in the not-yet-published state: the download, read and access fields are cleared
     * and isComingSoon is set.
     */
    fun comingSoonChapterUiModel(): StoryDetailChapterUiModel {
        // schedulePublishEpochMillis is now plus 1000 × 60 × 60 × 24 = 86,400,000 ms, which is one
        // day after the call. schedulePublishText is a fixed string and is not formatted from that
        // time, so the text does not move with the clock.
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
     * The arguments are positional, as in normalChapterUiModel, so their meaning depends on the
     * constructor's parameter order. The price tone is Normal. ebookPromotionUiModel reuses this
     * item and changes only its id.
     */
    fun ebookPromotionItemUiModel(): StoryDetailEbookPromotionItemUiModel {
        return StoryDetailEbookPromotionItemUiModel(
            "ebook-01",
            "หัวใจในเงาจันทร์ เล่ม 1",
            null,
            "แยมขนมปัง",
            "149 บาท",
            StoryDetailEbookPriceTone.Normal,
            true,
            true,
            null
        )
    }

    /**
     * isInvalidItem switches every display field at once, so one flag gives either a complete
     * valid item or a complete placeholder item.
     */
    fun pintoPromotionItemUiModel(
        isInvalidItem: Boolean = false
    ): StoryDetailPintoPromotionItemUiModel {
        // When isInvalidItem is true, the title, author and synopsis become placeholders,
        // priceText becomes empty, fullPriceText and discountText become null, and the tone
        // becomes Purchased. When it is false (the default), the prices are 299 against 399, a
        // drop of 100, and 100 / 399 ≈ 25%, which matches discountText. The synopsis and
        // discountText test !isInvalidItem with their branches swapped, which gives the same
        // split. id, coverImageUrl, discountEndedAt and webUrl are the same in both cases.
        return StoryDetailPintoPromotionItemUiModel(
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
                StoryDetailEbookPriceTone.Purchased
            } else {
                StoryDetailEbookPriceTone.Discount
            },
        )
    }

    /**
     * Each paragraph holds one run, so the whole introduction is three plain text blocks with no
     * mixed styling.
     */
    fun introUiModel(): StoryDetailIntroUiModel {
        // Only text is passed to each run, so any other run fields must have defaults in their
        // constructor and take those defaults here.
        return StoryDetailIntroUiModel(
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

    /**
     * The keywords are plain strings with no ids, and they are passed in display order.
     */
    fun keywordsUiModel(): StoryDetailKeywordsUiModel {
        return StoryDetailKeywordsUiModel(
            keywords = listOf(
                "โรแมนติก",
                "มหาวิทยาลัย",
                "วิศวะ",
                "feel good"
            )
        )
    }

    /**
     * Both texts are fixed strings and are not formatted from a timestamp, so unlike the promotion
     * and coming-soon times they never change between calls.
     */
    fun latestUpdateUiModel(): StoryDetailLatestUpdateUiModel {
        return StoryDetailLatestUpdateUiModel(
            updateText = "9 ก.ค. 2569 10:30 น.",
            publishText = "1 ก.ค. 2569 09:00 น."
        )
    }

    /**
     * Each stat pairs a drawable resource with a value text and a label. The values are already in
     * short form, such as 1.2M and 12K, so no number formatting happens here. headerUiModel builds
     * a fresh copy of this list on every call.
     */
    fun statItems(): List<StoryDetailStatUiModel> {
        // The list has five entries and is shown in this order. The chapter count here, 100, is
        // separate from the chapter header's buy-all count, 12.
        return listOf(
            StoryDetailStatUiModel(R.drawable.ic_tds_20_line_list, "100", "ตอน"),
            StoryDetailStatUiModel(R.drawable.ic_tds_20_line_eye, "1.2M", "เข้าชม"),
            StoryDetailStatUiModel(R.drawable.ic_tds_20_line_thumbs_up, "1.2K", "ถูกใจ"),
            StoryDetailStatUiModel(R.drawable.ic_tds_20_line_message_circle_more, "12K", "ความคิดเห็น"),
            StoryDetailStatUiModel(R.drawable.ic_tds_20_line_bookmark, "1.2M", "เพิ่มลงคลัง")
        )
    }

    /**
     * The three warnings are passed as given, with no ids or ordering rules.
     */
    fun contentWarningUiModel(): StoryDetailContentWarningUiModel {
        return StoryDetailContentWarningUiModel(
            warnings = listOf("ใช้คำหยาบ", "มีฉากรุนแรง", "มีเนื้อหา 18+")
        )
    }

    /**
     * The rows agree with each other: 980 + 144 + 48 + 16 + 12 = 1,200, which matches
     * reviewCount and "(1.2K)". Each fraction is its count divided by 1,200, rounded to two
     * places. For example, 980 / 1,200 ≈ 0.82 and 16 / 1,200 ≈ 0.01. If one count changes, update
     * the total and the fractions with it.
     */
    fun reviewUiModel(): StoryDetailReviewUiModel {
        // The rows run from 5 down to 1 stars. Besides the fraction, each row holds its count as
        // preformatted text. The two tags pair a preformatted percent text with a label, and
        // nothing here computes either of them.
        return StoryDetailReviewUiModel(
            ratingText = "4.8",
            reviewCount = 1_200,
            reviewCountText = "(1.2K)",
            ratings = listOf(
                StoryDetailReviewRatingUiModel(5, 0.82f, "980"),
                StoryDetailReviewRatingUiModel(4, 0.12f, "144"),
                StoryDetailReviewRatingUiModel(3, 0.04f, "48"),
                StoryDetailReviewRatingUiModel(2, 0.01f, "16"),
                StoryDetailReviewRatingUiModel(1, 0.01f, "12")
            ),
            tags = listOf(
                StoryDetailReviewTagUiModel("92%", "สนุกจนหยุดอ่านไม่ได้"),
                StoryDetailReviewTagUiModel("87%", "ตัวละครมีเสน่ห์")
            ),
            canWriteReview = true,
            writeReviewText = "เขียนรีวิว"
        )
    }

    /**
     * Each tab pairs a StoryDetailTab value with its label.
     */
    fun tabUiModels(): List<StoryDetailTabUiModel> {
        // There are four tabs, in display order Detail, Review, Ebook and Chapter. Each enum value
        // is used once, so no two tabs share a value.
        return listOf(
            StoryDetailTabUiModel(StoryDetailTab.Detail, "รายละเอียด"),
            StoryDetailTabUiModel(StoryDetailTab.Review, "รีวิว"),
            StoryDetailTabUiModel(StoryDetailTab.Ebook, "อีบุ๊ก"),
            StoryDetailTabUiModel(StoryDetailTab.Chapter, "สารบัญ")
        )
    }

    /**
     * Builds the full success state from the other builders, each called fresh. Ads are shown,
     * delete mode is off and the all-chapters download stands at 35%.
     */
    fun successUiState(): StoryDetailSuccessUiState {
        // Nothing is shared between the parts. The header, the tabs, the packed items and the
        // bottom bar are each built by their own call, and the 0.35f download progress lies in the
        // range 0 to 1.
        return StoryDetailSuccessUiState(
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
    fun tipUiModel(): StoryDetailTipUiModel {
        // ==========================================
        // 1. รายการของสำหรับทิป (16 รายการ)
        // ==========================================
        val tipItems = listOf(
            StoryDetailTipItemUiModel("mansion", "คฤหาสน์", null, 2131233248, "x2", true),
            StoryDetailTipItemUiModel("private-jet", "เครื่องบินเจ็ท", null, 2131233250, "x1", true),
            StoryDetailTipItemUiModel("yacht", "เรือยอชต์", null, 2131233254, "x3", true),
            StoryDetailTipItemUiModel("supercar", "ซูเปอร์คาร์", null, 2131233251, "x3", true),
            StoryDetailTipItemUiModel("tiara", "เทียร่า", null, 2131233253, "x5", true),
            StoryDetailTipItemUiModel("diamond-ring", "แหวนเพชร", null, 2131233242, "x500", true),
            StoryDetailTipItemUiModel("cat", "แมวเหมียว", null, 2131233240, "x999", true),
            StoryDetailTipItemUiModel("dog", "หมาโฮ่ง", null, 2131233243, "x1k", true),
            StoryDetailTipItemUiModel("flower", "ช่อดอกไม้", null, 2131233245, "x1.9k", true),
            StoryDetailTipItemUiModel("teddy", "ตุ๊กตาหมี", null, 2131233252, "x9.9k", true),
            StoryDetailTipItemUiModel("matcha", "มัจฉะ", null, 2131233249, "x99.9k", true),
            StoryDetailTipItemUiModel("coffee", "กาแฟ", null, 2131233241, "x999.9k", true),
            StoryDetailTipItemUiModel("donut", "โดนัท", null, 2131233244, "x1M", true),
            StoryDetailTipItemUiModel("bike", "บิ๊กไบค์", null, 2131233239, "0", false),
            StoryDetailTipItemUiModel("grape-juice", "น้ำองุ่น", null, 2131233246, "0", false),
            StoryDetailTipItemUiModel("ice-cream", "ไอศกรีม", null, 2131233247, "0", false)
        )

        // The contributor and chapter lists reuse entries from tipItems by index, up to
        // tipItems[15], so the list must keep at least 16 entries in this order or these lookups
        // throw IndexOutOfBoundsException. Each copy changes only quantityText and keeps the original
        // id. For example, the first contributor gets items 0 and 1 with new counts plus drop(2),
        // which is the other 14 items, for 16 entries in all. The second gets items 7 and 14 plus
        // slice(0..4), for 7 entries. No list repeats an id. Ranks run 1 to 5 in list order.
        return StoryDetailTipUiModel(
            items = tipItems,

            // ==========================================
            // 2. Top tippers of the story
            // ==========================================
            topUsers = listOf(
                StoryDetailTipUserUiModel(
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
                StoryDetailTipUserUiModel(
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
                StoryDetailTipUserUiModel(
                    3,
                    "แยม",
                    null,
                    "50,000",
                    false,
                    listOf(tipItems[11].copy(quantityText = "x100"))
                ),
                StoryDetailTipUserUiModel(
                    4,
                    "คดีฆาตกรรมลาเมล",
                    null,
                    "5,000",
                    false,
                    listOf(tipItems[11].copy(quantityText = "x10"))
                ),
                StoryDetailTipUserUiModel(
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
                StoryDetailTipChapterUiModel(
                    "chapter-100",
                    1,
                    "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                    "100",
                    listOf(
                        tipItems[0].copy(quantityText = "x2"),
                        tipItems[1].copy(quantityText = "x2")
                    ) + tipItems.drop(2)
                ),
                StoryDetailTipChapterUiModel(
                    "chapter-99",
                    2,
                    "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                    "100",
                    listOf(
                        tipItems[3].copy(quantityText = "x5"),
                        tipItems[15].copy(quantityText = "x10")
                    ) + tipItems.take(3) + tipItems[4]
                ),
                StoryDetailTipChapterUiModel(
                    "chapter-98",
                    3,
                    "ตอนที่ 100 ชื่อตอนนิยายบรรยายยาว",
                    "100",
                    listOf(
                        tipItems[10].copy(quantityText = "x5"),
                        tipItems[11].copy(quantityText = "x100")
                    )
                ),
                StoryDetailTipChapterUiModel(
                    "chapter-97",
                    4,
                    "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                    "100",
                    listOf(
                        tipItems[10].copy(quantityText = "x2"),
                        tipItems[11].copy(quantityText = "x10")
                    )
                ),
                StoryDetailTipChapterUiModel(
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
