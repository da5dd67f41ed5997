/*
 * Draws the chapter-list header of a story detail screen in Jetpack Compose: a title row with a
 * tappable filter label and, when the model carries one, a card offering a purchase of all
 * chapters. StoryDetailChapterHeaderSection reads a StoryDetailChapterHeaderUiModel. It passes
 * filterText to StoryDetailChapterFilterContent and a non-null buyAllUiModel to
 * StoryDetailBuyAllCard. None of these composables keeps state. Taps are not handled here: the
 * filter row and the card's button only invoke the onFilterClick and onBuyAllClick lambdas the
 * caller supplies. A preview wraps the section in StoryDetailPreviewFrame with sample values.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.chapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.button.TunButtonSize
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Stateless: everything shown is derived from uiModel on each recomposition, so the caller changes
 * the header by passing a new model.
 */
@Composable
fun StoryDetailChapterHeaderSection(
    uiModel: StoryDetailChapterHeaderUiModel,
    onFilterClick: () -> Unit,
    onBuyAllClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so any padding it adds sits outside the
    // background. Only vertical padding is applied here, so horizontal inset must come from the
    // caller or the parent.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colorResource(R.color.color_base_bg_base))
                .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title on the left and filter on the right, centred against each other vertically.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title sets no maxLines. Unweighted Row children are measured before the weighted
            // spacer, so a long title shrinks the spacer to zero rather than itself.
            TunTypographyText(
                text = uiModel.title,
                token = TunTypographyTextToken.HeadingSmall,
                color = colorResource(R.color.color_text_neutral_primary)
            )

            // The weighted spacer takes whatever width is left, which pushes the filter row
            // against the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // clickable is applied before padding, so the 8dp start padding is part of the touch
            // area, not a dead gap.
            Row(
                modifier =
                    Modifier
                        .clickable(onClick = onFilterClick)
                        .padding(start = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The helper emits its text and icon with no container of its own, so both land in
                // this Row and inherit its horizontal order and vertical centring.
                StoryDetailChapterFilterContent(text = uiModel.filterText)
            }
        }

        // The buy-all card is shown only when the story offers it
        uiModel.buyAllUiModel?.let { buyAllUiModel ->
            StoryDetailBuyAllCard(
                model = buyAllUiModel,
                onClick = onBuyAllClick,
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
            )
        }
    }
}

/**
 * A Box is used so the buy button can be overlaid at the bottom end on top of the Row of artwork
 * and text, instead of taking a row of its own.
 */
