/*
 * Loads the video ticket price list for a payment type and exposes each result to the UI as a
 * UIState held in a StateFlow, which reads Idle until the first request emits.
 */
package com.melnevex.tunwalai.android.flow.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.payment.domain.GetVideoTicketPriceListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OtherChannelVideoTicketViewModel(
    private val getVideoTicketPriceListUseCase: GetVideoTicketPriceListUseCase
) : ViewModel() {

    /**
     * The mutable backing state stays private and observers get the read-only view below, so only
     * this class can emit.
     */
    private val _videoTicketPriceList = MutableStateFlow<UIState<List<VideoTicketTopupModel>>>(UIState.Idle)
    val videoTicketPriceList: StateFlow<UIState<List<VideoTicketTopupModel>>> = _videoTicketPriceList.asStateFlow()

    fun getVideoTicketPriceList(paymentType: String) {
        viewModelScope.launch {
            getVideoTicketPriceListUseCase(GetVideoTicketPriceListUseCase.Params(paymentType))
                .collect {
                    // Each value from the use case's flow is converted with toUIState and emitted;
                    // each call launches a separate collector, so overlapping requests all write
                    // into this one state.
                    _videoTicketPriceList.emit(it.toUIState())
                }
        }
    }
}
