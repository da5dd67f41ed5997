/*
 * Keeps two fixed composable lambdas for SearchContentFilterToggle, one with checked set to true
 * and one with it set to false, each with an empty onCheckedChange.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable

object `ComposableSingletons$SearchContentFilterToggleKt` {
    internal val checkedPreviewContent: @Composable () -> Unit = @Composable {
        // Arguments are positional in the order checked, content description, callback, matching
        // the named arguments used below. The description is written here as Unicode escapes.
        SearchContentFilterToggle(
            true,
            "\u0e41\u0e2a\u0e14\u0e07\u0e40\u0e09\u0e1e\u0e32\u0e30\u0e42\u0e1b\u0e23\u0e42\u0e21\u0e0a\u0e31\u0e48\u0e19",
            {}
        )
    }

    /**
     * Fixed sample: the toggle starts off and onCheckedChange does nothing, so tapping never flips it.
     */
    internal val uncheckedPreviewContent: @androidx.compose.runtime.Composable () -> kotlin.Unit = {
        SearchContentFilterToggle(
            checked = false,
            contentDescription = "แสดงเฉพาะโปรโมชั่น",
            onCheckedChange = {

            }
        )
    }
}
