/*
 * Places the exclusive-section shimmer as one lazy list item, in a top-padded BoxWithConstraints
 * that supplies the width the content object sizes itself by.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HomeComposeLoadingShimmerExclusiveItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The padding adds only a 24 dp gap above the shimmer and leaves the width passed down
        // unchanged.
        BoxWithConstraints(modifier = Modifier.padding(top = 24.dp)) {
            // with brings the object's extension invoke into scope, so it runs with this box's
            // scope as its receiver.
            with(HomeComposeLoadingShimmerExclusiveContent) { invoke() }
        }
    }
}
