/*
 * Fetches a chapter's coin and key prices, buys a chapter or a story package, and reports a
 * finished purchase to several analytics services. getPriceChapter fills chapterPrice and the coin
 * and key options, and trackPurchaseSucceeded does nothing until chapterPrice holds a value. A
 * purchase is started with checkBeforePerformPurchase, whose progress and outcome arrive on
 * purchaseResult, while price results arrive through LiveData. The price lookup runs as an Rx
 * chain tied to the inherited compositeDisposable, and purchases run as coroutines in
 * viewModelScope.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.toChapterPurchaseError
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.percent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChapterUnlockerViewModel : RxViewModel(), KoinComponent {
    /**
     * Takes no arguments and casts a new ChapterUnlockerViewModel to whatever class is requested,
     * so it must only be used for this class.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChapterUnlockerViewModel() as T
    }

    /**
     * Created with no replay, so a collector that subscribes late misses the Loading and result
     * values emitted before it started collecting.
     */
    private val _purchaseResult = MutableSharedFlow<Result<CoreBooleanModel>>()
    val purchaseResult: SharedFlow<Result<CoreBooleanModel>>
        get() = _purchaseResult

    /**
     * Resolved from Koin lazily, on first access.
     */
    private val memberApi: MemberApiService by inject()

    /**
     * Replaced by checkBeforePerformPurchase with each non-null purchaseData it receives, even
     * when the purchase is then skipped.
     */
    var mPurchaseData: UnlockChapterDialogFragment.PurchaseData? = null
        private set
    /**
     * Holds the last successful price response; trackPurchaseSucceeded reads its current value for
     * the coin promotion flag.
     */
    private val _chapterPrice = MutableLiveData<PurchaseOptionsInfo>()
    val chapterPrice: LiveData<PurchaseOptionsInfo>
        get() = _chapterPrice

    private val _getChapterPriceFailed = MutableLiveData<Throwable>()
    val getChapterPriceFailed: MutableLiveData<Throwable>
        get() = _getChapterPriceFailed


    /**
     * Null until the first successful price fetch, then rebuilt on each success.
     */
    private var _coinPurchaseData: UnlockChapterDialogFragment.PurchaseData? = null
    val coinPurchaseData: UnlockChapterDialogFragment.PurchaseData?
        get() = _coinPurchaseData

    private var _keyPurchaseData: UnlockChapterDialogFragment.PurchaseData? = null
    val keyPurchaseData: UnlockChapterDialogFragment.PurchaseData?
        get() = _keyPurchaseData

    /**
     * Requests the price with a fixed first argument, the app-config id and the chapter id, and
     * unwraps the response to its data. The subscription is added to compositeDisposable so it is
     * disposed with this ViewModel. The result goes to chapterPrice on success or to
     * getChapterPriceFailed on failure.
     */
    fun getPriceChapter(chapterId: String) {
        memberApi.getChapterPrice("TUNWALAI_202", AppConfig.getInstance().melnevexId, chapterId)
            .map { it.data }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { priceResult ->
                if (priceResult.isSuccess) {
                    // A missing coin option still yields a PurchaseData, with price 0 and a null
                    // code, rather than null.
                    _coinPurchaseData = UnlockChapterDialogFragment.PurchaseData(
                        supportType = SupportType.COIN,
                        price = priceResult.getOrThrow().coin?.price ?: 0,
                        code = priceResult.getOrThrow().coin?.code
                    )

                    _keyPurchaseData = UnlockChapterDialogFragment.PurchaseData(
                        supportType = SupportType.KEY,
                        price = priceResult.getOrThrow().key?.price ?: 0,
                        code = priceResult.getOrThrow().key?.code,
                    )

                    // Posted after both options are stored, so an observer reacting to
                    // chapterPrice finds coinPurchaseData and keyPurchaseData already set.
                    _chapterPrice.postValue(priceResult.getOrThrow())
                }

                // Non-null only for a failed result, so exactly one of the two branches acts on
                // each response.
                priceResult.exceptionOrNull()?.let {
                    _getChapterPriceFailed.value = it
                }
            }
    }

    /**
     * Emits Loading, then exactly one Success or Error. A null purchaseData does nothing. Without
     * a stored melnevexId nothing is emitted, but mPurchaseData is still replaced.
     */
    fun checkBeforePerformPurchase(
        storyId: String,
        chapterId: String,
        purchaseData: UnlockChapterDialogFragment.PurchaseData?
    ) {
        // A null purchaseData skips the whole block, so mPurchaseData keeps its old value.
        purchaseData?.apply {
            mPurchaseData = this
            // Inside the inline apply, this return leaves checkBeforePerformPurchase entirely,
            // before any coroutine is launched.
            val userId = UserStorage.melnevexId ?: return
            viewModelScope.launch {
                // Sent before the network call so observers can show progress while the purchase
                // runs.
                _purchaseResult.emit(Result.Loading)
                val result: Result<CoreBooleanModel> = try {
                    // PACKAGE buys the whole story through UserAPI with only storyId. Every other
                    // type, COIN or KEY for example, buys this chapter through memberApi with the
                    // option's code.
                    val response: CoreBooleanModel = when (supportType) {
                        SupportType.PACKAGE -> {
                            val apiService = UserAPI.getApiService()

                            apiService.purchasePackageAsync(
                                melnevexId = userId,
                                storyId = storyId
                            )
                        }
                        else -> {
                            // A null code is sent as an empty string; only this chapter is bought.
                            val body = ReqPurchaseChapter(code = code?:"")

                            memberApi.purchaseChapterAsync(
                                req = body,
                                melnevexNumericId = userId,
                                chapterId = chapterId,
                            )
                        }
                    }

                    Result.Success(response)
                } catch (e: Exception) {
                    // Any exception from either call becomes a Result.Error, so the caller still
                    // receives exactly one final value after Loading.
                    handleException(e)
                }
                _purchaseResult.emit(result)
            }
        }
    }

    /**
     * Generic in T so that it can produce an error of whatever Result type the caller expects; the
     * exception is mapped by toChapterPurchaseError.
     */
    fun<T> handleException(e: Exception): Result<T> {
        return Result.Error(e.toChapterPurchaseError())
    }

    /**
     * Returns silently when purchaseDataInfo is null or when no price has been loaded yet. The
     * Appsflyer event is sent for every purchase type, and then either the package path or the
     * chapter path follows.
     */
    fun trackPurchaseSucceeded(
        context: Context, purchaseDataInfo: PurchaseChapterInfo?, purchasePackageInfo: PurchasePackageInfo?
    ) {
        purchaseDataInfo ?: return
        val chapterPriceValue = chapterPrice.value ?: return

        trackingAppsflyerSpendsCredit(context, purchaseDataInfo)

        when (purchaseDataInfo.priceType) {
            SupportType.PACKAGE -> {
                // Without package details the Appsflyer event has already gone out, but neither
                // Amplitude event is sent.
                purchasePackageInfo ?: return
                // rawPrice applies the same conversion as the revenue below: qty 500 gives 500 /
                // 100 * 0.96 = 4.8 THB.
                AmplitudeTrackingController.trackEvent(
                    "purchase_package", AmplitudeTrackingController.AmplitudePurchasePackage(
                        creditSpend = purchaseDataInfo.qty,
                        rawPrice = purchaseDataInfo.qty / 100 * 0.96,
                        currency = "THB",
                        fullPrice = purchasePackageInfo.fullPrice,
                        discountPercentage = purchasePackageInfo.discountPercentage.percent(),
                        storyId = purchaseDataInfo.storyId,
                        writerId = purchaseDataInfo.writerUserId ?: "",
                        category = purchaseDataInfo.category,
                        totalChapter = purchasePackageInfo.numOfChapter,
                        isComic = purchaseDataInfo.trackingContentType == AppsflyerTrackingController.ContentType.COMIC
                    ).toJSONObject()
                )

                val event = JSONObject()
                event.put("content_type", "package")

                // Logged once per package with product id "story_" plus the story id; qty 500
                // gives a price of 4.8.
                val revenue = Revenue()
                    .setProductId("story_${purchaseDataInfo.storyId}")
                    .setPrice(purchaseDataInfo.qty.toDouble()/100.00 * 0.96)
                    .setEventProperties(event)
                    .setQuantity(1)
                Amplitude.getInstance().logRevenueV2(revenue)

            }
            else -> {
                // Chosen from the priceType's type string: "key" gives 0.0 with no currency,
                // "coin" gives qty / 100 * 0.96 in THB, and any other type gives null with no
                // currency.
                val priceAfterDiscount: Double?
                var currency: String? = null
                when {
                    purchaseDataInfo.priceType.type == "key" -> {
                        priceAfterDiscount = 0.0
                    }
                    purchaseDataInfo.priceType.type == "coin" -> { //coin
                        priceAfterDiscount = purchaseDataInfo.qty / 100 * 0.96
                        currency = "THB"
                    }
                    else -> {
                        priceAfterDiscount = null
                    }
                }

                // isAutoUnlock is fixed to false on this path. isCoinPrice comes from the coin
                // option's isPromotion in the loaded price, defaulting to false.
                AmplitudeTrackingController.trackEvent(
                    "purchase_chapter",
                    AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                        paymentMethod = purchaseDataInfo.priceType.type,
                        chapterId = purchaseDataInfo.chapterId ?: "",
                        chapterNumber = purchaseDataInfo.chapterNumber,
                        coinsSpend = purchaseDataInfo.qty,
                        rawPrice = priceAfterDiscount,
                        currency = currency,
                        storyId = purchaseDataInfo.storyId ?: "",
                        writerId = purchaseDataInfo.writerUserId ?: "",
                        contentType = purchaseDataInfo.trackingContentType.type,
                        category = purchaseDataInfo.category,
                        isBookCompleted = purchaseDataInfo.isBookCompleted ?: false,
                        isCoinOnly = purchaseDataInfo.isCoinOnly ?: false,
                        isEarlyAccess = purchaseDataInfo.isEarlyAccess ?: false,
                        isAutoUnlock = false,
                        isCoinPrice = chapterPriceValue.coin?.isPromotion ?: false
                    ).toJSONObject()
                )

                // Facebook Pixel and TikTok purchase events
                FacebookPixelTrackingController.trackPurchaseChapterWithStoryDetail(
                    amount = priceAfterDiscount ?: 0.0,
                    categoryId = purchaseDataInfo.category,
                    storyId = purchaseDataInfo.storyId ?: "",
                    storyName = purchaseDataInfo.storyName ?: "",
                    currency = currency
                )

                // As with Facebook Pixel, a null price, which happens for an unrecognised type, is
                // sent as 0.0 with a null currency.
                TikTokTrackingController.purchaseChapterButSendStoryDetail(
                    valueTHB = priceAfterDiscount ?: 0.0,
                    categoryId = purchaseDataInfo.category,
                    storyId = purchaseDataInfo.storyId ?: "",
                    storyName = purchaseDataInfo.storyName ?: "",
                    currency = currency
                )

                // Amplitude revenue event
                if (purchaseDataInfo.priceType == SupportType.COIN) {
                    // Revenue is logged only for coin purchases, matched here by the enum value,
                    // so key purchases add no revenue.
                    val event = JSONObject()
                    event.put("content_type", "chapter")

                    val revenue = Revenue()
                        .setProductId("chapter_${purchaseDataInfo.chapterId}")
                        .setPrice(purchaseDataInfo.qty.toDouble()/100.00 * 0.96)
                        .setEventProperties(event)
                        .setQuantity(1)
                    Amplitude.getInstance().logRevenueV2(revenue)
                }
            }
        }
    }

    /**
     * af_price is 0 for KEY and qty / 100 * 0.96 otherwise, so qty 500 gives 4.8. The currency is
     * always THB, and a null storyId is sent as an empty string.
     */
    fun trackingAppsflyerSpendsCredit(context: Context, data: PurchaseChapterInfo) {
        val values = hashMapOf<String, Any>(
            "af_price" to (if (data.priceType == SupportType.KEY) 0 else data.qty / 100 * 0.96),
            "af_currency" to "THB",
            "af_content_type" to data.trackingContentType.type,
            "af_content_id" to (data.storyId ?: "")
        )

        // Package purchases have no single chapter, so chapter_id is added only for other types.
        if (data.priceType != SupportType.PACKAGE) {
            values["chapter_id"] = (data.chapterId ?: "")
        }

        AppsflyerTrackingController.trackEvent(context, "af_spends_credit", values)
    }


}
