package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.runtime.Composable

/**
 * lambda2 wraps lambda1 in the dark Surface; lambda1 is the bare toolbar.
 */
internal object ComposableSingletonsAiCharacterSearchResultToolbar {
    val lambda1: @Composable (() -> Unit) = {
        AiCharacterSearchResultToolbarLambda1()
    }
    val lambda2: @Composable (() -> Unit) = {
        AiCharacterSearchResultToolbarLambda2()
    }
}
