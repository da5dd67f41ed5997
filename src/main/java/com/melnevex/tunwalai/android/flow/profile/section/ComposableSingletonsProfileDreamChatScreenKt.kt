/*
 * Holds two composable lambdas with a RowScope receiver, each created once as an object field,
 * that draw the same black label and differ only in font size.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

// Shared "try again" button contents of the dream chat profile screen.
internal object `ComposableSingletons$ProfileDreamChatScreenKt` {
    /**
     * The 20sp variant; it can only be invoked where a RowScope receiver is available.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(
            text = "ลองอีกครั้ง",
            fontSize = 20.sp,
            color = Color.Black,
        )
    }

    /**
     * The 18sp variant, otherwise identical to lambda_1.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(
            text = "ลองอีกครั้ง",
            fontSize = 18.sp,
            color = Color.Black,
        )
    }
}
