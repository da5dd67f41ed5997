/*
 * Declares the writer-side HTTP endpoints as a Retrofit interface; Retrofit builds the
 * implementation that maps each method to its verb and URL, fills path segments from @Path
 * arguments, adds @Query values to the URL and serializes @Body arguments. The methods return
 * results in three styles. A suspend method that returns a Response wrapper lets the caller check
 * the status itself. A suspend method that returns a bare model throws HttpException on a non-2xx
 * reply. A non-suspend method returns an RxJava Single that sends its request when subscribed. The
 * interface holds no state, so its calls may be made in any order.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.DefaultValueModel
import com.melnevex.shared.models.PagedWriterModel
import com.melnevex.shared.models.TunMaoMaoReponseModel
import com.melnevex.shared.models.comic.ComicMetaDataModel
import com.melnevex.shared.models.comic.EditComicDetailChapterResponseModel
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoEbookReq
import com.melnevex.shared.models.writer.BaseChapterOptionInfo
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.NovelStoryUpsertRequestModel
import com.melnevex.shared.models.writer.SetStoryFlashSaleV2RequestModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.shared.models.writer.WriterStoryChapterListInfo
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.models.writer.comic.ComicChapterResponseModel
import com.melnevex.shared.models.writer.comic.ComicStoryStatResponseModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterBody
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.shared.models.writer.novel_meta.NovelStoryMetaModel
import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.tip.request.ReplyTipNoteRequest
import com.melnevex.tunwalai.android.api.data.tip.response.ChapterTipItemNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipNoteNetworkModel
import com.melnevex.tunwalai.android.api.data.writer.ChapterPurchaseOptionNetwork
import com.melnevex.tunwalai.android.flow.writer.preview.ChapterPreviewInfo

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method takes the user id as its first argument and places it in a path segment.
 */
interface WriterService {

