package com.melnevex.tunwalai.android.fragment.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.tip.ui.screen.TipDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import kotlinx.coroutines.launch

open class ChatReaderFragment : BaseFragment(), NovelReaderInterface,

    UnlockChapterDialogFragment.OnPurchaseListener {
    private var tuntapCount = 0
    private var themeAdsChat: ThemeAdsChat? = null
    private var mChapterModel: ChapterModel? = null
    private var mStoryDetailModel: StoryDetailModel? = null
    private var mAdapter: TunwalaiChatReaderAdapter? = null
    private var currentLastPosition = 0
    private var totalComment = 0
    private var mStoryId: String = ""
    private var mChapterId: String = ""
    private var bannerAdsStorage: BannerAdsStorage? = null
    private var isEndedContent = false
    private var isLoadHistory = false
    private var chatStateControl: ChatStateControl? = null
    private var mTabCount = 0

    fun displayMessageFromChatState(index: Int) {
        // The counter moves up before the adapter is told, so the new bubble's slot equals the
        // count of bubbles shown (first tap shows index 1).
        currentLastPosition++
        mAdapter?.setLastPosition(currentLastPosition)
        val contentEvent = ContentEvent(chatStateControl?.readBubble(index))
        mAdapter?.addContentEvent(contentEvent)
        mAdapter?.apply { notifyItemInserted(lastPosition) }
        binding.recyclerViewChat?.scrollToPosition(mAdapter?.getLastPosition() ?: 0)
        saveListReadBook()
        mTabCount++
        if(isPreview() != true) {
            tuntapCount++
        }
        fadeTextGuide(mTabCount)
        // The chapter counts as finished only once the shown count equals the content count. A
        // missing state control gives 0, which matches only if no bubble was counted.
        bannerAdsStorage?.setFinishedChapter(currentLastPosition == (chatStateControl?.getContentCount() ?: 0))
    }

    private fun fadeTextGuide(mTabCount: Int) {
        val mView = binding.textViewGuide
        if (mView?.getVisibility() == View.VISIBLE) {
            // Each tap fades the guide by 0.2, starting from its current alpha. From 1.0 it is 0.8
            // after tap one and 0.2 after tap four, and tap five hides it.
            if (mTabCount >= 5) {
                mView?.setVisibility(View.INVISIBLE)
            } else {
                val newAlpha = mView?.alpha?.minus(0.2f)
                newAlpha?.let { mView?.alpha = it }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        isLoadHistory = false
    }

    private fun hideToolbar() {
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.HIDE)
        (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(false)
    }

    /**
     * Autoplay stops and the tab count is sent before the base class stops.
     */
    override fun onStop() {
        stopAutoPlay()
        sendChapterTabCount()
        super.onStop()
    }


    fun initRecyclerView(config: ReaderConfigV2) {
        // The adapter needs a non-null banner storage, so without one the reader screen is closed.
        if (bannerAdsStorage == null) {
            activity?.finish()
            return
        }
        if (!isAdded) return
        activity?.apply {
            mAdapter = TunwalaiChatReaderAdapter(this, characters, bannerAdsStorage!!, config).also {
                it.setTipButtonVisible(this is ReaderActivity && mChapterModel?.isCoin == true)
                it.setCurrentChapterInfo(
                    CurrentChapterInfo().apply {
                        storyName = mStoryDetailModel?.subject ?: ""
                        chapterName = mChapterModel?.name ?: ""
                        writerName = mStoryDetailModel?.writer?.displayName ?: ""
                        // A missing chapter id becomes "0", not an empty string.
                        id = mChapterModel?.id ?: "0"
                    }
                )
            }
        }
        totalComment = 0
        mAdapter?.setOnShareClickListener { view, position ->
            if (position != -1) {
                openShareActivity(position)
                mAdapter?.clearShareView()
            }
        }
        mAdapter?.setOnClickListener { view, _ ->
            mViewModel?.toolbarToggleSubject?.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
            (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(null)
            stopAutoPlay()
        }
        mAdapter?.setOnBubbleClickListener { contentEvent, position ->
            if (position != -1) {
                if (isContentBubble(position)) {
                    doActionClickBubble(contentEvent!!, position)
                }
            }
        }
        mAdapter?.setOnCharacterImageClickListener { senderId, _ ->
            try {
                // A null or non-numeric sender id throws and is swallowed, so no profile dialog
                // opens.
                showDialogProfile(senderId!!.toLong())
            } catch (ignored: Exception) {
            }
        }
        mAdapter?.setOnGiveStarClickListener {
            if (InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                showTipDialog()
            } else {
                activity?.apply { AlertDialogExtension.cannotConnectServer(this) }
            }
        }
        mAdapter?.setOnWriterNameClickListener {
            activity?.apply {
                if (InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                    ActivityNavigate.instance.openWriterActivity(
                        this,
                        mStoryDetailModel?.writer?.id ?: ""
                    )
                } else {
                    AlertDialogExtension.cannotConnectServer(this)
                }
            }
        }
        mAdapter?.setOnFollowWriterClickListener { isFollow ->
            mViewModel.followWriter(isFollow)
        }
        mAdapter?.setOnClickAdsBanner(object : ReaderViewChatAdapter.OnClickAdsBanner {
            override fun clickedAdsBanner() {
                if (themeAdsChat != null) {
                    submitClick()
                }
            }
        })
        binding.recyclerViewChat?.adapter = mAdapter
        binding.recyclerViewChat?.setItemAnimator(object : DefaultItemAnimator() {})
    }


    private fun submitClick() {
        // Ad clicks are tracked only when ads are enabled for this chapter and user.
        if (isEnableAds) {
            themeAdsChat?.trackClickedAds()
        }
    }

    private fun showTipDialog() {
        TipDialogFragment.show(
            parentFragmentManager,
            AppConfig.getInstance().getMelnevexId(),
            mChapterModel?.id ?: "",
            SharePrefNovelUtils.getReaderMode(requireContext())
        )
    }

    private fun saveListReadBook() {
        activity?.let { activity ->
            val listReadInfo: ListReadedInfo? = mViewModel.listReadInfo.value
            // An existing entry for this story and chapter is updated in place; otherwise a new
            // one is put. Both paths record the same position and end state.
            var readedInfo = listReadInfo?.get(mStoryId, mChapterId)
            readedInfo?.apply {
                bubblePosition = currentLastPosition
                // Ended content forces every progress value to its maximum, whatever the scroll
                // state.
                if (isEndedContent) {
                    scrollPercent = 100.0
                    scrollPercentPlusView = 100.0
                    maxHeightScroll = 100
                }
            } ?: listReadInfo?.put(ReadedInfo(mStoryId, mChapterId).apply {
                bubblePosition = currentLastPosition
                if (isEndedContent) {
                    scrollPercent = 100.0
                    scrollPercentPlusView = 100.0
                    maxHeightScroll = 100
                }
            })
            // The save runs in the view's lifecycle scope, so it is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                mViewModel.saveListReadedBook(activity)
            }
        }
    }

    /**
     * Ads apply only to FREE chapters, and then only when there is no user info or the user has
     * not disabled ads.
     */
    private val isEnableAds: Boolean
        get() = mChapterModel?.priceFlag === StoryChapterV2.PriceFlagState.FREE && (AppConfig.getInstance().userInfoModel == null || !AppConfig.getInstance().userInfoModel!!.isDisableAds)

    companion object {
        // "position" and "count_ads" are the argument keys this factory writes.
        fun newInstance(selectedPosition: Int, countAds: Boolean): Fragment {
            val fragment = ChatReaderFragment()
            val args = Bundle()
            args.putInt("position", selectedPosition)
            args.putBoolean("count_ads", countAds)
            fragment.arguments = args
            return fragment
        }
    }
}
