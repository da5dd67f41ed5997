package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.EBookReviewStatisticInfoAdapter
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDelegate
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    /**
     * Every view getter below reads this, so touching them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityEbookDetailV4Binding

    // -- Ebook Info
    var ebookDetail: EBookDetailInfo? = null
    var ebookPriceInfo: EBookPriceInfo? = null

    private val amplitudeExtraBundleDelegate = lazy {
        AmplitudeBundle()
    }
    private val adapterDelegate = lazy {
        EBookReviewStatisticInfoAdapter()
    }
    /**
     * Created on first use and holds this activity, so it lives no longer than the activity does.
     */
    private val tunwalaiBillingDelegate = lazy {
        TunwalaiEbookBillingImpl(this)
    }
    private val ebookDetailViewModelDelegate = lazy {
        EbookDetailViewModel()
    }

    private val reviewViewModelDelegate = lazy {
        ReviewViewModel()
    }

    private val controllerDelegate = lazy {
        CountdownController()
    }

    val isDirectPurchase: LiveData<Boolean> = AppConfig.getInstance().isDirectPurchase
    /**
     * Missing extras become an empty string rather than null.
     */
    private val eventSourceDelegate = lazy { intent.getStringExtra("source") ?: "" }
    private val recommendDelegate = lazy { intent.getStringExtra("recommend") ?: "" }
    /**
     * Built when the activity is constructed; the dialog itself is exposed through the delegated
     * property below.
     */
    private val translucentLoadingDelegate: TranslucentLoadingDelegate = translucentLoading()
    private val mPintoAdapterDelegate = lazy {
        PintoReaderThumbnailAdapter()
    }

    private val appBarLayout: AppBarLayout
        get() = binding.appBar

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val amplitudeExtraBundle: AmplitudeBundle
        get() = amplitudeExtraBundleDelegate.value

    private val adapter: EBookReviewStatisticInfoAdapter
        get() = adapterDelegate.value

    override val screenName: String
        get() = GATrackingController.SCREEN_NAME.EBOOK_DETAIL.screenName

    /**
     * Falls back to 0 when the intent carries no id.
     */
    private val ebookId: Long
        get() = intent.getLongExtra("id", 0L)

    // -- Ebook Image
    private val imageUrl: String?
        get() {
            // Prefers the loaded detail cover, then the thumbnail passed in the intent, otherwise
            // null.
            return if (ebookDetail?.coverImageUrl != null) {
                ebookDetail?.coverImageUrl
            } else {
                if (intent.hasExtra("thumbnailImage")) {
                    intent.getStringExtra("thumbnailImage")
                } else {
                    null
                }
            }
        }

    private val purchaseDirect: Boolean
        get() = intent.getBooleanExtra("isPurchaseDirect", false)

    // -- User Info
    private val userInfoModel: UserInfoModel
        get() = AppConfig.getInstance().getUserInfoModel()

    private val purchaseBundle: String?
        get() = ebookPriceInfo?.salePrice?.androidBundle


    /**
     * Reads 0.0 while price info or its sale price is null, so a free book and unloaded prices
     * look the same here.
     */
    internal val salePrice: Double
        get() = ebookPriceInfo?.salePrice?.price ?: 0.0

    private val fullPrice: Double
        get() = ebookPriceInfo?.fullPrice?.price ?: 0.0

    private val promotionPrice: Double
        get() = ebookPriceInfo?.promotionPrice?.price ?: 0.0

    private val tunwalaiBilling: TunwalaiEbookBillingImpl
        get() = tunwalaiBillingDelegate.value

    private val ebookDetailViewModel: EbookDetailViewModel
        get() = ebookDetailViewModelDelegate.value

    internal val reviewViewModel: ReviewViewModel
        get() = reviewViewModelDelegate.value

    private val controller: CountdownController
        get() = controllerDelegate.value

    private val eventSource
        get() = eventSourceDelegate.value

    private val recommend
        get() = recommendDelegate.value

    internal val translucentLoading: TranslucentLoadingDialog by translucentLoadingDelegate

    // Directory holding the downloaded ebook samples
    private val fileSampleDir: File
        get() = File(filesDir, "ebook/sample")

    private val mPintoAdapter: PintoReaderThumbnailAdapter
        get() = mPintoAdapterDelegate.value

    /**
     * Delivered on the main thread because the countdown text is a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    @SuppressLint("SetTextI18n")
    internal fun checkEbookPriceStatus() {
        // Three states: purchased shows the read button, purchasable shows an enabled buy button
        // with price, and missing price info shows a disabled "not selling" button. Price info
        // that is neither purchased nor purchasable leaves the buttons as they were; only the
        // review controls below change.
        ebookPriceInfo?.let {
            if (it.isPurchased) {
                gone(binding.buttonPurchase)
                visible(binding.buttonStartRead)

                gone(binding.iconAddWishList)
                gone(binding.buttonTryRead)
                gone(binding.layoutFlashSale)
                gone(binding.layoutDiscount)
                gone(binding.txtPriceStrike)
            } else if (it.canPurchase) {
                gone(binding.buttonStartRead)
                visible(binding.buttonPurchase)
                binding.buttonPurchase.isEnabled = true
                binding.buttonPurchase.isClickable = true
                binding.txtPrice.setTextColor(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhiteDayNight))
                binding.buttonPurchase.setBackgroundResource(R.drawable.button_btn_with_border_init)
                binding.txtPrice.text = NumberUtils.getEbookDisplayPrice(salePrice)

                visible(binding.iconAddWishList)
                visible(binding.buttonTryRead)
                checkFlashSaleAndDiscountPrice()
            }

            // Editing or adding a review is offered only for purchased books, whichever branch ran
            // above.
            binding.txtEditReview.visibility = if (it.isPurchased) View.VISIBLE else View.GONE
            binding.layoutReview.layoutEmptyReview.buttonNewReview.visibility = if (it.isPurchased) View.VISIBLE else View.GONE

        } ?: run {
            gone(binding.buttonStartRead)
            visible(binding.buttonPurchase)
            gone(binding.txtEditReview)
            gone(binding.layoutReview.layoutEmptyReview.buttonNewReview)

            binding.txtPrice.text = getString(R.string.notSellingThisItem)
            binding.buttonPurchase.isEnabled = false
            binding.buttonPurchase.isClickable = false
            binding.txtPrice.setTextColor(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhiteDayNight))
            binding.buttonPurchase.setBackgroundResource(R.drawable.button_btn_with_border_init)
        }
    }

}
