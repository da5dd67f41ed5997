/*
 * Holds one composable lambda, created once with the object, that renders the full
 * ComicDetailAiCharacterSection inside a BoxScope. Unlike the avatar, bubble and row holders, it
 * passes the whole-section sample model from ComicDetailPreviewData rather than a single item.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

internal object `ComposableSingletons$ComicDetailAiCharacterSectionKt` {
    /**
     * The suppressed warnings cover the hyphenated backtick property name and the unchecked cast
     * applied to the wrapped lambda.
     */
    @Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
    internal val `lambda-1`: @Composable BoxScope.() -> Unit =
        composableLambdaInstance(
            1578064537,
            false,
            @Composable fun BoxScope.() {
                // The sample model is fetched inside the block, so each run of the lambda asks
                // aiCharacterUiModel for it again.
                val model = ComicDetailPreviewData.aiCharacterUiModel()
                // All three callbacks are no-ops, so see-all, character and chat taps are
                // ignored.
                ComicDetailAiCharacterSection(
                    uiModel = model,
                    onSeeAllClick = {},
                    onCharacterClick = {},
                    onChatClick = {},
                )
            },
        ) as @Composable BoxScope.() -> Unit
}
