/*
 * Turns a loaded story detail and the surrounding screen state into the immutable UI state for the
 * comic detail screen. map is the entry point. It builds the header, the tab list, the ordered
 * list of packed content items and the bottom bar in one pass. Every other function here is a
 * helper that map reaches directly or through buildPackedItems, mapHeader, mapTabs or mapChapter.
 * Nothing is cached between calls: strings come from the passed Context and resources, and a few
 * checks read the current clock, so the same input can give different chapter and access text over
 * time.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.mapper

import android.content.Context

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.DisplayContent
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.common.IllustratorNameDisplayResolver
import com.melnevex.tunwalai.android.controller.AppSetting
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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailTipOnboardingPackedItemUiModel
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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipOnboardingUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipVisibilityResolver
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailCategoryPillUiModelMapper
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailCreatorCreditUiModelMapper
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailIntroductionSegmentsMapper
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import java.text.NumberFormat

/**
 * Holds no mutable state, only the constants at the bottom, so each result depends only on the
 * arguments, the resources and the clock.
 */
object ComicDetailComposeUiModelMapper {
    /**
     * Builds the complete success state. The header and the review section both get the rule
     * canReview || hasOwnerReview and the same label from mapWriteReviewText, so the two
     * write-review buttons agree. The ebook tab and the ebook section are both suppressed while
     * the story is closing purchase. The tab is therefore never offered for a section that
     * buildPackedItems leaves out for that reason.
     */
    fun map(
        context: Context,
        storyDetail: StoryDetailModel,
        sortMode: ListChaptersModel.SortMode,
        isAlreadyRead: Boolean,
        canReview: Boolean,
        bookmarkedChapterId: Int?,
        isLiked: Boolean,
        readingAccess: Map<String, ReadingAccessInfo>,
        paywallInfo: PaywallInfo?,
        listReadInfo: ListReadedInfo?,
        isLoggedIn: Boolean,
        aiCharacters: List<CharacterReferenceResponseModel>,
        ebookPromotions: List<EbookInStoryInfo>,
        pintoPromotions: List<PintoNodeEbookDetail>,
        pintoTotalItems: Int,
        tipUiModel: ComicDetailTipUiModel?,
        isStoryOwner: Boolean,
        shouldShowAds: Boolean,
        isChapterDeleteMode: Boolean,
        allDownloadProgressFraction: Float?,
        shouldShowSupportMessagePopup: Boolean,
        hasOwnerReview: Boolean,
        shouldShowAiCoverMask: Boolean,
        shouldShowAiCoverBadge: Boolean,
    ): ComicDetailSuccessUiState {
        // A missing chapter list becomes empty. The chapter rows are then absent, while the
        // chapter header, the chapter tab and the start button still follow numChapter.
        val chapterModels = storyDetail.listChaptersModel?.items.orEmpty()
        // The support message reaches the header only when the caller asks for the popup and the
        // text has non-whitespace content; otherwise null is passed.
        val displayedSupportMessage = storyDetail.supportMessage.takeIf {
            shouldShowSupportMessagePopup && !it.isNullOrBlank()
        }
        return ComicDetailSuccessUiState(
            headerUiModel = mapHeader(
                context = context,
                storyDetail = storyDetail,
                supportMessage = displayedSupportMessage,
                canWriteReview = canReview || hasOwnerReview,
                writeReviewText = mapWriteReviewText(context, hasOwnerReview),
                shouldShowAiCoverMask = shouldShowAiCoverMask,
                shouldShowAiCoverBadge = shouldShowAiCoverBadge,
            ),
            tabUiModels = mapTabs(
                context = context,
                storyDetail = storyDetail,
                hasEbookPromotion = !storyDetail.isClosingPurchase &&
                    (ebookPromotions.isNotEmpty() || pintoPromotions.isNotEmpty()),
            ),
            packedItems = buildPackedItems(
                context = context,
                storyDetail = storyDetail,
                chapters = chapterModels,
                sortMode = sortMode,
                canReview = canReview,
                bookmarkedChapterId = bookmarkedChapterId,
                readingAccess = readingAccess,
                paywallInfo = paywallInfo,
                listReadInfo = listReadInfo,
                isLoggedIn = isLoggedIn,
                aiCharacters = aiCharacters,
                ebookPromotions = ebookPromotions,
                pintoPromotions = pintoPromotions,
                pintoTotalItems = pintoTotalItems,
                tipUiModel = tipUiModel,
                isStoryOwner = isStoryOwner,
                hasOwnerReview = hasOwnerReview,
            ),
            bottomBarUiModel = ComicDetailBottomBarUiModel(
                startReadText = context.getString(
                    if (isAlreadyRead) {
                        // Readers who have already read the story get the continue label. The
                        // button is enabled from numChapter, not from how many chapters were
                        // loaded.
                        R.string.continueToRead
                    } else {
                        R.string.startToRead
                    },
                ),
                isStartReadEnabled = storyDetail.numChapter > 0,
                isLiked = isLiked,
            ),
            shouldShowAds = shouldShowAds,
            isChapterDeleteMode = isChapterDeleteMode,
            allDownloadProgressFraction = allDownloadProgressFraction,
        )
    }

