/*
 * Draws a titled, horizontally scrolling row of character cards from a section UI model, and a
 * loading placeholder that copies that layout with a moving gradient. The caller passes the
 * section model to AiCharacterCreatorCharactersSection. It emits nothing for an empty list.
 * Otherwise it hands each item to CreatorCharacterCard, which picks an image, a placeholder
 * drawable or an initial letter. Clicks go back through the callbacks with the tapped item's
 * model. The shimmer section builds one animated brush and shares it across its header pill and
 * all four placeholder cards, so they sweep in step.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterCreatorCharactersItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterCreatorCharactersSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedAiImageBadge
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedCharacterBadge

/**
 * Both CreatorCharacterCard and CreatorCharacterShimmerCard use this width, so loading and loaded
 * cards are the same width.
 */
private val CompactCreatorCardWidth = 104.dp

/**
 * Needs no data, so it can be shown before the section model exists. The title defaults to the
 * same text the preview passes to the real section.
 */
@Composable
fun AiCharacterCreatorCharactersShimmerSection(
    title: String = "ตัวละครจาก Creator เดียวกัน",
    modifier: Modifier = Modifier,
) {
    // The value runs from 0 to 1000 over 1100 ms at constant speed. RepeatMode.Restart then jumps
    // it back to 0, so the sweep always travels one way instead of bouncing. Reading the delegated
    // value below makes this composable recompose on every frame.
    val infiniteTransition = rememberInfiniteTransition(label = "creatorCharacterShimmer")
    val translateAnim by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1100, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "creatorCharacterShimmerOffset",
    )

    // The gradient spans a 300-unit diagonal that trails the animated value. For example, at 500
    // it runs from (200,200) to (500,500) with the lighter colour midway. The two end colours
    // match, so the area outside the band looks the same dark shade.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            Color(0xFF1A1A1A),
            Color(0xFF2D2D2D),
            Color(0xFF1A1A1A),
        ),
        start = Offset(translateAnim - 300f, translateAnim - 300f),
        end = Offset(translateAnim, translateAnim),
    )

    // Uses the same padding and spacing as the loaded section, so the placeholder takes up about
    // the same space.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the leftover width, which pushes the pill to the end
            // of the row.
            TunDBHelvethaicaText(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(colorRes = R.color.colorGray900),
            )

            // Stands in for the view-all label. The 999.dp corner radius is far more than half the
            // 24.dp height, so the ends are fully round.
            Box(
                modifier = Modifier
                    .width(64.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(shimmerBrush),
            )
        }

        // Always exactly four identical cards, so no keys are given.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(4) {
                CreatorCharacterShimmerCard(brush = shimmerBrush)
            }
        }
    }
}

/**
 * Shows the header and one card per item. Item taps report the item's model, and the label tap
 * calls onViewAllClick. Both callbacks default to doing nothing.
 */
@Composable
fun AiCharacterCreatorCharactersSection(
    uiModel: AiCharacterCreatorCharactersSectionUiModel,
    modifier: Modifier = Modifier,
    onItemClick: (AiCharacterCreatorCharactersItemUiModel) -> Unit = {},
    onViewAllClick: () -> Unit = {},
) {
    // With no items the section emits nothing, not even its title, so it takes no space in the
    // parent layout.
    if (uiModel.items.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight plus ellipsis make a long title shorten itself instead of pushing the
            // view-all label out of the row.
            TunDBHelvethaicaText(
                text = uiModel.title,
                modifier = Modifier.weight(1f),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(colorRes = R.color.colorGray900),
                textOverflow = TextOverflow.Ellipsis,
            )

            // Padding comes before clickable in the modifier chain. So the 12.dp gap on the left
            // is outside the touch area, and only the text itself responds.
            TunDBHelvethaicaText(
                text = uiModel.viewAllLabel,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable(onClick = onViewAllClick),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(colorRes = com.ironsource.adqualitysdk.sdk.R.color.colorAccent),
            )
        }

        // Cards are 8.dp apart, plus a small trailing inset after the last card.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(end = 4.dp),
        ) {
            // Keying by id keeps each card's state tied to its character when the list changes.
            // Ids must be unique within items, because LazyRow rejects duplicate keys at runtime.
            items(
                count = uiModel.items.size,
                key = { uiModel.items[it].id },
            ) { index ->
                val item = uiModel.items[index]
                // The lambda captures the item, so the caller gets the full model rather than an
                // index.
                CreatorCharacterCard(
                    model = item,
                    onClick = { onItemClick(item) },
                )
            }
        }
    }
}

/**
 * Shows a square image area with overlaid badges, then the name and optional tagline and
 * chat-count lines, all inside the fixed card width. The whole card is the click target.
 */
