/*
 * Builds the single success state for the Compose story detail screen from a loaded story and the
 * user's session state. `map` produces four parts: the header, the tab list, an ordered list of
 * packed items for the scrolling body, and the bottom bar. `buildPackedItems` decides which body
 * sections appear and in what order, and hands each section to a smaller mapper function in this
 * object. Chapter rows are numbered from the current sort mode, and each row's read progress and
 * access state are looked up by chapter id. Nothing is cached between calls. Every result is
 * rebuilt from the arguments, and the Context is used only to read resources and settings.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.mapper

import android.content.Context

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.ListChaptersModel.SortMode
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.v2.story.StoryChapterV2.PriceFlagState
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.common.IllustratorNameDisplayResolver
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.shared.models.DisplayContent.ContentType
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailCategoryPillUiModelMapper
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailCreatorCreditUiModelMapper
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailIntroductionSegmentsMapper
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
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
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailTipOnboardingPackedItemUiModel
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
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipOnboardingUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipVisibilityResolver
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util

import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Stateless mapper object. Every function depends only on its arguments, so any of them can be
 * called on its own, for example to rebuild just the packed items.
 */
object StoryDetailComposeUiModelMapper {

    /**
     * Composes the screen state by calling `mapHeader`, `mapTabs`, `buildPackedItems` and the
     * bottom-bar builder with the same story. Flags such as ads, delete mode and download progress
     * are passed straight through to `StoryDetailSuccessUiState`.
     */
    fun map(
        context: Context,
        storyDetail: StoryDetailModel,
        sortMode: SortMode,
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
        tipUiModel: StoryDetailTipUiModel?,
        isStoryOwner: Boolean,
        shouldShowAds: Boolean,
        isChapterDeleteMode: Boolean,
        allDownloadProgressFraction: Float?,
        shouldShowSupportMessagePopup: Boolean,
        hasOwnerReview: Boolean,
        shouldShowAiCoverMask: Boolean,
        shouldShowAiCoverBadge: Boolean,
        isGoldWriter: Boolean,
    ): StoryDetailSuccessUiState {
        // A story whose chapter list model is null is treated as having no loaded chapters, so
        // chapter rows come out empty rather than failing.
        val chapters = storyDetail.listChaptersModel?.items.orEmpty()
        // The support message reaches the header only when the popup flag is set and the text is
        // not blank. A message made only of whitespace becomes null.
        val visibleSupportMessage = storyDetail.supportMessage
            ?.takeIf { shouldShowSupportMessagePopup && it.isNotBlank() }
        // The same edit-or-write label is computed again inside `mapReview`. Both places depend
        // only on `hasOwnerReview`, so they always agree.
        val reviewText = mapWriteReviewText(context, hasOwnerReview)
        // The review button is enabled when the user may review or already has a review of their
        // own. In the second case the label switches to the edit text.
        val header = mapHeader(
            context = context,
            storyDetail = storyDetail,
            supportMessage = visibleSupportMessage,
            canWriteReview = canReview || hasOwnerReview,
            writeReviewText = reviewText,
            shouldShowAiCoverMask = shouldShowAiCoverMask,
            shouldShowAiCoverBadge = shouldShowAiCoverBadge,
            isGoldWriter = isGoldWriter,
        )
        // The Ebook tab condition reads the raw promotion lists, not the mapped section. The tab
        // is hidden whenever purchasing is closing, which matches the check before the ebook
        // section in `buildPackedItems`.
        val tabs = mapTabs(
            context = context,
            storyDetail = storyDetail,
            hasEbookPromotion = !storyDetail.isClosingPurchase && (ebookPromotions.isNotEmpty() || pintoPromotions.isNotEmpty()),
        )
        val packedItems = buildPackedItems(
            context = context,
            storyDetail = storyDetail,
            chapters = chapters,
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
        )
        // Starting to read is enabled only when the story reports at least one chapter. The label
        // switches to "continue" once the user has read before.
        val bottomBar = StoryDetailBottomBarUiModel(
            startReadText = context.getString(if (isAlreadyRead) R.string.story_detail_continue_reading else R.string.story_detail_start_reading),
            isStartReadEnabled = storyDetail.numChapter > 0,
            isLiked = isLiked,
        )
        return StoryDetailSuccessUiState(
            headerUiModel = header,
            tabUiModels = tabs,
            packedItems = packedItems,
            bottomBarUiModel = bottomBar,
            shouldShowAds = shouldShowAds,
            isChapterDeleteMode = isChapterDeleteMode,
            allDownloadProgressFraction = allDownloadProgressFraction,
        )
    }

