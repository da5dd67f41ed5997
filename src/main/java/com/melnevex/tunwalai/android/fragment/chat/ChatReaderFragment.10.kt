package com.melnevex.tunwalai.android.fragment.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.google.android.material.snackbar.Snackbar
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.UserCoinBalanceActivity
import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import io.reactivex.Single
import org.json.JSONObject

open class ChatReaderFragment : BaseFragment(),
    NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    enum class ChatState {
        Loading, Success, Error
    }

    /** GET ITEM PRICE FROM CHAPTER ID  */
    private fun getPriceChapter(chapterId: String, storyId: String) {
        val appConfig = AppConfig.getInstance()
        val melnevexId = appConfig.getMelnevexId()

        memberApi.getChapterPrice("YOUR_APP_ID", melnevexId, chapterId)
            .map { it.data }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult {
                onSuccess { response ->
                    checkInSufficient(response.key, response.coin, chapterId, storyId, response)
                }

                if (exceptionOrNull() != null) {
                    Log.i("", "")
                }
            }
    }

    /**
     * Keys are used only when isKey is true, itemKey is set and there is no early-access end date;
     * every other case goes to the coin check. For example, 5 keys left at a price of 3 buys with
     * keys, while 2 keys left at a price of 3 falls back to coins. With no keys left and a key
     * price of 0, neither of the last two branches matches and nothing is done.
     */
    private fun checkInSufficient(itemKey: PurchasePriceInfo?, itemCoin: PurchasePriceInfo?, chapterId: String, storyId: String, response: PurchaseOptionsInfo? ) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val remainKey = userInfoModel.balanceModel.keyInfo?.keyRemain ?: 0L
        val priceKey = itemKey?.price ?: 0
        val isKey = mViewModel.isKey().value

        when {
            isKey == null -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
            !isKey -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
            itemKey == null -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
            !response?.earlyAccessEndDateUtc.isNullOrEmpty() -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
            remainKey > 0 && remainKey >= priceKey -> {
                // Without a key code the purchase is skipped, with no coin fallback.
                itemKey.code?.also { purchaseAutoChapter(priceKey, it, chapterId, true) }
            }
            remainKey < priceKey -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
        }
    }

    private fun checkCoinInSufficient(itemCoin: PurchasePriceInfo?, chapterId: String, storyId: String) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val remainCoin = userInfoModel.balanceModel.totalCoin
        // A missing coin price counts as 0, so the purchase branch is taken, but it only buys if a
        // code is present.
        val priceCoin = itemCoin?.price ?: 0

        // On a shortfall the unlock dialog opens first, and the insufficient-coin sheet follows
        // 500 ms later so it appears on top of it.
        if (remainCoin < priceCoin) {
            showUnlockDialogChapter(storyId, chapterId)

            Handler(Looper.getMainLooper()).postDelayed({
                val builder = AlertCoinInsufficientBottomSheet().also { builder ->
                    builder.listener = object : AlertCoinInsufficientBottomSheet.Listener {
                        override fun onGotoTopUp() {
                            mContext?.let { it1 -> UserCoinBalanceActivity.start(it1) }
                        }
                    }
                }
                builder.show(childFragmentManager, "AlertCoinInsufficientBottomSheet")
            }, 500)
        } else {
            // The unlock dialog is closed before buying, so a purchase started from it does not
            // leave it open.
            unlockChapterDialog?.dismiss()
            itemCoin?.code?.also { purchaseAutoChapter(priceCoin, it, chapterId, false) }
        }
    }

    /**
     * The default message fills its format argument with 0.
     */
    fun initSnackBar(message: String = getString(
        R.string.reader_purchase_success_snack_message, 0
    )) {
        // The built-in text is left empty and a custom layout supplies the message, shown for 2000
        // ms.
        val snackbar = Snackbar.make(binding.rootView, "", 2000).also { snackBar ->
            snackBar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.snackbar_primary_radius_12)

            val customView = layoutInflater.inflate(R.layout.reader_layout_toolbar_purchased_success, null).also { customView ->
                customView.findViewById<TextView>(R.id.tv_message).text = message

                val btnClose = customView.findViewById<ImageView>(R.id.btn_close).also { btnClose ->
                    btnClose.visibility = View.GONE
                    btnClose.setOnClickListener {
                        snackBar.dismiss()
                    }
                }
            }

            (snackBar.view as Snackbar.SnackbarLayout).also { viewGroup ->
                viewGroup.addView(customView, 0)
            }
        }
        snackbar.show()
    }

    private fun purchaseAutoChapter(price: Int, code: String, chapterId: String, isKeyType: Boolean) {
        // Without a stored melnevexId no purchase request is made.
        val melnevexId = UserStorage.melnevexId ?: return
        val chapter = ReqPurchaseChapter(code, mViewModel._autoPurchase.value ?: false)
        // The call only signals completion, so success is turned into a fixed true result for
        // onApiSuccess.
        val fromCall = memberApi.purchaseChapter(chapter, "YOUR_APP_ID", melnevexId, chapterId)
            .toSingleDefault(ApiResult<BooleanModel>(data = BooleanModel(true)))

        performPurchase(fromCall, isKeyType, price)
    }

    private fun performPurchase(fromCall: Single<ApiResult<BooleanModel>>, isKeyType: Boolean, price: Int) {
        fromCall.doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult {
                onSuccess { response ->
                    onApiSuccess(response, isKeyType, price)
                }

                // Failures end here with no message to the user.
                onFailure { }
            }
    }

    private var mChapterModel: ChapterModel? = null
    private var mStoryDetailModel: StoryDetailModel? = null


    /**
     * The listener is stored for a dialog created later, and is also set on a dialog that already
     * exists.
     */
    fun setScheduleEventListener(event: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener) {
        scheduleListener = event
        scheduleChapterDialog?.listener = event
    }
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null

    fun trackPurchaseSucceededAutoPurchased(priceType: SupportType, price: Int) {
        
        // Coin prices are in hundredths, and 4% is taken off as a fee. For example, 500 becomes
        // 500 / 100 * 0.96 = 4.8. Key purchases count as 0.0, and any other type gives null, which
        // is sent as 0.0.
        val priceRealValue = when (priceType.type) {
            "key" -> {
                0.0
            }
            "coin" -> {
                price.toDouble() / 100 * 0.96 // ค่า fee 4%
            }
            else -> {
                null
            }
        }

        // THB is set only for coin purchases; key and unknown types send no currency.
        val currency = when (priceType.type) {
            "key" -> null
            "coin" -> "THB"
            else -> null
        }

        AmplitudeTrackingController.trackEvent(
            "purchase_chapter",
            AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                priceType = priceType.type,
                chapterId = mChapterModel?.id ?: "",
                chapterNo = mSelectedPosition,
                price = price,
                priceRealValue = priceRealValue ?: 0.0,
                currency = currency,
                storyId = mStoryDetailModel?.id ?: "",
                writerId = mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                contentType = AppsflyerTrackingController.ContentType.CHAT.type,
                storyGroupId = mStoryDetailModel?.groupId?.toInt() ?: 0,
                storyCompleteStatus = mStoryDetailModel?.isEnd ?: false,
                chapterIsFree = mChapterModel?.isOnlyCoin ?: false,
                chapterEarlyAccess = mChapterModel?.isShowEarlyAccess ?: false,
                isAutoPurchased = mViewModel._autoPurchase.value ?: false,
                chapterPriceFlashSale = FlashSaleUtils.checkActiveStoryDetailFlashSale(mStoryDetailModel?.flashSale)
            ).toJSONObject()
        )

        FacebookPixelTrackingController.trackPurchaseChapterWithStoryDetail(
            price = priceRealValue ?: 0.0,
            storyCategoryId = mStoryDetailModel?.groupId?.toInt() ?: 0,
            storyId = mStoryDetailModel?.id ?: "",
            storyName = mStoryDetailModel?.subject ?: "",
            currency = currency
        )

        TikTokTrackingController.purchaseChapterButSendStoryDetail(
            price = priceRealValue ?: 0.0,
            storyCategoryId = mStoryDetailModel?.groupId?.toInt() ?: 0,
            storyId = mStoryDetailModel?.id ?: "",
            storyName = mStoryDetailModel?.subject ?: "",
            currency = currency
        )

        // Tracking Amplitude revenue
        if(priceType == SupportType.COIN) {
            val eventProperties = JSONObject()
            eventProperties.put("content_type", "chapter")

            // With no chapter model, the id part of this string reads "null".
            val productId = "chapter_" + mChapterModel?.id
            val revenue = Revenue()
                .setProductId(productId)
                .setPrice(price.toDouble() / 100 * 0.96) // Revenue value nett
                .setEventProperties(eventProperties)
                .setQuantity(1)
            Amplitude.getInstance().logRevenueV2(revenue);
        }
    }

  
    private fun setSampleMessageBlur() {

    }

    private fun showToolbar() {

    }

    private fun trackBannerAdToFirebase(contentAdsInfo: ContentAdsInfo) {

    }

  
    override fun saveThisChapterToHistory() {

    }

    
    companion object {

        /**
         * Arguments are stored under "position" and "count_ads", and the readers of this fragment
         * must use the same keys.
         */
        fun newInstance(selectedPosition: Int, countAds: Boolean): Fragment {
            val fragment = ChatReaderFragment()
            val bundle = Bundle()
            bundle.putInt("position", selectedPosition)
            bundle.putBoolean("count_ads", countAds)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null

}
