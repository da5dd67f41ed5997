/*
 * Holds fixed composable lambdas for the dialog that deletes a forbidden word: a cancel label, a
 * confirm-delete label and a sample preview. The two labels share 20 sp medium-weight text and
 * differ only in their string and color resources.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsDeleteDialogUiModel

@Suppress("FunctionName")
object ComposableSingletonsAiCharacterForbiddenWordsDeleteDialog {
    /**
     * This matches the add dialog's cancel label exactly, with the same string, size, weight and
     * color, but it is a separate instance.
     */
    internal val cancelButtonLabel: @Composable RowScope.() -> Unit =
        { TunDBHelvethaicaText(
            text = stringResource(id = R.string.cta_medium_cancel),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700)
        ) }
    /**
     * The confirm label uses colorMainScreenNight, which sets it apart from the cancel label's
     * colorTunwalai700.
     */
    internal val confirmDeleteButtonLabel: @Composable RowScope.() -> Unit =
        { TunDBHelvethaicaText(
            text = stringResource(id = R.string.cta_medium_confirm_delete),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorMainScreenNight)
        ) }
    /**
     * The preview builds a model with wordId "1" and a fixed escaped sample word. Both callbacks
     * are empty, so tapping either button or dismissing the dialog has no effect.
     */
    internal val previewContent: @Composable () -> Unit =
        @Composable { AiCharacterForbiddenWordsDeleteDialog(
            model = AiCharacterForbiddenWordsDeleteDialogUiModel(
                wordId = "1",
                word = "\u0e04\u0e33\u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23"
            ),
            onConfirmClick = {},
            onDismissRequest = {}
        ) }
}
