/*
 * Declares the Retrofit endpoints for campaign banners, app-event tracking, writer-challenge
 * missions, fragment redemption, key-coin campaigns, the user price list and promote-template
 * sharing. Every method except getCampaigns is a coroutine suspend function. getCampaigns returns
 * an RxJava Single, which sends its request only when subscribed. Per-user routes take the user's
 * id as the {melnevexNumericId} path segment. Reads come back wrapped in ApiResult, while the
 * claim and tracking posts return a raw Response.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.campaign.BannerCampaignModel
import com.melnevex.shared.models.pricelist.UserPriceListResponse
import com.melnevex.shared.models.writer_challenge.EventItemsResponseModel
import com.melnevex.shared.models.writer_challenge.EventResponseModel
import com.melnevex.shared.models.writer_challenge.FragmentRedemptionEventResponseModel
import com.melnevex.shared.models.writer_challenge.MissionResponseModel
import com.melnevex.shared.models.writer_challenge.WriterChallengeEventResponseModel
import com.melnevex.tunwalai.android.activity.event.GetFragmentRedemptionBody
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import com.melnevex.tunwalai.android.model.KeyCoinProgressResponse
import com.melnevex.tunwalai.android.model.KeyCoinRedeemResponse
import com.melnevex.tunwalai.android.model.RedeemKeyCoinRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CampaignApiService {

    /**
     * Retrofit runs this request when the returned Single is subscribed and emits either the
     * parsed body or an error, so each new subscription issues a new call.
     */
    @GET("/app/TUNWALAI_202/campaigns")
    fun getCampaigns(): Single<ApiResult<ItemResult<BannerCampaignModel>>>

    /**
     * Returning Response<Unit> means a non-2xx status does not throw, so callers must check
     * isSuccessful themselves; any response body is ignored.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/events/pinto-app/installed")
    suspend fun sendIsPintoAppInstalled(@Path("melnevexNumericId") melnevexNumericId: String): Response<Unit>

    /**
     * urlType becomes its own path segment, so each distinct value targets a different route under
     * click-url.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/events/click-url/{urlType}")
    suspend fun trackClickUrl(@Path("melnevexNumericId") melnevexNumericId: String, @Path("urlType") urlType: String): Response<Unit>

    /**
     * Special Mission API
     */
    @GET("/app/TUNWALAI_202/events")
    suspend fun getWriterChallengeEvents(): ApiResult<BaseListModel<WriterChallengeEventResponseModel>>

    /**
     * Unlike getWriterChallengeEvents, this call is per-user and uses the v2 route. With an
     * ApiResult return type, a non-2xx response makes Retrofit throw instead of returning a value.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/v2/events/{eventId}")
    suspend fun getEventDetail(@Path("melnevexNumericId") melnevexNumericId: String, @Path("eventId") eventId: Long): ApiResult<EventResponseModel>

    /**
     * The {id} placeholder receives eventId, so the same event id given to getEventDetail selects
     * this event's task items.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/v2/events/{id}/task-items")
    suspend fun getMissionList(@Path("melnevexNumericId") melnevexNumericId: String, @Path("id") eventId: Long): ApiResult<BaseListModel<MissionResponseModel>>

    /**
     * Claims one task item by eventTaskId, whereas claimSpecialMission below claims at the event
     * level by eventId. Both return Response<Unit>, so a failure arrives as a status code, not as
     * an exception.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/event-task-items/{eventTaskId}/claimed")
    suspend fun claimMissionRewardItem(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("eventTaskId") eventTaskId: Long,
    ): Response<Unit>

    /**
     * The parameter is named melnevexId but binds to {melnevexNumericId} through the annotation.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/events/{eventId}/claimed")
    suspend fun claimSpecialMission(
        @Path("melnevexNumericId") melnevexId: String,
        @Path("eventId") eventId: Long
    ): Response<Unit>

    /**
     * Fragment Redemption API
     */

    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/v2/events")
    suspend fun getFragmentRedemptionEvents(
        @Path("melnevexNumericId") melnevexNumericId: String,
    ): ApiResult<BaseListModel<FragmentRedemptionEventResponseModel>>

    /**
     * Binds {id} to eventId in the same way as getMissionList, but on the redemption-items route.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/v2/events/{id}/redemption-items")
    suspend fun getEventItems(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("id") eventId: Long,
    ): ApiResult<EventItemsResponseModel>

    /**
     * The body is serialized by the converter configured on the Retrofit instance and sent along
     * with the item id in the path.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/redemption-items/{redemptionItemId}/redeem")
    suspend fun claimFragmentRedemption(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("redemptionItemId") redemptionItemId: Long,
        @Body body: GetFragmentRedemptionBody,
    ): Response<Unit>

    /**
     * This route and the next two key-coin routes have no leading slash, so Retrofit resolves them
     * against the base URL's path, not the host root used by the slash-prefixed routes above. The
     * two forms reach the same URL only when the base URL has no path of its own.
     */
    @GET("app/TUNWALAI_202/campaigns/key-coins")
    suspend fun getKeyCoinCampaign(): ApiResult<KeyCoinCampaignResponse>

    /**
     * campaignId is an Int here but a Long in getKeyCoinProgress. Both render as decimal digits in
     * the path, so the same id works for either call as long as it fits in an Int.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/campaigns/key-coins/{campaignId}/redeem")
    suspend fun redeemKeyCoin(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("campaignId") campaignId: Int,
        @Body body: RedeemKeyCoinRequest
    ): ApiResult<KeyCoinRedeemResponse>

    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/campaigns/key-coins/{campaignId}/progress")
    suspend fun getKeyCoinProgress(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("campaignId") campaignId: Long
    ): ApiResult<KeyCoinProgressResponse>

    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/pricelist")
    suspend fun getUserPriceList(
        @Path("melnevexNumericId") melnevexNumericId: String,
    ): ApiResult<UserPriceListResponse>

    /**
     * contentType and storyId are both strings placed as consecutive path segments, so swapping
     * them in a call still compiles but builds a different URL.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/promote-template/{contentType}/{storyId}/shared")
    suspend fun trackSharingPromoteTemplate(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("contentType") contentType: String,
        @Path("storyId") storyId: String,
    ): Response<Unit>

}
