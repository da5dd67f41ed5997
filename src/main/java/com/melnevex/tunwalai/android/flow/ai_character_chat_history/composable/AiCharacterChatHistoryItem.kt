/*
 * Lays out one clickable chat history row in four parts: the avatar, a text column that takes the
 * spare width, a right-aligned time and unread column, and an options button. A private helper
 * picks which avatar to draw from flags on the item model. The unread badge depends on both
 * notifications and the unread count.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryItemUiModel

/**
 * One row of the chat history: the character's avatar, the chat title and last message, the time of
 * the last message with the unread count, and the options button.
 *
 * The avatar follows the same order as the options sheet: the placeholder, then the ban image, then
 * the character image.
 */
@Composable
fun AiCharacterChatHistoryItem(
    item: AiCharacterChatHistoryItemUiModel,
    onClick: () -> Unit,
    onOptionsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row calls onClick. The options IconButton handles its own taps, so a tap on it
    // goes to onOptionsClick instead of the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        AiCharacterChatHistoryAvatar(item = item)
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives this column whatever width is left after the avatar, the spacers, the
        // time column and the button. A long title is cut off with an ellipsis rather than pushing
        // the time out of view.
        Column(modifier = Modifier.weight(1f)) {
            // Title and description are each held to one line, so every row keeps the same height.
            TunDBHelvethaicaText(
                text = item.title,
                fontSize = 20.sp,
                color = Color.White,
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(2.dp))
            TunDBHelvethaicaText(
                text = item.description,
                fontSize = 16.sp,
                color = Color(0xFF7C7C85),
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // End alignment lines the badge up under the right edge of the time label.
        Column(horizontalAlignment = Alignment.End) {
            TunDBHelvethaicaText(
                text = item.timeLabel,
                fontSize = 14.sp,
                color = Color(0xFF7C7C85),
            )
            // The count shows only for a chat with notifications on and unread messages.
            if (item.isNotify && item.unreadCount > 0) {
                Spacer(modifier = Modifier.height(4.dp))
                // The minimum 20dp by 20dp makes one digit a circle. Wider text plus 6dp of side
                // padding stretches the box, and CircleShape then gives it rounded ends.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFD74755))
                        .padding(horizontal = 6.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Counts over 99 are capped: 150 shows "99+", while 99 shows "99".
                    TunDBHelvethaicaText(
                        text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString(),
                        fontSize = 12.sp,
                        color = Color.White,
                    )
                }
            }
        }
        IconButton(onClick = onOptionsClick) {
            // The icon has no content description. Only the button's tap area makes it usable.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_more_verticle),
                contentDescription = null,
                tint = Color(0xFFDDDDDD),
            )
        }
    }
}

/**
 * Picks one of three avatar forms. All of them share the same 48dp circular clip.
 */
@Composable
private fun AiCharacterChatHistoryAvatar(item: AiCharacterChatHistoryItemUiModel) {
    // One modifier for all branches, so the placeholder, ban image and photo always have the same
    // size and shape.
    val avatarModifier = Modifier
        .size(48.dp)
        .clip(CircleShape)
    // The branches are checked in order. If both showAvatarPlaceholder and showBanImage are true,
    // the placeholder wins.
    when {
        item.showAvatarPlaceholder -> Box(
            modifier = avatarModifier.background(Color(0xFF2E2E2E)),
            contentAlignment = Alignment.Center,
        ) {
            // The placeholder icon sits centred on a dark grey circle.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_ai_character_normal_avatar_story_32x32),
                contentDescription = null,
                tint = Color(0xFFDDDDDD),
            )
        }

        // The ban image is a local drawable passed to AsyncImage as its model, and is cropped to
        // the circle like the photo.
        item.showBanImage -> AsyncImage(
            model = R.drawable.ic_character_banned_filled_24x24,
            contentDescription = null,
            modifier = avatarModifier,
            contentScale = ContentScale.Crop,
        )

        else -> AsyncImage(
            model = item.characterImageUrl,
            contentDescription = null,
            modifier = avatarModifier,
            contentScale = ContentScale.Crop,
        )
    }
}
