/*
 * Drives an ebook payment screen. On creation it fetches the payment channels, choosing the
 * endpoint by whether the user is activated, and exposes them filtered through paymentChannelList.
 * Web orders go through createOrderWithPaymentChannel, which reports its outcome on the loading,
 * success, tracking and error LiveData. Store purchases go through the suspend functions, which
 * delegate to tunwalaiBilling. Each Rx request runs on the IO scheduler, delivers on the main
 * scheduler and registers its disposable in compositeDisposable.
 */
package com.melnevex.tunwalai.android.fragment.payment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.CreateOrderEbookModel
import com.melnevex.shared.models.CreateOrderModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentChannelItemModel
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.kotlin.map
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.HasRxScheduler
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Event

class EBookPaymentViewModel(
    private val tunwalaiBilling: TunwalaiEbookBillingImpl,
    rxScheduler: HasRxScheduler
) : RxViewModel(rxScheduler) {

    /**
     * Holds the raw response from whichever channel-list request init started. Both requests write
     * here, so paymentChannelList has one source, and it emits nothing until a response arrives.
     */
    private val paymentChannelListApiResult: MutableLiveData<ApiResult<PaymentChannelItemModel>> =
        MutableLiveData()
    // Users that are not known to be unlocked only get the channel with id "0"
    val paymentChannelList: LiveData<List<PaymentChannelModel>> =
        paymentChannelListApiResult.map { items ->
            items.data.items.filter { item ->
                (AppConfig.getInstance().userInfoModel?.isLock == false) || item.id == "0"
            }
        }

    /**
     * Carries the paymentChannelId the caller chose, paired with the order URL the server
     * returned.
     */
    private val _createOrderSuccessEvent = MutableLiveData<Event<Pair<String, String>>>()
    val createOrderSuccessEvent: LiveData<Event<Pair<String, String>>> = _createOrderSuccessEvent

    /**
     * Posted once per successful order, right after createOrderSuccessEvent.
     */
    private val _trackOpenPurchaseEvent = MutableLiveData<Unit>()
    val trackOpenPurchaseEvent: LiveData<Unit> = _trackOpenPurchaseEvent

    /**
     * Receives failures from both channel-list requests and from createOrderWithPaymentChannel.
     * This includes a response that arrives but lacks isSuccess or a url.
     */
    private val _apiError = MutableLiveData<Event<ErrorInfo>>()
    val apiError: MutableLiveData<Event<ErrorInfo>> = _apiError

    /**
     * Kept apart from apiError, since only launchPurchaseFlow posts here.
     */
    private val _inAppApiError = MutableLiveData<Event<ErrorInfo>>()
    val inAppApiError: LiveData<Event<ErrorInfo>> = _inAppApiError

    /**
     * Starts at false, so an observer that attaches before any order sees the idle state.
     */
    private val _isLoading = MutableLiveData(Event(false))
    val isLoading: LiveData<Event<Boolean>> = _isLoading

    init {
        // A null userInfoModel, or an isActivate that is null or false, counts as locked. A user
        // with no info model therefore takes the locked endpoint, which needs no id.
        val isUserLock = AppConfig.getInstance().userInfoModel?.isActivate != true
        if (isUserLock) {
            inquiryPaymentChannelListForLockedUser()
        } else {
            inquiryPaymentChannelList()
        }
    }

    private fun inquiryPaymentChannelList() {
        // If there is no numeric id, the request is skipped and paymentChannelList never emits.
        val melnevexId =
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        // The disposable is added to compositeDisposable on subscribe, and the listener callbacks
        // run on the main scheduler.
        EbookWriterAPI.getInstance()
            .inquiryPaymentChannelList(melnevexId)
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(TunwalaiSingleObserver(basePath = "Purchase/appcode/{appCode}/user/{melnevexNumericId}/paymentv2",
                object : IRequestListener<ApiResult<PaymentChannelItemModel>> {
                    override fun onComplete(result: ApiResult<PaymentChannelItemModel>) {
                        paymentChannelListApiResult.postValue(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        _apiError.postValue(Event(errorInfo))
                    }

                })
            )
    }

    private fun inquiryPaymentChannelListForLockedUser() {
        // Uses the same pipeline and listeners as inquiryPaymentChannelList, but this request
        // takes no user id.
        EbookWriterAPI.getInstance()
            .inquiryPaymentChannelListForLockedUser()
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(TunwalaiSingleObserver(basePath = "Purchase/{appCode}/paymentv2",
                object : IRequestListener<ApiResult<PaymentChannelItemModel>> {
                    override fun onComplete(result: ApiResult<PaymentChannelItemModel>) {
                        paymentChannelListApiResult.postValue(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        _apiError.postValue(Event(errorInfo))
                    }

                })
            )
    }

    /**
     * Loading is set to true at once and goes back to false on either outcome, before any success
     * or error event is posted.
     */
    fun createOrderWithPaymentChannel(
        melnevexId: String,
        ebookId: Long,
        paymentChannelId: String,
        redirectUrl: String,
        appsflyerPaymentRequestModel: AppsflyerPaymentRequestModel
    ) {
        _isLoading.postValue(Event(true))
        EbookWriterAPI.getInstance()
            .createOrderWithPaymentChannel(
                melnevexId,
                ebookId,
                paymentChannelId,
                redirectUrl,
                appsflyerPaymentRequestModel
            )
            .subscribeOn(ioScheduler())
            .observeOn(mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(TunwalaiSingleObserver(
                basePath = "Purchase/appcode/{appCode}/user/{melnevexId}/createorder/ebook/{ebookId}/paymentChannel/{paymentChannelId}",
                object : IRequestListener<ApiResult<CreateOrderModel>> {
                    override fun onComplete(result: ApiResult<CreateOrderModel>) {
                        _isLoading.postValue(Event(false))

                        // Both conditions must hold. For example, isSuccess true with a null url
                        // is treated as a failure, and the server's message becomes the error.
                        if (result.data.isSuccess && result.data.url != null) {
                            _createOrderSuccessEvent.postValue(
                                Event(paymentChannelId to result.data.url!!)
                            )
                            // Posted after the success event, so tracking only follows orders that
                            // produced a URL.
                            _trackOpenPurchaseEvent.postValue(Unit)
                        } else {
                            val errorInfo = ErrorInfo.create(result.data.message)
                            _apiError.postValue(Event(errorInfo))
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        _isLoading.postValue(Event(false))
                        _apiError.postValue(Event(errorInfo))
                    }

                })
            )
    }

    /**
     * Passes straight through to tunwalaiBilling.
     */
    suspend fun getPurchaseStatus(skuString: String): PurchaseStatus =
        tunwalaiBilling.getPurchaseStatus(skuString)

    /**
     * The Long ids are turned into strings for the billing call. Only a Result.Error is surfaced:
     * an ErrorInfo built from the throwable's message goes to inAppApiError, and every other
     * result is ignored here.
     */
    suspend fun launchPurchaseFlow(
        activity: FragmentActivity,
        productId: String,
        ebookOrderId: Long,
        ebookDetail: EBookDetailInfo,
        ebookPrice: EBookPriceInfo,
        storyId: String,
        writerUserId: String,
        contentType: String?,
        category:Int,
        isPromotion: Boolean? = false
    ) {
        when (val result = tunwalaiBilling.launchPurchaseFlow(
            activity,
            productId,
            ebookOrderId.toString(),
            ebookDetail.id.toString(),
            ebookDetail.title,
            ebookPrice,
            storyId,
            writerUserId,
            contentType, category, isPromotion
        )) {
            is Result.Error -> _inAppApiError.postValue(
                Event(ErrorInfo.create(result.throwable.message))
            )
            else -> Unit
        }
    }

    /**
     * Unlike the Rx requests, this suspends on the service call directly. It sets no loading state
     * and posts no LiveData, and nothing here catches a failure, so any exception reaches the
     * caller. It returns the response's data, which may be null.
     */
    suspend fun createOrderEbook(melnevexId: String, ebookId: Long): CreateOrderEbookModel? {
        val service = EbookWriterAPI.getInstance().service
        val apiResult = service.createOrderEbookAsync(
            "TUNWALAI_202",
            melnevexNumericId = melnevexId,
            ebookId = ebookId
        )
        return apiResult.data
    }
}
