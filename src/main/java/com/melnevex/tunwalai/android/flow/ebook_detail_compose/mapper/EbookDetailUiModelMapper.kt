/*
 * Builds the whole ebook detail screen state in one pass from the fetched detail, the wishlist
 * flag and an optional supplement. The supplement carries price, ratings, the related novel,
 * related ebooks and pinto items. Where both sources give a value, the supplement's price and
 * rating override the detail's own fields. The helper functions at the bottom turn raw sizes,
 * dates, prices and flash-sale windows into display strings or epoch millis. They hold no state,
 * so each call to map depends only on its arguments and the current clock.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.mapper

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailCategoryPillUiModelMapper
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.HtmlToDetailIntroductionSegmentsMapper
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.header.EbookDetailExclusiveBannerUiModel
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
import com.melnevex.tunwalai.android.usecase.ebook_detail.model.EbookDetailSupplement
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.text.NumberFormat
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Locale

/**
 * Maps the ebook detail domain objects to the Compose-facing [EbookDetailSuccessUiState].
 *
 * Pure Kotlin — no Context, no LiveData. Text formatting (dates, file sizes, numbers) is done here.
 */
object EbookDetailUiModelMapper {

    /**
     * Never fails on a missing supplement: each section falls back to the detail's fields or to
     * empty lists, so the screen can render before the supplement arrives and again after it does.
     */
    fun map(
        detail: EBookDetailInfo,
        isWishlist: Boolean,
        supplement: EbookDetailSupplement?,
    ): EbookDetailSuccessUiState {
        // A null price means the supplement is missing or has no price yet; the bottom bar then
        // shows its "checking" text and no sale banner.
        val price = supplement?.price
        // The supplement's purchase flag wins over the detail's, so a fresher price response can
        // flip the screen to the purchased state.
        val isPurchased = price?.isPurchased ?: detail.isPurchased
        // Non-null only while the current time is inside the flash sale window; this value alone
        // decides whether a sale banner can appear.
        val flashSaleEndsAtMillis = detail.flashSale
            ?.displayableEndEpochMillis()
        // Sums the per-star counts when the supplement has a rating, e.g. values 3 and 1 give 4.
        // An empty ratings list sums to 0 rather than falling back to the detail count. The header
        // still shows detail.reviewCount, so the two counts can differ.
        val calculatedReviewCount = supplement?.rating
            ?.ratings
            ?.sumOf { it.value }
            ?: detail.reviewCount

        // Ratings in both header and rating sections use Locale.US with one decimal, so the
        // separator is always a dot, e.g. 4.26 shows as "4.3". Integer counts use the default
        // locale's grouping.
        return EbookDetailSuccessUiState(
            ebookId = detail.id.toString(),
            header = EbookDetailHeaderUiModel(
                coverImageUrl = detail.coverImageUrl,
                title = detail.title,
                authorName = detail.authorName,
                illustratorName = detail.illustratorName.orEmpty(),
                categoryName = detail.groupSubject,
                ratingLabel = String.format(Locale.US, "%.1f", detail.rating),
                reviewCountLabel = NumberFormat.getIntegerInstance().format(detail.reviewCount),
                isAiGeneratedCover = detail.isImageAiGenerated == true,
                exclusiveBanner = detail.exclusiveType
                    ?.takeUnless { it == ExclusiveType.NoneExclusive }
                    ?.let { type ->
                        // Tunwalai exclusives use a fixed string resource; other types use their own text
                        EbookDetailExclusiveBannerUiModel(
                            type != ExclusiveType.ExclusiveTunwalai,
                            if (type == ExclusiveType.ExclusiveTunwalai) 2132019322 else type.txt ?: 2132018134,
                        )
                    },
                stats = listOf(
                    EbookDetailStatUiModel(
                        iconResId = R.drawable.paginate_book_icon,
                        value = NumberUtils.getShortNumberFormatted(detail.pageCount),
                        label = "หน้า",
                    ),
                    EbookDetailStatUiModel(
                        iconResId = R.drawable.ic_book,
                        value = NumberUtils.getShortNumberFormatted(detail.chapterCount),
                        label = "ตอน",
                    ),
                    EbookDetailStatUiModel(
                        iconResId = R.drawable.ic_download,
                        value = NumberUtils.getShortNumberFormatted(detail.downloadCount.toFloat()),
                        label = "ดาวน์โหลด",
                    ),
                    EbookDetailStatUiModel(
                        iconResId = R.drawable.ic_star,
                        value = NumberUtils.getShortNumberFormatted(detail.reviewCount.toFloat()),
                        label = "รีวิว",
                    ),
                ),
                categoryPills = DetailCategoryPillUiModelMapper.map(detail.categories),
                categoryId = detail.groupId,
            ),
            content = EbookDetailContentUiModel(
                introductionSegments = HtmlToDetailIntroductionSegmentsMapper.map(detail.description ?: ""),
                keywords = detail.searchTags.orEmpty().filter { it.isNotBlank() },
                contentWarnings = detail.warningWords.orEmpty().filter { it.isNotBlank() },
                promotionLabels = buildList {
                    // Labels are appended in a fixed order, so the chapter-unlock label comes
                    // first when both flags are set.
                    if (detail.isUnlockTunwalaiChapter)
                        add(
                            EbookDetailPromotionLabelUiModel(
                                label = "ซื้ออีบุ๊คปลดล็อกนิยาย",
                                action = EbookDetailPromotionAction.UnlockChapters,
                            ),
                        )
                    if (detail.isCoinDiscount)
                        add(
                            EbookDetailPromotionLabelUiModel(
                                label = "เคยปลดล็อกนิยายได้ส่วนลดอีบุ๊ค",
                                action = EbookDetailPromotionAction.PriceTiers,
                            ),
                        )
                },
                publishedAtLabel = formatDate(detail.firstPublishAt),
                updatedAtLabel = formatDate(detail.publishAt),
                fileSizeLabel = formatFileSize(detail.size),
                pageCountLabel = detail.pageCount.takeIf { it > 0 }?.let { NumberUtils.getNumberFormat(it) } ?: "",
                relatedStoryId = detail.storyId.takeIf { it > 0 }?.toString(),
            ),
            salePromotion = price?.takeIf { !isPurchased && flashSaleEndsAtMillis != null }?.let {
                // The tier price must be exactly 0.0 for the free style; any positive tier price,
                // or a missing tier, gives the discount style.
                val status = if (detail.flashSale?.promotionPriceTier?.price == 0.0) {
                    TunCountdownBarStatus.Free
                } else {
                    TunCountdownBarStatus.Discount
                }
                // The saving is computed from the supplement's full and sale prices, e.g. 199 and
                // 99 give "ประหยัด 100 บาท", while the countdown uses the detail's flash sale
                // window.
                EbookDetailSalePromotionUiModel(
                    title = if (status == TunCountdownBarStatus.Free) "อ่านฟรี" else "Flash Sale Ebook",
                    fullPriceLabel = formatPrice(it.fullPrice.price),
                    salePriceLabel = formatPrice(it.salePrice.price),
                    discountLabel = "ประหยัด ${formatPrice(it.fullPrice.price - it.salePrice.price)}",
                    endsAtEpochMillis = flashSaleEndsAtMillis,
                    countdownStatus = status,
                )
            },
            relatedNovel = supplement?.relatedNovel?.let {
                // The story id comes from the detail, not from the related novel object, so it
                // matches relatedStoryId in the content section.
                EbookRelatedNovelUiModel(
                    storyId = detail.storyId.toString(),
                    title = it.title.orEmpty(),
                    coverImageUrl = it.coverImageUrl,
                    writerName = it.writerName,
                    isImageAiGenerated = it.isImageAiGenerated,
                    statusBadgeText = if (it.isEnd) "จบ" else null,
                    topRightBadgeDrawableResId = it.exclusiveType?.takeUnless { type -> type == ExclusiveType.NoneExclusive }?.drawableRes,
                )
            },
            rating = EbookDetailRatingUiModel(
                ratingLabel = String.format(Locale.US, "%.1f", supplement?.rating?.rating ?: detail.rating),
                tags = supplement?.rating?.tags
                    .orEmpty()
                    .filter { it.value > 0 }
                    .map { tag ->
                        EbookDetailRatingTagUiModel(
                            percentLabel = "${tag.value}%",
                            description = "ของรีวิวบอกว่า${tag.title}",
                        )
                    },
                distributions = supplement?.rating?.ratings
                    .orEmpty()
                    .map { stat ->
                        EbookDetailRatingDistributionUiModel(
                            heartCount = stat.id.coerceIn(0, 5),
                            reviewCountLabel = NumberUtils.getShortNumberFormatted(stat.value),
                            progress = if (calculatedReviewCount > 0) stat.value.toFloat() / calculatedReviewCount else 0f,
                        )
                    },
                isEmpty = if (supplement == null) {
                    // Without a supplement, calculatedReviewCount equals detail.reviewCount, so
                    // emptiness follows the detail's count.
                    calculatedReviewCount == 0
                } else {
                    // With a supplement but no rating block, the section is empty even if the
                    // detail reports reviews.
                    supplement.rating == null || calculatedReviewCount == 0
                },
                canWriteReview = isPurchased,
                writeReviewLabel = "เขียนรีวิว",
                reviewCountLabel = "(${NumberFormat.getIntegerInstance().format(calculatedReviewCount)})",
            ),
            relatedEbooks = supplement?.relatedEbooks
                .orEmpty()
                .filter { it.id != detail.id }
                .map { ebook ->
                    val validFlashSale = ebook.flashSale?.takeUnless { it.isExpired()}
                    // The expiry is read in the device's time zone, so the countdown end shifts
                    // with the zone setting; an expired or missing flash sale gives null here.
                    val flashSaleEndAtMillis =  validFlashSale?.flashSaleExpired
                        ?.atZone(ZoneId.systemDefault())
                        ?.toInstant()
                        ?.toEpochMilli()
                    // A missing full price counts as 0.0, which makes the item show as free unless
                    // it is already purchased.
                    val fullPrice = ebook.fullPrice?.price ?: 0.0
                    // Without a valid flash sale tier the sale price equals the full price, so no
                    // discount is shown.
                    val salePrice =
                        validFlashSale?.promotionPriceTier?.price
                            ?: fullPrice
                    // A discount shows only when the sale price is strictly between zero and the
                    // full price. For example, full 199 with tier 0 is not a discount: the item
                    // reads as free and shows no struck-through price.
                    val hasFlashSale =
                        validFlashSale != null &&
                        salePrice > 0.0 &&
                        salePrice < fullPrice
                    EbookDetailItemUiModel(
                        id = ebook.id.toString(),
                        coverImageUrl = ebook.coverImageUrl.orEmpty(),
                        title = ebook.title.orEmpty(),
                        subtitle = ebook.authorName.orEmpty(),
                        priceLabel = when {
                            // Purchase state is checked first, so a purchased free item reads as
                            // purchased, not free.
                            ebook.isPurchased -> "ซื้อแล้ว"
                            salePrice == 0.0 -> "ฟรี"
                            else -> NumberUtils.getEbookDisplayPrice(salePrice)
                        },
                        webUrl = null,
                        originalPriceLabel = fullPrice.takeIf { hasFlashSale }?.let {
                            // The original price is shown only alongside a real discount, as
                            // decided by hasFlashSale above.
                            NumberUtils.getEbookDisplayFullPrice(it)
                        },
                        isDiscounted = hasFlashSale,
                        topRightBadgeDrawableResId = ebook.exclusiveType?.takeUnless { type -> type == ExclusiveType.NoneExclusive }?.drawableRes,
                        countdownEndEpochMillis = flashSaleEndAtMillis,
                    )
                },
            pintoEbooks = supplement?.pinto?.items.orEmpty().mapNotNull { it.node }.map { node ->
                if (node.isInvalidItem) {
                    // Invalid pinto items still keep their id, cover and web URL, but get
                    // placeholder text and no price label.
                    EbookDetailItemUiModel(
                        id = node.id.orEmpty(), coverImageUrl = node.coverImageUrl.orEmpty(),
                        title = "ไม่พบข้อมูลอีบุ๊ก", subtitle = "-", priceLabel = null, synopsis = "-",
                        isInvalidItem = true, webUrl = node.webUrl
                    )
                } else {
                    // Any non-empty discount end string marks the item as discounted; the end
                    // value itself is passed through as discountEndedAt and is not parsed here.
                    val isFlashSaleFree =
                        node.discount?.endedAt?.isEmpty() == false
                    // Missing prices count as 0.0, so an item with neither price reads as free.
                    val priceThb = node.priceThb ?: 0.0
                    val originalPriceThb = node.originalPriceThb ?: 0.0
                    EbookDetailItemUiModel(
                        id = node.id.orEmpty(),
                        coverImageUrl = node.coverImageUrl.orEmpty(),
                        title = node.title.orEmpty(),
                        subtitle = node
                            .authorNames
                            ?.takeIf { it.isNotEmpty() }
                            ?.joinToString(",")
                            ?: "-",
                        priceLabel = when {
                            // Free only when both prices are zero; otherwise priceThb is shown
                            // with two decimals even when it is zero.
                            originalPriceThb == 0.0 &&
                                priceThb == 0.0 -> "ฟรี"

                            else ->
                                "${
                                    NumberUtils.getNumberFormat(priceThb, 2)
                                } บาท"
                        },
                        webUrl = node.webUrl,
                        originalPriceLabel = originalPriceThb
                            .takeIf { isFlashSaleFree }
                            ?.let {
                                // Shows the original price only for discounted items, using the
                                // pinto-specific price format.
                                NumberUtils.getEbookPintoDisplayPrice(
                                    price = it
                                )
                            },
                        isDiscounted = isFlashSaleFree,
                        synopsis = node.description
                            ?.takeIf {
                                // Blank descriptions become "-", the same placeholder used for a
                                // missing author list.
                                it.isNotBlank()
                            }
                            ?: "-",
                        discountEndedAt = node.discount?.endedAt
                    )
                }
            },
            pintoTotalCount = supplement?.pinto?.totalCount ?: 0,
            bottomBar = EbookDetailBottomBarUiModel(
                primaryActionText = when {
                    // Branch order matters: a purchased ebook always reads as readable, whatever
                    // the price state.
                    isPurchased -> "อ่าน Ebook"
                    // A price that cannot be purchased shows the same "checking" text as a missing
                    // price. The button is then disabled through isPrimaryActionEnabled.
                    price != null && !price.canPurchase -> "กำลังตรวจสอบ"
                    // A zero sale price gets the free-claim text instead of "0 บาท".
                    price?.salePrice?.price == 0.0 -> "รับ Ebook ฟรี"
                    // Reached only for a purchasable, non-zero price, which is also when
                    // isPaidPurchaseAction is true.
                    price != null -> formatPrice(price.salePrice.price)
                    else -> "กำลังตรวจสอบ"
                },
                isPurchased = isPurchased,
                isWishlist = isWishlist,
                isSampleEnabled = detail.sampleChapterCount > 0,
                isPrimaryActionEnabled = isPurchased || (price?.canPurchase == true),
                isPaidPurchaseAction = !isPurchased &&
                    price?.canPurchase == true &&
                    price.salePrice.price > 0.0,
            ),
        )
    }

    /**
     * Returns an empty string for zero or negative sizes so the row can be hidden; otherwise it
     * joins the shortened number and its unit with a space.
     */
    fun formatFileSize(sizeInBytes: Long): String {
        if (sizeInBytes <= 0L) return ""
        // The helper returns the number and unit as a pair, destructured here.
        val (number, suffix) = NumberUtils.getShortNumberFormattedFileSize(sizeInBytes.toFloat())
        return "$number $suffix"
    }

    /**
     * Blank input yields "" without calling DateUtils, so a missing timestamp gives an empty label
     * rather than a parse attempt.
     */
    fun formatDate(value: String): String {
        return value.takeIf { it.isNotBlank() }?.let { DateUtils.format(it, "dd MMM yyyy HH:mm น.") } ?: ""
    }

    /**
     * The integer formatter rounds away fractions (for example, 99.75 shows as "100") and groups
     * digits by the default locale.
     */
    fun formatPrice(price: Double): String {
        return "${NumberFormat.getIntegerInstance().format(price)} บาท"
    }

    /**
     * Returns the flash sale end as epoch millis only while now is inside the half-open window
     * [start, start + durationDay days). For example, a start at day 0 10:00 with durationDay 3
     * ends at day 3 10:00, and exactly at that instant the result is null. The now parameter
     * defaults to the current time and can be passed in for a fixed clock.
     */
    fun FlashSaleInfoResponse.displayableEndEpochMillis(
        now: OffsetDateTime = OffsetDateTime.now(),
    ): Long? {
        // Uses the app module's DateUtils, not the shared one imported above. An unparseable start
        // date hides the sale entirely.
        val start = com.melnevex.tunwalai.android.utils.DateUtils.parseToDateEBook(startDateTime) ?: return null
        val end = start.plusDays(durationDay.toLong())
        if (now.isBefore(start) || !now.isBefore(end)) return null
        return end.toInstant().toEpochMilli()
    }
}
