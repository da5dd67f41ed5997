/*
 * Declares a Retrofit service for ebook endpoints: writer editing and publishing, store browsing
 * and search, purchase and claim, library, wishlist, sales reports and reviews. Retrofit generates
 * the implementation, and each call builds its own request from its path, query and body
 * annotations, so the methods share no state. Methods returning Single send nothing until
 * subscribed and need an RxJava call adapter on the Retrofit instance. Suspend methods run inside
 * a coroutine. Several endpoints are declared twice, once as Single and once as suspend, on the
 * same path.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseDoubleResultModel
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.BaseIntResultModel
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BasePurchaseHistoryEbook
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.CoreCreateOrderEbookModel
import com.melnevex.shared.models.CoreDefaultTransactionModel
import com.melnevex.shared.models.CoreTopStoryModel
import com.melnevex.shared.models.CreateEBookReq
import com.melnevex.shared.models.CreateOrderModel
import com.melnevex.shared.models.CreateOrderRequestBody
import com.melnevex.shared.models.EBookFlashSalePromotionList
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.PaymentChannelItemModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.SortEBookChapterRes
import com.melnevex.shared.models.SortEBookReq
import com.melnevex.shared.models.SubmitReportEbookReq
import com.melnevex.shared.models.ebook.BaseChapterModel
import com.melnevex.shared.models.ebook.BaseEBookPriceForUser
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.shared.models.ebook.BaseMyEBookInfo
import com.melnevex.shared.models.ebook.BasePriceTierInfo
import com.melnevex.shared.models.ebook.BaseStatEbookItemModel
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.ebook.BaseWishlistEBookList
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.models.ebook.CoreTierCoinRate
import com.melnevex.shared.models.ebook.EBookPublicInfo
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.ebook.EditTitleAndDescriptionReq
import com.melnevex.shared.models.ebook.ImportEBookInfo
import com.melnevex.shared.models.ebook.MyEBookInfo
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.ebook.PurchaseEbookUnlockChapterListResponseModel
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoEbookReq
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.shared.models.review.AllReviewInfoResponseModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.WriteReviewRequestBody
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.review.reply.ReplyReviewMessageRequestBody
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.shared.models.writer.meta.EbookMetaModel
import com.melnevex.tunwalai.android.api.data.ItemResultPagination
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemNavLinkModel
import com.melnevex.tunwalai.android.ebook.model.CoreEbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.CoreEbookSample
import com.melnevex.tunwalai.android.ebook.model.CoreSingleImageEbookInfo
import com.melnevex.tunwalai.android.ebook.model.EbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.ListImageEbookInfo
import com.melnevex.tunwalai.android.ebook.req.ReqUpdateEbookBody
import com.melnevex.tunwalai.android.model.category.CategoryItemResult
import com.melnevex.tunwalai.android.model.category.CategoryNavLinkModel

import io.reactivex.Single

import kotlin.Unit

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that begin with "/" resolve from the host root and drop any path in the base URL, while
 * the others append to it. Path values are URL-encoded, so a "/" inside a String id stays within
 * one segment instead of adding one.
 */
