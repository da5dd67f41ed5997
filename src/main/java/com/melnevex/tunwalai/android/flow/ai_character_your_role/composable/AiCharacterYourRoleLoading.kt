/*
 * Shows a circular progress spinner centred inside a Box that takes its size from the caller's
 * modifier. The spinner is tinted with a color resolved through darkColorResource. The private
 * preview renders the spinner under a dark Material color scheme on a Pixel 6 Pro, in both day and
 * night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterYourRoleLoading(
    modifier: Modifier = Modifier
) {
    // The Box has no size of its own, so the caller's modifier sets the area in which the spinner
    // is centred.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = darkColorResource(R.color.colorTunwalai700)
        )
    }
}

@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterYourRoleLoadingPreview() {
    // The theme reuses the ambient typography and shapes and swaps in only the dark color scheme.
    MaterialTheme(
        colorScheme = darkColorScheme(),
        typography = MaterialTheme.typography,
        shapes = MaterialTheme.shapes
    ) { AiCharacterYourRoleLoading() }
}
