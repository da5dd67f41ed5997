package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each composable lambda is held once as a val, so every caller gets the same instance.
 */
internal object ComposableSingletonsAiCharacterSearchResultList {
    /**
     * The RowScope receiver means this can only fill a Row-scoped content slot.
     */
    val lambda1: @Composable (RowScope.() -> Unit) = {
        AiCharacterSearchResultListLambda1()
    }
    val lambda2: @Composable (() -> Unit) = {
        AiCharacterSearchResultListLambda2()
    }
    val lambda3: @Composable (() -> Unit) = {
        AiCharacterSearchResultListLambda3()
    }
    val lambda4: @Composable (() -> Unit) = {
        AiCharacterSearchResultListLambda4()
    }
    val lambda5: @Composable (() -> Unit) = {
        AiCharacterSearchResultListLambda5()
    }
}
