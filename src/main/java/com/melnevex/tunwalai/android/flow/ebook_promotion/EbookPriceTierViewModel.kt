/*
 * Fetches promotion price tiers for an ebook and publishes them as UI state. getEbookPriceTier
 * wraps the prices in a request and calls the use case, which returns a flow of results. Each
 * emission is mapped with toUIState into a state flow that screens observe read-only.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.GetEbookPriceTierRequest
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PromotionRatePriceInfo
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetEbookPriceTierListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class EbookPriceTierViewModel(
    private val getEbookPriceTierListUseCase: GetEbookPriceTierListUseCase
) : ViewModel() {

    /**
     * Starts as Idle, so observers see Idle until the first result from getEbookPriceTier arrives.
     */
    private val _ebookPriceTierListUIState: MutableStateFlow<UIState<List<PromotionRatePriceInfo>>> =
        MutableStateFlow(UIState.Idle)
    val ebookPriceTierListUIState: StateFlow<UIState<List<PromotionRatePriceInfo>>> =
        _ebookPriceTierListUIState

    fun getEbookPriceTier(currentPrice: Double, flashSalePrice: Double?) {
        // Runs in viewModelScope, so the collection below stops when the ViewModel is cleared.
        viewModelScope.launch {
            val requestInfo = GetEbookPriceTierRequest(currentPrice, flashSalePrice)
            val result = getEbookPriceTierListUseCase(requestInfo)
            result.collect {
                _ebookPriceTierListUIState.emit(it.toUIState())
            }
        }
    }
}
