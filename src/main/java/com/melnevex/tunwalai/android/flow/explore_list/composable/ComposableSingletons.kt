/*
 * Defines one module-internal composable lambda whose empty body emits no UI.
 */
package com.melnevex.tunwalai.android.flow.explore_list.composable

import androidx.compose.runtime.Composable

internal val exploreListEmptyContent : @Composable () -> Unit = {
}
