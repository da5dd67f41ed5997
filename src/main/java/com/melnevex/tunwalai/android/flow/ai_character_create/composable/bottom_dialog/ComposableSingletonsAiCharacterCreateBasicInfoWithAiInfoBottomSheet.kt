/*
 * Holds one shared composable that draws a drag handle: a full-width box with 8 dp vertical
 * padding that centers a small, dark, rounded bar. It repeats the handle in the image-info sheet's
 * first lambda, but the two are separate objects, so editing one does not change the other.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$AiCharacterCreateBasicInfoWithAiInfoBottomSheetKt` {
    // Rounded handle bar centered at the top of the sheet
    val `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // With a 50 by 6 dp size and a 100 dp radius, the corners clamp to 3 dp, which gives
            // pill-shaped ends. The 0xFF121212 color has a full alpha byte, so the bar is opaque.
            Box(
                modifier = Modifier
                    .size(width = 50.dp, height = 6.dp)
                    .background(Color(0xFF121212), RoundedCornerShape(100.dp))
            )
        }
    }
}
