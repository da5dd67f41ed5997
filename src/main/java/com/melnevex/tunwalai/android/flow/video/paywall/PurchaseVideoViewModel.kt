/*
 * Buys an episode for the stored user and republishes the use case's results as a shared flow of
 * purchase outcomes. purchaseVideo reads the user id first. Without an id it emits an error and
 * makes no request. Otherwise it collects the use case flow in viewModelScope, passing errors and
 * loading through and turning each success into a PurchaseResult built from the call's own
 * arguments.
 */
package com.melnevex.tunwalai.android.flow.video.paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.shared.models.exception.NotLoggedInException
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PurchaseVideoViewModel(
    private val purchaseVideoEpisodeUseCase: PurchaseVideoEpisodeUseCase
) : ViewModel() {
    data class PurchaseResult(
        val episodeId: Int,
        val price: Int,
        val isAutoPurchase: Boolean
    )

    /**
     * With no replay, anything emitted while no collector is subscribed is dropped, so the screen
     * must collect before calling purchaseVideo.
     */
    private val _purchaseVideoFlow =
        MutableSharedFlow<Result<PurchaseResult>>()

    val purchaseVideoFlow: SharedFlow<Result<PurchaseResult>> =
        _purchaseVideoFlow.asSharedFlow()

    fun purchaseVideo(
        episodeId: Int,
        code: String,
        price: Int,
        isAutoPurchase: Boolean
    ) {
        val melnevexId = UserStorage.getMelnevexIdOrNull()
            ?: kotlin.run {
                viewModelScope.launch {
                    _purchaseVideoFlow.emit(Result.Error(NotLoggedInException()))
                }
                // Leaves purchaseVideo at once; the error reaches collectors later, from the
                // launched coroutine.
                return
            }

        viewModelScope.launch {
            val apiFlow = purchaseVideoEpisodeUseCase(
                PurchaseVideoEpisodeUseCase.Params(
                    melnevexId = melnevexId,
                    episodeId = episodeId,
                    code = code,
                    isAutoPurchase = isAutoPurchase
                )
            )
            apiFlow.collect {
                _purchaseVideoFlow.emit(
                    when (it) {
                        is Result.Error -> Result.Error(it.throwable)
                        Result.Loading -> Result.Loading
                        is Result.Success -> {
                            val isSuccess = it.data
                            // Echoes the caller's arguments rather than server data, so passing
                            // price 30 yields price 30 here.
                            Result.Success(
                                PurchaseResult(
                                    episodeId = episodeId,
                                    price = price,
                                    isAutoPurchase = isAutoPurchase
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
