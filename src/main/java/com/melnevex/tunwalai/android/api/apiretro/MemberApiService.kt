/*
 * Declares the Retrofit endpoints for member-scoped actions: daily check-in, chapter and video
 * purchases, balances, favorites, reading and watch history, bookmarks, inbox, inventory, reviews,
 * comments, tips, tunlists and paragraph reactions. Every path except the sign-up email check
 * carries the member's id segment. Most paths hard-code the app segment TUNWALAI_202, and a few
 * take it as an appCode argument. Three call styles coexist: RxJava Single or Completable, which
 * report failures through onError; suspend methods returning a parsed body, which throw on a
 * non-2xx status; and suspend methods returning Response, which hand the status to the caller. The
 * interface holds no state, so each method builds one independent request and the methods can be
 * called in any order.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.reaction.ReactionParagraphModel
import com.melnevex.shared.models.reaction.ReactionParagraphRequestModel
import com.melnevex.shared.models.BalanceModel
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.CheckMemberFavoriteStoryResponse
import com.melnevex.shared.models.CheckWriterFollowedResponse
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.FlashSaleResponseModel
import com.melnevex.shared.models.FollowingProfileModel
import com.melnevex.shared.models.ListCircleWheelInfo
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.PurchaseHistoryTransactionModel
import com.melnevex.shared.models.RecommendNavLinkModel
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.StringValueModel
import com.melnevex.shared.models.TransactionHistoryModel
import com.melnevex.shared.models.UserMainProfileModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.shared.models.ad.ClaimRewardAdsRequestModel
import com.melnevex.shared.models.comment.StickerListResponseModel
import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.shared.models.inbox.InboxBadgeCountModel
import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import com.melnevex.shared.models.inventory.ClaimedInventoryRequestModel
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.shared.models.inventory.InventoryHistoryItemModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameResponseModel
import com.melnevex.shared.models.profile_frame.UpdateProfileFrameRequestModel
import com.melnevex.shared.models.purchase_history.PurchaseHistoryVideoModel
import com.melnevex.shared.models.purchased_item.VideoPurchasedItemModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.UserLikeReviewResponseModel
import com.melnevex.shared.models.review.WriteReviewRequestBody
import com.melnevex.shared.models.review.reply.ReplyReviewMessageRequestBody
import com.melnevex.shared.models.story_detail.PromotionChapterPayWallResponseModel
import com.melnevex.shared.models.story_promotion.ExpiringPromotionCountResponseModel
import com.melnevex.shared.models.story_promotion.ExpiringPromotionItemResponseModel
import com.melnevex.shared.models.tunlist.ChangeTunListVisibilityRequestModel
import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.shared.models.tunlist.TunListCommentRequestModel
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.models.v2.chapter.ReqAutoPurchaseToggle
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.inventory.InventoryDeleteItemModel
import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.shared.models.v2.library.ListLibraryFavoriteModel
import com.melnevex.shared.models.v2.library.VideoLastReadTimeInfo
import com.melnevex.shared.models.v2.story.LocalReadHistoryRequestModel
import com.melnevex.shared.models.v2.story.LocalVideoWatchHistoryRequestModel
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.StoryBookmarkRequestModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.shared.models.video.DeleteVideoHistoriesRequest
import com.melnevex.shared.models.video.PurchaseVideoRequestBody
import com.melnevex.shared.models.vip.VipPriceTierResponseModel
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.ItemResultPagination
import com.melnevex.tunwalai.android.api.data.ItemResultRecommend
import com.melnevex.tunwalai.android.api.data.ReaderAccessNetwork
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.api.data.WheelCircleRequestBody
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemNavLinkModel
import com.melnevex.tunwalai.android.api.data.tip.request.TipDonationRequest
import com.melnevex.tunwalai.android.api.data.tip.response.ChapterTipOfMeNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.CheckCanTipChapterNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.SentTipNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipOfMeNetworkModel
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.PendingRegulationData
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateBackgroundItemResponseModel
import com.melnevex.tunwalai.android.flow.sign_up.data.model.CheckSignUpEmailRequest
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateModel
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistEditModel
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistInformationModel
import com.melnevex.tunwalai.android.flow.video.player.model.VideoContentModel
import com.melnevex.tunwalai.android.model.NotificationSettingGroupResponse
import com.melnevex.tunwalai.android.model.SingleNotificationSettingRequest

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MemberApiService {

    /**
     * Reads the check-in state through RxJava. getDailyCheckinSuspend calls the same URL as a
     * coroutine, and checkinToday POSTs to the same path.
     */
    @GET("app/TUNWALAI_202/user/{userId}/daily/check-in")
    fun getDailyCheckin(@Path("userId") melnevexId: String): Single<ApiResult<DailyModel>>

    /**
     * Both the type filter t and the cursor are nullable and are omitted when null. Each item
     * comes paired with PurchasedItemNavLinkModel data inside ItemResultPagination.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/profile/purchasestoryhistory")
    fun getNovelPurchasedHistory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("t") type: String?,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<ItemResultPagination<PurchasedItemModel, PurchasedItemNavLinkModel>>>

    /**
     * Unlike the sibling history call, cursor and t are non-null, so they are always sent. The
     * member id is an Int, and the app segment comes from appCode.
     */
    @GET("app/{appCode}/user/{melnevexNumericId}/profile/purchasestoryhistorytransaction")
    fun getPurchaseStoryHistoryTransaction(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Query("cursor") cursor: String,
        @Query("t") t: String
    ): Single<ApiResult<PurchaseHistoryTransactionModel>>

    /**
     * Uses the same URL as inquiryFavoriteStoryList, but emits through Single and parses into
     * ListLibraryFavoriteModel rather than a BaseListModel of LibraryFavModel. A null t is dropped
     * from the query.
     */
    @GET("app/TUNWALAI_202/user/{userId}/favorites")
    fun inquiryLibraryFavoriteStoryList(@Path("userId") melnevexId: String, @Query("t") type: String?):
            Single<ApiResult<ListLibraryFavoriteModel>>

    /**
     * Returns Response<Unit>, so an HTTP error status does not throw and callers must read
     * isSuccessful. Network and I/O failures still throw from the suspend call.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/notification/registertoken")
    suspend fun registerTokenAsync(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body tokenBody: TokenBody
    ): Response<Unit>

    /**
     * Mirror of registerTokenAsync: it posts the same TokenBody shape to unregistertoken, with the
     * same Response-based status handling.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/notification/unregistertoken")
    suspend fun unregisterTokenAsync(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body tokenBody: TokenBody
    ): Response<Unit>

    /**
     * The permission comes back as ItemResult<Int> inside ApiResult. The access checks below
     * return ReaderAccessNetwork instead.
     */
    @GET("app/TUNWALAI_202/user/{userId}/story/{storyId}/permissions/read")
    fun getReadPermission(@Path("userId") melnevexId: String, @Path("storyId") storyId: String): Single<ApiResult<ItemResult<Int>>>


    /**
     * Same URL as getReadAccessPermission. Only the placeholder name differs ("melnevexId" versus
     * "userId"), and that has no effect on the request. This form throws HttpException on a
     * non-2xx status instead of signalling onError.
     */
    @GET("app/TUNWALAI_202/user/{melnevexId}/story/{storyId}/permissions/access")
    suspend fun getReadAccessPermissionAsync(
        @Path("melnevexId") melnevexId: String, @Path("storyId") storyId: String
    ): ApiResult<ReaderAccessNetwork>

    /**
     * Subscribers receive both HTTP and network failures in onError. The success value is the same
     * ReaderAccessNetwork wrapper that the coroutine form returns.
     */
    @GET("app/TUNWALAI_202/user/{userId}/story/{storyId}/permissions/access")
    fun getReadAccessPermission(
        @Path("userId") melnevexId: String, @Path("storyId") storyId: String
    ): Single<ApiResult<ReaderAccessNetwork>>

    /**
     * Coroutine twin of getDailyCheckin. Because it returns the parsed body, a failing status
     * throws and callers need a try/catch.
     */
    @GET("app/TUNWALAI_202/user/{userId}/daily/check-in")
    suspend fun getDailyCheckinSuspend(@Path("userId") melnevexId: String): ApiResult<DailyModel>

    /**
     * The wheel result is identified only by the transactionId in the URL; no body is sent. The
     * outcome is parsed into BooleanModel.
     */
    @POST("app/TUNWALAI_202/user/{userId}/circle/submit/{transactionId}")
    fun submitCircleItem(
        @Path("userId") melnevexId: String,
        @Path("transactionId") transactionId: String
    ): Single<ApiResult<BooleanModel>>


    /**
     * Declared as POST with no request body, yet it returns the wheel's items as
     * ListCircleWheelInfo.
     */
    @POST("app/TUNWALAI_202/user/{userId}/circle/items")
    fun getCircleItemList(@Path("userId") melnevexId: String): Single<ApiResult<ListCircleWheelInfo>>

    /**
     * Starts with a slash, so it resolves from the host root, unlike the two circle calls above.
     * The promotion request carries its parameters in WheelCircleRequestBody.
     */
    @POST("/app/TUNWALAI_202/user/{userId}/circle/promotion")
    fun submitWheelCirclePromotion(
        @Path("userId") melnevexId: String,
        @Body body: WheelCircleRequestBody
    ): Single<ApiResult<BooleanModel>>

    /**
     * Promotion counterpart of submitCircleItem under circle/promotion. The trailing comma after
     * transactionId is legal Kotlin and adds no parameter.
     */
    @POST("/app/TUNWALAI_202/user/{userId}/circle/promotion/submit/{transactionId}")
    fun submitCircleItemPromotion(
        @Path("userId") melnevexId: String,
        @Path("transactionId") transactionId: String,
    ): Single<ApiResult<BooleanModel>>

    /**
     * Coroutine fetch of one tunlist by id. A non-2xx status throws instead of producing an
     * ApiResult.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}")
    suspend fun getTunListDetail(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): ApiResult<TunListDetailModel>

    /**
     * The tip details travel in TipDonationRequest. The response body is discarded as Unit, so
     * only the status tells the caller whether the tip was accepted.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/tips")
    suspend fun donateToChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String,
        @Body request: TipDonationRequest
    ): Response<Unit>

    /**
     * Same URL and verb as favStory. This form returns only the status, while favStory keeps the
     * raw body and takes the app segment from appCode.
     */
    @PUT("app/TUNWALAI_202/user/{melnevexNumericId}/favorite/story/{storyId}")
    suspend fun addStoryToFavorite(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Response<Unit>

    /**
     * removeStoryFromTunList sends DELETE to the same path, but with a leading slash. The two
     * resolve differently if the base URL ever carries a path.
     */
    @PUT("app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/story/{storyId}")
    suspend fun addNovelToTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Path("storyId") storyId: String
    ): Response<Unit>

    /**
     * Creates a review with WriteReviewRequestBody. updateReviewNovel later sends the same body
     * type by PUT to story-review/{reviewId}.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/reviews")
    suspend fun addReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Body body: WriteReviewRequestBody
    ): Response<Unit>

    /**
     * Favorite toggle for a tunlist: PUT here adds it, and removeTunListFromFavorite sends DELETE
     * to the same path.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/favorite")
    suspend fun addTunListToFavorite(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>

    /**
     * A reply is addressed by its parent review id. Editing, deleting and reporting it later go
     * through story-review-reply/{replyId} with the reply's own id.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/story-review-reply/{reviewId}/replies")
    suspend fun addReplyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String,
        @Body body: ReplyReviewMessageRequestBody
    ): Response<Unit>

    /**
     * type, start and length are non-null Ints, so all three are always sent as query values. The
     * list arrives inside BaseListModel.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/chapterbookmarks")
    suspend fun getAllStoryBookmarks(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("type") type: Int,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): ApiResult<BaseListModel<StoryBookmarkModel>>

    /**
     * Targets chapterbookmarks/all with a bare DELETE. deleteStoryBookmarks instead sends a list
     * of ids to chapterbookmarks.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/chapterbookmarks/all")
    suspend fun deleteAllStoryBookmarks(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Response<Unit>

    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/purchasechapter/{chapterId}")
    suspend fun purchaseChapterAsync(
        @Body req: ReqPurchaseChapter,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): CoreBooleanModel

    /**
     * Pages through the member's tunlists in mini form. A null cursor is omitted from the query.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/tunlists/mini")
    fun getUserTunlist(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<PagedListModel<TunlistInformationModel>>>

    /**
     * RxJava fetch of the main profile page, parsed into UserMainProfileModel.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/profile")
    fun getMainPageProfileFromMelnevexId(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Single<ApiResult<UserMainProfileModel>>

    /**
     * Same path shape as getUserProfileFollowingByProfileId. Only the call style differs: this one
     * suspends and throws, the other emits through Single.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/account/profile/{memberId}/related-data")
    suspend fun getUserFollowingAsync(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("memberId") memberId: String
    ): ApiResult<FollowingProfileModel>

    /**
     * A POST that returns a StringValueModel from the uploadurl path. A null subject is left off
     * the query.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/uploadurl")
    suspend fun getPresignUrl(
        @Path("melnevexNumericId") melnevexNumericId : String,
        @Query("subject") subject: String?
    ) : ApiResult<StringValueModel>

    /**
     * The parameter melnevexId is bound to the melnevexNumericId placeholder. The answer comes
     * back as a StringValueModel from getmemberid.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/getmemberid")
    suspend fun getMemberIdFromMelnevexId(@Path("melnevexNumericId") melnevexId: String):
            ApiResult<StringValueModel>

    /**
     * episodeId is an Int and is rendered into the path with toString.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/episodes/{episodeId}/content")
    suspend fun getVideoContent(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("episodeId") episodeId: Int
    ): ApiResult<VideoContentModel>

    /**
     * appCode fills the app segment; the trailing comma adds no parameter.
     */
    @GET("app/{appCode}/user/{melnevexNumericId}/story/{storyId}/info")
    fun getStoryUserStateInfo(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
    ): Single<ApiResult<StoryUserStateInfo>>

    /**
     * The path takes the video id, not an episode id. The result is a BaseListModel of Long
     * values.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/videos/{videoId}/permissions/access")
    suspend fun getVideoEpisodePermissions(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("videoId") videoId: Int
    ): ApiResult<BaseListModel<Long>>

    /**
     * The purchase details travel in PurchaseVideoRequestBody. Success is read only from the
     * Response status.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/video-episode-purchase/{episodeId}")
    suspend fun purchaseVideoEpisode(
        @Path("melnevexNumericId") melnevexId: String,
        @Path("episodeId") episodeId: Int,
        @Body body: PurchaseVideoRequestBody
    ): Response<Unit>

    /**
     * Cursor-paged purchased videos; a null cursor is dropped from the query.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/profile/purchased-video-histories")
    suspend fun getVideoPurchased(
        @Path("melnevexNumericId") melnevexId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<VideoPurchasedItemModel>>

    /**
     * Cursor-paged video ticket balance histories, parsed into TransactionHistoryModel entries.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/balance/video-ticket/histories")
    suspend fun getVideoTicketHistory(
        @Path("melnevexNumericId") melnevexId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<TransactionHistoryModel>>

    /**
     * Cursor-paged purchase transactions for videos, parsed into PurchaseHistoryVideoModel
     * entries.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/profile/purchased-video-transactions")
    suspend fun getPurchasedVideoTransactions(
        @Path("melnevexNumericId") melnevexId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<PurchaseHistoryVideoModel>>

    /**
     * Takes appCode, while the other tip endpoints fix the app segment. The verdict comes back in
     * CheckCanTipChapterNetworkModel.
     */
    @GET("/app/{appCode}/user/{melnevexNumericId}/chapter/{chapterId}/tips/check")
    suspend fun checkCanTipChapter(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): ApiResult<CheckCanTipChapterNetworkModel>

    /**
     * Chapter-level tips/me lookup parsed through ApiResult, so failures throw. getStoryTipOfMe
     * and getProfileTipOfMe return Response instead and leave status handling to the caller.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/tips/me")
    suspend fun getChapterTipOfMe(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): ApiResult<ChapterTipOfMeNetworkModel>

    /**
     * take is a non-null Int and is always sent alongside the cursor. The cursor is omitted when
     * null.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/profile/me/sent-tips")
    suspend fun getSentTips(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?,
        @Query("take") take: Int
    ): ApiResult<PagedListModel<SentTipNetworkModel>>

    /**
     * Paged list of favorite flash sales; a null cursor is omitted.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/promotion/favorite-flashsale")
    suspend fun getExpiringPromotionList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<ExpiringPromotionItemResponseModel>>

    /**
     * Companion call under favorite-flashsale/notification that returns counts as a BaseListModel.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/promotion/favorite-flashsale/notification")
    suspend fun getExpiringPromotionCount(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<BaseListModel<ExpiringPromotionCountResponseModel>>

    /**
     * Reads the review likes for one story into UserLikeReviewResponseModel.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/review/likes")
    suspend fun getUserLikeReviews(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<UserLikeReviewResponseModel>

    /**
     * The member id is an Int here. The notification and inbox calls take the numeric form, while
     * most others take a String.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/notification/setting")
    suspend fun getNotificationSettings(
        @Path("melnevexNumericId") melnevexNumericId: Int
    ): ApiResult<NotificationSettingGroupResponse>

    /**
     * Has no declared return type, so the suspend call yields Unit. Because the result is not
     * wrapped in Response, a non-2xx status throws.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/notification/{messageTypeId}")
    suspend fun updateNotificationSettingById(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("messageTypeId") messageTypeId: Int,
        @Body singleNotificationSettingRequest: SingleNotificationSettingRequest
    )

    /**
     * Sends the locally stored read history in one BaseListModel by PUT. getAllStoryBookmarks
     * reads from the same chapterbookmarks path with GET.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/chapterbookmarks")
    suspend fun uploadLocalReadHistory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body listReadHistory: BaseListModel<LocalReadHistoryRequestModel>
    ): Response<Unit>

    /**
     * Video counterpart of uploadLocalReadHistory. The parameter keeps the name listReadHistory,
     * but it carries LocalVideoWatchHistoryRequestModel entries.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/video-histories")
    suspend fun uploadVideoWatchHistory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body listReadHistory: BaseListModel<LocalVideoWatchHistoryRequestModel>
    ): Response<Unit>

    /**
     * Fetches the purchase options for one chapter as PurchaseOptionsInfo. appCode fills the app
     * segment.
     */
    @GET("app/{appCode}/user/{melnevexNumericId}/chapter/{chapterId}/price")
    fun getChapterPrice(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String,
    ): Single<ApiResult<PurchaseOptionsInfo>>

    /**
     * Completable signals only completion or an error, so a successful purchase hands no body to
     * the caller. It uses the same path as purchaseChapterAsync, with the app segment taken from
     * appCode.
     */
    @POST("app/{appCode}/user/{melnevexNumericId}/purchasechapter/{chapterId}")
    fun purchaseChapter(
        @Body req: ReqPurchaseChapter,
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): Completable

    /* auto purchase chapter service */

    @POST("app/{appCode}/user/{melnevexNumericId}/autopurchase/story/{storyId}")
    fun autoPurchaseToggle(
        @Body req: ReqAutoPurchaseToggle,
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Completable

    @PUT("app/{appCode}/user/{melnevexNumericId}/like/story/{storyId}")
    fun likeStory(
        @Path("appCode") appCode: String, @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Single<ResponseBody>

    /**
     * Raw-body RxJava variant of addStoryToFavorite, with the app segment taken from appCode.
     */
    @PUT("app/{appCode}/user/{melnevexNumericId}/favorite/story/{storyId}")
    fun favStory(
        @Path("appCode") appCode: String, @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Single<ResponseBody>

    /**
     * Sends the same DELETE as deleteStoryFavorite and removeStoryFromFavorite. This form parses
     * BooleanModel inside ApiResult, so a body that does not fit fails in the converter and
     * reaches onError.
     */
    @DELETE("app/{appCode}/user/{melnevexNumericId}/favorite/story/{storyId}")
    fun unFavStory(
        @Path("appCode") appCode: String, @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<BooleanModel>>

    /**
     * Package paywall for a story. The flash-sale paywall is fetched separately by
     * getPromotionChapterPaywall.
     */
    @GET("app/TUNWALAI_202/user/{userId}/story/{storyId}/package/paywall")
    fun inquiryPaywall(
        @Path("userId") melnevexId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<PaywallInfo>>

    /**
     * Same URL and result type as getChapterComicDetail; only the placeholder key differs.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/detail")
    fun getChapterDetail(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): Single<ApiResult<ChapterDetailModel>>

    /**
     * Reads every balance under balance/all, using the leading-slash path form.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/balance/all")
    suspend fun getUserBalance(@Path("melnevexNumericId") melnevexId: String): ApiResult<BalanceModel>

    /**
     * Raw-body variant of the favorite DELETE, with the app segment fixed to TUNWALAI_202 and the
     * userId placeholder.
     */
    @DELETE("app/TUNWALAI_202/user/{userId}/favorite/story/{storyId}")
    fun deleteStoryFavorite(
        @Path("userId") melnevexId: String,
        @Path("storyId") storyId: String
    ):
            Single<ResponseBody>

    /**
     * Same URL as getHomeRecommendSeeMore, but with no cursor. Because a null cursor is dropped,
     * the two send identical first-page requests. They still parse into different wrappers:
     * ItemResult here, and ItemResultRecommend with RecommendNavLinkModel there.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/story-recommendation")
    suspend fun getHomeRecommend(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<ItemResult<StoryRecommendationModel>>

    /**
     * Pass the cursor from the previous response to continue paging; null gives the same URL as
     * getHomeRecommend.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/story-recommendation")
    fun getHomeRecommendSeeMore(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<ItemResultRecommend<StoryRecommendationModel, RecommendNavLinkModel>>>

    /**
     * Recommendations tied to one story, under story-recommendation/story.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/story-recommendation/story/{storyId}")
    fun getStoryRecommendReader(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ):
            Single<ApiResult<ItemResult<StoryRecommendationModel>>>

    /**
     * Recommendations tied to one writer, under story-recommendation/writer.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/story-recommendation/writer/{writerId}")
    fun getWriterRecommendReader(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("writerId") writerId: String
    ):
            Single<ApiResult<ItemResult<StoryRecommendationModel>>>

    /**
     * Sends a POST with no body. The regulation id goes in the path, and only the Response status
     * reports the outcome.
     */
    @POST("/app/{appCode}/user/{melnevexNumericId}/regulations/{id}/accept")
    suspend fun acceptRegulation(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("id") id: String
    ): Response<Unit>

    /**
     * The new visibility travels in ChangeTunListVisibilityRequestModel; the ids go in the path.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/visibility")
    suspend fun changeTunListVisibility(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Body requestModel: ChangeTunListVisibilityRequestModel
    ): Response<Unit>

    /**
     * Batch check: all the story ids travel as one list body, so a single call covers many
     * stories.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/favorites/check")
    suspend fun checkFavoriteStories(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body storyIds: List<Long>
    ): ApiResult<CheckMemberFavoriteStoryResponse>

    /**
     * The only path without a member id; the email travels in CheckSignUpEmailRequest. Any non-2xx
     * status arrives in the Response rather than as an exception.
     */
    @POST("app/TUNWALAI_202/email/check")
    suspend fun checkSignUpEmail(@Body request: CheckSignUpEmailRequest): Response<Unit>

    /**
     * RxJava VIP lookup that binds melnevexId to the melnevexNumericId placeholder.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/vip")
    fun checkVIP(@Path("melnevexNumericId") melnevexId: String): Single<ApiResult<VIPModel>>

    /**
     * Batch check of writer ids sent as a list body, the same pattern as checkFavoriteStories.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/writer/follower/check")
    suspend fun checkWriterFollowed(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body writerIds: List<Long>
    ): ApiResult<CheckWriterFollowedResponse>

    /**
     * POSTs to the path that getDailyCheckin reads with GET; here the path key is userId.
     */
    @POST("app/TUNWALAI_202/user/{userId}/daily/check-in")
    suspend fun checkinToday(@Path("userId") userId: String): Response<Unit>

    /**
     * itemId is an Int here but a String in the other inventory item calls; both render to the
     * same segment. The result is parsed into ClaimedInventoryResponseModel.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/inventory/item/{itemId}/use")
    suspend fun claimInventoryItem(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("itemId") itemId: Int,
        @Body request: ClaimedInventoryRequestModel
    ): ApiResult<ClaimedInventoryResponseModel>

    /**
     * Claims the item inbox message named in the path. Success is read only from the status.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/item/{itemInboxMessageId}/claim")
    suspend fun claimItemInbox(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("itemInboxMessageId") itemInboxMessageId: String
    ): Response<Unit>

    /**
     * Redeems an ad reward with the details in ClaimRewardAdsRequestModel, using the leading-slash
     * path.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/ads/adsserver/client/redeem")
    suspend fun claimRewardAd(
        @Path("melnevexNumericId") melnevexId: String,
        @Body requestModel: ClaimRewardAdsRequestModel
    ): Response<Unit>

    /**
     * Creates a tunlist from TunlistCreateModel and returns a StringValueModel. Later edits go
     * through saveTunListInf with TunlistEditModel.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/tunlists")
    suspend fun createTunlist(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body body: TunlistCreateModel
    ): ApiResult<StringValueModel>

    /**
     * A bare DELETE on the account path; the status alone signals the outcome.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/account")
    suspend fun deleteAccountAsync(@Path("melnevexNumericId") melnevexNumericId: String): Response<Unit>

    /**
     * commentId is an Int here. Paragraph comments use a String id under paragraph-comments.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/comment/{commentId}")
    suspend fun deleteComment(
        @Path("melnevexNumericId") melnevexId: String,
        @Path("commentId") commentId: Int
    ): Response<Unit>

    @PUT("app/TUNWALAI_202/user/{melnevexId}/inventory/item/{itemId}/delete")
    suspend fun deleteInventoryItem(
        @Path("melnevexId") melnevexId: String,
        @Path("itemId") itemId: String,
        @Body body: InventoryDeleteItemModel
    ): Response<Unit>

    /**
     * Deletes a chapter comment reply by its Int id under reply/{replyId}.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/reply/{replyId}")
    suspend fun deleteReplyComment(
        @Path("melnevexNumericId") melnevexId: String,
        @Path("replyId") replyId: Int
    ): Response<Unit>

    /**
     * Deletes a review reply by its own id, not the parent review's id.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/story-review-reply/{replyId}")
    suspend fun deleteReplyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") replyId: String
    ): Response<Unit>

    /**
     * Deletes a review by its id under story-review, the same base path that update, like and
     * report use.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/story-review/{reviewId}")
    suspend fun deleteReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String
    ): Response<Unit>

    /**
     * Removes one story's bookmark and returns the raw body. Batch removal by ids is
     * deleteStoryBookmarks.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/chapterbookmark")
    fun deleteStoryBookmark(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Single<ResponseBody>

    @HTTP(method = "DELETE", path = "/app/TUNWALAI_202/user/{melnevexNumericId}/chapterbookmarks", hasBody = true)
    suspend fun deleteStoryBookmarks(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body deleteList: BaseListModel<Int>
    ): Response<Unit>

    /**
     * Relative-path DELETE for a tunlist; the tunlist id goes in the path.
     */
    @DELETE("app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}")
    suspend fun deleteTunlist(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/app/TUNWALAI_202/user/{melnevexNumericId}/video-histories", hasBody = true)
    fun deleteVideoHistoriesRX(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body request: DeleteVideoHistoriesRequest
    ): Single<ResponseBody>

    /**
     * Returns one badge count model for the inbox. resetAnnouncementCount, resetItemCount and
     * resetMessageCount each post to their own tab's new/count/reset path.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/all/new/count")
    suspend fun getAllInboxBadgeCount(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<InboxBadgeCountModel>

    /**
     * Announcements page; the member id is an Int and a null cursor is omitted.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/announcements")
    suspend fun getAnnounce(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Query("cursor") cursor: String?
    ): ApiResult<InboxPagedListModel>

    /**
     * Same URL as getChapterDetail under the userId key. Both parse ChapterDetailModel.
     */
    @GET("app/TUNWALAI_202/user/{userId}/chapter/{chapterId}/detail")
    fun getChapterComicDetail(
        @Path("userId") userId: String,
        @Path("chapterId") chapterId: String
    ): Single<ApiResult<ChapterDetailModel>>

    /**
     * Cursor-paged history of claimed inbox items.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/claimed/items")
    suspend fun getClaimedItemHistory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<ClaimedItemHistoryModel>>

    /**
     * Inbox messages page; unlike the sibling inbox lists, this path starts with a slash.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/inbox/messages")
    suspend fun getInbox(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Query("cursor") cursor: String?
    ): ApiResult<InboxPagedListModel>

    /**
     * Cursor-paged inventory history, parsed into InventoryHistoryItemModel entries.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/inventory/history/items")
    suspend fun getInventoryHistory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<InventoryHistoryItemModel>>

    /**
     * Uses the "melnevexId" placeholder where neighbouring inventory calls use "melnevexNumericId";
     * only the key inside the annotation has to match the path.
     */
    @GET("app/TUNWALAI_202/user/{melnevexId}/inventory/item/count")
    suspend fun getInventoryItemCount(@Path("melnevexId") melnevexId: String): ApiResult<InventoryItemCountModel>

    /**
     * Item detail lookup; itemId is a String here.
     */
    @GET("app/TUNWALAI_202/user/{melnevexId}/inventory/item/{itemId}")
    suspend fun getInventoryItemDetail(
        @Path("melnevexId") melnevexId: String,
        @Path("itemId") itemId: String
    ): ApiResult<InventoryItemDetailModel>

    /**
     * Cursor-paged inventory items under the melnevexId placeholder.
     */
    @GET("app/TUNWALAI_202/user/{melnevexId}/inventory/items")
    suspend fun getInventoryItemList(
        @Path("melnevexId") melnevexId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<InventoryItemModel>>

    /**
     * Item inbox page, parsed into the same InboxPagedListModel that announcements and messages
     * use.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/items")
    suspend fun getItemInbox(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Query("cursor") cursor: String?
    ): ApiResult<InboxPagedListModel>

    /**
     * Detail for one item inbox message; claimItemInbox uses the same id.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/item/{itemInboxMessageId}")
    suspend fun getItemInboxDetail(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("itemInboxMessageId") itemInboxMessageId: String
    ): ApiResult<ItemInboxDetailModel>

    /**
     * Reads the member's own review for a story, if the server returns one.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/my-review")
    suspend fun getMyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<ReviewInfoResponseModel>

    /**
     * Badges and frames share OwnedProfileFrameResponseModel as their result type.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/inventory/profilebadges")
    suspend fun getOwnedProfileBadgeList(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<OwnedProfileFrameResponseModel>

    /**
     * Owned profile frames; updateProfileFrame writes the chosen assets back.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/inventory/profileframes")
    suspend fun getOwnedProfileFrameList(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<OwnedProfileFrameResponseModel>

    /**
     * Takes appCode; the result is PendingRegulationData.
     */
    @GET("/app/{appCode}/user/{melnevexNumericId}/regulations/update")
    suspend fun getPendingRegulationUpdates(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<PendingRegulationData>

    /**
     * Tun-writer variant of the pending regulation lookup, with the same result type.
     */
    @GET("/app/{appCode}/user/{melnevexNumericId}/regulations/tun-writer/update")
    suspend fun getPendingTunWriterRegulationUpdates(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<PendingRegulationData>

    /**
     * Returns Response<TipOfMeNetworkModel>. On a non-2xx status body() is null and errorBody()
     * holds the payload, so callers check isSuccessful before reading it.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/profile/{profileId}/tips/me")
    suspend fun getProfileTipOfMe(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("profileId") profileId: String
    ): Response<TipOfMeNetworkModel>

    /**
     * List of promote template backgrounds inside BaseListModel.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/promote/template")
    suspend fun getPromoteTemplateBackgroundList(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<BaseListModel<PromoteTemplateBackgroundItemResponseModel>>

    /**
     * Flash-sale paywall for a story. purchaseAllPromotionChapter buys under the same flashsale
     * segment.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/flashsale/paywall")
    suspend fun getPromotionChapterPaywall(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<PromotionChapterPayWallResponseModel>

    /**
     * Flash-sale details for one story, parsed into FlashSaleResponseModel.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/flashsale/story/{storyId}")
    suspend fun getPromotionFlashSale(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<FlashSaleResponseModel>

    /**
     * Parsed straight into StickerListResponseModel with no ApiResult wrapper, so a non-2xx status
     * throws.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/inventory/stickers")
    suspend fun getStickerList(@Path("melnevexNumericId") melnevexId: String): StickerListResponseModel

    /**
     * Reads the bookmark that saveStoryBookmark writes with PUT and deleteStoryBookmark removes
     * with DELETE on the same path.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/chapterbookmark")
    suspend fun getStoryBookmark(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<StoryBookmarkModel>

    /**
     * Story-level tips/me lookup with the same Response-based status handling as
     * getProfileTipOfMe.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/tips/me")
    suspend fun getStoryTipOfMe(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Response<TipOfMeNetworkModel>

    /**
     * The member's tunlist library as a BaseListModel.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist-library")
    suspend fun getTunListLibrary(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<BaseListModel<TunListLibraryResponseModel>>

    /**
     * Per-member info for one tunlist, parsed into TunListMemberInfoResponseModel.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/member-info")
    suspend fun getTunListMemberInfo(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): ApiResult<TunListMemberInfoResponseModel>

    /**
     * Cursor-paged tunlist recommendations.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist-recommendation")
    suspend fun getTunListRecommend(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<TunListRecommendResponseModel>>

    /**
     * The stories of a tunlist as a BaseListModel; setSortedTunList writes back their order.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/stories")
    suspend fun getTunListStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): ApiResult<BaseListModel<TunListStoryResponseModel>>

    /**
     * Relative path with no leading slash, unlike getUserProfileByProfileId below.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/account/profile")
    suspend fun getUserProfile(@Path("melnevexNumericId") melnevexNumericId: String): ApiResult<UserProfileModel>

    /**
     * Looks up another profile by profileId with the caller's id in the path.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/account/profile/{profileId}")
    suspend fun getUserProfileByProfileId(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("profileId") profileId: String
    ): ApiResult<UserProfileModel>

    /**
     * RxJava form of getUserFollowingAsync, on the same path shape.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/account/profile/{profileId}/related-data")
    fun getUserProfileFollowingByProfileId(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("profileId") profileId: String
    ): Single<ApiResult<FollowingProfileModel>>

    /**
     * VIP price tiers as a BaseListModel.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/topup/vipbaht/pricelist")
    suspend fun getVipTierList(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<BaseListModel<VipPriceTierResponseModel>>

    /**
     * Suspend twin of inquiryLibraryFavoriteStoryList on the same URL, parsed into a BaseListModel
     * of LibraryFavModel.
     */
    @GET("app/TUNWALAI_202/user/{userId}/favorites")
    suspend fun inquiryFavoriteStoryList(
        @Path("userId") melnevexId: String,
        @Query("t") type: String?
    ): ApiResult<BaseListModel<LibraryFavModel>>

    /**
     * Update-time list for favorites under favorites/updatetime; a null t is omitted.
     */
    @GET("app/TUNWALAI_202/user/{userId}/favorites/updatetime")
    suspend fun inquiryFavoriteStoryListUpdateTime(
        @Path("userId") melnevexId: String,
        @Query("t") type: String?
    ): ApiResult<BaseListModel<LastReadTimeInfo>>

    /**
     * Defaults apply when a Kotlin caller leaves these out: t is sent as "a", and start and length
     * default to null and are dropped. A bare call therefore sends only t=a.
     */
    @GET("app/TUNWALAI_202/user/{userId}/histories")
    suspend fun inquiryLibraryHistoryStoryList(
        @Path("userId") melnevexId: String,
        @Query("t") type: String? = "a",
        @Query("start") start: Int? = null,
        @Query("length") length: Int? = null
    ): ApiResult<BaseListModel<LibraryFavModel>>

    /**
     * Same defaults as inquiryLibraryHistoryStoryList, parsed into LastReadTimeInfo entries.
     */
    @GET("app/TUNWALAI_202/user/{userId}/histories/updatetime")
    suspend fun inquiryLibraryHistoryStoryListUpdateTime(
        @Path("userId") melnevexId: String,
        @Query("t") type: String? = "a",
        @Query("start") start: Int? = null,
        @Query("length") length: Int? = null
    ): ApiResult<BaseListModel<LastReadTimeInfo>>

    /**
     * t defaults to "v", and start and length are omitted unless set. The video id goes in the
     * path, and one LibraryVideoModel comes back.
     */
    @GET("app/TUNWALAI_202/user/{userId}/video-histories/{videoId}")
    suspend fun inquiryLibraryHistoryVideoByVideoId(
        @Path("userId") melnevexId: String,
        @Path("videoId") videoId: Int,
        @Query("t") type: String? = "v",
        @Query("start") start: Int? = null,
        @Query("length") length: Int? = null
    ): ApiResult<LibraryVideoModel>

    /**
     * Video history list with the same defaults; a bare call sends only t=v.
     */
    @GET("app/TUNWALAI_202/user/{userId}/video-histories")
    suspend fun inquiryLibraryHistoryVideoList(
        @Path("userId") melnevexId: String,
        @Query("t") type: String? = "v",
        @Query("start") start: Int? = null,
        @Query("length") length: Int? = null
    ): ApiResult<BaseListModel<LibraryVideoModel>>

    /**
     * Video update times with the same defaults, parsed into VideoLastReadTimeInfo.
     */
    @GET("app/TUNWALAI_202/user/{userId}/video-histories/updatetime")
    suspend fun inquiryLibraryHistoryVideoListUpdateTime(
        @Path("userId") melnevexId: String,
        @Query("t") type: String? = "v",
        @Query("start") start: Int? = null,
        @Query("length") length: Int? = null
    ): ApiResult<BaseListModel<VideoLastReadTimeInfo>>

    /**
     * PUT likes a review; unlikeReviewNovel sends DELETE to the same path.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/story-review/{reviewId}/like")
    suspend fun likeReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String
    ): Response<Unit>

    /**
     * PUT likes a tunlist; unlikeTunList sends DELETE to the same path.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/like")
    suspend fun likeTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>

    /**
     * Int ids in the path, and the result is parsed into BooleanModel.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/announcement/{announceId}/markasread")
    suspend fun markAnnounceAsRead(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("announceId") announceId: Int
    ): ApiResult<BooleanModel>

    /**
     * Marks one inbox message by its Int id.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/message/{inboxId}/markasread")
    suspend fun markInboxAsRead(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("inboxId") inboxId: Int
    ): ApiResult<BooleanModel>

    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/item/{inboxMessageId}/markasread")
    suspend fun markItemAsRead(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("inboxMessageId") announceId: Int
    ): ApiResult<BooleanModel>

    /**
     * The story id is sent twice, in the path and as the storyId query value from queryStoryId.
     * The result type is Any, so the converter decides the shape of the payload.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/flashsale/purchase")
    suspend fun purchaseAllPromotionChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Query("storyId") queryStoryId: String
    ): ApiResult<Any>

    /**
     * autoAcceptedTerm is dropped from the URL when null, and otherwise sent as true or false.
     */
    @POST("app/TUNWALAI_202/user/{userId}/account/register")
    suspend fun registerTunwalaiAccount(
        @Path("userId") userId: String,
        @Query("autoAcceptedTerm") autoAcceptedTerm: Boolean?
    ): Response<Unit>

    /**
     * Suspend form of the favorite DELETE; it reports only the status.
     */
    @DELETE("app/TUNWALAI_202/user/{melnevexNumericId}/favorite/story/{storyId}")
    suspend fun removeStoryFromFavorite(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Response<Unit>

    /**
     * DELETE counterpart of addNovelToTunList, using the leading-slash path.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/story/{storyId}")
    suspend fun removeStoryFromTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Path("storyId") storyId: String
    ): Response<Unit>

    /**
     * Removes a tunlist from favorites by DELETE on the path that addTunListToFavorite PUTs.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/favorite")
    suspend fun removeTunListFromFavorite(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>

    /**
     * The body is a list of strings serialized by the configured converter; the reply id goes in
     * the path.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/story-review-reply/{replyId}/report")
    suspend fun reportReplyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") replyId: String,
        @Body body: List<String>
    ): Response<Unit>

    /**
     * Reports a review, with a list-of-strings body like the other report calls.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/story-review/{reviewId}/report")
    suspend fun reportReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String,
        @Body body: List<String>
    ): Response<Unit>

    /**
     * Reports a tunlist, with the same list-of-strings body.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/report")
    suspend fun reportTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Body body: List<String>
    ): Response<Unit>

    /**
     * Resets the announcements counter by a POST with no body.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/announcements/new/count/reset")
    suspend fun resetAnnouncementCount(@Path("melnevexNumericId") melnevexNumericId: String): Response<Unit>

    /**
     * Resets the items counter.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/items/new/count/reset")
    suspend fun resetItemCount(@Path("melnevexNumericId") melnevexNumericId: String): Response<Unit>

    /**
     * Resets the messages counter.
     */
    @POST("app/TUNWALAI_202/user/{melnevexNumericId}/inbox/messages/new/count/reset")
    suspend fun resetMessageCount(@Path("melnevexNumericId") melnevexNumericId: String): Response<Unit>

    /**
     * Writes a bookmark from StoryBookmarkRequestModel by PUT to the single-story path.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/chapterbookmark")
    suspend fun saveStoryBookmark(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Body storyBookmarkRequestModel: StoryBookmarkRequestModel
    ): Response<Unit>

    /**
     * Relative-path PUT of TunlistEditModel for an existing tunlist.
     */
    @PUT("app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}")
    suspend fun saveTunListInf(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Body body: TunlistEditModel
    ): Response<Unit>

    /**
     * The whole ordered list goes in one PUT body of SortedTunListRequestModel entries.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/stories/sorted")
    suspend fun setSortedTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Body body: List<SortedTunListRequestModel>
    ): Response<Unit>

    /**
     * Replies to a chapter comment reuse TunListCommentRequestModel as their body.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/comment/{commentId}/replies")
    suspend fun submitReplyComment(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("commentId") commentId: String,
        @Body body: TunListCommentRequestModel
    ): Response<Unit>

    /**
     * Chapter comments send SubmitCommentRequestBody, the same body type that
     * submitParagraphComment uses.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/comment")
    suspend fun submitStoryChapterComment(
        @Path("melnevexNumericId") melnevexId: String,
        @Body body: SubmitCommentRequestBody
    ): Response<Unit>

    /**
     * Adds a comment to a tunlist with TunListCommentRequestModel.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/comments")
    suspend fun submitTunListComment(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Body body: TunListCommentRequestModel
    ): Response<Unit>

    /**
     * DELETE counterpart of likeReviewNovel.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/story-review/{reviewId}/like")
    suspend fun unlikeReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String
    ): Response<Unit>

    /**
     * DELETE counterpart of likeTunList.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/tunlist/{tunlistId}/like")
    suspend fun unlikeTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>

    /**
     * PUTs UpdateProfileFrameRequestModel to update/profileassets.
     */
    @PUT("app/TUNWALAI_202/user/{melnevexNumericId}/update/profileassets")
    suspend fun updateProfileFrame(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body requestModel: UpdateProfileFrameRequestModel
    ): Response<Unit>

    /**
     * Edits a reply in place, by PUT with the same body type used to create it.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/story-review-reply/{replyId}")
    suspend fun updateReplyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") replyId: String,
        @Body body: ReplyReviewMessageRequestBody
    ): Response<Unit>

    /**
     * Edits a review by its id, with the same WriteReviewRequestBody used to create it.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/story-review/{reviewId}")
    suspend fun updateReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String,
        @Body body: WriteReviewRequestBody
    ): Response<Unit>


    /**
     * The reader's own emoji reactions on the paragraphs of a chapter.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/paragraph-reactions")
    suspend fun getReactionParagraph(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): ApiResult<BaseListModel<ReactionParagraphModel>>

    /**
     * Adds a reaction to a paragraph; the body names the paragraph and the reaction.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/paragraph-reactions")
    suspend fun addReactionParagraph(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String,
        @Body body: ReactionParagraphRequestModel
    ): Response<Unit>

    /**
     * Takes a reaction off a paragraph.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/paragraph-reactions/{paragraphId}/{reactionId}")
    suspend fun deleteReactionParagraph(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String,
        @Path("paragraphId") paragraphId: String,
        @Path("reactionId") reactionId: Int
    ): Response<Unit>

    /**
     * Comments on a paragraph of a chapter. The numeric member id goes in the path; the callers
     * name it accessToken.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/paragraph-comments")
    suspend fun submitParagraphComment(
        @Path("melnevexNumericId") accessToken: String,
        @Body body: SubmitCommentRequestBody
    ): Response<Unit>

    /**
     * Deletes a top-level paragraph comment by id; replies use the separate replies/{commentId}
     * path.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/paragraph-comments/{commentId}")
    suspend fun deleteParagraphComment(
        @Path("melnevexNumericId") accessToken: String,
        @Path("commentId") commentId: String
    ): Response<Unit>

    /**
     * The parent comment id goes in the path, and the reply text uses TunListCommentRequestModel.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/paragraph-comments/{commentId}/replies")
    suspend fun submitParagraphCommentReply(
        @Path("melnevexNumericId") accessToken: String,
        @Path("commentId") commentId: String,
        @Body body: TunListCommentRequestModel
    ): Response<Unit>

    /**
     * Deletes a reply; commentId here is the reply's id.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/paragraph-comments/replies/{commentId}")
    suspend fun deleteParagraphCommentReply(
        @Path("melnevexNumericId") accessToken: String,
        @Path("commentId") commentId: String
    ): Response<Unit>
}
