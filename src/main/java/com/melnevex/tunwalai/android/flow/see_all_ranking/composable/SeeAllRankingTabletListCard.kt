/*
 * Renders one tablet ranking row by picking a card composable from the item's content type and
 * turning the shared item model into that card's own model. A single navigation callback is built
 * from linkUrl and title and handed to whichever card is shown. The private mappers decide which
 * item fields fill each card slot, and the cover mapper adds a discount countdown only for ebook
 * items.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.TunCardBookListRankingSmall
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListRankingSmall
import com.melnevex.tunwalai.android.compose.card.TunCardWriterList
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListRankingSmallUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListRankingSmallUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardWriterListUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingItemUiModel

@Composable
internal fun SeeAllRankingTabletListCard(
    item: SeeAllRankingItemUiModel,
    onWriterFollowClick: (String) -> Unit,
    onItemClick: (linkUrl: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null or blank linkUrl leaves navigationUrl null, so navigateToIntent is null and the card
    // gets no click handler.
    val navigationUrl = item.linkUrl?.takeIf { it.isNotBlank() }
    // The lambda captures the checked URL together with the item title, so onItemClick receives
    // both when the card is tapped.
    val navigateToIntent: (() -> Unit)? = navigationUrl?.let { url ->
        { onItemClick(url, item.title) }
    }

    // Only the Writer card gets a follow handler, and it reports item.id rather than the link.
    when (item.contentType) {
        SeeAllRankingContentTypeOption.Book -> {
            TunCardBookListRankingSmall(
                uiModel = item.toBookCardUiModel(),
                modifier = modifier,
                onClick = navigateToIntent,
            )
        }

        SeeAllRankingContentTypeOption.Ebook -> {
            TunCardEbookListRankingSmall(
                uiModel = item.toEbookCardUiModel(),
                modifier = modifier,
                onClick = navigateToIntent,
            )
        }

        SeeAllRankingContentTypeOption.Writer -> {
            TunCardWriterList(
                uiModel = item.toWriterCardUiModel(),
                modifier = modifier,
                onClick = navigateToIntent,
                onFollowClick = { onWriterFollowClick(item.id) },
            )
        }
    }
}

/**
 * Book cards put the primary metric in the views slot and the secondary metric in the chapters
 * slot, and ask for a cover without the promotion countdown.
 */
private fun SeeAllRankingItemUiModel.toBookCardUiModel(): TunCardBookListRankingSmallUiModel {
    return TunCardBookListRankingSmallUiModel(
        rankingLabel = rankLabel,
        cover = toCardCoverUiModel(includePromotion = false),
        title = title,
        writerLabel = creatorLabel,
        isGoldWriter = isGoldWriter,
        viewsLabel = primaryMetricLabel,
        viewsCaptionLabel = primaryMetricCaption,
        chaptersLabel = secondaryMetricLabel,
        chaptersCaptionLabel = secondaryMetricCaption,
    )
}

/**
 * Ebook covers may carry the promotion countdown, and here the primary metric fills the reaction
 * count instead of views.
 */
private fun SeeAllRankingItemUiModel.toEbookCardUiModel(): TunCardEbookListRankingSmallUiModel {
    return TunCardEbookListRankingSmallUiModel(
        rankingLabel = rankLabel,
        cover = toCardCoverUiModel(includePromotion = true),
        title = title,
        writerLabel = creatorLabel,
        isGoldWriter = isGoldWriter,
        price = priceLabel?.let {
            // A price block exists only when priceLabel is non-null. It is marked discounted
            // whenever originalPriceLabel has non-blank text, so current "99" with original "149"
            // shows as discounted while a missing original shows a plain price.
            TunEbookPriceUiModel(
                currentPriceLabel = it,
                originalPriceLabel = originalPriceLabel,
                isDiscounted = originalPriceLabel.isNullOrBlank().not(),
            )
        },
        reactionCountLabel = primaryMetricLabel,
        chaptersLabel = secondaryMetricLabel,
        chaptersCaptionLabel = secondaryMetricCaption,
    )
}

/**
 * Writer items reuse title as the name and imageUrl as the avatar. The follower label joins the
 * secondary label and caption with one space, so "1.2K" and "followers" give "1.2K followers".
 */
private fun SeeAllRankingItemUiModel.toWriterCardUiModel(): TunCardWriterListUiModel {
    return TunCardWriterListUiModel(
        writerName = title,
        followerLabel = "$secondaryMetricLabel $secondaryMetricCaption",
        rankingLabel = rankLabel,
        avatarImageUrl = imageUrl,
        isGoldWriter = isGoldWriter,
        isFollowing = isFollowing,
        followLabel = followLabel,
    )
}

// The discount countdown bar is only built when includePromotion is set.
private fun SeeAllRankingItemUiModel.toCardCoverUiModel(includePromotion: Boolean): TunCardCoverUiModel {
    // With includePromotion false any end time becomes null. With true, a null
    // promotionEndsAtEpochMillis still gives null, so the bar needs both conditions.
    val discountEndsAt = promotionEndsAtEpochMillis?.takeIf { includePromotion }
    return TunCardCoverUiModel(
        coverImageUrl = imageUrl,
        statusBadgeText = completedBadgeLabel,
        topRightBadgeDrawableResId = exclusiveBadgeDrawableResId,
        countdownBar = discountEndsAt?.let {
            // The bar is built only when an end time survives, and toLong() hands it the end time
            // as a Long of epoch milliseconds.
            TunCountdownBarUiModel(
                status = TunCountdownBarStatus.Discount,
                countdownEndEpochMillis = it.toLong(),
            )
        },
    )
}
