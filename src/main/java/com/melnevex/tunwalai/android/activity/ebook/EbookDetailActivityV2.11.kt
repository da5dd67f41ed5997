package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.adapter.ChipKeywordAdapter
import com.melnevex.tunwalai.android.adapter.OtherEbookInStoriesAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.story_detail.TabEbookType
import com.melnevex.tunwalai.android.model.TabNVPModel
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.UserStorage

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    /**
     * A successful email verification closes this screen and passes RESULT_OK back to the caller.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private val storyKeywordAdapter = ChipKeywordAdapter()

    companion object

    // region Variable
    private lateinit var binding: ActivityEbookDetailV4Binding
    private var ebookDetail: EBookDetailInfo? = null

    private var tabSeriesData: TabNVPLayoutAdapter? = null
    // endregion

    private lateinit var title: String

    /**
     * Loads only the first page of this story's ebooks (offset 0, 20 items). A missing story or
     * user id is sent as 0. A non-numeric id throws NumberFormatException in toInt and the request
     * is never made.
     */
    private fun fetchEbookList() {
        try {
            EbookWriterAPI.getInstance().getEbookInStory(
                ebookDetail?.storyId?.toInt() ?: 0,
                getUserInfoModel()?.authorizeModel?.melnevexNumericId?.toInt() ?: 0,
                0,
                20,
                object : IRequestListener<BaseEbookInStoryList> {
                    override fun onComplete(result: BaseEbookInStoryList) {
                        // Works on a mutable copy so the ebook already on screen can be removed.
                        // The section then lists only the other ebooks.
                        result.data?.items?.toMutableList()?.let { list ->
                            list.find { it.id == (ebookDetail?.id ?: 0L).toInt() }?.let {
                                list.remove(it)
                            }
                            // If the current ebook was the only one, the section and its EBOOK tab
                            // are removed together. The tab grid is then reflowed to the remaining
                            // tabs.
                            if (list.isEmpty()) {
                                binding.layoutOtherInSeries.visibility = View.GONE
                                tabSeriesData?.removeTabItem(TabEbookType.EBOOK.title)
                                shiftSpanCountLayoutManager()
                            } else {
                                // The row always shows the items, but "see more" appears only past
                                // 3. For example, 4 items show it and 3 do not.
                                binding.seeMore.visibility = if (list.count() > 3) View.VISIBLE else View.GONE
                                binding.layoutOtherInSeries.visibility = View.VISIBLE
                                binding.recyclerViewOtherInSeries.layoutManager = LinearLayoutManager(this@EbookDetailActivityV2, LinearLayoutManager.HORIZONTAL, false)
                                binding.recyclerViewOtherInSeries.setNestedScrollingEnabled(false)
                                val rv = OtherEbookInStoriesAdapter()
                                binding.recyclerViewOtherInSeries.adapter = rv
                                rv.setEbookListInfo(list)
                                rv.notifyDataSetChanged()
                                // Each selected ebook opens a new instance of this screen. The
                                // "id" extra is sent as a Long.
                                rv.setOnItemClickListener { _, id, thumbnailImage ->
                                    val intent = Intent(this@EbookDetailActivityV2, EbookDetailActivityV2::class.java)
                                    intent.putExtra("id", id.toLong())
                                    intent.putExtra("thumbnailImage", thumbnailImage)
                                    this@EbookDetailActivityV2.startActivity(intent)
                                }
                            }
                        }
                    }

                    // On failure only the section is hidden. The EBOOK tab stays in the grid, so
                    // the span count is left unchanged.
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.layoutOtherInSeries.gone()
                    }
                },
            )
        } catch (e: NumberFormatException) {
            // A non-numeric user id skips loading the list
        }
    }

    private fun addKeywordChipList(keywordList: List<String>?) {
        // A null list leaves the current chips and visibility as they were. An empty list hides
        // the row.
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
     * Returns false when no profile is stored.
     */
    internal fun checkVerifyEmail(): Boolean {
        val profile = UserStorage.profile
        if (profile != null && profile.isVerifiedEmail) {
            return true
        }
        return false
    }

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

    fun initSnackBar(str: String, isSuccess: Boolean = true) {
        // The 2000 ms duration is passed as a custom value. The built-in text stays empty because
        // a custom layout is inserted at index 0 and shows the message.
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
        // The close button is hidden, but it still gets a dismiss listener.
        snackBinding.imvCloseSnack.visibility = View.GONE
        snackBinding.imvCloseSnack.setOnClickListener { snackBar.dismiss() }
        (snackBarView as Snackbar.SnackbarLayout).addView(snackBinding.root, 0)
        snackBar.show()
    }

    private fun generateTabLayout() {
        tabSeriesData = TabNVPLayoutAdapter()
        // Four spans give each of the four tabs below one cell in a single row.
        binding.recyclerViewTab.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerViewTab.adapter = tabSeriesData

        // INTRO starts as the selected tab.
        val listTabData = listOf(
            TabNVPModel(TabEbookType.INTRO.title, true),
            TabNVPModel(TabEbookType.DESC.title),
            TabNVPModel(TabEbookType.EBOOK.title),
            TabNVPModel(TabEbookType.REVIEW.title),
        )

        tabSeriesData?.setDataItem(listTabData)

        tabSeriesData?.setOnItemClickListener(object : TabNVPLayoutAdapter.TabListener {
            override fun onSelect(data: TabNVPModel) {
                // The app bar collapses before scrolling to the section's y position.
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
     * The span count follows the tab count, so the remaining tabs fill the row. For example, 3
     * tabs give 3 spans each. A count of 0 falls back to 1, because GridLayoutManager rejects
     * spans below 1.
     */
    private fun shiftSpanCountLayoutManager() {
        val size = tabSeriesData?.itemCount ?: 0
        (binding.recyclerViewTab.layoutManager as? GridLayoutManager)?.spanCount = if (size == 0) 1 else size
    }

}
