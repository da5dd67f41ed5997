/*
 * Renders one related-content item as a tappable horizontal card, driven only by the fields of the
 * item model passed in. On the left is a 120dp square cover, which uses a remote URL when there is
 * one and otherwise a drawable resource. On the right is a text column with a title row and
 * optional promotion badge, then genre, writer and description lines, each dropped when null or
 * blank. A right-aligned price block sits at the bottom of that column. The preview function
 * builds a fully populated sample item and shows the card at phone and tablet sizes in day and
 * dark modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentBadgeUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentPriceUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType

/**
 * Stateless: the caller owns click handling, and the handler defaults to a no-op so the card still
 * renders without one.
 */
@Composable
fun AiCharacterNovelCard(
    novel: AiCharacterRelatedContentItemUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // clickable comes after fillMaxWidth, so the whole row width, including the 12dp gap between
    // cover and text, is the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Clipping comes after sizing, so the 12dp rounded corners are cut from the fixed 120 by
        // 120 box and any image drawn inside is cropped to them.
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(120.dp)
                .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
        ) {
            // Resolved even when a URL is present, because it also serves as the placeholder and
            // error image for the async load. A null drawable id falls back to a shared sample
            // drawable.
            val fallbackPainter = painterResource(novel.coverDrawableResId ?: R.drawable.image_home_slider_example)
            // A null, empty or whitespace-only URL skips the network load entirely; for example "
            // " goes straight to the local image branch.
            if (!novel.coverImageUrl.isNullOrBlank()) {
                // Coil shows the fallback painter while loading and when the request fails, and
                // Crop fills the square without letterboxing.
                AsyncImage(
                    model = novel.coverImageUrl,
                    contentDescription = novel.title,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = fallbackPainter,
                    error = fallbackPainter,
                    contentScale = ContentScale.Crop,
                )
            } else {
                Image(
                    painter = fallbackPainter,
                    contentDescription = novel.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // weight(1f) gives this column all the width left after the cover and gap. Its height is
        // fixed to the cover's 120dp so the weighted inner column can push the price block to the
        // bottom edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(120.dp)
        ) {
            // Weight 1 takes whatever height the price block leaves, so the price stays at the
            // bottom and long text is squeezed here rather than pushing the price out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                )
                {
                    // Weighted so the title takes the remaining width while the badge, if any,
                    // keeps its natural size at the right end of the row.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The verified icon is drawn on every card unconditionally.
                        // ContentScale.None keeps the drawable at its intrinsic size inside a 16dp
                        // box inset by 1dp padding.
                        Image(
                            alpha = 1.0f,
                            painter = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_verified),
                            contentDescription = "image description",
                            contentScale = ContentScale.None,
                            modifier = Modifier
                                .padding(1.dp)
                                .width(16.dp)
                                .height(16.dp)
                        )
                        TunDBHelvethaicaText(
                            text = novel.title,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color(0xFFDDDDDD),
                        )
                    }
                    // The badge appears only when the model has one. The padding before clip gives
                    // an 8dp outer gap from the title, while the padding after background forms
                    // the coloured pill around the text.
                    novel.promotionBadge?.let { badge ->
                        Box(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(badge.backgroundColor)
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            TunDBHelvethaicaText(
                                text = badge.text,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                color = badge.textColor,
                            )
                        }
                    }
                }
                // takeIf turns blank strings into null, so a genre of "" or "  " leaves no empty
                // line and no vertical gap. The writer and description lines below follow the same
                // rule.
                novel.genre?.takeIf { it.isNotBlank() }?.let {
                    TunDBHelvethaicaText(
                        text = it,
                        fontSize = 16.sp,
                        color = Color(0xFFDDDDDD),
                    )
                }
                novel.writerLabel?.takeIf { it.isNotBlank() }?.let {
                    TunDBHelvethaicaText(
                        text = it,
                        fontSize = 12.sp,
                        color = Color(0xFF9F9F9F),
                    )
                }
                // Limited to three lines through maxLines, so a long description cannot take over
                // the weighted upper column.
                novel.description?.takeIf { it.isNotBlank() }?.let {
                    TunDBHelvethaicaText(
                        text = it,
                        fontSize = 16.sp,
                        color = Color(0xFFDDDDDD),
                        maxLines = 3,
                    )
                }
            }
            // The whole price block is omitted when price is null, leaving the upper column to
            // fill all 120dp.
            novel.price?.let { price ->
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    // The struck-through original price needs both conditions. A discounted price
                    // with a null original label shows only the current price, and so does an
                    // original label on a non-discounted price.
                    if (price.isDiscounted && price.originalPriceLabel != null) {
                        TunDBHelvethaicaText(
                            text = price.originalPriceLabel,
                            fontSize = 16.sp,
                            color = Color(0xFF727272),
                            style = TextStyle(
                                textDecoration = TextDecoration.LineThrough,
                            ),
                        )
                    }
                    // Whenever a price exists, the current price is shown in bold red at 18sp.
                    TunDBHelvethaicaText(
                        text = price.currentPriceLabel,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFFD74755),
                    )
                }
            }
        }
    }
}

/**
 * Four previews cross two device specs with day and night ui modes, all on the same dark
 * 0xFF121212 background.
 */
@Preview(name = "Novel Card – Phone Day", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=411dp,height=891dp")
@Preview(name = "Novel Card – Phone Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=411dp,height=891dp")
@Preview(name = "Novel Card – Tablet Day", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Novel Card – Tablet Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
private fun AiCharacterNovelCardPreview() {
    Surface(color = Color(0xFF121212)) {
        // The sample fills every optional field, sets discounted to true and gives both price
        // labels, so one preview shows the badge, the struck-through price and every text line
        // together. With no cover URL, the local placeholder drawable is used.
        AiCharacterNovelCard(
            novel = AiCharacterRelatedContentItemUiModel(
                id = "preview",
                type = AiCharacterRelatedContentType.NOVEL,
                title = "Eversong Woods",
                coverDrawableResId = R.drawable.ic_aicharecter_placeholder,
                genre = "แฟนตาซี, รักโรแมนติก, ดราม่า, ระทึกขวัญ",
                writerLabel = "นำเสนอ , ผู้เขียนตัวอย่าง",
                description = "เขาแสวงหาทางหนีจากคำทำนาย ในขณะที่นาง เอลลี่ เทลห์ ภรรยาที่เขาโหยหาเพียงเท่านั้น ไฟของ",
                price = AiCharacterRelatedContentPriceUiModel(
                    currentPriceLabel = "฿1.00",
                    originalPriceLabel = "฿80.00",
                    isDiscounted = true,
                ),
                promotionBadge = AiCharacterRelatedContentBadgeUiModel(
                    text = "-99.00%",
                    backgroundColor = Color.Transparent,
                    textColor = Color.Red,
                ),
            )
        )
    }
}
