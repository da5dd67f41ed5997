/*
 * Holds one composable lambda, created once with the object, that renders
 * ComicDetailAiCharacterAvatar inside a BoxScope using the single-item sample model from
 * ComicDetailPreviewData.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

internal object `ComposableSingletons$ComicDetailAiCharacterAvatarKt` {
    /**
     * The suppressed warnings cover the hyphenated backtick property name and the unchecked cast
     * back to the BoxScope receiver type at the end.
     */
    @Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
    internal val `lambda-1`: @Composable BoxScope.() -> Unit =
        composableLambdaInstance(-1220585513, false, @Composable fun BoxScope.() {
            ComicDetailAiCharacterAvatar(ComicDetailPreviewData.aiCharacterItemUiModel())
        }) as @Composable BoxScope.() -> Unit
}
