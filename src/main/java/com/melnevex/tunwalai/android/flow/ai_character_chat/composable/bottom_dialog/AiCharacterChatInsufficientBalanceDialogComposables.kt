/*
 * Supplies the two button labels for the insufficient-balance dialog as composable lambdas with a
 * RowScope receiver, so the dialog can place each inside its button's row. Both use the same font
 * size and weight and differ only in string and color. A preview shows the assembled dialog.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInsufficientBalanceDialogUiModel

// Content of the outlined button
val AiCharacterChatInsufficientBalanceDialogTitleComposable: @Composable RowScope.() -> Unit =
    {
        TunDBHelvethaicaText(
            stringResource(R.string.ai_character_cancel),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorTunwalai700)
        )
    }

// Content of the filled button
val AiCharacterChatInsufficientBalanceDialogConfirmTextComposable: @Composable RowScope.() -> Unit =
    {
        TunDBHelvethaicaText(
            stringResource(R.string.ai_character_chat_balance_insufficient_cta),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorMainScreenNight)
        )
    }

/**
 * Lets the design tool render the dialog without a running screen or real balance data.
 */
@Preview
@Composable
fun AiCharacterChatInsufficientBalanceDialogComposablesPreview() {
    // The model is built with its default arguments, and both callbacks are empty, so taps in the
    // preview do nothing.
    AiCharacterChatInsufficientBalanceDialog(
        AiCharacterChatInsufficientBalanceDialogUiModel(),
        {},
        {}
    )
}
