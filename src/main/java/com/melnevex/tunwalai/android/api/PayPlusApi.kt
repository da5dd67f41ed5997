/*
 * Wraps the PayPlus Retrofit service. The service is built eagerly on first access to this object,
 * using an OkHttp client obtained from an EngineAPIFactory, and RequestEngineFactory is the
 * default. The call methods fill in the fixed app code "tunwalai" and return unsubscribed RxJava
 * Singles. The caller therefore chooses the schedulers, subscribes, and handles errors.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.tunwalai.android.api.apiretro.PayPlusApiRetro
import com.melnevex.tunwalai.android.api.engine.EngineAPIFactory
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.model.PayPlusRequestModel
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Single

object PayPlusApi : TunwalaiAPI {

    private lateinit var service: PayPlusApiRetro

    /**
     * Runs once, on first access to the object, so service is set before any call method can use
     * it.
     */
    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = createService(RequestEngineFactory())
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Staging and production share one https host, and every other environment uses the
            // dev host over plain http.
            Environment.STAGING, Environment.PRODUCTION -> "https://payplus-api.example/"
            else -> "http://payplus-api-dev.example/"
        }
    }

    /**
     * Takes the factory as a parameter so a different client can be supplied. The !! makes a null
     * client from buildClient throw NullPointerException here, before any service is built.
     */
    fun createService(factory: EngineAPIFactory): PayPlusApiRetro {
        return HttpManager.createHttpService(
            factory.buildClient()!!,
            buildAuthority(), PayPlusApiRetro::class.java)
    }

    /**
     * Returns the Single without subscribing, so no request is made until the caller subscribes.
     */
    fun payplusPaymentRequest(payplusRequestModel: PayPlusRequestModel): Single<BasePaymentGatewayResponseModel> =
        service.payplusPaymentRequest("tunwalai", payplusRequestModel)

    /**
     * start and length are passed straight through unchecked, and any paging rules are left to the
     * server.
     */
    fun getPayPlusPaymentTransaction(start: Int, length: Int): Single<ApiResult<BaseListModel<PayPlusTransactionModel>>> =
        service.getPayPlusPaymentTransaction("tunwalai", start, length)

}
