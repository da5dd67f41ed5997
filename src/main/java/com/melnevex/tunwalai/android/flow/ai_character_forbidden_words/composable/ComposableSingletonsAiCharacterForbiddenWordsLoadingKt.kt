/*
 * Holds one composable lambda that draws the forbidden-words loading view with no arguments.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AiCharacterForbiddenWordsLoadingKt` {

    internal val lambda_1: @Composable () -> Unit = {
        AiCharacterForbiddenWordsLoading()
    }
}
