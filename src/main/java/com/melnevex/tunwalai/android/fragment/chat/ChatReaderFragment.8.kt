package com.melnevex.tunwalai.android.fragment.chat

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.View.VISIBLE
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.melnevex.lib.chatnovel.activity.BaseShareChatActivity
import com.melnevex.lib.chatnovel.customview.ChatProfileDialog
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.lib.chatnovel.utils.PreviewContentUtils
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.TimerCountdown
import com.melnevex.lib.chatnovel.utils.Utils
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.WebViewActivity
import com.melnevex.tunwalai.android.activity.chatwriter.ShareChatActivity
import com.melnevex.tunwalai.android.controller.TuntapAnalyticController
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import java.util.ArrayList

class ChatReaderFragment : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {

    private var mCountdown: TimerCountdown? = null
    private var isEndedContent: Boolean = false
    private var chatStateControl: ChatStateControl? = null
    private var readerThemeController: ReaderThemeUIThemeController? = null
    private var mChatProfileDialog: ChatProfileDialog? = null
    private var isFullComplete: Boolean = false
    private var isAutoplay: Boolean = false
    private var isStartChat: Boolean = false
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var serverErrorView: View? = null
    private lateinit var mChapterId: String
    private lateinit var mStoryId: String
    private var isShowAdsBanner: Boolean? = null
    private var currentLastPosition: Int = 0
    private var storyChapterInfo: ChapterReaderDisplay? = null
    private var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mStoryDetailModel: StoryDetailModel? = null
    private var tuntapCount: Int = 0
    private var timer: CountDownTimer? = null
    private var mStoryInfo: StoryInfo? = null


    private fun showFullSizeImage(contentEvent: ContentEvent) {
        // Prefers the display image and falls back to the plain image URL.
        Utils.showFullSizeImage(activity, if (contentEvent.content.displayImageUrl != null) contentEvent.content.displayImageUrl else contentEvent.content.imageUrl)
    }

    private fun isContentBubble(position: Int): Boolean {
        // View types below CHAPTER_END are treated as story bubbles. With no adapter, the type is
        // taken as 0 and compared the same way.
        return (mAdapter?.getItemViewType(position)
                ?: 0) < BubbleType.CHAPTER_END.type
    }

