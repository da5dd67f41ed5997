package com.melnevex.tunwalai.android.flow.comic_detail_compose.preview

import com.melnevex.shared.models.R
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
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCreatorCreditUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionTextRunUiModel

/**
 * Fixed sample data for previews. Every function builds new instances on each call, so callers may
 * copy or change results without affecting other previews.
 */
internal object ComicDetailPreviewData {

    /**
     * Both parameters are nullable with non-null defaults. A preview can pass null to build a
     * header with no exclusive banner or no support message, and leave the rest unchanged.
     */
    fun headerUiModel(
        exclusiveBannerUiModel: ComicDetailExclusiveBannerUiModel? = exclusiveBannerUiModel(),
        supportMessage: String? = "ขอบคุณที่สนับสนุนการ์ตูนเรื่องนี้",
    ): ComicDetailHeaderUiModel = ComicDetailHeaderUiModel(
        comicID = "10001",
        title = "วิศวะตัวร้าย(แพ้)รักเดือนเกษตร",
        coverImageUrl = null,
        creatorCredit = DetailCreatorCreditUiModel(
            labelText = "นักเขียน:",
            creatorName = "แยมขนมปัง",
            creatorNickname = "นักวาด : นักวาดตัวอย่าง",
            showOfficialBadge = true,
        ),
        creatorImageUrl = "writer-01",
        creatorImageContentDescription = "รักโรแมนติก",
        totalChapterCount = 12,
        ratingText = "4.0",
        reviewText = "(80 รีวิว)",
        showChevron = true,
        moreLabelText = "เขียนรีวิว",
        previewText = "เพราะรักก็คงมีเธอนั้นรู้ว่ายังไงเอื้อมไม่ถึงก็ดี ไปน่ารักดีไหม ตอนนี้ ไม่มีวันที่ใครจะเหมือนว่าใครสักวันที่เราจะทุกข์ไม่รัก",
        isPreviewExpanded = true,
        isSynopsisPremiumLocked = false,
        showSynopsisPreview = true,
        supportMessage = supportMessage,
        exclusiveBannerUiModel = exclusiveBannerUiModel,
        isLandscapeCoverType = false,
        isPremiumComicType = false,
        isRecommendSectionVisible = false,
        statItems = statItems(),
    )

    /**
     * isLeadTime is passed through and also selects the year text, so the flag and the text
     * resource cannot disagree.
     */
    fun exclusiveBannerUiModel(
        isLeadTime: Boolean = false,
    ): ComicDetailExclusiveBannerUiModel = ComicDetailExclusiveBannerUiModel(
        isLeadTime = isLeadTime,
        textResId = if (isLeadTime) {
            2132018134
        } else {
            2132019322
        },
    )

    fun statItems(): List<ComicDetailStatUiModel> = listOf(
        ComicDetailStatUiModel(2131232440, "100", "ตอน"),
        ComicDetailStatUiModel(2131232434, "1.2M", "เข้าชม"),
        ComicDetailStatUiModel(2131232460, "1.2K", "ถูกใจ"),
        ComicDetailStatUiModel(2131232442, "12K", "ความคิดเห็น"),
        ComicDetailStatUiModel(2131232426, "1.2M", "เพิ่มลงคลัง"),
    )

    fun keywordsUiModel(): ComicDetailKeywordsUiModel = ComicDetailKeywordsUiModel(
        keywords = listOf("โรแมนติก", "มหาวิทยาลัย", "วิศวะ", "feel good"),
    )

    fun contentWarningUiModel(): ComicDetailContentWarningUiModel = ComicDetailContentWarningUiModel(
        warnings = listOf("ใช้คำหยาบ", "มีฉากรุนแรง", "มีเนื้อหา 18+"),
    )

