/*
 * Sends payment-gateway requests through a private AirPayApiRetro service. The service is built at
 * first use and rebuilt by initOrReInit. paymentRequest subscribes the Retrofit Single on the IO
 * scheduler and delivers the result on the main scheduler. TunwalaiSingleObserver then passes it
 * to the caller's IRequestListener, so callers only deal with the callback.
 */
package com.melnevex.tunwalai.android.api

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.AirPayApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

@StabilityInferred(parameters = 0)
object AirPayApi: TunwalaiAPI {
    /**
     * Private, unlike the other API objects, so paymentRequest is the only way in.
     */
    private lateinit var service: AirPayApiRetro

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            AirPayApiRetro::class.java
        )
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // PRODUCTION and STAGING share one host here; only other environments get the dev
            // host.
            Environment.PRODUCTION,
            Environment.STAGING,
            -> "https://pay-api.example/"
            else -> "http://pay-api-dev.example/"
        }
    }

    /**
     * The first argument is a fixed app code, and the request model is passed through unchanged.
     * The callback runs on the main scheduler.
     */
    fun paymentRequest(airpayRequestModel: PaymentGatewayRequestModel, callback: IRequestListener<BasePaymentGatewayResponseModel>) {
        service.paymentRequest(
            "tunwalai",
            airpayRequestModel
        )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(completion = callback))
    }
}
