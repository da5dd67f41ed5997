/*
 * Holds two fixed composable text lambdas, both drawn in medium weight with TunDBHelvethaicaText.
 * The first is an 18 sp OK label whose RowScope receiver ties it to a Row-scoped slot. The second
 * is a 20 sp selection-limit message with no receiver.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Suppress("ClassName")
internal object `ComposableSingletons$AiCharacterChatShareSelectionLimitDialogKt` {
    /**
     * The color comes from R.color.white through darkColorResource, while lambda_2 uses
     * Color.White directly and skips that helper.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        val text = stringResource(id = R.string.ok)
        val color = darkColorResource(R.color.white)
        TunDBHelvethaicaText(
            text = text,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            color = color
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        val text = stringResource(id = R.string.ai_character_share_selection_limit_message)
        val color = Color.White
        TunDBHelvethaicaText(
            text = text,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = color
        )
    }
}
