/*
 * Holds an immutable tip-flow state in which coin counts are paired with ready-made labels and the
 * step buttons carry their own enabled flags.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.model

data class TipFlowUiModel(
    val step: TipFlowStep,
    val items: List<UiTipItem>,
    val selectedItem: UiTipItem?,
    val quantity: Int,
    val isDecreaseEnabled: Boolean,
    val isIncreaseEnabled: Boolean,
    val coinBalance: Int,
    val coinBalanceLabel: String,
    val totalCoin: Int,
    val totalCoinLabel: String,
    val message: String,
    val isAnonymous: Boolean,
    val isSubmitting: Boolean,
)
