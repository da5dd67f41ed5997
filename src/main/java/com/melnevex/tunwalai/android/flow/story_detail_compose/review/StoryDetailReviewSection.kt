/*
 * Renders the review block of a story detail screen from a StoryDetailReviewUiModel, choosing
 * between an empty state and a rating summary by reviewCount alone. The public composable picks
 * the branch and hands the model's fields to private composables for the header, the per-star
 * rows, the tag rows and the empty card. No state is held here, and clicks only pass through the
 * two callbacks. The summary places an overall-rating column, a thin vertical divider and a star
 * breakdown side by side in a fixed-height row, with optional tags below. A section divider closes
 * the block in both branches.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.review

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailRatingBar
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailSectionDivider
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * The branch depends only on reviewCount, not on ratings, tags or reviewCountText. A model with
 * reviewCount 0 and a non-empty ratings list still shows the empty card.
 */
@Composable
fun StoryDetailReviewSection(
    uiModel: StoryDetailReviewUiModel,
    onSeeAllClick: () -> Unit,
    onWriteReviewClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().padding(top = 12.dp)) {
        // Only an exact zero selects the empty card. A negative count falls through to the summary
        // branch.
        if (uiModel.reviewCount == 0) {
            StoryDetailEmptyReview(
                canWriteReview = uiModel.canWriteReview,
                writeReviewText = uiModel.writeReviewText,
                onWriteReviewClick = onWriteReviewClick,
            )
        } else {
            // The count appears in the title only on this branch. The empty card draws the same
            // title string without any count.
            StoryDetailReviewHeader(
                reviewCountText = uiModel.reviewCountText,
                onSeeAllClick = onSeeAllClick,
            )
            // The fixed widths add up to 108 + 12 + 1 + 12 + 169 = 302dp, which is centred
            // horizontally. The 123dp height is fixed, so the five rating rows and their 6dp gaps
            // must fit inside it.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp).height(123.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 108dp width and maxLines = 1 keep long rating text from widening this column
                // or wrapping. Any overflow stays inside the column.
                Column(modifier = Modifier.width(108.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    TunTypographyText(
                        text = uiModel.ratingText,
                        token = TunTypographyTextToken.TitlePageLarge,
                        color = colorResource(R.color.color_text_danger_default),
                        maxLines = 1,
                    )
                    // The stars come from parsing ratingText. "4.3" gives 4.3f, which the bar
                    // rounds by its own rule. Text that does not parse, such as
                    // "4,3" or "", gives 0f, so the stars are empty while the text above still
                    // shows the raw value.
                    StoryDetailRatingBar(
                        rating = uiModel.ratingText.toFloatOrNull() ?: 0f,
                        itemWidth = 12.dp,
                        itemHeight = 12.dp,
                        spacing = 4.dp,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }
                Spacer(Modifier.width(12.dp))
                // This divider is 99dp tall inside a 123dp row that centres vertically, so it
                // leaves 12dp of space above and below.
                Box(
                    Modifier
                        .width(1.dp)
                        .height(99.dp)
                        .background(colorResource(R.color.color_border_neutral_subtle)),
                )
                // The start padding sits outside the 169dp width, so this column takes 181dp in
                // total. The 169dp matches the summed widths inside StoryDetailRatingRow.
                Column(
                    modifier = Modifier.padding(start = 12.dp).width(169.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Without ratings, show empty rows for 5 down to 1 stars.
                    val ratings = uiModel.ratings.ifEmpty {
                        (5 downTo 1).map { rating ->
                            StoryDetailReviewRatingUiModel(
                                rating = rating,
                                progress = 0f,
                                countText = "0",
                            )
                        }
                    }
                    // Rows are drawn in list order and are not sorted here. Only the fallback list
                    // is guaranteed to run from 5 stars down to 1.
                    ratings.forEach { rating ->
                        StoryDetailRatingRow(
                            rating = rating.rating,
                            progress = rating.progress,
                            countText = rating.countText,
                        )
                    }
                }
            }
            // An empty tag list skips the whole column, so no extra 12dp gap is added before the
            // divider.
            if (uiModel.tags.isNotEmpty()) {
                Column(modifier = Modifier.padding(top = 12.dp), horizontalAlignment = Alignment.Start) {
                    uiModel.tags.forEach { tag ->
                        StoryDetailReviewTagRow(tag)
                    }
                }
            }
        }
        // This sits outside the if/else, so the divider ends the section whether the empty card or
        // the summary was drawn.
        StoryDetailSectionDivider(Modifier.padding(top = 12.dp))
    }
}

/**
 * Widths add up to the parent's 169dp. The star bar takes 76dp, the progress bar takes 8dp padding
 * plus 48dp, and the count takes 37dp, giving 76 + 56 + 37 = 169. Changing one width without the
 * others will overflow or leave a gap.
 */
@Composable
private fun StoryDetailRatingRow(
    rating: Int,
    progress: Float,
    countText: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Int rating becomes a whole-number float, so a row for rating 3 always asks the bar
        // for exactly 3 stars.
        StoryDetailRatingBar(
            rating = rating.toFloat(),
            itemWidth = 12.dp,
            itemHeight = 12.dp,
            spacing = 4.dp,
            modifier = Modifier.width(76.dp),
        )
        // Out-of-range values are clamped rather than passed on. For example, 1.4 draws a full bar
        // and -0.2 draws an empty one.
        LinearProgressIndicator(
            progress = progress.coerceIn(0f, 1f),
            modifier = Modifier.padding(start = 8.dp).width(48.dp).height(4.dp),
            color = colorResource(R.color.color_background_danger_default),
            backgroundColor = colorResource(R.color.color_background_danger_subtle),
        )
        // The width is applied before the padding, so the 8dp comes out of the 37dp and leaves
        // 29dp for the end-aligned, single-line count.
        TunTypographyText(
            text = countText,
            token = TunTypographyTextToken.BodyXSmall,
            modifier = Modifier.width(37.dp).padding(start = 8.dp),
            textAlign = TextAlign.End,
            color = colorResource(R.color.color_text_neutral_tertiary),
            maxLines = 1,
        )
    }
}

