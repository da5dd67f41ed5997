/*
 * Loads a story's paywall details for a given melnevexId from one of two API services, chosen by
 * isNewKeySystem, and publishes them through the paywall LiveData. The request runs on the IO
 * scheduler and delivers on the main scheduler. On success it also stores a package-type purchase
 * descriptor priced at the discounted coin amount. A failed request leaves both values as they
 * were.
 */
package com.melnevex.tunwalai.android.flow.reader.paywall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.model.SupportType

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PaywallViewModel : RxViewModel(), KoinComponent {

    private val memberApi: MemberApiService by inject()
    private val _paywall = MutableLiveData<PaywallInfo>()
    val paywall: LiveData<PaywallInfo> = _paywall

    /**
     * Null until the first successful getPaywall response; each later success replaces it.
     */
    var packagePurchaseData: UnlockChapterDialogFragment.PurchaseData? = null
        private set

    fun getPaywall(melnevexId: String, storyId: String, isNewKeySystem: Boolean = false) {
        val dataObservable = if (isNewKeySystem) {
            memberApi.inquiryPaywall(melnevexId, storyId).map { it.data as PaywallInfo }
        } else {
            UserAPI.getApiService()
                .inquiryPaywall(melnevexId, storyId)
                .map { it.data as PaywallInfo }
        }
        dataObservable
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<PaywallInfo>() {
                override fun onComplete(result: PaywallInfo) {
                    // Assigned before postValue, so observers reacting to paywall already see the
                    // matching purchase data.
                    packagePurchaseData = UnlockChapterDialogFragment.PurchaseData(SupportType.PACKAGE, result.coinAfterDiscount, null)
                    _paywall.postValue(result)
                }

                override fun onError(errorInfo: ErrorInfo) = Unit
            })
    }

}
