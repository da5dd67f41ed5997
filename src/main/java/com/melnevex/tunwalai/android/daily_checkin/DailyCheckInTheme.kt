/*
 * Wraps composable content in a MaterialTheme that keeps Material's default colors, typography and
 * shapes.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun DailyTheme(
    type: Boolean,
    content: @Composable() () -> Unit
) {
    MaterialTheme(
        content = { content() }
    )
}