    private fun doActionClickBubble(contentEvent: ContentEvent, position: Int) {
        val type = contentEvent.type
        // Narrative bubbles ignore taps.
        if (type == "narrative") return
        // Ad bubbles open the close-ads flow and skip the type handling below.
        if (contentEvent.getContent() is ContentAdsInfo) {
            if (context != null) {
                ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)
            }
            return
        }
        when (contentEvent.getContent().getType()) {
            "text" -> if (TextUtils.isEmpty(contentEvent.getContent().getImageUrl()) && TextUtils.isEmpty(contentEvent.getContent().getLocalImagePath())) {
                mAdapter?.showShareViewAt(position)
                mAdapter?.notifyItemChanged(position)

            } else {
                // Auto-play is stopped before any viewer that covers the chat opens.
                stopAutoPlay()
                showFullSizeImage(contentEvent)
            }
            "social/youtube" -> if (contentEvent.content.contentYoutube != null) {
                stopAutoPlay()
                openYoutubeWebView(contentEvent.content.contentYoutube.youtubeId)
            }
            "social/facebook" -> if (contentEvent.content.contentSocial != null) {
                stopAutoPlay()
                PreviewContentUtils.showFacebook(requireContext(), contentEvent.content.contentSocial)
            }
            "social/instagram" -> if (contentEvent.content.contentSocial != null) {
                stopAutoPlay()
                PreviewContentUtils.showInstagram(requireContext(), contentEvent.content.contentSocial)
            }
            "social/twitter" -> if (contentEvent.content.contentSocial != null) {
                stopAutoPlay()
                PreviewContentUtils.showTwitter(requireContext(), contentEvent.content.contentSocial)
            }
            else -> {
            }
        }
    }

    private fun openYoutubeWebView(youtubeId: String?) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("LINK_URL_KEY", "http://youtu.be/" + youtubeId)
        startActivity(intent)
    }

    private fun openShareActivity(position: Int) {
        val intent = Intent(activity, ShareChatActivity::class.java)
        intent.putExtra("bg_cover", mStoryDetailModel?.imageUrl)
        intent.putExtra("auther", mStoryDetailModel?.writer?.displayName)
        intent.putExtra("story_name", mStoryDetailModel?.subject)
        intent.putExtra("chapter_id", storyChapterInfo?.id)
        intent.putExtra("story_id", mStoryDetailModel?.id)
        intent.putExtra("writer_id", mStoryDetailModel?.writer?.id)
        intent.putExtra("story_info", mStoryInfo)
        intent.putExtra("CHAPTER", storyChapterInfo)
        // Adapter positions include the top ad rows, but the shared content list does not, so the
        // ad count is removed. For example, position 5 with 2 top ads selects index 3. A null
        // adapter removes nothing.
        intent.putExtra("select_index", position - (mAdapter?.bannerAdsStorage?.topAdsCount
                ?: 0))
        BaseShareChatActivity.setListCharecters(characters)

        val contentList = mAdapter?.contentEventList ?: ArrayList()

        BaseShareChatActivity.setListAllContent(contentList)
        // Must match the "select_index" extra above so that the intent and the static selection
        // point at the same bubble.
        BaseShareChatActivity.setIndexSelected(position - (mAdapter?.bannerAdsStorage?.topAdsCount
                ?: 0))
        startActivity(intent)
    }

    override fun onDestroy() {
        // The chat state control lives for the whole fragment, not just the view, so it is
        // terminated only here.
        chatStateControl?.terminate()
        super.onDestroy()
    }

    override fun onDestroyView() {
        isEndedContent = false
        timer?.cancel()
        serverErrorView = null
        scheduleChapterDialog = null
        super.onDestroyView()
        // Reset after super so the next view starts reading from the top.
        currentLastPosition = 0
    }

    @Synchronized
    fun sendChapterTabCount() {
        // Preview reading and an empty chapter id send no statistic.
        if (isPreview() == true) return
        if (mChapterId == "") return
        // mStoryId and mChapterId must already be set, and mChapterId must be numeric, or this
        // throws.
        TuntapAnalyticController.INSTANCE.sendTapStatisticV2(mStoryId, mChapterId.toInt(), tuntapCount)
    }

    private fun showDialogProfile(senderId: Long) {
        // A new dialog is built for each tap, and the field keeps only the latest one.
        mChatProfileDialog = ChatProfileDialog()
        mChatProfileDialog!!.setInfo(mAdapter?.getCharacter(senderId))
        mChatProfileDialog!!.show(childFragmentManager, ChatProfileDialog::class.java.name)
    }

    private fun showAdsBanner() {
        // This only ever shows the banner. It stays hidden while the image on the right, the
        // close-ads footer or full completion is showing.
        if (isEnableAds() && isShowAdsBanner == true && binding.lYumyumChatImage.imageRight.visibility != VISIBLE && !isFullComplete && binding.footerCloseAds.visibility != VISIBLE) {
            binding.layoutAdsBanner.visibility = VISIBLE
        }
    }

    private fun autoIncreaseBubble() {
        // The duration is re-read from the saved reader config on every start, so setting changes
        // apply to the next run.
        this.updateCurrentAutoPlayDuration(SharePrefChatUtils.getReaderConfig(requireContext()).autoScrollDuration)
        binding.footerCloseAds.visibility = View.GONE
        // The screen stays awake until stopAutoPlay clears the flag.
        keepScreenOn(true)
    }

    private fun updateCurrentAutoPlayDuration(duration: Long) {
        // The countdown is created only once. Later calls stop it and change its duration before
        // the shared start below. Each finished countdown advances to the next bubble.
        if (mCountdown == null) mCountdown = TimerCountdown(duration) { _, _ -> this.nextBubble() } else {
            mCountdown!!.stopCountDown()
            mCountdown!!.updateNewDuration(duration)
        }
        mCountdown!!.startCountDown()
    }

    private fun keepScreenOn(keepScreenOn: Boolean) {
        // Without an attached activity there is no window, so nothing changes.
        val window = activity?.window ?: return
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }


    private fun stopAutoPlay() {
        if (mCountdown != null && mCountdown!!.isCountDown) mCountdown!!.stopCountDown()
        isAutoplay = false
        // While the countdown text is showing, neither play nor pause is offered.
        if (binding.textViewCountdown.visibility == VISIBLE) {
            binding.imageViewPause.visibility = View.GONE
            binding.imageViewPlay.visibility = View.GONE
        }
        if (binding.textViewCountdown.visibility != VISIBLE && isStartChat) {
            binding.imageViewPlay.visibility = VISIBLE
            binding.imageViewPause.visibility = View.GONE
        }
        // Runs last, so for ended or unstarted chat it overrides the play button shown above. Both
        // buttons are hidden, and the animator switches to child 1.
        if (isEndedContent || !isStartChat) {
            binding.imageViewPlay.visibility = View.GONE
            binding.imageViewPause.visibility = View.GONE
            binding.layoutAnimator.displayedChild = 1
            binding.textViewGuide.visibility = View.GONE
        }
        keepScreenOn(false)
    }

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }

    private fun refreshViewTheme(readerConfig: ReaderConfigV2) {
        // Only modes 0 to 4 change the theme. Any other value keeps the theme already in the
        // config.
        when (SharePrefNovelUtils.getReaderMode(requireContext())) {
            0 -> readerConfig.theme = Theme.LIGHT.code
            1 -> readerConfig.theme = Theme.DARK.code
            2 -> readerConfig.theme = Theme.SEPIA.code
            3 -> readerConfig.theme = Theme.GRAY.code
            4 -> readerConfig.theme = Theme.DEFAULT.code
        }
        setBackgroundColor(readerConfig)
        mAdapter?.notifyDataSetChanged()
    }

    fun setBackgroundColor(readerConfig: ReaderConfigV2) {
        readerThemeController?.refreshModeController()
        // Hidden before the isAdded check, so a detached fragment still drops the image
        // background. Only image mode shows it again.
        binding.layoutBackground.visibility = View.GONE
        if (!isAdded) return
        when {
            readerConfig.theme == Theme.DARK.code -> setDarkMode()
            readerConfig.theme == Theme.SEPIA.code -> setSepiaMode()
            readerConfig.theme == Theme.GRAY.code -> setGrayMode()
            readerConfig.theme == Theme.DEFAULT.code -> setImageMode()
            else -> setLightMode()
        }
    }

    private fun setGrayMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayColorPrimary))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
    }


    private fun setImageMode() {
        binding.layoutBackground.visibility = View.VISIBLE
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
        Glide.with(this).load(mStoryDetailModel?.imageUrl ?: "").into(binding.imageViewBackground)
    }

    private fun setLightMode() {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightModeColorPrimary))
        binding.textViewEnd.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
        binding.textViewCountdown.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextBlack))
    }

}
