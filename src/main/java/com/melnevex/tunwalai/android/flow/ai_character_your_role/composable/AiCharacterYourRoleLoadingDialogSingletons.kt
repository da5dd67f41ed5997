/*
 * Provides the loading dialog's content lambdas as vals of a singleton object, built once and
 * shared. Callers can choose emptyContent, which draws nothing, or loadingIndicator, which draws a
 * centered spinner. previewContent renders the dialog for previews.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object AiCharacterYourRoleLoadingDialogSingletons {
    /**
     * Draws nothing; use it where a content slot is required but should stay blank.
     */
    val emptyContent: @Composable (() -> Unit) = @Composable {}
    val loadingIndicator: @Composable (() -> Unit) = @Composable {
        Box(contentAlignment = Alignment.Center) {
            // The size is fixed at 36.dp whatever the space given; the Box centers the spinner
            // within its own bounds.
            CircularProgressIndicator(
                modifier = Modifier.size(36.dp),
                color = darkColorResource(R.color.colorTunwalai700),
            )
        }
    }
    val previewContent: @Composable (() -> Unit) = @Composable {
        // Called with no arguments, so the preview shows the dialog with its default parameters.
        AiCharacterYourRoleLoadingDialog()
    }
}
