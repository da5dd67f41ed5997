/*
 * Adds the user-section shimmer as one lazy list item, in a top-padded BoxWithConstraints that
 * supplies the width the content object sizes itself by.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HomeComposeLoadingShimmerUserItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Only the top gap is padded, so the width given to the content stays the same as the
        // item's own width.
        BoxWithConstraints(modifier = Modifier.padding(top = 24.dp)) {
            // with makes the object's BoxWithConstraintsScope extension invoke callable here, with
            // this box's scope as its receiver.
            with(HomeComposeLoadingShimmerUserContent) { invoke() }
        }
    }
}
