/*
 * Wraps AiCharacterDetailLambda26 in a Surface colored with ScreenBackgroundColor, giving that
 * detail screen its background.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object AiCharacterDetailLambda27 {
    @Composable
    operator fun invoke() {
        Surface(
            color = ScreenBackgroundColor,
        ) {
            AiCharacterDetailLambda26()
        }
    }
}
