/*
 * Renders a list card with a square cover, two tinted strips under it, a one-line title and a
 * creator row. TunCardTunlistGrid picks the cover layout from uiModel.style. Each cover cell goes
 * through TunCardTunlistThumbnailImage, which is given the URL and the drawable id at the same
 * index. The previews build the model from local drawables only, so they show only the drawable
 * path.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardTunlistGridStyle
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardTunlistGridUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import kotlin.collections.firstOrNull
import kotlin.collections.getOrNull

/**
 * Clips the whole single-thumbnail cover. The four-grid cells round only their outer corners with
 * the same 4dp radius, so both layouts have matching outer corners.
 */
val TunCardTunlistGridShape = RoundedCornerShape(4.dp)

@Composable
fun TunCardTunlistGrid(
    uiModel: TunCardTunlistGridUiModel,
    modifier: Modifier = Modifier,
) {
    // The 4dp spacing applies only between the cover block and the text block. The inner columns
    // control their own spacing.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // There is no spacing in this column, so the two strips sit flush under the square cover.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The style alone decides how many cover entries are read. SingleGrid reads index 0
            // and FourGrids reads indices 0 to 3. Any further list entries are never shown.
            when (uiModel.style) {
                TunCardTunlistGridStyle.SingleGrid ->
                    TunCardTunlistSingleThumbnail(uiModel)

                TunCardTunlistGridStyle.FourGrids ->
                    TunCardTunlistFourThumbnail(uiModel)
            }

            // This is the first strip under the cover: inset 8dp on each side, 30% black, with
            // only the bottom corners rounded.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .height(10.dp)
                    .background(
                        color = colorResource(R.color.color_static_base_black)
                            .copy(alpha = 0.3f),
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 8.dp,
                        ),
                    ),
            )
            // The second strip is inset 16dp on each side and drawn at 10% black. This makes it
            // narrower and lighter than the strip above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(10.dp)
                    .background(
                        color = colorResource(R.color.color_static_base_black)
                            .copy(alpha = 0.1f),
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 8.dp,
                        ),
                    ),
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is cut to one line with an ellipsis, so the card height does not grow with
            // long titles.
            TunTypographyText(
                text = uiModel.title,
                token = TunTypographyTextToken.BodyBase,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // The 2dp gap applies only when the gold icon is present. Without it, the label starts
            // at the row's left edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 12dp icon is added only for gold writers and has no content description.
                if (uiModel.isGoldWriter) {
                    Image(
                        painter = painterResource(R.drawable.ic_writer_step_gold_12),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                    )
                }

                // Because the icon is measured first, fillMaxWidth here takes only the width left
                // after the icon and the gap. For example, on a 212dp card that leaves 198dp for
                // the label.
                TunTypographyText(
                    text = uiModel.creatorLabel,
                    token = TunTypographyTextToken.BodySmall,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.color_text_brand_default),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Composable
private fun TunCardTunlistSingleThumbnail(
    model: TunCardTunlistGridUiModel,
    modifier: Modifier = Modifier,
) {
    // aspectRatio(1f) makes the height equal to the width given by the caller. A 212dp-wide card
    // therefore gets a 212dp by 212dp cover.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(TunCardTunlistGridShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the first URL and the first drawable are passed. firstOrNull gives null for an
        // empty list, and the image then falls back to its default.
        TunCardTunlistThumbnailImage(
            imageUrl = model.coverImageUrls.firstOrNull(),
            drawableResId = model.coverDrawableResIds.firstOrNull(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun TunCardTunlistFourThumbnail(
    model: TunCardTunlistGridUiModel,
    modifier: Modifier = Modifier,
) {
    // The two rows each have weight 1, so each takes half the square's height. The outer column is
    // not clipped, so rounding comes only from each cell's own clip.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In the top row, each cell has weight 1, so each is half the width. On a 212dp card each
        // cell is 106dp by 106dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Index 0 fills the top-left cell, and only its top-start corner is rounded. The URL
            // and drawable lists are indexed separately. With coverImageUrls = [a] and
            // coverDrawableResIds = [d0, d1], this cell loads a and the next cell shows d1.
            TunCardTunlistThumbnailImage(
                imageUrl = model.coverImageUrls.getOrNull(0),
                drawableResId = model.coverDrawableResIds.getOrNull(0),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = 4.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp,
                        ),
                    ),
            )
            // Index 1 fills the top-right cell, and only its top-end corner is rounded.
            TunCardTunlistThumbnailImage(
                imageUrl = model.coverImageUrls.getOrNull(1),
                drawableResId = model.coverDrawableResIds.getOrNull(1),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 4.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp,
                        ),
                    ),
            )
        }

        // The bottom row mirrors the top row, so indices 2 and 3 fill the lower half.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Index 2 fills the bottom-left cell. If both lists have fewer than three entries,
            // getOrNull returns null and the default thumbnail is drawn.
            TunCardTunlistThumbnailImage(
                imageUrl = model.coverImageUrls.getOrNull(2),
                drawableResId = model.coverDrawableResIds.getOrNull(2),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 4.dp,
                        ),
                    ),
            )
            // Index 3 fills the bottom-right cell, and only its bottom-end corner is rounded.
            TunCardTunlistThumbnailImage(
                imageUrl = model.coverImageUrls.getOrNull(3),
                drawableResId = model.coverDrawableResIds.getOrNull(3),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 4.dp,
                            bottomStart = 0.dp,
                        ),
                    ),
            )
        }
    }
}

