/*
 * Holds fixed composable lambdas for the dialog that adds a forbidden word: a gray description
 * text, a cancel button label and a sample preview. Each lambda is a property of a singleton
 * object, so it is built once and every caller shares the same instance. The text and colors are
 * read from resources each time a lambda is composed, not when it is created.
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
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.previews.AiCharacterForbiddenWordsPreviewProvider

/**
 * The suppression covers function-style naming on composable members; no lambda here takes
 * parameters, so the resulting text and colors depend only on the resources.
 */
@Suppress("FunctionName")
object ComposableSingletonsAiCharacterForbiddenWordsAddDialog {
    /**
     * Dialog description text.
     */
    internal val descriptionText: @Composable () -> Unit =
        @Composable { TunDBHelvethaicaText(
            text = stringResource(id = R.string.content_dialog_add_desc),
            fontSize = 20.sp,
            color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray600)
        ) }
    /**
     * The RowScope receiver lets this lambda fill a row-based content slot, such as a button body.
     * It uses 20 sp medium-weight text in colorTunwalai700, where the description above uses
     * regular weight and colorGray600.
     */
    internal val cancelButtonLabel: @Composable RowScope.() -> Unit =
        { TunDBHelvethaicaText(
            text = stringResource(id = R.string.cta_medium_cancel),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700)
        ) }
    /**
     * Sample dialog built from the preview provider data. With isSaving false and no-op
     * listeners, it renders in the non-loading state and taps do nothing.
     */
    internal val previewContent: @Composable () -> Unit =
        @Composable { AiCharacterForbiddenWordsAddDialog(
            dialog = AiCharacterForbiddenWordsPreviewProvider.addDialog,
            isSaving = false,
            onConfirmClick = {  },
            onDismissRequest = {  },
            onValueChange = {}
        ) }
}