    fun introUiModel(): ComicDetailIntroUiModel = ComicDetailIntroUiModel(
        paragraphs = listOf(
            DetailIntroductionParagraphUiModel(
                runs = listOf(
                    DetailIntroductionTextRunUiModel(
                        text = "เพราะรักก็คงมีเธอนั้นรู้ว่ายังไงเอื้อมไม่ถึงก็ดี ไปน่ารักดีไหม",
                    ),
                ),
            ),
            DetailIntroductionParagraphUiModel(
                runs = listOf(
                    DetailIntroductionTextRunUiModel(
                        text = "ตอนนี้ ไม่มีวันที่ใครนะ เหมือนว่าใครสักวันที่เราจะทุกข์ไม่รัก",
                    ),
                ),
            ),
            DetailIntroductionParagraphUiModel(
                textRuns = listOf(
                    DetailIntroductionTextRunUiModel(
                        text = "ที่เรากำลังตามหาความฝันใช่ไหม ไปด้วยกันสิว่าเธอต้องดี",
                    ),
                ),
            ),
        ),
    )

    fun latestUpdateUiModel(): ComicDetailLatestUpdateUiModel = ComicDetailLatestUpdateUiModel(
        latestUpdateText = "9 ก.ค. 2569 10:30 น.",
        firstUpdateText = "1 ก.ค. 2569 09:00 น.",
    )

    /**
     * The bar counts add up to reviewCount: 980 + 144 + 48 + 16 + 12 = 1200, shown as "(1.2K)".
     * The fractions are count / 1200 rounded, e.g. 980 / 1200 ≈ 0.82 and 16 / 1200 ≈ 0.01.
     * Together they sum to 1.00. Keep all three in step when editing.
     */
    fun reviewUiModel(): ComicDetailReviewUiModel = ComicDetailReviewUiModel(
        ratingText = "4.8",
        reviewCount = 1200,
        reviewCountText = "(1.2K)",
        scoreBars = listOf(
            ComicDetailReviewRatingUiModel(5, 0.82f, "980"),
            ComicDetailReviewRatingUiModel(4, 0.12f, "144"),
            ComicDetailReviewRatingUiModel(3, 0.04f, "48"),
            ComicDetailReviewRatingUiModel(2, 0.01f, "16"),
            ComicDetailReviewRatingUiModel(1, 0.01f, "12"),
        ),
        reviewTags = listOf(
            ComicDetailReviewTagUiModel("92%", "สนุกจนหยุดอ่านไม่ได้"),
            ComicDetailReviewTagUiModel("87%", "ตัวละครมีเสน่ห์"),
        ),
        showMoreReviewButton = true,
        moreReviewLabelText = "เขียนรีวิว",
    )

    /**
     * The zero-review case has empty bars and tags, but it still shows the write-review button.
     */
    fun emptyReviewUiModel(): ComicDetailReviewUiModel = ComicDetailReviewUiModel(
        ratingText = "0.0",
        reviewCount = 0,
        reviewCountText = "(0)",
        scoreBars = emptyList(),
        reviewTags = emptyList(),
        showMoreReviewButton = true,
        moreReviewLabelText = "เขียนรีวิว",
    )

    /**
     * endAtEpochMillis is set relative to the clock at call time: 140 h + 12 min + 20 s =
     * 504,000,000 + 720,000 + 20,000 = 504,740,000 ms, which is 5 d 20 h 12 min 20 s ahead. Two
     * calls therefore never return equal models, and the countdown always starts at the same
     * remaining time.
     */
    fun chapterPromotionUiModel(
        type: ComicDetailChapterPromotionType = ComicDetailChapterPromotionType.Discount,
    ): ComicDetailChapterPromotionUiModel = ComicDetailChapterPromotionUiModel(
        type = type,
        title = if (type == ComicDetailChapterPromotionType.Discount) {
            "ลดราคาตอนอ่านล่วงหน้า"
        } else {
            "ฟรี! ตอนพิเศษ"
        },
        description = if (type == ComicDetailChapterPromotionType.Discount) {
            "ปลดล็อกตอนแบบแพ็กเกจในราคาพิเศษ"
        } else {
            "อ่านฟรีได้จำนวนตอนจำกัดในช่วงเวลาโปรโมชัน"
        },
        chapterCount = 12,
        endAtEpochMillis = System.currentTimeMillis() + (140L * 60L * 60L * 1000L) + (12L * 60L * 1000L) + (20L * 1000L),
    )

