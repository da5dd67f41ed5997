package com.melnevex.tunwalai.android.fragment.chat

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.melnevex.lib.chatnovel.controller.AdsThemeController
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.model.AdsSponsoreInfo
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

open class ChatReaderFragment : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {

    private var serverErrorView: View? = null
    private var serverErrorBinding: ViewServerErrorBinding? = null
    private var chatStateControl: ChatStateControl? = null
    private var bannerAdsStorage: BannerAdsStorage? = null
    private var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mStoryInfo: StoryInfo? = null

    private var isStartAdsBottom: Boolean = false
    private var isStartAdsTop: Boolean = false
    private var isFullComplete: Boolean = false
    private var whileDisplayAds: Boolean = false

    private var storyChapterInfo: ChapterReaderDisplay? = null
    private var mChapterModel: ChapterModel? = null
    private var isEndedContent: Boolean = false

    private var currentLastPosition = 0

    private var isStartChat = false

    private val resumeSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()

    private var mChapterId: String = ""

    private val mAdsThemeController = AdsThemeController.getInstance()
    private var themeAdsChat: ThemeAdsChat? = null
    private var isShowAdsBanner: Boolean? = null

    /**
     * Shows the next ads bubble, or moves the chat on to its next bubble.
     **/
    private fun nextBubble() {
        // Taps are ignored while the loading layout is visible, so no bubble or ad advances behind
        // it.
        if (binding.layoutLoading.root.isVisible) return
        // Ended content runs the bottom ads one by one; otherwise top ads run first and the chat
        // starts once they are used up.
        when (isEndedContent) {
            true -> {
                isStartAdsBottom = true
                bannerAdsStorage?.setDisableBottom(true)
                // With no storage this falls back to (false, 0), which takes the else branch and
                // marks the chapter fully complete.
                var (isAdsBottom, countDownAds) = bannerAdsStorage?.nextBottomAds() ?: Pair(false, 0)
                if (isAdsBottom) {
                    binding.imageViewPlay?.visibility = View.GONE
                    mAdapter?.playSound()
                    mAdapter?.let { adapter ->
                        adapter.notifyItemInserted(adapter.lastPosition)
                    }
                    binding.recyclerViewChat?.smoothScrollToPosition(mAdapter?.lastPosition ?: 0)
                    binding.footerCloseAds?.visibility = View.VISIBLE
                    setCountDownAds(countDownAds)

                    // When no bottom ads remain, the flag is cleared so the next tap finishes the
                    // chapter.
                    if (bannerAdsStorage?.bottomAdsCountTotal == 0) {
                        isStartAdsBottom = false
                    }
                } else {
                    // no more bottom ads: unlock scrolling and show the reader content
                    binding.footerCloseAds?.visibility = View.GONE
                    isStartAdsBottom = false
                    isFullComplete = true
                    // Both scroll locks for this page are released only once the chapter and its
                    // bottom ads are done.
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    binding.layoutAnimator.displayedChild = 0
                }
            }
            false -> {
                bannerAdsStorage?.setDisableTop(true)

                // With no storage this falls back to (false, 0), so the chat starts straight away.
                var (hasTopAds, countDownAds) = bannerAdsStorage?.nextTopAds() ?: Pair(false, 0)
                if (hasTopAds) {
                    // The else branch advances the chat only while this is false, and the shown
                    // code never sets it back.
                    whileDisplayAds = true

                    mAdapter?.playSound()
                    mAdapter?.let { adapter ->
                        adapter.notifyItemInserted(adapter.lastDisplayPosition)
                    }
                    // Scrolls to the last item; with no adapter, itemCount counts as 1, giving
                    // position 0.
                    binding.recyclerViewChat?.smoothScrollToPosition((mAdapter?.itemCount ?: 1) - 1)
                    binding.footerCloseAds?.visibility = View.VISIBLE
                    setCountDownAds(countDownAds)

                    if (bannerAdsStorage?.topAdsCountTotal == 0) {
                        isStartAdsTop = false
                    }
                } else {
                    // The chat starts only when a state control exists and no top ad has been
                    // shown.
                    if (chatStateControl != null && !whileDisplayAds) {
                        binding.footerCloseAds?.visibility = View.GONE
                        showAdsBanner()
                        isStartAdsTop = false
                        isStartChat = true
                        chatStateControl?.next()
                    }
                    // The toolbar is hidden even when the chat did not advance.
                    hideToolbar()
                }
            }
        }
    }

