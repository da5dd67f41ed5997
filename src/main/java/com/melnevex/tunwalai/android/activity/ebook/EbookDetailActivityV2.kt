package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.ChipKeywordAdapter
import com.melnevex.tunwalai.android.adapter.ContentWarningListAdapter
import com.melnevex.tunwalai.android.adapter.EBookReviewStatisticInfoAdapter
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentCompletionDialog
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.widget.RotateDrawable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    companion object {
        private const val BASE_EBOOK_NAME = "ebook.zip"
        const val THUMBNAIL_IMAGE_URL_KEY = "thumbnailImage"
        const val PAYMENT_DIRECT = "isPurchaseDirect"
        const val EXTRA_SECTION = "extra_section"
        const val EXTRA_ID = "id"
        const val EXTRA_PAYMENT_RESULT = "com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT"
        const val EXTRA_AMPLITUDE_BUNDLE = "extra_amplitude_bundle"
        const val EXTRA_EVENT_SOURCE = "extra_event_source"
        const val EXTRA_EVENT_RECOMMEND = "extra_event_recommend"
        // Intent request code for payment
        const val PAYMENT_REQUEST_CODE = 998
        private const val SPAN_COUNT = 4
    }

    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        intent?.let {
            // API 33+ uses the typed lookup. Older versions cast, giving null when the extra is
            // absent or of another type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(
                    EXTRA_AMPLITUDE_BUNDLE,
                    AmplitudeBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as? AmplitudeBundle
            }
        }
    }

    /**
     * Built on first use. ebookDetail must be non-null by then, or the !! throws. The width passed
     * is the list's inner width, which is zero if the list is not yet laid out.
     */
    private val adapter by lazy {
        EBookReviewStatisticInfoAdapter(
            ebookDetail!!,
            recyclerView.width - (recyclerView.paddingStart + recyclerView.paddingEnd),
            this
        )
    }
    private val tunwalaiBilling by lazy { TunwalaiEbookBillingImpl(this) }
    private val ebookDetailViewModel by viewModel<EbookDetailViewModel>(parameters = { parametersOf(ReviewType.Ebook) })
    private val reviewViewModel by viewModel<ReviewViewModel>(parameters = { parametersOf(ReviewType.Ebook) })
    /**
     * Activity result launchers must be registered during construction, before the activity
     * reaches STARTED.
     */
    private val verifyEmailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    internal lateinit var binding: ActivityEbookDetailV4Binding
    internal var ebookDetail: EBookDetailInfo? = null
    internal var ebookPriceInfo: EBookPriceInfo? = null
    private var categoryString: String? = null
    internal var isClaimFree = false
    private var isWishlist = false
    private var mTabData: TabNVPLayoutAdapter? = null
    private var showContentWarning = false

    private var title: String = ""
    internal var shouldOpenReader = false
    private val controller by lazy { CountdownController() }

    private var rating = 0f
    private var reviewCount = 0
    private var serviceCount = 0
    internal var firstSetLayoutReadMore = true
    private var isExpendedIntro = false

    /**
     * Starts at false so observers receive a value at once.
     */
    private val _isDirectPurchase =
        MutableLiveData<Boolean>().apply { this.value = false }
    private val isDirectPurchase: LiveData<Boolean> get() = _isDirectPurchase
    private val eventSource by lazy {
        intent?.getStringExtra(EXTRA_EVENT_SOURCE)
    }

    private val recommend by lazy {
        intent?.getStringExtra(EXTRA_EVENT_RECOMMEND)
    }
    private val gson = Gson()

    private var mPurchase: Purchase? = null
    private val translucentLoading by translucentLoadingDialog()
    private var keywordsList: List<String> = arrayListOf()
    private val storyKeywordAdapter = ChipKeywordAdapter()
    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            Timber.d(state.toString())
            // While a refresh runs, the enabled state is left alone so the running refresh is not
            // cut off.
            if (binding.swipeRefreshLayout.isRefreshing) return
            // Pull-to-refresh works only when the app bar is fully expanded.
            binding.swipeRefreshLayout.isEnabled = (state == State.EXPANDED)
        }
    }

    private val mPintoAdapter by lazy {
        PintoReaderThumbnailAdapter()
    }

    private val purchaseEbookStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val status = intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra(
                        "EXTRA_PURCHASE_STATUS",
                        InAppStatus::class.java
                    )
                } else {
                    it.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
                }
            }
            // Dialog calls are skipped once the activity is finishing or destroyed. The Pending
            // and Success handling below still runs.
            if (!isFinishing && !isDestroyed) {
                if (status == InAppStatus.Loading) {
                    translucentLoading.show()
                } else {
                    translucentLoading.dismiss()
                }
            }
            // Pending re-checks the purchase. Success reloads the data and confirms with the
            // title, or "-" when none is sent.
            if (status == InAppStatus.Pending) {
                checkPurchased()
            } else if (status == InAppStatus.Success) {
                shiftSpanCountLayoutManager()
                initService()
                val ebookTitle = intent?.getStringExtra("EXTRA_EBOOK_TITLE")
                if (!isFinishing && !isDestroyed) {
                    EbookPaymentCompletionDialog.Builder(this@EbookDetailActivityV2)
                        .message(ebookTitle ?: "-")
                        .show()
                }
            }
        }
    }

    /**
     * The offset is zero when the bar is fully expanded and minus the total scroll range when it
     * is fully collapsed. Hence the abs() checks.
     */
    private val appbarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {
            // Fully collapsed: the icons take the tint color and the toolbar title is shown.
            val tintColor = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorDrawableTint)
            binding.imageViewBack.setColorFilter(tintColor)
            binding.textViewTitleToolbar.setTextColor(tintColor)
            binding.textViewTitleToolbar.visible()
            binding.imgShare.setColorFilter(tintColor)
            binding.imageViewShowMore.setColorFilter(tintColor)
        } else if (Math.abs(verticalOffset) == 0) {
            // Fully expanded: the icons turn white and the title is hidden.
            val tintColor = ContextCompat.getColor(this, sg.bigo.ads.R.color.white)
            binding.imageViewBack.setColorFilter(tintColor)
            binding.textViewTitleToolbar.gone()
            binding.imgShare.setColorFilter(tintColor)
            binding.imageViewShowMore.setColorFilter(tintColor)
        } else {
            // Part-way through scrolling, the title stays hidden and the icon tints are left as
            // they were.
            binding.textViewTitleToolbar.gone()
        }
    }

    private val rotateDrawable by lazy {
        // A square of 16 dp converted to pixels.
        val size = 16.toPx()
        RotateDrawable().apply {
            mutate()
            setBounds(0, 0, size, size)
            setDrawable(
                ContextCompat.getDrawable(
                    this@EbookDetailActivityV2,
                    R.drawable.tw_ic_refresh
                )
            )
        }
    }

    private val contentWarningListAdapter = ContentWarningListAdapter()

    /**
     * Derives the strike-through full price and the two discount labels. For example, full 100,
     * promotion 80 and sale 60 give a flash-sale discount of 20 and an unlock discount of 80 - 60
     * = 20. With promotion 0 the unlock discount is taken from full price instead: 100 - 60 = 40.
     */
    private fun checkFlashSaleAndDiscountPrice() {
        val flashSaleDiscount =
            fullPrice - promotionPrice
        val unlockChapterDiscount =
            (if (promotionPrice == 0.0) fullPrice else promotionPrice) - salePrice
        // When the sale price equals the full price there is no discount, so no strike-through or
        // discount rows are set up.
        if (salePrice == fullPrice) {
            showFullPriceOnly()
        } else {
            val fullPriceFormat = NumberUtils.getEbookDisplayPrice(fullPrice)
            val spannableString = SpannableStringBuilder()
            val spannableStrike = StrikethroughSpan()
            // The span runs from this start offset to the end after appending, so it covers
            // exactly the full-price text.
            var length = spannableString.length
            spannableString.append(fullPriceFormat)
            spannableString.setSpan(
                spannableStrike,
                length, spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.txtPriceStrike.text = spannableString
            // A zero sale price hides the struck-through full price.
            binding.txtPriceStrike.visibility = if (salePrice == 0.0) View.GONE else View.VISIBLE

            // A promotion price of 0.0 means no flash sale, so its row is hidden.
            if (promotionPrice == 0.0) {
                binding.layoutFlashSale.gone()
            } else {
                binding.textViewFlashsaleDiscount.text =
                    getString(
                        R.string.ebook_detail_ebook_flash_sale_content,
                        NumberUtils.getNumberFormat(flashSaleDiscount)
                    )
                binding.layoutFlashSale.visible()
            }

            // When sale and promotion prices match, the unlock discount row is not set up or shown
            // here.
            if (salePrice == promotionPrice) {
                return
            }
            binding.textViewUnlockChapterDiscount.text =
                getString(
                    R.string.ebook_detail_ebook_flash_sale_content,
                    NumberUtils.getNumberFormat(unlockChapterDiscount)
                )
            binding.layoutDiscount.visible()
        }
    }

    /**
     * Data holding a review opens the edit flow. Data holding null, or an Error, opens the write
     * flow. Any other state, such as loading, does nothing.
     */
    private val onEditReviewClickListener = View.OnClickListener {
        val reviewState = ebookDetailViewModel.myReviewStateFlow.value
        when (reviewState) {
            is UIState.Data -> {
                val reviewInfo: ReviewInfoResponseModel? =
                    reviewState.data as ReviewInfoResponseModel?

                reviewInfo?.let(::doFlowEditReview) ?: doFlowWriteReview()
            }

            is UIState.Error -> {
                doFlowWriteReview()
            }

            else -> {}
        }
    }

}
