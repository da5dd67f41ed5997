/*
 * Sends credit-card payment requests through a Retrofit service kept in a singleton object. The
 * init block calls initOrReInit, which pairs the bearer-token client with the base URL
 * buildAuthority chooses from the current environment. paymentRequest issues the call on the IO
 * scheduler and delivers the result to the listener on the main scheduler.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CreditCardRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CreditCardApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object CreditCardApi : TunwalaiAPI {

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = HttpManager.createHttpService(OkHttpClientFactory.bearerTokenOkHttpClient, buildAuthority(), CreditCardApiRetro::class.java)
    }

    // connect service
    private lateinit var service: CreditCardApiRetro

    /**
     * The environment is read at call time, so PRODUCTION or STAGING yields the HTTPS host and any
     * other value, such as DEVELOP, yields the dev host.
     */
    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION, Environment.STAGING -> "https://card-payment.example/"
            else -> "http://card-payment-dev.example/"
        }
    }

    fun paymentRequest(creditCardRequestModel: CreditCardRequestModel, callback: IRequestListener<BasePaymentGatewayResponseModel>) {
        // The observer gets the literal template "payment/vendor/{vendor}/request" as its first
        // argument, passed unfilled, along with the listener.
        service.paymentRequest("tunwalai", creditCardRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("payment/vendor/{vendor}/request", callback))
    }
}
