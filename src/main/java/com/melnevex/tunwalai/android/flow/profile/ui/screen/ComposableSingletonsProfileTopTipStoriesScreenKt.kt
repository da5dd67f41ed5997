/*
 * Keeps composable blocks as fields of one object, so each is built once on first access and then
 * reused. Each field passes a fixed integer key, false for tracked, and a block to
 * composableLambdaInstance. The inline blocks draw ProfileTopTipStoriesScreen in one fixed state.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipStoriesScreen

/**
 * Each composableLambdaInstance result is cast to Function2 without a check, so the warning is
 * suppressed for the whole object.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ProfileTopTipStoriesScreenKt` {
    /**
     * The first three fields wrap the shared INSTANCE of separate objects instead of an inline
     * block.
     */
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1163483255, false,
            `ComposableSingletons$ProfileTopTipStoriesScreenKt$1`.INSTANCE
        ) as Function2<Composer, Int, Unit>

    var lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -554718949, false,
            `ComposableSingletons$ProfileTopTipStoriesScreenKt$2`.INSTANCE
        ) as Function2<Composer, Int, Unit>

    var lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -526090007, false,
            `ComposableSingletons$ProfileTopTipStoriesScreenKt$3`.INSTANCE
        ) as Function2<Composer, Int, Unit>

    var lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1404768712, false, @Composable {
            // Data over an empty list gives the screen's empty stories state, and the three empty
            // lambdas make every callback a no-op.
            val uIState = UIState.Data(
                UiProfileTopTipStoriesScreen(
                    emptyList()
                )
            )
            ProfileTopTipStoriesScreen(
                uIState,
                {},
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>

    var lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1803916003, false, @Composable {
            // Error wraps an IllegalStateException, so the screen draws its error state.
            val uIState = UIState.Error(IllegalStateException("Preview"))
            ProfileTopTipStoriesScreen(
                uIState,
                {},
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>
}
