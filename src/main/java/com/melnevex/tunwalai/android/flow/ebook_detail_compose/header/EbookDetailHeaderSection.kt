/*
 * Builds the top of an ebook detail screen as one fixed-height stack, layered from back to front:
 * a blurred cover backdrop, a tinted gradient, the sharp cover card, a toolbar of action icons,
 * and a column with the title, credits, categories, rating and stats. The backdrop colour starts
 * from a cached value for the cover URL, or from a fixed default if none is cached. It is replaced
 * once the cover image loads and the colour extractor reports a dominant colour, and the change is
 * animated and feeds both gradients. Every user action goes straight to a caller callback, so the
 * only state held here is that colour.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.header

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.card.TunCardAiCoverOverlay
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.common.ui.component.DetailCategoryPillRow
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailRatingBar
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailHeaderUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSalePromotionUiModel

/**
 * Renders a stateless header. The saved flag, save-button visibility, write-review visibility and
 * label, and the sale promotion all come from the caller, and each tap only invokes its matching
 * callback without changing anything locally.
 */
@Composable
fun EbookDetailHeaderSection(
    uiModel: EbookDetailHeaderUiModel,
    onBackClick: () -> Unit,
    onWishlistClick: () -> Unit,
    isSaved: Boolean,
    hideSaveButton: Boolean,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    onWriterClick: () -> Unit,
    onCategoryClick: (Int, String) -> Unit,
    onWriteReviewClick: () -> Unit,
    showWriteReview: Boolean,
    writeReviewLabel: String,
    salePromotion: EbookDetailSalePromotionUiModel?,
    onFlashSaleFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fallback used when the cache has no colour for this cover URL.
    val defaultCoverColor = Color(0xFFF2BBC9)
    // Keyed on the cover URL, so a new URL drops the previous book's colour and reads the cache
    // again. Without the key, a recomposition with a different book would keep the old tint until
    // its image loaded. The cached value is a packed ARGB integer turned into a Color, and a null
    // entry falls back to the default.
    var coverAverageColor by remember(uiModel.coverImageUrl) {
        mutableStateOf(
            EbookDetailCoverColorExtractor.getCachedColor(uiModel.coverImageUrl)
                ?.let(::Color) ?: defaultCoverColor,
        )
    }
    // Animates from the initial colour to the extracted one instead of jumping when onSuccess
    // writes the state. Every colour use below reads this animated value, not the raw state.
    val animatedCoverColor by animateColorAsState(
        targetValue = coverAverageColor,
        label = "ebook-detail-cover-color",
    )
    // Mixes 55 percent black into the cover colour for the lower end of the overlay gradient, so
    // each channel keeps 45 percent of its value; for example, a red channel of 200 becomes 90.
    val coverGradientEndColor = Color(
        ColorUtils.blendARGB(
            animatedCoverColor.toArgb(),
            Color.Black.toArgb(),
            0.55f,
        ),
    )

    // Children of this Box are drawn in declaration order, so later ones sit on top: backdrop
    // image, tint, cover card, toolbar, then the text column. The height is fixed at 748dp, and
    // the column's content does not change it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(748.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        animatedCoverColor,
                        Color(0xFF121212),
                    ),
                ),
            ),
    ) {
        // Backdrop copy of the cover, cropped to 362dp and lightly blurred. It is the only image
        // load here that triggers colour extraction. On success, the URL and loaded drawable go to
        // the extractor, whose callback writes the colour state and starts the animation. The
        // placeholder and error paths leave the cached or default colour in place.
        AsyncImage(
            model = uiModel.coverImageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(362.dp)
                .blur(2.dp),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(id = R.drawable.app_placeholder),
            error = painterResource(id = R.drawable.app_placeholder),
            onSuccess = { state ->
                EbookDetailCoverColorExtractor.extract(
                    coverImageUrl = uiModel.coverImageUrl,
                    drawable = state.result.drawable,
                ) { dominantColor ->
                    coverAverageColor = Color(dominantColor)
                }
            },
        )

        // Spans the top 474dp, past the 362dp backdrop image, with a gradient from the cover
        // colour at 80 percent opacity to the darkened end colour. The blurred image shows through
        // faintly, and the area below it is filled with the darker tone. 474dp is also where the
        // text column starts.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(474.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = arrayOf(
                            0f to animatedCoverColor.copy(alpha = 0.8f),
                            1f to coverGradientEndColor,
                        ),
                    ),
                ),
        )

        // The sharp cover card sits 96dp from the top and is 354dp tall, so it ends at 450dp and
        // leaves 24dp before the text column at 474dp. Clipping to rounded corners also clips the
        // overlays placed inside it.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 96.dp)
                .size(width = 250.dp, height = 354.dp)
                .clip(RoundedCornerShape(8.dp)),
        ) {
            AsyncImage(
                model = uiModel.coverImageUrl,
                contentDescription = uiModel.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(id = R.drawable.app_placeholder),
                error = painterResource(id = R.drawable.app_placeholder),
            )
            // The AI label's end padding grows from 4dp to 23dp whenever a sale overlay is shown
            // in the same card.
            TunCardAiCoverOverlay(
                isImageAiGenerated = uiModel.isAiGeneratedCover,
                modifier = Modifier.padding(end = if (salePromotion != null) 23.dp else 4.dp),
                iconWidth = 32.dp,
                iconHeight = 32.dp,
                bottomPadding = 35.dp,
                labelFontSizeSp = 16,
            )
            // The sale overlay appears only when a promotion is passed in, and its finish callback
            // is forwarded unchanged, so the caller decides what happens when the flash sale ends.
            if (salePromotion != null) {
                EbookDetailCoverSaleOverlay(
                    uiModel = salePromotion,
                    onFinished = onFlashSaleFinished,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }

        // Declared after the cover card so the icons draw above it. SpaceBetween keeps the back
        // icon on the left and the action group on the right, 56dp from the top.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 56.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_left),
                contentDescription = "ย้อนกลับ",
                tint = Color.White,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onBackClick),
            )

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // When the save icon is hidden, the share and more-options icons stay
                // right-aligned, because the inner row only spaces the icons present 16dp apart.
                if (!hideSaveButton) {
                    Icon(
                        painter = painterResource(
                            id = if (isSaved) R.drawable.ic_save_filled else R.drawable.ic_save_white,
                        ),
                        contentDescription = "บันทึก",
                        tint = Color.White,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(onClick = onWishlistClick),
                    )
                }
                Icon(
                    painter = painterResource(id = R.drawable.ic_share_white),
                    contentDescription = "แชร์",
                    tint = Color.White,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onShareClick),
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_three_dot),
                    contentDescription = "เพิ่มเติม",
                    tint = Color.White,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onMoreClick),
                )
            }
        }

        // Anchored at the top-left and padded down to 474dp, so it starts exactly where the tint
        // box ends, below the cover card. Items inside are 8dp apart.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 474.dp, end = 16.dp, bottom = 14.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The title is limited to three lines with an ellipsis, and a line height equal to the
            // 28sp font size keeps wrapped lines tight.
            TunTypographyText(
                text = uiModel.title,
                token = TunTypographyTextToken.TitlePageLarge,
                color = Color.White,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                includeFontPadding = false,
                style = TextStyle(
                    fontSize = 28.sp,
                    lineHeight = 28.sp,
                ),
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The author name has weight 1. When an illustrator is shown, that text also has
                // weight 1, so the two split the row's width left after the divider equally, each
                // ellipsized to one line; otherwise the author gets the full width. Only the
                // author area calls onWriterClick, since the illustrator text has no click
                // handler.
                TunTypographyText(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onWriterClick),
                    text = uiModel.authorName,
                    token = TunTypographyTextToken.BodyBase,
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    includeFontPadding = false,
                )

                // A blank or whitespace-only illustrator name hides both the divider and the
                // illustrator text.
                if (uiModel.illustratorName.isNotBlank()) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .width(1.dp)
                            .height(14.dp)
                            .background(Color(0xFF44464B)),
                    )
                    // Formatted from a string resource, with the illustrator name as its argument.
                    TunTypographyText(
                        modifier = Modifier.weight(1f),
                        text = stringResource(
                            R.string.ebook_detail_illustrator_prefix,
                            uiModel.illustratorName,
                        ),
                        token = TunTypographyTextToken.BodyBase,
                        color = Color.White,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        includeFontPadding = false,
                    )
                }
            }

            DetailCategoryPillRow(
                items = uiModel.categoryPills,
                onCategoryClick = onCategoryClick,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The rating label is shown exactly as given and is also parsed below for the star
                // bar.
                TunTypographyText(
                    text = uiModel.ratingLabel,
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResourceWithMode(R.color.color_text_danger_default, true),
                    includeFontPadding = false,
                    style = TextStyle(
                        fontSize = 24.sp,
                        lineHeight = 24.sp,
                    ),
                )
                // A label such as "4.5" passes 4.5f to the bar. A label that is not a number, such
                // as "-", passes 0f, while the text above still shows the label as given.
                val ratingValue = uiModel.ratingLabel.toFloatOrNull() ?: 0f
                EbookDetailRatingBar(
                    rating = ratingValue,
                    itemWidth = 20.dp,
                    itemHeight = 18.dp,
                    spacing = 2.dp,
                    modifier = Modifier.padding(start = 2.dp),
                    darkMode = true,
                )
                // The review count label is inserted as is inside parentheses, with no number
                // formatting here.
                TunTypographyText(
                    text = "(${uiModel.reviewCountLabel} รีวิว)",
                    token = TunTypographyTextToken.BodySmall,
                    color = Color(0xFF9A9DA2),
                    includeFontPadding = false,
                    modifier = Modifier.padding(start = 6.dp),
                )
                // The weighted Spacer takes all leftover width and pushes the write-review action
                // to the right end of the row; without it, the action would sit right after the
                // review count.
                if (showWriteReview) {
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                            modifier = Modifier.clickable(onClick = onWriteReviewClick),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_edit_star_rating),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color(0xFFFF9F8A),
                        )
                        TunTypographyText(
                            text = writeReviewLabel,
                            token = TunTypographyTextToken.ActionLarge,
                            color = Color(0xFFFF9F8A),
                            includeFontPadding = false,
                            modifier = Modifier.padding(start = 4.dp),
                        )
                    }
                }
            }

            // The also block runs only for a non-null banner, so a null value adds neither a
            // banner nor its padding gap.
            uiModel.exclusiveBanner?.also { banner ->
                EbookDetailExclusiveBanner(
                    uiModel = banner,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }

            // Stats are always rendered last in the column, with 4dp of padding on top of the
            // column's 8dp spacing.
            EbookDetailStatSection(
                uiModel = uiModel.stats,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}