@Composable
private fun CreatorCharacterCard(
    model: AiCharacterCreatorCharactersItemUiModel,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .width(CompactCreatorCardWidth)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A square sized by the card width. Clipping here rounds the corners of both the image and
        // the badges drawn over it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The blurred flag is checked first, so the placeholder drawable wins even when
            // imageUrl is set. A non-blank URL comes next. With neither, the fallback tile is
            // shown.
            if (model.isImageBlurred) {
                AsyncImage(
                    model = R.drawable.android_img_character_frame_placeholder,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else if (!model.imageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = model.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The fallback shows the first character of displayName on a grey tile. An empty
                // displayName leaves the tile blank, since take(1) returns an empty string.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(darkColorResource(colorRes = R.color.colorGray200)),
                    contentAlignment = Alignment.Center,
                ) {
                    TunDBHelvethaicaText(
                        text = model.displayName.take(1),
                        fontSize = 32.sp,
                        color = darkColorResource(colorRes = R.color.colorGray600),
                    )
                }
            }

            // Composed after the image, so it draws on top in the top-left corner. The two flags
            // are passed through unchanged.
            AiCharacterFeedCharacterBadge(
                isOfficial = model.isOfficial,
                isOriginal = model.isOriginal,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(6.dp)
                    .size(18.dp),
            )

            // The AI badge sits in the bottom-right corner and appears only when the image is
            // flagged as AI-generated.
            if (model.isImageAiGenerated) {
                AiCharacterFeedAiImageBadge(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp),
                    fontSize = 12.sp,
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Limited to one line with ellipsis so long names fit within the 104.dp card.
        TunDBHelvethaicaText(
            text = model.displayName,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = R.color.colorGray900),
            maxLines = 1,
            textOverflow = TextOverflow.Ellipsis,
        )

        // The spacer and tagline appear only together when the tagline is non-blank. Cards in one
        // row can therefore have different heights.
        if (model.tagline.isNotBlank()) {
            Spacer(modifier = Modifier.height(2.dp))
            TunPaethaiText(
                text = model.tagline,
                fontSize = 14.sp,
                color = darkColorResource(colorRes = R.color.colorGray600),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // Same rule as the tagline: the icon and count appear only for a non-blank label. Both are
        // drawn in the accent colour also used by the view-all label.
        if (model.chatCountLabel.isNotBlank()) {
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.android_ic_with_books),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = darkColorResource(colorRes = com.ironsource.adqualitysdk.sdk.R.color.colorAccent),
                )
                // Sets a small gap between the 12.dp icon and the count text.
                Spacer(modifier = Modifier.width(4.dp))
                TunDBHelvethaicaText(
                    text = model.chatCountLabel,
                    fontSize = 14.sp,
                    color = darkColorResource(colorRes = com.ironsource.adqualitysdk.sdk.R.color.colorAccent),
                    maxLines = 1,
                    textOverflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Mirrors CreatorCharacterCard's shape with fills from the shared brush: a square with rounded
 * corners, then two rounded bars standing in for the name and tagline lines.
 */
@Composable
private fun CreatorCharacterShimmerCard(
    brush: Brush,
) {
    Column(
        modifier = Modifier.width(CompactCreatorCardWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(10.dp))
                .background(brush),
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Set to 80% of the card width, roughly where a name line would sit.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(20.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(brush),
        )

        Spacer(modifier = Modifier.height(6.dp))

        // Set to 60% of the card width and thinner, standing in for the tagline.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .height(14.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(brush),
        )
    }
}

/**
 * Renders the loaded section at phone and tablet sizes with two sample items. Between them they
 * cover official and original badges, and the AI badge both on and off.
 */
@Preview(name = "Creator Characters - Phone", device = "spec:width=411dp,height=891dp", showBackground = true)
@Preview(name = "Creator Characters - Tablet", device = "spec:width=1280dp,height=800dp,dpi=240", showBackground = true)
@Composable
private fun AiCharacterCreatorCharactersSectionPreview() {
    AiCharacterCreatorCharactersSection(
        uiModel = AiCharacterCreatorCharactersSectionUiModel(
            title = "ตัวละครจาก Creator เดียวกัน",
            viewAllLabel = "ดูทั้งหมด",
            items = listOf(
                AiCharacterCreatorCharactersItemUiModel(
                    id = "1",
                    displayName = "ภีม",
                    tagline = "เจ้าชายผู้ไม่ยอมแพ้",
                    imageUrl = "https://picsum.photos/200",
                    isOfficial = true,
                    isOriginal = false,
                    isImageAiGenerated = true,
                    isImageBlurred = false,
                ),
                AiCharacterCreatorCharactersItemUiModel(
                    id = "2",
                    displayName = "ลลิน",
                    tagline = "แม่มดแห่งแสงเหนือ",
                    imageUrl = "https://picsum.photos/201",
                    isOfficial = false,
                    isOriginal = true,
                    isImageAiGenerated = false,
                    isImageBlurred = false,
                ),
            ),
        ),
    )
}

/**
 * Renders the loading placeholder at the same two sizes, using the default title.
 */
@Preview(name = "Creator Characters Shimmer - Phone", device = "spec:width=411dp,height=891dp", showBackground = true)
@Preview(name = "Creator Characters Shimmer - Tablet", device = "spec:width=1280dp,height=800dp,dpi=240", showBackground = true)
@Composable
private fun AiCharacterCreatorCharactersShimmerSectionPreview() {
    AiCharacterCreatorCharactersShimmerSection()
}
