package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.SpotlightScrim
import com.melnevex.tunwalai.android.compose.image.TunCircleImage
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.MessageActionMenu
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

@Composable
fun AiCharacterAiMessageBubble(
    message: AiCharacterChatAiMessageUiModel,
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null,
    onCopy: (messageId: String) -> Unit = {},
    onDelete: (messageId: String) -> Unit = {},
    onShare: (messageId: String) -> Unit = {},
    showContinueButton: Boolean = false,
    onContinueChat: () -> Unit = {},
    onRegenerate: (messageId: String) -> Unit = {},
    onEdit: (messageId: String) -> Unit = {},
) {
    // The menu flag and measured bounds are held with remember, so they reset if this bubble
    // leaves composition.
    var showMenu by remember { mutableStateOf(false) }
    var bubbleBounds by remember { mutableStateOf<Rect?>(null) }

    // The scrim appears only after a long press and once the bubble has been laid out. The null
    // check is needed because the bounds start empty until the first layout pass. The `!!` below
    // relies on this check, since a delegated state var cannot be smart-cast.
    if (showMenu && bubbleBounds != null) {
        val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        val statusBarTopPx = with(LocalDensity.current) { statusBarTop.toPx() }
        // Bubble bounds are in root coordinates, and the cutout is moved up by the status-bar
        // inset in pixels. For example, a 24.dp inset at density 3 shifts it by 72px. Tapping the
        // scrim clears the same flag the menu's dismiss clears.
        SpotlightScrim(
            highlightRectInWindow = bubbleBounds!!.translate(Offset(x = 0f, y = -statusBarTopPx)),
            radius = 12.dp,
            onDismiss = { showMenu = false }
        )
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val contentColor = Color.White
        // The styled text is built from the same message string that is passed as plain text
        // below. Both must come from one source or they will disagree.
        val annotated = rememberAiCharacterMessageAnnotatedText(
            message = message.message,
            color = contentColor,
            dimActionText = true
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The order sets precedence: the placeholder icon wins over the ban image, and the ban
            // image wins over the avatar URL. The avatar slot stays 40.dp in every branch so the
            // text column lines up.
            when {
                message.showAvatarPlaceholder -> Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF2E2E2E)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_bubble_placeholder),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFFDDDDDD)
                    )
                }
                // No URL is passed here, so the avatar URL is never used when the ban image is
                // shown.
                message.showBanImage -> TunCircleImage(
                    imageUrl = null,
                    imageSize = 40.dp,
                    placeholderResId = R.drawable.char_ban_8_bit_character
                )
                // Normal path: regular avatar loader.
                else -> TunCircleImage(
                    imageUrl = message.avatarImageUrl,
                    imageSize = 40.dp
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TunPaethaiText(
                    text = message.senderName,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(R.color.colorWhite),
                    includeFontPadding = true
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The bounds are re-recorded on every layout, so the cutout follows the bubble
                // after scrolling or resizing. They cover only this row, not the avatar or sender
                // name.
                Row(
                    modifier = Modifier
                        .onGloballyPositioned { coords -> bubbleBounds = coords.boundsInRoot() }
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Weight 1f lets the bubble take all the width left after the avatar and
                    // spacer.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 8.dp,
                                    topEnd = 8.dp,
                                    bottomEnd = 8.dp,
                                    bottomStart = 8.dp
                                )
                            )
                            .background(Color(0xFF0F0C11))
                            .combinedClickable(
                                onLongClick = { showMenu = true },
                                onClick = { }
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            TunPaethaiText(
                                text = message.message,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Medium,
                                color = contentColor,
                                annotatedText = annotated,
                                includeFontPadding = true
                            )
                        }
                    }
                }

                // The continue button and the regenerate actions are mutually exclusive. When the
                // regenerate actions are shown, the continue button never appears, even if
                // requested.
                if (showContinueButton && !message.showRegenerateActions) {
                    Spacer(modifier = Modifier.height(8.dp))
                    ContinueChatButton(onClick = onContinueChat)
                }

                if (message.showRegenerateActions) {
                    RegeneratedMessageActionButtons(
                        onRegenerate = { onRegenerate(message.id) },
                        onEdit = { onEdit(message.id) }
                    )
                }

                // The menu's open state is driven only by the local long-press flag. Each callback
                // is bound to this message's id. The caller's onDismiss is used only for drag
                // dismissal.
                MessageActionMenu(
                    expanded = showMenu,
                    onDismiss = { showMenu = false },
                    isAiMessage = true,
                    isRegenerated = message.isRegenerated,
                    onDragDismiss = onDismiss,
                    onCopy = { onCopy(message.id) },
                    onDelete = { onDelete(message.id) },
                    onShare = { onShare(message.id) }
                )
            }
        }
    }
}

@Composable
private fun ContinueChatButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_single_arrow_right),
            contentDescription = stringResource(R.string.modal_welcomingtunwalai_chat),
            tint = darkColorResource(R.color.colorGray900),
        )
    }
}

@Composable
private fun RegeneratedMessageActionButtons(
    onRegenerate: () -> Unit,
    onEdit: () -> Unit,
) {
    // The two buttons keep their own width and sit 12.dp apart. They are not stretched to fill the
    // bubble's width.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        RegeneratedMessageActionButton(
            modifier = Modifier.wrapContentWidth(),
            label = stringResource(R.string.ai_chat_room_action_regenerate_label),
            containerColor = Color.Transparent,
            contentColor = darkColorResource(R.color.colorAccent),
            borderColor = darkColorResource(R.color.colorAccent),
            onClick = onRegenerate,
        )
        RegeneratedMessageActionButton(
            modifier = Modifier.wrapContentWidth(),
            label = stringResource(R.string.ai_chat_room_action_edit_label),
            containerColor = darkColorResource(R.color.colorAccent),
            contentColor = Color(0xFF121212),
            borderColor = darkColorResource(R.color.colorAccent),
            onClick = onEdit,
        )
    }
}

@Composable
private fun RegeneratedMessageActionButton(
    modifier: Modifier = Modifier,
    label: String,
    containerColor: Color,
    contentColor: Color,
    borderColor: Color? = null,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(20.dp)
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        border = borderColor?.let { BorderStroke(1.dp, it) }
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            TunDBHelvethaicaText(
                text = label,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = contentColor
            )
        }
    }
}

@Preview
@Composable
private fun AiCharacterAiMessageBubblePreview() {
    AiCharacterAiMessageBubble(
        message = AiCharacterChatPreviewProvider.state.messages.filterIsInstance<AiCharacterChatAiMessageUiModel>().first(),
        showContinueButton = true
    )
}
