/*
 * Wraps the e-book backend for the app: writing and editing e-books and chapters, publishing,
 * pricing and orders, library, wishlist, search, reports and Pinto links. One lazily built
 * singleton holds a single service object, which `initOrReInit` creates from a bearer-token HTTP
 * client and a base URL chosen by the current environment. Most methods take an
 * `IRequestListener`, run the service call on the IO scheduler, deliver on the main scheduler, and
 * hand the result to a `TunwalaiSingleObserver` together with a route template. A few methods
 * return a `Single` instead, so the caller can combine, schedule and subscribe it. The only shared
 * state is `service`, which every method reads at call time.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.BaseIntResultModel
import com.melnevex.shared.models.BasePurchaseHistoryEbook
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.CoreCreateOrderEbookModel
import com.melnevex.shared.models.CoreDefaultTransactionModel
import com.melnevex.shared.models.CoreTopStoryModel
import com.melnevex.shared.models.CreateEBookReq
import com.melnevex.shared.models.CreateOrderModel
import com.melnevex.shared.models.CreateOrderRequestBody
import com.melnevex.shared.models.EBookFlashSalePromotionList
import com.melnevex.shared.models.PaymentChannelItemModel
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
import com.melnevex.shared.models.ebook.EBookPublicInfo
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.ebook.EditTitleAndDescriptionReq
import com.melnevex.shared.models.ebook.ImportEBookInfo
import com.melnevex.shared.models.ebook.MyEBookInfo
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoEbookReq
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.data.ItemResultPagination
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemNavLinkModel
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.ebook.model.CoreEbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.CoreEbookSample
import com.melnevex.tunwalai.android.ebook.model.CoreSingleImageEbookInfo
import com.melnevex.tunwalai.android.ebook.model.EbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.ListImageEbookInfo
import com.melnevex.tunwalai.android.ebook.req.ReqUpdateEbookBody
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.model.category.CategoryItemResult
import com.melnevex.tunwalai.android.model.category.CategoryNavLinkModel
import com.melnevex.tunwalai.android.utils.AppConfig

import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Implementing `TunwalaiAPI` makes `initOrReInit` the hook for rebuilding the service, so other
 * code can refresh this object without creating a new instance.
 */
class EbookWriterAPI : TunwalaiAPI {

    /**
     * Every request method reads this field, so it must be assigned before any call. `init`
     * guarantees that for instances built through the constructor. Reading it before assignment
     * would throw `UninitializedPropertyAccessException`, since it is `lateinit`.
     */
    lateinit var service: EbookWriterAPIRetro

    companion object {
        /**
         * Without this annotation, the JVM getter for `instance` would be `getInstance()`, which
         * clashes with the explicit function below. Renaming the getter lets both exist. Kotlin's
         * default `lazy` is synchronized, so concurrent first callers all get the same object.
         */
        @get:JvmName("getLazyInstance")
        val instance: EbookWriterAPI by lazy { EbookWriterAPI() }

        /**
         * Both this function and the property return the same lazily created object. The function
         * form gives Java callers the familiar `getInstance()` name.
         */
        fun getInstance(): EbookWriterAPI = instance
    }

    /**
     * Building the service inside `init` ensures the `lateinit` field is set as soon as the
     * constructor returns, so the first request cannot hit an unassigned field.
     */
    init {
        initOrReInit()
    }

    /**
     * Replaces `service` with a freshly built one. The base URL is read through `buildAuthority()`
     * on each run, so calling this after the environment changes points later requests at the new
     * host. Requests that have already built their `Single` keep using the object they started
     * from.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            EbookWriterAPIRetro::class.java
        )
    }

    /**
     * Maps the configured environment to a base URL; for example, `STAGING` selects the staging
     * host. The `else` branch sends every other value, including any environment added later, to
     * the dev host rather than failing.
     */
    fun buildAuthority(): String {
        return when (AppConfig.getInstance().getEnvironment()) {
            Environment.PRODUCTION -> "https://ebook.service.example"
            Environment.STAGING -> "https://ebook-staging.service.example"
            else -> "https://ebook-dev.service.example"
        }
    }

