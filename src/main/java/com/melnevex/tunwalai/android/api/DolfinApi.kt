/*
 * Sends wallet payment requests for a given channel through a Retrofit service held in a singleton
 * object. initOrReInit asks the lazily created RequestEngineFactory for a client and pairs it with
 * the base URL buildAuthority picks from the environment. paymentRequest forwards the model and
 * channel, runs the call on the IO scheduler and delivers the result to the listener on the main
 * scheduler.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.DolfinApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object DolfinApi : TunwalaiAPI {

    /**
     * This property must stay above the init block. Kotlin runs property initializers and init
     * blocks in textual order, so the lazy delegate has to exist before initOrReInit reads
     * engineFactory. The factory is created once, but buildClient runs again on every re-init.
     */
    val engineFactory: RequestEngineFactory by lazy {
        RequestEngineFactory()
    }

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            engineFactory.buildClient(),
            buildAuthority(), DolfinApiRetro::class.java
        )
    }

    // connect service
    private lateinit var service: DolfinApiRetro

    fun buildAuthority(): String {
        // Both branches use HTTPS. PRODUCTION and STAGING share one host, and every other
        // environment uses the dev host.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION, Environment.STAGING -> "https://wallet-payment.example/"
            else -> "https://wallet-payment-dev.example/"
        }
    }

    fun paymentRequest(requestModel: PaymentGatewayRequestModel, channel: String, callback: IRequestListener<BasePaymentGatewayResponseModel>) {
        service.paymentRequest("tunwalai", requestModel, channel).subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler()).subscribe(TunwalaiSingleObserver(completion = callback))
    }
}
