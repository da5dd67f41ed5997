/*
 * Declares the Retrofit endpoints for user-scoped actions: writer story management and charts,
 * wallet balance and top-ups, chapter and package purchases, stars, follows, comments, promotions
 * and profile updates. Every path sits under app/TUNWALAI_202/user/, and the caller's id fills the
 * first placeholder. Retrofit builds the implementation, so each method is one HTTP call and the
 * interface holds no state. Methods returning Single or Observable send their request only when
 * subscribed. Suspend methods run their request when called from a coroutine. Most replies are
 * wrapped in ApiResult, but some decode to CoreBooleanModel, CoreWriterStoryInfo,
 * BaseResultListModel or a raw Response instead.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BalanceModel
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BaseResultListModel
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChartStatModel
import com.melnevex.shared.models.ChartStoriesModel
import com.melnevex.shared.models.ClaimOtpTopupResponseModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.shared.models.ItemPriceListInfo
import com.melnevex.shared.models.ListCategoryModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.RegisterWriterModel
import com.melnevex.shared.models.RequestOtpResultModel
import com.melnevex.shared.models.SortedChapterIdModel
import com.melnevex.shared.models.SubmitReportReq
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.shared.models.WheelThemeInfo
import com.melnevex.shared.models.writer.CoreWriterStoryInfo
import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.api.data.CouponCodeRequestBody
import com.melnevex.tunwalai.android.api.data.OtpRequestBody
import com.melnevex.tunwalai.android.api.data.ProductCodeRequestBody
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.api.data.UpdateImageProfileRequestBody
import com.melnevex.tunwalai.android.api.data.UpdateProfileRequestBody
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApiService {

    /**
     * The Int passed as status fills the {discount} segment, so userId "u1", storyId "7" and
     * status 3 give .../user/u1/writer/story/7/editdiscount/3. Path values are URL-encoded, so a
     * "/" inside an id becomes %2F rather than a new segment.
     */
    @PUT("app/TUNWALAI_202/user/{userId}/writer/story/{storyId}/editdiscount/{discount}")
    fun editWriterStoryDiscount(
        @Path(value = "userId") melnevexId: String,
        @Path("storyId") storyId: String,
        @Path("discount") status: Int
    ): Single<ApiResult<WriterStoryInfo>>

    /**
     * Same shape as editWriterStoryDiscount; only the last segment differs, and both decode a
     * WriterStoryInfo wrapped in ApiResult.
     */
    @PUT("app/TUNWALAI_202/user/{userId}/writer/story/{storyId}/editstatus/{status}")
    fun editWriterStoryStatus(
        @Path(value = "userId") melnevexId: String,
        @Path("storyId") storyId: String,
        @Path("status") status: Int
    ): Single<ApiResult<WriterStoryInfo>>

    /**
     * The path starts with "/", so it resolves from the host root. It shares its prefix and
     * placeholders with unfollowAuthorWithMelnevexId.
     */
    @POST("/app/TUNWALAI_202/user/{userId}/follow/obauthor/{authorId}")
    fun followAuthorWithMelnevexId(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "authorId") authorId: String
    ): Single<ApiResult<DefaultTransactionModel>>

    /**
     * operator and transactionId are filled into path segments. The OtpRequestBody is serialized
     * as the request body by the configured converter.
     */
    @POST("app/TUNWALAI_202/user/{userId}/smsotp/operator/{operator}/transaction/{transactionId}/claim")
    fun claimOtpTopUp(
        @Path("userId") melnevexId: String,
        @Path("operator") operator: String,
        @Path("transactionId") transactionId: String,
        @Body body: OtpRequestBody
    ): Single<ApiResult<ClaimOtpTopupResponseModel>>

    /**
     * The response is decoded as BaseResultListModel directly, not wrapped in ApiResult like most
     * calls here.
     */
    @GET("app/TUNWALAI_202/user/{userId}/payment")
    fun getPaymentChannelList(
        @Path(value = "userId") melnevexId: String
    ): Single<BaseResultListModel<PaymentListModel>>

    /**
     * Shares its GET path and return type with inquiryWriterStoryDiscount. As a suspend function
     * it returns the decoded body directly, and a non-2xx reply is thrown as an HttpException
     * instead of being returned.
     */
    @GET("app/TUNWALAI_202/user/{userId}/writer/story/{storyId}/option")
    suspend fun getDiscountTierAsync(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "storyId") storyId: String
    ): ApiResult<DiscountTierInfo>

    /**
     * Pages with take and skip rather than the start/length pair used by inquiryFavoriteStoryList,
     * so take 20 and skip 40 send ?take=20&skip=40.
     */
    @GET("app/TUNWALAI_202/user/{userId}/writer/import/list")
    fun getImportedTransaction(
        @Path(value = "userId") melnevexId: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<ApiResult<BaseListModel<ImportTransactionModel>>>

    /**
     * Uses the same GET path as inquiryWriterStoryList, but decodes the reply as
     * CoreWriterStoryInfo and delivers it through a Single instead of an Observable.
     */
    @GET("app/TUNWALAI_202/user/{userId}/writer/story")
    fun getStoryWriterList(
        @Path(value = "userId") melnevexId: String
    ): Single<CoreWriterStoryInfo>

    @GET("app/TUNWALAI_202/user/{userId}/chart/stories")
    fun inquiryChartStoryList(@Path("userId") melnevexId: String): Single<ApiResult<ChartStoriesModel>>

    @GET("app/TUNWALAI_202/user/{userId}/story/favorites")
    fun inquiryFavoriteStoryList(
        @Path("userId") melnevexId: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<ApiResult<ListCategoryModel>>

    /**
     * The four chart/new calls send month, storyId and year as query values in that order and
     * decode a ChartStatModel. Only the star chart adds a fourth value, isUserData.
     */
    @GET("app/TUNWALAI_202/user/{userId}/chart/new/coin")
    fun inquiryNewCoinChart(
        @Path(value = "userId") melnevexId: String,
        @Query("month") month: Int,
        @Query("storyId") storyId: Int,
        @Query("year") year: Int
    ): Single<ApiResult<ChartStatModel>>

    @GET("app/TUNWALAI_202/user/{userId}/chart/new/key")
    fun inquiryNewKeyChart(
        @Path(value = "userId") melnevexId: String,
        @Query("month") month: Int,
        @Query("storyId") storyId: Int,
        @Query("year") year: Int
    ): Single<ApiResult<ChartStatModel>>

    /**
     * writer is sent under the name isUserData, which Retrofit writes as the text true or false.
     */
    @GET("app/TUNWALAI_202/user/{userId}/chart/new/star")
    fun inquiryNewStarChart(
        @Path(value = "userId") melnevexId: String,
        @Query("month") month: Int,
        @Query("storyId") storyId: Int,
        @Query("year") year: Int,
        @Query("isUserData") writer: Boolean
    ): Single<ApiResult<ChartStatModel>>

    @GET("app/TUNWALAI_202/user/{userId}/chart/new/view")
    fun inquiryNewViewChart(
        @Path(value = "userId") melnevexId: String,
        @Query("month") month: Int,
        @Query("storyId") storyId: Int,
        @Query("year") year: Int
    ): Single<ApiResult<ChartStatModel>>

    /**
     * Shares the story/{storyId}/package prefix with purchasePaywallPackage and
     * purchasePackageAsync, which post to package/purchase.
     */
    @GET("app/TUNWALAI_202/user/{userId}/story/{storyId}/package/paywall")
    fun inquiryPaywall(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "storyId") storyId: String
    ): Single<ApiResult<PaywallInfo>>

    /**
     * inquiryRegisterWriter and inquiryWriterDetail both decode RegisterWriterModel, the same type
     * that registerWriter posts as its body.
     */
    @GET("app/TUNWALAI_202/user/{userId}/writer/register")
    fun inquiryRegisterWriter(@Path(value = "userId") melnevexId: String): Single<ApiResult<RegisterWriterModel>>

    @GET("app/TUNWALAI_202/user/{userId}/account/balance")
    fun inquiryUserBalance(@Path(value = "userId") melnevexId: String): Single<ApiResult<BalanceModel>>

    @GET("app/TUNWALAI_202/user/{userId}/account/coins")
    fun inquiryUserCoin(@Path(value = "userId") melnevexId: String): Single<ApiResult<UserCoinModel>>

    @GET("app/TUNWALAI_202/user/{userId}/vip/pricelist")
    fun inquiryVipPriceList(@Path(value = "userId") melnevexId: String): Single<ApiResult<ItemPriceListInfo>>

    @GET("app/TUNWALAI_202/user/{userId}/promotion/mcircle/theme")
    fun inquiryWheelThemeList(
        @Path(value = "userId") melnevexId: String
    ): Single<ApiResult<WheelThemeInfo>>

    @GET("app/TUNWALAI_202/user/{userId}/writer/detail")
    fun inquiryWriterDetail(@Path(value = "userId") melnevexId: String): Single<ApiResult<RegisterWriterModel>>

    @GET("app/TUNWALAI_202/user/{userId}/writer/status")
    fun inquiryWriterStatus(@Path(value = "userId") melnevexId: String): Single<ApiResult<SupportWriterStatusModel>>

    @GET("app/TUNWALAI_202/user/{userId}/writer/story/{storyId}/option")
    suspend fun inquiryWriterStoryDiscount(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "storyId") storyId: String
    ): ApiResult<DiscountTierInfo>

    /**
     * Retrofit's RxJava adapter makes this Observable emit one response and then complete, so it
     * carries a single value like the Single calls.
     */
    @GET("app/TUNWALAI_202/user/{userId}/writer/story")
    fun inquiryWriterStoryList(
        @Path(value = "userId") melnevexId: String
    ): Observable<ApiResult<BaseListModel<WriterStoryInfo>>>

    @PUT("app/TUNWALAI_202/user/{userId}/writer/story/{storyId}/promote")
    fun promoteWriterStory(
        @Path(value = "userId") melnevexId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_202/user/{userId}/chapter/{chapterId}/purchase")
    fun purchaseChapterWithCoin(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "chapterId") chapterId: String
    ): Single<ApiResult<BooleanModel>>

    /**
     * Same POST path as purchasePaywallPackage, but it suspends and decodes a bare
     * CoreBooleanModel rather than ApiResult<BooleanModel>. A non-2xx reply throws an
     * HttpException.
     */
    @POST("app/TUNWALAI_202/user/{userId}/story/{storyId}/package/purchase")
    suspend fun purchasePackageAsync(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "storyId") storyId: String
    ): CoreBooleanModel

    @POST("app/TUNWALAI_202/user/{userId}/story/{storyId}/package/purchase")
    fun purchasePaywallPackage(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "storyId") storyId: String
    ): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_202/user/{userId}/chapter/{chapterId}/redeemkey")
    fun redeemChapterFromKey(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "chapterId") chapterId: String
    ): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_202/user/{userId}/writer/register")
    fun registerWriter(
        @Path(value = "userId") melnevexId: String,
        @Body body: RegisterWriterModel
    ): Single<ApiResult<BooleanModel>>

    /**
     * All four values become URL-encoded path segments. For example, mobileOperator "op", msisdn
     * "123" and shortCode "45" give .../smsotp/operator/op/msisdn/123/shortcode/45/request.
     * claimOtpTopUp uses the same smsotp/operator prefix.
     */
    @POST("app/TUNWALAI_202/user/{userId}/smsotp/operator/{mobileOperator}/msisdn/{msisdn}/shortcode/{shortCode}/request")
    fun requestOtp(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "mobileOperator") mobileOperator: String,
        @Path(value = "msisdn") msisdn: String,
        @Path(value = "shortCode") shortCode: String
    ): Single<ApiResult<RequestOtpResultModel>>

    /**
     * The chapter order travels in the SortedChapterIdModel body. The reply is a bare
     * CoreBooleanModel, not ApiResult.
     */
    @PUT("app/TUNWALAI_202/user/{userId}/writer/story/{storyId}/sortChapter")
    fun sortChapter(
        @Path("userId") userId: String,
        @Path("storyId") storyId: String,
        @Body chapterIdList: SortedChapterIdModel
    ): Single<CoreBooleanModel>

    @POST("app/TUNWALAI_202/user/{userId}/blog/{blogId}/comment/submit")
    fun submitBlogComment(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "blogId") blogId: String,
        @Body body: SubmitCommentRequestBody
    ): Single<ApiResult<DefaultTransactionModel>>

    /**
     * Returns Response<Unit>, so an HTTP error status does not throw, and callers must check
     * isSuccessful or code() themselves. The reply body is discarded rather than decoded. Unlike
     * submitBlogComment, the target is a comment id, not a blog id.
     */
    @POST("app/TUNWALAI_202/user/{userId}/blog/comment/{commentId}/reply")
    suspend fun submitBlogReplyComment(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "commentId") commentId: String,
        @Body body: SubmitCommentRequestBody
    ): Response<Unit>

    @POST("app/TUNWALAI_202/user/{userId}/app/reportForm/submit")
    fun submitFormReport(
        @Path(value = "userId") melnevexId: String,
        @Body body: SubmitReportReq
    ): Single<ApiResult<BooleanModel>>

    /**
     * submitSponsorActivity and submitSponsorView differ only in the last path word. Each posts no
     * body and takes the campaign id from the path.
     */
    @POST("app/TUNWALAI_202/user/{userId}/promotion/mcircle/submitsponsoractivity/{campaignId}")
    fun submitSponsorActivity(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "campaignId") campaignId: String
    ): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_202/user/{userId}/promotion/mcircle/submitsponsorview/{campaignId}")
    fun submitSponsorView(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "campaignId") campaignId: String
    ): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_202/user/{userId}/vip/submit")
    fun submitVip(
        @Path(value = "userId") melnevexId: String,
        @Body body: ProductCodeRequestBody
    ): Single<ApiResult<BooleanModel>>

    /**
     * The code goes into the URL path rather than the body, so it is URL-encoded like any other
     * path value.
     */
    @POST("app/TUNWALAI_202/user/{userId}/topup/truemoney/{code}")
    fun topupTrueMoney(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "code") code: String
    ): Single<ApiResult<BooleanModel>>

    /**
     * The three give calls build .../give/{target}/{id}/star/{amount}, so giveStoryStar with
     * storyId "9" and amount 5 posts to .../give/story/9/star/5. The amount is a path segment and
     * is not range-checked here.
     */
    @POST("app/TUNWALAI_202/user/{userId}/give/obauthor/{authorId}/star/{amount}")
    fun giveAuthorMelnevexIdStar(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "authorId") authorId: String,
        @Path(value = "amount") starAmount: Int
    ): Single<ApiResult<DefaultTransactionModel>>

    @POST("app/TUNWALAI_202/user/{userId}/give/chapter/{chapterId}/star/{amount}")
    fun giveChapterStar(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "chapterId") chapterId: String,
        @Path(value = "amount") starAmount: Int
    ): Single<ApiResult<DefaultTransactionModel>>

    @POST("app/TUNWALAI_202/user/{userId}/give/story/{storyId}/star/{amount}")
    fun giveStoryStar(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "storyId") storyId: String,
        @Path(value = "amount") starAmount: Int
    ): Single<ApiResult<DefaultTransactionModel>>

    /**
     * The leading "/" resolves from the host root, like followAuthorWithMelnevexId, so any base URL
     * path prefix is dropped.
     */
    @POST("/app/TUNWALAI_202/user/{userId}/unfollow/obauthor/{authorId}")
    fun unfollowAuthorWithMelnevexId(
        @Path(value = "userId") melnevexId: String,
        @Path(value = "authorId") authorId: String
    ): Single<ApiResult<DefaultTransactionModel>>

    /**
     * Cover image and profile image updates share UpdateImageProfileRequestBody and differ only in
     * path. As suspend calls, both throw an HttpException on a non-2xx reply.
     */
    @POST("app/TUNWALAI_202/user/{userId}/account/coverimage/update")
    suspend fun updateCoverImageProfile(
        @Path(value = "userId") melnevexId: String,
        @Body body: UpdateImageProfileRequestBody
    ): ApiResult<DefaultTransactionModel>

    @POST("app/TUNWALAI_202/user/{userId}/account/image/update")
    suspend fun updateImageProfile(
        @Path(value = "userId") melnevexId: String,
        @Body body: UpdateImageProfileRequestBody
    ): ApiResult<DefaultTransactionModel>

    @POST("app/TUNWALAI_202/user/{userId}/account/profile/update")
    suspend fun updateProfile(
        @Path(value = "userId") melnevexId: String,
        @Body body: UpdateProfileRequestBody
    ): ApiResult<DefaultTransactionModel>

    @GET("app/TUNWALAI_202/user/{userId}/activate/check")
    suspend fun checkActivation(
        @Path(value = "userId") melnevexId: String
    ): ApiResult<BooleanModel>

    /**
     * The leading "/" resolves from the host root. The placeholders here are {melnevexId} and
     * {memberId}, not {userId} and {authorId} as in the obauthor follow calls.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexId}/follow/author/{memberId}")
    suspend fun followAuthor(
        @Path(value = "melnevexId") melnevexId: String,
        @Path(value = "memberId") memberId: String
    ): ApiResult<BooleanModel>

    /**
     * The coupon travels in CouponCodeRequestBody rather than in the path, unlike the code in
     * topupTrueMoney.
     */
    @POST("app/TUNWALAI_202/user/{userId}/coupon/apply")
    fun applyCouponCode(
        @Path(value = "userId") melnevexId: String,
        @Body body: CouponCodeRequestBody
    ): Single<ApiResult<DefaultTransactionModel>>
}
