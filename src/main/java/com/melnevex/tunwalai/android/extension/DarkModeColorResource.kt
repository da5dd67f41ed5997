/*
 * Composable that resolves a color resource as it would look in night mode, whatever the current
 * theme, and returns it as a Compose Color.
 */
package com.melnevex.tunwalai.android.extension

import android.content.res.Configuration
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun darkColorResource(@ColorRes colorRes: Int): Color {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // The lookup reruns only when the context, configuration or resource id changes.
    return remember(context, configuration, colorRes) {
        val darkConfiguration = Configuration(context.resources.configuration).apply {
            // This clears only the night bits of uiMode and then sets NIGHT_YES, so the UI mode
            // type bits stay as they were.
            val currentNightMode = uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
            uiMode = currentNightMode or Configuration.UI_MODE_NIGHT_YES
        }

        // If the themed context cannot be built, the color resolves against the original context
        // and so follows the current theme.
        val themedContext = try {
            context.createConfigurationContext(darkConfiguration)
        } catch (_: Throwable) {
            null
        } ?: context

        Color(
            ContextCompat.getColor(
                themedContext,
                colorRes
            )
        )
    }
}
