/*
 * Wraps lambda16 of ComposableSingletonsAiCharacterDetailActivityKt in a Surface filled with
 * ScreenBackgroundColor.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAiCharacterDetailActivityKt9 {
    @JvmField
    val lambda17: @Composable () -> Unit = {
        Surface(
            color = ScreenBackgroundColor,
            content = ComposableSingletonsAiCharacterDetailActivityKt.lambda16
        )
    }
}