    /**
     * Returns the body rows in display order: keywords, content warnings, flash sale, intro, AI
     * characters, latest update, review, ebook promotion, tip, tip onboarding, then the chapter
     * header and chapter rows. Each section is appended only when it has content. The review row
     * is the only one appended unconditionally. Reordering the `+=` steps reorders the screen.
     */
    fun buildPackedItems(
        context: Context,
        storyDetail: StoryDetailModel,
        chapters: List<ChapterModel>,
        sortMode: SortMode,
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
        tipUiModel: StoryDetailTipUiModel?,
        isStoryOwner: Boolean,
        hasOwnerReview: Boolean,
    ): List<StoryDetailPackedItemUiModel> {
        // Built as a mutable list so optional sections can be skipped. The caller receives it
        // typed as a read-only `List`.
        val packedItems = mutableListOf<StoryDetailPackedItemUiModel>()

        // A null tag list is treated the same as an empty one, and either case omits the keywords
        // row.
        val tagList = storyDetail.tagList.orEmpty()
        if (tagList.isNotEmpty()) {
            val keywordsUiModel = StoryDetailKeywordsUiModel(keywords = tagList)
            packedItems += StoryDetailKeywordsPackedItemUiModel(
                uiModel = keywordsUiModel,
            )
        }

        // Empty warning strings are dropped before the check. A list holding only empty strings
        // therefore adds no warning row.
        val contentWarnings = storyDetail.contentWarning.orEmpty().filter { it.isNotEmpty() }
        if (contentWarnings.isNotEmpty()) {
            val warningUiModel = StoryDetailContentWarningUiModel(warnings = contentWarnings)
            packedItems += StoryDetailContentWarningPackedItemUiModel(
                uiModel = warningUiModel,
            )
        }

        // A flash sale becomes a chapter promotion row. The DISCOUNT display type maps to
        // Discount, and every other type falls back to Free, which also selects the free title and
        // description strings below.
        storyDetail.flashSale?.let { flashSale ->
            val type = if (flashSale.type == DisplayTypeFlashSale.DISCOUNT) {
                StoryDetailChapterPromotionType.Discount
            } else {
                StoryDetailChapterPromotionType.Free
            }
            // A missing chapter count becomes 0. It is formatted through `NumberUtils`, so the
            // description then shows a formatted zero rather than being omitted.
            val chapterCount = flashSale.chapterCount ?: 0
            val chapterCountText = NumberUtils.getNumberFormat(chapterCount)
            val title = if (type == StoryDetailChapterPromotionType.Discount) {
                context.getString(R.string.flashsale_discount_title_text)
            } else {
                context.getString(R.string.flashsale_title_text)
            }
            val description = if (type == StoryDetailChapterPromotionType.Discount) {
                context.getString(R.string.flashsale_discount_content_text_1, chapterCountText)
            } else {
                context.getString(R.string.flashsale_content_text_1, chapterCountText)
            }
            // `endedAtEpochMillis` stays null when the sale has no end time. The row then has no
            // countdown target.
            val promotionUiModel = StoryDetailChapterPromotionUiModel(
                type = type,
                titleText = title,
                descriptionText = description,
                chapterCount = chapterCount,
                endedAtEpochMillis = flashSale.endedAt?.toInstant()?.toEpochMilli(),
            )
            packedItems += StoryDetailChapterPromotionPackedItemUiModel(
                uiModel = promotionUiModel,
            )
        }

        // The intro segments come from the shared detail mapper. When it yields nothing, the intro
        // row is skipped.
        val introSegments = DetailIntroductionSegmentsMapper.map(context, storyDetail)
        if (introSegments.isNotEmpty()) {
            packedItems += StoryDetailIntroPackedItemUiModel(
                uiModel = StoryDetailIntroUiModel(segments = introSegments),
            )
        }

        // `mapAiCharacter` returns null when no usable character remains, and the AI character row
        // is then left out.
        mapAiCharacter(aiCharacters)?.let { aiCharacterUiModel ->
            packedItems += StoryDetailAiCharacterPackedItemUiModel(
                uiModel = aiCharacterUiModel,
            )
        }

        // Both dates are formatted with the same pattern, which ends in a fixed Thai suffix. A
        // null or blank source string yields null instead of a formatted value.
        val firstPublishedText = storyDetail.firstPublishedAt
            ?.takeIf { it.isNotBlank() }
            ?.let { DateUtils.format(it, "dd MMM yyyy HH:mm น.") }
        val updatedText = storyDetail.update
            ?.takeIf { it.isNotBlank() }
            ?.let { DateUtils.format(it, "dd MMM yyyy HH:mm น.") }
        // The update row needs only one of the two dates. The missing one reaches the UI model as
        // null.
        if (firstPublishedText != null || updatedText != null) {
            packedItems += StoryDetailLatestUpdatePackedItemUiModel(
                uiModel = StoryDetailLatestUpdateUiModel(
                    updateText = updatedText,
                    publishText = firstPublishedText,
                ),
            )
        }

        // The review row is added even when the story has no reviews. `mapReview` then produces
        // zero progress bars and a "0.0" rating.
        packedItems += StoryDetailReviewPackedItemUiModel(
            uiModel = mapReview(
                context = context,
                storyDetail = storyDetail,
                canReview = canReview,
                hasOwnerReview = hasOwnerReview,
            ),
        )

        // While purchasing is closing, the ebook promotion row is suppressed regardless of how
        // many promotions were passed in.
        if (!storyDetail.isClosingPurchase) {
            mapEbookPromotion(
                context = context,
                ebookPromotions = ebookPromotions,
                pintoPromotions = pintoPromotions,
                pintoTotalItems = pintoTotalItems,
            )?.let { ebookPromotionUiModel ->
                packedItems += StoryDetailEbookPromotionPackedItemUiModel(
                    uiModel = ebookPromotionUiModel,
                )
            }
        }

        // A tip model is shown only when `hasTipContent` is true. A null model or one without
        // content adds nothing.
        tipUiModel?.takeIf(StoryDetailTipUiModel::hasTipContent)?.let { tipUiModel ->
            packedItems += StoryDetailTipPackedItemUiModel(
                uiModel = tipUiModel,
            )
        }
        // Whether to show onboarding is decided by the resolver from paid-chapter and ownership
        // flags. This check is independent of the tip row above, so both rows can appear together.
        if (
            StoryDetailTipVisibilityResolver.shouldShowOnboarding(
                hasPaidChapter = storyDetail.hasPaidChapter,
                isStoryOwner = isStoryOwner,
            )
        ) {
            packedItems += StoryDetailTipOnboardingPackedItemUiModel(
                uiModel = StoryDetailTipOnboardingUiModel(
                    title = context.getString(R.string.tipping_onboarding_title),
                    description = context.getString(R.string.tipping_onboarding_description),
                    actionText = context.getString(R.string.tipping_onboarding_action),
                ),
            )
        }

        // The chapter header and rows depend on the story's `numChapter`, not on the loaded list
        // size. With a positive count but an empty page, only the header is added.
        if (storyDetail.numChapter > 0) {
            // The title uses the story's total chapter count. The buy-all block is null unless
            // `mapBuyAll` finds a paywall covering more than one chapter.
            val chapterHeaderUiModel = StoryDetailChapterHeaderUiModel(
                title = context.getString(R.string.story_detail_chapter_count_with_number, storyDetail.numChapter.toString()),
                filterText = mapFilterText(sortMode, storyDetail.numChapter),
                buyAllUiModel = mapBuyAll(paywallInfo),
            )
            packedItems += StoryDetailChapterHeaderPackedItemUiModel(
                uiModel = chapterHeaderUiModel,
            )
            // Each row's number comes from `getDisplayedIndex`, which combines its position in
            // this page with the sort mode and total count. Read info is looked up with empty
            // strings standing in for missing story or chapter ids.
            packedItems += chapters.mapIndexed { index, chapter ->
                StoryDetailChapterPackedItemUiModel(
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
                        readInfo = listReadInfo?.get(
                            storyId = storyDetail.id.orEmpty(),
                            chapterId = chapter.id.orEmpty(),
                        ),
                        readingAccess = readingAccess[chapter.id],
                        isLoggedIn = isLoggedIn,
                    ),
                )
            }
        }

