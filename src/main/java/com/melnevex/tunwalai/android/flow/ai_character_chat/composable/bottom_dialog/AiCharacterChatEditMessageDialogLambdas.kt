/*
 * Defines composable lambdas for the cancel and confirm button labels of the message-editing
 * dialog, and a preview lambda that renders AiCharacterChatEditMessageDialog. The button lambdas
 * take a RowScope they never use, so they match a row-scoped content slot, and both use 20.sp
 * Medium text. They differ only in string resource and colour. The preview builds a model from a
 * message ID, a pre-filled TextFieldValue and a character limit, then adds an isSaving flag and
 * three empty callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatEditMessageDialogUiModel

/**
 * This label uses the same string, size, weight and colour as the delete dialog's cancel label, so
 * a style change here must also be made there for the two to stay alike.
 */
@Suppress("ktlint:compose:lambda-param-event-naming-check", "ktlint:compose:lambda-param-in-param-event-naming-check")
internal val editDialogCancelButtonContent = @Composable { it: RowScope ->
    TunDBHelvethaicaText(
        text = stringResource(R.string.common_cancel),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(R.color.colorTunwalai700),
    )
}
/**
 * The confirm label pairs dialog_button_edit with colorMainScreenNight, and keeps the cancel
 * label's 20.sp Medium style.
 */
@Suppress("ktlint:compose:lambda-param-event-naming-check", "ktlint:compose:lambda-param-in-param-event-naming-check")
internal val editDialogConfirmButtonContent = @Composable { it: RowScope ->
    TunDBHelvethaicaText(
        text = stringResource(R.string.dialog_button_edit),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(R.color.colorMainScreenNight),
    )
}
// Preview content with sample data and no-op callbacks.
private val editDialogPreviewContent = @Composable {
    // The limit works out to 1,500 + 1,000 = 2,500 characters, far above the sample text's length.
    // isSaving is false, so the preview shows the editable, not the saving, state.
    AiCharacterChatEditMessageDialog(
        dialog = AiCharacterChatEditMessageDialogUiModel(
            messageId = "message-id",
            textFieldValue = TextFieldValue("ทดสอบข้อความที่แก้ไข"),
            maxCharacterCount = 1_500 + 1_000
        ),
        isSaving = false,
        onDismissRequest = {},
        onConfirmClick = {},
        onValueChange = {},
    )
}
