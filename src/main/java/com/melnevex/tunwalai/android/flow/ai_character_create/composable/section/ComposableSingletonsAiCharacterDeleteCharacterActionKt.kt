/*
 * Keeps one composable lambda that shows AiCharacterDeleteCharacterAction with an empty callback,
 * so triggering the action does nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.runtime.Composable

public object `ComposableSingletons$AiCharacterDeleteCharacterActionKt` {
  internal var lambda_1: @Composable () -> Unit = {
    AiCharacterDeleteCharacterAction({
    })
  }
}
