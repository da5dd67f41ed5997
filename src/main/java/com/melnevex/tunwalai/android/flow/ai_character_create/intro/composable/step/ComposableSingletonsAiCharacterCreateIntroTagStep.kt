/*
 * Holds one reusable composable lambda that draws AiCharacterCreateIntroTagStep from fake tag
 * sheet state, with empty handlers for every callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$AiCharacterCreateIntroTagStepKt` {
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(1505880790, false) @Composable {
            // The state is a plain local that is not remembered, so it is rebuilt from
            // IntroTagStepFakeUi each time the lambda runs.
            val previewState = IntroTagStepFakeUi.defaultTagSheetState()
            AiCharacterCreateIntroTagStep(
                value = previewState,
                onOpenTagSheet = {},
                onClearTags = {},
                onOpenPicker = {},
                onInfoClick = {},
            )
        } as @Composable () -> Unit
}
