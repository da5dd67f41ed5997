/*
 * Draws the dark header of a story detail screen. It shows a square cover image as wide as the
 * available space, with scrims and optional AI and closing-purchase overlays, then a translucent
 * summary card that overlaps the bottom of the cover. StoryDetailHeaderSection reads the width
 * through BoxWithConstraints and works out the vertical offsets from it. It then passes the same
 * StoryDetailHeaderUiModel and click callbacks down to the summary card, which splits them into an
 * identity stack, category pills, a rating row and the synopsis. Callbacks pass straight through,
 * and the support-message lambda is the only remembered value.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardAiCoverOverlay
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.common.ui.component.DetailCategoryPillRow
import com.melnevex.tunwalai.android.flow.common.ui.component.DetailCreatorCreditRow
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailRatingBar
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * The summary card's top edge starts this far above the bottom of the square cover, so the card
 * slightly covers the image.
 */
private val HEADER_PANEL_COVER_OVERLAP = 4.dp
/**
 * The dark background gradient starts this far above the cover's bottom edge, so the image fades
 * out before the card begins.
 */
private val HEADER_BACKGROUND_GRADIENT_OVERLAP = 99.dp

private val HEADER_HORIZONTAL_PADDING = 16.dp
private val HEADER_TOP_GRADIENT_HEIGHT = 112.dp
/**
 * Passed as bottomPadding to TunCardAiCoverOverlay inside the cover box, whose height equals the
 * header width.
 */
private val HEADER_AI_BADGE_BOTTOM_PADDING = 58.dp
/**
 * The ended badge has rounded corners except for a square bottom-start corner.
 */
private val StoryDetailEndedBadgeShape = RoundedCornerShape(
    topStart = 4.dp,
    topEnd = 4.dp,
    bottomEnd = 4.dp,
    bottomStart = 0.dp,
)
/**
 * Each override sets lineHeight equal to fontSize, so lines of a wrapped title or the rating
 * number sit with no extra leading.
 */
private val StoryDetailTitleStyleOverride = TextStyle(fontSize = 28.sp, lineHeight = 28.sp)
private val StoryDetailRatingStyleOverride = TextStyle(fontSize = 24.sp, lineHeight = 24.sp)

@Composable
fun StoryDetailHeaderSection(
    uiModel: StoryDetailHeaderUiModel,
    onWriterClick: () -> Unit,
    onCategoryClick: (categoryId: Int, categoryName: String) -> Unit,
    onWriteReviewClick: () -> Unit,
    onSupportMessageClick: (message: String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The three children are stacked in order: cover box, background gradient, content column.
    // Later children draw over earlier ones, so the gradient covers the image and the card sits
    // above both.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF121212)),
    ) {
        // Example: with maxWidth 360dp the card starts at 356dp and the gradient at 261dp.
        // coerceAtLeast keeps the padding at zero rather than negative when the width is smaller
        // than the overlap.
        val summaryCoverPadding = (maxWidth - HEADER_PANEL_COVER_OVERLAP).coerceAtLeast(0.dp)
        val backgroundGradientTopPadding = (maxWidth - HEADER_BACKGROUND_GRADIENT_OVERLAP).coerceAtLeast(0.dp)

        // The cover box is square because its height is set to the measured width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(maxWidth),
        ) {
            // Placeholder and error use the same transparent drawable, so while loading or after a
            // failure the header's dark background shows through.
            AsyncImage(
                model = uiModel.coverImageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.transparent_card),
                error = painterResource(id = R.drawable.transparent_card),
                contentScale = ContentScale.Crop,
            )
            // A scrim at the top, dark and semi-opaque fading to transparent, so content drawn
            // over the top of the cover stays readable on bright images.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(HEADER_TOP_GRADIENT_HEIGHT)
                    .background(Brush.verticalGradient(listOf(Color(0xCC121212), Color.Transparent))),
            )
            TunCardAiCoverOverlay(
                isImageAiGenerated = uiModel.isAiGeneratedCover,
                bottomPadding = HEADER_AI_BADGE_BOTTOM_PADDING,
                iconWidth = 32.dp,
                iconHeight = 35.dp,
                iconRes = R.drawable.ic_fill_sparkly_circle,
                labelFontSizeSp = 16,
            )
            // The closing-purchase overlay is drawn last inside the cover box, so it sits above
            // the image, the top scrim and the AI overlay.
            if (uiModel.isClosingPurchase) {
                StoryDetailClosingPurchaseOverlay()
            }
        }

        // matchParentSize stretches this box over the whole header after the other children are
        // measured, including the card and banner, without adding to the header's size. Inside the
        // area below the top padding, the first 23% blends from transparent to the solid
        // background and the rest stays solid.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(top = backgroundGradientTopPadding)
                .background(
                    Brush.verticalGradient(
                        colorStops = arrayOf(
                            0f to Color.Transparent,
                            0.23f to Color(0xFF121212),
                            1f to Color(0xFF121212),
                        ),
                    ),
                ),
        )

        // The column is taller than the square cover box, so its padded height sets the total
        // header height that the gradient box then matches.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = summaryCoverPadding)
                .padding(
                    start = HEADER_HORIZONTAL_PADDING,
                    end = HEADER_HORIZONTAL_PADDING,
                    bottom = 10.dp,
                ),
        ) {
            StoryDetailHeaderSummaryCard(
                uiModel = uiModel,
                onWriterClick = onWriterClick,
                onCategoryClick = onCategoryClick,
                onWriteReviewClick = onWriteReviewClick,
                onSupportMessageClick = onSupportMessageClick,
            )

            // The exclusive banner appears only when the model has one, 12dp below the summary
            // card.
            uiModel.exclusiveBannerUiModel?.let { banner ->
                StoryDetailExclusiveBanner(
                    uiModel = banner,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                )
            }
        }
    }
}

