/*
 * Shows one ebook's detail page: cover, metadata, price and purchase state, ratings and reviews,
 * other ebooks in the same story, a linked novel and Pinto cross-sale items, with actions to buy,
 * claim, sample, read, review, share or wishlist it. onCreate runs loadItem, initView, initValue
 * and observe in that order. initService then fires parallel requests whose callbacks fill the
 * shared fields ebookDetail and ebookPriceInfo and count finished calls in serviceCount to end the
 * refresh state. Purchase outcomes come back three ways: an in-app broadcast, a payment deep link
 * delivered to onNewIntent, or an intent extra read after the detail loads. Reading downloads and
 * unzips the book through chained WorkManager jobs tagged with the ebook id, which initValue
 * watches.
 */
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
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.EBookPaymentResult
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.event.ChangeWishListEvent
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.widget.PopupWindow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.ebook.SampleEbookActivity
import com.melnevex.tunwalai.android.flow.ebook_promotion.EbookPriceTierDialogFragment
import com.melnevex.tunwalai.android.flow.ebook_promotion.PurchaseEbookUnlockNovelChapterDialogFragment
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.story_detail.TabEbookType
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import model.NovelMode
import android.transition.Transition
import androidx.core.net.toUri
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.melnevex.shared.models.CoreCreateOrderEbookModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.EbookDetailAction
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.flow.explore.ExploreActivity
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.apache.commons.io.FilenameUtils
import android.util.Log
import android.widget.Toast
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.common.WriterNameTextFormatter
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailCategoryPillUiModelMapper
import com.melnevex.tunwalai.android.flow.common.ui.component.DetailCategoryPillGroupBinder
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.CreateOrderEbookModel
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.RatingsTagDesc
import com.melnevex.shared.models.ebook.BaseEBookPriceForUser
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookPurchasedInfo
import com.melnevex.tunwalai.android.flow.story_detail.adapter.RatingsItemAdapter
import com.melnevex.tunwalai.android.flow.story_detail.adapter.TagsItemAdapter
import com.melnevex.tunwalai.android.utils.Util
import kotlin.Result
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentFragment
import com.melnevex.tunwalai.android.in_app.ClaimInAppEbookWorker
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.adapter.OtherEbookInStoriesAdapter
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.model.TabNVPModel
import android.content.DialogInterface
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import org.json.JSONArray

/**
 * The activity is both the screen and the listener target for the back-for-promotion hook. Its
 * network callbacks write straight into the fields below, so most UI methods read ebookDetail and
 * ebookPriceInfo as possibly null and fall back to defaults such as 0, "" or "novel".
 */
