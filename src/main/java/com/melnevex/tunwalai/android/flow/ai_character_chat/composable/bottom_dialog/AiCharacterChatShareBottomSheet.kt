/*
 * Shows a full-screen dialog for picking chat messages to share, with a top bar above a scrolling
 * list of message rows. The dialog holds no selection of its own. The caller passes the messages
 * and the selected ids in the ui model, and each row tap reports its id through onMessageToggle,
 * so the screen only changes when the caller passes a new model. Done hands the current
 * selectedIds back through onConfirmClick. Each row is mirrored by sender side and has a round
 * indicator on its outer edge that shows the selection order number or a check mark.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.image.TunCircleImage
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.rememberAiCharacterMessageAnnotatedText
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareSelectableMessageUiModel

@Composable
fun AiCharacterChatShareBottomSheet(
    uiModel: AiCharacterChatShareDialogUiModel,
    onDismissRequest: () -> Unit,
    onMessageToggle: (String) -> Unit,
    onConfirmClick: (List<String>) -> Unit,
    modifier: Modifier = Modifier
) {
    // This is only a local flag for the selection-limit dialog. rememberSaveable keeps its value
    // across configuration changes, and dismissing that dialog sets it back to false.
    val isLimitDialogVisible = rememberSaveable {
        mutableStateOf(false)
    }

    // usePlatformDefaultWidth = false lets the dialog window span the full screen width instead of
    // the platform's narrower default, so fillMaxSize below really fills the screen.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The transparent surface paints no background of its own, so whatever lies behind the
        // dialog content shows through.
        Surface(
            modifier = modifier.fillMaxSize(),
            color = Color.Transparent
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The count and the enabled flag both come from selectedIds. With an empty list
                // Done is disabled, so this bar never calls onConfirmClick with an empty list.
                ShareDialogTopBar(
                    selectedCount = uiModel.selectedIds.size,
                    onClose = onDismissRequest,
                    onConfirm = { onConfirmClick(uiModel.selectedIds) },
                    isConfirmEnabled = uiModel.selectedIds.isNotEmpty()
                )
                // weight(1f) gives the list all the height left under the top bar, so the list
                // scrolls inside the dialog instead of being measured with unbounded height.
                LazyColumn(
                    modifier = Modifier.weight(1f)
                ) {
                    // isSelected is a linear membership check against selectedIds for each row.
                    // For example, selectedIds ["1","2"] marks the rows whose ids are "1" and "2".
                    // Rows are matched by plain string id, so two messages with the same id would
                    // both show as selected.
                    items(uiModel.messages) { message ->
                        AiCharacterChatShareSelectableItem(
                            message = message,
                            isSelected = message.id in uiModel.selectedIds,
                            onClick = { onMessageToggle(message.id) }
                        )
                    }
                }
            }
        }
    }

    // The limit dialog is composed after and outside the Dialog block, as a sibling rather than
    // inside the share dialog's content.
    if (isLimitDialogVisible.value) {
        AiCharacterChatShareSelectionLimitDialog(
            onDismissRequest = { isLimitDialogVisible.value = false }
        )
    }
}

/**
 * Draws one message row. AI rows place the indicator, the avatar, then the name and bubble from
 * the start edge, and other rows place the same pieces in reverse from the end edge. The whole row
 * and the indicator both call the same onClick.
 */