@Composable
private fun StoryDetailBuyAllCard(
    model: StoryDetailBuyAllUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One shape object is shared by background and border so their rounded corners match.
    val shape = RoundedCornerShape(8.dp)

    // Background and border come before padding, so the 16dp/12dp padding lies inside the border
    // and also insets the overlaid button.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colorResource(R.color.color_background_brand_subtle), shape)
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.color_border_brand_default),
                    shape = shape
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Decorative art: the null contentDescription keeps accessibility services from
            // announcing it.
            Image(
                painter = painterResource(id = R.drawable.bg_story_detail_buy_all_art),
                contentDescription = null,
                modifier = Modifier.size(84.dp)
            )

            // weight(1f) gives this column the width left after the 84dp art. The fixed 111dp
            // height sets the Box's height whatever the text needs, which fixes where the
            // bottom-aligned button lands.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .height(111.dp)
                        .padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Heading and optional discount badge sit on one line. The heading ellipsizes to a
                // single line.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TunTypographyText(
                        text = stringResource(id = R.string.story_detail_buy_all),
                        token = TunTypographyTextToken.HeadingSmall,
                        color = colorResource(R.color.color_text_neutral_primary),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // The badge is drawn only when discountText is non-null. Without it the
                    // heading stands alone.
                    model.discountText?.let { discountText ->
                        Box(
                            modifier =
                                Modifier
                                    .padding(start = 4.dp)
                                    .background(
                                        color = colorResource(R.color.color_background_brand_default),
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(horizontal = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The badge text has no overflow setting, so only maxLines limits it.
                            TunTypographyText(
                                text = discountText,
                                token = TunTypographyTextToken.ActionSmallStrong,
                                color = colorResource(R.color.color_base_on_color),
                                maxLines = 1
                            )
                        }
                    }
                }

                // One-line description from a string resource, ellipsized when too long.
                TunTypographyText(
                    text = stringResource(id = R.string.story_detail_buy_all_description),
                    token = TunTypographyTextToken.BodySmall,
                    color = colorResource(R.color.color_text_neutral_secondary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // chapterCountText arrives preformatted and gets a fixed escaped suffix. For
                // example, the preview's "228" is shown followed by a space and that suffix.
                TunTypographyText(
                    text = "${model.chapterCountText} \u0e15\u0e2d\u0e19",
                    token = TunTypographyTextToken.BodyXSmall,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(R.color.color_text_neutral_secondary),
                    maxLines = 1
                )

                // The 78dp end padding keeps the price row clear of the overlaid button: its 70dp
                // width plus an 8dp gap. The 28dp height matches the button's height so the two
                // line up.
                Row(
                    modifier =
                        Modifier
                            .padding(top = 4.dp, end = 78.dp)
                            .height(28.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_star_16),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )

                    // The current price, drawn in the strongest action style next to the star
                    // icon.
                    TunTypographyText(
                        text = model.priceText,
                        token = TunTypographyTextToken.ActionLargeStrong,
                        modifier = Modifier.padding(start = 6.dp),
                        color = colorResource(R.color.color_text_neutral_primary),
                        maxLines = 1
                    )

                    // Original price, struck through next to the discounted one
                    model.fullPriceText?.let { fullPriceText ->
                        TunTypographyText(
                            text = fullPriceText,
                            token = TunTypographyTextToken.BodyXSmall,
                            modifier = Modifier.padding(start = 4.dp),
                            color = colorResource(R.color.color_text_neutral_tertiary),
                            maxLines = 1,
                            style = TextStyle(
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                    }
                }
            }
        }

        // Declared after the Row, so it is drawn on top of it. BottomEnd places it in the
        // lower-right corner of the Box's padded content area. Its size matches the space reserved
        // by the price row's end padding and height.
        TunButton(
            text = "ซื้อเลย",
            onClick = onClick,
            modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .width(70.dp)
                    .height(28.dp),
            size = TunButtonSize.Small,
            backgroundColor = colorResource(R.color.color_background_danger_default)
        )
    }
}

/**
 * Emits two sibling nodes without its own layout, so their arrangement depends on the caller's
 * container. Inside a Column they would stack. Tap handling comes from the enclosing clickable
 * Row.
 */
@Composable
private fun StoryDetailChapterFilterContent(text: String) {
    TunTypographyText(
        text = text,
        token = TunTypographyTextToken.ActionLarge,
        color = colorResource(R.color.color_text_brand_default)
    )

    // The icon is decorative (no contentDescription) and tinted with the brand icon colour to
    // match the label.
    Icon(
        painter = painterResource(id = R.drawable.icon_filter),
        contentDescription = null,
        modifier =
            Modifier
                .padding(start = 4.dp)
                .size(20.dp),
        tint = colorResource(R.color.color_icon_brand_default)
    )
}

/**
 * Sample model with every optional field set, so the preview renders both the discount badge and
 * the struck-through full price.
 */
@Preview
@Composable
private fun StoryDetailChapterHeaderSectionPreview() {
    StoryDetailPreviewFrame {
        // Empty lambdas are passed because taps do nothing in a preview.
        StoryDetailChapterHeaderSection(
            uiModel = StoryDetailChapterHeaderUiModel(
                title = "ตอน",
                filterText = "1 - 80",
                buyAllUiModel = StoryDetailBuyAllUiModel(
                    discountText = "-20%",
                    chapterCountText = "228",
                    priceText = "153",
                    fullPriceText = "192"
                )
            ),
            onFilterClick = {},
            onBuyAllClick = {}
        )
    }
}
