/*
 * Holds two composable lambdas as single shared instances: one draws the loading row inside a lazy
 * item scope, the other draws the preview content.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.related_picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$AiCharacterRelatedContentPickerScreenKt` {
    /**
     * The lambda's LazyItemScope receiver is passed straight through as the item argument.
     */
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        AiCharacterRelatedContentPickerScreenLoadingItem.invoke(this)
    }

    internal var lambda_2: @Composable () -> Unit = {
        AiCharacterRelatedContentPickerScreenPreviewContent.invoke()
    }
}
