/*
 * Defines composable lambdas that draw the label text for the cancel and confirm buttons of the
 * message-deletion dialog, plus a preview lambda that renders AiCharacterChatDeleteMessageDialog
 * with a sample model. Each button lambda takes a RowScope it never uses, so it matches a
 * row-scoped content slot. Both labels use 20.sp Medium text and differ only in string resource
 * and colour.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatDeleteMessageDialogUiModel

/**
 * The cancel label takes its colour from colorTunwalai700 through darkColorResource, which sets it
 * apart from the confirm label.
 */
@Suppress("ktlint:compose:lambda-param-event-naming-check", "ktlint:compose:lambda-param-in-param-event-naming-check")
internal val deleteDialogCancelButtonContent = @Composable { it: RowScope ->
    TunDBHelvethaicaText(
        text = stringResource(R.string.common_cancel),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(R.color.colorTunwalai700),
    )
}
/**
 * The confirm label pairs dialog_button_delete with colorMainScreenNight, and keeps the cancel
 * label's size and weight.
 */
@Suppress("ktlint:compose:lambda-param-event-naming-check", "ktlint:compose:lambda-param-in-param-event-naming-check")
internal val deleteDialogConfirmButtonContent = @Composable { it: RowScope ->
    TunDBHelvethaicaText(
        text = stringResource(R.string.dialog_button_delete),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(R.color.colorMainScreenNight),
    )
}
// Preview content with sample data and no-op callbacks.
private val deleteDialogPreviewContent = @Composable {
    // Only messageId is passed to the model, and both callbacks are empty lambdas.
    AiCharacterChatDeleteMessageDialog(
        dialog = AiCharacterChatDeleteMessageDialogUiModel(
            messageId = "message-id"
        ),
        onDismissRequest = {},
        onConfirmClick = {},
    )
}