/**
 * The title is the string resource, a space, then reviewCountText exactly as given, for example
 * "<title> 24". No number formatting happens here.
 */
@Composable
private fun StoryDetailReviewHeader(
    reviewCountText: String,
    onSeeAllClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TunTypographyText(
            text = stringResource(com.melnevex.tunwalai.android.R.string.story_detail_review_title) + " $reviewCountText",
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        Spacer(Modifier.weight(1f))
        // The clickable is applied before the padding, so the 8dp start padding is part of the
        // touch target for the text and the chevron.
        Row(
            modifier = Modifier.clickable(onClick = onSeeAllClick).padding(start = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunTypographyText(
                text = stringResource(com.melnevex.tunwalai.android.R.string.all_see_all),
                token = TunTypographyTextToken.ActionLarge,
                color = colorResource(R.color.color_text_brand_default),
            )
            // The null content description marks the chevron as decorative. The "see all" text
            // next to it carries the meaning.
            Icon(
                painter = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_chevron_right_bold_18),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(R.color.color_icon_brand_default),
            )
        }
    }
}

/**
 * The percent text keeps its natural width on one line. The description takes the remaining width
 * through weight and may wrap. Top alignment keeps the percent level with the first line of a
 * wrapped description.
 */
@Composable
private fun StoryDetailReviewTagRow(tag: StoryDetailReviewTagUiModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TunTypographyText(
            text = tag.percentText,
            token = TunTypographyTextToken.BodyBaseStrong,
            color = colorResource(R.color.color_text_danger_default),
            maxLines = 1,
        )
        TunTypographyText(
            text = tag.descriptionText,
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier.weight(1f).padding(start = 4.dp),
            color = colorResource(R.color.color_text_neutral_primary),
        )
    }
}

/**
 * Called only when reviewCount is 0. The 120dp tinted box always shows the empty-review message.
 * The button appears only when canWriteReview is true, and its label is writeReviewText exactly as
 * supplied.
 */
@Composable
private fun StoryDetailEmptyReview(
    canWriteReview: Boolean,
    writeReviewText: String,
    onWriteReviewClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        TunTypographyText(
            text = stringResource(com.melnevex.tunwalai.android.R.string.story_detail_review_title),
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .background(
                    color = colorResource(R.color.color_background_danger_subtle),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                TunTypographyText(
                    text = stringResource(com.melnevex.tunwalai.android.R.string.story_detail_review_empty),
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_primary),
                )
                if (canWriteReview) {
                    // The 18dp corner radius is half of the 36dp minimum height, so at that height
                    // the button's ends are fully rounded. Both elevations are zero, so it draws
                    // flat on the tinted box.
                    Button(
                        onClick = onWriteReviewClick,
                        modifier = Modifier.padding(top = 6.dp).defaultMinSize(minWidth = 90.dp, minHeight = 36.dp),
                        shape = RoundedCornerShape(18.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.color_text_brand_default)),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                        elevation = ButtonDefaults.elevation(0.dp, 0.dp),
                    ) {
                        TunTypographyText(
                            text = writeReviewText,
                            token = TunTypographyTextToken.ActionLargeStrong,
                            color = colorResource(R.color.color_text_static_white),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Fills the summary branch with a count of 24 and a parseable "4.3". The progress values 1 - index
 * * 0.2 give 1.0, 0.8, 0.6, 0.4 and 0.2 for 5 stars down to 1. canWriteReview and writeReviewText
 * have no effect on this branch.
 */
@Composable
@Preview
private fun StoryDetailReviewSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailReviewSection(
            uiModel = StoryDetailReviewUiModel(
                reviewCountText = "24",
                ratingText = "4.3",
                ratings = (5 downTo 1).mapIndexed { index, rating ->
                    StoryDetailReviewRatingUiModel(
                        rating = rating,
                        progress = 1f - (index * 0.2f),
                        countText = "100",
                    )
                },
                tags = listOf(
                    StoryDetailReviewTagUiModel("10%", "พล็อตเรื่อง"),
                    StoryDetailReviewTagUiModel("10%", "ลายเส้น ตัวละคร"),
                ),
                reviewCount = 24,
                canWriteReview = false,
                writeReviewText = "",
            ),
            onSeeAllClick = {},
            onWriteReviewClick = {},
        )
    }
}

/**
 * reviewCount 0 selects the empty card even though ratingText and reviewCountText are set.
 * canWriteReview = true makes the write-review button visible with the given label.
 */
@Composable
@Preview
private fun StoryDetailEmptyReviewSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailReviewSection(
            uiModel = StoryDetailReviewUiModel(
                reviewCountText = "0",
                ratingText = "0",
                ratings = emptyList(),
                tags = emptyList(),
                reviewCount = 0,
                canWriteReview = true,
                writeReviewText = "เขียนรีวิว",
            ),
            onSeeAllClick = {},
            onWriteReviewClick = {},
        )
    }
}
