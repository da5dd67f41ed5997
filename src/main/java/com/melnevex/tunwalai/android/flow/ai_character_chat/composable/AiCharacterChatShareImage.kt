package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.image.TunCircleImage
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUserMessageUiModel
import com.melnevex.tunwalai.android.utils.AppConfig
import jp.wasabeef.transformers.coil.BlurTransformation

@Composable
fun AiCharacterChatShareImage(
    messages: List<AiCharacterChatShareMessageUiModel>,
    modifier: Modifier = Modifier
) {
    val chatMessages = messages.mapNotNull { it.toChatMessageUiModel() }
    // Derive avatar and name from messages
    val firstAiMessage = messages.firstOrNull { it.isFromAi }
    val firstUserMessage = messages.firstOrNull { !it.isFromAi }
    // With no AI message, the background falls back to the first message's avatar, which may be
    // the user's own; it is null only when that avatar is also absent or the list is empty.
    val avatarImageUrl = firstAiMessage?.avatarImageUrl ?: messages.firstOrNull()?.avatarImageUrl
    // "Character" is shown only when no message is marked as from the AI.
    val senderName = firstAiMessage?.senderName ?: "Character"
    // An empty name is shown when no user profile is loaded.
    val userName = AppConfig.getInstance().userInfoModel?.userProfileModel?.displayName ?: ""
    // A null avatar removes the small circle image from the footer.
    val userAvatar = AppConfig.getInstance().userInfoModel?.userProfileModel?.imageUrl

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Blurred Avatar Background
        if (avatarImageUrl != null) {
            // Because of matchParentSize, the blurred image takes the size the content sets and
            // never grows the Box; the blur radius is 30.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(avatarImageUrl)
                    .transformations(BlurTransformation(LocalContext.current, 30))
                    .build(),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Fallback solid background if no avatar
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color(0xFF222222))
            )
        }
        // Dark Overlay
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 0.3f),
                            Color.Black.copy(alpha = 0.85f)
                        )
                    )
                )
        )
        // Content
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 24.dp, bottom = 16.dp, end = 16.dp)
        ) {
            val (chatList, footer) = createRefs()
            Column(
                modifier = Modifier
                    .constrainAs(chatList) {
                        top.linkTo(parent.top)
                        // The list is chained above the footer with a 20 dp gap, and the footer is
                        // pinned to the parent bottom, so the footer always sits below the last
                        // bubble.
                        bottom.linkTo(footer.top, margin = 20.dp)
                        // Wrapping keeps the list at its natural height, so the picture grows with
                        // the number of messages instead of clipping them.
                        height = Dimension.wrapContent
                    }
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // An empty list leaves the column empty; the footer and background are still
                // drawn.
                if (chatMessages.isNotEmpty()) {
                    // Bubbles are drawn in list order with actions hidden and no-op callbacks,
                    // since the rendered image takes no input.
                    chatMessages.forEach { message ->
                        // Chat Bubbles
                        AiCharacterChatMessageBubble(
                            messageUiModel = message,
                            onClickBuyPackage = null,
                            onClickFollow = {},
                            onClickUnfollow = { _ -> },
                            onClickMessage = {},
                            showActions = false
                        )
                    }
                }
            }
            // Footer
            Box(
                modifier = Modifier
                    .constrainAs(footer) {
                        bottom.linkTo(parent.bottom)
                        top.linkTo(chatList.bottom)
                    }
                    .fillMaxWidth()
            ) {
                AiCharacterChatFooter(
                    characterName = senderName,
                    userName = userName,
                    userAvatar = userAvatar
                )
            }
        }
    }
}

/**
 * Footer with a divider, the character and user names on one side, and the fixed branding with the
 * logo on the other.
 */
@Composable
private fun AiCharacterChatFooter(
    characterName: String,
    userName: String,
    userAvatar: String?,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Divider
        HorizontalDivider(
            thickness = 1.dp,
            color = Color.White.copy(alpha = 0.5f)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // SpaceBetween pushes the branding block to the end edge, and bottom alignment keeps its
        // last line level with the user row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                TunDBHelvethaicaText(
                    text = characterName,
                    color = darkColorResource(sg.bigo.ads.R.color.white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spacer is added only with the avatar, so without it the name starts
                    // flush with the character name above.
                    if (userAvatar != null) {
                        TunCircleImage(
                            imageUrl = userAvatar,
                            imageSize = 20.dp,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    TunDBHelvethaicaText(
                        text = userName,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai600)
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        TunDBHelvethaicaText(
                            text = "ดรีมแชท",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        TunDBHelvethaicaText(
                            text = "ทุกจินตนาการเป็นไปได้ที่นี้",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = darkColorResource(com.melnevex.shared.models.R.color.colorGray500)
                        )
                    }
                    Image(
                        painter = painterResource(id = R.drawable.logo_pink),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp)
                    )
                }
            }
        }
    }
}

/**
 * Both avatars are null, so the preview shows the solid fallback background rather than a blurred
 * image.
 */
@Preview(showBackground = true)
@Composable
private fun AiCharacterChatShareImagePreview() {
    AiCharacterChatShareImage(
        messages = listOf(
            AiCharacterChatShareMessageUiModel(
                id = "1",
                senderName = "S3 กำลังสอบ",
                avatarImageUrl = null,
                message = "ฉันสัญญาว่าจะดูแลเธออย่างดีที่สุดนะ",
                isFromAi = false,
            ),
            AiCharacterChatShareMessageUiModel(
                id = "2",
                senderName = "ณิริน <หัวโจกหมู่บ้าน>",
                avatarImageUrl = null,
                message = "ฉันเชื่อใจนาย",
                isFromAi = true
            ),
        )
    )
}

/**
 * Mapper to bridge between simplified share model and full chat model
 */
fun AiCharacterChatShareMessageUiModel.toChatMessageUiModel(): AiCharacterChatMessageUiModel {
    // isFromAi alone picks the bubble type. For an AI message a null sender name becomes "", while
    // a user message keeps its nullable name.
    return if (isFromAi) {
        // isStreaming is false, so shared AI text is drawn as a finished message.
        AiCharacterChatAiMessageUiModel(
            id = id,
            senderName = senderName ?: "",
            avatarImageUrl = avatarImageUrl,
            message = message,
            isStreaming = false,
        )
    } else {
        AiCharacterChatUserMessageUiModel(
            id = id,
            message = message,
            avatarImageUrl = avatarImageUrl,
            senderName = senderName
        )
    }
}
