/*
 * Dims the whole window with translucent black inside a focusable popup and leaves a
 * rounded-rectangle cutout over the given rect. The rect is used directly as canvas coordinates,
 * with no offset. Back press, outside click and a tap on the scrim all call the same dismiss
 * callback.
 */
package com.melnevex.tunwalai.android.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Fullscreen scrim that dims content and punches a rounded-rect hole around [highlightRectInWindow].
 * Tapping the scrim calls [onDismiss].
 */
@Composable
fun SpotlightScrim(
    highlightRectInWindow: Rect,
    radius: Dp,
    onDismiss: () -> Unit,
) {
    val density = LocalDensity.current
    // Path geometry is in pixels, so the Dp radius is converted with the current density; 12.dp at
    // density 2.0 gives 24px corners.
    val radiusPx = with(density) { radius.toPx() }
    Popup(
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            focusable = true,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // The hole is only visual: the whole canvas takes the gesture, so a tap inside
                    // the cutout also dismisses.
                    detectTapGestures(onTap = { onDismiss() })
                }
        ) {
            val scrimColor = Color.Black.copy(alpha = 0.55f)
            val w = size.width
            val h = size.height
            val outer = Path().apply {
                addRect(Rect(0f, 0f, w, h))
            }
            val hole = Path().apply {
                addRoundRect(RoundRect(highlightRectInWindow, CornerRadius(radiusPx, radiusPx)))
            }
            // Even-odd fill leaves the highlighted area uncovered
            val combined = Path().apply {
                // Points inside both the outer rect and the hole are crossed twice, so they count
                // as outside and are not painted; in the preview, the 264 by 128 area at (48, 120)
                // stays clear.
                fillType = PathFillType.EvenOdd
                addPath(outer)
                addPath(hole)
            }
            drawPath(combined, scrimColor)
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun SpotlightScrimPreview() {
    // The light backdrop makes the cutout visible against the dimmed area in the preview.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFE4E5E7))) {
        SpotlightScrim(
            highlightRectInWindow = Rect(48f, 120f, 312f, 248f),
            radius = 12.dp,
            onDismiss = {},
        )
    }
}
