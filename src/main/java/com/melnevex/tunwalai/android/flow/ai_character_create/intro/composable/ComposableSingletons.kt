/*
 * Holds single shared instances of composable lambdas that render the AI character creation intro
 * UI with fixed sample arguments and no-op callbacks. Four of them place the bottom navigation bar
 * at steps 0 through 3 of 4. One feeds the steps screen two sample tags and a prefilled model, and
 * one shows the top bar at step 1 of 3. Each value is built once when its holder object
 * initializes, so callers reuse the same lambda instead of allocating a new one per composition.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel

/**
 * The result of composableLambdaInstance is cast to a plain composable function type, and that
 * cast is unchecked, so the warning is suppressed here and in each holder object below.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$AiCharacterCreateIntroBottomNavKt` {
    /**
     * The integer is the key Compose uses to identify this lambda's group, and false creates it as
     * untracked.
     */
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(-432975676, false, @Composable {
            Column(Modifier.fillMaxSize()) {
                // The weight-1 spacer takes all leftover height in the full-size column, which
                // pushes the bottom nav down to the bottom edge.
                Spacer(Modifier.weight(1f))
                AiCharacterCreateIntroBottomNav(
                    currentStep = 0,
                    totalSteps = 4,
                    canContinue = true,
                    showBack = true,
                    onBack = {},
                    onNext = {},
                )
            }
        }) as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(-1494801043, false, @Composable {
            Column(Modifier.fillMaxSize()) {
                Spacer(Modifier.weight(1f))
                AiCharacterCreateIntroBottomNav(
                    currentStep = 1,
                    totalSteps = 4,
                    canContinue = true,
                    showBack = true,
                    onBack = {},
                    onNext = {},
                )
            }
        }) as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(-1468477494, false, @Composable {
            Column(Modifier.fillMaxSize()) {
                Spacer(Modifier.weight(1f))
                AiCharacterCreateIntroBottomNav(
                    currentStep = 2,
                    totalSteps = 4,
                    canContinue = true,
                    showBack = true,
                    onBack = {},
                    onNext = {},
                )
            }
        }) as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(1867838824, false, @Composable {
            Column(Modifier.fillMaxSize()) {
                Spacer(Modifier.weight(1f))
                // Only this step passes showNext, isSubmitting and onSaveDraft; the calls for
                // steps 0 to 2 omit them.
                AiCharacterCreateIntroBottomNav(
                    currentStep = 3,
                    totalSteps = 4,
                    canContinue = true,
                    showBack = true,
                    showNext = true,
                    isSubmitting = false,
                    onBack = {},
                    onNext = {},
                    onSaveDraft = {},
                )
            }
        }) as @Composable () -> Unit
}

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$AiCharacterCreateIntroStepsScreenKt` {
    /**
     * This empty composable is passed as the last argument of the steps screen below, so that slot
     * renders nothing.
     */
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(1288275306, false, @Composable {}) as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(1560314318, false, @Composable {
            val tags = listOf(
                AiCharacterTagUiModel(id = "1", name = "Action", slug = "action"),
                AiCharacterTagUiModel(id = "2", name = "Comedy", slug = "comedy"),
            )
            // The arguments are positional: step index 0, a model prefilled with the two tags as
            // selected, the default tag sheet state, false, then no-op callbacks, so their meaning
            // follows the screen's parameter order.
            AiCharacterCreateIntroStepsScreen(
                0,
                {},
                AiCharacterCreateUiModel(name = "อคิน", selectedTags = tags),
                IntroStepsScreenFakeUi.defaultTagSheetState(),
                false,
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                `ComposableSingletons$AiCharacterCreateIntroStepsScreenKt`.lambda_1,
            )
        }) as @Composable () -> Unit
}

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$AiCharacterCreateIntroTopBarKt` {
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(1947404668, false, @Composable {
            // The column has no size modifier, so the top bar takes only its own height.
            Column {
                AiCharacterCreateIntroTopBar(
                    step = 1,
                    stepCount = 3,
                    onCloseClick = {},
                )
            }
        }) as @Composable () -> Unit
}
