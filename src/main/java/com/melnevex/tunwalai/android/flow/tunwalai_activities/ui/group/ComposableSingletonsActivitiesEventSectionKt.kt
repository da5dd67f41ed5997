/*
 * Holds the event section's composable lambdas as fixed values, each forwarding its receiver scope
 * to the matching object's invoke.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsActivitiesEventSectionKt {
    /**
     * Initialized once, so every read yields the same lambda instance.
     */
    internal val seeAllButtonLabel: @Composable RowScope.() -> Unit = {
        ActivitiesEventSeeAllButtonLabel(this)
    }

    internal val emptyItem: @Composable LazyItemScope.() -> Unit = {
        ActivitiesEventEmptyItem(this)
    }
}
