/*
 * Sends QR payment requests through a Retrofit service that is built on first access and can be
 * rebuilt by initOrReInit. Unlike PayPlusApi, this object subscribes for the caller: the request
 * runs on the io scheduler, and the result reaches an IRequestListener on the main scheduler
 * through TunwalaiSingleObserver.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.QrPaymentRequestModel
import com.melnevex.tunwalai.android.api.apiretro.QrPaymentApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object QrPaymentApi : TunwalaiAPI {

    private lateinit var service: QrPaymentApiRetro

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(), QrPaymentApiRetro::class.java)
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Production and staging share one host, and other environments use the dev host, also
            // over https.
            Environment.PRODUCTION, Environment.STAGING -> "https://qr-payment-api.example/"
            else -> "https://qr-payment-api-dev.example/"
        }
    }

    /**
     * Returns nothing, so the caller learns the outcome only through callback. The path template
     * string is handed to TunwalaiSingleObserver together with that callback.
     */
    fun paymentRequest(qrPaymentRequestModel: QrPaymentRequestModel, callback: IRequestListener<BasePaymentGatewayResponseModel>) {
        service.paymentRequest("tunwalai", qrPaymentRequestModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("payment/vendor/{vendor}/request", callback))
    }

}
