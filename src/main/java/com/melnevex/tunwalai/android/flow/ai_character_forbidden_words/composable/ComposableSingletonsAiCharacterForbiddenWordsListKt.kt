/*
 * Holds one composable lambda that draws the forbidden-words list from the preview provider's
 * filled-state words, with nothing selected and no-op callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AiCharacterForbiddenWordsListKt` {

    /**
     * The empty set and empty lambdas mean toggling or removing words does nothing here.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val word = com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.previews.AiCharacterForbiddenWordsPreviewProvider.filledState.words

        com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable.AiCharacterForbiddenWordsList(
            wordList = word,
            selectedItem = kotlin.collections.emptySet(),
            toggle = {},
            removeWords = {})
    }
}
