/*
 * Supplies a lazy-list item that draws only an empty Spacer 88 dp tall.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object BottomSpaceItem {
    /**
     * Reads the var at each call, so reassigning bottomSpace changes what later callers get.
     */
    fun getLambda(): @Composable LazyItemScope.() -> Unit = bottomSpace
    internal var bottomSpace: @Composable LazyItemScope.() -> Unit =
        {
            val modifier = Modifier
                .height(88.dp)
            Spacer(modifier = modifier)
        }
}
