/*
 * Builds and holds the Retrofit service for a wallet payment gateway and sends payment requests
 * through it. The init block calls initOrReInit on first access, which picks an HTTP client by
 * Android version and a base URL by the configured environment, then assigns the service. Later
 * calls rebuild the service, so a changed environment is read again. paymentRequest runs the call
 * on the IO scheduler and hands the result to the listener on the main scheduler.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.tunwalai.android.api.apiretro.TrueMoneyWalletApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

object TrueMoneyWalletApi : TunwalaiAPI {
    lateinit var service: TrueMoneyWalletApiRetro

    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            // Android 7.0 and older use the bearer token client
            okClient = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                OkHttpClientFactory.bearerTokenOkHttpClient
            } else {
                engineFactory.buildClient()
            },
            authority = buildAuthority(),
            apiService = TrueMoneyWalletApiRetro::class.java
        )
    }

    /**
     * The lazy delegate is declared above the init block, so it already exists when init calls
     * initOrReInit. The factory itself is only built on devices newer than Android 7.0.
     */
    private val engineFactory by lazy {
        RequestEngineFactory()
    }

    /**
     * Staging and production share the live gateway host, and every other environment goes to the
     * test host.
     */
    fun buildAuthority(): String {
        return when (AppConfig.instance.environment) {
            Environment.STAGING,
            Environment.PRODUCTION -> "https://wallet-payment.example/"
            else -> "https://wallet-payment-test.example/"
        }
    }

    fun paymentRequest(
        requestModel: PaymentGatewayRequestModel,
        channel: String,
        callback: IRequestListener<BasePaymentGatewayResponseModel>
    ) {
        // The fixed string "tunwalai" goes as the first argument and the channel goes last.
        service.paymentRequest(
            "tunwalai",
            requestModel,
            channel
        )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(completion = callback))
    }

    init {
        initOrReInit()
    }
}
