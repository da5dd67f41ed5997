/*
 * Declares a composable that takes nothing and, with an empty body, draws nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.runtime.Composable

@Composable
internal fun AiCharacterSearchSettingsBottomSheetLambda1() {
}
