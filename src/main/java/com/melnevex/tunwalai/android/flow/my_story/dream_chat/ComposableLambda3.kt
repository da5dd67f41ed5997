/*
 * Provides a composable lambda that emits nothing, read from the mutable emptyContent var.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.runtime.Composable

internal object ComposableLambda3 {
    fun getLambda(): @Composable () -> Unit = emptyContent
    internal var emptyContent: @Composable () -> Unit =
        {
        }
}