    /**
     * Reads a story's import data as a `BaseChapterModel`. It shares its route template with
     * `postImportStory`, which sends an `ImportEBookInfo` to the same path and gets back a
     * `BaseUpdateChapterInfo`.
     */
    fun getImportStory(
        melnevexNumericId: String,
        storyId: Int,
        callback: IRequestListener<BaseChapterModel>
    ) {
        // Pattern shared by the callback methods: `subscribeOn` runs the call on the IO scheduler
        // and `observeOn` moves the result to the main scheduler, so the callback can touch UI
        // state. `subscribe(SingleObserver)` returns nothing in RxJava, so no disposable is kept
        // and the request cannot be cancelled from here.
        service.getImportStory(melnevexNumericId, storyId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/importstory/{storyId}", callback))
    }

    /**
     * Sends the chosen import settings as the request body. The user id is a `String` here and the
     * story id an `Int`, matching the service signature.
     */
    fun postImportStory(
        melnevexNumericId: String,
        storyId: Int,
        data: ImportEBookInfo,
        callback: IRequestListener<BaseUpdateChapterInfo>
    ) {
        service.postImportStory(melnevexNumericId, storyId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/importstory/{storyId}", callback))
    }

    /**
     * Lists every e-book owned by the user id given. The result type is a base wrapper
     * (`BaseMyEBookInfo`) rather than a single `MyEBookInfo`.
     */
    fun getAllMyEBookStory(
        melnevexNumericId: String,
        callback: IRequestListener<BaseMyEBookInfo>
    ) {
        service.getAllMyEBookStory(melnevexNumericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/edit/ebook/all", callback))
    }

    /**
     * Fetches one e-book's chapter list as `MyEBookInfo`. The id is a `Long` here, while the
     * chapter-level edit methods below take ids as `String`, so callers must convert.
     */
    fun getListChapterInEBook(
        melnevexNumericId: String,
        eBookID: Long,
        callback: IRequestListener<MyEBookInfo>
    ) {
        service.getListChapterInEBook(melnevexNumericId, eBookID)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}", callback))
    }

    /**
     * Loads one chapter for editing. The result is wrapped in `ApiResult`, unlike the plain base
     * models returned by most methods in this class.
     */
    fun getEditDataEBookChapter(
        melnevexNumericId: String,
        ebookId: String,
        chapterId: String,
        callback: IRequestListener<ApiResult<EbookContentInfo>>
    ) {
        service.getEditDataEBookChapter(melnevexNumericId, ebookId, chapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}",
                    callback
                )
            )
    }

