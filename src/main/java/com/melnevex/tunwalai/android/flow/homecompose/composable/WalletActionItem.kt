package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class WalletActionItem(
    private val shimmerBrush: Brush
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        // Only 16 dp of top spacing is added, with no padding at the sides.
        WalletActionSection(shimmerBrush = shimmerBrush, modifier = Modifier.padding(top = 16.dp))
    }
}
