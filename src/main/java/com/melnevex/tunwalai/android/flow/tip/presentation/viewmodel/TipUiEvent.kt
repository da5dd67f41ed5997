/*
 * Defines the one-off events the tip screen handles: showing a ranking status, confirming a tipped
 * item with its quantity, showing an error message, and opening the coin store.
 */
package com.melnevex.tunwalai.android.flow.tip.presentation.viewmodel

import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingStatus

sealed interface TipUiEvent {
    class ShowRanking(
        val status: UiTipRankingStatus,
        val currentUserKeyId: String? = null,
    ) : TipUiEvent

    class ShowSuccess(val item: UiTipItem, val quantity: Int) : TipUiEvent

    class ShowError(val message: String) : TipUiEvent

    data object OpenCoinStore : TipUiEvent
}
