package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.EBookPaymentResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.WriterNameTextFormatter
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailCategoryPillUiModelMapper
import com.melnevex.tunwalai.android.flow.common.ui.component.DetailCategoryPillGroupBinder
import com.melnevex.tunwalai.android.flow.explore.ExploreActivity
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.story_detail.TabEbookType
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    lateinit var binding: ActivityEbookDetailV4Binding

    private var keywordsList: List<String> = ArrayList()
    var ebookDetail: EBookDetailInfo? = null

    private var title: String = ""
    private var categoryString: String? = null

    private var rating: Float = 0.0F
    private var reviewCount: Int = 0

    private val _isDirectPurchase = MutableLiveData<Boolean>()

    private var mTabData: TabNVPLayoutAdapter? = null

    /**
     * Loads the ebook by ebookId and binds every section of the screen. Each section is shown or
     * hidden from the response.
     */
    private fun getEBook() {
        EbookWriterAPI.instance.getEBook(
            ebookId,
            object : IRequestListener<CoreEBookDetail> {
                override fun onComplete(result: CoreEBookDetail) {
                    // The promotion stack count goes up on each successful response, before any
                    // data is checked.
                    getPromotionSuggestionManager().addOpenEbookDetailStackCount(ebookId.toString())
                    ebookDetail = result.data
                    val ebookInfo = ebookDetail
                    if (ebookInfo != null) {
                        val ebookSize = NumberUtils.getShortNumberFormattedFileSize(ebookInfo.size)

                        binding.textViewSize.text = ebookSize.first + " " + ebookSize.second
                        val simpleDateFormatDateTime = "dd MMM yyyy HH:mm น."
                        binding.textViewStartSaleDate.text =
                            DateUtils.format(ebookInfo.firstPublishAt, simpleDateFormatDateTime)
                        binding.textViewDateUpdate.text =
                            DateUtils.format(ebookInfo.publishAt, simpleDateFormatDateTime)

                        val uiModelList = DetailCategoryPillUiModelMapper.map(ebookInfo.categories)
                        val categoryPillList = binding.categoryPillGroup
                        DetailCategoryPillGroupBinder.bind(
                            target = categoryPillList,
                            categoryList = uiModelList,
                            pillLayout = com.melnevex.tunwalai.android.R.layout.item_detail_category_pill
                        ) { categoryId, _ ->
                            val userInfo = AppConfig.getInstance().userInfoModel
                            // Without a signed-in user the pill tap does nothing.
                            if (userInfo != null) {
                                ExploreActivity.launch(
                                    activity = this@EbookDetailActivityV2,
                                    categoryIds = listOf(categoryId),
                                    initialContentTab = ExploreContentTab.Ebook,
                                )
                            }
                        }
                        binding.lnContentWarning.visibility = if (ebookInfo.warningWords.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.lnKeyword.visibility = if (ebookInfo.searchTags.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.layoutDescription.visibility = if (ebookInfo.description.isNullOrEmpty()) View.GONE else View.VISIBLE
                        // File size shows only when greater than 0. The date rows hide on an empty
                        // string.
                        binding.lnDescFileSize.visibility = if (ebookInfo.size > 0) View.VISIBLE else View.GONE
                        binding.lnDescUpdateDate.visibility = if (ebookInfo.publishAt.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.lnDescPurchaseDate.visibility = if (ebookInfo.firstPublishAt.isNotEmpty()) View.VISIBLE else View.GONE

                        // Unlike the visibility checks above, this needs both lists non-null and
                        // empty, a size of exactly 0 and both dates empty before the description
                        // tab is dropped. A null list keeps the tab.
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

                        // With a null exclusiveType, clExclusive keeps its current visibility.
                        ebookInfo.exclusiveType?.let { type ->
                            binding.clExclusive.visibility = if (type == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
                            when (type) {
                                ExclusiveType.ExclusiveTunwalai -> {
                                    binding.layoutExclusive.root.visible()
                                    binding.layoutLeadTime.root.gone()
                                }
                                else -> {
                                    // A type without its own text falls back to the pre-order
                                    // string.
                                    binding.layoutLeadTime.textViewSynopsis.text = getString(type.txt ?: R.string.txt_pre_order)
                                    binding.layoutExclusive.root.gone()
                                    binding.layoutLeadTime.root.visible()
                                }
                            }
                        }
                    }

                    // Set on every successful response, even when data is null.
                    _isDirectPurchase.value = true

                    // Check if activity was launched from payment callback
                    val paymentResult =
                        intent.getParcelableExtra<EBookPaymentResult?>(
                            "com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT",
                        )
                    // The extra is removed after handling so a later load with the same intent
                    // does not show the payment status dialog again.
                    if (paymentResult != null) {
                        handleEbookPaymentStatus(paymentResult)
                        // Clear the payment result extra
                        intent.removeExtra("com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT")
                    } else {
                        Log.d("EBookDetail", "No EBookPaymentResult found. skipped showing payment status dialog.")
                    }

                    fetchEbookList()

                    val listCategory = SharePrefUtil.getCategoryList(this@EbookDetailActivityV2).data.items

                    // A null groupId falls back to 0, so only a category whose id is 0 can match.
                    // Otherwise categoryString becomes null.
                    categoryString = listCategory?.find { it.id == (ebookDetail?.groupId ?: 0) }?.shortName

                    bindContentWarning(ebookDetail)

                    // The review adapter is attached only after a detail has loaded.
                    if (ebookDetail != null) {
                        recyclerView.adapter = adapter
                        adapter.setOnClickReviewItem(ReviewClickListener(this@EbookDetailActivityV2))
                    }

                    if (ebookDetail?.isNovelImport == true) {
                        // A null storyId is sent as "0".
                        fetchDetailAPI((ebookDetail?.storyId ?: 0L).toString())
                    } else {
                        binding.layoutNovelStory.visibility = View.GONE
                    }
                    // The try-read button is enabled only with at least one sample chapter. A null
                    // count disables it.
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
                        // toMutableList makes separate copies, so changes to keywordsList or the
                        // chips do not touch searchTags.
                        keywordsList = it.searchTags?.toMutableList() ?: ArrayList()
                        addKeywordChipList(it.searchTags?.toMutableList() ?: mutableListOf())
                    }

                    binding.txtTitleWriter.setOnClickListener {
                        // With no detail loaded, the writer screen is opened with an empty id.
                        ActivityNavigate.instance.openWriterActivity(this@EbookDetailActivityV2, ebookDetail?.let { "${it.profileId}" } ?: "")
                    }

                    // The same empty-description check runs again further down to set placeholder
                    // text. Removing the intro tab here does not clear the text.
                    if (result.data?.description.isNullOrEmpty()) {
                        // remove intro tab & shift span count
                        mTabData?.removeTabItem(TabEbookType.INTRO.title)
                        shiftSpanCountLayoutManager()
                    }

                    binding.txtIntro.text = result.data.description ?: ""
                    binding.txtIntro.addOnLayoutChangeListener(
                        TxtIntroLayoutChangeListener(
                            binding.txtIntro,
                            this@EbookDetailActivityV2
                        )
                    )

                    binding.textViewTitleToolbar.text = result.data.title

                    binding.ratingBar2.rating = result.data.rating
                    rating = result.data.rating
                    // This shows the rating, not the review count, to one decimal, e.g. 4.0
                    // becomes "4.0".
                    binding.txtReviewCount.text = String.format("%.1f", result.data.rating)
                    reviewCount = result.data.reviewCount

                    if (result.data.flashSale == null) {
                        binding.layoutFlashSale.visibility = View.GONE
                        // Unregistered from EventBus when there is no flash sale, so this screen
                        // stops receiving events while the banner is hidden. The isRegistered
                        // guard keeps a repeat call harmless.
                        if (EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().unregister(this)
                        }
                    } else {
                        // Missing flash-sale fields fall back to an empty start time and 0 days.
                        // The controller then decides whether the countdown banner shows.
                        val shouldInit = controller.shouldInitCountDownEBook(
                            startDateTime = result.data.flashSale?.startDateTime ?: "",
                            durationDay = result.data.flashSale?.durationDay ?: 0
                        )
                        if (shouldInit) {
                            binding.layoutFlashSale.visibility = View.VISIBLE
                        } else {
                            binding.layoutFlashSale.visibility = View.GONE
                            if (EventBus.getDefault().isRegistered(this)) {
                                EventBus.getDefault().unregister(this)
                            }
                        }
                    }

                    if (result.data?.description.isNullOrEmpty()) {
                        // This runs after the description text is set above, so the placeholder
                        // replaces the empty text. It must stay below that assignment.
                        binding.txtIntro.text = "ไม่ระบุบทนำ"
                    }

                    checkEbookPriceStatus()
                    checkPurchased()
                    trackAmplitudeViewEbookDetail()

                    // This is called on both success and error, so completion is always reported
                    // once per load.
                    checkServiceCompleted()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(this@EbookDetailActivityV2, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                    // On error the flash-sale banner is hidden but EventBus stays registered.
                    binding.layoutFlashSale.visibility = View.GONE
                    checkServiceCompleted()
                }
            },
        )
    }

    companion object
}
