/*
 * Performs a signed-in user's fan-board actions: reading the block list, creating, hiding and
 * deleting topics, and editing and deleting comments. It also checks comment permission and
 * changes board and block status. Every route is scoped by an app code and a user id in the path,
 * so both must be supplied on each call. Most methods return ApiResult, but blockUser and
 * unblockUser declare no result at all.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DefaultValueModel
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.fanboard.BlockUserNetwork
import com.melnevex.tunwalai.android.api.data.fanboard.FanBoardCommentNetwork
import com.melnevex.tunwalai.android.flow.fanboard.data.UpdateUserStatusBody
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.EditFanBoardCommentBody
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FanBoardUserService {

    /**
     * The block list pages by start and length rather than by the page and take that
     * FanBoardService uses.
     */
    @GET("/app/{appCode}/user/{userId}/fanboard/blocklist")
    suspend fun getUserBlockList(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): ApiResult<ItemResult<BlockUserNetwork>>

    @POST("/app/{appCode}/user/{userId}/fanboard/topic/create")
    suspend fun createTopic(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Body body: CreateFanBoardTopicBody
    ): ApiResult<FanBoardCommentNetwork>

    @GET("/app/{appCode}/user/{userId}/fanboard/{ownerId}/allowcomment")
    suspend fun checkAllowComment(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("ownerId") ownerId: Long
    ): ApiResult<DefaultValueModel>

    /**
     * status travels as an integer path segment here, unlike blockUser and unblockUser, whose
     * status digit is fixed in the route.
     */
    @POST("/app/{appCode}/user/{userId}/fanboard/status/{status}")
    suspend fun updateFanBoardStatus(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("status") status: Int
    ): ApiResult<DefaultValueModel>

    /**
     * The trailing 1 is fixed in the route, so this method and unblockUser differ only by that
     * digit and share the same body type. With no declared return type, the caller gets no result
     * value and sees a failure only as an exception.
     */
    @POST("/app/{appCode}/user/{userId}/fanboard/blocklist/status/1")
    suspend fun blockUser(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Body body: UpdateUserStatusBody
    )

    @POST("/app/{appCode}/user/{userId}/fanboard/blocklist/status/0")
    suspend fun unblockUser(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Body body: UpdateUserStatusBody
    )

    /**
     * Deletion is a POST to a delete route, not an HTTP DELETE, and deleteComment follows the same
     * pattern.
     */
    @POST("/app/{appCode}/user/{userId}/fanboard/topic/{topicId}/delete")
    suspend fun deleteTopic(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("topicId") topicId: Long
    ): ApiResult<DefaultValueModel>

    /**
     * Takes both the topic id and an integer status as path segments, with the status placed after
     * hidden.
     */
    @POST("/app/{appCode}/user/{userId}/fanboard/topic/{topicId}/hidden/{status}")
    suspend fun updateFanBoardTopicStatus(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("topicId") topicId: Long,
        @Path("status") status: Int
    ): ApiResult<DefaultValueModel>

    /**
     * Returns the edited comment model, unlike deleteComment, which returns DefaultValueModel.
     */
    @POST("/app/{appCode}/user/{userId}/fanboard/comment/{commentId}/edit")
    suspend fun editComment(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("commentId") commentId: Long,
        @Body body: EditFanBoardCommentBody
    ): ApiResult<FanBoardCommentNetwork>

    @POST("/app/{appCode}/user/{userId}/fanboard/comment/{commentId}/delete")
    suspend fun deleteComment(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("commentId") commentId: Long
    ): ApiResult<DefaultValueModel>

}
