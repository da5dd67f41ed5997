/*
 * Loads purchased items and claims or consumes them through the injected billing helper. The list
 * is fetched only after billing setup finishes, filtered to Purchased entries and posted to
 * LiveData, so observers get nothing before setup.
 */
package com.melnevex.tunwalai.android.flow.claim_purchase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClaimPurchaseViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val tunwalaiBilling: TunwalaiBilling by inject()

    private val _claimPurchaseListLiveData: MutableLiveData<List<ClaimPurchaseInfo>> = MutableLiveData()

    /**
     * Returns the same mutable instance as the private field, so callers can write to it too.
     */
    val claimPurchaseListLiveData: MutableLiveData<List<ClaimPurchaseInfo>> = _claimPurchaseListLiveData


    init {
        tunwalaiBilling.setOnSetupFinished {
            viewModelScope.launch {
                val list = tunwalaiBilling.getClaimPurchaseInfo()
                    .filter { it.purchaseStatus is PurchaseStatus.Purchased }
                // postValue allows delivery off the main thread; an empty filtered list is still
                // posted.
                _claimPurchaseListLiveData.postValue(list)
            }
        }
    }

    suspend fun claimPurchase(info: ClaimPurchaseInfo): Result<ClaimPurchaseResponse> {
        // When no Purchase matches the product id, an Error is returned and claimPurchased is not
        // called.
        val purchase = tunwalaiBilling.getPurchase(info.productId)
            ?: return Result.Error(ConsumedException("This item already received or refunded."))
        return tunwalaiBilling.claimPurchased(purchase)
    }

    suspend fun consumePurchase(purchase: Purchase): Result<Unit> =
        tunwalaiBilling.consumePurchase(purchase.purchaseToken)
}
