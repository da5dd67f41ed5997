/*
 * Draws the top entry of the chat list from the loaded chat state. AiCharacterChatHeaderContent
 * switches between the shimmer and the real header on the isShowInitialLoading flag alone, and the
 * real header reads only chatState.header. The shimmer repeats the header's centred column, 8 dp
 * spacing and 96 dp circle, so the entry keeps roughly the same shape when one replaces the other.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatHeaderUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState

/**
 * The first entry of the chat list: the character header, or its shimmer while the first page of
 * messages is loading.
 */
@Composable
internal fun AiCharacterChatHeaderContent(
    isShowInitialLoading: Boolean,
    chatState: AiCharacterChatUiState.Success,
    modifier: Modifier = Modifier,
) {
    // The caller decides this flag. chatState is still required while the shimmer shows, though
    // only the other branch reads its header.
    if (isShowInitialLoading) {
        AiCharacterChatHeaderShimmer(modifier = modifier)
    } else {
        AiCharacterChatHeader(header = chatState.header, modifier = modifier)
    }
}

/**
 * The character at the top of the chat: avatar, name and role description. The avatar follows the
 * placeholder, then the ban image, then the character image.
 */
@Composable
internal fun AiCharacterChatHeader(
    header: AiCharacterChatHeaderUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // All three avatar branches share this modifier, so the placeholder, the ban image and the
        // photo fill the same 96 dp circle.
        val avatarModifier = Modifier
            .size(96.dp)
            .clip(CircleShape)
        // The branches are checked in order. A header with both showAvatarPlaceholder and
        // showBanImage set shows the placeholder, and avatarImageUrl is read only when neither
        // flag is set.
        when {
            header.showAvatarPlaceholder -> Box(
                modifier = avatarModifier.background(Color(0xFF2E2E2E)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_ai_character_normal_avatar_story_32x32),
                    contentDescription = null,
                    tint = Color(0xFFDDDDDD),
                )
            }

            // The ban image is a local drawable passed to AsyncImage as its model, cropped to the
            // same circle as the photo.
            header.showBanImage -> AsyncImage(
                model = R.drawable.ic_character_banned_filled_24x24,
                contentDescription = null,
                modifier = avatarModifier,
                contentScale = ContentScale.Crop,
            )

            else -> AsyncImage(
                model = header.avatarImageUrl,
                contentDescription = null,
                modifier = avatarModifier,
                contentScale = ContentScale.Crop,
            )
        }
        TunDBHelvethaicaText(
            text = header.displayName,
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            color = Color.White,
        )
        // A blank description (empty or whitespace only) leaves out the second text entirely, so
        // spacedBy adds no gap for it. Longer descriptions are cut at four lines.
        if (header.description.isNotBlank()) {
            TunDBHelvethaicaText(
                text = header.description,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                color = Color(0xFFB0B0B0),
                maxLines = 4,
            )
        }
    }
}

/**
 * Grey blocks in the header's shape, shown until the first page of messages has loaded.
 */
@Composable
internal fun AiCharacterChatHeaderShimmer(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Three blocks stand in for the avatar, the name and the description. The circle matches
        // the real avatar's 96 dp and the placeholder's fill, and the two bars have fixed widths
        // of 120 and 200 dp.
        Box(
            modifier = Modifier
                .size(96.dp)
                .clip(CircleShape)
                .background(Color(0xFF2E2E2E)),
        )
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(20.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0xFF2E2E2E)),
        )
        Box(
            modifier = Modifier
                .width(200.dp)
                .height(14.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0xFF2E2E2E)),
        )
    }
}
