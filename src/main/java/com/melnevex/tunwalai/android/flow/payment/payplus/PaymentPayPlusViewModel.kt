/*
 * Sends a PayPlus payment request and publishes its progress through paymentState: Loading when
 * subscribed, then either Success with the gateway URL or Error with a message.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus

import androidx.lifecycle.MutableLiveData

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.PayPlusApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.model.PayPlusRequestModel

class PaymentPayPlusViewModel : BaseViewModel() {
    /**
     * On success it holds the URL returned by the gateway, or an empty string when that URL is
     * null.
     */
    val paymentState: MutableLiveData<State<String>> = MutableLiveData()
    fun paymentRequest(payplusRequestModel: PayPlusRequestModel) {
        // The call runs on the IO scheduler, and results are delivered on the main scheduler,
        // where LiveData's value setter may be used.
        PayPlusApi.payplusPaymentRequest(payplusRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe {
                paymentState.value = State.Loading()
                // The subscription is kept in compositeDisposable so it is held with the view
                // model's other subscriptions.
                compositeDisposable.add(it)
            }
            .subscribe(object : TunwalaiSingleObserverExperiment<BasePaymentGatewayResponseModel>() {
                override fun onComplete(result: BasePaymentGatewayResponseModel) {
                    // Only an explicit true counts as success; a null or false isSuccess becomes
                    // an Error carrying the response's message.
                    if (result.data.isSuccess == true) {
                        paymentState.value = State.Success(result.data.url ?: "")
                    } else {
                        paymentState.value = State.Error(Exception(result.data.message))
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    paymentState.value = State.Error(Exception(errorInfo.errorMessage))
                }
            })
    }
}