    fun ebookPromotionItemUiModel(): ComicDetailEbookPromotionItemUiModel = ComicDetailEbookPromotionItemUiModel(
        comicID = "ebook-01",
        title = "หัวใจในเงาจันทร์ เล่ม 1",
        imageUrl = null,
        creatorName = "แยมขนมปัง",
        priceText = "149 บาท",
        priceTone = ComicDetailEbookPriceTone.Normal,
        isActionable = true,
        showChevron = true,
        strikeThroughPriceText = null,
    )

    /**
     * isInvalidItem switches every text field together: an empty price, "-" placeholders, and null
     * strike-through and discount. The valid case shows 299 against 399, a saving of 100 / 399 ≈
     * 25%, hence "25%".
     */
    fun pintoPromotionItemUiModel(
        isInvalidItem: Boolean = false,
    ): ComicDetailPintoPromotionItemUiModel = ComicDetailPintoPromotionItemUiModel(
        comicID = "pinto-01",
        title = if (isInvalidItem) {
            "ไม่พบข้อมูลอีบุ๊ก"
        } else {
            "หัวใจในเงาจันทร์ ฉบับพิมพ์"
        },
        imageUrl = null,
        creatorName = if (isInvalidItem) {
            "-"
        } else {
            "แยมขนมปัง"
        },
        description = if (isInvalidItem) {
            "-"
        } else {
            "ฉบับรวมเล่มพร้อมตอนพิเศษ อ่านต่อได้ยาวๆ"
        },
        priceText = if (isInvalidItem) {
            ""
        } else {
            "299 บาท"
        },
        strikeThroughPriceText = if (isInvalidItem) {
            null
        } else {
            "399 บาท"
        },
        discountText = if (isInvalidItem) {
            null
        } else {
            "25%"
        },
        discountTimeText = null,
        deepLinkURL = "https://www.example.com/pinto",
        isInvalidItem = isInvalidItem,
        priceTone = if (isInvalidItem) {
            // Invalid items take the Purchased tone, valid ones Discount. Only the tone changes
            // here, not isActionable or the link.
            ComicDetailEbookPriceTone.Purchased
        } else {
            ComicDetailEbookPriceTone.Discount
        },
    )

    /**
     * The second item is a copy that differs only in comicID, so the two items stay distinct by
     * id.
     */
    fun ebookPromotionUiModel(): ComicDetailEbookPromotionUiModel = ComicDetailEbookPromotionUiModel(
        title = "อีบุ๊ก",
        items = listOf(
            ebookPromotionItemUiModel(),
            ebookPromotionItemUiModel().copy(comicID = "ebook-02"),
        ),
        showMoreButton = true,
        hasGiftBadge = true,
        shouldShowSeeDetailButton = true,
        pintoPromotionItems = listOf(pintoPromotionItemUiModel()),
        visibleItemCount = 3,
        isPintoSectionVisible = true,
    )

    /**
     * withBuyAll = false gives a header whose buyAll is null. The true case reads as 12 of 240
     * chapters unlocked.
     */
    fun chapterHeaderUiModel(
        withBuyAll: Boolean = true,
    ): ComicDetailChapterHeaderUiModel = ComicDetailChapterHeaderUiModel(
        titleText = "สารบัญทั้งหมด",
        sortButtonTitle = "ตอนล่าสุด",
        buyAll = if (withBuyAll) {
            ComicDetailBuyAllUiModel(
                unlockedChapterCount = "12",
                allChapterCount = "240",
                buyAllPrice = "300",
                buyAllDiscount = "20%",
            )
        } else {
            null
        },
    )

    /**
     * Baseline chapter row. pricedChapterUiModel and comingSoonChapterUiModel copy it, so a change
     * here also reaches them unless they override that field.
     */
    fun normalChapterUiModel(): ComicDetailChapterUiModel = ComicDetailChapterUiModel(
        id = "chapter-01",
        numberText = "#1",
        title = "บทนำ: แสงแรกของคำสาป",
        createdAtText = "9 ก.ค. 2569",
        viewText = "12.4K",
        likeText = "128",
        saleStatusBadgeText = null,
        saleStatusCountdownText = "12 หน้า",
        saleStatusActionText = "ดาวน์โหลด",
        saleStatusActionColorRes = R.color.colorMintPrimary,
        shouldShowTopConnector = true,
        shouldShowBottomConnector = true,
        isRead = false,
        isNew = false,
        showReadProgress = true,
        showSupportStatus = true,
        readProgress = 0.45f,
        supportStatusText = "สนับสนุนแล้ว",
        earlyAccessBadgeText = null,
        showPriceBadge = false,
        isSaleDiscountCampaignVisible = false,
        saleDiscountPercent = 0,
        salePrice = 0,
        isFree = false,
        showFullPrice = false,
        fullPriceText = null,
        discountCampaignCountdownText = null,
        isComingSoon = false,
        comingSoonText = null,
        comingSoonCountdownTimerEndAtMillis = null,
    )

