/*
 * Supplies a centred drag handle and a preview of the delete-confirmation sheet as stateless
 * composable lambdas held on one object. The handle is a full-width box with 8 dp above and below,
 * and a 50 by 6 dp bar is centred inside it. The preview calls the sheet positionally with a
 * resource string, false and three empty callbacks, so any interaction in the preview does
 * nothing.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R

internal object `ComposableSingletons$AiCharacterDeleteConfirmationBottomSheetKt` {
    // Drag handle shown at the top of the sheet
    internal val lambda_1: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 100 dp corner radius is larger than half of the 6 dp height, so Compose clamps
            // it and the bar gets fully rounded ends.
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
        AiCharacterDeleteConfirmationBottomSheet(
            stringResource(id = R.string.lbl_ai_character_delete_confirmation),
            false,
            {},
            {},
            {}
        )
    }
}
