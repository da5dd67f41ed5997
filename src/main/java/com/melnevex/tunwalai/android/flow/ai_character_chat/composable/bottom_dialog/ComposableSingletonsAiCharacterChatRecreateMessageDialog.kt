/*
 * Holds three fixed composable text lambdas. Each reads a string resource and a color resource,
 * resolving the color through darkColorResource, and draws the text with TunDBHelvethaicaText at
 * 20 sp. Only the first has no receiver. The other two are RowScope extensions, so they can only
 * be invoked from inside a Row-scoped content slot.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.shared.models.R as SharedModelsR

/**
 * The backquoted name contains a dollar sign, so the suppression keeps the class-naming inspection
 * from flagging it.
 */
@Suppress("ClassName")
internal object `ComposableSingletons$AiCharacterChatRecreateMessageDialogKt` {
    /**
     * Calling stringResource inside the lambda means the text is looked up again on each
     * recomposition.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val text = stringResource(id = R.string.ai_character_recreate_message_datail)
        val color = darkColorResource(SharedModelsR.color.colorGray600)
        TunDBHelvethaicaText(text = text, fontSize = 20.sp, color = color)
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        val text = stringResource(id = R.string.ai_character_edit_message_detail)
        val color = darkColorResource(SharedModelsR.color.colorTunwalai700)
        TunDBHelvethaicaText(text = text, fontSize = 20.sp, color = color)
    }

    /**
     * Same size and typeface as lambda_2; only the string and color resources differ.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        val text = stringResource(id = R.string.ai_character_delete_message_detail)
        val color = darkColorResource(SharedModelsR.color.colorMainScreenNight)
        TunDBHelvethaicaText(text = text, fontSize = 20.sp, color = color)
    }
}
