/*
 * Holds state for the menu screen. Wallet balance and VIP status are LiveData values that rebuild
 * their source each time a trigger is posted. The key-to-coin campaign is fetched into its own
 * nullable LiveData. No balance appears until refreshWallet has posted a trigger and
 * userBalanceInfo is observed.
 */
package com.melnevex.tunwalai.android.flow.menulist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.GetKeyCoinCampaignUseCase
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import com.melnevex.tunwalai.android.utils.UserBalanceLiveData
import com.melnevex.tunwalai.android.utils.VIPStatusLiveData
import kotlinx.coroutines.launch

class MenuListViewModel(
    private val memberApiService: MemberApiService,
    private val getKeyCoinCampaignUseCase: GetKeyCoinCampaignUseCase
) : ViewModel() {
    private val _userBalance: MutableLiveData<Unit> = MutableLiveData()
    /**
     * switchMap creates a new UserBalanceLiveData on every trigger and drops the previous one, so
     * each refresh starts a fresh source.
     */
    val userBalanceInfo: LiveData<UserBalanceInfo> = _userBalance.switchMap {
        UserBalanceLiveData(
            memberApi = memberApiService
        )
    }

    private val _vipAmount: MutableLiveData<Unit> = MutableLiveData()
    private val vipInfo: LiveData<VipInfo> = _vipAmount.switchMap {
        VIPStatusLiveData()
    }

    private val _keyCoinCampaignResult: MutableLiveData<KeyCoinCampaignResponse?> = MutableLiveData()
    val keyCoinCampaignResult: LiveData<KeyCoinCampaignResponse?> = _keyCoinCampaignResult

    fun refreshWallet() {
        // postValue can be called from any thread. Triggers posted again before the main thread
        // handles them merge into a single switch.
        _userBalance.postValue(Unit)
        _vipAmount.postValue(Unit)
    }

    fun fetchKeyCoinCampaign() {
        viewModelScope.launch {
            // Every emission is forwarded. Any result other than Success posts null, so observers
            // cannot tell a failure apart from having no campaign.
            getKeyCoinCampaignUseCase(Unit).collect { result ->
                when (result) {
                    is Result.Success -> _keyCoinCampaignResult.postValue(result.data)
                    else -> _keyCoinCampaignResult.postValue(null)
                }
            }
        }
    }
}
