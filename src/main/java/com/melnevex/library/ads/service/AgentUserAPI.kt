/*
 * Builds a Retrofit client for the agent service and exposes two calls as RxJava Singles. The
 * constructor picks a base URL from the configured environment. It then builds an OkHttp client
 * whose interceptor adds app, device, language and key headers from that same config to every
 * request. Finally it creates the AgentUserAPIRetro proxy that both public calls go through. Each
 * call subscribes on the IO scheduler and delivers its result on the Android main thread.
 */
package com.melnevex.library.ads.service

import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.ObConfigAds.Environment
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.com.melnevex.library.ads.service.model.AgentInfo
import com.melnevex.library.ads.service.model.GeoIPInfo

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AgentUserAPI(val config: ObConfigAds) {
    private var service: AgentUserAPIRetro

    companion object {
        //dev
        val AGENT_API_URL_DEV: String = "https://api-dev.example"

        //staging
        val AGENT_API_URL_STAGGING: String =
            "https://api.example"

        //production
        val AGENT_API_URL_PRODUCTION: String =
        "https://api.example"
    }

    val schedulers: Scheduler = Schedulers.io()

    init {
        // Any environment other than DEV or STAGING falls through to the production URL.
        var agentBaseUrl =
            if (config.environment == Environment.DEV)
                AGENT_API_URL_DEV
            else if (config.environment == Environment.STAGING)
                AGENT_API_URL_STAGGING
            else
                AGENT_API_URL_PRODUCTION
        // When ISEnableHTTP is set, every occurrence of https in the base URL becomes http, so an
        // https base URL is switched to the plain http scheme.
        agentBaseUrl = if (config.ISEnableHTTP) agentBaseUrl.replace("https","http") else agentBaseUrl

        val gson = GsonConverterFactory.create()
        val retrofit = Retrofit.Builder()
            .addConverterFactory(gson)
            .client(buildClient())
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .baseUrl(agentBaseUrl)
            .build()

        // The proxy created here backs both getGeoIP and trackAgent, so it must exist before
        // either is called.
        service = retrofit.create(AgentUserAPIRetro::class.java)
    }

    private fun buildClient(): OkHttpClient {
        var okhttpClientBuild = OkHttpClient.Builder()

        val interceptor = Interceptor { chain ->
            val request = chain.request()
            val url = request
                .url
                .newBuilder()
                .build()

            val requestBuild = request.newBuilder()
                .addHeader("Melnevex-App-Code", config.OB_APP_CODE)
                .addHeader("Melnevex-App-Version", config.OB_APP_VERSION)
                .addHeader("X-Ob-DeviceId", config.OB_DEVICE_ID)
                .addHeader("Melnevex-Device-OS", config.OB_DEVICE_OS)
                .addHeader("Melnevex-Platform", config.OB_PLATFORM)
                .addHeader("Melnevex-App-Language", config.OB_REGION ?: "")
                .addHeader("Melnevex-User-Language", config.OB_LANG ?: "")
                .addHeader("X-Ob-Api-Key","YOUR_API_KEY")

            // The account header is added only for a non-null, non-blank ID other than "0"; an ID
            // of "0" or of spaces sends no X-Ob-AccountId header.
            config.OB_ACCOUNT_ID.let {
                if (it != null && !it.isNullOrBlank() && config.OB_ACCOUNT_ID != "0") {
                    requestBuild.addHeader("X-Ob-AccountId", config.OB_ACCOUNT_ID ?: "")
                }
            }

            chain.proceed(requestBuild.url(url).build())
        }
        // REQ_TIME_OUT is read as seconds and applies to write, connect and read alike.
        okhttpClientBuild.addInterceptor(interceptor)
            .writeTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
            .connectTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(config.REQ_TIME_OUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        val logging = HttpLoggingInterceptor()
        // Full bodies and headers are logged only in DEV; every other environment logs nothing.
        logging.level = if (config.environment == Environment.DEV) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }

        // Because this is a network interceptor, the log shows each request after the header
        // interceptor above has run.
        okhttpClientBuild.addNetworkInterceptor(logging)

        return okhttpClientBuild.build()
    }

    /**
     * Adds similar headers to a caller's builder, but takes them from ObAdsSDK.currentConfig
     * rather than this instance's config, and uses different device and account header names. If
     * currentConfig is null, the builder comes back unchanged.
     */
    fun addMelnevexHeader(requestBuild : Request.Builder) : Request.Builder{
        ObAdsSDK.currentConfig?.let { config ->
            requestBuild.addHeader("Melnevex-App-Code", config.OB_APP_CODE)
                .addHeader("Melnevex-App-Version", config.OB_APP_VERSION)
                .addHeader("Melnevex-Device-Id", config.OB_DEVICE_ID)
                .addHeader("Melnevex-Device-OS", config.OB_DEVICE_OS)
                .addHeader("Melnevex-Platform", config.OB_PLATFORM)
                .addHeader("Melnevex-App-Language", config.OB_REGION ?: "")
                .addHeader("Melnevex-User-Language", config.OB_LANG ?: "")
            config.OB_ACCOUNT_ID?.let {
                if (!it.isNullOrBlank() && config.OB_ACCOUNT_ID != "0") {
                    requestBuild.addHeader("Melnevex-Account-Id", config?.OB_ACCOUNT_ID ?: "")
                }
            }
        }

        return requestBuild
    }

    fun getGeoIP(): Single<GeoIPInfo> {
       // The URL is absolute and passed through @Url, so this request ignores the environment base
       // URL.
       return service.getGeoIP("https://geo.example/geoip")
           .subscribeOn(schedulers)
           .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Posts agentInfo to the path for userId.
     */
    fun trackAgent(userId : String ,agentInfo : AgentInfo): Single<Any> {
        return service.trackUserAgent(userId,agentInfo)
            .subscribeOn(schedulers)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
