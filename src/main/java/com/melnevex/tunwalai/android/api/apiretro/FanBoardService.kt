/*
 * Reads fan-board data: a member's topic list, a single topic and a topic's comments. All three
 * are suspend calls wrapped in ApiResult. Both list calls page by page number with an optional
 * take size.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.tunwalai.android.api.data.FanBoardTopicNetwork
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.fanboard.FanBoardCommentNetwork
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FanBoardService {

    /**
     * Retrofit leaves a null take out of the query string, so such a request carries only page.
     */
    @GET("/api/fanboard/profile/{memberId}")
    suspend fun getTopicList(
            @Path("memberId") memberId: String,
            @Query("page") page: Int,
            @Query("take") take: Int?): ApiResult<ItemResult<FanBoardTopicNetwork>>

    @GET("/api/fanboard/topic/{topicId}")
    suspend fun getTopic(@Path("topicId") topicId: Long): ApiResult<FanBoardTopicNetwork>

    /**
     * Uses the same page and take pairing as getTopicList, so a null take again drops that
     * parameter from the URL.
     */
    @GET("/api/fanboard/topic/{topicId}/comments")
    suspend fun getTopicCommentList(
            @Path("topicId") topicId: Long,
            @Query("page") page: Int,
            @Query("take") take: Int?
    ): ApiResult<ItemResult<FanBoardCommentNetwork>>

}
