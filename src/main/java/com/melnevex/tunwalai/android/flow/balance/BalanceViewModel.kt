/*
 * Exposes one balance source, a `UserBalanceLiveData` built from the init flag and member API,
 * both as LiveData and as a StateFlow. `refreshBalance` invalidates that shared source, so both
 * views see the reloaded value.
 */
package com.melnevex.tunwalai.android.flow.balance

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.UserBalanceLiveData

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BalanceViewModel(
    refreshBalanceWhenInit: Boolean,
    private val memberApi: MemberApiService
) : ViewModel() {
    private val _balance = UserBalanceLiveData(refreshBalanceWhenInit, memberApi)
    val balance: LiveData<UserBalanceInfo> get() = _balance
    private val keyUIUpdater: KeyUIUpdater = KeyUIUpdater.getINSTANCE()

    /**
     * Eager sharing collects from creation. Until the LiveData emits, the flow holds a seed taken
     * from `KeyUIUpdater`, and an unparsable `refreshKeyText` becomes 0.
     */
    val balanceStateFlow: StateFlow<UserBalanceInfo?> = balance.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, UserBalanceInfo(
        keyUIUpdater.refreshKeyText.toLongOrNull() ?: 0,
    keyUIUpdater.currentTotalCoin.toLong(),
        videoTicketAmount = keyUIUpdater.currentVideoTickets
))
    fun refreshBalance() {
        _balance.invalidate()
    }
}
