/*
 * Backs the VIP top-up store by mapping VIP price tiers for display and forwarding purchase calls
 * to the billing object injected through Koin. The setup state starts at Loading and switches to
 * Success once billing reports that setup has finished, through the callback registered at
 * construction. The purchase, claim and status methods are suspend calls, so the caller runs them
 * in its own coroutine scope.
 */
package com.melnevex.tunwalai.android.flow.payment

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.vip.VipPriceTierDisplayedModel
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.activity.payment.InAppSetupState
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TopupStoreVipViewModel(private val getVipPriceTierUsecase: GetVipPriceTierUseCase) :
    ViewModel(), KoinComponent {
    private val tunwalaiBilling: TunwalaiBilling by inject()
    private val _inAppSetupState = MutableStateFlow<InAppSetupState>(InAppSetupState.Loading)
    val inAppSetupState: StateFlow<InAppSetupState> = _inAppSetupState

    init {
        // The callback is registered in init, so it is in place before any screen reads
        // inAppSetupState. The state leaves Loading only through this callback.
        tunwalaiBilling.setOnSetupFinished {
            _inAppSetupState.value = InAppSetupState.Success
        }
    }

    fun getVipTierList(melnevexId: String): Flow<Result<List<VipPriceTierDisplayedModel>>> {
        // Copies six fields of each tier into a VipPriceTierDisplayedModel. Error keeps its
        // throwable and Loading passes through, so only Success results change shape.
        return getVipPriceTierUsecase(melnevexId).map { result ->
            when (result) {
                is Result.Success -> {
                     Result.Success(result.data.map { vipTier ->
                        VipPriceTierDisplayedModel(
                            id = vipTier.id,
                            productCode = vipTier.productCode,
                            bundledProduct = vipTier.bundledProduct,
                            baht = vipTier.baht,
                            title = vipTier.title,
                            imageUrl = vipTier.imageUrl
                        )
                    })
                }
                is Result.Error -> Result.Error(result.throwable)
                Result.Loading -> Result.Loading
            }
        }
    }

    suspend fun launchPurchaseFlow(activity: Activity, productId: String) {
        tunwalaiBilling.launchPurchaseFlow(
            activity = activity,
            productId = productId
        )
    }

    /**
     * Keeps only claim entries whose type is exactly "coin" and drops every other type.
     */
    suspend fun getClaimPurchaseInfo(): List<ClaimPurchaseInfo> = tunwalaiBilling.getClaimPurchaseInfo().filter {
        it.type == "coin"
    }

    suspend fun getPurchaseStatus(productId: String): PurchaseStatus = tunwalaiBilling.getPurchaseStatus(productId)
}
