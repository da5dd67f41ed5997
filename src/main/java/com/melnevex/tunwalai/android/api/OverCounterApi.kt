/*
 * Sends payment-gateway requests to a counter-payment backend through a service built when the
 * object initializes. initOrReInit passes the bearer-token client and the environment-dependent
 * base URL to HttpManager. paymentRequest runs the call on the IO scheduler, then reports to the
 * callback on the main scheduler.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.OverCounterApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object OverCounterApi : TunwalaiAPI {

    /**
     * Private and lateinit; it is assigned only in initOrReInit, which the init block calls before
     * any other member can run.
     */
    private lateinit var service: OverCounterApiRetro

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service =
            HttpManager.createHttpService(
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    OkHttpClientFactory.bearerTokenOkHttpClient
                } else {
                    OkHttpClientFactory.bearerTokenOkHttpClient
                },
                buildAuthority(),
                OverCounterApiRetro::class.java
        )
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Production and staging share an HTTPS host; every other environment uses the
            // development host over plain HTTP.
            Environment.PRODUCTION, Environment.STAGING -> "https://counter.payments.example/"
            else -> "http://counter-dev.payments.example/"
        }
    }

    fun paymentRequest(
            airpayRequestModel: PaymentGatewayRequestModel,
            callback: IRequestListener<BasePaymentGatewayResponseModel>
    ) {
        // The vendor segment is fixed, and the literal path template goes to the observer as its
        // first argument with the callback. The subscription is not stored anywhere.
        service.paymentRequest("tunwalai", airpayRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("payment/vendor/{vendor}/request", callback))
    }

}
