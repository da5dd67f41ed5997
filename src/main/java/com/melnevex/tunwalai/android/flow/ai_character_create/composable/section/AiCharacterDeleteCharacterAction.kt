/*
 * Renders one centered, tappable "delete character" label in a color from `darkColorResource`. On
 * screens at least 600dp wide, the label is fixed at `DELETE_ACTION_MAX_WIDTH`; otherwise it fills
 * the parent width. The outer `Box` centers it, and the whole label area, padding included,
 * forwards taps to `onClick`.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Wide-screen label width, kept equal to the footer's 720dp so both sections line up on tablets.
 */
val DELETE_ACTION_MAX_WIDTH = 720.dp

@Composable
fun AiCharacterDeleteCharacterAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same 600dp threshold as the footer; a 411dp phone gets full width.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The label is sized before `clickable`, which comes before `padding`, so the tap target
        // and ripple span the full 720dp or full-width band including the 16dp padding on every
        // side.
        TunDBHelvethaicaText(
            text = stringResource(id = R.string.delete_character),
            modifier = Modifier
                .let { if (isTablet) it.width(DELETE_ACTION_MAX_WIDTH) else it.fillMaxWidth() }
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = R.color.colorCherry700),
        )
    }
}

/**
 * Both previews use a phone width, so neither shows the wide-screen branch.
 */
@Preview(
    name = "Delete Character Action - Phone",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
/**
 * Sets the night UI mode, so night-qualified resources, such as the color read by
 * `darkColorResource`, are resolved in this preview.
 */
@Preview(
    name = "Delete Character Action - Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterDeleteCharacterActionPreview() {
    // A no-op `onClick` is passed, so tapping in the preview does nothing.
    Surface(color = darkColorResource(colorRes = R.color.colorMainScreenNight)) {
        AiCharacterDeleteCharacterAction(onClick = {})
    }
}
