/*
 * Builds a CaptureController for the current composition. The controller is remembered against its
 * graphics layer, so it is recreated only when that layer instance changes.
 */
package dev.shreyaspatil.capturable.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.rememberGraphicsLayer

/**
 * Create and [remember] the [CaptureController]
 *
 * @see CaptureController
 */
@Composable
public fun rememberCaptureController(): CaptureController {
    val graphicsLayer = rememberGraphicsLayer()
    return remember(graphicsLayer) { CaptureController(graphicsLayer) }
}
