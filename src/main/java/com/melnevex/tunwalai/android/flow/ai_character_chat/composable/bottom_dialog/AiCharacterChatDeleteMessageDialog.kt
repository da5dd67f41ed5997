/*
 * Shows a bottom-sheet confirmation for deleting a chat message: a bold title, a one-line
 * explanation, and a row with cancel and delete buttons. The sheet holds no state except its own
 * expansion state, and it reports only through the two callbacks. The caller decides whether the
 * sheet is shown, and must drop it from composition once either callback fires. A private preview
 * renders it under a dark Material color scheme, in both normal and night UI modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatDeleteMessageDialogUiModel

/**
 * Cancel, tapping the scrim, swiping down and the system back action all reach onDismissRequest,
 * so the caller cannot tell them apart; only the delete button calls onConfirmClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterChatDeleteMessageDialog(
    dialog: AiCharacterChatDeleteMessageDialogUiModel,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With skipPartiallyExpanded set, the sheet opens straight to the full height of its short
    // content instead of first stopping at a half-expanded position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // With dragHandle null there is no grab bar, and only the top corners are rounded because the
    // sheet sits flush with the bottom edge; the scrim dims what is behind it to 60 percent black.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        dragHandle = null,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        containerColor = Color(0xFF1F1F1F),
        scrimColor = Color.Black.copy(alpha = 0.6f)
    ) {
        // The 24dp spacing separates the text block from the button row, and the padding keeps
        // both 24dp away from the sheet edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This column aligns its children to the start, but each text fills the width and
            // centers itself, so both lines still appear centered.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Title and body share the same gray color resource and differ only in size and
                // weight (24sp bold versus 20sp medium).
                TunDBHelvethaicaText(
                    text = stringResource(R.string.ai_character_chat_delete_message_conversation),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900)
                )

                TunDBHelvethaicaText(
                    text = stringResource(R.string.toast_remove_message),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900)
                )

            }

            // Both buttons take weight 1f, so they split the row equally after the 12dp gap; on a
            // 360dp-wide row each gets 174dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel reuses onDismissRequest, so it ends exactly like dismissing the sheet and
                // never reaches the confirm path.
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier
                        .weight(1f),
                    border = BorderStroke(
                        1.dp,
                        darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700)
                    )
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.common_cancel),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700)
                    )
                }

                // The delete label is a plain Text with no color set, so it takes the black
                // content color given here rather than a resource color.
                Button(
                    onClick = onConfirmClick,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700),
                        contentColor = Color.Black
                    ),
                    shape = RoundedCornerShape(24.dp)
                ) {

                    Text(
                        text = stringResource(R.string.common_delete),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterChatDeleteMessageDialogPreview() {
    // The preview passes empty callbacks, so tapping either button there does nothing.
    MaterialTheme(colorScheme = darkColorScheme()) {
        AiCharacterChatDeleteMessageDialog(
            dialog = AiCharacterChatDeleteMessageDialogUiModel(
                messageId = "preview-message-id"
            ),
            onDismissRequest = {},
            onConfirmClick = {},
        )
    }
}