/**
 * Builds the rounded summary card: a 5% white fill, a 10% white border and 8dp gaps between the
 * identity stack, category pills, rating row and optional synopsis.
 */
@Composable
private fun StoryDetailHeaderSummaryCard(
    uiModel: StoryDetailHeaderUiModel,
    onWriterClick: () -> Unit,
    onCategoryClick: (categoryId: Int, categoryName: String) -> Unit,
    onWriteReviewClick: () -> Unit,
    onSupportMessageClick: (message: String?) -> Unit,
) {
    // One shape instance is shared by clip and border, so the outline follows the clipped corners
    // exactly.
    val cardShape = RoundedCornerShape(16.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(cardShape)
            .background(Color.White.copy(alpha = 0.05f))
            .border(1.dp, Color.White.copy(alpha = 0.10f), cardShape)
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        StoryDetailHeaderIdentityStack(
            uiModel = uiModel,
            onWriterClick = onWriterClick,
            onSupportMessageClick = onSupportMessageClick,
        )
        DetailCategoryPillRow(
            items = uiModel.categoryPills,
            onCategoryClick = onCategoryClick,
        )
        StoryDetailRatingRow(
            uiModel = uiModel,
            onWriteReviewClick = onWriteReviewClick,
        )
        // A synopsis that is empty or only whitespace is skipped, so the card does not get an
        // empty line plus an 8dp gap.
        if (uiModel.synopsis.isNotBlank()) {
            TunTypographyText(
                text = uiModel.synopsis,
                token = TunTypographyTextToken.BodyBase,
                color = colorResourceWithMode(R.color.color_text_static_white, true),
                softWrap = true,
                includeFontPadding = false,
            )
        }
    }
}

/**
 * Stacks the title row, the optional support-message popup and the optional creator credit with
 * 4dp gaps.
 */