    /**
     * This copy turns off the read-progress and support fields and turns on the price-related
     * ones. The connectors and sale-status texts come unchanged from the baseline.
     */
    fun pricedChapterUiModel(): ComicDetailChapterUiModel = normalChapterUiModel().copy(
        id = "chapter-02",
        numberText = "#2",
        title = "เงาจันทร์ที่กลับมา",
        showReadProgress = false,
        showSupportStatus = false,
        readProgress = 0f,
        supportStatusText = null,
        earlyAccessBadgeText = "อ่านล่วงหน้า",
        isSaleDiscountCampaignVisible = true,
        saleDiscountPercent = 20,
        salePrice = 3,
        isFree = false,
        showFullPrice = true,
        fullPriceText = "30",
        discountCampaignCountdownText = "ถึง 10/07/2026",
    )

    /**
     * Copies normalChapterUiModel, so unlisted fields such as saleStatusCountdownText and
     * saleStatusActionColorRes carry over. The countdown end is the call time plus 24 h
     * (86,400,000 ms), so it differs on every call.
     */
    fun comingSoonChapterUiModel(): ComicDetailChapterUiModel = normalChapterUiModel().copy(
        id = "chapter-03",
        numberText = "#3",
        title = "สัญญาก่อนรุ่งสาง",
        saleStatusActionText = null,
        shouldShowTopConnector = false,
        shouldShowBottomConnector = false,
        showReadProgress = false,
        showSupportStatus = false,
        readProgress = 0f,
        supportStatusText = null,
        earlyAccessBadgeText = null,
        isComingSoon = true,
        comingSoonText = "10 ก.ค. 2569 20:00 น.",
        comingSoonCountdownTimerEndAtMillis = System.currentTimeMillis() + (24L * 60L * 60L * 1000L),
    )

    fun bottomBarUiModel(): ComicDetailBottomBarUiModel = ComicDetailBottomBarUiModel(
        startReadingButtonText = "เริ่มอ่าน",
        isButtonVisible = true,
        isButtonEnabled = true,
    )

    fun tabUiModels(): List<ComicDetailTabUiModel> = listOf(
        ComicDetailTabUiModel(ComicDetailTab.Detail, "รายละเอียด"),
        ComicDetailTabUiModel(ComicDetailTab.Review, "รีวิว"),
        ComicDetailTabUiModel(ComicDetailTab.Ebook, "อีบุ๊ก"),
        ComicDetailTabUiModel(ComicDetailTab.Chapter, "สารบัญ"),
    )

    fun aiCharacterItemUiModel(): ComicDetailAiCharacterItemUiModel = ComicDetailAiCharacterItemUiModel(
        id = "character-01",
        name = "ธันวา",
        imageUrl = null,
        description = "ผมยอมติวให้พี่ก็ได้... แลกกับพี่ต้องทำกับข้าวให้ผมทุกเช้า",
        isLocked = false,
    )

    /**
     * The second character is a copy with a new id, name and description. isLocked and imageUrl
     * stay as in the first.
     */
    fun aiCharacterUiModel(): ComicDetailAiCharacterUiModel = ComicDetailAiCharacterUiModel(
        characters = listOf(
            aiCharacterItemUiModel(),
            aiCharacterItemUiModel().copy(
                id = "character-02",
                name = "คีริน",
                description = "คืนนี้ผมจะไม่ปล่อยให้พี่ต้องเหงาอีกแล้ว",
            ),
        ),
    )

