/*
 * Sends reading and tap statistics to the stats host. The service is built at first use and
 * rebuilt by initOrReInit. sendTabStatistic is the only call that reports back: its result goes
 * through TunwalaiSingleObserver to an IRequestListener on the main scheduler. The story and
 * chapter calls run on IO and ignore both success and failure.
 */
package com.melnevex.tunwalai.android.api

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.shared.models.TapStatisticModel
import com.melnevex.tunwalai.android.api.apiretro.AnalyticApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

import okhttp3.ResponseBody

import retrofit2.Response

@StabilityInferred(parameters = 0)
object AnalyticApi : TunwalaiAPI {
    lateinit var service: AnalyticApiRetro

    /**
     * Renamed for the JVM so this function and the public service property's generated getter do
     * not collide.
     */
    @JvmName("requireService")
    fun getService(): AnalyticApiRetro = service

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            AnalyticApiRetro::class.java
        )
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Each of PRODUCTION and STAGING maps to its own host; any other environment goes to
            // dev.
            Environment.PRODUCTION -> "https://stats-api.example/"
            Environment.STAGING -> "https://stats-api-staging.example/"
            else -> "https://stats-api-dev.example/"
        }
    }

    /**
     * The caller gets the raw Response<ResponseBody> through the listener, so reading the status
     * code and body is left to the callback.
     */
    fun sendTabStatistic(
        chapterId: String,
        tapStatisticsModel: TapStatisticModel,
        callback: IRequestListener<Response<ResponseBody>>,
    ) {
        // The first argument is a fixed app code. The basePath given to the observer is the
        // endpoint's path template, passed alongside the callback.
        service.sendTabStatistic(
            "TUNWALAI_202",
            chapterId,
            tapStatisticsModel
        )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    basePath = "api/ChatView/{appCode}/log/{chapterId}",
                    completion = callback
                )
            )
    }

    fun sendStoryStatistic(storyId: String) {
        // Fire and forget: the request is subscribed on IO with no observeOn, and its result,
        // a failure included, is discarded.
        service.sendStoryStatistic(
            storyId = storyId,
        ).subscribeOn(TunwalaiScheduler.ioScheduler())
            .subscribe({}, {})
    }

    /**
     * Uses the same discard-everything subscription as sendStoryStatistic. The caller supplies the
     * app code here instead of the fixed one used by sendTabStatistic.
     */
    fun sendChapterStatistic(chapterId: String, memberId: String, appCode: String) {
        service.sendChapterStatistic(chapterId, memberId, appCode).subscribeOn(TunwalaiScheduler.ioScheduler()).subscribe({}, {})
    }
}