    /**
     * Saves an edited chapter. The route template matches `getEditDataEBookChapter`, so the same
     * path serves both reading and saving a chapter.
     */
    fun updateEditDataEBookChapter(
        melnevexNumericId: String,
        ebookId: String,
        chapterId: String,
        title: String,
        content: DraftEbookContentInfo,
        callback: IRequestListener<CoreEbookContentInfo>
    ) {
        // `ReqUpdateEbookBody` is built from the title and the draft's content list. A null
        // `content.content` is replaced with an empty `ArrayList`, so the body always carries a
        // non-null list, and a draft with no content saves as an empty chapter instead of failing.
        service.updateEditDataEBookChapter(
            melnevexNumericId, ebookId, chapterId, ReqUpdateEbookBody(title, content.content
                ?: arrayListOf())
        )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}",
                    callback
                )
            )
    }

    /**
     * Takes no user or e-book id, so the price tiers returned are the same for every caller.
     */
    fun getPriceTier(callback: IRequestListener<BasePriceTierInfo>) {
        service.getPriceTier()
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Purchase/pricetier", callback))
    }

    /**
     * Asks the server for the price of one e-book as it applies to this user, as opposed to the
     * generic tiers from `getPriceTier`.
     */
    fun getPriceEBookForUser(
        melnevexNumericId: String,
        ebookId: Long,
        callback: IRequestListener<BaseEBookPriceForUser>
    ) {
        service.getPriceEBookForUser(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Purchase/user/{melnevexNumericId}/ebook/{ebookId}", callback))
    }

    fun createOrderEbook(
        melnevexNumericId: String,
        ebookId: Long,
        callback: IRequestListener<CoreCreateOrderEbookModel>
    ) {
        // The app code is the fixed literal "TUNWALAI_202". Every purchase call in this class that
        // takes an app code passes that same literal, so changing it means updating all five call
        // sites.
        service.createOrderEbook("TUNWALAI_202", melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Purchase/appcode/{appCode}/user/{melnevexNumericId}/createorder/ebook/{ebookId}",
                    callback
                )
            )
    }

    /**
     * Works on an order id, not an e-book id. The caller needs an order that already exists, for
     * example one whose id came back from an earlier order call, before claiming it as free.
     */
    fun claimFreeEbook(
        melnevexNumericId: String,
        orderId: Long,
        callback: IRequestListener<CoreDefaultTransactionModel>
    ) {
        service.claimFreeEbook("TUNWALAI_202", melnevexNumericId, orderId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Purchase/appcode/{appCode}/user/{melnevexNumericId}/claimorder/order/{orderId}/free",
                    callback
                )
            )
    }

    /**
     * Sends the publishing data for an e-book and returns the updated `BaseMyEBookInfo`.
     * `updateFlashSaleEBook` takes the same `EBookPublicInfo` type but calls a separate service
     * method and route.
     */
    fun publishEBook(
        melnevexNumericId: String,
        ebookId: Long,
        publicEBookData: EBookPublicInfo,
        callback: IRequestListener<BaseMyEBookInfo>
    ) {
        service.publishEBook(melnevexNumericId, ebookId, publicEBookData)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/publish/ebook/{ebookId}", callback))
    }

    fun updateFlashSaleEBook(
        melnevexNumericId: String,
        ebookId: Long,
        publicEBookData: EBookPublicInfo,
        callback: IRequestListener<BaseMyEBookInfo>
    ) {
        // Calls the service method under its spelling `updateFlaseSaleEBook`, so a rename must
        // change both this call and the service interface.
        service.updateFlaseSaleEBook(melnevexNumericId, ebookId, publicEBookData)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/publishdata",
                    callback
                )
            )
    }

    /**
     * The user id is an `Int` here, unlike the `String` id taken by `publishEBook`. Callers
     * holding a string id must convert it before calling.
     */
    fun unpublishEBook(
        melnevexNumericId: Int,
        ebookId: Long,
        callback: IRequestListener<BaseMyEBookInfo>
    ) {
        service.unpublishEBook(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/unpublish",
                    callback
                )
            )
    }

    /**
     * The caller builds the `RequestBody`, including its media type; this method passes it through
     * unchanged. Success is reported as a `CoreBooleanModel`.
     */
    fun uploadImageCover(
        melnevexNumericId: String,
        ebookId: String,
        file: RequestBody,
        callback: IRequestListener<CoreBooleanModel>
    ) {
        service.uploadImageCover(melnevexNumericId, ebookId, file)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/uploadcover",
                    callback
                )
            )
    }

    /**
     * Uploads an image while a chapter is being created, so no chapter id exists yet.
     * `uploadImageForEditEbookChapter` is the variant for chapters that already exist.
     */
    fun uploadImageForCreateNewEbookChapter(
        melnevexNumericId: String,
        ebookId: String,
        file: RequestBody,
        callback: IRequestListener<CoreSingleImageEbookInfo>
    ) {
        // Calls the service method under its spelling `uploadImageForCreateNewEbooKChapter`.
        service.uploadImageForCreateNewEbooKChapter(melnevexNumericId, ebookId, file)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/create/uploadImage",
                    callback
                )
            )
    }

    /**
     * Needs the chapter id because the image is attached to a chapter that already exists. Both
     * upload methods return a `CoreSingleImageEbookInfo`.
     */
    fun uploadImageForEditEbookChapter(
        melnevexNumericId: String,
        ebookId: String,
        ebookChapterId: String,
        file: RequestBody,
        callback: IRequestListener<CoreSingleImageEbookInfo>
    ) {
        service.uploadImageForEditEbookChapter(melnevexNumericId, ebookId, ebookChapterId, file)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}/uploadImage",
                    callback
                )
            )
    }

    /**
     * Lists the images already attached to a chapter, wrapped in `ApiResult`.
     */
    fun getAllImageInChapter(
        melnevexNumericId: String,
        ebookId: String,
        ebookChapterId: String,
        callback: IRequestListener<ApiResult<ListImageEbookInfo>>
    ) {
        service.getAllImageInChapter(melnevexNumericId, ebookId, ebookChapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/{ebookChapterId}/Image",
                    callback
                )
            )
    }

    /**
     * Returns the `Single` without schedulers or a subscriber. The caller must choose the threads
     * and subscribe. It sends no user id, unlike `inquiryPaymentChannelList`.
     */
    fun inquiryPaymentChannelListForLockedUser(): Single<ApiResult<PaymentChannelItemModel>> {
        return service.inquiryPaymentChannelListForLockedUser("TUNWALAI_202")
    }

    /**
     * Same payment-channel result as the locked-user variant, but scoped to the given user id. The
     * caller still subscribes and picks the threads.
     */
    fun inquiryPaymentChannelList(
        melnevexNumericId: String
    ): Single<ApiResult<PaymentChannelItemModel>> {
        return service.inquiryPaymentChannelList("TUNWALAI_202", melnevexNumericId)
    }

    /**
     * Both `redirectUrl` and the Appsflyer model are wrapped in one `CreateOrderRequestBody`. The
     * channel and e-book ids go as separate arguments. The unscheduled `Single` is returned to the
     * caller.
     */
    fun createOrderWithPaymentChannel(
        melnevexId: String,
        ebookId: Long,
        channelId: String,
        redirectUrl: String,
        appsflyerPaymentRequestModel: AppsflyerPaymentRequestModel
    ): Single<ApiResult<CreateOrderModel>> {
        return service.createOrderWithPaymentChannel(
            "TUNWALAI_202",
            melnevexId,
            ebookId,
            channelId,
            CreateOrderRequestBody(redirectUrl,appsflyerPaymentRequestModel)
        )
    }

    /**
     * Uses the same route template as `getListChapterInEBook`. This call sends an
     * `EditTitleAndDescriptionReq` and gets back a `BaseUpdateChapterInfo`.
     */
    fun updateTitleAndDescriptionEBook(
        melnevexNumericId: String,
        ebookId: Long,
        data: EditTitleAndDescriptionReq,
        callback: IRequestListener<BaseUpdateChapterInfo>
    ) {
        service.updateTitleAndDescriptionEBook(melnevexNumericId, ebookId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}", callback))
    }

    /**
     * Sends the new chapter order in `SortEBookReq`. The result comes back as
     * `SortEBookChapterRes` inside `ApiResult`.
     */
    fun sortChapterEBook(
        melnevexNumericId: String,
        ebookId: Long,
        data: SortEBookReq,
        callback: IRequestListener<ApiResult<SortEBookChapterRes>>
    ) {
        service.sortChapterEBook(melnevexNumericId, ebookId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/sort", callback)
            )
    }

    /**
     * Sends no body, only the user and e-book ids.
     */
    fun rePublishEBook(
        melnevexNumericId: String,
        ebookId: Long,
        callback: IRequestListener<BaseUpdateChapterInfo>
    ) {
        service.rePublishEBook(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/republishfile", callback))
    }

    /**
     * Takes only an e-book id with no user id, so the detail it returns is not tied to a
     * particular user.
     */
    fun getEBook(ebookId: Long, callback: IRequestListener<CoreEBookDetail>) {
        service.getEBook(ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Ebook/{ebookId}", callback))
    }

    /**
     * The e-book id is a `String` here but a `Long` in `getEBook`, so callers must convert between
     * the two forms.
     */
    fun getEbookSample(ebookId: String, callback: IRequestListener<CoreEbookSample>) {
        service.getEbookSample(ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Ebook/{ebookId}/sampletoc", callback))
    }

    /**
     * Fetches the user's e-book library as one `BaseEBookLibrary`; no paging arguments are passed.
     */
    fun getLibrary(melnevexNumericId: String, callback: IRequestListener<BaseEBookLibrary>) {
        service.getLibrary(melnevexNumericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Library/user/{melnevexNumericId}/ebooks", callback))
    }

    /**
     * The user id is an `Int` here, unlike the `String` id used by `getLibrary`. The result
     * carries the zip file data as `BaseEBookZipFile`.
     */
    fun getEBookZipFile(melnevexNumericId: Int, ebookId: Long, callback: IRequestListener<BaseEBookZipFile>) {
        service.getEBookZipFile(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Library/user/{melnevexNumericId}/ebook/{ebookId}/getZipSignedUrl", callback))
    }

    fun getEbookFlashSaleAll(
        take: Int, skip: Int, melnevexNumericId: Int,
        sort: Int, callback: IRequestListener<ApiResult<EBookFlashSalePromotionList>>
    ) {
        // The arguments are reordered on the way through: this method takes `(take, skip, userId,
        // sort)`, but the service gets `(take, skip, sort, userId)`. Both are `Int`, so the
        // compiler cannot catch a swap; any change to either signature must keep this mapping.
        service.getEbookFlashSaleAll(take, skip, sort, melnevexNumericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Store/flashsale", callback))
    }

    /**
     * Both ids are `Int`. Success is reported as a `CoreBooleanModel`, the same type
     * `removeWishlist` uses.
     */
    fun addWishlist(
        melnevexNumericId: Int,
        ebookId: Int,
        callback: IRequestListener<CoreBooleanModel>
    ) {
        service.addWishlist(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Wishlist/user/{melnevexNumericId}/add/ebook/{ebookId}", callback))
    }

    /**
     * Uses the same route template as `removeWishlistV2` but calls a different service method and
     * returns a `CoreBooleanModel` instead of a raw body.
     */
    fun removeWishlist(
        melnevexNumericId: Int,
        ebookId: Int,
        callback: IRequestListener<CoreBooleanModel>
    ) {
        service.removeWishlist(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Wishlist/user/{melnevexNumericId}/remove/ebook/{ebookId}", callback))
    }

    /**
     * The callback gets the raw `ResponseBody`, so parsing the response is left to the caller.
     */
    fun removeWishlistV2(
        melnevexNumericId: Int,
        ebookId: Int,
        callback: IRequestListener<ResponseBody>
    ) {
        service.removeWishlistV2(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Wishlist/user/{melnevexNumericId}/remove/ebook/{ebookId}",
                    callback
                )
            )
    }

    /**
     * This overload of `removeWishlistV2` returns the `Single` without schedulers. The caller must
     * pick the threads and subscribe.
     */
    fun removeWishlistV2(melnevexNumericId: Int, ebookId: Int): Single<ResponseBody> {
        return service.removeWishlistV2(melnevexNumericId, ebookId)
    }

    /**
     * All three ids are `Int`. The callback parameter is spelled `callBack` here and in
     * `deleteEbook`, which matters for callers that pass it by name.
     */
    fun deleteEbookChapter(
        melnevexNumericId: Int,
        ebookId: Int,
        ebookChapterId: Int,
        callBack: IRequestListener<CoreBooleanModel>
    ) {
        service.deleteEbookChapter(melnevexNumericId, ebookId, ebookChapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/{ebookChapterId}/delete",
                    callBack
                )
            )
    }

    /**
     * Deletes a whole e-book by user and e-book id and reports the outcome as a
     * `CoreBooleanModel`.
     */
    fun deleteEbook(
        melnevexNumericId: Int,
        ebookId: Int,
        callBack: IRequestListener<CoreBooleanModel>
    ) {
        service.deleteEbook(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/delete",
                    callBack
                )
            )
    }

    /**
     * The new book's data is sent in `CreateEBookReq`, and the reply is a plain `BooleanModel`
     * rather than the created e-book.
     */
    fun createNewEBook(
        melnevexNumericId: String,
        data: CreateEBookReq,
        callback: IRequestListener<BooleanModel>
    ) {
        service.createNewEBook(melnevexNumericId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "writer/app/YOUR_APP_CODE/user/{melnevexNumericId}/create/ebook",
                    callback
                )
            )
    }

    /**
     * Delegates to the service method `isInWishlist`. The answer arrives as a `CoreBooleanModel`.
     */
    fun getIsInWishlist(
        melnevexNumericId: Int,
        ebookId: Int,
        callback: IRequestListener<CoreBooleanModel>
    ) {
        service.isInWishlist(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Wishlist/user/{melnevexNumericId}/ebook/{ebookId}/inwishlist",
                    callback
                )
            )
    }

    /**
     * Takes the chapter content before the title, but `ReqUpdateEbookBody` is built as `(title,
     * content)`, the same way as in `updateEditDataEBookChapter`.
     */
    fun postCreateNewChapterEBook(
        melnevexNumericId: String,
        ebookId: Int,
        content: DraftEbookContentInfo,
        title: String,
        callback: IRequestListener<CoreEbookContentInfo>
    ) {
        // As when saving an edit, a null draft content list is replaced with an empty `ArrayList`
        // before the body is built.
        service.postCreateNewChapterEBook(
            melnevexNumericId, ebookId, ReqUpdateEbookBody(title, content.content
                ?: arrayListOf())
        )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/create",
                    callback
                )
            )
    }

    /**
     * Callback form. The overload below returns the same service `Single` with the same schedulers
     * but leaves subscribing to the caller.
     */
    fun getUserWishlist(
        melnevexNumericId: Int,
        callback: IRequestListener<BaseWishlistEBookList>
    ) {
        service.getUserWishlist(melnevexNumericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Library/user/{melnevexNumericId}/wishlist",
                    callback
                )
            )
    }

    /**
     * Schedulers are already applied, so a subscriber added by the caller receives the list on the
     * main scheduler.
     */
    fun getUserWishlist(melnevexNumericId: Int): Single<BaseWishlistEBookList> {
        return service.getUserWishlist(melnevexNumericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
    }

    /**
     * Calls a different service method than `getUserWishlist`, but returns the same
     * `BaseWishlistEBookList` type with the same schedulers.
     */
    fun getUserWishlistPrice(melnevexNumericId: Int): Single<BaseWishlistEBookList> {
        return service.getUserWishlistPrice(melnevexNumericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
    }

    /**
     * The parameters are `skip` then `take` and are passed in that order. Many other paged calls
     * in this class take `take` before `skip`, so callers must match each signature.
     */
    fun getEbookInStory(
        storyId: Int,
        melnevexNumericId: Int,
        skip: Int, take: Int,
        callback: IRequestListener<BaseEbookInStoryList>
    ) {
        service.getEbookInStory(storyId, melnevexNumericId, skip, take)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Ebook/story/{storyId}",
                    callback
                )
            )
    }

    fun postComplainEbook(
        melnevexId: String,
        submitReportReq: SubmitReportEbookReq,
        callback: IRequestListener<ApiResult<BooleanModel>>
    ) {
        // The path id comes from the request's own `storyId`, and the same object is also sent as
        // the body. A null `storyId` becomes an empty string through `orEmpty()` instead of
        // throwing.
        service.postComplainEbook(melnevexId, submitReportReq.storyId.orEmpty(), submitReportReq)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Complain/user/{melnevexNumericId}/ebook/{ebookId}",
                    callback
                )
            )
    }

    /**
     * The cursor is nullable and is passed on unchanged. The flag parameter is spelled
     * `isPrmotion` and is forwarded as `isPromotion`.
     */
    fun searchEBook(
        keyword: String,
        cursor: String?,
        sort: Int,
        type: Int,
        groupId: Int,
        isPrmotion: Boolean,
        isAiContentAllowed: Boolean,
        callback: IRequestListener<ApiResult<CategoryItemResult<EbookCategoryInfo, CategoryNavLinkModel>>>
    ) {
        // The positional order is `(keyword, groupId, type, sort)`, which differs from this
        // method's parameter order `(sort, type, groupId)`. All three are `Int`, so the order here
        // must match the service signature exactly.
        service.searchEBook(
            keyword,
            groupId,
            type,
            sort,
            cursor = cursor,
            isPromotion = isPrmotion,
            isAiContentAllowed = isAiContentAllowed
        )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "search/ebook",
                    callback
                )
            )
    }

    /**
     * Calls the service method `getLibraryPurchaseHistory` with `take` before `skip`, in the same
     * order as this method's parameters.
     */
    fun getLibraryUserHistory(melnevexNumericId: Int,take:Int, skip: Int, callback: IRequestListener<BasePurchaseHistoryEbook>) {
        service.getLibraryPurchaseHistory(melnevexNumericId,take, skip)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Library/user/{melnevexNumericId}/histories",
                    callback
                )
            )
    }

    /**
     * Year and month are sent as separate `Int` values. The route template shows them joined as
     * `{year}-{month}`.
     */
    fun getReportEbookInYearMonth(
        melnevexNumericId: String,
        year: Int,
        month: Int,
        callback: IRequestListener<BaseStatEbookItemModel>
    ) {
        service.getReportEbookInYearMonth(melnevexNumericId, year, month)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Report/user/{melnevexNumericId}/{year}-{month}",
                    callback
                )
            )
    }

    /**
     * Same report as `getReportEbookInYearMonth`, narrowed to one e-book by an extra `Int` id.
     */
    fun getReportEbookInYearMonthByEbookId(
        melnevexNumericId: String,
        year: Int,
        month: Int,
        ebookId: Int,
        callback: IRequestListener<BaseStatEbookItemModel>
    ) {
        service.getReportEbookInYearMonthByEbookId(melnevexNumericId, year, month, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Report/user/{melnevexNumericId}/{year}-{month}/ebook/{ebookId}",
                    callback
                )
            )
    }


    /**
     * Pages with `take` and `skip` in that order. The id parameter is passed as the first service
     * argument.
     */
    fun getEbookCategoryFromId(
        ebookId: Int,
        take: Int,
        skip: Int,
        callback: IRequestListener<BaseEbookCategoryInfo>
    ) {
        service.getEbookCategoryFromId(ebookId, take, skip)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Store/category/{id}",
                    callback
                )
            )
    }

    fun getUserPublishedEbooks(
        memberId: Int,
        take: Int,
        skip: Int,
        callback: IRequestListener<BaseEbookCategoryInfo>
    ) {
        // The safe calls mean that if the service returns null, no request is made and the
        // callback is never invoked.
        service.getUserPublishedEbooks(memberId, take, skip)
            ?.subscribeOn(TunwalaiScheduler.ioScheduler())
            ?.observeOn(TunwalaiScheduler.mainScheduler())
            ?.subscribe(
                TunwalaiSingleObserver(
                    "Ebook/member/{memberId}",
                    callback
                )
            )
    }

    /**
     * Pages with `take` and `skip` and passes the filter value as the first argument.
     */
    fun getAuthorTopSeller(
        authorFilter: Int,
        take: Int,
        skip: Int,
        callback: IRequestListener<CoreTopStoryModel>
    ) {
        service.getAuthorTopSeller(authorFilter, take, skip)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Store/author",
                    callback
                )
            )
    }

    /**
     * Takes only a member id and returns a single count inside `BaseIntResultModel`.
     */
    fun getMemberEbookSaleCount(memberId: Int, callback: IRequestListener<BaseIntResultModel>) {
        service.getMemberEbookSaleCount(memberId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "Report/member/{memberId}/SaleCount",
                    callback
                )
            )
    }

    fun getEbookFromNovel(
        storyId:String,
        take: Int,
        skip: Int,
        callback: IRequestListener<BaseEbookCategoryInfo>
    ) {
        // As in `getUserPublishedEbooks`, a null `Single` from the service leaves the callback
        // uncalled. The story id is a `String` here, unlike the `Int` used by `getEbookInStory`.
        service.getEbookFromNovel(storyId, take, skip)
            ?.subscribeOn(TunwalaiScheduler.ioScheduler())
            ?.observeOn(TunwalaiScheduler.mainScheduler())
            ?.subscribe(
                TunwalaiSingleObserver(
                    "Ebook/member/{memberId}",
                    callback
                )
            )
    }

    /**
     * The cursor is nullable and is passed through unchanged. Schedulers are applied, but the
     * caller must subscribe.
     */
    fun getEbookItemPurchased(
        melnevexNumericId: String,
        cursor: String?
    ): Single<ApiResult<ItemResultPagination<PurchasedItemEbookModel, PurchasedItemNavLinkModel>>> {
        return service.getEbookItemPurchased(melnevexNumericId, cursor)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
    }

    /**
     * Requests the review statistics for one e-book, returned as `RatingStatsModel` inside
     * `ApiResult`.
     */
    fun getEBookReviewStat(ebookId: Long, callback: IRequestListener<ApiResult<RatingStatsModel>>) {
        service.getEBookReviewStat(ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Review/ebook/{ebookId}/stat", callback))
    }

    /**
     * Calls the service method `saveAllMyEBookStory`. The callback receives the full Retrofit
     * `Response<ResponseBody>`, so checking the status code and reading the body are left to the
     * caller.
     */
    fun savePintoLinkEbook(melnevexNumericId: String,ebookId: String, data: PintoEbookReq, callback: IRequestListener<Response<ResponseBody>>) {
        service.saveAllMyEBookStory(melnevexNumericId,ebookId, data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/ebook/{ebookId}/pintoebooks", callback))
    }

    /**
     * Uses the same route template as `savePintoLinkEbook` and reads the saved Pinto ids back as
     * `PintoEbookIdModel`.
     */
    fun getAllMyEBookPinto(melnevexNumericId: String,ebookId: String, callback: IRequestListener<ApiResult<PintoEbookIdModel>>) {
        service.getAllMyEBookPinto(melnevexNumericId, ebookId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Writer/user/{melnevexNumericId}/ebook/{ebookId}/pintoebooks", callback))
    }

    /**
     * Takes a user-free e-book id and pages with `page` and `take` rather than `skip` and `take`.
     */
    fun getAllMyEBookPintoThumbnail(ebookId: String,page:Int,take: Int, callback: IRequestListener<ApiResult<PintoListModel>>) {
        service.getEBookPinto(ebookId,page,take)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver("Ebook/{ebookId}/pintoebooks", callback))
    }

}
