/*
 * Shows a modal bottom sheet that asks the user to confirm removing an additional memory, with a
 * title and message from string resources above a Cancel and a confirm button. Nothing here stores
 * whether the sheet is visible. Cancel, a tap outside the sheet and the system back action all go
 * through onDismissRequest, and confirm goes through onConfirmClick. The caller decides what each
 * does and stops composing the sheet to close it. The preview at the end renders the sheet inside
 * a dark Material theme with sample data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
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

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R as AppR
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryDeleteDialogUiModel

/**
 * The caller's modifier is applied to the sheet itself, not to the inner content column.
 */
@Composable
internal fun AiCharacterAdditionalMemoryDeleteDialog(
    dialog: AiCharacterAdditionalMemoryDeleteDialogUiModel,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Skipping the partially expanded state makes the sheet open straight to its full content
    // height, so the short confirmation never stops halfway.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // With no drag handle, the sheet can still be closed by swiping down, tapping the scrim or
    // pressing back, and each of these calls onDismissRequest. The container color and the 60%
    // black scrim are fixed values, so they ignore the surrounding theme.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color(0xFF1F1F1F),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null,
    ) {
        // The 24dp spacing separates the text block from the button row, and the 24dp padding also
        // sets the buttons' outer margins.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The texts are aligned to Start but each one fills the width and centres its own
            // lines, so the visible text still appears centred.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Text colors come through darkColorResource rather than MaterialTheme, so they do
                // not change with the theme's color scheme.
                TunDBHelvethaicaText(
                    text = stringResource(id = AppR.string.label_remove_additional_memory_confirm_title),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = darkColorResource(colorRes = R.color.colorGray900),
                )

                TunDBHelvethaicaText(
                    text = stringResource(id = AppR.string.label_remove_additional_memory_confirm_message),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(colorRes = R.color.colorGray900),
                )
            }

            // Both buttons have weight 1f and split the width left after the 12dp gap. For
            // example, a 360dp row gives each button 174dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel reuses onDismissRequest, so it behaves exactly like dismissing the sheet
                // and never reaches onConfirmClick.
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(
                        width = 1.dp,
                        color = darkColorResource(colorRes = R.color.colorTunwalai700),
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(id = AppR.string.label_cancel),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(colorRes = R.color.colorTunwalai700),
                    )
                }

                // The confirm label uses a string resource shared with the chat room long-press
                // confirm action. Black content sits on the accent container color.
                Button(
                    onClick = onConfirmClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(size = 24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(colorRes = R.color.colorTunwalai700),
                        contentColor = Color.Black,
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(id = AppR.string.label_chatroom_long_press_more_confirm_button),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.Black,
                    )
                }
            }
        }
    }
}

/**
 * Two previews render the same sheet in default and night UI modes, and both force a dark color
 * scheme.
 */
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterAdditionalMemoryDeleteDialogPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
    ) {
        // The sample memory id and note exist only to build the model the preview needs.
        AiCharacterAdditionalMemoryDeleteDialog(
            dialog = AiCharacterAdditionalMemoryDeleteDialogUiModel(
                memoryId = "memory-1",
                note = "หากลบออกแล้ว เพื่อนคนนี้จะไม่ทราบถึงการลบ\n(ปุ่มยืนยันการลบ)",
            ),
            onDismissRequest = {},
            onConfirmClick = {},
        )
    }
}
