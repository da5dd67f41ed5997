/*
 * Builds a Retrofit client for the rewarded-ads token service and exposes one call that requests a
 * reward token. The constructor picks the base URL from the configured environment, then builds an
 * OkHttp client whose interceptor adds app, device and language headers to each request from the
 * same config. getToken wraps its arguments in a ReqGenToken, posts it through ObAdsRewardAPIRetro
 * and delivers the result on the Android main thread.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.service

import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.service.CoreRewardTokenInfo

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ObAdsRewardAPI(config: ObConfigAds, isEnbaleHttp: Boolean) {

    var baseUrl: String? = null
    lateinit var config: ObConfigAds
    var service: ObAdsRewardAPIRetro? = null

    init {
        // This must be assigned before buildClient runs below, because the timeouts and the
        // interceptor read this lateinit field.
        this.config = config
        if (config.environment == ObConfigAds.Environment.DEV) {
            this.baseUrl = "http://ads-rewarded-dev.example"
        } else if (config.environment == ObConfigAds.Environment.STAGING) {
            this.baseUrl = "http://ads-rewarded-staging.example"
        } else {
            this.baseUrl = "https://rewarded.ads.example"

            // Only the production URL is switched to plain HTTP here; replace swaps every "https"
            // substring, and in this URL that is just the scheme.
            if (config.ISEnableHTTP) this.baseUrl = baseUrl!!.replace("https", "http")
        }

        // Gson converts the request and response bodies to and from JSON, and the call adapter
        // subscribes each network call on the io scheduler.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(buildClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
        service = retrofit.create(ObAdsRewardAPIRetro::class.java)
    }

    fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val originalHttpUrl = original.url
                val url = originalHttpUrl.newBuilder().build()
                val requestBuilder = original.newBuilder()
                    .addHeader("Melnevex-App-Code", config.OB_APP_CODE)
                    .addHeader("Melnevex-App-Version", config.OB_APP_VERSION)
                    .addHeader("Melnevex-Device-Id", config.OB_DEVICE_ID)
                    .addHeader("Melnevex-Device-OS", config.OB_DEVICE_OS)
                    .addHeader("Melnevex-Platform", config.OB_PLATFORM)
                    .addHeader("Melnevex-App-Language", config.OB_REGION ?: "")
                    .addHeader("Melnevex-User-Language", config.OB_LANG ?: "")
                // The account header is left out for null, blank or "0" ids, so an id of "0" sends
                // no Melnevex-Account-Id header.
                if (!config.OB_ACCOUNT_ID.isNullOrBlank() && config.OB_ACCOUNT_ID != "0") {
                    requestBuilder.addHeader("Melnevex-Account-Id", config.OB_ACCOUNT_ID ?: "")
                }
                val request = requestBuilder.url(url).build()
                return chain.proceed(request)
            }
        })
        // A single REQ_TIME_OUT value, in seconds, limits writing, connecting and reading alike.
        builder.writeTimeout(config.REQ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.connectTimeout(config.REQ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(config.REQ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = if (config.environment == ObConfigAds.Environment.DEV) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // As a network interceptor, the logger runs after the header interceptor, so DEV logs show
        // the added headers.
        builder.addNetworkInterceptor(loggingInterceptor)
        return builder.build()
    }

    fun getToken(adGroup: Int, adUnit: String?): Single<CoreRewardTokenInfo>? {
        val token = ReqGenToken(adGroup, adUnit)
        // Returns null when service is null; otherwise the Single delivers its result on the main
        // thread.
        return service?.getGenerateToken(token)?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
    }
}
