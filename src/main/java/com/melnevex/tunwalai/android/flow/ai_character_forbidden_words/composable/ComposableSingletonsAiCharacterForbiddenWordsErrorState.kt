/*
 * Holds two composable lambdas as single shared values in an object. One is a RowScope Text that
 * shows a fixed Thai literal in the theme's bodyMedium style. The other renders
 * AiCharacterForbiddenWordsErrorState with the preview provider's error message.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.previews.AiCharacterForbiddenWordsPreviewProvider

internal object `ComposableSingletons$AiCharacterForbiddenWordsErrorStateKt` {

    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = "ลองอีกครั้ง",
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        AiCharacterForbiddenWordsErrorState(
            message = AiCharacterForbiddenWordsPreviewProvider.errorState.message,
            onRetry = {},
        )
    }
}
