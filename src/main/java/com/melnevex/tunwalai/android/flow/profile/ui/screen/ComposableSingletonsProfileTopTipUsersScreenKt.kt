/*
 * Keeps composable blocks as fields of one object, so each is built once on first access and then
 * reused. Each block draws ProfileTopTipUsersScreen in a fixed state with two no-op callbacks. The
 * states covered are the topUsersAll list from ProfileTipReceivedPreviewData, loading, an empty
 * list and an error.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipUsersScreen
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

/**
 * Each result is cast to a plain Function2 of Composer and change flags, a cast not checked at run
 * time, so the warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ProfileTopTipUsersScreenKt` {
    /**
     * The first argument is the key Compose gives this block, and the block captures nothing, so
     * one instance serves every call.
     */
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-172665495, false, @Composable {
            val uIState = UIState.Data(
                UiProfileTopTipUsersScreen(
                    ProfileTipReceivedPreviewData.topUsersAll
                )
            )
            ProfileTopTipUsersScreen(
                uIState,
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>

    /**
     * Builds the same state as lambda_1, the full topUsersAll list, under a different key.
     */
    var lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-244786511, false, @Composable {
            val uIState = UIState.Data(
                UiProfileTopTipUsersScreen(
                    ProfileTipReceivedPreviewData.topUsersAll
                )
            )
            ProfileTopTipUsersScreen(
                uIState,
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>

    var lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1068686263, false, @Composable {
            // Loading carries no data, so the screen shows its loading state.
            ProfileTopTipUsersScreen(
                UIState.Loading,
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>

    var lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-592682344, false, @Composable {
            // An empty user list covers the screen's empty data case, apart from the loading and
            // error cases.
            val uIState = UIState.Data(
                UiProfileTopTipUsersScreen(
                    emptyList()
                )
            )
            ProfileTopTipUsersScreen(
                uIState,
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>

    var lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1972262589, false, @Composable {
            // The exception's message is fixed text, and the screen receives only the Error state.
            val uIState = UIState.Error(IllegalStateException("Preview"))
            ProfileTopTipUsersScreen(
                uIState,
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>
}
