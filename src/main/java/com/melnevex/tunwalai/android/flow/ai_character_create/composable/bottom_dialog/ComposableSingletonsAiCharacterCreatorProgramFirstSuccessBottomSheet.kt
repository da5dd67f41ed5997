/*
 * Keeps the label contents used by a bottom sheet as fixed composable lambdas on one object, so
 * each is created once and the same instance is reused across recompositions. Each lambda holds no
 * state and draws only one text element.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

internal object `ComposableSingletons$AiCharacterCreatorProgramFirstSuccessBottomSheetKt` {
    /**
     * Has no receiver, so it can fill any composable slot, not only row content. It sets size,
     * weight and colour explicitly.
     */
    internal val lambda_1: @Composable () -> Unit = {
        TunDBHelvethaicaText(
            text = stringResource(R.string.lbl_view),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF29365A)
        )
    }
    /**
     * The RowScope receiver means it can only be invoked as row content, such as a button body. It
     * passes only the text, so size, weight and colour come from the text component's defaults.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(text = stringResource(R.string.lbl_view))
    }

    // Button content: "view conditions" label
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(
            text = "ดูเงื่อนไข",
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF121212)
        )
    }
}