    /**
     * The parsed body comes back inside a Response, so a non-2xx status does not throw; the caller
     * reads isSuccessful, and body() is null when the call failed.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/story")
    suspend fun createNovelStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body body: NovelStoryUpsertRequestModel
    ): Response<ApiResult<WriterStoryInfo>>

    /**
     * Sends the same ComicEditorModel type that editComicStory sends, so one form model serves
     * both create and edit; only the verb and the absent storyId segment differ.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/comic")
    suspend fun createComicStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body body: ComicEditorModel
    ): Response<Unit>

    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/comic/chapter/{chapterId}")
    suspend fun deleteComicChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): Response<Unit>

    /**
     * Uses the same verb and URL as deleteNovelStory, so both methods send identical requests.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}")
    suspend fun deleteComicStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Response<Unit>

    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}")
    suspend fun deleteNovelStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Response<Unit>

    /**
     * Carries three header lines, each valued 120000, which only this method and editComicChapter
     * send. Unlike the Response-returning calls, a non-2xx reply throws HttpException out of the
     * suspend call.
     */
    @Headers("CONNECT_TIMEOUT:120000", "READ_TIMEOUT:120000", "WRITE_TIMEOUT:120000")
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/comic/{storyId}/chapter")
    suspend fun createComicChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Body body: CreateComicChapterBody
    ): ApiResult<PublishComicChapterResponseModel>

    @Headers("CONNECT_TIMEOUT:120000", "READ_TIMEOUT:120000", "WRITE_TIMEOUT:120000")
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/comic/chapter/{chapterId}")
    suspend fun editComicChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String,
        @Body body: CreateComicChapterBody
    ): ApiResult<PublishComicChapterResponseModel>

    /**
     * Uses the same GET URL as getWriterStory; this one suspends and parses
     * EditComicDetailResponseModel, while the other returns a Single of WriterStoryDetailInfo.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}")
    suspend fun getEditComicDetail(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<EditComicDetailResponseModel>

    /**
     * Kotlin default arguments let callers omit skip, take and orderBy. Each omitted argument
     * arrives as null, and Retrofit drops null query parameters, so skip=0 and take=20 with no
     * orderBy yield ".../chapters?skip=0&take=20".
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/chapters")
    suspend fun getEditComicDetailChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Query("skip") skip: Int? = null,
        @Query("take") take: Int? = null,
        @Query("orderBy") orderBy: String? = null
    ): ApiResult<EditComicDetailChapterResponseModel>

    /**
     * The status is written into the path as decimal text; for example, chapterId "55" and status
     * 2 give ".../chapter/55/status/2".
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/status/{status}")
    suspend fun changeComicChapterStatus(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String,
        @Path("status") status: Int
    ): Response<Unit>

    /**
     * The type argument is sent under the one-letter query key t.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/category/lists")
    suspend fun getStoryCategoryList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("t") type: String
    ): ApiResult<BaseListModel<WriterStoryCategoryModel>>

    /**
     * Uses the same URL as deleteNovelStory but with PUT, and returns the Response wrapper like
     * createNovelStory, so errors surface as a status rather than an exception.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}")
    suspend fun updateNovelStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String, @Body body: NovelStoryUpsertRequestModel
    ): Response<ApiResult<WriterStoryInfo>>

    /**
     * The list is the whole request body, written by the configured converter; the server receives
     * the elements in the list's order.
     */
    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/comic/{storyId}/sort-chapters")
    suspend fun sortComicChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String, @Body list: List<String>
    ): Response<Unit>

    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/comic/{storyId}")
    suspend fun editComicStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String, @Body body: ComicEditorModel
    ): Response<Unit>

    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/comic-meta")
    suspend fun getComicMetaData(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<ComicMetaDataModel>

    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story-meta")
    suspend fun getNovelStoryMeta(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<NovelStoryMetaModel>

    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/deleted-ids")
    suspend fun getDeletedComicIdList(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<BaseListModel<Int>>

    /**
     * This method and getComicChapterOption take the app code from the caller instead of the fixed
     * TUNWALAI_202 segment. They also return the model bare rather than inside ApiResult.
     */
    @GET("/app/{appCode}/user/{melnevexNumericId}/comic/{storyId}/chapter-option")
    suspend fun getComicNewChapterOption(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): BaseChapterOptionInfo

    @GET("/app/{appCode}/user/{melnevexNumericId}/comic/chapter/{chapterId}/option")
    suspend fun getComicChapterOption(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): BaseChapterOptionInfo

    /**
     * Both query values are nullable, and a null value is left out of the URL entirely.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/comics")
    suspend fun getMyComicList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("isEnd") isEnd: Boolean?,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedWriterModel<MyComicStoryModel>>

    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/comic/chapter/{chapterId}")
    suspend fun getComicChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): ApiResult<ComicChapterResponseModel>

    /**
     * isEnded is an Int, whereas getMyComicList takes isEnd as a Boolean; Retrofit sends a Boolean
     * as "true" or "false" and an Int as digits.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/comic/stats")
    suspend fun getComicStoryStat(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("isEnded") isEnded: Int?
    ): ApiResult<ComicStoryStatResponseModel>

    @GET("/app/TUNWALAI_202/user/{melnevexId}/story/{storyId}/chapters/preview")
    fun getChapterPreviewList(
        @Path("melnevexId") melnevexId: String,
        @Path("storyId") storyId: String,
    ): Single<ApiResult<ItemResult<ChapterPreviewInfo>>>


    /**
     * The ChapterPriceModel is serialized as the body, and only the status comes back to the
     * caller.
     */
    @PUT("app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/price")
    suspend fun setChapterPrice(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String,
        @Body chapterPriceModel: ChapterPriceModel
    ): Response<Unit>

    /**
     * The discount goes into the path as an integer, so 30 gives ".../package/30"; getTunMaoMao
     * reads the same package path with GET.
     */
    @PUT("app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/package/{discount}")
    suspend fun changeDiscount(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String, @Path("discount") discount: Int
    ): Response<Unit>

    /**
     * videoId is an Int here but a String in the video pin-comment methods; either way it becomes
     * the same text in the path.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/video/{videoId}/isowner")
    suspend fun checkVideoOwnerAccess(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("videoId") videoId: Int
    ): ApiResult<DefaultValueModel>


    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/flashsale/story/{storyId}")
    suspend fun getPromotionFlashSale(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<WriterPromotionResponseModel>

    /**
     * Only this flash-sale endpoint has the v2 segment; getPromotionFlashSale and
     * cancelPromotionFlashSale use paths without it.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/v2/flashsale/story/{storyId}")
    suspend fun createStoryFlashSaleCampaignV2(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Body body: SetStoryFlashSaleV2RequestModel
    ): Response<Unit>

    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/flashsale/story/{storyId}/cancel")
    suspend fun cancelPromotionFlashSale(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Response<Unit>

    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/comic/{storyId}/promote")
    suspend fun promoteComic(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Response<Unit>

    /**
     * The story and video pin-comment endpoints come in pairs that differ only in the story or
     * video segment. For each target, DELETE and PUT share one URL.
     */
    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/pin-comments/{commentId}")
    suspend fun deletePinnedComment(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Path("commentId") commentId: Int
    ): Response<Unit>

    @DELETE("/app/TUNWALAI_202/user/{melnevexNumericId}/video/{videoId}/pin-comments/{commentId}")
    suspend fun deletePinnedCommentVideo(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("videoId") videoId: String,
        @Path("commentId") commentId: Int
    ): Response<Unit>

    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/pin-comments/{commentId}")
    suspend fun putPinComment(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Path("commentId") commentId: Int
    ): Response<Unit>

    @PUT("/app/TUNWALAI_202/user/{melnevexNumericId}/video/{videoId}/pin-comments/{commentId}")
    suspend fun putPinCommentVideo(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("videoId") videoId: String,
        @Path("commentId") commentId: Int
    ): Response<Unit>

    /**
     * storyId is a Long here, while most methods take a String; Retrofit writes either one as
     * decimal text.
     */
    @GET("app/TUNWALAI_202/user/{melnevexId}/story/{storyId}/chapters/purchaseOption")
    suspend fun getPurchaseOptionList(
        @Path("melnevexId") melnevexId: String,
        @Path("storyId") storyId: Long
    ): ApiResult<ItemResult<ChapterPurchaseOptionNetwork>>

    /**
     * setSchedulePost and deleteSchedulePost share one URL; PUT carries the
     * ChapterSchedulePostModel body, and DELETE sends no body.
     */
    @PUT("app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/schedulepost")
    suspend fun setSchedulePost(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String,
        @Body schedulePostModel: ChapterSchedulePostModel
    ): Response<Unit>

    @DELETE("app/TUNWALAI_202/user/{melnevexNumericId}/chapter/{chapterId}/schedulepost")
    suspend fun deleteSchedulePost(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: String
    ): Response<Unit>

    /**
     * Sends the same GET as getAllMyEBookPinto; this one suspends and throws on a non-2xx status,
     * while the other returns a Single.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/pintoebooks")
    suspend fun getStoryPintoIdListAsync(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<PintoEbookIdModel>

    /**
     * take and sortBy are non-null and always sent, while cursor, awaitingReply, storyId and
     * sortType are dropped when null. The list is parsed straight from the body, with no ApiResult
     * wrapper.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/tips/notes")
    suspend fun getTipNotes(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?,
        @Query("take") take: Int,
        @Query("awaitingReply") awaitingReply: Boolean?,
        @Query("storyId") storyId: String?,
        @Query("sortType") sortType: String?,
        @Query("sortBy") sortBy: String,
    ): List<TipNoteNetworkModel>

    /**
     * Shares its path with getTipNotes, but posts a ReplyTipNoteRequest body.
     */
    @POST("/app/TUNWALAI_202/user/{melnevexNumericId}/tips/notes")
    suspend fun replyTipNote(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body request: ReplyTipNoteRequest,
    ): Response<Unit>

    /**
     * A null storyId leaves the storyId filter out of the query.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/tips/items")
    suspend fun getWriterTipItems(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("storyId") storyId: String?,
    ): List<ChapterTipItemNetworkModel>

    /**
     * A Single counterpart of getStoryPintoIdListAsync; it emits the parsed ApiResult or signals
     * an error on a non-2xx reply.
     */
    @GET("app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/pintoebooks")
    fun getAllMyEBookPinto(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
    ): Single<ApiResult<PintoEbookIdModel>>

    /**
     * Returns the raw ResponseBody unparsed, and the Response wrapper keeps a non-2xx status from
     * failing the Single. The caller owns the body and must read or close it.
     */
    @PUT("app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/pintoebooks")
    fun saveAllMyStoryPinto(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Body req: PintoEbookReq,
    ): Single<Response<ResponseBody>>

    /**
     * This GET reads the same package path that changeDiscount writes to with PUT plus a discount
     * segment.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/package")
    suspend fun getTunMaoMao(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<TunMaoMaoReponseModel>

    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/chart/comics")
    suspend fun getWriterReportComicList(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<BaseListModel<WriterReportStoryInfo>>

    /**
     * The Kotlin parameter startData is sent under the key startDate. Both dates pass through as
     * the strings given, with no formatting here, and the type argument fills the last path
     * segment.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/chart/comic/{type}")
    suspend fun getComicChartWithType(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("type") type: String,
        @Query("storyId") storyId: Int,
        @Query("startDate") startData: String,
        @Query("endDate") endDate: String,
    ): ApiResult<BaseListModel<WriterReportChartModel>>

    /**
     * This Single variant returns the story detail from the URL that getEditComicDetail also
     * reads.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}")
    fun getWriterStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<WriterStoryDetailInfo>>

    /**
     * Uses the same path as getEditComicDetailChapter, but every query value is required and the
     * sort key is spelled orderby in lower case; Retrofit sends keys exactly as written.
     */
    @GET("/app/TUNWALAI_202/user/{melnevexNumericId}/story/{storyId}/chapters")
    fun getWriterStoryChapters(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
        @Query("orderby") orderBy: String
    ): Single<ApiResult<WriterStoryChapterListInfo>>
}