/**
 * This preview shows four copies of the same drawable and no URLs, so every cell takes the
 * drawable branch. The fixed 212dp width sets the square's size.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardTunlistFourGridsPreview() {
    TunCardTunlistGrid(
        uiModel = TunCardTunlistGridUiModel(
            title = "ชื่อธัญลิสต์ยาวมากกว่าสองบรรทัด",
            creatorLabel = "ชื่อผู้สร้างธัญลิสต์",
            coverDrawableResIds = listOf(
                R.drawable.il_execom_la_profile_placeholder,
                R.drawable.il_execom_la_profile_placeholder,
                R.drawable.il_execom_la_profile_placeholder,
                R.drawable.il_execom_la_profile_placeholder,
            ),
            isGoldWriter = true,
            style = TunCardTunlistGridStyle.FourGrids,
        ),
        modifier = Modifier.width(212.dp),
    )
}

/**
 * This preview has a single drawable with SingleGrid, so only index 0 is read and the cover is one
 * clipped square.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardTunlistSingleGridPreview() {
    TunCardTunlistGrid(
        uiModel = TunCardTunlistGridUiModel(
            title = "ชื่อธัญลิสต์ยาวมากกว่าสองบรรทัด",
            creatorLabel = "ชื่อผู้สร้างธัญลิสต์",
            coverDrawableResIds = listOf(
                R.drawable.il_execom_la_profile_placeholder,
            ),
            isGoldWriter = true,
            style = TunCardTunlistGridStyle.SingleGrid,
        ),
        modifier = Modifier.width(212.dp),
    )
}

// Loads the remote image when a URL is present, otherwise falls back to a local drawable.
@Composable
private fun TunCardTunlistThumbnailImage(
    imageUrl: String?,
    drawableResId: Int?,
    modifier: Modifier = Modifier,
) {
    // A URL that is empty or only whitespace counts as missing, so the local drawable is used
    // instead of a network load. Both branches crop to fill the cell, so the cell size does not
    // depend on the image's proportions.
    if (imageUrl.isNullOrBlank() == false) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    } else {
        // When the drawable id is null, for example because the list is shorter than the cell's
        // index, il_default_thumbnail is drawn. Every cell therefore always shows an image.
        Image(
            painter = painterResource(
                drawableResId ?: R.drawable.il_default_thumbnail,
            ),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    }
}
