/*
 * Gives access to the catalog service, built with the token client for the current environment.
 * getStoryDescription turns the about-story endpoint into a Single<StoryDescriptionNetwork>. The
 * body becomes parsed segments when the server returns JSON, and raw HTML text otherwise. A
 * non-200 status or a missing body gives an empty StoryDescriptionNetwork instead of an error.
 */
package com.melnevex.tunwalai.android.api

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.v2.story.StoryDescriptionNetwork
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

import io.reactivex.Single

import java.net.HttpURLConnection

@StabilityInferred(parameters = 0)
object CatalogV2API : TunwalaiAPI {
    lateinit var apiService: CatalogV2ApiRetro

    /**
     * Renamed for the JVM so it does not collide with the public property's generated getter.
     */
    @JvmName("requireApiService")
    fun getApiService(): CatalogV2ApiRetro = apiService
    init {
        initOrReInit()
    }
    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.tokenOkHttpClient,
            buildAuthority(),
            CatalogV2ApiRetro::class.java
        )
    }
    fun buildAuthority(): String = when (AppConfig.getInstance().environment) {
        Environment.STAGING -> "https://books-api-staging.example/"
        Environment.PRODUCTION -> "https://books-api.example/"
        else -> "https://books-api-dev.example/"
    }

    /**
     * fromCallable defers the blocking execute until subscription and runs it on whatever
     * scheduler the subscriber picks, since no subscribeOn is set here. An exception from execute
     * or from Gson reaches the subscriber as an onError.
     */
    fun getStoryDescription(storyId: String): Single<StoryDescriptionNetwork> =
        Single.fromCallable {
            val responseCall = apiService.getAboutStoryDetail(storyId)
            val response = responseCall.execute()
            // Only exactly 200 is treated as success. For example, a 204 or 201 still falls to the
            // empty result.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // string() reads the body once. The later contentType() call only reads the header
                // and does not read the stream again.
                response.body()?.string()?.let { body ->
                    // JSON bodies carry segments, anything else is plain HTML
                    if (response.body()?.contentType()?.subtype == "json") {
                        // The TypeToken keeps the List<GodSegmentInfo> element type that erasure
                        // would drop.
                        val type = object : TypeToken<List<GodSegmentInfo>>() {}.type
                        // A new Gson with SegmentTypeAdapterFactory is built on every call. For
                        // example, "application/json; charset=utf-8" has subtype "json" and lands
                        // here, while "text/html", or a missing content type, goes to htmlContent.
                        StoryDescriptionNetwork(
                            segments = GsonBuilder()
                                .registerTypeAdapterFactory(SegmentTypeAdapterFactory())
                                .create()
                                .fromJson(
                                    body,
                                    type
                                )
                        )
                    } else StoryDescriptionNetwork(htmlContent = body)
                } ?: StoryDescriptionNetwork()
            } else {
                // Any status other than 200 gives an empty StoryDescriptionNetwork, so callers
                // cannot tell a failed status from an empty body.
                StoryDescriptionNetwork()
            }
        }
}