    /**
     * packedItems() calls chapterPromotionUiModel() and comingSoonChapterUiModel(), which read the
     * clock. Two success states built at different moments are therefore never equal.
     * isAgeRestricted is true, matching the 18+ entry in the content warnings.
     */
    fun successUiState(): ComicDetailSuccessUiState = ComicDetailSuccessUiState(
        headerUiModel = headerUiModel(),
        tabUiModels = tabUiModels(),
        packedItems = packedItems(),
        bottomBarUiModel = bottomBarUiModel(),
        isAgeRestricted = true,
        isCompactMode = false,
        ageRestrictionWarningAlpha = 0.35f,
    )

    fun tipUiModel(): ComicDetailTipUiModel {
        // The builders below index this list up to [15], so it must keep at least 16 entries in
        // this order. Removing or reordering one throws IndexOutOfBoundsException or silently
        // changes which icon each user or chapter gets. The last three entries have count "0" and
        // the false flag.
        val topTipItems = listOf(
            ComicDetailTipItemUiModel("mansion", "คฤหาสน์", null, R.drawable.ic_tip_mansion, "x2", true),
            ComicDetailTipItemUiModel("private-jet", "เครื่องบินเจ็ท", null, R.drawable.ic_tip_private_jet, "x1", true),
            ComicDetailTipItemUiModel("yacht", "เรือยอชต์", null, R.drawable.ic_tip_yacht, "x3", true),
            ComicDetailTipItemUiModel("supercar", "ซูเปอร์คาร์", null, R.drawable.ic_tip_supercar, "x3", true),
            ComicDetailTipItemUiModel("tiara", "เทียร่า", null, R.drawable.ic_tip_tiara, "x5", true),
            ComicDetailTipItemUiModel("diamond-ring", "แหวนเพชร", null, R.drawable.ic_tip_diamond_ring, "x500", true),
            ComicDetailTipItemUiModel("cat", "แมวเหมียว", null, R.drawable.ic_tip_cat, "x999", true),
            ComicDetailTipItemUiModel("dog", "หมาโฮ่ง", null, R.drawable.ic_tip_dog, "x1k", true),
            ComicDetailTipItemUiModel("flower", "ช่อดอกไม้", null, R.drawable.ic_tip_flower, "x1.9k", true),
            ComicDetailTipItemUiModel("teddy", "ตุ๊กตาหมี", null, R.drawable.ic_tip_teddy, "x9.9k", true),
            ComicDetailTipItemUiModel("matcha", "มัจฉะ", null, R.drawable.ic_tip_matcha, "x99.9k", true),
            ComicDetailTipItemUiModel("coffee", "กาแฟ", null, R.drawable.ic_tip_coffee, "x999.9k", true),
            ComicDetailTipItemUiModel("donut", "โดนัท", null, R.drawable.ic_tip_donut, "x1M", true),
            ComicDetailTipItemUiModel("bike", "บิ๊กไบค์", null, R.drawable.ic_tip_bike, "0", false),
            ComicDetailTipItemUiModel("grape-juice", "น้ำองุ่น", null, R.drawable.ic_tip_grape_juice, "0", false),
            ComicDetailTipItemUiModel("ice-cream", "ไอศกรีม", null, R.drawable.ic_tip_ice_cream, "0", false),
        )

        // copy(count = ...) changes only the count, so an item keeps its id and icon across lists.
        // The overridden entries are put in front, and drop(2), slice(0..4) and take(3) + [4] pick
        // the rest. For example, chapter 2 gets 2 + 3 + 1 = 6 items.
        return ComicDetailTipUiModel(
            tipsLast10Minutes = topTipItems,
            tipLeaderboard = listOf(
                ComicDetailTipUserUiModel(
                    id = 1,
                    name = "พี่นักทิปอันดับหนึ่ง",
                    imageUrl = null,
                    tipAmountText = "500M",
                    isVip = false,
                    detailItems = listOf(
                        topTipItems[0].copy(count = "x19.5k"),
                        topTipItems[1].copy(count = "x100"),
                    ) + topTipItems.drop(2),
                ),
                ComicDetailTipUserUiModel(
                    id = 2,
                    name = "ธัญญ่า",
                    imageUrl = null,
                    tipAmountText = "900,000",
                    isVip = true,
                    detailItems = listOf(
                        topTipItems[7].copy(count = "x10"),
                        topTipItems[14].copy(count = "x100"),
                    ) + topTipItems.slice(0..4),
                ),
                ComicDetailTipUserUiModel(
                    id = 3,
                    name = "แยม",
                    imageUrl = null,
                    tipAmountText = "50,000",
                    isVip = false,
                    detailItems = listOf(topTipItems[11].copy(count = "x100")),
                ),
                ComicDetailTipUserUiModel(
                    id = 4,
                    name = "คดีฆาตกรรมลาเมล",
                    imageUrl = null,
                    tipAmountText = "5,000",
                    isVip = false,
                    detailItems = listOf(topTipItems[11].copy(count = "x10")),
                ),
                ComicDetailTipUserUiModel(
                    id = 5,
                    name = "เนย",
                    imageUrl = null,
                    tipAmountText = "2,500",
                    isVip = false,
                    detailItems = listOf(topTipItems[11].copy(count = "x5")),
                ),
            ),
            tipChapters = listOf(
                ComicDetailTipChapterUiModel(
                    tipChapterId = "chapter-100",
                    epNumber = 1,
                    title = "ตอนที่ 100 ชื่อตอนการ์ตูน",
                    epName = "100",
                    items = listOf(
                        topTipItems[0].copy(count = "x2"),
                        topTipItems[1].copy(count = "x2"),
                    ) + topTipItems.drop(2),
                ),
                ComicDetailTipChapterUiModel(
                    tipChapterId = "chapter-99",
                    epNumber = 2,
                    title = "ตอนที่ 100 ชื่อตอนการ์ตูน",
                    epName = "100",
                    items = listOf(
                        topTipItems[3].copy(count = "x5"),
                        topTipItems[15].copy(count = "x10"),
                    ) + topTipItems.take(3) + topTipItems[4],
                ),
                ComicDetailTipChapterUiModel(
                    tipChapterId = "chapter-98",
                    epNumber = 3,
                    title = "ตอนที่ 100 ชื่อตอนการ์ตูนแบบยาว",
                    epName = "100",
                    items = listOf(
                        topTipItems[10].copy(count = "x5"),
                        topTipItems[11].copy(count = "x100"),
                    ),
                ),
                ComicDetailTipChapterUiModel(
                    tipChapterId = "chapter-97",
                    epNumber = 4,
                    title = "ตอนที่ 100 ชื่อตอนการ์ตูน",
                    epName = "100",
                    items = listOf(
                        topTipItems[10].copy(count = "x2"),
                        topTipItems[11].copy(count = "x10"),
                    ),
                ),
                ComicDetailTipChapterUiModel(
                    tipChapterId = "chapter-96",
                    epNumber = 5,
                    title = "ตอนที่ 100 ชื่อตอนการ์ตูน",
                    epName = "100",
                    items = listOf(topTipItems[11].copy(count = "x5")),
                ),
            ),
        )
    }

