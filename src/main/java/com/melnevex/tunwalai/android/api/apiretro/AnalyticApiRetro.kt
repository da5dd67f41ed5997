/*
 * Retrofit interface that reports view and tap statistics. Episode, video and blog logs are
 * suspend calls returning Response<Unit>, so a failing status does not throw. Story and chapter
 * logs are RxJava Completables. Tap statistics post a body and emit the raw response.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.TapStatisticModel

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AnalyticApiRetro {

    @POST("api/episodes/{episodeId}/viewlog")
    suspend fun sendEpisodeStatistic(@Path("episodeId") episodeId: Int): Response<Unit>

    @POST("api/videos/{videoId}/viewlog")
    suspend fun sendVideoStatistic(@Path("videoId") videoId: Int): Response<Unit>

    @POST("api/story/{storyId}/viewlog")
    fun sendStoryStatistic(@Path("storyId") storyId: String): Completable

    /**
     * readerMemberId and appCode are sent as query parameters on the chapter path.
     */
    @POST("api/chapter/{chapterId}/viewlog")
    fun sendChapterStatistic(
        @Path("chapterId") chapterId: String,
        @Query("readerMemberId") readerMemberId: String,
        @Query("appCode") appCode: String
    ): Completable

    /**
     * Here appCode is a path segment rather than a query, and the raw body is wrapped in a
     * Response so the status can be read.
     */
    @POST("api/ChatView/{appCode}/log/{chapterId}")
    fun sendTabStatistic(
        @Path("appCode") appCode: String,
        @Path("chapterId") chapterId: String,
        @Body tapStatisticModel: TapStatisticModel
    ): Single<Response<ResponseBody>>

    /**
     * Unlike the other paths here, this one starts with a slash, so it resolves from the host root
     * and ignores any path in the base URL.
     */
    @POST("/api/blog/{blogId}/log")
    suspend fun logBlogDetail(@Path("blogId") blogId: String): Response<Unit>
}
