/*
 * Builds a Retrofit client for the ad-publishing service and exposes its calls as Rx Singles for
 * the UI. The constructor picks a base URL from the configured environment and resolves its host.
 * It then builds an OkHttp client whose interceptor stamps each request with app, device and
 * language headers from the shared config. Each public getter forwards to the Retrofit interface
 * and delivers the result on the Android main thread.
 */
package com.melnevex.library.ads.service

import com.melnevex.library.ads.ObConfigAds
import com.melnevex.tunwalai.android.api.engine.Environment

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

/**
 * Header values are read from the config on every request rather than copied at construction.
 */
class ObAdsAPI(config: ObConfigAds, isEnbaleHttp: Boolean) {
    private var serv: ObAdsAPIRetro? = null
    private var baseUrl: String? = null
    private val _conf: ObConfigAds

    private fun buildClient(): OkHttpClient {
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val url = original.url
                        .newBuilder()
                        .build()

                val requestBuilder = original.newBuilder()
                        .addHeader("Melnevex-App-Code", _conf.OB_APP_CODE)
                        .addHeader("Melnevex-App-Version", _conf.OB_APP_VERSION)
                        .addHeader("Melnevex-Device-Id", _conf.OB_DEVICE_ID)
                        .addHeader("Melnevex-Device-OS", _conf.OB_DEVICE_OS)
                        .addHeader("Melnevex-Platform", _conf.OB_PLATFORM)
                        .addHeader("Melnevex-App-Language", if (_conf.OB_REGION == null) "" else _conf.OB_REGION!!)
                        .addHeader("Melnevex-User-Language", if (_conf.OB_LANG == null) "" else _conf.OB_LANG!!)
                // The account header is sent only for a real id: null, blank (e.g. "  ") or "0"
                // all omit it.
                if (!(_conf.OB_ACCOUNT_ID == null || _conf.OB_ACCOUNT_ID!!.isBlank() || _conf.OB_ACCOUNT_ID == "0")) {
                    requestBuilder.addHeader("Melnevex-Account-Id", if (_conf.OB_ACCOUNT_ID == null) "" else _conf.OB_ACCOUNT_ID!!)
                }
                val request = requestBuilder.url(url)
                        .build()
                return chain.proceed(request)
            }
        })
        // One REQ_TIME_OUT value in seconds bounds each phase separately; e.g. 15 allows up to 15
        // s to connect, 15 s per read and 15 s per write.
        httpClient.writeTimeout(_conf.REQ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        httpClient.connectTimeout(_conf.REQ_TIME_OUT.toLong(), TimeUnit.SECONDS) // connect timeout
        httpClient.readTimeout(_conf.REQ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        httpClient.retryOnConnectionFailure(true)
        val loggingInterceptor = HttpLoggingInterceptor()
        // As a network interceptor it runs after the header interceptor above, so DEV logs show
        // the Melnevex headers. Other environments log nothing.
        loggingInterceptor.setLevel(if (_conf.environment === ObConfigAds.Environment.DEV) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        httpClient.addNetworkInterceptor(loggingInterceptor)
        return httpClient.build()
    }

    fun getBanner(adUnitId: Int): Single<CoreObAdsInfo>? {
        // The call adapter already subscribes the HTTP call on the io scheduler, so the network
        // work runs there, and observeOn hands the result or error to the main thread. Returns
        // null only if serv is unset, which init rules out once construction finishes.
        return if (serv == null) null else serv!!.getBanner(adUnitId)?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())
    }

    fun getGroupUnit(groupId: Int): Single<CoreAdsGroupInfo>? {
        return if (serv == null) null else serv!!.getGroupUnit(groupId)?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Interstitial, rewarded and banner requests all hit the same unit path; only the type Gson
     * parses the body into differs.
     */
    fun getIntersitial(adUnitId: Int): Single<CoreIntersititial>? {
        return if (serv == null) null else serv!!.getIntetstitial(adUnitId)?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())
    }

    fun getRewardAds(adUnitId: Int): Single<CoreIntersititial>? {
        return if (serv == null) null else serv!!.getRewardAds(adUnitId)?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())
    }

    fun getConfig(publisher: String): Single<CoreObCenterConfig>? {
        return if (serv == null) null else serv!!.getConfig(publisher)?.subscribeOn(Schedulers.newThread())?.observeOn(AndroidSchedulers.mainThread())
    }

    init {
        _conf = config
        // Environments are compared by identity; anything other than DEV or STAGING falls through
        // to production.
        if (config.environment === ObConfigAds.Environment.DEV) {
            baseUrl = ObAdsAPIRetro.Companion.SERVICE_DEV
        } else if (config.environment === ObConfigAds.Environment.STAGING) {
            baseUrl = ObAdsAPIRetro.Companion.SERVICE_STAGING
        } else {
            baseUrl = ObAdsAPIRetro.Companion.SERVICE_PRODUCT
            // Only production honours ISEnableHTTP, and every "https" in the URL becomes "http".
            if (config.ISEnableHTTP) {
                baseUrl = baseUrl!!.replace("https", "http")
            }
        }
        // The host comes from the app's base-URL setting when one is set, as for the app's own API.
        baseUrl = Environment.resolveAuthority(baseUrl!!)
        // This runs after _conf is set because buildClient reads its timeouts and environment.
        // Interface paths start with "/", so Retrofit resolves them from the host root of this
        // base URL.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl!!)
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
        serv = retrofit.create(ObAdsAPIRetro::class.java)
    }
}
