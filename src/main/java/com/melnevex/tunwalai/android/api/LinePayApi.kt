/*
 * Wraps a payment-request endpoint that also takes a channel, in an object that builds its service
 * when first initialized. initOrReInit gets a client from a lazily created RequestEngineFactory,
 * pairs it with the base URL from buildAuthority and stores the service. Calling initOrReInit
 * again rebuilds the service against the current environment. paymentRequest subscribes on the IO
 * scheduler and observes on the main scheduler before handing the outcome to the callback.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.LinePayApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.OkHttpClient

object LinePayApi : TunwalaiAPI {
    /**
     * Created on first use and reused by every later initOrReInit call, so rebuilding the service
     * reuses the same factory.
     */
    private val engineFactory: RequestEngineFactory by lazy { RequestEngineFactory() }
    private lateinit var service: LinePayApiRetro

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        // Both SDK branches build the client the same way, so the device API level does not change
        // the result.
        val client: OkHttpClient = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            engineFactory.buildClient()
        } else {
            engineFactory.buildClient()
        }

        service = HttpManager.createHttpService(
            client,
            buildAuthority(),
            LinePayApiRetro::class.java
        )
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Production and staging share one authority; all other environments use the
            // development host.
            Environment.PRODUCTION, Environment.STAGING -> "https://mpay.payments.example/"
            else -> "https://mpay-dev.payments.example/"
        }
    }

    fun paymentRequest(
        requestModel: PaymentGatewayRequestModel,
        channel: String,
        callback: IRequestListener<BasePaymentGatewayResponseModel>
    ) {

        // Vendor is fixed and channel is passed through unchanged. The observer gets only the
        // callback by name, leaving its other parameters at their defaults.
        service.paymentRequest("tunwalai", requestModel, channel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(completion = callback))
    }
}
