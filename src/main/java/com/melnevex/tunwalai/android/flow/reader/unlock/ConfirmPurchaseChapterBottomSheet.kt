/*
 * Shows a bottom-sheet confirmation for unlocking a chapter or buying a story package, then sends
 * the matching purchase request and reports the outcome. setInfo must be called first: it fills
 * the view, and every purchase, price check and tracking step reads the stored
 * PurchaseChapterInfo. A tap on confirm goes through checkBeforePerformPurchase, which picks one
 * purchase path; each path returns a Single to performPurchase, which routes the result to
 * onApiSuccess or onApiFailure. Pending Rx subscriptions and coroutines are held in the dialog and
 * dropped when it leaves the window.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MyCoinActivity
import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.databinding.LayoutConfirmPurchaseChapterBinding
import com.melnevex.tunwalai.android.kotlin.isClosedSalePurchaseError
import com.melnevex.tunwalai.android.kotlin.percent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.toJSONObject
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import timber.log.Timber

class ConfirmPurchaseChapterBottomSheet(context: Context) : BottomSheetDialog(context, R.style.CustomBottomSheetDialogComment), KoinComponent {

    /**
     * Receives confirm() after a successful purchase, before the sheet closes, and cancel() when
     * the dialog is cancelled.
     */
    var listener: OnPurhaseConfirmListener? = null
    private var purchaseDataInfo: PurchaseChapterInfo? = null
    private lateinit var binding: LayoutConfirmPurchaseChapterBinding

    /**
     * Used only by the package branch of trackPurchaseSucceeded; if it is never set, a package
     * purchase sends only the Appsflyer event.
     */
    private var purchasePackageInfo: PurchasePackageInfo? = null

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Supplies the coin balance that isCoinRemaining compares against the price.
     */
    val mKeyUIUpdater: KeyUIUpdater by lazy { KeyUIUpdater.getINSTANCE() }
    private val coroutineScope: CoroutineScope by lazy { MainScope() }
    /**
     * Resolved through Koin and used only by the code-redemption path; the other paths call
     * UserAPI.apiService.
     */
    private val memberApi : MemberApiService by inject()

    init {
        binding = LayoutConfirmPurchaseChapterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // cancel() on this dialog, including the call in checkPrice for an undefined type, also
        // reaches this listener if one is already set.
        this.setOnCancelListener {
            listener?.cancel()
        }
        binding.btnConfirm.setOnClickListener {
            checkBeforePerformPurchase()
        }
    }

    /**
     * Stores the info that every later purchase and tracking call reads, so it must run before the
     * confirm button is tapped.
     */
    fun setInfo(info: PurchaseChapterInfo) {
        purchaseDataInfo = info
        Timber.d(info.toString())
        Glide.with(binding.imageViewCoverHead)
            .load(info.coverUrl)
            .centerCrop()
            .into(binding.imageViewCoverHead)
        binding.txtTitle.text = info.storyName
        binding.txtSubTitle.text = info.chapterName
        checkPrice(info)
    }

    fun setPurchasePackageInfo(info: PurchasePackageInfo) {
        purchasePackageInfo = info
    }

    /**
     * Without a stored user id it returns at once and leaves the button as it was. A redemption
     * code takes priority over the price type; otherwise the type picks the package, coin or key
     * path. UNLOCKER and UNDEFINE fall to else and start nothing.
     */
    fun checkBeforePerformPurchase() {
        val melnevexId = UserStorage.melnevexId ?: return
        val priceType = purchaseDataInfo?.priceType

        // Disabled before dispatch so a second tap cannot send a second request; it is re-enabled
        // below whenever no request was started.
        binding.btnConfirm.isEnabled = false

        val isPurchaseInitiated = when {
            purchaseDataInfo?.code != null -> {
                purchaseWithCode(melnevexId, purchaseDataInfo?.code!!)
            }
            priceType === SupportType.PACKAGE -> {
                purchasePackage()
            }
            priceType === SupportType.COIN -> {
                // The balance check also shows a message and opens a top-up screen when the
                // balance is short.
                if (checkRemainingCoin()) {
                    purchaseWithCoin(melnevexId)
                } else {
                    false
                }
            }
            priceType === SupportType.KEY -> {
                if (checkRemainingKey()) {
                    purchaseWithKey(melnevexId)
                } else {
                    false
                }
            }
            else -> false
        }

        if (isPurchaseInitiated) {
            binding.viewFlipper.showNext()
            // Stops outside touches from cancelling the sheet while the request is pending;
            // onApiFailure turns this back on.
            this.setCanceledOnTouchOutside(false)
        } else {
            binding.btnConfirm.isEnabled = true
        }
    }

    fun purchaseWithCode(melnevexId: String, code: String): Boolean {
        // A missing chapter id is logged to Crashlytics and reported as not started, so the caller
        // re-enables the button.
        val chapterId = purchaseDataInfo?.chapterId ?: run {
            logChapterIdIsNull()
            return false
        }

        val request = ReqPurchaseChapter(code = code)
        val result = memberApi.purchaseChapter(
            req = request,
            appCode = "TUNWALAI_202",
            melnevexNumericId = melnevexId,
            chapterId = chapterId
        )
            .toSingleDefault(ApiResult(data = BooleanModel(true)))

        performPurchase(
            result
        )
        return true
    }

    fun purchaseWithCoin(melnevexId: String): Boolean {
        val chapterId = purchaseDataInfo?.chapterId ?: run {
            logChapterIdIsNull()
            return false
        }
        performPurchase(UserAPI.apiService.purchaseChapterWithCoin(melnevexId, chapterId))
        return true
    }

    fun purchaseWithKey(melnevexId: String): Boolean {
        val chapterId = purchaseDataInfo?.chapterId ?: run {
            logChapterIdIsNull()
            return false
        }
        performPurchase(UserAPI.apiService.redeemChapterFromKey(melnevexId, chapterId))
        return true
    }

    /**
     * A missing user id returns false here without any Crashlytics logging, unlike a missing story
     * id.
     */
    fun purchasePackage(): Boolean {
        // The user id is read again here because this path takes no melnevexId parameter.
        val melnevexId = UserStorage.melnevexId ?: run {
            return false
        }
        val storyId = purchaseDataInfo?.storyId ?: run {
            logStoryIdIsNull()
            return false
        }
        performPurchase(UserAPI.apiService.purchasePaywallPackage(melnevexId, storyId))
        return true
    }

    /**
     * Adds the subscription to compositeDisposable when it starts, so onDetachedFromWindow can
     * dispose of a request that is still running. The subscribeWithResult callback receives a
     * Result and sends it to exactly one of the two handlers.
     */
    fun performPurchase(fromCall: Single<ApiResult<BooleanModel>>) {

        val result = fromCall.doOnSubscribe { sub ->
            compositeDisposable.add(sub)
        }

        result.subscribeWithResult {
            it.fold(
                onSuccess = { response ->
                    onApiSuccess(response)
                },
                onFailure = { error ->
                    onApiFailure(error)
                }
            )
        }
    }

    /**
     * Sets the currency icon and amount for the price type. Quantities are shown with grouping, so
     * a qty of 1500 shows as 1,500. PACKAGE reuses the coin icon. UNLOCKER hides the icon and
     * label and shows a bundle text instead of a number.
     */
    fun checkPrice(info: PurchaseChapterInfo) {
        when (info.priceType) {
            SupportType.KEY -> {
                binding.imgCurrency.setImageResource(R.drawable.ic_currency_key)
                binding.txtValue.text = Util.getCommarFormat(info.qty.toLong())
            }
            SupportType.COIN -> {
                binding.imgCurrency.setImageResource(R.drawable.qc_coin)
                binding.txtValue.text = Util.getCommarFormat(info.qty.toLong())
            }
            SupportType.PACKAGE -> {
                binding.imgCurrency.setImageResource(R.drawable.qc_coin)
                binding.txtValue.text = Util.getCommarFormat(info.qty.toLong())
            }
            SupportType.UNLOCKER -> {
                binding.imgCurrency.gone()
                binding.txtUse.gone()
                binding.txtValue.text = context.getString(R.string.label_bundle)
            }
            // An undefined type closes the sheet right after showing the toast, so no purchase can
            // be attempted.
            SupportType.UNDEFINE -> {
                Toast.makeText(context, "Please define the Type before purchase", Toast.LENGTH_LONG).show()
                cancel()
            }
        }
    }

    interface OnPurhaseConfirmListener {
        fun confirm()
        fun cancel()
    }

    /**
     * clear() keeps the disposable container reusable, and cancelChildren leaves the scope alive,
     * so a pending delayed dismiss is cancelled without breaking the scope.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
        coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * Runs on the main scope because it changes views. When isSuccess is false, the sheet returns
     * to its first child with the button enabled. On success it tracks the purchase, notifies the
     * listener, moves the flipper on, and closes after one second.
     */
    fun onApiSuccess(response: ApiResult<BooleanModel>): Job {
        return coroutineScope.launch {
            val result = response.data.isSuccess
            if (!result) {
                binding.btnConfirm.isEnabled = true
                Toast.makeText(
                    context,
                    "เกิดข้อผิดพลาดบางอย่าง กรุณลองใหม่ในภายหลังนะคะ",
                    Toast.LENGTH_LONG
                ).show()
                binding.viewFlipper.displayedChild = 0
            } else {
                trackPurchaseSucceeded()
                listener?.confirm()
                binding.viewFlipper.showNext()
                // Only key purchases reduce the locally cached balance here; coin balances are not
                // changed by this method.
                if (purchaseDataInfo?.priceType === SupportType.KEY) {
                    AppConfig.getInstance()
                        .userInfoModel
                        ?.balanceModel
                        ?.keyInfo
                        ?.dropKey(purchaseDataInfo?.qty ?: 0)
                }
                // If the dialog is detached during this delay, the cancelled coroutine never
                // reaches dismiss().
                delay(1_000)
                this@ConfirmPurchaseChapterBottomSheet.dismiss()
            }
        }
    }

    /**
     * Only TunwalaiErrorException gets code-specific handling. Any other throwable, including a
     * raw HttpException, is recorded to Crashlytics and shows the generic error. Every branch ends
     * by restoring the confirm state.
     */
    fun onApiFailure(exception: Throwable) {
        val context = this.context

        // For HttpException this only writes a log line; the error is still handled by the when
        // below.
        if (exception is HttpException) {
            Log.i("Kondee", "HttpException code: ${exception.code()}")
        }

        when (exception) {
            is TunwalaiErrorException -> {
                val errorInfo = exception.errorInfo
                when (errorInfo.code) {
                    // These codes show the server's own message in a dialog.
                    HttpURLConnection.HTTP_GONE,
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    426 -> {
                        DialogUtil.showErrorMessage(context, errorInfo.message, null)
                    }

                    // A closed-sale message is shown as is; any other 412 opens the top-up store.
                    // A failure to open it is recorded, not thrown.
                    HttpURLConnection.HTTP_PRECON_FAILED -> {
                        if (errorInfo.message.isClosedSalePurchaseError()) {
                            DialogUtil.showErrorMessage(context, errorInfo.message)
                        } else {
                            try {
                                ActivityNavigate.getInstance().onOpenPaymentTopUpStoreActivity(context)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }

                    else -> {
                        showError()
                    }
                }
            }

            else -> {
                FirebaseCrashlytics.getInstance().recordException(exception)
                showError()
            }
        }
        // Undoes what checkBeforePerformPurchase set, so the user can retry or dismiss.
        this.setCanceledOnTouchOutside(true)
        binding.btnConfirm.isEnabled = true
        binding.viewFlipper.displayedChild = 0
    }

    /**
     * Track purchase succeeded event when purchased chapter.
     */
    fun trackPurchaseSucceeded() {
        // Does nothing if no info was set. The Appsflyer event is always sent first. Non-package
        // purchases go to Amplitude, Facebook and TikTok, and only coin purchases also log
        // Amplitude revenue.
        purchaseDataInfo?.let { data ->
            trackingAppsflyerSpendsCredit(data)
            when {
                data.priceType != SupportType.PACKAGE -> {
                    // Keys report a price of 0.0 and coins are converted to THB. Any other type
                    // gives null, which Facebook and TikTok receive as 0.0.
                    val purchChapPrice = when {
                        data.priceType.type == "key" -> 0.0
                        data.priceType.type == "coin" -> { data.qty.div(100) * 0.96 }
                        else -> null
                    }
                    val purchChapCurrency: String? = when {
                        data.priceType.type == "key" -> null
                        data.priceType.type == "coin" -> "THB"
                        else -> null
                    }

                    AmplitudeTrackingController.trackEvent("purchase_chapter", AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                        paymentMethod = data.priceType.type,
                        chapterId = data.chapterId ?: "",
                        chapterNumber = data.chapterNumber,
                        coinsSpend = data.qty,
                        rawPrice = purchChapPrice,
                        currency = purchChapCurrency,
                        storyId = data.storyId ?: "",
                        writerId = data.writerUserId ?: "",
                        contentType = data.trackingContentType.type,
                        category = data.category,
                        isBookCompleted = data.isBookCompleted ?: false,
                        isCoinOnly = data.isCoinOnly ?: false,
                        isEarlyAccess = data.isEarlyAccess ?: false,
                        isAutoUnlock = false,
                        isCoinPrice = FlashSaleUtils.checkActiveStoryDetailFlashSale(data.flashSale)
                    ).toJSONObject())
                    FacebookPixelTrackingController.trackPurchaseChapterWithStoryDetail(purchChapPrice
                            ?: 0.0, data.category, data.storyId
                            ?: "", data.storyName ?: "", purchChapCurrency)
                    TikTokTrackingController.purchaseChapterButSendStoryDetail(purchChapPrice ?: 0.0, data.category, data.storyId
                            ?: "", data.storyName ?: "", purchChapCurrency)
                    if (data.priceType === SupportType.COIN) {
                        val eventProperties = JSONObject()
                        eventProperties.put("content_type", "chapter")
                        val productId = "chapter_" + data.chapterId
                        // Price is qty / 100 * 0.96 in floating point; for example, 250 coins
                        // gives 2.5 * 0.96 = 2.4.
                        val revenue = Revenue().setProductId(productId)
                                .setPrice(data.qty.toDouble() / 100 * 0.96) //1 price = 100 coin
                                .setEventProperties(eventProperties)
                                .setQuantity(1)
                        Amplitude.getInstance().logRevenueV2(revenue)
                    }
                }

                else -> {
                    // Package tracking needs setPurchasePackageInfo to have been called; without
                    // it this branch sends nothing.
                    purchasePackageInfo?.let { purchasePkgInfo ->
                        AmplitudeTrackingController.trackEvent("purchase_package", AmplitudeTrackingController.AmplitudePurchasePackage(
                            creditSpend = data.qty,
                            rawPrice = 0.96.times(data.qty.div(100).toDouble()),
                            currency = "THB",
                            fullPrice = purchasePkgInfo.fullPrice,
                            discountPercentage = purchasePkgInfo.discountPercentage.percent(),
                            storyId = data.storyId,
                            writerId = data.writerUserId ?: "",
                            category = data.category,
                            totalChapter = purchasePkgInfo.numOfChapter,
                            isComic = data.trackingContentType == AppsflyerTrackingController.ContentType.COMIC
                        ).toJSONObject())
                        val eventProperties = JSONObject()
                        eventProperties.put("content_type", "package")
                        // Package revenue is keyed by story id, while chapter revenue uses the
                        // chapter id.
                        val productId = "story_" + data.storyId
                        val revenue = Revenue().setProductId(productId)
                                .setPrice(data.qty.toDouble() / 100 * 0.96) //1 price = 100 coin
                                .setEventProperties(eventProperties)
                                .setQuantity(1)
                        Amplitude.getInstance().logRevenueV2(revenue)
                    }
                }
            }
        }
    }

    /**
     * Appsflyer Integration : Tracking for spend credit event.
     */
    fun trackingAppsflyerSpendsCredit(data: PurchaseChapterInfo) {
        // Key purchases report a price of 0 and every other type uses the 0.96 scaling. Currency
        // is always THB. The content id falls back to an empty string when the story id is null.
        val eventValues: MutableMap<String, Any> =
                hashMapOf(
                        "af_price" to if (data.priceType == SupportType.KEY) 0 else 0.96.times(data.qty.div(100)),
                        "af_currency" to "THB",
                        "af_content_type" to data.trackingContentType.type,
                        "af_content_id" to data.storyId.orEmpty()
                )
        // Packages cover a whole story, so only non-package purchases add a chapter id.
        if (data.priceType != SupportType.PACKAGE) {
            eventValues["chapter_id"] = data.chapterId.orEmpty()
        }
        AppsflyerTrackingController.trackEvent(context, "af_spends_credit", eventValues)
    }

    private fun showError() {
        Toast.makeText(context, context.getString(R.string.str_error_request_user_data), Toast.LENGTH_LONG).show()
    }

    /**
     * Returns false if any link in the balance chain is null or no price quantity is set. For
     * example, keyRemain 3 and qty 2 gives true, and qty 4 gives false.
     */
    fun isKeyRemaining(): Boolean {
        return AppConfig.getInstance()
                .userInfoModel
                ?.balanceModel
                ?.keyInfo
                ?.keyRemain
                ?.toInt()
                ?.let {
                    purchaseDataInfo?.qty?.let { requiredQty ->
                        it >= requiredQty
                    } ?: false
                } ?: false
    }

    /**
     * The coin total is compared directly with the price quantity. A missing quantity gives false,
     * and the coin path then opens the coin screen.
     */
    fun isCoinRemaining(): Boolean {
        return mKeyUIUpdater.currentTotalCoin.let {
            purchaseDataInfo?.qty?.let { requiredQty ->
                it >= requiredQty
            } ?: false
        }
    }

    /**
     * On a short balance it shows a message and opens the activities screen. The return value is
     * the only thing checkBeforePerformPurchase uses to decide whether to continue.
     */
    fun checkRemainingKey(): Boolean {
        val isKeyPrepared = isKeyRemaining()
        if(!isKeyPrepared){
            context.toast("มีกุญแจไม่พอสนับสนุนนะคะ")
            val intent = Intent(context, TunwalaiActivitiesActivity::class.java)
            context.startActivity(intent)
        }
        return isKeyPrepared
    }

    /**
     * Same pattern as the key check, but it sends the user to the coin screen.
     */
    fun checkRemainingCoin(): Boolean {
        val isCoinPrepared = isCoinRemaining()
        if(!isCoinPrepared){
            context.toast("มีเหรียญไม่พอสนับสนุนนะคะ")
            val intent = Intent(context, MyCoinActivity::class.java)
            context.startActivity(intent)
        }
        return isCoinPrepared
    }

    /**
     * Writes a breadcrumb and the info's string form, then records a non-fatal exception, so the
     * breadcrumbs are attached to that report.
     */
    fun logStoryIdIsNull() {
        FirebaseCrashlytics.getInstance().log("Could not purchase package because storyId is null.")
        purchaseDataInfo?.let {
            it.toString()?.let { dataInJson ->
                FirebaseCrashlytics.getInstance().log(dataInJson)
            }
        }
        logException(errorMessage = "Could not purchase package because storyId is null.")
    }

    fun logChapterIdIsNull() {
        FirebaseCrashlytics.getInstance().log("Could not unlock chapter cause chapterId is null.")
        purchaseDataInfo?.let {
            it.toString()?.let { dataInJson ->
                FirebaseCrashlytics.getInstance().log(dataInJson)
            }
        }
        logException(errorMessage = "Could not unlock chapter cause chapterId is null")
    }

    /**
     * Uses the TunwalaiErrorException from the shared exception package, which is a different
     * class from the imported one matched in onApiFailure.
     */
    fun logException(errorMessage: String) {
        FirebaseCrashlytics.getInstance().recordException(
            com.melnevex.shared.models.exception.TunwalaiErrorException(message = errorMessage)
        )
    }


}
