/*
 * Supplies the shared item content for a loading shimmer list: a 24dp spacer item, and two items
 * that each add 24dp of top padding, read their available width through BoxWithConstraints and
 * build feed layout metrics from it. One of these items draws the exclusive-section shimmer and
 * the other draws the user-section shimmer.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive.HomeComposeExclusiveSectionShimmer
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.user.HomeComposeUserSectionShimmer

internal object `ComposableSingletons$HomeComposeLoadingShimmerScreenKt` {
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }

    /**
     * Builds the metrics from maxWidth, the width constraint supplied by the enclosing
     * BoxWithConstraints, so the shimmer is sized to the width the item actually receives.
     */
    internal val `lambda-2`: @Composable BoxWithConstraintsScope.() -> Unit = {
        val metrics: HomeComposeFeedLayoutMetrics
        metrics = homeComposeFeedLayoutMetrics(maxWidth)
        HomeComposeExclusiveSectionShimmer(metrics)
    }

    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        BoxWithConstraints(Modifier.padding(top = 24.dp), content = `lambda-2`)
    }

    internal val `lambda-4`: @Composable BoxWithConstraintsScope.() -> Unit = {
        val metrics: HomeComposeFeedLayoutMetrics
        metrics = homeComposeFeedLayoutMetrics(maxWidth)
        HomeComposeUserSectionShimmer(metrics)
    }

    /**
     * Wraps lambda-4 the same way lambda-3 wraps lambda-2, so both shimmer sections get the same
     * 24dp top gap.
     */
    internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        BoxWithConstraints(Modifier.padding(top = 24.dp), content = `lambda-4`)
    }
}
