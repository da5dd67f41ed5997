/*
 * Reads a downloaded comic chapter, driving the ComicReaderFragment reader from locally stored
 * data. onCreate takes the chapter model from the arguments and loads the story detail from
 * PrefsComicOfflineContent. initInstance then subscribes to view-model streams that mark this page
 * as current, toggle the settings panel and save the read position on page changes.
 * fetchChapterDetail loads the chapter from the database by story and chapter id. The resulting
 * State drives loading, content or error display, and an error also feeds back into
 * setContentSubject. newInstance builds the argument bundle that onCreate and initInstance read
 * back.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.ui.ReaderThemeControllerProvider
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class OfflineComicFragment : ComicReaderFragment() {

    private var isVip = true

    override fun setVip(isVip: Boolean) {
        this.isVip = isVip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the bundle has no key_current_chapter_info, so this fragment depends
        // on arguments like those newInstance sets.
        mCurrentChapterModel = arguments?.getSerializable("key_current_chapter_info") as ChapterModel
        mStoryDetailModel = context?.let {
            // The !! throws when the story id is absent, and mStoryDetailModel stays null when the
            // fragment has no context.
            PrefsComicOfflineContent().loadStoryDetail(it, arguments?.getString("key_story_id")!!)
        }
    }

    /**
     * Returns true unconditionally, without reading the isVip field.
     */
    override fun isVip(): Boolean {
        return true
    }

    override fun initInstance() {
        // Falls back to page 0 when there are no arguments.
        mSelectedPosition = arguments?.getInt("key_position") ?: 0
        // combineLatest waits until both sources have emitted. For example, currentPosition 3 with
        // mSelectedPosition 3 and hasContent true yields true, and onCurrentPage runs.
        compositeDisposable.add(
            Observable.combineLatest(
                mViewModel.currentPosition,
                setContentSubject,
                BiFunction { currentPosition: Int, hasContent: Boolean ->
                    currentPosition == mSelectedPosition && hasContent
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) onCurrentPage()
                    // Set on every emission, so it becomes false when the view model moves to
                    // another page.
                    mIsCurrentPage = it
                }, {})
        )
        // The inner stream saves the read position as a side effect when this page collapses
        // toward the next or previous page. It passes true only when this page is expanded, and
        // the filter drops false. The outer result is therefore false only when setContentSubject
        // carries false.
        compositeDisposable.add(
            Observable.combineLatest(
                Observable.combineLatest(
                    mViewModel.currentPosition,
                    mViewModel.slidingPageLayoutState,
                    BiFunction { currentPosition: Int, state: SlidingPageLayout.STATE ->
                        if (
                            currentPosition == mSelectedPosition
                            && (state == SlidingPageLayout.STATE.COLLAPSED_NEXT
                                    || state == SlidingPageLayout.STATE.COLLAPSED_PREVIOUS)
                        ) {
                            saveReadPosition()
                        }
                        currentPosition == mSelectedPosition && state == SlidingPageLayout.STATE.EXPANDED
                    }
                )
                    .filter { it },
                setContentSubject,
                BiFunction { isShow: Boolean, hasContent: Boolean ->
                    isShow && hasContent
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Rechecks the live position, because setContentSubject can re-fire the outer
                    // stream after the page has changed.
                    if (mViewModel.currentPosition.value == mSelectedPosition) {
                        mViewModel.shouldShowSettingSubject.onNext(it)
                        // The false path, reached after a load error, clears read progress, forces
                        // a theme refresh and shows the toolbar.
                        if (!it) {
                            mViewModel.clearReadProgress()
                            readerThemeController?.forceRefresh()
                            mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
                        } else {
                            readerThemeController?.refreshModeController()
                        }
                    }
                }, {})
        )
        textViewVip?.text = getString(R.string.vip_only_now)
        AppConfig.getInstance().userInfoModel?.let {
            // If userInfoModel is null the label keeps its current visibility.
            textViewVip?.visibility = if (it.isVipMode) View.GONE else View.VISIBLE
        }
        setVip(true)
        // Null when the activity does not implement ReaderThemeControllerProvider, in which case
        // the safe calls on it do nothing.
        readerThemeController = (activity as? ReaderThemeControllerProvider)?.createReaderThemeController()
        refreshReader()
        textViewVip?.setOnClickListener {
            // Without a connection a cannot-connect dialog is shown; otherwise the close-ads
            // screen opens through the child fragment manager.
            if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                activity?.let { acti ->
                    AlertDialogExtension.cannotConnectServer(acti)
                }
            } else {
                ActivityNavigate
                    .getInstance()
                    .onOpenCloseAdsActivity(childFragmentManager)
            }
        }
        compositeDisposable.add(
            mViewModel.scrollToTopSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The isResumed check keeps non-visible pages in the pager from reacting to
                    // the shared subject.
                    if (isResumed) {
                        getNestedScrollView()?.smoothScrollTo(0, 0)
                    }
                }, {})
        )
        compositeDisposable.add(
            mViewModel.scrollToFirstPageSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isResumed) {
                    }
                }, {})
        )


        // Runs after the user-info check, so purchase state decides the label's final visibility.
        mCurrentChapterModel?.let {
            textViewVip?.setVisibility(
                if (it.isPurchased) View.GONE else View.VISIBLE
            )
        }
        // Bound to viewLifecycleOwner, so no updates arrive after the view is destroyed.
        mComicViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading -> {
                    showLoading(true)
                    // Both scroll directions stay locked while the chapter loads.
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, true)
                    setEnableScrolling(false)
                }
                is State.Success -> {
                    // A successful local load marks the chapter as purchased before content is
                    // set.
                    mCurrentChapterModel?.isPurchased = true
                    setReaderContent(state.data)
                }
                is State.Error -> {
                    val exception = state.exception
                    setCanReadChapter(false)
                    getNestedScrollView()?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorWindowBackground
                        )
                    )
                    // Emitting false here sends the settings stream down its false path.
                    setContentSubject.onNext(false)
                }
                else -> {}
            }
        }
        // Hides the loader at the end of setup; a later Loading state shows it again.
        showLoading(false)
    }

    override fun fetchChapterDetail(currentChapterModel: ChapterModel?) {
        // Also true when the model itself is null, since the safe call yields null.
        if (currentChapterModel?.id.isNullOrBlank()) {
            Toast.makeText(activity, "chapterId not found", Toast.LENGTH_SHORT).show()
        } else {
            // A missing story id becomes an empty string here rather than throwing.
            mComicViewModel.loadFromDatabase(
                arguments?.getString("key_story_id").orEmpty(),
                currentChapterModel?.id.orEmpty()
            )
        }
    }

    companion object {
        /**
         * The bundle keys must match the strings read in onCreate and initInstance.
         */
        fun newInstance(
            currentChapterModel: ChapterModel,
            storyId: String,
            position: Int,
            isPrevious: Boolean,
            countAds: Boolean
        ): Fragment {
            val offlineComicFragment = OfflineComicFragment()
            val bundle = Bundle()
            bundle.putSerializable("key_current_chapter_info", currentChapterModel)
            bundle.putString("key_story_id", storyId)
            bundle.putInt("key_position", position)
            bundle.putBoolean("key_is_previous", isPrevious)
            bundle.putBoolean("count_ads", countAds)
            offlineComicFragment.arguments = bundle
            return offlineComicFragment
        }
    }
}
