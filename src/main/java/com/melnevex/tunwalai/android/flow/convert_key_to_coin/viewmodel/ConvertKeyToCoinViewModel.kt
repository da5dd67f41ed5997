/*
 * Drives a key-to-coin conversion screen: it loads the active campaign, then the user's key
 * balance and remaining quota, and runs redemptions, exposing each as UIState LiveData. Loading
 * the campaign when the view model is created records its id, and the progress and redeem calls
 * return silently until that id and a stored user id exist. A successful redemption lowers a
 * locally held key count instead of refetching the balance, then refreshes only the quota.
 */
package com.melnevex.tunwalai.android.flow.convert_key_to_coin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.common.domain.GetUserBalanceUseCase
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.GetKeyCoinCampaignUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.GetKeyCoinProgressUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.RedeemKeyCoinUseCase
import com.melnevex.tunwalai.android.kotlin.SingleLiveEvent
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import com.melnevex.tunwalai.android.model.KeyCoinRedeemResponse
import com.melnevex.tunwalai.android.model.UserProgress
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.launch

class ConvertKeyToCoinViewModel(
    private val getKeyCoinCampaignUseCase: GetKeyCoinCampaignUseCase,
    private val getUserBalanceUseCase: GetUserBalanceUseCase,
    private val getKeyCoinProgressUseCase: GetKeyCoinProgressUseCase,
    private val redeemKeyCoinUseCase: RedeemKeyCoinUseCase
) : ViewModel() {

    private val _campaignDetails = MutableLiveData<UIState<KeyCoinCampaignResponse>>()
    val campaignDetails: LiveData<UIState<KeyCoinCampaignResponse>> = _campaignDetails

    private val _userProgress = MutableLiveData<UIState<UserProgress>>()
    val userProgress: LiveData<UIState<UserProgress>> = _userProgress

    /**
     * Cached key count: it is set from the balance in fetchInitialUserProgress and lowered after
     * each successful redeem, and fetchKeyCoinProgress reuses it, so the keys shown come from this
     * field.
     */
    private var currentUserKeys: Int = 0
    /**
     * Stays null until a successful campaign result arrives, which blocks every progress and
     * redeem call until then.
     */
    private var campaignId: Long? = null

    private val _redeemEvent = SingleLiveEvent<UIState<KeyCoinRedeemResponse>>()
    val redeemEvent: LiveData<UIState<KeyCoinRedeemResponse>> = _redeemEvent

    init {
        fetchCampaignDetails()
    }

    fun fetchCampaignDetails() {
        viewModelScope.launch {

            _campaignDetails.value = UIState.Loading
            // Every emission replaces the campaign state, and each Success emission starts another
            // progress load.
            getKeyCoinCampaignUseCase(Unit).collect { result ->
                _campaignDetails.value = result.toUIState()
                if (result is Result.Success) {
                    campaignId = result.data.id
                    fetchInitialUserProgress()
                }
            }

        }
    }


    fun fetchInitialUserProgress() {

        // Returns without touching any state when no user id or campaign id is available, so
        // userProgress keeps its previous value.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        val currentCampaignId = campaignId ?: return

        viewModelScope.launch {

            _userProgress.value = UIState.Loading

            try {
                // The balance and progress requests run one after the other, and anything thrown
                // by either lands in the catch, which publishes Error rather than partial data.
                val balance = getUserBalanceUseCase(melnevexId).successOrThrow()

                // Missing key info counts as zero keys; for example, a keyRemain of 12 gives 12.
                currentUserKeys = balance.keyInfo?.keyRemain?.toInt() ?: 0

                val progressParams = GetKeyCoinProgressUseCase.Params(melnevexId, currentCampaignId)
                val progress = getKeyCoinProgressUseCase(progressParams).successOrThrow()

                _userProgress.value = UIState.Data(
                    UserProgress(
                        userKeys = currentUserKeys,
                        remainingQuota = progress.quota
                    )
                )
            } catch (e: Exception) {
                _userProgress.value = UIState.Error(e)
            }
        }
    }

    /**
     * Unlike the initial load, this posts no Loading state and does not refetch the balance, so
     * the screen keeps its current data until the new quota arrives.
     */
    fun fetchKeyCoinProgress() {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        val currentCampaignId = campaignId ?: return

        viewModelScope.launch {
            try {
                val progressParams = GetKeyCoinProgressUseCase.Params(melnevexId, currentCampaignId)
                val progress = getKeyCoinProgressUseCase(progressParams).successOrThrow()

                _userProgress.value = UIState.Data(
                    UserProgress(
                        userKeys = currentUserKeys,
                        remainingQuota = progress.quota
                    )
                )
            } catch (e: Exception) {
                _userProgress.value = UIState.Error(e)
            }
        }
    }

    /**
     * tierId selects what is redeemed, while keyAmountToDeduct only adjusts the local count after
     * a success.
     */
    fun redeem(tierId: Int, keyAmountToDeduct: Int) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        val currentCampaignId = campaignId ?: return

        viewModelScope.launch {
            _redeemEvent.value = UIState.Loading
            // The campaign id is narrowed from Long to Int for the redeem request.
            val params = RedeemKeyCoinUseCase.Params(melnevexId, currentCampaignId.toInt(), tierId)
            redeemKeyCoinUseCase(params).collect { result ->
                _redeemEvent.value = result.toUIState() // Post the result to the LiveData
                // For example, with 10 cached keys and a cost of 3, the count becomes 7 and the
                // refreshed progress shows 7 keys alongside the server's new quota.
                if (result is Result.Success) {
                    // After a successful redemption, update the local user keys count.
                    // We use the keyAmountToDeduct value that was passed into the function.
                    currentUserKeys -= keyAmountToDeduct

                    // Automatically refresh progress without showing a full-screen loader
                    fetchKeyCoinProgress()
                }
            }
        }
    }
}
