/*
 * Exposes the video ticket top-up channel list to the UI as a state flow. Calling
 * getVideoTicketTopupChannelList runs the use case, converts each emitted result with toUIState
 * and pushes it into the flow. The flow holds Idle until the first call.
 */
package com.melnevex.tunwalai.android.flow.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.payment.domain.GetVideoTicketTopupChannelListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TopupStoreVideoTicketsViewModel(
    private val getVideoTicketTopupChannelListUseCase: GetVideoTicketTopupChannelListUseCase
) : ViewModel(){

    private val _videoTicketTopupChannelListUIState =
        MutableStateFlow<UIState<List<PaymentListModel>>>(UIState.Idle)
    val videoTicketTopupChannelListUIState: StateFlow<UIState<List<PaymentListModel>>> =
        _videoTicketTopupChannelListUIState.asStateFlow()

    fun getVideoTicketTopupChannelList() {
        // Each call starts a new collection in viewModelScope, so repeated calls run side by side,
        // and all of them are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            getVideoTicketTopupChannelListUseCase(Unit).collect { result ->
                _videoTicketTopupChannelListUIState.emit(result.toUIState())
            }
        }
    }
}