@Composable
internal fun AiCharacterChatShareSelectableItem(
    message: AiCharacterChatShareSelectableMessageUiModel,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // AI bubbles use a fixed dark color with white text, while other bubbles use the lime resource
    // with gray text.
    val bubbleColor = if (message.isFromAi) Color(0XFF0F0C11) else darkColorResource(com.melnevex.shared.models.R.color.colorLime)
    val textColor = if (message.isFromAi) Color.White else darkColorResource(com.melnevex.shared.models.R.color.colorGray100)
    val annotatedMessage = rememberAiCharacterMessageAnnotatedText(
        message.message,
        textColor,
        true
    )
    // A null selectionOrder becomes an empty string, which makes the indicator fall back to a
    // check mark when selected or to nothing. For example, selectionOrder 3 gives the label "3".
    val selectionOrderText = message.selectionOrder?.toString().orEmpty()

    if (message.isFromAi) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // align(CenterVertically) overrides the row's Top alignment for the indicator only, so
            // the indicator sits at the vertical middle of a tall bubble.
            Box(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                // The indicator's Surface handles its own taps, so a tap on it calls onClick once
                // and does not also fire the row's clickable.
                SelectionIndicator(
                    isSelected = isSelected,
                    label = selectionOrderText,
                    onClick = onClick,
                    isFromAi = message.isFromAi
                )
            }
            Spacer(modifier = Modifier.size(12.dp))
            // When there is no avatar, a 40.dp spacer takes the same width, so names and bubbles
            // line up with rows that do have one.
            if (message.avatarImageUrl != null) {
                TunCircleImage(
                    message.avatarImageUrl,
                    40.dp
                )
            } else {
                Spacer(modifier = Modifier.size(40.dp))
            }
            Spacer(modifier = Modifier.size(8.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null sender name is shown as an empty string.
                TunPaethaiText(
                    text = message.senderName.orEmpty(),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                    color = darkColorResource(com.melnevex.shared.models.R.color.colorWhite),
                    softWrap = true
                )
                Box(
                    modifier = Modifier
                        .background(
                            color = bubbleColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {
                    TunPaethaiText(
                        text = message.message,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium,
                        color = textColor,
                        softWrap = true,
                        annotatedText = annotatedMessage
                    )
                }
            }
        }
    } else {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f, fill = false) caps the text column at the width left over after the
            // avatar and indicator. Long messages wrap instead of pushing those pieces off screen,
            // while short messages keep their own narrower width.
            Column(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                TunPaethaiText(
                    text = message.senderName.orEmpty(),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                    textAlign = TextAlign.End,
                    color = darkColorResource(com.melnevex.shared.models.R.color.colorWhite),
                    softWrap = true
                )
                // align(End) keeps the bubble against the end edge even when the name line is
                // wider than the bubble.
                Box(
                    modifier = Modifier
                        .align(Alignment.End)
                        .background(
                            color = bubbleColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {
                    TunPaethaiText(
                        text = message.message,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium,
                        color = textColor,
                        softWrap = true,
                        annotatedText = annotatedMessage
                    )
                }
            }
            // This is the AI row order in reverse: spacer, avatar, spacer, indicator, ending at
            // the screen edge.
            Spacer(modifier = Modifier.size(8.dp))
            if (message.avatarImageUrl != null) {
                TunCircleImage(
                    message.avatarImageUrl,
                    40.dp
                )
            } else {
                Spacer(modifier = Modifier.size(40.dp))
            }
            Spacer(modifier = Modifier.size(12.dp))
            Box(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                SelectionIndicator(
                    isSelected = isSelected,
                    label = selectionOrderText,
                    onClick = onClick,
                    isFromAi = message.isFromAi
                )
            }

        }
    }
}

/**
 * SpaceBetween puts the close button at the start, the title in the middle and Done at the end.
 */
@Composable
internal fun ShareDialogTopBar(
    selectedCount: Int,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    isConfirmEnabled: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Close calls onClose, which is the same callback the dialog uses for back or outside
        // dismiss requests, so every way of closing goes through the caller.
        IconButton(
            onClick = onClose
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close_x_sign_white),
                contentDescription = null
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TunDBHelvethaicaText(
                text = stringResource(R.string.tv_ai_character_chat_share_dialog_top_bar_title),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(com.melnevex.shared.models.R.color.colorWhite)
            )
        }
        // padding comes before clickable, so the 16.dp end padding lies outside the touch area.
        // When isConfirmEnabled is false, taps are ignored and the text turns gray.
        TunDBHelvethaicaText(
            text = stringResource(R.string.tv_ai_character_chat_share_dialog_done),
            modifier = Modifier
                .padding(end = 16.dp)
                .clickable(enabled = isConfirmEnabled, onClick = onConfirm),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = if (isConfirmEnabled) darkColorResource(sg.bigo.ads.R.color.white) else darkColorResource(R.color.colorGray400)
        )
    }
}

/**
 * Draws the round marker. It is filled white with no border when selected, and transparent with a
 * 1.dp white outline when not.
 */
@Composable
private fun SelectionIndicator(
    isSelected: Boolean,
    label: String,
    onClick: (
        () -> Unit
    ),
    isFromAi: Boolean
) {
    // The label draws dark on the filled circle when selected and white on the outline otherwise.
    val contentColor = darkColorResource(if (isSelected) com.melnevex.shared.models.R.color.colorGray900 else com.melnevex.shared.models.R.color.colorWhite)
    Surface(
        onClick = onClick,
        shape = CircleShape,
        color = if (isSelected) darkColorResource(sg.bigo.ads.R.color.white) else Color.Transparent,
        tonalElevation = 0.dp,
        border = if (isSelected) {
            null
        } else {
            BorderStroke(
                1.dp,
                darkColorResource(sg.bigo.ads.R.color.white)
            )
        }
    ) {
        Box(
            modifier = Modifier.size(20.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label wins over the check mark, so a selected row with an order number shows
            // that number. In the preview both rows have order numbers, so both show numbers.
            if (label.isNotBlank()) {
                TunDBHelvethaicaText(
                    text = label,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = contentColor
                )
            } else if (isSelected) {
                // The check is tinted black, not contentColor. It only appears when selected, so
                // it always sits on the white fill.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color.Black
                )
            }
        }
    }
}

/**
 * The preview marks both messages selected with order numbers, so it shows those numbers.
 */
@Preview(
    device = "id:pixel_6_pro",
    showSystemUi = true
)
@Composable
private fun AiCharacterChatShareBottomSheetPreview() {
    // The preview callbacks are empty, so taps change nothing. With two selected ids, the top bar
    // shows Done as enabled.
    AiCharacterChatShareBottomSheet(
        uiModel = AiCharacterChatShareDialogUiModel(
            messages = listOf(
                AiCharacterChatShareSelectableMessageUiModel(
                    id = "1",
                    senderName = "S3 กำลังสอบ",
                    avatarImageUrl = "https://picsum.photos/seed/1/120",
                    message = "ฉันสัญญาว่าจะดูแลเธออย่างดีที่สุดนะ",
                    isFromAi = false,
                    selectionOrder = 1
                ),
                AiCharacterChatShareSelectableMessageUiModel(
                    id = "2",
                    senderName = "S3 กำลังสอบ",
                    avatarImageUrl = "https://picsum.photos/seed/2/120",
                    message = "ฉันเชื่อใจนาย",
                    isFromAi = true,
                    selectionOrder = 2
                )
            ),
            selectedIds = listOf("1", "2")
        ),
        onDismissRequest = {},
        onMessageToggle = {},
        onConfirmClick = {}
    )
}
