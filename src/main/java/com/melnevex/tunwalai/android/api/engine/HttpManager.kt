/*
 * Builds Retrofit service proxies that share one lazily built Gson, which pretty-prints and reads
 * the java.time date types and several shared enums through custom adapters. Both factory methods
 * resolve the authority through Environment and attach the caller's OkHttpClient. They put
 * NullOnEmptyConverterFactory ahead of the Gson converter and wrap calls as RxJava 2 types. They
 * differ only in that createHttpService may first rewrite "https" to "http" according to
 * AppConfig.
 */
package com.melnevex.tunwalai.android.api.engine

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.SideImageAlignmentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.api.typeadapter.ExclusiveTypeEnumAdapter
import com.melnevex.tunwalai.android.api.typeadapter.LocalDateTimeTypeAdapter
import com.melnevex.tunwalai.android.api.typeadapter.OffsetDateTimeTypeAdapter
import com.melnevex.tunwalai.android.api.typeadapter.PublishStatusEnumAdapter
import com.melnevex.tunwalai.android.api.typeadapter.SideImageAlignmentTypeEnumAdapter
import com.melnevex.tunwalai.android.api.typeadapter.TopupTypeEnumAdapter
import com.melnevex.tunwalai.android.api.typeadapter.ZonedDateTimeTypeAdapter
import com.melnevex.tunwalai.android.rx.NullOnEmptyConverterFactory
import com.melnevex.tunwalai.android.utils.AppConfig
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpManager {

    /**
     * Built once on first use and shared by every service made here. Registering an adapter per
     * type means any model field of those types is read and written by that adapter instead of by
     * Gson's reflection.
     */
    val defaultGson: Gson by lazy {
        GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(
                LocalDateTime::class.java,
                LocalDateTimeTypeAdapter()
            )
            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeTypeAdapter())
            .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeTypeAdapter())
            .registerTypeAdapter(TopupType::class.java, TopupTypeEnumAdapter())
            .registerTypeAdapter(PublishStatus::class.java, PublishStatusEnumAdapter())
            .registerTypeAdapter(ExclusiveType::class.java, ExclusiveTypeEnumAdapter())
            .registerTypeAdapter(
                SideImageAlignmentType::class.java,
                SideImageAlignmentTypeEnumAdapter()
            ).create()
    }

    /**
     * noReplace keeps the authority as given even when AppConfig says https is off. String.replace
     * swaps every "https" in the text, not just the scheme: an authority starting "https:" ends up
     * starting "http:".
     */
    fun <T> createHttpService(okClient: OkHttpClient, authority: String, apiService: Class<T>, noReplace: Boolean = false): T {
        // Downgrade to plain http when the app is not configured for https
        val baseUrl = Environment.resolveAuthority(
            if (!AppConfig.instance.isHttps && !noReplace) authority.replace("https", "http") else authority
        )
        // Retrofit tries converter factories in the order they were added, so
        // NullOnEmptyConverterFactory gets the first chance at each response body and Gson handles
        // only what it declines.
        val retrofit =
            Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(NullOnEmptyConverterFactory()).addConverterFactory(
                    GsonConverterFactory.create(defaultGson)
                ).client(okClient).addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            ).build()
        // Each call to this method builds a fresh Retrofit around the given client. create returns
        // a proxy implementing the apiService interface.
        return retrofit.create(apiService)
    }

    /**
     * Same pipeline as createHttpService but never rewrites the scheme, so the authority reaches
     * Environment exactly as given, regardless of AppConfig.
     */
    fun <T> createHttpServicePinto(client: OkHttpClient, authority: String, serviceClass: Class<T>, ): T {
        val retrofit =
            Retrofit.Builder().baseUrl(Environment.resolveAuthority(authority))
                .addConverterFactory(NullOnEmptyConverterFactory()).addConverterFactory(
                    GsonConverterFactory.create(defaultGson)
                ).client(client).addCallAdapterFactory(
                    RxJava2CallAdapterFactory.create()
                ).build()
        return retrofit.create(serviceClass)
    }

}
