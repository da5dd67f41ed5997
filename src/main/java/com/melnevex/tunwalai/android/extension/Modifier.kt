package com.melnevex.tunwalai.android.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Creates a Modifier that draws a dashed rounded border using custom patterns.
 *
 * @param color The color of the dashed line.
 * @param strokeWidth The width of the dashed line stroke. Defaults to 2.dp.
 * @param cornerRadius The corner radius for the rounded rectangle. Defaults to 16.dp.
 * @param intervals The dashed line's intervals (on/off patterns).
 * @param phase The dash pattern phase. Default is 0f.
 */
fun Modifier.dashedBorder(
    color: Color,
    strokeWidth: Dp = 2.dp,
    cornerRadius: Dp = 16.dp,
    intervals: FloatArray = floatArrayOf(12f, 8f),
    phase: Float = 0f
) = this.drawBehind {
    // Intervals alternate on and off lengths in pixels: 12f, 8f draws 12px dashes with 8px gaps.
    val dashedStroke = Stroke(
        width = strokeWidth.toPx(),
        pathEffect = PathEffect.dashPathEffect(intervals, phase)
    )
    val cornerRadiusPx = cornerRadius.toPx()
    val strokeWidthPx = dashedStroke.width

    // The stroke is centred on the path, so insetting by half its width keeps it inside bounds: a
    // 2px stroke on 100px draws a 98px rect at (1, 1).
    drawRoundRect(
        color = color,
        topLeft = Offset(strokeWidthPx / 2f, strokeWidthPx / 2f),
        size = size.copy(
            width = size.width - strokeWidthPx,
            height = size.height - strokeWidthPx
        ),
        cornerRadius = CornerRadius(cornerRadiusPx),
        style = dashedStroke
    )
}
