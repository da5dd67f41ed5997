package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.adapter.ChipKeywordAdapter
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.ebook.SampleEbookActivity
import com.melnevex.tunwalai.android.flow.ebook_promotion.EbookPriceTierDialogFragment
import com.melnevex.tunwalai.android.flow.ebook_promotion.PurchaseEbookUnlockNovelChapterDialogFragment
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.story_detail.TabEbookType
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import model.NovelMode

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    lateinit var binding: ActivityEbookDetailV4Binding
    private var ebookDetail: EBookDetailInfo? = null
    private var ebookPriceInfo: EBookPriceInfo? = null
    private var mTabData: TabNVPLayoutAdapter? = null
    private var title: String = ""
    private val storyKeywordAdapter: ChipKeywordAdapter = ChipKeywordAdapter()

    override fun initView() {
        generateTabLayout()
        binding.layoutReview.layoutEmptyReview.buttonNewReview.setOnClickListener {
            // launchNewReview runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed before it finishes.
            lifecycleScope.launch {
                launchNewReview()
            }
        }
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
        // Pull-to-refresh reloads the wishlist state, the detail and the price status together.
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
            // In NOVEL_TAP mode the sample opens in the tap reader. A missing user id is looked up
            // as an empty string.
            if (SharePrefNovelUtils.getNovelMode(this@EbookDetailActivityV2, UserStorage.melnevexId ?: "") == NovelMode.NOVEL_TAP) {
                // A groupId of -1 is passed to the tap reader as null. The SampleEbookActivity
                // path below passes groupId unchanged.
                ActivityNavigate.instance.navigateToSampleEbookNovelTabReader(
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
                // Returning here keeps the tap-reader path from also opening SampleEbookActivity.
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

        val flexboxLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        binding.recyclerViewKeyWord.layoutManager = flexboxLayoutManager
        binding.recyclerViewKeyWord.adapter = storyKeywordAdapter
        storyKeywordAdapter.setKeywordOnClickListener(object : ChipKeywordAdapter.KeywordListener {
            override fun onClick(keyword: String) {
                ActivityNavigate.instance.onOpenSearchAllActivity(
                    this@EbookDetailActivityV2,
                    SearchAllActivity.SearchType.EBOOK,
                    keyword
                )
            }
        })
        // Nested scrolling is off so the wrapped keyword chips scroll with the outer
        // NestedScrollView instead of handling scroll themselves.
        binding.recyclerViewKeyWord.isNestedScrollingEnabled = false
        binding.txtEditReview.setOnClickListener {
            // Writing a review requires a verified email; otherwise the user is asked to verify
            // first.
            if (checkVerifyEmail()) {
                showDialogReviewEBook()
            } else {
                showConfirmVerifyEmailDialog()
            }
        }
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
        binding.pintoSection.buttonEditPinto.setOnClickListener {
            val intent = Intent(this@EbookDetailActivityV2, PintoListActivity::class.java)
            intent.putExtra("story_id", ebookId.toString())
            intent.putExtra("navigate_pinto", 1)
            startActivity(intent)
        }

        binding.pintoSection.iconPinto.setOnClickListener { view ->
            val popupViewBinding = PopupTooltipPintoBinding.inflate(layoutInflater, null, false)
            val popupWindow = PopupWindow(this)
            popupWindow.contentView = popupViewBinding.root

            // Focusable plus outside-touchable lets a tap outside the tooltip dismiss it.
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true

            // A background drawable is set because older platform versions only dismiss a
            // PopupWindow on outside touch when it has one.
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
            // The size is set explicitly because showAtLocation needs the final height to compute
            // the vertical offset.
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight

            val location = IntArray(2)
            view.getLocationOnScreen(location)

            // The popup is placed so its bottom edge sits on the icon's top edge, 16dp from the
            // left. For example, an icon at screen y=800 and a popup 120px tall put the popup's
            // top at 680.
            popupWindow.showAtLocation(
                binding.root,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - popupWindow.height
            )
        }

        // Select the tab of the section that is visible while scrolling
        val scrollBounds = Rect()
        // The same Rect is reused on every scroll callback. Each getLocalVisibleRect call
        // overwrites it with that view's visible area before its top is compared.
        binding.nestedScrollView.getHitRect(scrollBounds)

        binding.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Sections are tested top to bottom and the first match wins, so when two sections
                // are on screen the upper one's tab is selected. If no branch matches, the current
                // tab stays selected.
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
                bookId = ebookId.toString(),
                isFromStartReading = false
            )
            dialog.show(
                supportFragmentManager,
                PurchaseEbookUnlockNovelChapterDialogFragment::class.simpleName
            )
        }
        binding.textViewSeeDiscountRatio.setOnClickListener { 
            val bottomSheet = EbookPriceTierDialogFragment.newInstance(
                fullPrice = if(promotionPrice == 0.0)  salePrice else fullPrice,
                salePrice = if(promotionPrice == 0.0)  null else promotionPrice
            )
            bottomSheet.show(supportFragmentManager, EbookPriceTierDialogFragment::class.simpleName)
        }
    }

    companion object

}