    /**
     * Produces the scrolling content as a flat, ordered list: keywords, content warnings, chapter
     * flash sale, introduction, AI characters, publish dates, review, ebook promotion, tip, tip
     * onboarding, then the chapter header followed by one row per loaded chapter. Every section
     * except the review is left out when its data is empty. Positions in the list therefore shift
     * with the data, and no section has a fixed index.
     */
    fun buildPackedItems(
        context: Context,
        storyDetail: StoryDetailModel,
        chapters: List<ChapterModel>,
        sortMode: ListChaptersModel.SortMode,
        canReview: Boolean,
        bookmarkedChapterId: Int?,
        readingAccess: Map<String, ReadingAccessInfo>,
        paywallInfo: PaywallInfo?,
        listReadInfo: ListReadedInfo?,
        isLoggedIn: Boolean,
        aiCharacters: List<CharacterReferenceResponseModel>,
        ebookPromotions: List<EbookInStoryInfo>,
        pintoPromotions: List<PintoNodeEbookDetail>,
        pintoTotalItems: Int,
        tipUiModel: ComicDetailTipUiModel?,
        isStoryOwner: Boolean,
        hasOwnerReview: Boolean,
    ): List<ComicDetailPackedItemUiModel> {
        return buildList {
            // tagList is read with orEmpty, so null and an empty list both skip the keywords item.
            if (storyDetail.tagList.orEmpty().isNotEmpty()) {
                add(
                    ComicDetailKeywordsPackedItemUiModel(
                        ComicDetailKeywordsUiModel(
                            keywords = storyDetail.tagList.orEmpty(),
                        ),
                    ),
                )
            }
            // Warnings count only if at least one entry is non-empty. The item then carries just
            // the non-empty entries, so a list of only empty strings adds nothing.
            if (storyDetail.contentWarning.orEmpty().any { it.isNotEmpty() }) {
                add(
                    ComicDetailContentWarningPackedItemUiModel(
                        ComicDetailContentWarningUiModel(
                            warnings = storyDetail.contentWarning.orEmpty().filter { it.isNotEmpty() },
                        ),
                    ),
                )
            }
            // Only DISCOUNT maps to the discount promotion; every other flash sale type falls to
            // Free. A null chapterCount reads as 0 in both the formatted text and the raw count.
            storyDetail.flashSale?.let { promotion ->
                val promotionType = if (promotion.type == DisplayTypeFlashSale.DISCOUNT) {
                    ComicDetailChapterPromotionType.Discount
                } else {
                    ComicDetailChapterPromotionType.Free
                }
                // The count is formatted once and then placed into whichever reward string matches
                // the chosen type.
                val promotionCount = NumberUtils.getNumberFormat(promotion.chapterCount ?: 0)
                add(
                    ComicDetailChapterPromotionPackedItemUiModel(
                        ComicDetailChapterPromotionUiModel(
                            type = promotionType,
                            titleText = if (promotionType == ComicDetailChapterPromotionType.Discount) {
                                context.getString(R.string.label_story_discount_chapter)
                            } else {
                                context.getString(R.string.label_story_free_chapter)
                            },
                            descriptionText = if (promotionType == ComicDetailChapterPromotionType.Discount) {
                                context.getString(R.string.label_story_reward_discount, promotionCount)
                            } else {
                                context.getString(R.string.label_story_reward_free, promotionCount)
                            },
                            chapterCount = promotion.chapterCount ?: 0,
                            endedAtEpochMillis = promotion.endedAt?.toInstant()?.toEpochMilli(),
                        ),
                    ),
                )
            }
            // An empty segment list becomes null, so no empty intro card is added.
            val introductionSegments = DetailIntroductionSegmentsMapper
                .map(context, storyDetail)
                .takeIf { it.isNotEmpty() }
            if (introductionSegments != null) {
                add(
                    ComicDetailIntroPackedItemUiModel(
                        ComicDetailIntroUiModel(
                            segments = introductionSegments,
                        ),
                    ),
                )
            }
            // mapAiCharacter returns null when no usable character remains, which skips the
            // section.
            mapAiCharacter(aiCharacters)?.let {
                add(ComicDetailAiCharacterPackedItemUiModel(it))
            }
            // Blank or missing dates are dropped before formatting. The item appears if either
            // date remains, and the missing one is passed as null.
            val firstPublishedAt = storyDetail.firstPublishedAt
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    DateUtils.format(it, DATE_TIME_DISPLAY_PATTERN)
                }
            val latestPublishedAt = storyDetail.update
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    DateUtils.format(it, DATE_TIME_DISPLAY_PATTERN)
                }
            if (firstPublishedAt != null || latestPublishedAt != null) {
                add(
                    ComicDetailLatestUpdatePackedItemUiModel(
                        ComicDetailLatestUpdateUiModel(
                            updateText = latestPublishedAt,
                            publishText = firstPublishedAt,
                        ),
                    ),
                )
            }
            // The review item is added unconditionally, even with zero reviews, so it is the one
            // section that is always present.
            add(
                ComicDetailReviewPackedItemUiModel(
                    uiModel = mapReview(
                        context = context,
                        storyDetail = storyDetail,
                        canReview = canReview,
                        hasOwnerReview = hasOwnerReview,
                    ),
                ),
            )
            // Ebook promotions are skipped entirely while the story is closing purchase, which is
            // the same condition map uses for the ebook tab.
            if (!storyDetail.isClosingPurchase) {
                mapEbookPromotion(
                    context = context,
                    ebookPromotions = ebookPromotions,
                    pintoPromotions = pintoPromotions,
                    pintoTotalItems = pintoTotalItems,
                )?.let {
                    add(ComicDetailEbookPromotionPackedItemUiModel(it))
                }
            }
            // A tip model without tip content adds nothing. The onboarding card below is decided
            // separately, so both, either or neither may appear.
            tipUiModel
                ?.takeIf { it.hasTipContent }
                ?.let { add(ComicDetailTipPackedItemUiModel(it)) }
            // Onboarding visibility is left to the resolver, which gets only the paid-chapter flag
            // and the ownership flag.
            if (
                ComicDetailTipVisibilityResolver.shouldShowOnboarding(
                    hasPaidChapter = storyDetail.hasPaidChapter,
                    isStoryOwner = isStoryOwner,
                )
            ) {
                add(
                    ComicDetailTipOnboardingPackedItemUiModel(
                        ComicDetailTipOnboardingUiModel(
                            title = context.getString(R.string.comic_detail_paid_story_tip_title),
                            description = context.getString(R.string.comic_detail_paid_story_tip_description),
                            actionText = context.getString(R.string.comic_detail_my_tip_title),
                        ),
                    ),
                )
            }

