/*
 * Sends payment-gateway requests to one backend through a service held in a single object. The
 * init block calls initOrReInit, which builds the service through createService. createService
 * chooses the HTTP client by SDK level and the base URL through buildAuthority, so after the
 * configured environment changes, initOrReInit must run again to rebuild the service.
 * paymentRequest runs the call on the IO scheduler and reports to the callback on the main
 * scheduler.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.KPlusApiRetro
import com.melnevex.tunwalai.android.api.engine.EngineAPIFactory
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.OkHttpClient

object KPlusApi : TunwalaiAPI {

    /**
     * Assigned only by initOrReInit, and the object's init block runs that before any member can
     * read the field.
     */
    private lateinit var service: KPlusApiRetro

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = createService(RequestEngineFactory())
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Production and staging share one HTTPS authority; every other environment falls
            // through to the development host over plain HTTP.
            Environment.PRODUCTION, Environment.STAGING -> "https://kplus.payments.example/"
            else -> "http://dev-kplus.payments.example/"
        }
    }

    fun createService(factory: EngineAPIFactory): KPlusApiRetro {
        // On API level 24 (N) or lower, the prebuilt client from OkHttpClientFactory is used
        // instead of one from the passed factory. The factory argument therefore only matters on
        // newer devices.
        val client: OkHttpClient? = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            OkHttpClientFactory.bearerTokenOkHttpClientIgnoreCert
        } else {
            factory.buildClient()
        }

        // The !! throws if the chosen client is null, so a null client makes service creation fail
        // rather than returning a service.
        return HttpManager.createHttpService(
            client!!,
            buildAuthority(),
            KPlusApiRetro::class.java
        )
    }

    fun paymentRequest(kplusRequestModel: PaymentGatewayRequestModel, callback: IRequestListener<BasePaymentGatewayResponseModel>) {
        // The vendor argument is fixed, and the literal path template goes to the observer as its
        // first argument with the callback. No subscription handle is kept here.
        service.paymentRequest("tunwalai", kplusRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("payment/vendor/{vendor}/request", callback))
    }

}