@Suppress("UNCHECKED_CAST")
@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    /**
     * Public keys are what callers put into the launch intent. Inside this class several are read
     * through matching string literals instead, for example "id", "thumbnailImage",
     * "isPurchaseDirect" and "extra_section", so renaming a constant alone does not change what is
     * read.
     */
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
        /**
         * Initial column count of the tab grid, one column per tab of the four created in
         * generateTabLayout.
         */
        private const val SPAN_COUNT = 4

        /**
         * LINK_HOST and LINK_SCHEME together identify the payment-return deep link handled in
         * onCreate and onNewIntent.
         */
        private const val LINK_HOST = "ebook"

        private const val LINK_SCHEME = "tunwalaiebookpayment"
    }

    /**
     * From API 33 the typed getSerializableExtra overload is used; older versions use the
     * deprecated call with a safe cast, so an extra of another type yields null rather than
     * throwing. Null when the launcher passed no bundle.
     */
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        intent?.let {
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
     * Created on first access, which happens in getEBook only after ebookDetail is non-null, so
     * the !! holds on that path. The item width is the review strip's measured width minus its
     * horizontal padding, read at that moment.
     */
    private val adapter by lazy {
        EBookReviewStatisticInfoAdapter(
            ebookDetail!!,
            recyclerView.width - (recyclerView.paddingStart + recyclerView.paddingEnd),
            this
        )
    }
    /**
     * Billing helper queried by checkPurchased and purchaseEBook for an existing Play purchase of
     * the sale's product id.
     */
    private val tunwalaiBilling by lazy { TunwalaiEbookBillingImpl(this) }
    /**
     * Both view models are resolved through Koin with ReviewType.Ebook as the constructor
     * parameter.
     */
    private val ebookDetailViewModel by viewModel<EbookDetailViewModel>(parameters = { parametersOf(ReviewType.Ebook) })
    internal val reviewViewModel by viewModel<ReviewViewModel>(parameters = { parametersOf(ReviewType.Ebook) })
    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity reaches STARTED. When verification returns RESULT_OK this screen reports RESULT_OK
     * to its own caller and closes.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    internal lateinit var binding: ActivityEbookDetailV4Binding
    /**
     * Filled by getEBook; null until the first detail response arrives or after it fails.
     */
    internal var ebookDetail: EBookDetailInfo? = null
    /**
     * Filled by getAllPriceEBook. Null means no price was loaded, which checkEbookPriceStatus
     * shows as not for sale with a disabled button.
     */
    internal var ebookPriceInfo: EBookPriceInfo? = null
    /**
     * Short name of the ebook's group, looked up in getEBook from the cached category list;
     * openCategory does nothing while it is null or empty.
     */
    private var categoryString: String? = null
    /**
     * Set by checkPurchased when Play reports an owned, not yet claimed purchase; purchaseEBook
     * then takes the in-app claim path instead of opening payment.
     */
    internal var isClaimFree = false
    /**
     * Wishlist state shown on the heart icon. The click handler flips it before the server
     * answers, and the add or remove error callbacks flip it back.
     */
    private var isWishlist = false
    /**
     * Points at the same adapter as tabSeriesData once generateTabLayout has run; used by the
     * scroll listener and getEBook to select or remove tabs.
     */
    private var mTabData: TabNVPLayoutAdapter? = null
    /**
     * Whether the content warning words are expanded; toggled by the see-more control in
     * bindContentWarning.
     */
    private var showContentWarning = false

    private var title: String = ""
    /**
     * Set when a download is enqueued from readEbook.
     */
    internal var shouldOpenReader = false
    /**
     * Decides whether a flash sale countdown should start and formats the remaining time on each
     * clock tick.
     */
    private val controller by lazy { CountdownController() }

    private var rating = 0f
    private var reviewCount = 0
    private var serviceCount = 0
    internal var firstSetLayoutReadMore = true
    private var isExpendedIntro = false

    /**
     * Starts false; set to true by both the detail and the price callbacks. The observer in
     * onCreate then starts the purchase flow once both are loaded and the screen was opened with
     * isPurchaseDirect.
     */
    private val _isDirectPurchase =
        MutableLiveData<Boolean>().apply { this.value = false }
    private val isDirectPurchase: LiveData<Boolean> get() = _isDirectPurchase
    /**
     * eventSource and recommend are read once from the launch intent and sent with analytics
     * events.
     */
    private val eventSource by lazy {
        intent?.getStringExtra(EXTRA_EVENT_SOURCE)
    }

    private val recommend by lazy {
        intent?.getStringExtra(EXTRA_EVENT_RECOMMEND)
    }
    private val gson = Gson()

    /**
     * Purchase found by checkPurchased for an unclaimed in-app order.
     */
    private var mPurchase: Purchase? = null
    /**
     * Full-screen loading overlay shared by the purchase broadcast, the download observer,
     * readEbook and the free-claim flow.
     */
    internal val translucentLoading by translucentLoadingDialog()
    private var keywordsList: List<String> = arrayListOf()
    private val storyKeywordAdapter = ChipKeywordAdapter()
    /**
     * Lets pull-to-refresh work only while the app bar is fully expanded. During an active refresh
     * the state change is ignored so the running refresh is not switched off mid-way.
     */
    private val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            Timber.d(state.toString())
            if (binding.swipeRefreshLayout.isRefreshing) return
            binding.swipeRefreshLayout.isEnabled = (state == State.EXPANDED)
        }
    }

    private val mPintoAdapter by lazy {
        PintoReaderThumbnailAdapter()
    }

    /**
     * Receives purchase progress broadcasts sent with action ACTION_PURCHASE_EBOOK_STATUS. Loading
     * shows the overlay and any other status hides it; Pending re-checks the Play purchase;
     * Success reloads the page and shows the completion dialog with the title carried in the
     * broadcast, or "-" when it is absent.
     */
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
            // UI work is skipped once the activity is finishing, because showing a dialog on a
            // dying window can fail.
            if (!isFinishing && !isDestroyed) {
                if (status == InAppStatus.Loading) {
                    translucentLoading.show()
                } else {
                    translucentLoading.dismiss()
                }
            }
            if (status == InAppStatus.Pending) {
                checkPurchased()
            } else if (status == InAppStatus.Success) {
                // After a successful purchase the tab grid columns are recomputed and every
                // section is reloaded with the new purchased state.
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
     * Collapsed means the absolute offset equals the total scroll range, for example -300 with a
     * range of 300: icons and the toolbar title get the tint color and the title appears. At
     * offset 0 the icons turn white and the title hides. Any offset in between only hides the
     * title and keeps the last tint.
     */
    private val appbarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {
            val tintColor = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorDrawableTint)
            binding.imageViewBack.setColorFilter(tintColor)
            binding.textViewTitleToolbar.setTextColor(tintColor)
            binding.textViewTitleToolbar.visible()
            binding.imgShare.setColorFilter(tintColor)
            binding.imageViewShowMore.setColorFilter(tintColor)
        } else if (Math.abs(verticalOffset) == 0) {
            val tintColor = ContextCompat.getColor(this, sg.bigo.ads.R.color.white)
            binding.imageViewBack.setColorFilter(tintColor)
            binding.textViewTitleToolbar.gone()
            binding.imgShare.setColorFilter(tintColor)
            binding.imageViewShowMore.setColorFilter(tintColor)
        } else {
            binding.textViewTitleToolbar.gone()
        }
    }

    /**
     * One 16dp square refresh icon reused as the arrow of the content warning toggle;
     * checkContentWarningVisibleState changes only its angle.
     */
    private val rotateDrawable by lazy {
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
     * Derives the two discount amounts from the three prices. With full 200, promotion 150 and
     * sale 120: flash sale discount 50 and unlock discount 150 - 120 = 30. With no promotion (0.0)
     * the unlock discount uses the full price, 200 - 120 = 80, and the flash sale row is hidden.
     * Equal sale and full price shows the plain price only.
     */
    private fun checkFlashSaleAndDiscountPrice() {
        val flashSaleDiscount =
            fullPrice - promotionPrice
        val unlockChapterDiscount =
            (if (promotionPrice == 0.0) fullPrice else promotionPrice) - salePrice
        if (salePrice == fullPrice) {
            showFullPriceOnly()
        } else {
            val fullPriceFormat = NumberUtils.getEbookDisplayPrice(fullPrice)
            val spannableString = SpannableStringBuilder()
            val spannableStrike = StrikethroughSpan()
            // The builder is empty here, so length is 0 and the strikethrough covers the whole
            // formatted full price.
            var length = spannableString.length
            spannableString.append(fullPriceFormat)
            spannableString.setSpan(
                spannableStrike,
                length, spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.txtPriceStrike.text = spannableString
            // A sale price of 0.0 hides the struck-out full price.
            binding.txtPriceStrike.visibility = if (salePrice == 0.0) View.GONE else View.VISIBLE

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

            // When the sale price equals the flash sale price there is no extra unlock discount,
            // so the discount row is left untouched.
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
     * Reads the current review state at click time. Loaded data with a review opens the edit flow;
     * loaded data without one, or an error, opens the write flow; any other state such as loading
     * ignores the click.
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

    private val appBarLayout: AppBarLayout
        get() = binding.appBar

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.EBOOK_DETAIL.screenName

    /**
     * Launch extra "id"; 0 when it is missing.
     */
    private val ebookId: Long
        get() = intent.getLongExtra("id", 0L)

    // -- Ebook Image
    private val imageUrl: String?
        get() {
            // Prefers the cover URL from the loaded detail. Before that arrives it falls back to
            // the thumbnail the launcher passed, such as the one sent by the series list click
            // below, so a cover can show before the request finishes.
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
    private val userInfoModel: UserInfoModel?
        get() = AppConfig.getInstance().getUserInfoModel()

    /**
     * Play product id of the current sale price, used to look up an existing purchase.
     */
    private val purchaseBundle: String?
        get() = ebookPriceInfo?.salePrice?.androidBundle

    /**
     * salePrice, fullPrice and promotionPrice read 0.0 whenever the price info or that price entry
     * is missing, and the discount logic treats 0.0 as no price.
     */
    internal val salePrice: Double
        get() = ebookPriceInfo?.salePrice?.price ?: 0.0

    private val fullPrice: Double
        get() = ebookPriceInfo?.fullPrice?.price ?: 0.0

    private val promotionPrice: Double
        get() = ebookPriceInfo?.promotionPrice?.price ?: 0.0

    // Directory holding the downloaded ebook samples
    private val fileSampleDir: File
        get() = File(filesDir, "ebook/sample")

    /**
     * EventBus clock tick, delivered on the main thread while this activity is registered; it
     * refreshes the flash sale countdown text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    /**
     * Sets the buy and read buttons from ebookPriceInfo. Purchased shows read and hides purchase,
     * wishlist, try-read and all price extras. Purchasable shows an enabled purchase button with
     * the sale price and runs the discount logic. Neither case leaves the buttons as they were.
     * With no price info the purchase button shows a not-for-sale label and is disabled.
     */
    @SuppressLint("SetTextI18n")
    internal fun checkEbookPriceStatus() {
        ebookPriceInfo?.let {
            if (it.isPurchased) {
                binding.buttonPurchase.gone()
                binding.buttonStartRead.visible()

                binding.iconAddWishList.gone()
                binding.buttonTryRead.gone()
                binding.layoutFlashSale.gone()
                binding.layoutDiscount.gone()
                binding.txtPriceStrike.gone()
            } else if (it.canPurchase) {
                binding.buttonStartRead.gone()
                binding.buttonPurchase.visible()
                binding.buttonPurchase.isEnabled = true
                binding.buttonPurchase.isClickable = true
                binding.txtPrice.setTextColor(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhiteDayNight))
                binding.buttonPurchase.setBackgroundResource(R.drawable.button_btn_with_border_init)
                binding.txtPrice.text = NumberUtils.getEbookDisplayPrice(salePrice)

                binding.iconAddWishList.visible()
                binding.buttonTryRead.visible()
                checkFlashSaleAndDiscountPrice()
            }

            // Only buyers can write or edit a review, so both review buttons follow isPurchased.
            binding.txtEditReview.visibility = if (it.isPurchased) View.VISIBLE else View.GONE
            binding.layoutReview.layoutEmptyReview.buttonNewReview.visibility = if (it.isPurchased) View.VISIBLE else View.GONE

        } ?: run {
            binding.buttonStartRead.gone()
            binding.buttonPurchase.visible()
            binding.txtEditReview.gone()
            binding.layoutReview.layoutEmptyReview.buttonNewReview.gone()

            binding.txtPrice.text = getString(R.string.notSellingThisItem)
            binding.buttonPurchase.isEnabled = false
            binding.buttonPurchase.isClickable = false
            binding.txtPrice.setTextColor(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhiteDayNight))
            binding.buttonPurchase.setBackgroundResource(R.drawable.button_btn_with_border_init)
        }
    }

    /**
     * Loads the cover twice: once into the header, which is blurred unless the AI mask overlay is
     * shown, and once unblurred into the cover view. Skipped when the activity is finishing so
     * Glide is not started on a destroyed context.
     */
    private fun loadThumbnail() {
        if (!isDestroyed && !isFinishing) {
            val coverSource = resolveEbookCoverSource()
            val isImageAiGenerated = ebookDetail?.isImageAiGenerated == true
            val shouldShowAiMask = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(this, isImageAiGenerated)
            binding.imageViewAiCoverBadge.setImageResource(R.drawable.ic_b_ai4)
            binding.imageViewAiCoverBadge.isVisible = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                this,
                isImageAiGenerated,
                true,
            )
            binding.viewAiCoverMask.isVisible = shouldShowAiMask
            binding.viewAiCoverMaskHead.isVisible = shouldShowAiMask

            val coverRequest = Glide.with(this)
                .asBitmap()
                .load(coverSource)
            // With the AI mask shown the header stays sharp under the mask; otherwise a radius-10
            // blur turns the cover into a backdrop.
            if (shouldShowAiMask) {
                coverRequest
                    .apply(RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.placeholder_ebook_detail))
                    .into(binding.imageViewCoverHead)
            } else {
                coverRequest
                    .apply(RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.placeholder_ebook_detail))
                    .transform(BlurTransformation(10))
                    .into(binding.imageViewCoverHead)
            }

            Glide.with(this)
                .asBitmap()
                .load(coverSource)
                .apply(RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.placeholder_ebook_detail))
                .into(binding.imgCover)
        }
    }

    /**
     * Records the ebook id and group as the screen the user left, for the promotion suggestion
     * manager, before normal back handling.
     */
    override fun onBackPressed() {
        promotionSuggestionManager.setBackFromStoryDetail(StoryType.EBOOK, ebookId.toString(), ebookDetail?.groupId ?: 0)
        super.onBackPressed()
    }

    /**
     * The binding must be inflated before loadItem, initView and initValue, which all use it. The
     * payment deep-link check runs first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookDetailV4Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // A payment-return link is rewritten into the app's ebook link: the original query is kept
        // and the last path segment is added as id. The new link is started and the whole task is
        // finished.
        if (intent.data != null) {
            intent.data?.run {
                if (scheme == LINK_SCHEME && host == LINK_HOST) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = "tunwalai://ebook?${query}&id=${lastPathSegment}".toUri()
                    startActivity(intent)
                    finishAffinity()
                }
            }
        }

        loadItem()
        initView()
        initValue()
        observe()

        // Samples saved under files/ebook/sample from a previous visit are deleted each time this
        // screen is created.
        if (fileSampleDir.exists()) fileSampleDir.deleteRecursively()
        // LiveData delivers its current false value on subscribe, so the null checks and
        // purchaseDirect guard keep the flow from starting until both detail and price have
        // loaded.
        isDirectPurchase.observe(this) {
            if (ebookPriceInfo != null && ebookDetail != null && purchaseDirect) performButtonClick()
        }
    }

    /**
     * Reloads the cover and re-queries Play purchases every time the screen returns, for example
     * after the payment sheet or another app.
     */
    override fun onResume() {
        super.onResume()
        loadThumbnail()
        checkPurchased()
    }

    /**
     * Registration is guarded because getEBook and updateTextCountDown may already have
     * unregistered, and registering twice throws in EventBus.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Posts the ebook id, 0 when unknown, with the negated wishlist flag so other screens can
        // update their wishlist state.
        EventBus.getDefault().post(ChangeWishListEvent((ebookDetail?.id ?: 0L).toInt(), !isWishlist))
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

        // The receiver was registered in observe, called from onCreate, so it is unregistered here
        // on destroy.
        unregisterReceiver(purchaseEbookStatusReceiver)
    }

    /**
     * Payment-return links for this ebook are handled in place; links for another ebook are
     * forwarded as a new ebook link. Any other new intent restarts the screen: this instance
     * finishes and a fresh one starts with the new intent's extras and a fade.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        if (intent.data != null) {
            intent.data?.run {
                if (scheme == LINK_SCHEME && host == LINK_HOST) {
                    // lastPathSegment carries the ebook id of the payment; comparing with ebookId
                    // decides whether this instance is the one that paid.
                    if (lastPathSegment?.toLong() == ebookId) {
                        handleEbookPaymentStatus(EBookPaymentResult.create(this))
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = "tunwalai://ebook?${query}&id=${lastPathSegment}".toUri()
                        startActivity(intent)
                    }
                }
            }
        } else {
            finish()
            val fromActiveScreenIntent = Intent(this, EbookDetailActivityV2::class.java)
            // The event source extra is written into the incoming intent before its extras are
            // copied, so the restarted screen reports this screen as its source.
            intent.putExtra("extra_event_source", AmplitudeTrackingController.EventSource.EBOOK_DETAIL.source)
            fromActiveScreenIntent.putExtras(intent)
            startActivity(fromActiveScreenIntent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
        super.onNewIntent(intent)
    }

    /**
     * Success reloads every section and shows the completion dialog with the current title.
     * Failure shows an alert with the message from the payment result. Other statuses are ignored.
     */
    private fun handleEbookPaymentStatus(result: EBookPaymentResult) {
        when (result.status) {
            EBookPaymentResult.Status.SUCCESS -> {
                initService()
                EbookPaymentCompletionDialog.Builder(this)
                    .message(ebookDetail?.title ?: "-")
                    .show()
            }
            EBookPaymentResult.Status.FAILED -> AlertDialog.Builder(this)
                .setTitle("การสั่งซื้อล้มเหลว")
                .setMessage(result.message)
                .setPositiveButton("ตกลง", null)
                .show()
            else -> Unit
        }
    }

    /**
     * Collects the review state for the lifetime of the activity scope and registers the purchase
     * status receiver as not exported, so only broadcasts from this app reach it.
     */
    fun observe() {
        lifecycleScope.launch {
            ebookDetailViewModel.myReviewStateFlow.collect(EbookDetailReviewStateCollector(this@EbookDetailActivityV2))
        }

        val receiverFilter = IntentFilter().apply {
            addAction("ACTION_PURCHASE_EBOOK_STATUS")
        }
        ContextCompat.registerReceiver(
            this,
            purchaseEbookStatusReceiver,
            receiverFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    /**
     * Wires tabs, review buttons, refresh, try-read, keywords, series, Pinto, section scrolling
     * and the promotion dialogs. Runs before initValue, which replaces some of these click
     * listeners.
     */
    override fun initView() {
        generateTabLayout()
        binding.layoutReview.layoutEmptyReview.buttonNewReview.setOnClickListener {
            // collectProfileInfo runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed before it finishes.
            lifecycleScope.launch {
                collectProfileInfo()
            }
        }
        // Opens the full review list; the writer flag compares the ebook's author id with the
        // signed-in user id as strings.
        binding.layoutReview.reviewSeeMore.setOnClickListener {
            val intent = Intent(this, AllReviewEBookActivity::class.java)
            intent.putExtra("EXTRA_STORY_ID", ebookId.toString())
            intent.putExtra(
                "isPurchased",
                ebookPriceInfo?.isPurchased == true
            )
            intent.putExtra(
                "IS_STORY_OWNER",
                ebookDetail?.authorId?.toString().equals(UserStorage.melnevexIdOrNull)
            )
            intent.putExtra("EXTRA_REVIEW_TYPE", ReviewType.Ebook)
            startActivity(intent)
        }
        // Pull-to-refresh reloads the wishlist state and all sections, then re-applies the price
        // state with the values held so far.
        binding.swipeRefreshLayout.setOnRefreshListener {
            callServiceIsInWishlist()
            initService()
            checkEbookPriceStatus()
        }
        binding.buttonTryRead.setOnClickListener {
            GATrackingController.instant.tagEventAnalytics(
                this,
                GATrackingController.EVENT_NAME.TRY_READ_EBOOK.categoryName,
                GATrackingController.EVENT_NAME.TRY_READ_EBOOK.eventName
            )
            // Readers in the novel-tap mode get the tap reader for the sample; a group id of -1 is
            // passed as null. Other readers get SampleEbookActivity with the same data as extras.
            if (SharePrefNovelUtils.getNovelMode(this@EbookDetailActivityV2, UserStorage.melnevexId ?: "") == NovelMode.NOVEL_TAP) {
                ActivityNavigate.getInstance().navigateToSampleEbookNovelTabReader(
                    this@EbookDetailActivityV2,
                    "",
                    ebookId.toString(),
                    title,
                    imageUrl ?: "",
                    ebookDetail?.authorId?.toString(),
                    ebookDetail?.groupId?.takeIf { it != -1 },
                    true,
                    ebookDetail?.storyId?.toString() ?: "",
                    isImageAiGenerated = ebookDetail?.isImageAiGenerated == true
                )
                return@setOnClickListener
            }
            val intent = Intent(this, SampleEbookActivity::class.java)
            intent.putExtra("ebook_id", ebookId.toString())
            intent.putExtra("ebook_online_image_url", imageUrl)
            intent.putExtra("ebook_online_title_name", title)
            intent.putExtra("ebook_writer_id", ebookDetail?.authorId?.toString())
            intent.putExtra("ebook_category", ebookDetail?.groupId)
            intent.putExtra("ebook_is_image_ai_generated", ebookDetail?.isImageAiGenerated == true)
            intent.putExtra("first_open", true)
            intent.putExtra("storyId", ebookDetail?.storyId?.toString()?:"")
            startActivity(intent)
        }

        // Keyword chips wrap into rows; tapping one opens an ebook search for that keyword.
        val flexboxLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        binding.recyclerViewKeyWord.layoutManager = flexboxLayoutManager
        binding.recyclerViewKeyWord.adapter = storyKeywordAdapter
        storyKeywordAdapter.setKeywordOnClickListener(object : ChipKeywordAdapter.KeywordListener {
            override fun onClick(keyword: String) {
                ActivityNavigate.getInstance().onOpenSearchAllActivity(
                    this@EbookDetailActivityV2,
                    SearchAllActivity.SearchType.EBOOK,
                    keyword
                )
            }
        })
        binding.recyclerViewKeyWord.isNestedScrollingEnabled = false
        // Unverified users are asked to verify their email first. initValue later sets
        // onEditReviewClickListener on the same view, and that later listener is the one in
        // effect.
        binding.txtEditReview.setOnClickListener {
            if (checkVerifyEmail()) {
                showDialogReviewEBook()
            } else {
                showConfirmVerifyEmailDialog()
            }
        }
        // The series list screen receives the story id as an Int extra under "id".
        binding.seeMore.setOnClickListener {
            val intent = Intent(
                this@EbookDetailActivityV2,
                EbookOtherSerieActivity::class.java
            )
            intent.putExtra(
                "id",
                ebookDetail?.storyId?.toInt()
            )
            intent.putExtra("title", ebookDetail?.title)
            startActivity(intent)
        }

        // Pinto Section - Horizontal Layout
        binding.pintoSection.recyclerViewPinto.apply {
            layoutManager = LinearLayoutManager(this@EbookDetailActivityV2, RecyclerView.HORIZONTAL, false)
            adapter = mPintoAdapter
        }
        // Opens the full Pinto list for this ebook id.
        binding.pintoSection.buttonEditPinto.setOnClickListener {
            val intent = Intent(this@EbookDetailActivityV2, PintoListActivity::class.java)
            intent.putExtra("story_id", ebookId.toString())
            intent.putExtra("navigate_pinto", 1)
            startActivity(intent)
        }

        // Builds a tooltip each click. It is sized to its content, then placed 16dp from the left
        // with its bottom edge at the icon's top on screen, so it shows just above the icon.
        binding.pintoSection.iconPinto.setOnClickListener { view ->
            val popupViewBinding = PopupTooltipPintoBinding.inflate(layoutInflater, null, false)
            val popupWindow = PopupWindow(this)
            popupWindow.contentView = popupViewBinding.root

            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true

            popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.popup_background
                )
            )
            
            popupViewBinding.textViewPintoLink.setOnClickListener {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://books.example/about"))
                startActivity(browserIntent)
            }

            // Unspecified measure specs let the tooltip take its natural size
            popupWindow.contentView.measure(50000, 50000)
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight

            val location = IntArray(2)
            view.getLocationOnScreen(location)

            popupWindow.showAtLocation(
                binding.root,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - popupWindow.height
            )
        }

        // Select the tab of the section that is visible while scrolling
        val scrollBounds = Rect()
        // scrollBounds is seeded once; each getLocalVisibleRect call below overwrites it with that
        // section's visible part.
        binding.nestedScrollView.getHitRect(scrollBounds)

        binding.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Sections are tested in page order: intro, details, other in series, reviews. The
                // first one that is visible and passes the top check wins, and its tab is
                // selected.
                if (binding.layoutDescription.getLocalVisibleRect(scrollBounds) && binding.layoutDescription.visibility == View.VISIBLE && scrollBounds.top <= binding.layoutDescription.top)
                    mTabData?.tabSelect(TabEbookType.INTRO.title)
                else if (binding.lnDescThisEbook.getLocalVisibleRect(scrollBounds) && binding.lnDescThisEbook.visibility == View.VISIBLE && scrollBounds.top <= binding.lnDescThisEbook.top)
                    mTabData?.tabSelect(TabEbookType.DESC.title)
                else if (binding.layoutOtherInSeries.getLocalVisibleRect(scrollBounds) && binding.layoutOtherInSeries.visibility == View.VISIBLE && scrollBounds.top <= binding.layoutOtherInSeries.top)
                    mTabData?.tabSelect(TabEbookType.EBOOK.title)
                else if (binding.layoutReview.root.getLocalVisibleRect(scrollBounds) && binding.layoutReview.root.visibility == View.VISIBLE && scrollBounds.top <= binding.layoutReview.root.top)
                    mTabData?.tabSelect(TabEbookType.REVIEW.title)
            }

        })
        binding.textViewSeeAllUnlockChapter.setOnClickListener {
            val dialog = PurchaseEbookUnlockNovelChapterDialogFragment.newInstance(
                ebookId = ebookId.toString(),
                isWriter = false
            )
            dialog.show(
                supportFragmentManager,
                PurchaseEbookUnlockNovelChapterDialogFragment::class.simpleName
            )
        }
        // Without a flash sale the tier sheet gets the sale price and no flash price. With one it
        // gets the full price and the flash price, for example 200 and 150.
        binding.textViewSeeDiscountRatio.setOnClickListener { 
            val bottomSheet = EbookPriceTierDialogFragment.newInstance(
                currentPrice = if(promotionPrice == 0.0)  salePrice else fullPrice,
                flashsale = if(promotionPrice == 0.0)  null else promotionPrice
            )
            bottomSheet.show(supportFragmentManager, EbookPriceTierDialogFragment::class.simpleName)
        }
    }

    /**
     * Only the stop path changes the UI: it ends the refresh spinner and re-enables swipe only if
     * the app bar is expanded. A start request while a refresh is already showing returns at once.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (isLoading && binding.swipeRefreshLayout.isRefreshing) {
            return
        }
        if (!isLoading) {
            binding.apply {
                swipeRefreshLayout.isEnabled = appBarStateListener.state == AppBarStateChangeListener.State.EXPANDED
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * When the shared element enter transition ends the cover is loaded again, after the
     * transition has settled.
     */
    @SuppressLint("CheckResult")
    private fun loadItem() {
        window?.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionResume(transition: Transition?) {}

            override fun onTransitionPause(transition: Transition?) {}

            override fun onTransitionEnd(transition: Transition?) {
                loadThumbnail()
            }

            override fun onTransitionCancel(transition: Transition?) {}

            override fun onTransitionStart(transition: Transition?) {}
        })
    }

    /**
     * Does nothing without an authorized user. Resets the completion counter, then fires the
     * review, rating, price, detail and Pinto requests at once; they finish in any order.
     */
    fun initService() {
        if (isFinishing || isDestroyed) { return }
        if (userInfoModel == null ||
            userInfoModel!!.authorizeModel == null
        ) {
            return
        }

        serviceCount = 0
        showLoading(true)
        getMyReview()
        getEbookRatingStat()
        getAllPriceEBook()
        getEBook()
        fetchPinto()
    }

    /**
     * Called from the rating, price, detail and Pinto callbacks on both success and error. At the
     * fourth call the refresh ends and any requested section is scrolled to.
     */
    fun checkServiceCompleted() {
        serviceCount += 1
        if (serviceCount >= 4) {
            showLoading(false)
            checkScrollToSection()
        }
    }

    /**
     * The extra_section request is consumed once: the extra is removed, so a later refresh does
     * not scroll again. The app bar is collapsed and the offset listener handles the scroll.
     */
    private fun checkScrollToSection() {
        val section = intent.getStringExtra("extra_section") ?: return

        appBarLayout.addOnOffsetChangedListener(ScrollToSectionOffsetListener(section, this))
        appBarLayout.setExpanded(false)
        intent.removeExtra("extra_section")
    }

    private fun resolveEbookCoverSource(): Any? {
        return imageUrl
    }

    /**
     * Watches WorkManager jobs tagged with this ebook id, sets the remaining click handlers and
     * starts the first load.
     */
    override fun initValue() {
        WorkManager.getInstance(this)
            .getWorkInfosByTagLiveData(ebookId.toString())
            .observe(this) { workInfoList: List<WorkInfo> ->
                for (workInfo in workInfoList) {
                    // A running job with no ebook_id in its progress (read as "0") ends the whole
                    // callback for this update, so later entries in the list are not checked this
                    // time.
                    when (workInfo.state) {
                        WorkInfo.State.RUNNING -> {
                            val progress = workInfo.progress
                            val ebookId: String = progress.getString("ebook_id") ?: "0"
                            if (ebookId == "0") {
                                return@observe
                            }
                            val percent = progress.getInt("progress", 0)
                            // Download progress only keeps the loading overlay visible; the
                            // percent is not shown.
                            if (!translucentLoading.isShowing) {
                                translucentLoading.show()
                            }
                        }

                        // Only the unzip step opens the reader, since the download step shares the
                        // ebook id tag. Finished work is pruned once every job with this tag has
                        // finished.
                        WorkInfo.State.SUCCEEDED -> {
                            if (workInfo.tags.contains("tag_unzip_ebook")) {
                                lifecycleScope.launch {
                                    OpenEbookReaderAction(this@EbookDetailActivityV2, workInfo)()
                                }
                                // Clear finished work once every job for this tag is done
                                if (workInfoList.size == workInfoList.count { it.state.isFinished }) {
                                    WorkManager.getInstance(this@EbookDetailActivityV2).pruneWork()
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }

        // Shares a web link to the ebook detail page with the loaded id.
        binding.imgShare.setOnClickListener {
            val urlStr = "https://www.storyhub.example/ebook/detail?ebookId=${ebookDetail?.id}"
            ShareUtils.shareText(
                this,
                urlStr
            )
        }

        // The menu holds one action, report.
        binding.imageViewShowMore.setOnClickListener { view ->

            val actionsArr = mutableListOf<ActionSheetModel>().apply {
                add(EbookDetailAction().REPORT)
            }
            // The report row opens the report sheet through EbookDetailActionSheetCallBack.
            ActionSheet(this, actionsArr)
                .setColorData(
                    ContextCompat.getColor(
                        view.context,
                        R.color.colorBlackDayNight
                    )
                )
                .createNoHeaderCancel(EbookDetailActionSheetCallBack(this))
        }
        // Each tap flips between three lines and the full intro.
        binding.layoutReadMore.setOnClickListener {
            isExpendedIntro = !isExpendedIntro
            expendedIntro(isExpendedIntro)
        }

        // First load of the wishlist state and all sections.
        callServiceIsInWishlist()
        initService()

        binding.buttonPurchase.setOnClickListener {
            performButtonClick()
        }
        // Reading from this button needs a purchased state; otherwise the tap does nothing.
        binding.buttonStartRead.setOnClickListener {
            if (ebookPriceInfo?.isPurchased == true)
                readEbook()

        }
        binding.txtEditReview.setOnClickListener(onEditReviewClickListener)

        // Needs a numeric user id; without one the tap is ignored. The icon and flag change before
        // the server responds and the request's error callback reverts them.
        binding.iconAddWishList.setOnClickListener {
            val melnevexNumericId = userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: return@setOnClickListener
            GATrackingController.instant.tagEventAnalytics(this, GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK.categoryName, GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK.eventName)
            if (isWishlist) {
                removeFromWishlist(melnevexNumericId)
                initSnackBar(getString(R.string.remove_ebook_wishlist))
            } else {
                addToWishlist(melnevexNumericId)
                initSnackBar(getString(R.string.add_ebook_wishlist))
            }
            isWishlist = !isWishlist
            checkWishlistStatus()
        }
        // Drives the toolbar tint and title on collapse and expand.
        appBarLayout.addOnOffsetChangedListener(appbarOffsetChangedListener)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.isNestedScrollingEnabled = false
    }

    //region get data
    private fun getMyReview() {
        // Skipped when nobody is signed in.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        lifecycleScope.launch {
            ebookDetailViewModel.getMyReview(melnevexId, ebookId.toString())
        }
    }

    /**
     * The review dialog opens with the user's review when editing and empty when writing. On
     * success the rating stats and the user's review are fetched again so the page shows the new
     * values.
     */
    internal fun showDialogReviewEBook(myReview: ReviewInfoResponseModel? = null) {
        showLoading(false)
        WriteReviewEBookDialog(ebookId.toString(), object : WriteReviewEBookDialog.OnReviewListener {
            override fun onReviewSuccess(successText: String) {
                getEbookRatingStat()
                getMyReview()
                SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
            }

            override fun onReviewFailed(errorInfo: ErrorInfo) {
                ErrorBottomSheetDialogFragment.newInstance(getString(R.string.action_ok), errorInfo.message).show(supportFragmentManager)
            }
        }, myReviewInfoModel = myReview?.toReviewInfoModel(sequence = -1), reviewType = ReviewType.Ebook)
            .show(supportFragmentManager, "RatingAndReviewDialog")
    }

    //endregion

    private fun expendedIntro(isExpendedIntro: Boolean) {
        // Swaps the toggle label and the intro line limit together so they always match.
        val title = getString(if (isExpendedIntro) R.string.ebook_detail_fold_text else R.string.ebook_detail_show_more_text)
        binding.layoutReadMore.text = title
        if (isExpendedIntro) {
            clearMaxLengthToTextView()
        } else {
            setMaxLengthToTextView()
        }
    }

    private fun setMaxLengthToTextView() {
        binding.txtIntro.maxLines = 3
    }

    private fun clearMaxLengthToTextView() {
        binding.txtIntro.maxLines = Int.MAX_VALUE
    }

    /**
     * Purchased opens the reader. Purchasable asks for confirmation, then starts purchaseEBook. If
     * neither flag is set, nothing happens.
     */
    private fun performButtonClick() {
        when {
            ebookPriceInfo?.isPurchased == true -> {
                readEbook()
                return
            }

            ebookPriceInfo?.canPurchase == true -> {

                val ebookTitle = ebookDetail?.title ?: ""
                ConfirmOptionBottomSheet.newInstance(
                    getString(R.string.purchase_confirm),
                    getString(R.string.ebook_detail_purchase_message_2, ebookTitle),
                    getString(R.string.buy),
                    getString(R.string.cancel),
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            purchaseEBook()
                        }
                    },
                ).show(supportFragmentManager, "ConfirmOptionBottomSheet")
            }
        }
    }

    // Opens the already unzipped ebook, otherwise downloads and unzips it in the background
    private fun readEbook() {
        // Files live under filesDir/<ebook id>, or filesDir/ebook when no detail is loaded.
        val rootForlder = File(filesDir, ebookDetail?.id?.toString() ?: "ebook")
        // getBaseName strips the extension, so this checks for the unzipped folder named ebook,
        // for example filesDir/42/ebook, not for the zip file.
        val downloadsFile = File(rootForlder, FilenameUtils.getBaseName("ebook.zip"))
        if (downloadsFile.exists()) {
            openEbookReaderActivity(
                ebookId = ebookDetail?.id.toString(),
                filePath = downloadsFile.absolutePath,
                ebookTitle = ebookDetail?.title ?: "",
                imgUrl = ebookDetail?.coverImageUrl ?: "",
                writerId = ebookDetail?.authorId?.toString() ?: "",
                categoryId = ebookDetail?.groupId,
                storyId = ebookDetail?.storyId?.toString() ?: "",
                exclusiveType = ebookDetail?.exclusiveType ?: ExclusiveType.NoneExclusive,
            )
        } else {
            // Without local files, asks the server for the zip URL (numeric user id 0 when
            // missing), then enqueues download followed by unzip.
            EbookWriterAPI.getInstance()
                .getEBookZipFile(
                    UserStorage.getMelnevexId()?.toInt() ?: 0,
                    ebookDetail?.id ?: 0L,
                    object : IRequestListener<BaseEBookZipFile> {
                        override fun onComplete(result: BaseEBookZipFile) {
                            shouldOpenReader = true
                            val filePath = File(rootForlder, "ebook.zip").absolutePath

                            // The download job writes the zip to filesDir/<id>/ebook.zip. The
                            // ebook id tag is what the observer in initValue listens to.
                            val downloadEbookWorker =
                                OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                                    .setInputData(
                                        workDataOf(
                                            Pair("input_url", result.data),
                                            Pair("input_download_path", filePath)
                                        )
                                    )
                                        /** Entity ID want download **/
                                    .addTag(ebookId.toString())
                                    .addTag("tag_download_ebook")
                                    .build()

                            // The unzip job has no input data of its own here; it carries the tag
                            // that lets initValue open the reader when it succeeds.
                            val unzipEbookWorker =
                                OneTimeWorkRequest.Builder(UnzipEbookWorker::class.java)
                                    .addTag(ebookId.toString())
                                    .addTag("tag_download_ebook")
                                    .addTag("tag_unzip_ebook")
                                    .build()

                            // then() runs the unzip only after the download succeeds; the overlay
                            // stays until the observer reacts.
                            WorkManager.getInstance(this@EbookDetailActivityV2)
                                .beginWith(downloadEbookWorker)
                                .then(unzipEbookWorker)
                                .enqueue()

                            translucentLoading.show()
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            DialogUtil.showErrorMessage(this@EbookDetailActivityV2, errorInfo)
                        }
                    })
        }
    }

    /**
     * Passes the book details to the shared navigator, adding the AI-cover flag from the loaded
     * detail.
     */
    internal fun openEbookReaderActivity(
        ebookId: String,
        filePath: String,
        ebookTitle: String,
        imgUrl: String,
        writerId: String,
        categoryId: Int?,
        storyId: String,
        exclusiveType: ExclusiveType,
    ) {
        ActivityNavigate.getInstance().onOpenEbookReaderActivity(
            context = this,
            filePath = filePath,
            ebookId = ebookId,
            ebookTitle = ebookTitle,
            imageUrl = imgUrl,
            writerId = writerId,
            categoryId = categoryId,
            storyId = storyId,
            exclusiveType = exclusiveType,
            isImageAiGenerated = ebookDetail?.isImageAiGenerated == true
        )
    }

    /**
     * The wishlist answer is read from the success flag of the response body. Errors are ignored
     * and the icon keeps its current state.
     */
    private fun callServiceIsInWishlist() {
        EbookWriterAPI.getInstance()
            .getIsInWishlist(
                UserStorage.getMelnevexId()?.toInt() ?: 0,
                ebookId.toInt(),
                object : IRequestListener<CoreBooleanModel> {
                    override fun onComplete(result: CoreBooleanModel) {
                        isWishlist = result.data.isSuccess
                        checkWishlistStatus()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }
                }
            )
    }

    /**
     * Re-enables the icon and loads the filled or outline heart to match isWishlist.
     */
    private fun checkWishlistStatus() {
        binding.iconAddWishList.isEnabled = true
        Glide.with(this)
            .load(if (isWishlist) R.drawable.ic_wishlist else R.drawable.gray_add_wishlist_rounded)
            .into(binding.iconAddWishList)
    }

    /**
     * On success logs analytics and raises the promotion counter; on error the optimistic add is
     * undone.
     */
    private fun addToWishlist(melnevexId: Int) {
        EbookWriterAPI.getInstance()
            .addWishlist(
                melnevexId,
                ebookDetail?.id?.toInt() ?: 0,
                object : IRequestListener<CoreBooleanModel> {
                    override fun onComplete(result: CoreBooleanModel) {
                        trackAmplitudeAddEbookToWishlist()
                        promotionSuggestionManager.addEbookToWishlistStackCount()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        isWishlist = false
                        checkWishlistStatus()
                    }
                })
    }

    /**
     * A story id of "0" is sent as an empty string; missing content type defaults to "novel".
     */
    private fun trackAmplitudeAddEbookToWishlist() {
        AmplitudeTrackingController.trackEvent(
            "add_ebook_to_wishlist",
            AmplitudeTrackingController.AmplitudeAddEbookToWishList(
                ebookId = ebookId.toString(),
                authorId = ebookDetail?.authorId?.toString() ?: "",
                contentType = ebookDetail?.contentType ?: "novel",
                category = ebookDetail?.groupId ?: 0,
                modelSegment = "model segment",
                eventSource = eventSource,
                storyId = if (ebookDetail?.storyId?.toString() == "0") {
                    ""
                } else ebookDetail?.storyId?.toString() ?: "",
            ).toJSONObject()
        )
    }

    /**
     * On error the optimistic removal is undone by setting the flag back to true.
     */
    private fun removeFromWishlist(melnevexId: Int) {
        EbookWriterAPI.getInstance()
            .removeWishlist(
                melnevexId,
                ebookDetail?.id?.toInt() ?: 0,
                object : IRequestListener<CoreBooleanModel> {
                    override fun onComplete(result: CoreBooleanModel) {
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        isWishlist = true
                        checkWishlistStatus()
                    }
                })
    }

    /**
     * Opens the explore screen filtered to the ebook's group, only after the detail and its
     * category name have loaded.
     */
    internal fun openCategory() {
        if (ebookDetail == null || categoryString.isNullOrEmpty()) return
        ExploreActivity.launch(
            context = this,
            categoryIds = listOf(ebookDetail?.groupId ?: 0),
            contentTab = ExploreContentTab.Ebook
        )
    }

    /**
     * Shows the warning block only when there are words, keeps the current expand state and
     * refreshes the list from a copy of the detail's words.
     */
    private fun bindContentWarning(eBookDetailInfo: EBookDetailInfo?) {
        val warningWords = eBookDetailInfo?.warningWords?.toMutableList() ?: mutableListOf()

        binding.contentWarning.root.visibility =
            if (warningWords.size > 0) View.VISIBLE else View.GONE

        checkContentWarningVisibleState(showContentWarning)

        binding.contentWarning.recyclerViewContentWarning.layoutManager =
            FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        contentWarningListAdapter.setContentWarningList(warningWords)
        binding.contentWarning.recyclerViewContentWarning.adapter = contentWarningListAdapter

        binding.contentWarning.textViewSeeMore.setOnClickListener {
            showContentWarning = !showContentWarning
            checkContentWarningVisibleState(showContentWarning)
        }
    }

    /**
     * Expanded hides the spoiler label, shows the words and points the arrow up by rotating 180
     * degrees; collapsed does the opposite with 0 degrees.
     */
    private fun checkContentWarningVisibleState(isShow: Boolean) {
        val rotation: Float
        if (isShow) {
            binding.contentWarning.labelSpoilerAlert.gone()
            binding.contentWarning.recyclerViewContentWarning.visible()
            binding.contentWarning.textViewSeeMore.setText(R.string.collapse)
            rotation = 180f
        } else {
            binding.contentWarning.labelSpoilerAlert.visible()
            binding.contentWarning.recyclerViewContentWarning.gone()
            binding.contentWarning.textViewSeeMore.setText(R.string.content_warning_expand)
            rotation = 0f
        }
        binding.contentWarning.textViewSeeMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            rotateDrawable.apply { setAngle(rotation) },
            null
        )
    }

    /**
     * Loads the ebook detail and fills most of the page. The success path also starts the series
     * list, the linked story fetch, the price re-check and analytics, and ends by counting one
     * finished service.
     */
    private fun getEBook() {
        EbookWriterAPI.instance.getEBook(
            ebookId,
            object : IRequestListener<CoreEBookDetail> {
                override fun onComplete(result: CoreEBookDetail) {
                    // Each successful open is counted per ebook id for promotion suggestions.
                    promotionSuggestionManager.addOpenEbookDetailStackCount(ebookId.toString())
                    ebookDetail = result.data
                    val ebookInfo = ebookDetail
                    if (ebookInfo != null) {
                        // The formatter returns a number and unit pair, joined with a space.
                        val ebookSize = NumberUtils.getShortNumberFormattedFileSize(ebookInfo.size.toFloat())

                        binding.textViewSize.text = ebookSize.first + " " + ebookSize.second
                        // Both dates use the same day-month-year and time pattern, ending with a
                        // fixed suffix.
                        val simpleDateFormatDateTime = "dd MMM yyyy HH:mm น."
                        binding.textViewStartSaleDate.text =
                            DateUtils.format(ebookInfo.firstPublishAt, simpleDateFormatDateTime)
                        binding.textViewDateUpdate.text =
                            DateUtils.format(ebookInfo.publishAt, simpleDateFormatDateTime)

                        // Category pills open explore for the tapped category only when a user is
                        // signed in.
                        val uiModelList = DetailCategoryPillUiModelMapper.map(ebookInfo.categories)
                        val categoryPillList = binding.categoryPillGroup
                        DetailCategoryPillGroupBinder.bind(
                            group = categoryPillList,
                            items = uiModelList,
                            pillLayoutRes = com.melnevex.tunwalai.android.R.layout.item_detail_category_pill
                        ) { categoryId, _ ->
                            val userInfo = AppConfig.getInstance().userInfoModel
                            if (userInfo != null) {
                                ExploreActivity.launch(
                                    context = this@EbookDetailActivityV2,
                                    categoryIds = listOf(categoryId),
                                    contentTab = ExploreContentTab.Ebook,
                                )
                            }
                        }
                        // Each detail row hides when its value is empty: no warnings, tags or
                        // description, size 0, or blank dates.
                        binding.lnContentWarning.visibility = if (ebookInfo.warningWords.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.lnKeyword.visibility = if (ebookInfo.searchTags.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.layoutDescription.visibility = if (ebookInfo.description.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.lnDescFileSize.visibility = if (ebookInfo.size > 0) View.VISIBLE else View.GONE
                        binding.lnDescUpdateDate.visibility = if (ebookInfo.publishAt.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.lnDescPurchaseDate.visibility = if (ebookInfo.firstPublishAt.isNotEmpty()) View.VISIBLE else View.GONE

                        // When every detail value is empty the details tab is removed and the grid
                        // columns shrink to the remaining tabs.
                        if (ebookInfo.warningWords?.isEmpty() == true &&
                            ebookInfo.searchTags?.isEmpty() == true &&
                            ebookInfo.size == 0L &&
                            ebookInfo.publishAt.isNullOrEmpty() &&
                            ebookInfo.firstPublishAt.isNullOrEmpty()
                        ) {
                            // remove description tab & shift span count
                            mTabData?.removeTabItem(TabEbookType.DESC.title)
                            shiftSpanCountLayoutManager()
                        }

                        // NoneExclusive hides the block. ExclusiveTunwalai shows the exclusive
                        // badge. Any other type shows the lead time text from the type, or the
                        // pre-order text when it has none.
                        ebookInfo.exclusiveType?.let { type ->
                            binding.clExclusive.visibility = if (type == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
                            when (type) {
                                ExclusiveType.ExclusiveTunwalai -> {
                                    binding.layoutExclusive.root.visible()
                                    binding.layoutLeadTime.root.gone()
                                }
                                else -> {
                                    binding.layoutLeadTime.textViewSynopsis.text = getString(type.txt ?: R.string.txt_pre_order)
                                    binding.layoutExclusive.root.gone()
                                    binding.layoutLeadTime.root.visible()
                                }
                            }
                        }
                    }

                    // Triggers the direct purchase observer; it acts only when price info is
                    // already loaded too.
                    _isDirectPurchase.value = true

                    // Check if activity was launched from payment callback
                    val paymentResult =
                        intent.getParcelableExtra<EBookPaymentResult?>(
                            "com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT",
                        )
                    // A payment result sent with the launch intent is shown once; removing the
                    // extra keeps a later refresh from showing it again.
                    if (paymentResult != null) {
                        handleEbookPaymentStatus(paymentResult)
                        // Clear the payment result extra
                        intent.removeExtra("com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT")
                    } else {
                        Log.d("EBookDetail", "No EBookPaymentResult found. skipped showing payment status dialog.")
                    }

                    // Runs after the detail is stored because the series query needs the story id.
                    fetchEbookList()

                    // Maps the group id to a short category name from the cached category list.
                    val listCategory = SharePrefUtil.getCategoryList(this@EbookDetailActivityV2).data.items

                    categoryString = listCategory?.find { it.id == (ebookDetail?.groupId ?: 0) }?.shortName

                    bindContentWarning(ebookDetail)

                    // First access creates the lazy review adapter, whose width needs the review
                    // strip to exist.
                    if (ebookDetail != null) {
                        recyclerView.adapter = adapter
                        adapter.setOnClickReviewItem(ReviewStatisticClickListener(this@EbookDetailActivityV2))
                    }

                    // Imported novels show a link to their source story; all others hide that
                    // block.
                    if (ebookDetail?.isNovelImport == true) {
                        fetchDetailAPI((ebookDetail?.storyId ?: 0L).toString())
                    } else {
                        binding.layoutNovelStory.visibility = View.GONE
                    }
                    // Sampling is possible only when the ebook has at least one sample chapter.
                    binding.buttonTryRead.isEnabled = (ebookDetail?.sampleChapterCount ?: 0) > 0
                    loadThumbnail()

                    title = result.data.title
                    binding.txtTitleEbook.setSpanString(result.data.title)
                    binding.txtTitleWriter.text =
                        WriterNameTextFormatter.format(
                            this@EbookDetailActivityV2,
                            result.data.authorName ?: "",
                        )

                    val illustratorName = result.data.illustratorName ?: ""
                    if (illustratorName.isNotBlank()) {
                        binding.txtTitleIllustrator.text =
                            getString(R.string.activity_book_detail_illustrator_format, illustratorName)
                        binding.txtTitleIllustrator.visibility = View.VISIBLE
                        binding.viewTitleIllustratorDivider.visibility = View.VISIBLE
                    } else {
                        binding.txtTitleIllustrator.visibility = View.GONE
                        binding.viewTitleIllustratorDivider.visibility = View.GONE
                    }

                    ebookDetail?.let {
                        keywordsList = it.searchTags?.toMutableList() ?: ArrayList()
                        addKeywordChipList(it.searchTags?.toMutableList() ?: mutableListOf())
                    }

                    // Opens the writer profile with the profile id, or an empty id when no detail
                    // is loaded.
                    binding.txtTitleWriter.setOnClickListener {
                        ActivityNavigate.getInstance().openWriterActivity(this@EbookDetailActivityV2, ebookDetail?.let { "${it.profileId}" } ?: "")
                    }

                    // No description removes the intro tab and shrinks the tab grid.
                    if (result.data?.description.isNullOrEmpty()) {
                        // remove intro tab & shift span count
                        mTabData?.removeTabItem(TabEbookType.INTRO.title)
                        shiftSpanCountLayoutManager()
                    }

                    binding.txtIntro.text = result.data.description ?: ""
                    // A listener is added on each successful load.
                    binding.txtIntro.addOnLayoutChangeListener(
                        ReadMoreLayoutChangeListener(
                            binding.txtIntro,
                            this@EbookDetailActivityV2
                        )
                    )

                    binding.textViewTitleToolbar.text = result.data.title

                    binding.ratingBar2.rating = result.data.rating
                    rating = result.data.rating
                    // Rating is shown with one decimal, for example 4.25 becomes "4.3".
                    binding.txtReviewCount.text = String.format("%.1f", result.data.rating)
                    reviewCount = result.data.reviewCount

                    // No flash sale, or one the countdown controller rejects, hides the flash row
                    // and stops listening for clock ticks, so updateTextCountDown no longer runs.
                    if (result.data.flashSale == null) {
                        binding.layoutFlashSale.visibility = View.GONE
                        if (EventBus.getDefault().isRegistered(this@EbookDetailActivityV2)) {
                            EventBus.getDefault().unregister(this@EbookDetailActivityV2)
                        }
                    } else {
                        val shouldInit = controller.shouldInitCountDownEBook(
                            startDateTime = result.data.flashSale?.startDateTime ?: "",
                            durationDay = result.data.flashSale?.durationDay ?: 0
                        )
                        if (shouldInit) {
                            binding.layoutFlashSale.visibility = View.VISIBLE
                        } else {
                            binding.layoutFlashSale.visibility = View.GONE
                            if (EventBus.getDefault().isRegistered(this@EbookDetailActivityV2)) {
                                EventBus.getDefault().unregister(this@EbookDetailActivityV2)
                            }
                        }
                    }

                    // An empty description is replaced by a fixed placeholder text after the tab
                    // removal above.
                    if (result.data?.description.isNullOrEmpty()) {
                        binding.txtIntro.text = "ไม่ระบุบทนำ"
                    }

                    // Price state and the Play purchase check are re-run because the detail may
                    // arrive after the price.
                    checkEbookPriceStatus()
                    checkPurchased()
                    trackAmplitudeViewEbookDetail()

                    checkServiceCompleted()
                }

                // A failed detail load still counts as finished so the refresh spinner can stop.
                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(this@EbookDetailActivityV2, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                    binding.layoutFlashSale.visibility = View.GONE
                    checkServiceCompleted()
                }
            },
        )
    }

    /**
     * Sends the view event. Story id "0" becomes empty, the profile section id comes from the
     * optional launch bundle, and the promotion flag is computed from the flash sale start and
     * duration.
     */
    private fun trackAmplitudeViewEbookDetail() {
        AmplitudeTrackingController.trackEvent(
            "view_ebook_detail",
            AmplitudeTrackingController.AmplitudeViewEbookDetail(
                ebookId.toString(),
                ebookDetail?.authorId?.toString() ?: "",
                ebookDetail?.contentType ?: "novel",
                ebookDetail?.groupId ?: 0,
                "model segment",
                eventSource,
                recommend,
                // A story id of "0" means no linked story
                ebookDetail?.storyId?.toString()?.takeIf { it != "0" } ?: "",
                amplitudeExtraBundle?.profileSectionType?.id,
                FlashSaleUtils.checkDurationEBook(
                    ebookDetail?.flashSale?.startDateTime ?: "",
                    ebookDetail?.flashSale?.durationDay ?: 0
                )
            ).toJSONObject()
        )
    }

    /**
     * Fetches the linked story on the io scheduler and binds it on the main one; the subscription
     * is added to the base activity's disposables. An empty id skips the call.
     */
    private fun fetchDetailAPI(storyID: String?) {
        if (!storyID.isNullOrEmpty()) {
            CatalogV2API.getApiService().getInfomationStoryDetail(storyID)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object :
                    TunwalaiSingleObserverExperiment<ApiResult<StoryInfo>>() {
                    override fun onComplete(result: ApiResult<StoryInfo>) {
                        // The response can arrive after the activity is destroyed, so binding
                        // stops there.
                        if (isDestroyed) return

                        val info = result.data

                        binding.layoutNovelStory.visibility = View.VISIBLE
                        binding.textViewStoryTitle.text = info.title

                        Glide.with(this@EbookDetailActivityV2)
                            .load(info.coverImageUrl)
                            .into(binding.imageViewStory)

                        binding.buttonReadNovel.setOnClickListener {
                            ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                                this@EbookDetailActivityV2,
                                ebookDetail?.storyId.toString(),
                                info.title ?: "",
                                source = AmplitudeTrackingController.EventSource.EBOOK_DETAIL,
                            )
                        }

                        // The promotion rows depend on two ebook flags; the shared label and
                        // divider show when either flag is set.
                        binding.groupPurchaseEbookUnlockChapter.visibility =
                            if (ebookDetail?.isUnlockTunwalaiChapter == true) View.VISIBLE else View.GONE

                        binding.groupUnlockChapterDiscountEbook.visibility =
                            if (ebookDetail?.isCoinDiscount == true) View.VISIBLE else View.GONE

                        binding.labelEbookPromotion.visibility =
                            if (ebookDetail?.isUnlockTunwalaiChapter == true || ebookDetail?.isCoinDiscount == true) View.VISIBLE else View.GONE

                        binding.lineEbookPromotion.visibility =
                            if (ebookDetail?.isUnlockTunwalaiChapter == true || ebookDetail?.isCoinDiscount == true) View.VISIBLE else View.GONE
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.layoutNovelStory.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Called on each clock tick. A non-empty result is the remaining time. An empty result means
     * the sale has ended: detail and price are reloaded and ticks stop.
     */
    private fun updateTextCountDown() {
        ebookDetail?.let { eBook ->
            val result = controller.updateTextCountDown(
                eBook.flashSale?.startDateTime ?: "",
                eBook.flashSale?.durationDay ?: 0, true
            )
            if (result.isNotEmpty()) {
                binding.txtCountdown.text = result
            } else {
                getEBook()
                getAllPriceEBook()
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }
        }
    }

    /**
     * Loads the rating summary, per-star counts and tags. Both success and error count one
     * finished service.
     */
    private fun getEbookRatingStat() {
        EbookWriterAPI.getInstance().getEBookReviewStat(
            ebookId,
            object : IRequestListener<ApiResult<RatingStatsModel>> {
                override fun onComplete(result: ApiResult<RatingStatsModel>) {
                    checkServiceCompleted()

                    binding.txtReviewCount.text = String.format("%.1f", result.data.rating)
                    binding.ratingBar2.rating = result.data.ratingDisplayed
                    binding.layoutReview.textViewRatingCount.text =
                        String.format("%.1f", result.data.rating)
                    binding.layoutReview.ratingCount.rating = result.data.ratingDisplayed

                    // New adapters and layout managers are created on every load and replace the
                    // previous ones.
                    val ratingsAdapter = RatingsItemAdapter()
                    val tagsItemAdapter: ListAdapter<RatingsTagDesc, RecyclerView.ViewHolder> = TagsItemAdapter()
                    binding.layoutReview.recyclerviewRatings.layoutManager =
                        LinearLayoutManager(this@EbookDetailActivityV2)
                    binding.layoutReview.recyclerviewRatings.adapter = ratingsAdapter
                    binding.layoutReview.recyclerviewRatings.isNestedScrollingEnabled = false
                    binding.layoutReview.recyclerViewTags.layoutManager =
                        LinearLayoutManager(this@EbookDetailActivityV2)
                    binding.layoutReview.recyclerViewTags.adapter = tagsItemAdapter
                    binding.layoutReview.recyclerViewTags.isNestedScrollingEnabled = false


                    // The total review count is the sum of the per-star counts, for example
                    // 3+1+0+0+6 = 10, which sets the adapter total and the count labels.
                    var sum = 0
                    for (ratingsList in result.data.ratings) {
                        sum += ratingsList.value
                    }

                    ratingsAdapter.setTotal(sum)
                    ratingsAdapter.submitList(result.data.ratings)
                    tagsItemAdapter.submitList(result.data.tags)
                    // A total of 0 shows the empty review block instead of the summary.
                    if (sum == 0) {
                        // user Not have any reviews
                        binding.layoutReview.clHaveReview.gone()
                        binding.layoutReview.layoutEmptyReview.root.visible()
                    } else {
                        binding.txtReviewsTotal.text =
                            " (" + Util.getCoolFormat(sum) + " รีวิว)"
                        binding.layoutReview.textReviewTotal.text =
                            " (" + Util.getCoolFormat(sum) + ")"

                        binding.layoutReview.clHaveReview.visible()
                        binding.layoutReview.layoutEmptyReview.root.gone()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    checkServiceCompleted()
                    binding.layoutReview.clHaveReview.gone()
                    binding.layoutReview.layoutEmptyReview.root.visible()
                }
            })
    }

    /**
     * Needs the numeric user id; without it no request is made and no finished service is counted.
     */
    private fun getAllPriceEBook() {
        val melnevexNumericId: String = this.userInfoModel?.authorizeModel?.melnevexNumericId
            ?: return

        EbookWriterAPI.getInstance().getPriceEBookForUser(
            melnevexNumericId,
            ebookId,
            object : IRequestListener<BaseEBookPriceForUser> {
                override fun onComplete(result: BaseEBookPriceForUser) {
                    checkServiceCompleted()
                    ebookPriceInfo = result.data
                    // Storing the price triggers the direct purchase observer and refreshes the
                    // buttons and the Play purchase state.
                    _isDirectPurchase.value = true
                    checkEbookPriceStatus()
                    checkPurchased()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    checkServiceCompleted()
                }
            })
    }

    /**
     * With a review the edit label is shown and the button made visible; without one the label
     * switches to write and visibility is unchanged.
     */
    fun reviewStatusChange(myReview: ReviewInfoResponseModel?) {
        binding.txtEditReview.setText(
            if (myReview != null) {
                binding.txtEditReview.visible()
                R.string.edit_review
            } else R.string.write_review
        )
    }

    /**
     * Looks for an existing Play purchase of the sale product and matters only while the server
     * does not mark the ebook as purchased. Returns early when Play has no purchase.
     */
    private fun checkPurchased() {
        lifecycleScope.launch {
            val tunwalaiEbookBilling = tunwalaiBilling

            val purchase = tunwalaiEbookBilling.getPurchase(purchaseBundle ?: "") ?: return@launch
            if (ebookPriceInfo == null || ebookPriceInfo?.isPurchased == false) {

                // A pending Play payment disables the buy button and replaces the price with a
                // fixed in-progress label.
                if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    binding.buttonPurchase.isEnabled = false
                    binding.txtPrice.text = "กำลังดำเนินการ"
                    return@launch
                }

                val releasePurchasePayload = purchase.accountIdentifiers?.obfuscatedAccountId
                val purchasedInfoStr = SharePrefUtil.getStringPreference(
                    this@EbookDetailActivityV2,
                    "purchase_ebook_$releasePurchasePayload"
                )

                val purchasedInfo = gson.fromJson(purchasedInfoStr, EbookPurchasedInfo::class.java)

                // A stored record means a claim is already queued, so the button stays disabled.
                if (purchasedInfo != null) {
                    binding.buttonPurchase.isEnabled = false
                    binding.txtPrice.text = "กำลังดำเนินการ"
                    return@launch
                }
                // An owned but unclaimed purchase switches the next buy tap to the claim path and
                // adds a fixed suffix to the price text.
                isClaimFree = true

                mPurchase = purchase

                binding.txtPrice.text = "${binding.txtPrice.text} (รับ)"
            }

        }


    }

    /**
     * Wraps the callback order API in a Result: the order model on success, or an Exception whose
     * message is the error info text on failure.
     */
    private fun createOrderEBook(
        melnevexId: String,
        ebookId: Long,
        completion: (Result<CreateOrderEbookModel>) -> Unit
    ) {
        EbookWriterAPI.getInstance().createOrderEbook(
            melnevexId,
            ebookId,
            object : IRequestListener<CoreCreateOrderEbookModel> {
                override fun onComplete(result: CoreCreateOrderEbookModel) {
                    completion(Result.success(result.data))
                }

                override fun onError(errorInfo: ErrorInfo) {
                    completion(Result.failure(Exception(errorInfo.toString())))
                }
            }
        )

    }

    /**
     * Claim path for a Play purchase found by checkPurchased; otherwise either the payment sheet
     * or a free claim.
     */
    private fun purchaseEBook() {
        GATrackingController.instant.tagEventAnalytics(
            this@EbookDetailActivityV2,
            GATrackingController.EVENT_NAME.PURCHASE_EBOOK.categoryName,
            GATrackingController.EVENT_NAME.PURCHASE_EBOOK.eventName
        )
        // The purchase is re-fetched and serialized whole for the claim worker.
        if (isClaimFree) {
            lifecycleScope.launch {
                // Purchase information.
                val purchase = tunwalaiBilling.getPurchase(purchaseBundle ?: "")
                val purchaseJson = gson.toJson(purchase)

                val obfuscatedAccountId = purchase?.accountIdentifiers?.obfuscatedAccountId ?: ""
                val keyPurchaseEbookInfo = "purchase_ebook_$obfuscatedAccountId"
                val valuePurchaseEbookInfo = SharePrefUtil.getStringPreference(
                    this@EbookDetailActivityV2,
                    keyPurchaseEbookInfo
                )

                val purchasedInfo = gson.fromJson(
                    valuePurchaseEbookInfo,
                    EbookPurchasedInfo::class.java
                )
                // An existing local record for this account stops the claim, so repeated taps
                // queue it only once.
                if (purchasedInfo != null) return@launch

                // User Info
                val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launch
                val priceInfo = ebookPriceInfo ?: return@launch

                // Order ebook
                val orderEbook = try {
                    // Creates the order through the suspend API; any exception shows its message
                    // and ends the claim.
                    EbookWriterAPI.getInstance()
                        .service
                        .createOrderEbookAsync("TUNWALAI_202", melnevexId, ebookId)
                        .data
                } catch (e: Exception) {
                    Toast.makeText(
                        this@EbookDetailActivityV2,
                        e.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@launch
                }

                // The claim record stores who bought what, the order id, the price and analytics
                // fields such as story id ("0" as empty) and the promotion flag.
                val newEbookPurchasedInfo = EbookPurchasedInfo(
                    melnevexId = UserStorage.getMelnevexIdOrNull() ?: "",
                    ebookOrderId = orderEbook.ebookOrderId.toString(),
                    ebookId = ebookId.toString(),
                    ebookTitle = ebookDetail?.title ?: "",
                    ebookPriceInfo = priceInfo,
                    storyId = ebookDetail?.storyId?.toString()?.takeIf { it != "0" } ?: "",
                    writerUserId = ebookDetail?.authorId?.toString() ?: "",
                    contentType = ebookDetail?.contentType ?: "novel",
                    category = ebookDetail?.groupId ?: 0,
                    isPromotion = FlashSaleUtils.checkDurationEBook(
                        ebookDetail?.flashSale?.startDateTime ?: "",
                        ebookDetail?.flashSale?.durationDay ?: 0
                    )

                )

                val gson = Gson()
                val newEbookPurchasedInfoJson = gson.toJson(newEbookPurchasedInfo)
                // The record is saved before the worker is queued, so checkPurchased sees it and
                // keeps the button disabled while the claim runs.
                SharePrefUtil.saveStringPreference(
                    this@EbookDetailActivityV2,
                    keyPurchaseEbookInfo,
                    newEbookPurchasedInfoJson
                )

                ClaimInAppEbookWorker.enqueuePurchase(
                    this@EbookDetailActivityV2,
                    purchaseJson
                )
            }
        } else {

            val bundle = ebookPriceInfo?.salePrice?.androidBundle
            // A product id and a non-zero sale price open the payment sheet; a sale price of
            // exactly 0.0 goes to the free claim instead. Missing detail or price shows a toast.
            if (bundle != "" && ebookPriceInfo?.salePrice?.price != 0.0) {
                ebookDetail?.let { eBookDetailInfo ->
                    ebookPriceInfo?.let { ebookPriceInfo ->
                        val dialog: BaseDialogFragment =
                            EbookPaymentFragment.newInstance(eBookDetailInfo, ebookPriceInfo)
                        dialog.show(supportFragmentManager, "EbookPaymentFragment")
                    } ?: run {
                        Toast.makeText(
                            this@EbookDetailActivityV2,
                            "No E-Book Price found. skipped open payment.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } ?: run {
                    Toast.makeText(
                        this@EbookDetailActivityV2,
                        "No E-Book found, skipped open payment.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                callServiceClaimFreeEbook()
            }
        }
    }

    /**
     * Free ebooks: creates an order for the numeric user id, then claims it with that order id.
     * Without an authorized user nothing happens.
     */
    private fun callServiceClaimFreeEbook() {
        AppConfig.getInstance().userInfoModel?.authorizeModel?.let { model ->
            model.melnevexNumericId?.let { melnevexId ->
                translucentLoading.show()

                createOrderEBook(melnevexId, ebookId) { result ->
                    result.onSuccess { model ->
                        EbookWriterAPI.getInstance().claimFreeEbook(
                            melnevexId,
                            model.ebookOrderId.toLong(),
                            ClaimFreeEbookRequestListener(this@EbookDetailActivityV2)
                        )
                    }
                    // Only the failure branch dismisses the overlay here; on success the claim
                    // listener gets the final result.
                    result.exceptionOrNull()?.let { error ->
                        translucentLoading.dismiss()
                        Toast.makeText(
                            this@EbookDetailActivityV2,
                            error.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }
        }
    }

    /**
     * Hides both discount rows when sale and full price are equal.
     */
    private fun showFullPriceOnly() {
        binding.layoutFlashSale.gone()
        binding.layoutDiscount.gone()
    }

    /**
     * The write and edit flows both collect the profile info first; their collectors decide what
     * to open.
     */
    private fun doFlowWriteReview() {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect(
                WriteReviewFlowCollector(
                    this@EbookDetailActivityV2
                )
            )
        }
    }

    private fun doFlowEditReview(myReview: ReviewInfoResponseModel) {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect(
                EditReviewFlowCollector(
                    this@EbookDetailActivityV2,
                    myReview
                )
            )
        }
    }

    /**
     * Asks for confirmation, then opens the review dialog filled with the existing review.
     */
    fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.edit_review),
            getString(R.string.are_you_sure_want_to_edit_review),
            getString(R.string.review_cancel),
            getString(R.string.review_ok),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    showDialogReviewEBook(myReview)
                }
            },
            null
        ).show(supportFragmentManager)
    }

    /**
     * Tab adapter created in generateTabLayout; the series callback removes tabs through it.
     */
    private var tabSeriesData: TabNVPLayoutAdapter? = null

    /**
     * Loads up to 20 ebooks of the same story from page 0 and removes the current one. The list is
     * hidden when nothing else remains.
     */
    private fun fetchEbookList() {
        try {
            EbookWriterAPI.getInstance().getEbookInStory(
                ebookDetail?.storyId?.toInt() ?: 0,
                userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: 0,
                0,
                20,
                object : IRequestListener<BaseEbookInStoryList> {
                    override fun onComplete(result: BaseEbookInStoryList) {
                        result.data?.items?.toMutableList()?.let { list ->
                            list.find { it.id == (ebookDetail?.id ?: 0L) }?.let {
                                list.remove(it)
                            }
                            // With no other ebooks the series block and its tab are removed and
                            // the tab grid shrinks.
                            if (list.isEmpty()) {
                                binding.layoutOtherInSeries.visibility = View.GONE
                                tabSeriesData?.removeTabItem(TabEbookType.EBOOK.title)
                                shiftSpanCountLayoutManager()
                            } else {
                                // More than three other ebooks show the see-more link to the full
                                // series list.
                                binding.seeMore.visibility = if (list.count() > 3) View.VISIBLE else View.GONE
                                binding.layoutOtherInSeries.visibility = View.VISIBLE
                                binding.recyclerViewOtherInSeries.layoutManager = LinearLayoutManager(this@EbookDetailActivityV2, LinearLayoutManager.HORIZONTAL, false)
                                binding.recyclerViewOtherInSeries.setNestedScrollingEnabled(false)
                                val rv = OtherEbookInStoriesAdapter()
                                binding.recyclerViewOtherInSeries.adapter = rv
                                rv.setEbookListInfo(list)
                                rv.notifyDataSetChanged()
                                // Each item opens a new instance of this screen with the tapped id
                                // and thumbnail, so the cover can show before its detail loads.
                                rv.setOnItemClickListener { _, id, thumbnailImage ->
                                    val intent = Intent(this@EbookDetailActivityV2, EbookDetailActivityV2::class.java)
                                    intent.putExtra("id", id.toLong())
                                    intent.putExtra("thumbnailImage", thumbnailImage)
                                    this@EbookDetailActivityV2.startActivity(intent)
                                }
                            }
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.layoutOtherInSeries.gone()
                    }
                },
            )
        } catch (e: NumberFormatException) {
            // A non-numeric user id skips loading the list
        }
    }

    /**
     * A null list leaves the chips as they are; an empty one hides the chip list.
     */
    private fun addKeywordChipList(keywordList: List<String>?) {
        if (keywordList == null) {
            return
        }

        if (keywordList.isEmpty()) {
            binding.recyclerViewKeyWord.visibility = View.GONE
        } else {
            binding.recyclerViewKeyWord.visibility = View.VISIBLE
        }
        storyKeywordAdapter.setKeywordList(keywordList)
    }

    /**
     * True only when a stored profile exists and its email is verified.
     */
    internal fun checkVerifyEmail(): Boolean {
        val profile = UserStorage.profile
        if (profile != null && profile.isVerifiedEmail) {
            return true
        }
        return false
    }

    /**
     * Sends the user to email verification; the launcher closes this screen when verification
     * returns RESULT_OK.
     */
    internal fun showConfirmVerifyEmailDialog() {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.verify_email_header),
            getString(R.string.verify_email_sub_header),
            getString(R.string.cancel),
            getString(R.string.verify_now),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    verifyEmailLauncher.launch(Intent(this@EbookDetailActivityV2, VerifyEmailActivity::class.java))
                }
            },
            null,
        ).show(supportFragmentManager)
    }

    internal fun showDialogInsufficientRegisteredTime() {
        val dialog = ErrorBottomSheetDialogFragment.newInstance(
            message = getString(R.string.you_must_register_for_at_least_1_hour_first),
        )
        dialog.show(supportFragmentManager)
    }

    /**
     * Builds a custom 2000ms snackbar: the layout is inserted at index 0 of the snackbar view, the
     * close button is hidden, and the icon shows success or warning.
     */
    fun initSnackBar(str: String, isSuccess: Boolean = true) {
        val snackBar = Snackbar.make(binding.root, "", 2000)
        val snackBarView = snackBar.view
        snackBarView.background = ContextCompat.getDrawable(snackBar.context, R.drawable.bg_shape_completed_thread)
        val snackBinding = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        val tvMessage = snackBinding.textViewMessageSnack
        tvMessage.text = str
        if (isSuccess) {
            snackBinding.imvIcon.setImageResource(R.drawable.thread_completed_icon_v2)
        } else {
            snackBinding.imvIcon.setImageResource(R.drawable.ic_decline_warning)
        }
        snackBinding.imvCloseSnack.visibility = View.GONE
        snackBinding.imvCloseSnack.setOnClickListener { snackBar.dismiss() }
        (snackBarView as Snackbar.SnackbarLayout).addView(snackBinding.root, 0)
        snackBar.show()
    }

    /**
     * The tab grid starts with SPAN_COUNT columns, one row for four tabs, with the intro tab
     * selected. Tapping a tab collapses the app bar and smooth-scrolls to that section's y
     * position.
     */
    private fun generateTabLayout() {
        tabSeriesData = TabNVPLayoutAdapter()
        mTabData = tabSeriesData
        binding.recyclerViewTab.layoutManager = GridLayoutManager(this, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        binding.recyclerViewTab.adapter = tabSeriesData

        val listTabData = listOf(
            TabNVPModel(TabEbookType.INTRO.title, true),
            TabNVPModel(TabEbookType.DESC.title),
            TabNVPModel(TabEbookType.EBOOK.title),
            TabNVPModel(TabEbookType.REVIEW.title),
        )

        tabSeriesData?.setDataItem(listTabData)

        tabSeriesData?.setOnItemClickListener(object : TabNVPLayoutAdapter.TabListener {
            override fun onSelect(data: TabNVPModel) {
                binding.appBar.setExpanded(false)
                tabSeriesData?.tabSelect(data.title)

                when (data.title) {
                    TabEbookType.INTRO.title -> {
                        binding.layoutDescription.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.layoutDescription.y.toInt())
                    }

                    TabEbookType.DESC.title -> {
                        binding.lnDescThisEbook.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.lnDescThisEbook.y.toInt())
                    }

                    TabEbookType.EBOOK.title -> {
                        binding.layoutOtherInSeries.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.layoutOtherInSeries.y.toInt())
                    }

                    TabEbookType.REVIEW.title -> {
                        binding.layoutReview.root.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.layoutReview.root.y.toInt())
                    }
                }
            }
        })
    }

    /**
     * Sets the column count to the remaining tab count so the tabs fill the row; removing one of
     * four gives 3. An empty adapter gives 1 because a grid needs at least one column.
     */
    private fun shiftSpanCountLayoutManager() {
        val size = tabSeriesData?.itemCount ?: 0
        (binding.recyclerViewTab.layoutManager as? GridLayoutManager)?.spanCount = if (size == 0) 1 else size
    }

    /**
     * Loads the first 10 Pinto items. More than 10 in total shows the button to the full list.
     * Non-empty results are counted as finished in bindPinto; empty results and errors are counted
     * here.
     */
    private fun fetchPinto() {
        EbookWriterAPI.getInstance().getAllMyEBookPintoThumbnail(ebookId.toString(), 1, 10, object :
            IRequestListener<ApiResult<PintoListModel>> {
            override fun onComplete(result: ApiResult<PintoListModel>) {
                if (result.data.items.isNotEmpty()) {
                    if (result.data.totalItems > 10) {
                        binding.pintoSection.buttonEditPinto.visible()
                    } else {
                        binding.pintoSection.buttonEditPinto.gone()
                    }
                    binding.layoutPintoSection.visibility = View.VISIBLE
                    binding.pintoSection.run {
                        textViewPintoCount.text = " (${result.data.totalItems}) "
                    }
                    bindPinto(result.data.items.map {
                        it.id
                    })
                } else {
                    binding.layoutPintoSection.visibility = View.GONE
                    checkServiceCompleted()
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                binding.layoutPintoSection.gone()
                checkServiceCompleted()
            }
        })
    }

    // Loads the details of the given Pinto ebook ids and shows them in the Pinto section.
    fun bindPinto(res: List<String>) {
        // The ids go into a GraphQL query as the whitelistIds filter, for example ["a","b"].
        val arrayObj = JSONArray(res)
        val data = DataModal(
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }",
            "{ \"filter\": { \"whitelistIds\" : $arrayObj } }"
        )
        PintoCrossSaleApi.getApiService().pathQueryManyPinto(data)
            .subscribeOn(
                TunwalaiScheduler.ioScheduler()
            )
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver(completion = { result ->
                if (result.isSuccess) {
                    // With no edges the title view shows and the list hides; otherwise the
                    // reverse.
                    val item = result.getOrNull()!!
                    binding.pintoSection.run {
                        textViewTitle.visibility = if (item.data.ebooks.edges.isEmpty()) View.VISIBLE else View.GONE
                        recyclerViewPinto.visibility = if (item.data.ebooks.edges.isNotEmpty()) View.VISIBLE else View.GONE
                    }

                    // The adapter gets a minimal story model built from the ebook's story id,
                    // author id and group, with type novel.
                    val model = StoryDetailModel().apply {
                        setStoryInformation(StoryInfo().apply {
                            id = ebookDetail?.storyId ?: 0
                            writerMelnevexNumericId = ebookDetail?.authorId ?: 0
                            storyType = "novel"
                            groupId = ebookDetail?.groupId ?: 0
                        })
                    }
                    mPintoAdapter.run {
                        bindData(item.data.ebooks.edges.toMutableList(), model)
                    }
                    // Success and failure each count one finished service, so the earlier Pinto
                    // step adds nothing for non-empty lists.
                    checkServiceCompleted()
                }
                result.exceptionOrNull()?.let { throwable ->
                    binding.layoutPintoSection.gone()
                    showErrorDialog(getString(R.string.api_not_support), throwable.message)
                    checkServiceCompleted()
                }
            }))
    }

    /**
     * Shows the shared error sheet with an optional title and dismiss callback.
     */
    private fun showErrorDialog(title: String? = null, description: String?, onDismissListener: DialogInterface.OnDismissListener? = null) {
        val dialogFragment = ErrorBottomSheetDialogFragment.newInstance(
            title, description
        )
        dialogFragment.setOnDismissListener(onDismissListener)
        dialogFragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }
}
