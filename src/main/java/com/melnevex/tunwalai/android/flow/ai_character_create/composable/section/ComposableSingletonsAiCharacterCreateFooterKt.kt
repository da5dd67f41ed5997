/*
 * Holds one stored composable lambda that renders AiCharacterCreateFooter with no arguments.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AiCharacterCreateFooterKt` {
  internal var lambda_1: @Composable () -> Unit = {
    AiCharacterCreateFooter()
  }
}
