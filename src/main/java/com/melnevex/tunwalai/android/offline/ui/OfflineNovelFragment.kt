/*
 * Shows one chapter page of a paged novel reader in offline mode, reading the chapter and story
 * detail from local storage instead of the network. newInstance puts the chapter, story id and
 * pager position into the arguments. onCreate reads the chapter and story detail back from them.
 * initInstance subscribes to streams from mViewModel so that this page reacts only while the
 * pager's current position equals its own mSelectedPosition. fetchChapterDetail loads the chapter
 * content on the IO dispatcher and gives it to the base reader through readerContent.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.ui.ReaderThemeControllerProvider
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineNovelFragment : NovelReaderFragment() {
    /**
     * Holds the value passed to setVip and starts as true.
     */
    @JvmField
    var isVip: Boolean = true

    /**
     * Returns true no matter what the stored field holds.
     */
    override fun isVip(): Boolean {
        return true
    }

    override fun setVip(isVip: Boolean) {
        this.isVip = isVip
    }

    override fun initInstance() {
        // If the position argument is missing, this page takes position 0.
        mSelectedPosition = arguments?.getInt("key_position") ?: 0
        // combineLatest emits only after both the position stream and setContentSubject have
        // emitted at least once. For example, if mSelectedPosition is 3, position 3 with content
        // set gives true, and a later swipe to position 4 gives false.
        compositeDisposable.add(
            Observable.combineLatest(
                    mViewModel.currentPosition,
                    setContentSubject,
                    { currentPosition: Int, isContentSet: Boolean ->
                        (currentPosition == mSelectedPosition && isContentSet)
                    },
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { enable ->
                                if (enable) onCurrentPage()
                                // This is set after onCurrentPage runs, so during that call
                                // mIsCurrentPage still holds the previous value.
                                mIsCurrentPage = enable
                            },
                            { },
                    ),
        )

        // The inner combine saves the read position as a side effect when this page collapses
        // toward the next or previous page. It yields true only while this page is current and its
        // sliding layout is expanded.
        compositeDisposable.add(
            Observable.combineLatest(
                    Observable.combineLatest(
                            mViewModel.currentPosition,
                            mViewModel.slidingPageLayoutState,
                            { currentPosition: Int, slidingPageLayoutState: SlidingPageLayout.STATE ->
                                if (currentPosition == mSelectedPosition) {
                                    // Because this runs inside the combiner, it fires on every
                                    // emission of either stream while collapsed, not just once per
                                    // collapse.
                                    if ((SlidingPageLayout.STATE.COLLAPSED_NEXT == slidingPageLayoutState || SlidingPageLayout.STATE.COLLAPSED_PREVIOUS == slidingPageLayoutState)) saveReadPosition()
                                }

                                // The filter below drops false, so the outer combine only gets
                                // true from this side. showSetting can therefore be false only
                                // when setContentSubject emits false.
                                return@combineLatest currentPosition == mSelectedPosition && SlidingPageLayout.STATE.EXPANDED == slidingPageLayoutState
                            },
                    )
                            .filter { show: Boolean -> show },
                    setContentSubject,
                    { isShowSetting: Boolean, isSetContent: Boolean ->
                        (isShowSetting && isSetContent)
                    },
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { showSetting ->
                                val currentPosition = mViewModel.currentPosition.value
                                // The position is checked again on delivery because the pager may
                                // have moved while the event switched threads. A null position
                                // skips the whole update.
                                if (currentPosition != null && currentPosition == mSelectedPosition) {
                                    mViewModel.shouldShowSettingSubject.onNext(showSetting)

                                    // When content is not set, this clears read progress, forces a
                                    // theme refresh and shows the toolbar.
                                    if (!showSetting) {
                                        mViewModel.clearReadProgress()
                                        readerThemeController?.forceRefresh()
                                        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
                                    } else {
                                        readerThemeController?.refreshModeController()
                                    }
                                }
                            },
                            { },
                    ),
        )

        textViewVip?.text = getString(R.string.label_unlock)

        // Users in VIP mode do not see the unlock label. If no user info exists, the visibility is
        // left unchanged.
        val userInfoModel = AppConfig.getInstance().userInfoModel
        userInfoModel?.let {
            val isVipMode = it.isVipMode
            textViewVip?.visibility = if (isVipMode) View.GONE else View.VISIBLE
        }
        setVip(true)

        // The controller exists only when the host activity implements
        // ReaderThemeControllerProvider. Otherwise it stays null and the safe calls on it do
        // nothing.
        readerThemeController = ((activity as? ReaderThemeControllerProvider)?.createReaderThemeController())
        refreshReader()

        textViewVip?.setOnClickListener {
            // Without an internet connection, a connection dialog is shown and the ad-removal
            // screen does not open.
            if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                activity?.let { AlertDialogExtension.cannotConnectServer(context = it) }
                return@setOnClickListener
            }

            ActivityNavigate.getInstance().onOpenCloseAdsActivity(fm = childFragmentManager)
        }

        compositeDisposable.add(
            mViewModel.scrollToTopSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The isResumed check means a page that is not resumed ignores the
                                // scroll request.
                                if (isResumed) nestedScrollView?.smoothScrollTo(0, 0)
                            },
                            { },
                    ),
        )

        compositeDisposable.add(
            mViewModel.scrollToFirstPageSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (isResumed) horizontalScrollView?.smoothScrollTo(0, 0)
                            },
                            { },
                    ),
        )

        // This runs after the user-info check, so the chapter's purchase state wins. A purchased
        // chapter hides the label even for non-VIP users.
        mCurrentChapterModel?.let {
            textViewVip?.visibility = if (it.isPurchased) View.GONE else View.VISIBLE
        }

        showLoading(isShow = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so a missing chapter argument throws here. The fragment
        // must be built with newInstance.
        mCurrentChapterModel = arguments?.getSerializable("key_current_chapter_info") as ChapterModel
        mStoryDetailModel =
                context?.let {
                    // The !! throws if the story id argument is missing. If there is no context,
                    // mStoryDetailModel is null.
                    PrefsOfflineContent().loadStoryDetail(context = it, storyId = arguments?.getString("key_story_id")!!)
                }
    }

    override fun fetchChapterDetail(currentChapterModel: ChapterModel?) {

        // The launch is tied to lifecycleScope, so the load is cancelled when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            val detail = withContext(Dispatchers.IO) {
                return@withContext loadChapterDetailModel(
                    fragment = this@OfflineNovelFragment,
                    chapter = currentChapterModel,
                )
            }

            // A null result leaves canReadChapter and readerContent as they were.
            detail?.let {
                canReadChapter = true
                readerContent = detail
            }
        }
    }

    companion object {
        /**
         * The argument keys must match the ones read in onCreate and initInstance. The isPrevious
         * and countAds values are stored but not read in this class.
         */
        fun newInstance(
            currentChapterModel: ChapterModel,
            storyId: String,
            position: Int,
            isPrevious: Boolean,
            countAds: Boolean,
        ): Fragment {
            val fragment: Fragment = OfflineNovelFragment()
            val bundle = Bundle()
            bundle.putSerializable("key_current_chapter_info", currentChapterModel)
            bundle.putString("key_story_id", storyId)
            bundle.putInt("key_position", position)
            bundle.putBoolean("key_is_previous", isPrevious)
            bundle.putBoolean("count_ads", countAds)
            fragment.arguments = bundle
            return fragment
        }
    }
}
