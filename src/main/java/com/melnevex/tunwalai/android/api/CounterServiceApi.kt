/*
 * Sends counter-service payment requests through a Retrofit service held in a singleton object.
 * The init block calls initOrReInit, which builds the service on the bearer-token client with the
 * base URL that buildAuthority picks from the current environment. paymentRequest then runs the
 * call on the IO scheduler and hands the result to the listener on the main scheduler.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CounterServiceRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CounterServiceApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object CounterServiceApi : TunwalaiAPI {

    init {
        initOrReInit()
    }

    /**
     * Reads the environment each time it runs, so calling it again after the environment changes
     * rebuilds service against the new base URL.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(OkHttpClientFactory.bearerTokenOkHttpClient, buildAuthority(), CounterServiceApiRetro::class.java)
    }

    // connect service
    private lateinit var service: CounterServiceApiRetro

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // PRODUCTION and STAGING share the HTTPS host. Every other environment, such as
            // DEVELOP, gets the plain-HTTP dev host.
            Environment.PRODUCTION, Environment.STAGING -> "https://counter-payment.example/"
            else -> "http://counter-payment-dev.example/"
        }
    }

    fun paymentRequest(counterServiceRequestModel: CounterServiceRequestModel, callback: IRequestListener<BasePaymentGatewayResponseModel>) {
        service.paymentRequest("tunwalai", counterServiceRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(completion = callback))
    }
}
