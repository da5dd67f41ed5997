/*
 * Supplies the list item shown when the event section has nothing to list, by drawing the shared
 * activities empty state.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.group

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesEmptyState

// Empty-state list item of the event section
internal object ActivitiesEventEmptyItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Drawn with the empty state's default arguments.
        ActivitiesEmptyState()
    }
}
