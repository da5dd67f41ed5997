/*
 * Draws one tappable card for a chat-continuation feed item, with everything shown taken from a
 * ChatContinuationItemUiModel. From top to bottom it stacks a speech-bubble box with the preview
 * message, an avatar framed by a gradient ring with a play badge, and the character name. The
 * preview text colour is held in one value and shared by the annotated-text builder and the text
 * composable. The avatar picks one of three images by checking the item's flags in a fixed order.
 * Two previews render the card with sample data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.rememberAiCharacterMessageAnnotatedText
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel

/**
 * The caller's modifier comes first in the chain, so sizing or placement from the caller wraps the
 * card's own fill, padding and click handling.
 */
@Composable
fun AiCharacterFeedChatContinuationCard(
    item: ChatContinuationItemUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Passed both to the annotated-text builder and as the plain text colour, so the two
    // renderings of the preview can't use different colours.
    val previewTextColor = Color(0xFFDDDDDD)
    // Because clickable comes after padding, the click area is the inner content area only, so the
    // 4dp side strips don't respond to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The raw previewText goes in here, and the result goes to TunPaethaiText as annotatedText
        // next to the same plain text.
        val previewText = rememberAiCharacterMessageAnnotatedText(
            item.previewText,
            previewTextColor,
            false,
        )

        // Fixed height: 40dp minus 4dp padding on each side leaves 32dp for text, which is why the
        // preview is held to two 12sp lines with an ellipsis.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(
                    color = darkColorResource(R.color.colorGray300),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            TunPaethaiText(
                text = item.previewText,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = previewTextColor,
                annotatedText = previewText,
            )
            // Bubble tail placement, worked out: BottomEnd inside the 4dp padding puts the
            // 6dp-high image at 30–36dp from the box top, and the y offset of 10dp moves it to
            // 40–46dp. It therefore hangs just under the box's bottom edge, 6dp in from its right
            // edge. Box doesn't clip by default, so the tail stays visible.
            Image(
                painter = painterResource(R.drawable.ic_triangle_down_gray_bubble),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 8.dp, height = 6.dp)
                    .align(Alignment.BottomEnd)
                    .offset(x = (-2).dp, y = (10).dp),
                contentScale = ContentScale.Fit
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Read in composable scope so the draw lambda below can turn the 2dp stroke into pixels.
        val density = LocalDensity.current
        Box(
            modifier = Modifier.size(64.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .drawWithContent {
                        // Content is drawn first, so the ring is painted on top of the avatar
                        // rather than under it.
                        drawContent()
                        // Gradient ring drawn around the avatar
                        val strokeWidth = with(density) { 2.dp.toPx() }
                        // A stroke is centred on its path, so the radius is cut by half the stroke
                        // width to keep the ring inside the box. In a 64dp box: 32dp − 1dp = 31dp,
                        // and the ring covers 30–32dp. That leaves a 2dp gap outside the 56dp
                        // avatar, whose radius is 28dp.
                        val radius = size.minDimension / 2f
                        val cx = size.width / 2f
                        val cy = size.height / 2f
                        // horizontalGradient spreads these nine stops from the box's left edge to
                        // its right. The colour therefore changes across the x axis, not around
                        // the circle.
                        val rainbowColors = listOf(
                            Color(0xFF79F2F1),
                            Color(0xFF72EAF2),
                            Color(0xFF5ED4F5),
                            Color(0xFF40B2F9),
                            Color(0xFF1E8CFF),
                            Color(0xFF208BFE),
                            Color(0xFF6E7DFD),
                            Color(0xFFA074FD),
                            Color(0xFFB371FD),
                        )
                        drawCircle(
                            brush = Brush.horizontalGradient(
                                colors = rainbowColors,
                                startX = 0f,
                                endX = size.width,
                            ),
                            radius = radius - strokeWidth / 2f,
                            center = Offset(cx, cy),
                            style = Stroke(width = strokeWidth),
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The blurred check comes first, so an item with both isImageBlurred and
                // isBanImage set shows the sensitive icon. The ban placeholder shows only when the
                // item isn't blurred, and the avatar URL loads only when both flags are false.
                if (item.isImageBlurred) {
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .background(color = Color(0xFF2E2E2E), CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_sensitive),
                            contentDescription = null,
                            tint = Color(0xFFDDDDDD),
                        )
                    }

                } else if (item.isBanImage) {
                    AsyncImage(
                        model = R.drawable.ic_deleted_paid_gray_place_holder,
                        contentDescription = null,
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    AsyncImage(
                        model = item.avatarImageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            // The badge is centred in the 64dp box, then moved by 24dp on each axis. Its centre
            // goes from 32dp to 56dp, so it covers 48–64dp and sits in the bottom-right corner.
            // Declared after the ringed box, so it draws on top of the ring.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .offset(x = 24.dp, y = 24.dp)
                    .background(
                        color = darkColorResource(R.color.colorMainScreenNight),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // The name is held to one line with an ellipsis, so long names don't change the card's
        // height.
        TunDBHelvethaicaText(
            text = item.characterName,
            maxLines = 1,
            textOverflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = darkColorResource(R.color.colorGray900),
        )
    }
}

/**
 * Both flags are false, so the preview takes the branch that loads avatarImageUrl, here an empty
 * string.
 */
@Preview(name = "Phone - Day")
@Composable
private fun AiCharacterFeedChatContinuationCardPhoneDayPreview() {
    MaterialTheme {
        AiCharacterFeedChatContinuationCard(
            item = ChatContinuationItemUiModel(
                id = "preview",
                characterId = "preview",
                characterName = "Character",
                previewText = "Preview message",
                avatarImageUrl = "",
                isImageBlurred = false,
                isBanImage = false,
            ),
        )
    }
}

@Preview(name = "Phone - Dark")
@Composable
private fun AiCharacterFeedChatContinuationCardPhoneDarkPreview() {
    MaterialTheme {
        AiCharacterFeedChatContinuationCard(
            item = ChatContinuationItemUiModel(
                id = "preview",
                characterId = "preview",
                characterName = "Character",
                previewText = "Preview message",
                avatarImageUrl = "",
                isImageBlurred = false,
                isBanImage = false,
            ),
        )
    }
}