    companion object {
        /**
         * The arguments bundle carries the keys "position" and "count_ads".
         */
        fun newInstance(selectedPosition: Int, countAds: Boolean): Fragment {
            return ChatReaderFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putInt("position", selectedPosition)
                    bundle.putBoolean("count_ads", countAds)
                }
            }
        }
    }

    private fun showServerErrorView() {
        if (canSetView) {
            binding.layoutLoading.root.visibility = View.GONE
            binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorWindowBackground))
            // The listener must be set before inflate() so serverErrorBinding exists when the
            // retry listener is attached below.
            binding.layoutServerError.setOnInflateListener { _, view ->
                serverErrorBinding = ViewServerErrorBinding.bind(view)
            }
            // A ViewStub inflates only once, so later errors reuse the view and just make it
            // visible.
            if (serverErrorView == null) {
                serverErrorView = binding.layoutServerError.inflate()

                serverErrorBinding?.buttonRetry?.setOnClickListener {
                    initService()
                }
            } else {
                serverErrorView?.visibility = View.VISIBLE
            }
        }
    }

    open fun loadAds() {
        if (storyChapterInfo != null && isEnableAds()) {
            if (PositionAdsCheckInfo.THEME_ADS) {
                // A theme already loaded is reused instead of being requested again.
                if (themeAdsChat != null) {
                    initAdsThemeCentral(themeAdsChat!!)
                } else {
                    AdsThemeController.getInstance().loadAds(requireActivity(), mStoryInfo?.id, mChapterModel?.id ?: "0", object : AdsThemeController.OnAdsReady {
                        override fun onAdsCenterReady(adsCenterInfo: ThemeAdsChat?) {
                            themeAdsChat = adsCenterInfo
                            // Without a theme, the default theme is used and bubbles and banners
                            // are set up directly.
                            if (adsCenterInfo != null) {
                                initAdsThemeCentral(adsCenterInfo)
                            } else {
                                initDefaultAdsTheme()
                                getAdsBannerAndRestoreBubble()
                            }
                        }

                        override fun onAdsReady(info: AdsSponsoreInfo?) {}
                    })
                }
            } else {
                mChapterModel?.let {
                    bannerAdsStorage!!.init(activity!!, it.id ?: "", requireContext(), true, !isEnableAds())
                }
            }
        }
    }

    open fun hasNextChapter(): Boolean {
        val chapterModels = mViewModel.chapterModelList
        // With zero or one chapter there is no next chapter.
        if (chapterModels.size <= 1) return false
        val targetIndex = chapterModels.indexOfFirst { it.id == mChapterId }
        // With 3 chapters, index 1 gives true and index 2 gives false; an id not in the list gives
        // -1 and so true.
        if (targetIndex < chapterModels.size - 1) return true // index start at 0
        return false
    }

    open fun getAdsBannerAndRestoreBubble() {
        // A saved position above 0 resumes the chat there, with top ads disabled.
        if ((mViewModel.lastPosition.value ?: 0) > 0) {
            restoreBubble(mViewModel.lastPosition.value ?: 0)

            if (isEnableAds()) {
                bannerAdsStorage?.setDisableTop(true)
                activity?.let { parent ->
                    bannerAdsStorage?.init(parent, mChapterId, binding.recyclerViewChat?.context
                            ?: requireContext(), true, !isEnableAds())
                }
            }
        } else {
            // A fresh start begins at bubble 0 and passes false instead of true to init.
            restoreBubble(0)
            if (isEnableAds()) {
                activity?.let { parent ->
                    bannerAdsStorage?.init(parent, mChapterId, binding.recyclerViewChat?.context
                            ?: requireContext(), false, !isEnableAds())
                }
            }
        }
    }

    open fun restoreBubble(lastBubble: Int) {
        currentLastPosition = lastBubble
    }

    private fun getThemeAdsChat(callback: (ThemeAdsChat) -> Unit) {
        // A cached theme is returned at once; a null theme from the loader never calls back.
        if (themeAdsChat != null) callback.invoke(themeAdsChat!!)
        else {
            mChapterModel?.id?.let { uid ->
                mAdsThemeController.loadAds(context, mStoryInfo?.id
                        ?: "0", uid, object : AdsThemeController.OnAdsReady {
                    override fun onAdsCenterReady(adsCenterInfo: ThemeAdsChat?) {
                        if (adsCenterInfo != null) {
                            callback.invoke(adsCenterInfo)
                        }
                    }

                    override fun onAdsReady(info: AdsSponsoreInfo?) {}
                })
            }
        }
    }

    private fun initBannerAdsStorage() {
        bannerAdsStorage = BannerAdsStorage(activity, storyChapterInfo?.id ?: "")
        bannerAdsStorage?.setAdsCallBackListener(object : BannerAdsStorage.OnAdsCallback {
            override fun showAdsInterstitial() {
            }

            override fun onShowAdsBanner(agency: String) {
                // Only "appodeal" triggers a banner; other agencies do nothing here.
                when (agency) {
                    "admob" -> {
                    }
                    "appodeal" -> {
                        showAppodealBanner()
                    }
                }
            }
        })
        bannerAdsStorage?.setMessage(resources.getStringArray(R.array.ads_message_array).toMutableList())
    }

    open fun showAppodealBanner() {
        // The flag is set before showAdsBanner() so the call sees it.
        isShowAdsBanner = true
        showAdsBanner()
    }

    private fun checkCurrentPageDisposable() {
        // Fires only once content was set to true and the latest resume is true; a later resume of
        // false emits false and is filtered out. Errors are dropped.
        compositeDisposable.add(Observable.combineLatest(setContentSubject.filter { it }, resumeSubject, BiFunction { content: Boolean, resume: Boolean -> content && resume })
                .filter { it }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
                    (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(false)
                    onCurrentPage()
                }, {
                }))
    }

}
