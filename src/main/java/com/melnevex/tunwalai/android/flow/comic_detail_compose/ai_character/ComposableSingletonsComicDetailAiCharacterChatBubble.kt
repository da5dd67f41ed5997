/*
 * Holds one composable lambda, created once with the object, that renders
 * ComicDetailAiCharacterChatBubble inside a BoxScope from the single-item sample model in
 * ComicDetailPreviewData.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

internal object `ComposableSingletons$ComicDetailAiCharacterChatBubbleKt` {
    @Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
    internal val `lambda-1`: @Composable BoxScope.() -> Unit =
        composableLambdaInstance(-53022463, false, @Composable fun BoxScope.() {
            val model = ComicDetailPreviewData.aiCharacterItemUiModel()
            // The empty lambda given as the second argument makes the bubble's callback a no-op,
            // so tapping the bubble here does nothing.
            ComicDetailAiCharacterChatBubble(model, { })
        }) as @Composable BoxScope.() -> Unit
}