interface EbookWriterAPIRetro {
    /**
     * Shares its path with getListChapterInEBook; PUT sends the edit and GET reads the ebook. A
     * Long id is written as plain decimal text.
     */
    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}")
    fun updateTitleAndDescriptionEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long,
        @Body data: EditTitleAndDescriptionReq
    ): Single<BaseUpdateChapterInfo>

    /**
     * GET reads the story as a BaseChapterModel, while postImportStory below POSTs an
     * ImportEBookInfo to the same path.
     */
    @GET("Writer/user/{melnevexNumericId}/importstory/{storyId}")
    fun getImportStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: Int
    ): Single<BaseChapterModel>

    @POST("Writer/user/{melnevexNumericId}/importstory/{storyId}")
    fun postImportStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: Int,
        @Body data: ImportEBookInfo
    ): Single<BaseUpdateChapterInfo>

    /**
     * Sends the same EBookPublicInfo body as publishEBook, but to the "/publishdata" path under
     * "edit", and returns the same BaseMyEBookInfo type.
     */
    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/publishdata")
    fun updateFlaseSaleEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long,
        @Body data: EBookPublicInfo
    ): Single<BaseMyEBookInfo>

    /**
     * The same URL as updateTitleAndDescriptionEBook, read with GET and parsed as MyEBookInfo.
     */
    @GET("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}")
    fun getListChapterInEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): Single<MyEBookInfo>

    /**
     * Offset paging: take=20 with skip=40 asks for the third page of twenty. Here the user id is a
     * query value, not a path segment.
     */
    @GET("Store/flashsale")
    fun getEbookFlashSaleAll(
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Query("sort") sort: Int,
        @Query("melnevexNumericId") melnevexNumericId: Int
    ): Single<ApiResult<EBookFlashSalePromotionList>>

    /**
     * A null query value is left out of the URL, so callers can omit the defaulted filters. Pass a
     * null cursor for the first page. Each list element repeats its key, so houseIds [1, 2] sends
     * houseIds[] twice.
     */
    @GET("search/ebook")
    fun searchEBook(
        @Query("keyword") keyword: String,
        @Query("groupId") groupId: Int?,
        @Query("type") type: Int,
        @Query("sort") sort: Int,
        @Query("sortBy") sortBy: String? = null,
        @Query("sortPeriod") sortPeriod: String? = null,
        @Query("cursor") cursor: String?,
        @Query("houseIds[]") houseIds: List<Int>? = null,
        @Query("catIds[]") catIds: List<Int>? = null,
        @Query("isPromotion") isPromotion: Boolean?,
        @Query("isAiContentAllowed") isAiContentAllowed: Boolean? = null
    ): Single<ApiResult<CategoryItemResult<EbookCategoryInfo, CategoryNavLinkModel>>>

    /**
     * Takes the user id as Int while most writer calls take String. Both produce the same decimal
     * text in the path. No body is sent.
     */
    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/unpublish")
    fun unpublishEBook(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Long,
    ): Single<BaseMyEBookInfo>

    /**
     * Uses the "publish/ebook" path, unlike the edit-path PUTs, and carries the publish data in
     * the body.
     */
    @PUT("Writer/user/{melnevexNumericId}/publish/ebook/{ebookId}")
    fun publishEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long,
        @Body data: EBookPublicInfo
    ): Single<BaseMyEBookInfo>

    /**
     * A bodiless PUT on the "/republishfile" path. It returns BaseUpdateChapterInfo, not the
     * BaseMyEBookInfo returned by publishEBook.
     */
    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/republishfile")
    fun rePublishEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): Single<BaseUpdateChapterInfo>

    /**
     * "all" is a literal segment in the place where getListChapterInEBook puts an ebook id. This
     * makes it a separate URL, not a placeholder.
     */
    @GET("Writer/user/{melnevexNumericId}/edit/ebook/all")
    fun getAllMyEBookStory(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Single<BaseMyEBookInfo>

    /**
     * Reads the linked pinto ids with GET. saveAllMyEBookStory writes them with PUT on the same
     * path.
     */
    @GET("Writer/user/{melnevexNumericId}/ebook/{ebookId}/pintoebooks")
    fun getAllMyEBookPinto(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String
    ): Single<ApiResult<PintoEbookIdModel>>

    /**
     * Returning Response<ResponseBody> means a non-2xx status still arrives as a success value.
     * The caller must check the status and close the raw body.
     */
    @PUT("Writer/user/{melnevexNumericId}/ebook/{ebookId}/pintoebooks")
    fun saveAllMyEBookStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Body req: PintoEbookReq
    ): Single<Response<ResponseBody>>

    /**
     * Deletion uses PUT to a "/delete" path, not DELETE. Int ids here limit the ebook id to Int
     * range, while other calls take Long.
     */
    @PUT("Writer/user/{melnevexNumericId}/ebook/{ebookId}/delete")
    fun deleteEbook(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<CoreBooleanModel>

    /**
     * Same PUT-to-"/delete" pattern, scoped to one chapter of one ebook. All three ids are Int.
     */
    @PUT("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/{ebookChapterId}/delete")
    fun deleteEbookChapter(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int,
        @Path("ebookChapterId") ebookChapterId: Int
    ): Single<CoreBooleanModel>

    /**
     * All ids are Strings here, inserted into the path as given and encoded by Retrofit.
     */
    @GET("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}")
    fun getEditDataEBookChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Path("ebookChapterId") ebookChapterId: String
    ): Single<ApiResult<EbookContentInfo>>

    /**
     * PUT on the same path as getEditDataEBookChapter. It takes the ReqUpdateEbookBody that
     * chapter creation also uses.
     */
    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}")
    fun updateEditDataEBookChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Path("ebookChapterId") ebookChapterId: String,
        @Body req: ReqUpdateEbookBody
    ): Single<CoreEbookContentInfo>

    /**
     * Creates a chapter, so there is no chapter id. The ebook id is Int here but String in the
     * edit calls.
     */
    @POST("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/create")
    fun postCreateNewChapterEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Int,
        @Body req: ReqUpdateEbookBody
    ): Single<CoreEbookContentInfo>

    @POST("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/uploadcover")
    fun uploadImageCover(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Body body: RequestBody
    ): Single<CoreBooleanModel>

    /**
     * Edit-time image upload, tied to an existing chapter id. It returns the stored image info.
     */
    @POST("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}/uploadImage")
    fun uploadImageForEditEbookChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Path("ebookChapterId") ebookChapterId: String,
        @Body body: RequestBody
    ): Single<CoreSingleImageEbookInfo>

    /**
     * Same upload before the chapter exists, so the path has "chapter/create" instead of a chapter
     * id.
     */
    @POST("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/create/uploadImage")
    fun uploadImageForCreateNewEbooKChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Body body: RequestBody
    ): Single<CoreSingleImageEbookInfo>

    /**
     * Lists the images already attached to one chapter, wrapped in ApiResult.
     */
    @GET("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/{ebookChapterId}/Image")
    fun getAllImageInChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Path("ebookChapterId") ebookChapterId: String
    ): Single<ApiResult<ListImageEbookInfo>>

    /**
     * The app code is a fixed path segment here, while the purchase calls take appCode as a
     * parameter.
     */
    @POST("writer/app/TUNWALAI_202/user/{melnevexNumericId}/create/ebook")
    fun createNewEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body data: CreateEBookReq
    ): Single<BooleanModel>

    /**
     * The leading "/" resolves from the host root. A null cursor is omitted and requests the first
     * page.
     */
    @GET("/Ebook/profile/{melnevexNumericId}")
    fun getEBookProfile(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<PagedListModel<ProfileStoryInfo>>>

    /**
     * Sends the new chapter order in SortEBookReq and gets the sorted result wrapped in ApiResult.
     */
    @PUT("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/sort")
    fun sortChapterEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long,
        @Body req: SortEBookReq
    ): Single<ApiResult<SortEBookChapterRes>>

    /**
     * The same path as getEbookDetailAsync, which takes the id as a String and suspends instead of
     * returning Single.
     */
    @GET("Ebook/{ebookId}")
    fun getEBook(
        @Path("ebookId") ebookId: Long
    ): Single<CoreEBookDetail>

    /**
     * Returns the user's ebook library in one response, with no paging parameters.
     */
    @GET("Library/user/{melnevexNumericId}/ebooks")
    fun getLibrary(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Single<BaseEBookLibrary>

    @POST("Purchase/appcode/{appCode}/user/{melnevexId}/createorder/ebook/{ebookId}/paymentChannel/{paymentChannelId}")
    fun createOrderWithPaymentChannel(
        @Path("appCode") appCode: String,
        @Path("melnevexId") melnevexId: String,
        @Path("ebookId") ebookId: Long,
        @Path("paymentChannelId") paymentChannelId: String,
        @Body body: CreateOrderRequestBody
    ): Single<ApiResult<CreateOrderModel>>

    /**
     * Single form of the price tier request. getPriceTierAsync sends the identical GET.
     */
    @GET("Purchase/pricetier")
    fun getPriceTier(): Single<BasePriceTierInfo>

    /**
     * As a suspend call, a non-2xx response throws HttpException instead of returning a value.
     */
    @GET("Purchase/pricetier")
    suspend fun getPriceTierAsync(): BasePriceTierInfo

    /**
     * Cursor paged. Pass null for the first page and the cursor from the returned pagination for
     * the next.
     */
    @GET("Library/user/{melnevexNumericId}/purchasedhistory")
    fun getEbookItemPurchased(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<ItemResultPagination<PurchasedItemEbookModel, PurchasedItemNavLinkModel>>>

    /**
     * Single form. The suspend twin below uses the same path and types.
     */
    @GET("Purchase/user/{melnevexNumericId}/ebook/{ebookId}")
    fun getPriceEBookForUser(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): Single<BaseEBookPriceForUser>

    /**
     * Suspend twin of getPriceEBookForUser. An HTTP error surfaces as a thrown exception.
     */
    @GET("Purchase/user/{melnevexNumericId}/ebook/{ebookId}")
    suspend fun getPriceEBookForUserAsync(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): BaseEBookPriceForUser

    /**
     * Page-number paging (page, take), not skip-based. page=2 with take=10 is the second block of
     * ten as the server counts pages.
     */
    @GET("Ebook/{ebookId}/pintoebooks")
    fun getEBookPinto(
        @Path("ebookId") ebookId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): Single<ApiResult<PintoListModel>>

    /**
     * Suspend twin of getEBookPinto with the same paging.
     */
    @GET("Ebook/{ebookId}/pintoebooks")
    suspend fun getEBookPintoAsync(
        @Path("ebookId") ebookId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<PintoListModel>

    /**
     * Same POST path as addEbookToWishlist, which takes String ids and parses
     * ApiResult<BooleanModel> instead.
     */
    @POST("Wishlist/user/{melnevexNumericId}/add/ebook/{ebookId}")
    fun addWishlist(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<CoreBooleanModel>

    /**
     * Suspend variant with String ids and a different response wrapper than addWishlist.
     */
    @POST("Wishlist/user/{melnevexNumericId}/add/ebook/{ebookId}")
    suspend fun addEbookToWishlist(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String
    ): ApiResult<BooleanModel>

    /**
     * Uses DELETE under "Wishlist". removeWishlistAsync is its suspend twin.
     */
    @DELETE("Wishlist/user/{melnevexNumericId}/remove/ebook/{ebookId}")
    fun removeWishlist(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<CoreBooleanModel>

    /**
     * A separate route under "Library" with a leading "/" and a raw ResponseBody result, which the
     * caller must read and close.
     */
    @DELETE("/Library/user/{melnevexNumericId}/wishlist/{ebookId}/delete")
    fun removeWishlistV2(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<ResponseBody>

    /**
     * Suspend check of wishlist membership. isInWishlist below is the Single form.
     */
    @GET("Wishlist/user/{melnevexNumericId}/ebook/{ebookId}/inwishlist")
    suspend fun isInWishlistAsync(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): CoreBooleanModel

    /**
     * Single form of the membership check on the same path.
     */
    @GET("Wishlist/user/{melnevexNumericId}/ebook/{ebookId}/inwishlist")
    fun isInWishlist(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<CoreBooleanModel>

    /**
     * Suspend twin of removeWishlist.
     */
    @DELETE("Wishlist/user/{melnevexNumericId}/remove/ebook/{ebookId}")
    suspend fun removeWishlistAsync(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): CoreBooleanModel

    /**
     * Suspend call with no parameters. It shares the "Purchase" prefix with pricetier.
     */
    @GET("Purchase/tiercoinrate")
    suspend fun getEbookTierCoinRate(): CoreTierCoinRate

    /**
     * This shares the "Ebook/story/{...}" path with getEbookFromNovel. This variant also sends
     * melnevexNumericId as a query and parses BaseEbookInStoryList.
     */
    @GET("Ebook/story/{storyId}")
    fun getEbookInStory(
        @Path("storyId") storyId: Int,
        @Query("melnevexNumericId") melnevexNumericId: Int,
        @Query("skip") skip: Int,
        @Query("take") take: Int
    ): Single<BaseEbookInStoryList>

    /**
     * Suspend twin of getEbookInStory, sending the same query set.
     */
    @GET("Ebook/story/{storyId}")
    suspend fun getEbookInStoryAsync(
        @Path("storyId") storyId: Int,
        @Query("melnevexNumericId") melnevexNumericId: Int,
        @Query("skip") skip: Int,
        @Query("take") take: Int
    ): BaseEbookInStoryList

    /**
     * A bodiless POST that creates an order for one ebook. createOrderEbook is the Single twin.
     */
    @POST("Purchase/appcode/{appCode}/user/{melnevexNumericId}/createorder/ebook/{ebookId}")
    suspend fun createOrderEbookAsync(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): CoreCreateOrderEbookModel

    /**
     * The Kotlin parameter ebookOrderId fills {orderId}. The id is a String here but a Long in the
     * free-claim calls. The claim data travels in the body.
     */
    @POST("Purchase/appcode/{appCode}/user/{melnevexNumericId}/claimorder/order/{orderId}")
    suspend fun claimOrderEbookAsync(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("orderId") ebookOrderId: String,
        @Body claimPostData: ClaimPostDataModel
    ): CoreDefaultTransactionModel

    /**
     * The "/free" suffix and the missing body set it apart from claimOrderEbookAsync. The order id
     * is Long.
     */
    @POST("Purchase/appcode/{appCode}/user/{melnevexNumericId}/claimorder/order/{orderId}/free")
    suspend fun claimFreeEbookAsync(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("orderId") orderId: Long
    ): CoreDefaultTransactionModel

    /**
     * Same path as getEbookInStory, but the placeholder is spelled story_id and no user id is
     * sent. Query order follows parameter order, so take comes before skip.
     */
    @GET("Ebook/story/{story_id}")
    fun getEbookFromNovel(
        @Path("story_id") story_id: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<BaseEbookCategoryInfo>

    /**
     * Single twin of createOrderEbookAsync.
     */
    @POST("Purchase/appcode/{appCode}/user/{melnevexNumericId}/createorder/ebook/{ebookId}")
    fun createOrderEbook(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): Single<CoreCreateOrderEbookModel>

    /**
     * The parameter named ebookId fills {id} in "Store/category", so its value lands in the
     * category position.
     */
    @GET("Store/category/{id}")
    fun getEbookCategoryFromId(
        @Path("id") ebookId: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<BaseEbookCategoryInfo>

    /**
     * Single twin of claimFreeEbookAsync.
     */
    @POST("Purchase/appcode/{appCode}/user/{melnevexNumericId}/claimorder/order/{orderId}/free")
    fun claimFreeEbook(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("orderId") orderId: Long
    ): Single<CoreDefaultTransactionModel>

    /**
     * Requests a signed URL for the ebook's zip. The user id is Int and the ebook id is Long.
     */
    @GET("Library/user/{melnevexNumericId}/ebook/{ebookId}/getZipSignedUrl")
    fun getEBookZipFile(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Long
    ): Single<BaseEBookZipFile>

    /**
     * Suspend twin of getEBookZipFile.
     */
    @GET("Library/user/{melnevexNumericId}/ebook/{ebookId}/getZipSignedUrl")
    suspend fun getEBookZipFileAsync(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Long
    ): BaseEBookZipFile

    /**
     * groupId, filter and the paging values are always sent. A null period is omitted.
     */
    @GET("Store/filter")
    fun getEbookStoreFilter(
        @Query("groupId") groupId: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Query("filter") filter: Int,
        @Query("period") period: Int?
    ): Single<BaseEbookCategoryInfo>

    /**
     * Offset-paged purchase history using take and skip.
     */
    @GET("Library/user/{melnevexNumericId}/histories")
    fun getLibraryPurchaseHistory(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<BasePurchaseHistoryEbook>

    /**
     * Parsed as BaseWishlistEBookList. getUserWishlistPrice uses the same type on the "/price"
     * subpath.
     */
    @GET("Library/user/{melnevexNumericId}/wishlist")
    fun getUserWishlist(
        @Path("melnevexNumericId") melnevexNumericId: Int
    ): Single<BaseWishlistEBookList>

    /**
     * Same response type as getUserWishlist, on the "/price" subpath.
     */
    @GET("Library/user/{melnevexNumericId}/wishlist/price")
    fun getUserWishlistPrice(
        @Path("melnevexNumericId") melnevexNumericId: Int
    ): Single<BaseWishlistEBookList>

    /**
     * Offset-paged with take and skip. authorFilter is always sent.
     */
    @GET("Store/author")
    fun getAuthorTopSeller(
        @Query("authorFilter") authorFilter: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<CoreTopStoryModel>

    /**
     * getUserPublishedEbooksAsync hits this path with a String member id and parses a different
     * result type.
     */
    @GET("Ebook/member/{memberId}")
    fun getUserPublishedEbooks(
        @Path("memberId") memberId: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<BaseEbookCategoryInfo>

    /**
     * Addressed by "user", while getMemberEbookSaleCount uses "member". Returns a double-valued
     * result model.
     */
    @GET("Report/user/{melnevexNumericId}/SaleAmount")
    fun getEbookSaleAmount(
        @Path("melnevexNumericId") melnevexNumericId: Int
    ): Single<BaseDoubleResultModel>

    /**
     * Returns an int-valued result model for the member.
     */
    @GET("Report/member/{memberId}/SaleCount")
    fun getMemberEbookSaleCount(
        @Path("memberId") memberId: Int
    ): Single<BaseIntResultModel>

    /**
     * Parses the sample table of contents into CoreEbookSample.
     */
    @GET("Ebook/{ebookId}/sampletoc")
    fun getEbookSample(
        @Path("ebookId") ebookId: String
    ): Single<CoreEbookSample>

    /**
     * The leading "/" resolves from the host root. This is a suspend call.
     */
    @GET("/Ebook/{ebookId}/story-chapters")
    suspend fun getEbookStoryChapterList(
        @Path("ebookId") ebookId: String
    ): ApiResult<PurchaseEbookUnlockChapterListResponseModel>

    /**
     * Year and month share one segment joined by "-". Ints carry no zero padding, so month 3 is
     * sent as "3".
     */
    @GET("Report/user/{melnevexNumericId}/{year}-{month}")
    fun getReportEbookInYearMonth(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("year") year: Int,
        @Path("month") month: Int
    ): Single<BaseStatEbookItemModel>

    /**
     * The same year-month segment, followed by one ebook's id.
     */
    @GET("Report/user/{melnevexNumericId}/{year}-{month}/ebook/{ebookId}")
    fun getReportEbookInYearMonthByEbookId(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("year") year: Int,
        @Path("month") month: Int,
        @Path("ebookId") ebookId: Int
    ): Single<BaseStatEbookItemModel>

    /**
     * The {melnevexNumericId} placeholder binds through the annotation, whatever the Kotlin
     * parameter is called.
     */
    @POST("Complain/user/{melnevexNumericId}/ebook/{ebookId}")
    fun postComplainEbook(
        @Path("melnevexNumericId") melnevexNumbericId: String,
        @Path("ebookId") ebookId: String,
        @Body bodyReq: SubmitReportEbookReq
    ): Single<ApiResult<BooleanModel>>

    /**
     * Suspend version of getEBook, taking a String id.
     */
    @GET("Ebook/{ebookId}")
    suspend fun getEbookDetailAsync(@Path("ebookId") ebookId: String): CoreEBookDetail

    /**
     * Response<Unit> discards the body. A non-2xx status returns normally, so the caller must
     * check isSuccessful, though network failures still throw.
     */
    @POST("/Review/user/{melnevexNumericId}/ebook/{ebookId}")
    suspend fun addReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Body body: WriteReviewRequestBody
    ): Response<Unit>

    /**
     * Updates by review id, not ebook id. Status checks work as in addReviewEbook.
     */
    @PUT("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}")
    suspend fun updateReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String,
        @Body body: WriteReviewRequestBody
    ): Response<Unit>

    /**
     * Posts a reply under the "/replies" path of the review.
     */
    @POST("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}/replies")
    suspend fun addReplyReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String,
        @Body body: ReplyReviewMessageRequestBody
    ): Response<Unit>

    /**
     * Addressed by reply id under "reply", not under the review.
     */
    @PUT("/Review/user/{melnevexNumericId}/reply/{replyId}")
    suspend fun updateReplyReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") replyId: String,
        @Body body: ReplyReviewMessageRequestBody
    ): Response<Unit>

    /**
     * PUT adds a like. unlikeReviewEbook uses DELETE on the same path.
     */
    @PUT("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}/like")
    suspend fun likeReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String
    ): Response<Unit>

    /**
     * DELETE on the like path removes it.
     */
    @DELETE("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}/like")
    suspend fun unlikeReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String
    ): Response<Unit>

    /**
     * Same path as updateReviewEbook, with DELETE and no body.
     */
    @DELETE("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}")
    suspend fun deleteReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String
    ): Response<Unit>

    /**
     * Removes a reply by its id. The caller checks the status.
     */
    @DELETE("/Review/user/{melnevexNumericId}/reply/{replyId}")
    suspend fun deleteReplyReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") replyId: String
    ): Response<Unit>

    /**
     * The sort order is a path segment, not a query. Paging is offset-based.
     */
    @GET("/Review/v2/ebook/{ebookId}/{orderBy}")
    suspend fun getAllReviewEbook(
        @Path("ebookId") ebookId: String,
        @Path("orderBy") orderBy: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): ApiResult<AllReviewInfoResponseModel>

    /**
     * Single form. The suspend twin below shares the path.
     */
    @GET("Review/ebook/{ebookId}/stat")
    fun getEBookReviewStat(
        @Path("ebookId") ebookId: Long
    ): Single<ApiResult<RatingStatsModel>>

    /**
     * Suspend twin of getEBookReviewStat.
     */
    @GET("Review/ebook/{ebookId}/stat")
    suspend fun getEBookReviewStatAsync(
        @Path("ebookId") ebookId: Long
    ): ApiResult<RatingStatsModel>

    /**
     * Returns a plain list of Ints wrapped in ApiResult.
     */
    @GET("/Review/user/{melnevexNumericId}/ebook/{ebookId}/review/likes")
    suspend fun getUserLikeReviews(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String
    ): ApiResult<List<Int>>

    /**
     * Page-number paging with take and page.
     */
    @GET("/Review/{reviewId}/replies")
    suspend fun getReviewReplied(
        @Path("reviewId") reviewId: String,
        @Query("take") take: Int,
        @Query("page") page: Int
    ): ApiResult<PagedReviewRepliedModel>

    /**
     * The report body is a list of Strings, serialized by the configured converter. The app code
     * is fixed in the path.
     */
    @POST("/Review/appcode/TUNWALAI_202/user/{melnevexNumericId}/ebook-review/{reviewId}/report")
    suspend fun reportReviewEbook(
        @Path("melnevexNumericId") melnevexNumbericId: String,
        @Path("reviewId") reviewId: String,
        @Body body: List<String>
    ): Response<Unit>

    /**
     * Same report shape, addressed by reply id.
     */
    @POST("/Review/appcode/TUNWALAI_202/user/{melnevexNumericId}/ebook-review-reply/{replyId}/report")
    suspend fun reportReplyReviewEbook(
        @Path("melnevexNumericId") melnevexNumbericId: String,
        @Path("replyId") replyId: String,
        @Body body: List<String>
    ): Response<Unit>

    /**
     * Leading "/" path, with only the review id.
     */
    @GET("/Review/{reviewId}")
    suspend fun getEbookReviewHeader(
        @Path("reviewId") reviewId: String
    ): ApiResult<ReviewInfoDisplayedModel>

    /**
     * Suspend counterpart of getUserPublishedEbooks that parses a BaseListModel of
     * ProfileEbookInfo.
     */
    @GET("Ebook/member/{memberId}")
    suspend fun getUserPublishedEbooksAsync(
        @Path("memberId") memberId: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): ApiResult<BaseListModel<ProfileEbookInfo>>

    /**
     * Leading "/" path. Returns the writer's category list in ApiResult.
     */
    @GET("/Writer/user/{melnevexNumericId}/category/lists")
    suspend fun getWriterEbookCategoryList(
        @Path("melnevexNumericId") melnevexNumbericId: String
    ): ApiResult<BaseListModel<WriterStoryCategoryModel>>

    /**
     * Lowercase "writer" prefix, with only the user id in the path.
     */
    @GET("writer/user/{melnevexNumericId}/ebook-meta")
    suspend fun getEbookMeta(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<EbookMetaModel>

    /**
     * The caller's own review of one ebook, with both ids as Strings.
     */
    @GET("Review/user/{melnevexNumericId}/ebook/{ebookId}")
    suspend fun getMyReviewEbookAsync(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String
    ): ApiResult<ReviewInfoResponseModel>

    /**
     * Includes the user segment. The locked-user variant below drops it.
     */
    @GET("Purchase/appcode/{appCode}/user/{melnevexNumericId}/paymentv2")
    fun inquiryPaymentChannelList(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Single<ApiResult<PaymentChannelItemModel>>

    /**
     * There is no user segment in this path, unlike inquiryPaymentChannelList, which has a
     * "user/{melnevexNumericId}" segment.
     */
    @GET("Purchase/{appCode}/paymentv2")
    fun inquiryPaymentChannelListForLockedUser(
        @Path("appCode") appCode: String
    ): Single<ApiResult<PaymentChannelItemModel>>

    /**
     * Has no members. Kotlin allows extension functions on EbookWriterAPIRetro.Companion, so they
     * can be called on the interface name.
     */
    companion object

    /**
     * The ebooks of a home explore section, filtered by house and category; cursor paged.
     */
    @GET("/api/app/TUNWALAI_202/ebook/section/{sectionId}/items")
    fun getExploreListItems(
        @Path("sectionId") sectionId: String,
        @Query("houseIds[]") houseIds: List<Int>,
        @Query("catIds[]") catIds: List<Int>?,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<CategoryItemResult<EbookCategoryInfo, CategoryNavLinkModel>>>

    /**
     * The trending ebooks, filtered by house and category; cursor paged.
     */
    @GET("/api/app/TUNWALAI_202/ebook/trending")
    fun getTrendingEbooks(
        @Query("cursor") cursor: String?,
        @Query("houseIds[]") houseIds: List<Int>?,
        @Query("catIds[]") catIds: List<Int>?
    ): Single<ApiResult<CategoryItemResult<EbookCategoryInfo, CategoryNavLinkModel>>>
}
