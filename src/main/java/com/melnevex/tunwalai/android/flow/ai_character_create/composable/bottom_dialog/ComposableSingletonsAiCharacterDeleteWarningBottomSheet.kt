/*
 * Provides the drag handle and a preview of the delete-warning sheet as composable lambdas stored
 * on one object. The handle's code is the same as the delete-confirmation sheet's handle, so a
 * visual change to one must be repeated in the other. The preview passes a sample character name
 * and empty close and dismiss callbacks.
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

internal object `ComposableSingletons$AiCharacterDeleteWarningBottomSheetKt` {
    // Drag handle shown at the top of the sheet
    internal val lambda_1: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The corner radius is clamped to the bar's 3 dp half-height, which gives a pill with
            // fully rounded ends.
            Box(
                modifier = Modifier
                    .size(50.dp, 6.dp)
                    .background(
                        color = Color(0xFF121212),
                        shape = RoundedCornerShape(100.dp)
                    )
            )
        }
    }

    // Preview content with no-op callbacks
    internal val lambda_2: @Composable () -> Unit = {
        AiCharacterDeleteWarningBottomSheet(
            characterName = "อคิน",
            onCloseClick = {},
            onDismiss = {}
        )
    }
}
