/*
 * Draws the rounded Close material icon tinted white at the default icon size.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object AiCharacterTermAndConTopBarCloseIcon {
    @Composable
    operator fun invoke() {
        // A null contentDescription marks the icon as decorative to accessibility services, so any
        // spoken label has to come from the clickable element around it.
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
            tint = Color.White,
        )
    }
}
