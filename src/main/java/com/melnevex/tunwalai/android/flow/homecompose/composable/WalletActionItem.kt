/*
 * Holds two lazy-list item renderers. WalletActionItem draws the wallet action section 16 dp below
 * the previous item, with no side inset. WalletActionLoadingItem draws one rounded 219 by 84 dp
 * placeholder block for the element at the given index of items, painted with the given brush.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape

class WalletActionItem(
    private val shimmerBrush: Brush
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        WalletActionSection(shimmerBrush = shimmerBrush, modifier = Modifier.padding(top = 16.dp))
    }
}

class WalletActionLoadingItem (
    private val items: List<Any?>,
    private val brush: Brush,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The item value is only read; every placeholder card looks the same.
        val loadingItem = (items[index] as Number).toInt()
        LoadingBlock(
            brush = brush,
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier
                .width(219.dp)
                .height(84.dp)
        )
    }
}