        return packedItems
    }

    /**
     * Removes characters flagged deleted or banned and those with a blank id. Flags that are null
     * count as not set. Returns null rather than an empty model so the caller can skip the whole
     * section.
     */
    fun mapAiCharacter(
        aiCharacters: List<CharacterReferenceResponseModel>,
    ): StoryDetailAiCharacterUiModel? {
        // The filter runs before the mapping, so a deleted character with a valid id never reaches
        // the id check.
        val characters = aiCharacters
            .filter { it.isDeleted != true && it.isBanned != true }
            .mapNotNull { character ->
                val characterId = character.id.orEmpty()
                if (characterId.isBlank()) {
                    null
                } else {
                    StoryDetailAiCharacterItemUiModel(
                        id = characterId,
                        name = character.name.orEmpty(),
                        imageUrl = character.imageUrl,
                        tagline = character.tagline.orEmpty(),
                        isImageBlurred = character.isImageBlurred == true,
                    )
                }
            }

        // An empty result becomes null. This is what lets `buildPackedItems` omit the AI character
        // row entirely.
        return characters.takeIf { it.isNotEmpty() }?.let { StoryDetailAiCharacterUiModel(characters = it) }
    }

    /**
     * Combines in-app ebooks and Pinto ebooks into one promotion section, or returns null when
     * neither list yields an item.
     */
    fun mapEbookPromotion(
        context: Context,
        ebookPromotions: List<EbookInStoryInfo>,
        pintoPromotions: List<PintoNodeEbookDetail>,
        pintoTotalItems: Int,
    ): StoryDetailEbookPromotionUiModel? {
        // At most three in-app ebooks are shown. With five ebooks, three items are built and
        // `shouldShowEbookSeeAll` is true because five is greater than three.
        val items = ebookPromotions.take(3).map { ebook ->
            mapEbookPromotionItem(
                context = context,
                ebook = ebook,
            )
        }
        // Pinto entries without a node are dropped, and all remaining entries are mapped with no
        // cap here.
        val pintoItems = pintoPromotions.mapNotNull { it.node }.map { pinto ->
            mapPintoPromotionItem(
                context = context,
                pinto = pinto,
            )
        }
        if (items.isEmpty() && pintoItems.isEmpty()) return null
        // The unlock and coin-discount badges are computed over the whole ebook list, not just the
        // three shown. Pinto "see all" depends on `pintoTotalItems`, the count supplied by the
        // caller, so a short list with a total of 11 still shows it.
        return StoryDetailEbookPromotionUiModel(
            title = context.getString(R.string.eBook),
            ebookItems = items,
            shouldShowEbookSeeAll = ebookPromotions.size > 3,
            hasUnlockChapterBadge = ebookPromotions.any { it.isUnlockTunwalaiChapter },
            hasCoinDiscountBadge = ebookPromotions.any { it.isCoinDiscount },
            pintoItems = pintoItems,
            pintoTotalCount = pintoTotalItems,
            shouldShowPintoSeeAll = pintoTotalItems > 10,
        )
    }

    /**
     * Maps one in-app ebook card. An expired flash sale is ignored entirely, so it affects neither
     * the price, the struck-through full price nor the countdown.
     */
    fun mapEbookPromotionItem(
        context: Context,
        ebook: EbookInStoryInfo,
    ): StoryDetailEbookPromotionItemUiModel {
        val flashSale = ebook.flashSale?.takeIf { !it.isExpired() }
        // A missing full price counts as 0.0. The price used is the active flash-sale tier's price
        // if present, otherwise the full price.
        val fullPrice = ebook.fullPrice?.price ?: 0.0
        val finalPrice = flashSale?.promotionPriceTier?.price ?: fullPrice
        return StoryDetailEbookPromotionItemUiModel(
            id = ebook.id.toString(),
            title = ebook.title.orEmpty(),
            coverImageUrl = ebook.coverImageUrl,
            authorName = ebook.authorName.orEmpty(),
            priceText = if (ebook.isPurchased) {
                context.getString(R.string.ebook_bought)
            } else {
                NumberUtils.getEbookDisplayPrice(price = finalPrice)
            },
            priceTone = if (ebook.isPurchased) {
                StoryDetailEbookPriceTone.Purchased
            } else if (finalPrice == 0.0) {
                StoryDetailEbookPriceTone.Free
            } else {
                StoryDetailEbookPriceTone.Normal
            },
            isUnlockTunwalaiChapter = ebook.isUnlockTunwalaiChapter,
            isCoinDiscount = ebook.isCoinDiscount,
            exclusiveIconResId = ebook.exclusiveType?.takeIf { it != ExclusiveType.NoneExclusive }?.drawableRes,
            fullPriceText = if (flashSale != null && finalPrice > 0.0 && finalPrice < fullPrice) {
                NumberUtils.getEbookDisplayFullPrice(price = fullPrice)
            } else {
                null
            },
            countdownEndEpochMillis = flashSale?.flashSaleExpired?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli(),
        )
    }

    /**
     * Maps one Pinto ebook card. It marks items flagged invalid with a fixed placeholder and
     * derives the price, discount and tone for all others.
     */
    fun mapPintoPromotionItem(
        context: Context,
        pinto: PintoEbookDesc,
    ): StoryDetailPintoPromotionItemUiModel {
        // An invalid item keeps its id, cover and web URL but uses a fixed Thai title, dashes for
        // author and synopsis, and an empty price. It uses the Purchased tone and no discount
        // fields.
        if (pinto.isInvalidItem) {
            return StoryDetailPintoPromotionItemUiModel(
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
                priceTone = StoryDetailEbookPriceTone.Purchased,
            )
        }

        // Missing prices count as 0.0. The discount is considered active only when its `endedAt`
        // string is non-empty; the prices themselves are not compared.
        val discount = pinto.discount
        val price = pinto.priceThb ?: 0.0
        val originalPrice = pinto.originalPriceThb ?: 0.0
        val hasDiscount = !discount?.endedAt.isNullOrEmpty()

        return StoryDetailPintoPromotionItemUiModel(
            id = pinto.id.orEmpty(),
            title = pinto.title.orEmpty(),
            coverImageUrl = pinto.coverImageUrl,
            authorName = pinto.authorNames?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: "-",
            synopsis = pinto.description?.takeIf { it.isNotBlank() } ?: "-",
            priceText = if (originalPrice == 0.0 && price == 0.0) {
                context.getString(R.string.ebook_free)
            } else {
                NumberUtils.getNumberFormat(price, 2) + " บาท"
            },
            fullPriceText = if (hasDiscount) NumberUtils.getEbookPintoDisplayPrice(price = originalPrice) else null,
            discountText = pinto.discountRatio?.let {
                "ลด " + Math.round(it.toDouble() * 100) + " %"
            },
            discountEndedAt = discount?.endedAt,
            webUrl = pinto.webUrl,
            isInvalidItem = false,
            priceTone = if (hasDiscount) {
                StoryDetailEbookPriceTone.Discount
            } else if (originalPrice == 0.0 && price == 0.0) {
                StoryDetailEbookPriceTone.Free
            } else {
                StoryDetailEbookPriceTone.Normal
            },
        )
    }

    /**
     * Assembles the header from the story and the flags computed in `map`. Creator credits,
     * category pills, the exclusive banner and the stats each come from their own mapper.
     */
    fun mapHeader(
        context: Context,
        storyDetail: StoryDetailModel,
        supportMessage: String?,
        canWriteReview: Boolean,
        writeReviewText: String,
        shouldShowAiCoverMask: Boolean,
        shouldShowAiCoverBadge: Boolean,
        isGoldWriter: Boolean,
    ): StoryDetailHeaderUiModel {
        return StoryDetailHeaderUiModel(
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
                isGoldWriter = isGoldWriter,
            ),
            writerId = storyDetail.writer?.id,
            categoryName = storyDetail.groupSubject.orEmpty(),
            categoryId = storyDetail.groupId?.toIntOrNull(),
            categoryPills = DetailCategoryPillUiModelMapper.map(storyDetail.categories),
            ratingText = String.format("%.1f", storyDetail.ratingModel?.rating ?: 0.0),
            reviewCountText = "(${Util.getCoolFormat(storyDetail.reviewCount)} รีวิว)",
            synopsis = storyDetail.synopsis.orEmpty(),
            isEnded = storyDetail.isEnd == true,
            isClosingPurchase = storyDetail.isClosingPurchase == true,
            isFavorite = storyDetail.isFavorite == true,
            supportMessage = supportMessage,
            exclusiveBannerUiModel = mapExclusiveBanner(storyDetail.exclusiveType),
            isAiGeneratedCover = storyDetail.isImageAiGenerated == true,
            shouldShowAiCoverMask = shouldShowAiCoverMask,
            shouldShowAiCoverBadge = shouldShowAiCoverBadge,
            stats = mapHeaderStats(context = context, storyDetail = storyDetail),
            canWriteReview = canWriteReview,
            writeReviewText = writeReviewText,
        )
    }

    /**
     * Returns exactly five stats in a fixed order: chapters, views, likes, comments and favorites.
     * Missing statistics show as zero.
     */
    fun mapHeaderStats(
        context: Context,
        storyDetail: StoryDetailModel,
    ): List<StoryDetailStatUiModel> {
        val stats = storyDetail.statistics
        return listOf(
            StoryDetailStatUiModel(
                iconResId = R.drawable.ic_description_gray,
                value = NumberFormat.getInstance().format(stats?.totalChapter ?: 0f),
                label = context.getString(R.string.story_detail_chapter_label),
            ),
            StoryDetailStatUiModel(
                iconResId = com.melnevex.shared.models.R.drawable.ic_eye_story_gray,
                value = NumberUtils.getShortNumberFormatted(value = stats?.totalView?.toFloat() ?: 0f),
                label = context.getString(R.string.S21),
            ),
            StoryDetailStatUiModel(
                iconResId = com.melnevex.shared.models.R.drawable.ic_heart_story_gray,
                value = NumberUtils.getShortNumberFormatted(value = stats?.totalLike?.toFloat() ?: 0f),
                label = context.getString(R.string.S18),
            ),
            StoryDetailStatUiModel(
                iconResId = com.melnevex.shared.models.R.drawable.ic_comment_story_gray,
                value = NumberUtils.getShortNumberFormatted(value = stats?.totalComment ?: 0f),
                label = context.getString(R.string.S15),
            ),
            StoryDetailStatUiModel(
                iconResId = com.melnevex.shared.models.R.drawable.ic_favorite_story_gray,
                value = NumberUtils.getShortNumberFormatted(value = storyDetail.totalFav.toFloat()),
                label = context.getString(R.string.S16),
            ),
        )
    }

    /**
     * Returns no banner when the exclusive type is missing or NoneExclusive. ExclusiveTunwalai
     * gets its own string and is not marked lead time. Every other type is marked lead time and
     * uses its own text resource, or a fallback resource when it has none.
     */
    fun mapExclusiveBanner(
        exclusiveType: ExclusiveType?,
    ): StoryDetailExclusiveBannerUiModel? {
        if (exclusiveType == null || exclusiveType == ExclusiveType.NoneExclusive) {
            return null
        }
        return StoryDetailExclusiveBannerUiModel(
            isLeadTime = exclusiveType != ExclusiveType.ExclusiveTunwalai,
            textResId = if (exclusiveType == ExclusiveType.ExclusiveTunwalai) {
                R.string.story_info_exclusive_banner_v2
            } else {
                (exclusiveType.txt ?: R.string.S5176)
            },
        )
    }

    /**
     * Builds the review section. It produces one progress bar per rating bucket and one line per
     * tag, plus the same write-or-edit button state as the header.
     */
    fun mapReview(
        context: Context,
        storyDetail: StoryDetailModel,
        canReview: Boolean,
        hasOwnerReview: Boolean,
    ): StoryDetailReviewUiModel {
        val ratingModel = storyDetail.ratingModel
        val reviewCount = storyDetail.reviewCount
        return StoryDetailReviewUiModel(
            ratingText = String.format("%.1f", ratingModel?.rating ?: 0.0),
            reviewCount = reviewCount,
            reviewCountText = "(${Util.getCoolFormat(reviewCount)})",
            ratings = ratingModel?.ratings.orEmpty().map { rating ->
                StoryDetailReviewRatingUiModel(
                    rating = rating.id,
                    progress = if (reviewCount > 0) {
                        rating.value.toFloat() / reviewCount.toFloat()
                    } else {
                        0f
                    },
                    countText = Util.getCoolFormat(rating.value),
                )
            },
            tags = ratingModel?.tags.orEmpty().map { tag ->
                StoryDetailReviewTagUiModel(
                    percentText = "${tag.value}%",
                    descriptionText = context.getString(R.string.story_detail_review_tag_description, tag.title),
                )
            },
            canWriteReview = canReview || hasOwnerReview,
            writeReviewText = mapWriteReviewText(context, hasOwnerReview),
        )
    }

    /**
     * Chooses the edit label when the user already has their own review, otherwise the write
     * label. The header and the review section both call it.
     */
    fun mapWriteReviewText(
        context: Context,
        hasOwnerReview: Boolean,
    ): String {
        return if (hasOwnerReview) {
            context.getString(R.string.story_detail_review_edit_cta)
        } else {
            context.getString(R.string.story_info_write_review_title)
        }
    }

    /**
     * Builds the buy-all block from the paywall. Returns null when there is no paywall or it
     * covers one chapter or fewer.
     */
    fun mapBuyAll(
        paywallInfo: PaywallInfo?,
    ): StoryDetailBuyAllUiModel? {
        if (paywallInfo == null || paywallInfo.chapterCount <= 1) return null
        return StoryDetailBuyAllUiModel(
            chapterCountText = Util.getCommarFormat(paywallInfo.chapterCount.toLong()),
            priceText = Util.getCommarFormat(paywallInfo.coinAfterDiscount.toLong()),
            fullPriceText = paywallInfo.coinBeforeDiscount
                ?.let { price ->
                    if (price.toInt() == paywallInfo.coinAfterDiscount) {
                        null
                    } else {
                        Util.getCommarFormat(price.toLong())
                    }
                },
            discountText = paywallInfo.discountPercent
                ?.takeIf { it.toInt() > 0 }
                ?.let { "-${it.toInt()}%" },
        )
    }

    /**
     * Maps one chapter row by combining its content type, download status, schedule, pricing,
     * bookmark, read progress and reading access. The display index comes in already computed by
     * `getDisplayedIndex`.
     */
    fun mapChapter(
        context: Context,
        chapter: ChapterModel,
        displayIndex: Int,
        bookmarkedChapterId: Int?,
        readInfo: ReadedInfo?,
        readingAccess: ReadingAccessInfo?,
        isLoggedIn: Boolean,
    ): StoryDetailChapterUiModel {
        // A chapter counts as coming soon only when its schedule date parses and is later than the
        // current UTC time. A missing or unparseable date leaves it published and without schedule
        // text.
        val chapterDateTime = DateTimeUtils.getDateTime(serverDate = chapter.chapterSchedulePublish?.schedulePublishDate)
        val isScheduled = chapterDateTime != null && chapterDateTime.isAfter(OffsetDateTime.now(ZoneOffset.UTC))
        return StoryDetailChapterUiModel(
            id = chapter.id.orEmpty(),
            displayIndex = "#$displayIndex",
            title = chapter.name.orEmpty(),
            updateText = DateUtils.format(chapter.update, "dd/MM/yyyy HH:mm น."),
            viewCountText = Util.getCoolFormat(chapter.statistics?.totalView?.toDouble() ?: 0.0),
            commentCountText = Util.getCoolFormat(chapter.statistics?.totalComment?.toDouble() ?: 0.0),
            totalTapCountText = if (chapter.contentType == ContentType.NOVEL) {
                null
            } else {
                Util.getCoolFormat(chapter.statistics?.totalTap?.toDouble() ?: 0.0)
            },
            pageCountText = if (chapter.contentType == ContentType.NOVEL) {
                context.getString(R.string.story_detail_chapter_page_with_number, chapter.chapterPageCount)
            } else {
                context.getString(R.string.story_detail_chapter_character_with_number, chapter.chapterCharacterCount)
            },
            downloadStatusText = mapDownloadStatusText(context, chapter),
            downloadStatusColorRes = mapDownloadStatusColorRes(chapter),
            showDownloadIcon = shouldShowDownloadIcon(chapter),
            canDownload = canDownloadChapter(chapter),
            canDeleteDownload = canDeleteDownloadedChapter(chapter),
            isChat = chapter.contentType != ContentType.NOVEL,
            isBookmarked = bookmarkedChapterId?.toString() == chapter.id,
            hasReadInfo = readInfo != null,
            readProgress = mapReadProgress(readInfo),
            supportText = mapSupportText(context, chapter, readingAccess),
            accessText = null,
            isTemporaryAccess = readingAccess is ReadingAccessInfo.Temporary,
            shouldShowPricingBadge = shouldShowPricingBadge(chapter, readingAccess, isLoggedIn),
            pricingCoinCost = chapter.coinCost,
            pricingMinKey = AppSetting.instant.getMinimumKey(context, chapter.contentType),
            pricingIsCoinOnly = chapter.isOnlyCoin,
            pricingIsEarlyAccess = chapter.isShowEarlyAccess,
            promotionOriginalPriceText = mapPromotionOriginalPriceText(chapter),
            promotionEndText = mapPromotionEndText(context, chapter),
            isComingSoon = isScheduled,
            schedulePublishText = chapterDateTime?.let(DateTimeUtils::getDisplayedDateTime),
            schedulePublishEpochMillis = chapterDateTime?.toInstant()?.toEpochMilli(),
        )
    }

    /**
     * Chooses the download action label from the chapter's status: erase for downloaded, a
     * progress label while downloading, update when a newer version exists, and read for any other
     * status.
     */
    fun mapDownloadStatusText(
        context: Context,
        chapter: ChapterModel,
    ): String? {
        return when {
            chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED -> {
                context.getString(R.string.action_earse_read)
            }

            chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADING -> {
                context.getString(R.string.story_detail_downloading)
            }

            chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_UPDATE -> {
                context.getString(R.string.NovelReaderView_Update)
            }

            else -> {
                context.getString(R.string.action_read)
            }
        }
    }

    /**
     * Uses the same status cases as the label. Any status other than downloaded, downloading or
     * update gets the mint color, the same as downloading.
     */
    fun mapDownloadStatusColorRes(
        chapter: ChapterModel,
    ): Int? {
        return when (chapter.statusDownloadContent) {
            ChapterReaderDisplay.STATUS_DOWNLOADED -> R.color.color_text_neutral_tertiary
            ChapterReaderDisplay.STATUS_DOWNLOADING -> R.color.colorMintPrimary
            ChapterReaderDisplay.STATUS_UPDATE -> R.color.color_text_brand_default
            else -> R.color.colorMintPrimary
        }
    }

    /**
     * The download icon is hidden only for fully downloaded chapters, so it stays visible while
     * downloading and when an update exists.
     */
    fun shouldShowDownloadIcon(
        chapter: ChapterModel,
    ): Boolean {
        return chapter.statusDownloadContent != ChapterReaderDisplay.STATUS_DOWNLOADED
    }

    /**
     * A download can start from the idle status or the update status. While downloading, a new
     * download cannot start.
     */
    fun canDownloadChapter(
        chapter: ChapterModel,
    ): Boolean {
        return chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_IDLE ||
            chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_UPDATE
    }

    /**
     * Deletion is allowed for downloaded chapters and for those with an update pending. The update
     * status therefore permits both re-download and delete.
     */
    fun canDeleteDownloadedChapter(
        chapter: ChapterModel,
    ): Boolean {
        return chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED ||
            chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_UPDATE
    }

    /**
     * Returns progress divided by max: 3 of 12 gives 0.25. A null read info or a max of zero or
     * less gives 0. The value is not clamped, so progress above max exceeds 1.
     */
    fun mapReadProgress(readInfo: ReadedInfo?): Float {
        return if (readInfo == null || readInfo.max <= 0) {
            0f
        } else {
            readInfo.progress.toFloat() / readInfo.max.toFloat()
        }
    }

    /**
     * Permanent access shows a resource string, and temporary access shows the expiry text from
     * `mapAccessText`. No access info gives no support text.
     */
    fun mapSupportText(
        context: Context,
        chapter: ChapterModel,
        readingAccess: ReadingAccessInfo?,
    ): String? {
        return when (readingAccess) {
            is ReadingAccessInfo.Permanent -> context.getString(R.string.enjoyed_chapters)
            is ReadingAccessInfo.Temporary -> mapAccessText(readingAccess)
            else -> null
        }
    }

    /**
     * Formats an access label: permanent access gets a fixed Thai text, and temporary access gets
     * a fixed Thai prefix, a line break and the expiry time.
     */
    fun mapAccessText(
        readingAccess: ReadingAccessInfo?,
    ): String? {
        return when (readingAccess) {
            is ReadingAccessInfo.Permanent -> "สนับสนุนแล้ว"
            is ReadingAccessInfo.Temporary -> {
                // The year is included only when the expiry falls in a different year from the
                // device's current year. Within the same year the time shows as day/month
                // hour:minute.
                val pattern = if (readingAccess.expiredAt.year != LocalDateTime.now().year) {
                    "dd/MM/yyyy HH:mm"
                } else {
                    "dd/MM HH:mm"
                }
                "อ่านได้ถึง\n${readingAccess.expiredAt.format(DateTimeFormatter.ofPattern(pattern))}"
            }
            null -> null
        }
    }

    /**
     * The price badge is hidden for logged-out users and for any chapter where the user already
     * has access. Otherwise it is shown only for the FREE, COIN and EARLYACESS price flags.
     */
    fun shouldShowPricingBadge(
        chapter: ChapterModel,
        readingAccess: ReadingAccessInfo?,
        isLoggedIn: Boolean,
    ): Boolean {
        if (!isLoggedIn || readingAccess != null) return false
        return when (chapter.priceFlag) {
            PriceFlagState.FREE,
            PriceFlagState.COIN,
            PriceFlagState.EARLYACESS,
                -> true

            else -> false
        }
    }

    /**
     * The original price appears only when the coin option is a promotion with a non-zero price. A
     * missing full price formats as 0, and a chapter with no coin option returns null.
     */
    fun mapPromotionOriginalPriceText(
        chapter: ChapterModel,
    ): String? {
        val coinPrice = chapter.purchaseOption?.coin ?: return null
        return if (coinPrice.isPromotion == true && coinPrice.price != 0) {
            NumberUtils.getNumberFormat(coinPrice.fullPrice ?: 0)
        } else {
            null
        }
    }

    /**
     * Returns the promotion end label only for chapters whose coin option is a promotion.
     */
    fun mapPromotionEndText(
        context: Context,
        chapter: ChapterModel,
    ): String? {
        val coinPrice = chapter.purchaseOption?.coin ?: return null
        if (coinPrice.isPromotion != true) return null

        // The date shown is one day before `endedAt`, after conversion to the default zone. When
        // `endedAt` is missing, the current time is used, so the label shows yesterday's date.
        val endedDate = (coinPrice.endedAt ?: OffsetDateTime.now())
            .minusDays(1)
            .getUtcToZoneDefault()
        val formattedDate = DateTimeFormatter
            .ofPattern("dd/MM/yyyy")
            .format(endedDate)
        return context.getString(R.string.promotion_valid_until, formattedDate)
    }

    /**
     * Turns a row's position within the loaded page into the number shown to the user.
     */
    fun getDisplayedIndex(
        index: Int,
        chapters: List<ChapterModel>,
        actualChapterCount: Int,
        sortMode: SortMode,
    ): Int {
        // First numbers rows from 1. Group adds the group start: with a start of 20, index 0 shows
        // 21. For Latest the numbering counts down.
        return when (sortMode) {
            is SortMode.First -> index + 1
            is SortMode.Group -> index + sortMode.start + 1
            is SortMode.Latest -> {
                // A limited page counts down from the story's total chapter count
                if ((sortMode.length != null) && (actualChapterCount != chapters.size)) {
                    // With a total of 50 and a limited page of 10, index 0 shows 50 and index 9
                    // shows 41. A full, unlimited list of 10 shows 10 down to 1.
                    actualChapterCount - index
                } else {
                    chapters.size - index
                }
            }
        }
    }

    /**
     * The filter label comes entirely from the sort mode's own description, given the story's
     * total chapter count.
     */
    fun mapFilterText(
        sortMode: SortMode,
        chapterCount: Int,
    ): String {
        return sortMode.getDescription(chapterCount)
    }

    /**
     * Tabs appear in a fixed order: Detail, Review, Ebook, Chapter. Review is always present.
     * Detail depends on `hasDetailTabContent`, Ebook on the flag from `map`, and Chapter on a
     * positive chapter count.
     */
    fun mapTabs(
        context: Context,
        storyDetail: StoryDetailModel,
        hasEbookPromotion: Boolean,
    ): List<StoryDetailTabUiModel> {
        return buildList {
            if (hasDetailTabContent(storyDetail)) {
                add(
                    StoryDetailTabUiModel(
                        tab = StoryDetailTab.Detail,
                        title = TabStoryType.DESC.title,
                    ),
                )
            }
            add(
                StoryDetailTabUiModel(
                    tab = StoryDetailTab.Review,
                    title = context.getString(R.string.story_info_tab_review),
                ),
            )
            if (hasEbookPromotion) {
                add(
                    StoryDetailTabUiModel(
                        tab = StoryDetailTab.Ebook,
                        title = context.getString(R.string.eBook),
                    ),
                )
            }
            if ((storyDetail.numChapter) > 0) {
                add(
                    StoryDetailTabUiModel(
                        tab = StoryDetailTab.Chapter,
                        title = TabStoryType.CHAPTER.title,
                    ),
                )
            }
        }
    }

    /**
     * True when any detail source has content: a non-empty update time, tags, a non-empty content
     * warning, intro segments, or non-blank detail text. A story with none of these gets no Detail
     * tab.
     */
    fun hasDetailTabContent(
        storyDetail: StoryDetailModel,
    ): Boolean {
        return !storyDetail.update.isNullOrEmpty() ||
            storyDetail.tagList.isNullOrEmpty().not() ||
            storyDetail.contentWarning.orEmpty().any { it.isNotEmpty() } ||
            storyDetail.segments.isNullOrEmpty().not() ||
            (storyDetail.detail ?: "").isBlank().not()
    }
}