            // The chapter block depends on numChapter from the story, while the rows come from the
            // loaded chapters list, which may be a partial page or empty. With numChapter above 0
            // and no loaded chapters, only the header appears.
            if (storyDetail.numChapter > 0) {
                add(
                    ComicDetailChapterHeaderPackedItemUiModel(
                        ComicDetailChapterHeaderUiModel(
                            title = context.getString(
                                R.string.chapter_with_total,
                                storyDetail.numChapter.toString(),
                            ),
                            filterText = mapFilterText(
                                sortMode = sortMode,
                                chapterCount = storyDetail.numChapter,
                            ),
                            buyAllUiModel = mapBuyAll(paywallInfo),
                        ),
                    ),
                )
                // Read progress is looked up by story id and chapter id, each defaulting to an
                // empty string when null. Access is looked up by chapter id, and a chapter with no
                // entry gets null access.
                chapters.forEachIndexed { index, chapter ->
                    val readInfo = listReadInfo?.get(
                        storyDetail.id.orEmpty(),
                        chapter.id.orEmpty(),
                    )
                    add(
                        ComicDetailChapterPackedItemUiModel(
                            uiModel = mapChapter(
                                context = context,
                                chapter = chapter,
                                displayIndex = getDisplayedIndex(
                                    index = index,
                                    chapters = chapters,
                                    actualChapterCount = storyDetail.numChapter,
                                    sortMode = sortMode,
                                ),
                                bookmarkedChapterId = bookmarkedChapterId,
                                readInfo = readInfo,
                                readingAccess = readingAccess[chapter.id],
                                isLoggedIn = isLoggedIn,
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Keeps characters not flagged deleted or banned; a null flag counts as not set. Characters
     * whose id is missing or blank are also dropped, and a null blur flag means not blurred.
     * Returns null rather than an empty model, so buildPackedItems skips the section.
     */
    fun mapAiCharacter(
        aiCharacters: List<CharacterReferenceResponseModel>,
    ): ComicDetailAiCharacterUiModel? {
        val items = aiCharacters
            .filter { it.isDeleted != true && it.isBanned != true }
            .mapNotNull { character ->
                val id = character.id.orEmpty()
                if (id.isBlank()) return@mapNotNull null
                ComicDetailAiCharacterItemUiModel(
                    id = id,
                    name = character.name.orEmpty(),
                    imageUrl = character.imageUrl,
                    tagline = character.tagline.orEmpty(),
                    isImageBlurred = character.isImageBlurred == true,
                )
            }
        return items.takeIf { it.isNotEmpty() }?.let(::ComicDetailAiCharacterUiModel)
    }

    /**
     * Combines the in-app ebook list and the Pinto list into one promotion section. Only the first
     * MAX_EBOOK_PREVIEW_ITEMS ebooks become items, but the see-all flag and both badges look at
     * the whole ebook list, so a badge can come from an ebook that is not shown. With 5 ebooks, 3
     * items show and see-all is true. Pinto items are not capped here. Their see-all flag compares
     * pintoTotalItems, not the list size, with PINTO_PREVIEW_LIMIT: 10 leaves it false and 11
     * turns it true.
     */
    fun mapEbookPromotion(
        context: Context,
        ebookPromotions: List<EbookInStoryInfo>,
        pintoPromotions: List<PintoNodeEbookDetail>,
        pintoTotalItems: Int,
    ): ComicDetailEbookPromotionUiModel? {
        val ebookItems = ebookPromotions
            .take(MAX_EBOOK_PREVIEW_ITEMS)
            .map { mapEbookPromotionItem(context, it) }
        // Pinto entries without a node are dropped before mapping.
        val pintoItems = pintoPromotions.mapNotNull {
            it.node?.let { node -> mapPintoPromotionItem(context, node) }
        }
        // Returns null, not an empty model, when neither list yields an item, so no section is
        // added.
        if (ebookItems.isEmpty() && pintoItems.isEmpty()) return null
        return ComicDetailEbookPromotionUiModel(
            title = context.getString(R.string.label_ebook),
            ebookItems = ebookItems,
            shouldShowEbookSeeAll = ebookPromotions.size > MAX_EBOOK_PREVIEW_ITEMS,
            hasUnlockChapterBadge = ebookPromotions.any { it.isUnlockTunwalaiChapter },
            hasCoinDiscountBadge = ebookPromotions.any { it.isCoinDiscount },
            pintoItems = pintoItems,
            pintoTotalCount = pintoTotalItems,
            shouldShowPintoSeeAll = pintoTotalItems > PINTO_PREVIEW_LIMIT,
        )
    }

    /**
     * Prices one ebook. An active flash sale supplies the shown price from its promotion tier,
     * falling back to the full price when the tier is missing, and a missing full price counts as
     * 0.0. Example: full price 199.0 with an active tier of 99.0 shows 99.0, a struck 199.0 and
     * the Normal tone. A tier of 0.0 shows the Free tone and no struck price, because the struck
     * price needs a shown price above zero.
     */
    fun mapEbookPromotionItem(
        context: Context,
        ebook: EbookInStoryInfo,
    ): ComicDetailEbookPromotionItemUiModel {
        // takeUnless keeps the flash sale only while isExpired is false, so an expired sale is
        // treated as absent. The sale's expiry is used for the countdown and is converted to epoch
        // millis through the device's default zone.
        val activeFlashSale = ebook.flashSale?.takeUnless(FlashSaleInfoResponse::isExpired)
        // With no flash sale, a missing full price makes the shown price 0.0 and therefore the
        // Free tone.
        val normalPrice = ebook.fullPrice?.price ?: 0.0
        val displayedPrice = activeFlashSale?.promotionPriceTier?.price ?: normalPrice
        return ComicDetailEbookPromotionItemUiModel(
            id = ebook.id.toString(),
            title = ebook.title.orEmpty(),
            coverImageUrl = ebook.coverImageUrl,
            authorName = ebook.authorName.orEmpty(),
            priceText = if (ebook.isPurchased) {
                // Purchased ebooks show the purchased label instead of any price.
                context.getString(R.string.title_purchased_ebook)
            } else {
                NumberUtils.getEbookDisplayPrice(displayedPrice)
            },
            priceTone = when {
                // Order matters: Purchased is checked first, so a purchased ebook with a zero
                // price gets Purchased, not Free.
                ebook.isPurchased -> ComicDetailEbookPriceTone.Purchased
                displayedPrice == 0.0 -> ComicDetailEbookPriceTone.Free
                else -> ComicDetailEbookPriceTone.Normal
            },
            isUnlockTunwalaiChapter = ebook.isUnlockTunwalaiChapter,
            isCoinDiscount = ebook.isCoinDiscount,
            exclusiveIconResId = ebook.exclusiveType
                ?.takeIf { it != ExclusiveType.NoneExclusive }
                ?.drawableRes,
            fullPriceText = if (activeFlashSale != null && displayedPrice > 0.0 && displayedPrice < normalPrice) {
                // The full price is struck through only during an active flash sale that lowers
                // the price to a value still above zero.
                NumberUtils.getEbookDisplayFullPrice(normalPrice)
            } else {
                null
            },
            countdownEndEpochMillis = activeFlashSale?.flashSaleExpired
                ?.atZone(ZoneId.systemDefault())
                ?.toInstant()
                ?.toEpochMilli(),
        )
    }

    /**
     * Maps one Pinto ebook. An item flagged invalid returns early with a fixed Thai title, dashes
     * for author and synopsis, an empty price, no discount data and the Purchased tone. It keeps
     * only the id, cover and web link from the source.
     */
    fun mapPintoPromotionItem(
        context: Context,
        pinto: PintoEbookDesc,
    ): ComicDetailPintoPromotionItemUiModel {
        if (pinto.isInvalidItem) {
            return ComicDetailPintoPromotionItemUiModel(
                id = pinto.id.orEmpty(),
                title = "ไม่พบข้อมูลอีบุ๊ก",
                coverImageUrl = pinto.coverImageUrl,
                authorName = "-",
                synopsis = "-",
                priceText = "",
                fullPriceText = null,
                discountText = null,
                discountEndedAt = null,
                webUrl = pinto.webUrl,
                isInvalidItem = true,
                priceTone = ComicDetailEbookPriceTone.Purchased,
            )
        }
        // A discount counts as active only when it has a non-empty end date; the ratio and the
        // prices are not consulted for this.
        val hasDiscount = !pinto.discount?.endedAt.isNullOrEmpty()
        // Missing prices read as 0.0, so an item with neither price shows the free label.
        val price = pinto.priceThb ?: 0.0
        val fullPrice = pinto.originalPriceThb ?: 0.0
        return ComicDetailPintoPromotionItemUiModel(
            id = pinto.id.orEmpty(),
            title = pinto.title.orEmpty(),
            coverImageUrl = pinto.coverImageUrl,
            authorName = pinto.authorNames.takeIf { !it.isNullOrEmpty() }?.joinToString(",") ?: "-",
            synopsis = pinto.description.takeIf { !it.isNullOrBlank() } ?: "-",
            priceText = if (fullPrice == 0.0 && price == 0.0) {
                // The item is free only when both prices are zero. A zero current price with a
                // non-zero original still prints the number with the baht suffix.
                context.getString(R.string.pricing_free)
            } else {
                NumberUtils.getNumberFormat(price, 2) + " บาท"
            },
            fullPriceText = if (hasDiscount) {
                // The original price is shown whenever hasDiscount is true.
                NumberUtils.getEbookPintoDisplayPrice(fullPrice)
            } else {
                null
            },
            discountText = pinto.discountRatio
                ?.let { "ลด ${Math.round(it.toDouble() * 100)} %" },
            discountEndedAt = pinto.discount?.endedAt,
            webUrl = pinto.webUrl,
            isInvalidItem = false,
            priceTone = when {
                // Discount outranks Free, so a discounted item keeps the Discount tone even at a
                // zero price. The discount label turns discountRatio into a rounded percentage:
                // 0.25 gives 25, and 0.125 rounds to 13.
                hasDiscount -> ComicDetailEbookPriceTone.Discount
                fullPrice == 0.0 && price == 0.0 -> ComicDetailEbookPriceTone.Free
                else -> ComicDetailEbookPriceTone.Normal
            },
        )
    }

    /**
     * Assembles the header from the story plus values already decided in map. The rating is
     * formatted to one decimal in the default locale, so a missing rating model shows 0.0 and 4.25
     * rounds to 4.3 where the decimal mark is a period. The category id is parsed from groupId,
     * and a missing or non-numeric id gives null. The illustrator credit goes through the resolver
     * together with the AI-generated image flag.
     */
    fun mapHeader(
        context: Context,
        storyDetail: StoryDetailModel,
        supportMessage: String?,
        canWriteReview: Boolean,
        writeReviewText: String,
        shouldShowAiCoverMask: Boolean,
        shouldShowAiCoverBadge: Boolean,
    ): ComicDetailHeaderUiModel {
        return ComicDetailHeaderUiModel(
            storyId = storyDetail.id.orEmpty(),
            title = storyDetail.subject.orEmpty(),
            coverImageUrl = storyDetail.imageUrl,
            creatorCreditUiModel = DetailCreatorCreditUiModelMapper.map(
                context = context,
                writerName = storyDetail.writer?.displayName,
                illustratorName = IllustratorNameDisplayResolver.resolve(
                    illustratorName = storyDetail.illustratorName,
                    isImageAiGenerated = storyDetail.isImageAiGenerated,
                ),
                isGoldWriter = storyDetail.writer?.isGoldMedalWriter == true,
            ),
            writerId = storyDetail.writer?.id,
            categoryName = storyDetail.groupSubject.orEmpty(),
            categoryId = storyDetail.groupId?.toIntOrNull(),
            ratingText = String.format("%.1f", storyDetail.ratingModel?.rating ?: 0.0),
            reviewCountText = "(" + Util.getCoolFormat(storyDetail.reviewCount) + " รีวิว)",
            canWriteReview = canWriteReview,
            writeReviewText = writeReviewText,
            synopsis = storyDetail.synopsis.orEmpty(),
            isEnded = storyDetail.isEnd,
            isClosingPurchase = storyDetail.isClosingPurchase,
            isFavorite = storyDetail.isFavorite,
            supportMessage = supportMessage,
            exclusiveBannerUiModel = mapExclusiveBanner(storyDetail.exclusiveType),
            isAiGeneratedCover = storyDetail.isImageAiGenerated,
            shouldShowAiCoverMask = shouldShowAiCoverMask,
            shouldShowAiCoverBadge = shouldShowAiCoverBadge,
            stats = mapHeaderStats(context, storyDetail),
            categoryPills = DetailCategoryPillUiModelMapper.map(storyDetail.categories),
        )
    }

    /**
     * Always returns five stats in a fixed order: chapters, views, likes, comments, bookmarks. A
     * missing statistics block makes each of the first four 0. The chapter count is formatted in
     * full with the default locale's grouping, while the others use the short number format.
     * Bookmarks come from totalFav on the story, not from statistics.
     */
    fun mapHeaderStats(
        context: Context,
        storyDetail: StoryDetailModel,
    ): List<ComicDetailStatUiModel> {
        val stats = storyDetail.statistics
        return listOf(
            ComicDetailStatUiModel(
                iconResId = R.drawable.ic_chapter_vector,
                value = NumberFormat.getInstance().format(stats?.totalChapter?.toFloat() ?: 0f),
                label = context.getString(R.string.label_chapter),
            ),
            ComicDetailStatUiModel(
                iconResId = R.drawable.ic_view_story_small,
                value = NumberUtils.getShortNumberFormatted(
                    stats?.totalView?.toFloat() ?: 0f,
                ),
                label = context.getString(R.string.label_view),
            ),
            ComicDetailStatUiModel(
                iconResId = R.drawable.ic_like_story_small_v2,
                value = NumberUtils.getShortNumberFormatted(
                    stats?.totalLike?.toFloat() ?: 0f,
                ),
                label = context.getString(R.string.label_like),
            ),
            ComicDetailStatUiModel(
                iconResId = R.drawable.ic_comments_story_small,
                value = NumberUtils.getShortNumberFormatted(
                    stats?.totalComment?.toFloat() ?: 0f,
                ),
                label = context.getString(R.string.label_comments),
            ),
            ComicDetailStatUiModel(
                iconResId = R.drawable.ic_bookmark_v2,
                value = NumberUtils.getShortNumberFormatted(storyDetail.totalFav.toFloat()),
                label = context.getString(R.string.label_bookmark),
            ),
        )
    }

    /**
     * Returns no banner for a null or NoneExclusive type. ExclusiveTunwalai gets a fixed string
     * and isLeadTime false. Every other exclusive type is marked as lead time and takes its text
     * resource from the type.
     */
    fun mapExclusiveBanner(
        exclusiveType: ExclusiveType?,
    ): ComicDetailExclusiveBannerUiModel? {
        val type = exclusiveType ?: return null
        if (type == ExclusiveType.NoneExclusive) return null
        return ComicDetailExclusiveBannerUiModel(
            isLeadTime = type != ExclusiveType.ExclusiveTunwalai,
            textResId = if (type == ExclusiveType.ExclusiveTunwalai) {
                R.string.ebook_exclusive_to_tunwalai
            } else {
                type.txt ?: 2132018134
            },
        )
    }

    /**
     * Builds the review section from the rating model. Each star bucket's bar progress is its
     * count divided by reviewCount, so 10 of 40 reviews gives 0.25; with a total of zero every bar
     * stays at 0 instead of dividing by zero. Each tag becomes its value with a percent sign plus
     * a sentence built from its title. A missing rating model yields no bars, no tags and a rating
     * of 0.0.
     */
    fun mapReview(
        context: Context,
        storyDetail: StoryDetailModel,
        canReview: Boolean,
        hasOwnerReview: Boolean,
    ): ComicDetailReviewUiModel {
        val rating = storyDetail.ratingModel
        val total = storyDetail.reviewCount
        val ratingOverview = rating?.ratings.orEmpty().map { stat ->
            val progress = if (total > 0) stat.value.toFloat() / total else 0f
            ComicDetailReviewRatingUiModel(
                rating = stat.id,
                progress = progress,
                countText = Util.getCoolFormat(stat.value),
            )
        }
        val lifestyle = rating?.tags.orEmpty().map { tag ->
            ComicDetailReviewTagUiModel(
                percentText = "${tag.value}%",
                descriptionText = context.getString(R.string.iRead, tag.title),
            )
        }
        return ComicDetailReviewUiModel(
            ratingText = String.format("%.1f", rating?.rating ?: 0.0),
            reviewCount = total,
            reviewCountText = "(${Util.getCoolFormat(total)})",
            ratings = ratingOverview,
            tags = lifestyle,
            canWriteReview = canReview || hasOwnerReview,
            writeReviewText = mapWriteReviewText(context, hasOwnerReview),
        )
    }

    /**
     * Users who already have a review get the edit label, everyone else the write label. map and
     * mapReview both call this, so the header and the section stay in step.
     */
    fun mapWriteReviewText(context: Context, hasOwnerReview: Boolean): String {
        return if (hasOwnerReview) {
            context.getString(R.string.tv_edit_review)
        } else {
            context.getString(R.string.tv_write_review)
        }
    }

    /**
     * Returns the tabs in display order. Detail appears when the story has descriptive content,
     * Review always, Ebook when the caller reports a promotion, and Chapter when numChapter is
     * positive. Because Review is always present, the list is never empty.
     */
    fun mapTabs(
        context: Context,
        storyDetail: StoryDetailModel,
        hasEbookPromotion: Boolean,
    ): List<ComicDetailTabUiModel> {
        return buildList {
            if (storyDetail.hasDetailTabContent()) {
                add(
                    ComicDetailTabUiModel(
                        tab = ComicDetailTab.Detail,
                        title = TabStoryType.DESC.title,
                    ),
                )
            }
            add(
                ComicDetailTabUiModel(
                    tab = ComicDetailTab.Review,
                    title = context.getString(R.string.tab_ratiing),
                ),
            )
            if (hasEbookPromotion) {
                add(
                    ComicDetailTabUiModel(
                        tab = ComicDetailTab.Ebook,
                        title = context.getString(R.string.label_ebook),
                    ),
                )
            }
            if (storyDetail.numChapter > 0) {
                add(
                    ComicDetailTabUiModel(
                        tab = ComicDetailTab.Chapter,
                        title = TabStoryType.CHAPTER.title,
                    ),
                )
            }
        }
    }

    /**
     * Returns false only when all five fields are empty at once: no update date, no tags, no
     * non-empty content warning, no segments and a blank detail. Any one of them is enough for a
     * Detail tab. Being a member extension, it can be called outside this object only within the
     * object's scope, for example inside with(ComicDetailComposeUiModelMapper).
     */
    fun StoryDetailModel.hasDetailTabContent(): Boolean {
        if (update.isNullOrEmpty() &&
            tagList.orEmpty().isEmpty() &&
            contentWarning.orEmpty().none { it.isNotEmpty() } &&
            segments.orEmpty().isEmpty() &&
            detail.orEmpty().isBlank()
        ) {
            return false
        }
        return true
    }

    /**
     * Offers no buy-all when there is no paywall info or it covers one chapter or fewer. Example:
     * 12 chapters, 100 coins before and 80 after discount, and a discount of 20 give the texts 12
     * and 80, a struck 100, and -20%. When the before price truncated to Int equals the after
     * price, the struck price is omitted. A discount that truncates to 0 shows no discount label.
     */
    fun mapBuyAll(paywallInfo: PaywallInfo?): ComicDetailBuyAllUiModel? {
        val info = paywallInfo ?: return null
        if (info.chapterCount <= 1) return null
        return ComicDetailBuyAllUiModel(
            chapterCountText = Util.getCommarFormat(info.chapterCount.toLong()),
            priceText = Util.getCommarFormat(info.coinAfterDiscount.toLong()),
            fullPriceText = info.coinBeforeDiscount
                .takeUnless { it.toInt() == info.coinAfterDiscount }
                ?.let { Util.getCommarFormat(it.toLong()) },
            discountText = info.discountPercent
                .takeIf { it.toInt() > 0 }
                ?.let { "-${it.toInt()}%" },
        )
    }

    /**
     * Maps one chapter row; displayIndex comes from getDisplayedIndex and is prefixed with #. A
     * chapter is coming soon only when its schedule date parses and lies after the current UTC
     * instant. The schedule text and epoch millis are filled whenever the date parses, even after
     * it has passed. Coin cost and pricing flags are copied through, and shouldShowPricingBadge
     * computes the badge flag from access and login state.
     */
    fun mapChapter(
        context: Context,
        chapter: ChapterModel,
        displayIndex: Int,
        bookmarkedChapterId: Int?,
        readInfo: ReadedInfo?,
        readingAccess: ReadingAccessInfo?,
        isLoggedIn: Boolean,
    ): ComicDetailChapterUiModel {
        val chapterSchedulePublishDateTime = DateTimeUtils.getDateTime(
            chapter.chapterSchedulePublish?.schedulePublishDate,
        )
        // A null parse result compares as false here, so such a chapter is not marked coming soon.
        val isScheduleChapter = chapterSchedulePublishDateTime?.isAfter(
            OffsetDateTime.now(ZoneOffset.UTC),
        ) == true
        return ComicDetailChapterUiModel(
            id = chapter.id.orEmpty(),
            displayIndex = "#$displayIndex",
            title = chapter.name.orEmpty(),
            updateText = DateUtils.format(chapter.update, "dd/MM/yyyy HH:mm น."),
            viewCountText = Util.getCoolFormat(chapter.statistics?.totalView?.toDouble() ?: 0.0),
            commentCountText = Util.getCoolFormat(chapter.statistics?.totalComment?.toDouble() ?: 0.0),
            // Only chat chapters count taps; comic pages have none.
            totalTapCountText = if (chapter.contentType == DisplayContent.ContentType.CHAT) {
                Util.getCoolFormat(chapter.statistics?.totalTap?.toDouble() ?: 0.0)
            } else {
                null
            },
            pageCountText = context.getString(R.string.page_with_total, chapter.chapterPageCount),
            downloadStatusText = mapDownloadStatusText(context, chapter),
            downloadStatusColorRes = mapDownloadStatusColorRes(chapter),
            showDownloadIcon = shouldShowDownloadIcon(chapter),
            canDownload = canDownloadChapter(chapter),
            canDeleteDownload = canDeleteDownloadedChapter(chapter),
            isChat = chapter.contentType == DisplayContent.ContentType.CHAT,
            isBookmarked = bookmarkedChapterId?.toString() == chapter.id,
            hasReadInfo = readInfo != null,
            readProgress = mapReadProgress(readInfo),
            supportText = mapSupportText(context, chapter, readingAccess),
            // mapSupportText already carries the access state, so no second access line is shown.
            accessText = null,
            isTemporaryAccess = readingAccess is ReadingAccessInfo.Temporary,
            shouldShowPricingBadge = shouldShowPricingBadge(
                chapter = chapter,
                readingAccess = readingAccess,
                isLoggedIn = isLoggedIn,
            ),
            pricingCoinCost = chapter.coinCost,
            pricingMinKey = AppSetting.instant.getMinimumKey(context, chapter.contentType),
            pricingIsCoinOnly = chapter.isOnlyCoin,
            pricingIsEarlyAccess = chapter.isShowEarlyAccess,
            promotionOriginalPriceText = mapPromotionOriginalPriceText(chapter),
            promotionEndText = mapPromotionEndText(context, chapter),
            isComingSoon = isScheduleChapter,
            schedulePublishText = chapterSchedulePublishDateTime?.let { DateTimeUtils.getDisplayedDateTime(it) },
            schedulePublishEpochMillis = chapterSchedulePublishDateTime?.toInstant()?.toEpochMilli(),
        )
    }

    /**
     * Any status other than downloaded, downloading and update, including idle, shows the plain
     * download label.
     */
    fun mapDownloadStatusText(context: Context, chapter: ChapterModel): String {
        return when (chapter.statusDownloadContent) {
            ChapterReaderDisplay.STATUS_DOWNLOADED -> context.getString(R.string.finished_download)
            ChapterReaderDisplay.STATUS_DOWNLOADING -> context.getString(R.string.incomplete_download)
            ChapterReaderDisplay.STATUS_UPDATE -> context.getString(R.string.update_to_latest_chapter)
            else -> context.getString(R.string.download)
        }
    }

    /**
     * The fallback colour is the same as the downloading colour, so idle and downloading rows
     * share it.
     */
    fun mapDownloadStatusColorRes(chapter: ChapterModel): Int? {
        return when (chapter.statusDownloadContent) {
            ChapterReaderDisplay.STATUS_DOWNLOADED -> R.color.color_text_neutral_tertiary
            ChapterReaderDisplay.STATUS_DOWNLOADING -> R.color.colorMintPrimary
            ChapterReaderDisplay.STATUS_UPDATE -> R.color.color_text_brand_default
            else -> R.color.colorMintPrimary
        }
    }

    /**
     * Only fully downloaded chapters hide the icon; a chapter with an update still shows it.
     */
    fun shouldShowDownloadIcon(chapter: ChapterModel): Boolean {
        return chapter.statusDownloadContent != ChapterReaderDisplay.STATUS_DOWNLOADED
    }

    /**
     * UPDATE appears both here and in canDeleteDownloadedChapter, so a chapter with an update can
     * be downloaded again or deleted. A chapter that is still downloading can do neither.
     */
    fun canDownloadChapter(chapter: ChapterModel): Boolean {
        return chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_IDLE ||
                chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_UPDATE
    }

    /**
     * A fully downloaded chapter can be deleted but, per canDownloadChapter, not downloaded again.
     */
    fun canDeleteDownloadedChapter(chapter: ChapterModel): Boolean {
        return chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED ||
                chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_UPDATE
    }

    /**
     * Returns the fraction of the chapter read: progress 3 of max 12 gives 0.25. Missing read info
     * or a max of zero or less gives 0, which avoids dividing by zero.
     */
    fun mapReadProgress(readInfo: ReadedInfo?): Float {
        return if (readInfo != null && readInfo.max > 0) {
            readInfo.progress.toFloat() / readInfo.max
        } else {
            0f
        }
    }

    /**
     * Permanent access shows a thank-you string, temporary access shows its expiry through
     * mapAccessText, and no access shows nothing.
     */
    fun mapSupportText(
        context: Context,
        chapter: ChapterModel,
        readingAccess: ReadingAccessInfo?,
    ): String? {
        return when (readingAccess) {
            is ReadingAccessInfo.Permanent ->
                context.getString(R.string.thank_you_for_your_support)
            is ReadingAccessInfo.Temporary -> mapAccessText(readingAccess)
            else -> null
        }
    }

    /**
     * This when is an expression covering both access subtypes and null, so a new subtype of
     * ReadingAccessInfo will not compile here until it is handled. Temporary access prints a fixed
     * first line, a line break and the expiry. When the expiry falls in the current year by the
     * device clock, the year is left out and only day, month and time are shown; otherwise the
     * year is included.
     */
    fun mapAccessText(readingAccess: ReadingAccessInfo?): String? {
        return when (readingAccess) {
            is ReadingAccessInfo.Permanent -> "สนับสนุนแล้ว"
            is ReadingAccessInfo.Temporary -> {
                val pattern = if (
                    readingAccess.expiredAt.year == LocalDateTime.now().year
                ) {
                    "dd/MM HH:mm"
                } else {
                    "dd/MM/yyyy HH:mm"
                }
                buildString {
                    append("อ่านได้ถึง\n")
                    append(
                        readingAccess.expiredAt.format(
                            DateTimeFormatter.ofPattern(pattern),
                        ),
                    )
                }
            }
            null -> null
        }
    }

    /**
     * The badge shows only for logged-in readers with no access record of either kind and a
     * chapter flagged free, coin or early access; UNDEFINE or no flag hides it. Every enum
     * constant and null are listed, so adding a price flag forces a decision here at compile time.
     */
    fun shouldShowPricingBadge(
        chapter: ChapterModel,
        readingAccess: ReadingAccessInfo?,
        isLoggedIn: Boolean,
    ): Boolean {
        if (!isLoggedIn || readingAccess != null) return false
        return when (chapter.priceFlag) {
            StoryChapterV2.PriceFlagState.FREE,
            StoryChapterV2.PriceFlagState.COIN,
            StoryChapterV2.PriceFlagState.EARLYACESS,
            -> true

            StoryChapterV2.PriceFlagState.UNDEFINE,
            null,
            -> false
        }
    }

    /**
     * The original price shows only for a coin promotion with a non-zero current price; a missing
     * fullPrice is formatted as 0.
     */
    fun mapPromotionOriginalPriceText(chapter: ChapterModel): String? {
        val coinPrice = chapter.purchaseOption?.coin ?: return null
        if (coinPrice.isPromotion != true) return null
        if (coinPrice.price == 0) return null
        return NumberUtils.getNumberFormat(coinPrice.fullPrice ?: 0)
    }

    /**
     * Applies to any coin promotion, including one priced at zero. With no end date, the current
     * time is used instead. The shown date is one day before the end, passed through
     * getUtcToZoneDefault before formatting, so an end on the 10th becomes the 9th before that
     * shift.
     */
    fun mapPromotionEndText(context: Context, chapter: ChapterModel): String? {
        val coinPrice = chapter.purchaseOption?.coin ?: return null
        if (coinPrice.isPromotion != true) return null
        val promotionEndDate = coinPrice.endedAt ?: OffsetDateTime.now()
        val formatter = DateTimeFormatter.ofPattern(PROMOTION_DATE_PATTERN)
        return context.getString(
            R.string.label_promotion_date,
            formatter.format(
                promotionEndDate.minusDays(1).getUtcToZoneDefault(),
            ),
        )
    }

    /**
     * Turns a position in the loaded list into the chapter number shown. Group adds the group's
     * start plus 1, so index 0 with start 20 shows 21; First shows index plus 1. Latest counts
     * down. When a page length is set and the story total differs from the loaded size, it counts
     * from the total: with 50 chapters and 20 loaded, index 0 shows 50 and index 19 shows 31.
     * Otherwise it counts down from the loaded size, so 20 loaded show 20 down to 1.
     */
    fun getDisplayedIndex(
        index: Int,
        chapters: List<ChapterModel>,
        actualChapterCount: Int,
        sortMode: ListChaptersModel.SortMode,
    ): Int {
        return when (sortMode) {
            is ListChaptersModel.SortMode.Group -> {
                index + sortMode.start + 1
            }
            is ListChaptersModel.SortMode.Latest -> {
                if (sortMode.length != null && actualChapterCount != chapters.size) {
                    actualChapterCount - index
                } else {
                    chapters.size - index
                }
            }
            is ListChaptersModel.SortMode.First -> {
                index + 1
            }
        }
    }

    /**
     * All three sort modes delegate to getDescription. Because the when is exhaustive, a new
     * SortMode subtype will not compile here until it is handled.
     */
    fun mapFilterText(
        sortMode: ListChaptersModel.SortMode,
        chapterCount: Int,
    ): String {
        return when (sortMode) {
            is ListChaptersModel.SortMode.First ,
            is ListChaptersModel.SortMode.Group,
            is ListChaptersModel.SortMode.Latest -> sortMode.getDescription(chapterCount)
        }
    }

    /**
     * Pattern for the first-publish and update dates in the latest-update item, passed to
     * DateUtils.format.
     */
    private const val DATE_TIME_DISPLAY_PATTERN: String = "dd MMM yyyy HH:mm น."
    /**
     * Ebooks beyond this count are not mapped and raise the see-all flag instead.
     */
    private const val MAX_EBOOK_PREVIEW_ITEMS: Int = 3
    /**
     * The Pinto see-all flag turns on when pintoTotalItems exceeds this.
     */
    private const val PINTO_PREVIEW_LIMIT: Int = 10
    /**
     * Pattern for the date in the coin promotion end label.
     */
    private const val PROMOTION_DATE_PATTERN: String = "dd/MM/yyyy"
}
