/*
 * Holds one shared composable lambda whose body is empty, so it draws nothing.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$HomeComposeHouseCategorySelectionSheetKt` {
    // Empty content slot.
    internal val `lambda-1`: @Composable () -> Unit = {
    }
}
