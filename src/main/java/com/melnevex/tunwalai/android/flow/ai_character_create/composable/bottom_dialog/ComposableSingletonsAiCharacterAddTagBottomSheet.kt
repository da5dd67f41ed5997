/*
 * Holds one shared composable lambda that emits nothing, for use as empty slot content.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AiCharacterAddTagBottomSheetKt` {
    // Empty slot content
    val `lambda-1`: @Composable () -> Unit = {
    }
}
