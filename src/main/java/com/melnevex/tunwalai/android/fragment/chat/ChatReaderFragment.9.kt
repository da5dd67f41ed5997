package com.melnevex.tunwalai.android.fragment.chat

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.KeyUserInfos
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

@StabilityInferred(parameters = 0)
open class ChatReaderFragment : BaseFragment(), NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    companion object {
        fun newInstance(selectedPosition: Int, countAds: Boolean): Fragment {
            val fragment = ChatReaderFragment()
            val bundle = Bundle()
            // The argument keys "position" and "count_ads" must match wherever the fragment reads
            // them back.
            bundle.putInt("position", selectedPosition)
            bundle.putBoolean("count_ads", countAds)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mContentState: State<Boolean> = State.Default()

    private var mCallback: ((State<Boolean>) -> Unit)? = null
    private var mStoryDetailModel: StoryDetailModel? = null
    private var mChapterModel: ChapterModel? = null

    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var isShowAdsBanner: Boolean? = null

    private var timer: CountDownTimer? = null
    private var whileDisplayAds: Boolean = false

    private var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null

    private fun setSepiaMode() {
        binding.rootView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorReaderBackgroundSepia
            )
        )
        binding.textViewEnd.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorTextBlack
            )
        )
        binding.textViewCountdown.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorTextBlack
            )
        )
    }

    private fun setDarkMode() {
        binding.rootView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorReaderBackgroundDark
            )
        )
        binding.textViewEnd.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorTextWhite
            )
        )
        binding.textViewCountdown.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorTextWhite
            )
        )
    }

    private fun initAdsThemeCentral(themeAds: ThemeAdsChat?) {
        // If either the theme or its current info is null, the default theme runs instead and
        // hides the themed chat views.
        themeAds?.getCurrentInfo()?.let { adsInfo ->
            isShowAdsBanner = false
            binding.coverChatBottomLeft.visibility = View.GONE
            binding.coverChatBottomRight.visibility = View.GONE
            binding.coverChatTopRight.visibility = View.GONE
            binding.coverChatTopLeft.visibility = View.GONE

            binding.lYumYumChat.layoutBottom.visibility = View.VISIBLE
            binding.lYumyumChatImage.imageLeft.visibility = View.VISIBLE
            binding.lYumyumChatImage.imageRight.visibility = View.VISIBLE
            binding.lYumYumChat.imageCenter.visibility = View.VISIBLE

            // Positions match exact, case-sensitive strings, and assets with any other position
            // are skipped.
            adsInfo.getAssets().forEach { asset ->
                when (asset.getPosition()) {
                    "Right" -> {
                        ImageLoaderExtension
                            .loadWithMetaSize(
                                requireContext(),
                                asset.getUrl(),
                                700
                            )
                            .into(binding.lYumyumChatImage.imageRight)
                    }

                    "Left" -> {
                        ImageLoaderExtension
                            .loadWithMetaSize(
                                requireContext(),
                                asset.getUrl(),
                                700
                            )
                            .into(binding.lYumyumChatImage.imageLeft)
                    }

                    "ActionImage" -> {
                        ImageLoaderExtension
                            .loadWithMetaSize(
                                requireContext(),
                                asset.getUrl(),
                                700
                            )
                            .into(binding.lYumYumChat.imageCenter)
                    }
                }
            }

            // Only null or blank colors are skipped. Any other value must be a format
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            if (!adsInfo.getBackgroundColor().isNullOrBlank()) {
                binding.lYumYumChat.layoutBackgroundLineBottom
                    .setBackgroundColor(
                        Color.parseColor(
                            adsInfo.getBackgroundColor()
                        )
                    )
            }
            // The border gets the raw color string, not the parsed int.
            if (!adsInfo.getBackgroundColor().isNullOrBlank()) {
                binding.lYumYumChat.layoutBottom
                    .setBorderColor(adsInfo.getBackgroundColor())
            }
            // The regular ads banner is hidden whenever a themed chat ad is shown.
            binding.layoutAdsBanner.visibility = View.GONE
        } ?: initDefaultAdsTheme()
    }

    private fun initDefaultAdsTheme() {
        binding.lYumyumChatImage.imageLeft.visibility = View.GONE
        binding.lYumyumChatImage.imageRight.visibility = View.GONE
        binding.lYumYumChat.imageCenter.visibility = View.GONE
        binding.lYumYumChat.layoutBottom.visibility = View.GONE
    }

    private fun setCountDownAds(second: Int, countdownFinished: (() -> Unit)? = null) {
        // The animator layout stays unclickable and disabled until onFinish turns it back on;
        // nothing else in this method restores it.
        binding.layoutAnimator.setClickable(false)
        binding.layoutAnimator.setEnabled(false)
        // Total duration is (second + 1) seconds with 1000 ms ticks, so second = 5 gives 6000 ms.
        // onTick shows millisUntilFinished / 1000 rounded down, so the number shown runs from
        // about 5 down to 0 before onFinish.
        timer = object : CountDownTimer(((second + 1) * 1000).toLong(), 1000L) {
            override fun onFinish() {
                // This is the only place in this method that touches whileDisplayAds, and it only
                // ever clears it.
                whileDisplayAds = false
                binding.textViewCountdown.visibility = View.INVISIBLE
                binding.layoutAnimator.setClickable(true)
                binding.layoutAnimator.setEnabled(true)
                binding.textViewEnd.visibility = View.VISIBLE
                // Autoplay stops before countdownFinished runs, so the callback sees a stopped
                // player.
                stopAutoPlay()
                countdownFinished?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.GONE
                binding.textViewGuide.visibility = View.GONE
                binding.textViewCountdown.visibility = View.VISIBLE
                binding.textViewCountdown.text = (millisUntilFinished / 1000).toString()
            }
        }.also {
            it.start()
        }
    }

    private fun setCommentCountAndChapterId(chapterModel: ChapterModel?) {
        // The comment count changes only when statistics exist; otherwise the previous value
        // stays.
        chapterModel?.getStatistics()?.let {
            mViewModel.commentsCount.value = it.getTotalComment()
        }
        setCurrentDisplayChapterId(chapterModel)
    }

    private fun setCurrentDisplayChapterId(chapterModel: ChapterModel?) {
        // This is set even when the chapter or its id is null, which clears the current id.
        mViewModel.currentChapterId.value = chapterModel?.getId()
        val storyId = mViewModel.storyDetailModel.value?.getId()
        val chapterId = chapterModel?.getId()
        // Unlock and schedule dialogs appear only when both ids are present and the content state
        // is an Error.
        if (storyId != null && chapterId != null) {
            val contentState = mContentState
            if (contentState is State.Error) {
                val error = contentState.exception
                if (error is TunwalaiReaderNotPurchaseException) {
                    // A null or false auto-purchase flag shows the unlock dialog. Only true goes
                    // to the price lookup, which is posted to the main looper 300 ms later.
                    mViewModel._autoPurchase.value?.let {
                        if (it) {
                            // check auto_purchase chapter
                            Handler(Looper.getMainLooper()).postDelayed({
                                getPriceChapter(chapterId, storyId)
                            }, 300L)
                        } else {
                            showUnlockDialogChapter(storyId, chapterId)
                        }
                    } ?: kotlin.run {
                        showUnlockDialogChapter(storyId, chapterId)
                    }
                } else if (error is TunwalaiReaderSchedulePostException) {
                    setSampleMessageBlur()
                    // The schedule dialog is built once and reused. Its listener is attached only
                    // at creation, so a later change to scheduleListener does not reach an
                    // existing dialog.
                    if (scheduleChapterDialog == null) {
                        scheduleChapterDialog =
                            ScheduleChapterBottomSheetDialogFragment.newInstance(
                                chapterId
                            )
                        scheduleChapterDialog?.setListener(scheduleListener)
                    }
                    scheduleChapterDialog?.show(childFragmentManager, "ScheduleChapterBottomSheetDialogFragment")
                }
            }
        }
    }

    /**
     * A Default state means content is not ready yet, so the callback is kept for later. Any other
     * state is delivered at once and the stored callback is dropped. Only one pending callback is
     * held, and a later call replaces it.
     */
    override fun getContentState(callback: ((State<Boolean>) -> Unit)) {
        mCallback = callback
        if (mContentState !is State.Default) {
            callback.invoke(mContentState)
            mCallback = null
        }
    }

    override fun onPurchaseSuccess(price: Int, type: SupportType) {
        // The dialog is dismissed only if it is still attached, but the reference is cleared
        // either way.
        unlockChapterDialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        this.unlockChapterDialog = null
        when (type) {
            SupportType.KEY -> {
                getString(R.string.unlock_chapter_success, price).let { text ->
                    initSnackBar(text)
                }
            }

            SupportType.COIN -> {
                getString(R.string.unlock_chapter_success_coin, price).let { text ->
                    initSnackBar(text)
                }
            }

            // PACKAGE purchases reuse the coin success text.
            SupportType.PACKAGE -> {
                getString(R.string.unlock_chapter_success_coin, price).let { text ->
                    initSnackBar(text)
                }
            }

            else -> {}
        }
        // Every type, including ones with no snackbar, refreshes key info and reloads content.
        KeyUserInfos(context).refreshKeyInfos()
        initService()
        // VIP refresh and the interstitial check run only for key purchases.
        if (type == SupportType.KEY) {
            vipViewModel.refreshVIP()
            interstitialCaller.checkShowInterstitial(
                requireActivity(),
                TunwalaiInterstitialCaller.InterstitialTrigger.UNLOCK_CHAPTER
            )
        }
    }

    /**
     * Cancelling the unlock flow finishes the whole host activity, not just this fragment.
     */
    override fun cancel() {
        activity?.finish()
    }

    private fun showUnlockDialogChapter(storyId: String, chapterId: String) {
        setSampleMessageBlur()
        // A new dialog replaces any earlier reference on each call.
        unlockChapterDialog = UnlockChapterDialogFragment()
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
        // When the story or chapter model is missing, the fallbacks are an empty string, "0", 0 or
        // false. chapterPosition is always -1 here.
        val purchaseChapterInfo = PurchaseChapterInfo(
            analyticsStoryId = mStoryDetailModel?.getId(),
            analyticsChapterId = mChapterModel?.getId(),
            backgroundUrl = mStoryDetailModel?.getImageUrl() ?: "",
            authorName = mStoryDetailModel?.getSubject() ?: "",
            chapterName = mChapterModel?.getName(),
            chapterPosition = -1,
            supportType = SupportType.UNDEFINE,
            novelReaderPurchaseType = null,
            contentType = AppsflyerTrackingController.ContentType.CHAT,
            itemNumber = mSelectedPosition,
            melnevexId = mStoryDetailModel?.getWriter()?.getMelnevexNumericId() ?: "0",
            groupId = mStoryDetailModel?.getGroupId()?.toInt() ?: 0,
            isStoryDead = mStoryDetailModel?.isEnd() ?: false,
            isCoin = mChapterModel?.isOnlyCoin() ?: false,
            isEarlyAccessOnly = mChapterModel?.isShowEarlyAccess() ?: false
        )
        // The last argument is true only when isCoin() returns true, so a null chapter gives
        // false. The info object above uses isOnlyCoin() instead.
        unlockChapterDialog?.arguments = UnlockChapterDialogFragment.getBundle(
            storyId,
            chapterId,
            purchaseChapterInfo,
            mChapterModel?.isCoin() == true
        )
        unlockChapterDialog?.show(childFragmentManager)
        // The schedule dialog is dismissed after the unlock dialog is shown, so only the unlock
        // one stays up.
        scheduleChapterDialog?.dismiss()
    }

    private fun onApiSuccess(
        response: ApiResult<BooleanModel>,
        isKeyType: Boolean,
        price: Int
    ) {
        // An unsuccessful response does nothing: no tracking, snackbar or refresh.
        if (response.getData().isSuccess()) {
            // Any purchase that is not a key purchase is tracked as COIN.
            trackPurchaseSucceededAutoPurchased(
                if (isKeyType) SupportType.KEY else SupportType.COIN,
                price
            )
            val text = if (isKeyType) {
                getString(R.string.unlock_chapter_success, price)
            } else {
                getString(R.string.unlock_chapter_success_coin, price)
            }
            initSnackBar(text)
            KeyUserInfos(context).refreshKeyInfos()
            initService()
            if (isKeyType) {
                vipViewModel.refreshVIP()
                interstitialCaller.checkShowInterstitial(
                    requireActivity(),
                    TunwalaiInterstitialCaller.InterstitialTrigger.UNLOCK_CHAPTER
                )
            }
        }
    }

}
