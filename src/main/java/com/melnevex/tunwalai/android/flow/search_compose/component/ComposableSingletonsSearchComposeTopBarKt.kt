/*
 * Keeps one fixed composable lambda that renders SearchComposeTopBar with a fixed text, four empty
 * callbacks, false for its flag and 16 dp horizontal padding.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$SearchComposeTopBarKt` {
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // The text is written as Unicode escapes and is passed unchanged.
        SearchComposeTopBar(
            "\u0e41\u0e1f\u0e19\u0e15\u0e32\u0e0b\u0e35",
            {},
            {},
            {},
            {},
            false,
            Modifier.padding(horizontal = 16.dp)
        )
    }
}
