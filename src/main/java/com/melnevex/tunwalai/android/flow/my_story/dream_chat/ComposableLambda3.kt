package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.runtime.Composable

internal object ComposableLambda3 {
    fun getLambda(): @Composable () -> Unit = _lambda3
    /**
     * Empty content: calling it adds nothing to the composition.
     */
    internal var _lambda3: @Composable () -> Unit =
        {
        }
}