@Composable
private fun StoryDetailHeaderIdentityStack(
    uiModel: StoryDetailHeaderUiModel,
    onWriterClick: () -> Unit,
    onSupportMessageClick: (message: String?) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, fill = false) lets a long title shrink to leave room for the badge
                // without stretching a short one. This keeps the badge right after the title text,
                // and long titles end in an ellipsis after three lines.
                TunTypographyText(
                    text = uiModel.title,
                    token = TunTypographyTextToken.TitlePageLarge,
                    style = StoryDetailTitleStyleOverride,
                    color = colorResourceWithMode(R.color.color_text_static_white, true),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    includeFontPadding = false,
                    modifier = Modifier.weight(1f, fill = false),
                )
                if (uiModel.isEnded) {
                    StoryDetailEndedBadge(text = stringResource(R.string.text_story_detail_ended))
                }
            }
            // remember keys on the callback and the message, so the popup gets the same lambda
            // object across recompositions until either one changes. The popup only takes a
            // no-argument click, so the message is bound here.
            uiModel.supportMessage?.let { supportMessage ->
                val handleSupportMessageClick = remember(onSupportMessageClick, supportMessage) {
                    { onSupportMessageClick(supportMessage) }
                }
                StoryDetailSupportMessagePopup(
                    onClick = handleSupportMessageClick,
                )
            }
            uiModel.creatorCreditUiModel?.let { creatorCreditUiModel ->
                DetailCreatorCreditRow(
                    uiModel = creatorCreditUiModel,
                    onWriterClick = onWriterClick,
                )
            }
        }
    }
}

/**
 * A small salmon label with dark text, clipped to the shape with one square corner.
 */
@Composable
private fun StoryDetailEndedBadge(
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .clip(StoryDetailEndedBadgeShape)
            .background(Color(color = 0xFFFFA08A))
            .padding(
                horizontal = 4.dp,
                vertical = 2.dp,
            ),
    ) {
        TunTypographyText(
            text = text,
            token = TunTypographyTextToken.ActionMediumStrong,
            color = Color(color = 0xFF070708),
            includeFontPadding = false,
        )
    }
}

/**
 * Lays out the rating number with its star bar, then the review count, a flexible spacer and, when
 * allowed, the write-review action pushed to the end.
 */
@Composable
private fun StoryDetailRatingRow(
    uiModel: StoryDetailHeaderUiModel,
    onWriteReviewClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val ratingText = uiModel.ratingText
            TunTypographyText(
                text = ratingText,
                token = TunTypographyTextToken.ActionLarge,
                color = colorResourceWithMode(R.color.color_text_danger_default, true),
                includeFontPadding = false,
                style = StoryDetailRatingStyleOverride,
            )
            // toFloatOrNull turns the display text into the bar's value: "4.5" gives 4.5f, while
            // text that is not a plain number, such as "-" or "4,5", gives 0f and an empty bar.
            val rating = ratingText.toFloatOrNull() ?: 0f
            StoryDetailRatingBar(
                rating = rating,
                itemWidth = 20.dp,
                itemHeight = 18.dp,
                spacing = 2.dp,
                shouldDisplayWithFixedRule = true,
                isDarkTheme = true,
            )
        }
        TunTypographyText(
            text = uiModel.reviewCountText,
            token = TunTypographyTextToken.BodySmall,
            color = colorResourceWithMode(R.color.color_text_neutral_tertiary, true),
            includeFontPadding = false,
        )
        // The spacer takes all leftover width, pushing the write-review action to the row's end.
        // When there is no action, it only fills the space.
        Spacer(modifier = Modifier.weight(1f))
        // The clickable modifier is on the row, so the icon and the label form a single tap
        // target.
        if (uiModel.canWriteReview) {
            Row(
                modifier = Modifier.clickable(onClick = onWriteReviewClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chat_star),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(color = 0xFFFFA08A),
                )
                // The label stays on one line and ends in an ellipsis if the remaining width is
                // too small.
                TunTypographyText(
                    text = uiModel.writeReviewText,
                    modifier = Modifier.padding(start = 4.dp),
                    token = TunTypographyTextToken.ActionLarge,
                    color = Color(color = 0xFFFFA08A),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    includeFontPadding = false,
                )
            }
        }
    }
}

/**
 * Renders the header with sample data from StoryDetailPreviewData.headerUiModel() and no-op
 * callbacks inside StoryDetailPreviewFrame.
 */
@Composable
private fun StoryDetailHeaderSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailHeaderSection(
            uiModel = StoryDetailPreviewData.headerUiModel(),
            onWriterClick = {},
            onCategoryClick = { _, _ -> },
            onWriteReviewClick = {},
            onSupportMessageClick = {},
        )
    }
}
