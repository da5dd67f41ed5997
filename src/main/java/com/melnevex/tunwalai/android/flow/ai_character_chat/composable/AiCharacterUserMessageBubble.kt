package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.SpotlightScrim
import com.melnevex.tunwalai.android.compose.image.TunCircleImage
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.MessageActionMenu
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUserMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

/**
 * Every menu callback receives message.id rather than the message text.
 */
@Composable
internal fun AiCharacterUserMessageBubble(
    message: AiCharacterChatUserMessageUiModel,
    modifier: Modifier = Modifier,
    onMenuAction1: (String) -> Unit = { _ -> },
    onMenuAction2: (String) -> Unit = { _ -> },
    onMenuAction3: (String) -> Unit = {},
) {
    var showMenu by remember { mutableStateOf(false) }
    // Set on every layout pass of the bubble, so it follows scrolling. It stays null until the
    // bubble has been laid out once.
    var anchorBounds by remember { mutableStateOf<Rect?>(null) }

    // Both must hold: a long press before the first layout opens the menu but draws no scrim.
    if (showMenu && anchorBounds != null) {
        // The scrim is drawn below the status bar, so shift the root bounds up by its height
        val statusBarPadding = WindowInsets.statusBars
            .asPaddingValues()
            .calculateTopPadding()
        // Converts the inset to pixels to match boundsInRoot, e.g. 24.dp at density 3 gives 72f,
        // so a bubble top of 500f becomes 428f.
        val statusBarPx = with(LocalDensity.current) {
            statusBarPadding.toPx()
        }

        // The !! relies on the null check just above in the same composition.
        SpotlightScrim(
            highlightRectInWindow = anchorBounds!!.translate(Offset(0f, -statusBarPx)),
            radius = 12.dp,
            onDismiss = { showMenu = false },
        )
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val messageColor = darkColorResource(colorRes = R.color.colorGray100)
        // Built once per message and colour, and passed to the text below with enableClickEvent
        // set.
        val annotatedString = rememberAiCharacterMessageAnnotatedText(
            message = message.message,
            color = messageColor,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End,
        ) {
            // Bubble
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // A null sender name renders as empty text rather than skipping the label.
                TunPaethaiText(
                    text = message.senderName.orEmpty(),
                    fontSize = 16.sp,
                    textAlign = TextAlign.End,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(R.color.colorWhite),
                    softWrap = true,
                    style = MaterialTheme.typography.labelSmall,
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Clip comes first so the lime background and the long-press ripple follow the
                // 8.dp corners. The measured bounds are the box's layout rectangle, not the
                // rounded shape.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp))
                        .onGloballyPositioned { anchorBounds = it.boundsInRoot() }
                        .background(darkColorResource(R.color.colorLime))
                        .combinedClickable(
                            onLongClick = { showMenu = true },
                            onClick = {},
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    TunPaethaiText(
                        text = message.message,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium,
                        color = messageColor,
                        softWrap = true,
                        annotatedText = annotatedString,
                        modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                    )

                    // Anchors the dropdown at the bubble's bottom-end corner.
                    Box(modifier = Modifier.align(Alignment.BottomEnd)) {
                        // The value passed to onShowMenuChange is ignored, so any change from the
                        // menu closes it, just as a tap on the scrim does.
                        MessageActionMenu(
                            showMenu = showMenu,
                            onShowMenuChange = { showMenu = false },
                            showAction1 = true,
                            showAction2 = false,
                            action3Label = null,
                            onAction1Clicked = { onMenuAction1.invoke(message.id) },
                            onAction2Clicked = { onMenuAction2.invoke(message.id) },
                            onAction3Clicked = { onMenuAction3.invoke(message.id) },
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            // Avatar
            TunCircleImage(message.avatarImageUrl, imageSize = 40.dp)
        }
    }
}

@Composable
@Preview
private fun AiCharacterUserMessageBubblePreview() {
    // first() throws NoSuchElementException if the preview state holds no user message.
    val preview =
        AiCharacterChatPreviewProvider.state.messages
            .filterIsInstance<AiCharacterChatUserMessageUiModel>()
            .first()

    AiCharacterUserMessageBubble(
        message = preview,
    )
}
