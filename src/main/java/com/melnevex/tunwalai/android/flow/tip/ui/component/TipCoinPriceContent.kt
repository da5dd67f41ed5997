/*
 * Wraps a tip flow's total coin label in an object that is itself a @Composable () -> Unit, so it
 * can fill any composable slot and render later.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

class TipCoinPriceContent(
    private val ui: TipFlowUiModel,
    private val theme: TipReaderThemeUiModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Color is built from theme.onBrandColor on each invocation.
        TipCoinPrice(
            label = ui.totalCoinLabel,
            iconSize = 14.dp,
            color = Color(theme.onBrandColor),
        )
    }
}