    /**
     * One entry per section. The chapter header comes right before the three chapter rows: normal,
     * priced and coming soon. Each builder runs anew on every call.
     */
    fun packedItems(): List<ComicDetailPackedItemUiModel> = listOf(
        ComicDetailKeywordsPackedItemUiModel(keywordsUiModel()),
        ComicDetailContentWarningPackedItemUiModel(contentWarningUiModel()),
        ComicDetailChapterPromotionPackedItemUiModel(chapterPromotionUiModel()),
        ComicDetailIntroPackedItemUiModel(introUiModel()),
        ComicDetailAiCharacterPackedItemUiModel(aiCharacterUiModel()),
        ComicDetailLatestUpdatePackedItemUiModel(latestUpdateUiModel()),
        ComicDetailReviewPackedItemUiModel(reviewUiModel()),
        ComicDetailEbookPromotionPackedItemUiModel(ebookPromotionUiModel()),
        ComicDetailTipPackedItemUiModel(tipUiModel()),
        ComicDetailChapterHeaderPackedItemUiModel(chapterHeaderUiModel()),
        ComicDetailChapterPackedItemUiModel(normalChapterUiModel()),
        ComicDetailChapterPackedItemUiModel(pricedChapterUiModel()),
        ComicDetailChapterPackedItemUiModel(comingSoonChapterUiModel()),
    )
}
