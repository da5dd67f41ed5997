package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.flow.contact_us.ContactUsActivity
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.EbookDetailAction
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ContactUsUtils
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    companion object

    lateinit var binding: ActivityEbookDetailV4Binding

    var ebookDetail: EBookDetailInfo? = null
    var ebookPriceInfo: EBookPriceInfo? = null

    private var isExpendedIntro: Boolean = false

    private var isWishlist = false

    private var serviceCount = 0

    private var title: String = ""
    private val appBarStateListener = EbookAppBarStateListener()
    private val appbarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, _ -> }

    private val onEditReviewClickListener = View.OnClickListener { }

    /**
     * Network callbacks can land after the screen is closing, so this returns before any binding
     * views are touched.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        // A spinner already running from a pull-to-refresh is left as it is.
        if (isLoading && binding.swipeRefreshLayout.isRefreshing) {
            return
        }
        if (!isLoading) {
            binding.apply {
                // Pull-to-refresh is re-enabled only while the app bar is fully expanded, so a
                // downward drag elsewhere collapses or expands the app bar instead of refreshing.
                swipeRefreshLayout.isEnabled = appBarStateListener.getState() == AppBarStateChangeListener.State.EXPANDED
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadItem() {
        // The thumbnail loads only after the shared-element animation ends. With no enter
        // transition, nothing is registered here.
        window?.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionResume(p0: Transition?) {}

            override fun onTransitionPause(p0: Transition?) {}

            override fun onTransitionEnd(transition: Transition?) {
                loadThumbnail()
            }

            override fun onTransitionCancel(p0: Transition?) {}

            override fun onTransitionStart(p0: Transition?) {}
        })
    }

    fun initService() {
        if (isFinishing || isDestroyed) { return }
        // Without a signed-in user's authorize model, no requests are made and the counter is not
        // reset.
        if (userInfoModel == null ||
            userInfoModel!!.authorizeModel == null
        ) {
            return
        }

        // The counter restarts on every refresh, so completions from an earlier round must not
        // still arrive.
        serviceCount = 0
        showLoading(true)
        getMyReview()
        getEbookRatingStat()
        getAllPriceEBook()
        getEBook()
        fetchPinto()
    }

    fun checkServiceCompleted() {
        serviceCount += 1
        // Loading clears on the fourth completion. Because the check is >= rather than ==, any
        // later completion in the same round runs both steps again.
        if (serviceCount >= 4) {
            showLoading(false)
            checkScrollToSection()
        }
    }

    private fun checkScrollToSection() {
        // The extra is read once and then removed, so repeated completions or refreshes do not
        // scroll again.
        val section = intent.getStringExtra("extra_section") ?: return

        // The listener is attached before collapsing, so it sees the offset change that
        // setExpanded(false) causes.
        appBarLayout.addOnOffsetChangedListener(ScrollToSectionListener(section, this))
        appBarLayout.setExpanded(false)
        intent.removeExtra("extra_section")
    }

    private fun resolveEbookCoverSource(): Any {
        return imageUrl
    }

    override fun initValue() {
        // Work is tagged with the ebook id, so only jobs for this book are observed.
        WorkManager.getInstance(this)
            .getWorkInfosByTagLiveData(ebookId.toString())
            .observe(this) { workInfoList: List<WorkInfo> ->
                for (workInfo in workInfoList) {
                    when (workInfo.state) {
                        WorkInfo.State.RUNNING -> {
                            val progress = workInfo.progress
                            val ebookId: String = progress.getString("ebook_id") ?: "0"
                            // A running job without an ebook_id in its progress ends this whole
                            // emission. Items later in the list are not handled until the next
                            // update.
                            if (ebookId == "0") {
                                return@observe
                            }
                            val percent = progress.getInt("progress", 0)
                            if (!translucentLoading.isShowing) {
                                translucentLoading.show()
                            }
                        }

                        WorkInfo.State.SUCCEEDED -> {
                            if (workInfo.tags.contains("tag_unzip_ebook")) {
                                // Each succeeded unzip job is handled in its own coroutine on the
                                // activity's lifecycle.
                                lifecycleScope.launch {
                                    unzipEbookResult(this@EbookDetailActivityV2, workInfo)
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

        binding.imgShare.setOnClickListener {
            val urlStr = "https://www.storyhub.example/ebook/detail?ebookId=${ebookDetail?.id}"
            ShareUtils.shareText(
                this,
                urlStr
            )
        }

        binding.imageViewShowMore.setOnClickListener { view ->

            val actionsArr = mutableListOf<EbookDetailAction>().apply {
                add(EbookDetailAction().report)
            }
            ActionSheet(this, actionsArr)
                .setColorData(
                    ContextCompat.getColor(
                        view.context,
                        R.color.colorBlackDayNight
                    )
                )
                .createNoHeaderCancel(object : ActionSheet.OnActionSheetSelected {
                    override fun onClick(actionSheet: EbookDetailAction) {
                        when (actionSheet.value) {
                            EbookDetailAction.ACTION_REPORT -> {
                                // Any failure in creating the ticket or opening the contact screen
                                // is only logged, and the action sheet simply closes.
                                try {
                                    ContactUsUtils.createTicket(
                                        this@EbookDetailActivityV2,
                                        UserStorage.melnevexAccountId
                                    )
                                    val intent = Intent(
                                        this@EbookDetailActivityV2,
                                        ContactUsActivity::class.java
                                    )
                                    val bundle = Bundle().apply {
                                        putString(
                                            "EXTRA_TITLE",
                                            title
                                        )
                                        putString(
                                            "EXTRA_DATA",
                                            ebookDetail?.writerName ?: ""
                                        )
                                    }
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                } catch (err: Exception) {
                                    err.printStackTrace()
                                }
                            }
                        }
                    }
                })
        }
        binding.layoutReadMore.setOnClickListener {
            isExpendedIntro = !isExpendedIntro
            expendedIntro(isExpendedIntro)
        }

        // The wishlist state is requested before the main data load, and the two run
        // independently.
        callServiceIsInWishlist()
        initService()

        binding.buttonPurchase.setOnClickListener {
            performButtonClick()
        }
        binding.buttonStartRead.setOnClickListener {
            // Tapping start-read does nothing until a purchase is confirmed.
            if (ebookPriceInfo?.isPurchased == true)
                readEbook()

        }
        binding.txtEditReview.setOnClickListener(onEditReviewClickListener)

        binding.iconAddWishList.setOnClickListener {
            // Without a numeric account id, the tap is ignored and nothing is tracked.
            val melnevexNumericId = userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: return@setOnClickListener
            GATrackingController.instant.tagEventAnalytics(this, GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK.categoryName, GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK.eventName)
            if (isWishlist) {
                removeFromWishlist(melnevexNumericId)
                initSnackBar(getString(R.string.remove_ebook_wishlist))
            } else {
                addToWishlist(melnevexNumericId)
                initSnackBar(getString(R.string.add_ebook_wishlist))
            }
            // The flag flips and the snackbar shows right away, without waiting for the add or
            // remove call to finish.
            isWishlist = !isWishlist
            checkWishlistStatus()
        }
        appBarLayout.addOnOffsetChangedListener(appbarOffsetChangedListener)
        // The list scrolls horizontally. Nested scrolling is off so its drags are not passed to
        // the app bar.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.isNestedScrollingEnabled = false
    }

    //region get data
    private fun getMyReview() {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        lifecycleScope.launch {
            ebookDetailViewModel.getMyReview(melnevexId, ebookId.toString())
        }
    }

    private fun showDialogReviewEBook(myReview: ReviewInfoResponseModel? = null) {
        // Any pull-to-refresh spinner is stopped before the dialog opens.
        showLoading(false)
        WriteReviewEBookDialog(ebookId.toString(), object : WriteReviewEBookDialog.OnReviewListener {
            override fun onReviewSuccess(successText: String) {
                // After a successful review, both the rating stats and the user's own review are
                // fetched again so the screen shows the new values.
                getEbookRatingStat()
                getMyReview()
                SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
            }

            override fun onReviewFailed(errorInfo: ErrorInfo) {
                ErrorBottomSheetDialogFragment.newInstance(getString(R.string.action_ok), errorInfo.message).show(supportFragmentManager)
            }
        }, reviewModel = myReview?.toReviewInfoModel(position = -1), type = ReviewType.Ebook)
            .show(supportFragmentManager, "RatingAndReviewDialog")
    }
    //endregion

    private fun expendedIntro(isExpendedIntro: Boolean) {
        // When expanded, the toggle shows the fold text; when collapsed, it shows the show-more
        // text.
        val title = getString(if (isExpendedIntro) R.string.ebook_detail_fold_text else R.string.ebook_detail_show_more_text)
        binding.layoutReadMore.text = title
        if (isExpendedIntro) {
            clearMaxLengthToTextView()
        } else {
            setMaxLengthToTextView()
        }
    }

    private fun setMaxLengthToTextView() {
        // The collapsed intro is limited to three lines.
        binding.txtIntro.maxLines = 3
    }

    private fun clearMaxLengthToTextView() {
        // Int.MAX_VALUE removes the line limit, so the full intro is shown.
        binding.txtIntro.maxLines = Int.MAX_VALUE
    }

    private fun performButtonClick() {
        when {
            // An already purchased book always opens, even if canPurchase is also true.
            ebookPriceInfo?.isPurchased == true -> {
                readEbook()
                return
            }

            // If neither flag is true, for example while price info is still null, the tap does
            // nothing.
            ebookPriceInfo?.canPurchase == true -> {

                val ebookTitle = ebookDetail?.title ?: ""
                ConfirmOptionBottomSheet.newInstance(
                    getString(R.string.purchase_confirm),
                    getString(R.string.ebook_detail_purchase_message_2, ebookTitle),
                    getString(R.string.buy),
                    getString(R.string.cancel),
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            // The purchase starts only when the user confirms in the sheet.
                            // Cancelling leaves everything unchanged.
                            purchaseEBook()
                        }
                    },
                ).show(supportFragmentManager, "ConfirmOptionBottomSheet")
            }
        }
    }
}
