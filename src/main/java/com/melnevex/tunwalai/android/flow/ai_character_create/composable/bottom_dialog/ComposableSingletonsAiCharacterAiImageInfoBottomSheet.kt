/*
 * Keeps two reusable composable lambdas as fields of one object: a drag handle drawn at the top of
 * the sheet, and a label set in 20 sp medium dark text. Each is created once when the object
 * initializes, so every caller gets the same instance.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

internal object `ComposableSingletons$AiCharacterAiImageInfoBottomSheetKt` {
    // Rounded handle bar centered at the top of the sheet
    val `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The inner bar is 50 by 6 dp. A 100 dp corner radius is larger than half its height,
            // so the corners clamp to 3 dp and the bar ends are fully rounded.
            Box(
                modifier = Modifier
                    .size(width = 50.dp, height = 6.dp)
                    .background(Color(0xFF121212), RoundedCornerShape(100.dp))
            )
        }
    }

    /**
     * Declared with a RowScope receiver, so it can only be invoked where a RowScope is in scope,
     * such as inside a Row. The text is an escaped string kept exactly as given.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(
            text = "\u0e40\u0e02\u0e49\u0e32\u0e43\u0e08\u0e41\u0e25\u0e49\u0e27",
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF121212)
        )
    }
}
