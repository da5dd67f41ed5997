/*
 * Holds one composable lambda, created once with the object, that renders
 * ComicDetailAiCharacterRow inside a BoxScope with the single-item sample model and inert
 * callbacks.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

internal object `ComposableSingletons$ComicDetailAiCharacterRowKt` {
    @Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
    internal val `lambda-1`: @Composable BoxScope.() -> Unit =
        composableLambdaInstance(1963878713, false, @Composable fun BoxScope.() {
            val model = ComicDetailPreviewData.aiCharacterItemUiModel()
            // Both named callbacks are empty, so character and chat taps on the row are ignored.
            ComicDetailAiCharacterRow(model, onCharacterClick = {}, onChatClick = {})
        }) as @Composable BoxScope.() -> Unit
}
