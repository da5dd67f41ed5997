package com.melnevex.tunwalai.android.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.lib.chatnovel.utils.TimerCountdown
import com.melnevex.lib.chatnovel.utils.Utils
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.chat.TunwalaiContentSource
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import kotlin.Unit

class ChatReaderFragment : BaseFragment(), NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    private var bannerAdsStorage: BannerAdsStorage? = null
    private var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mChapterDetail: ChapterDetailModel? = null
    private var mStoryInfo: StoryInfo? = null
    private val mCharacters: MutableList<CharacterInfo> = mutableListOf()
    private var isStartChat: Boolean = false
    private var isStartAdsTop: Boolean = false
    private var isStartAdsBottom: Boolean = false
    private var isEndedContent: Boolean = false
    private var isAutoplay: Boolean = false
    private var gesture: GestureDetectorCompat? = null
    private var whileDisplayAds: Boolean = false
    private var themeAdsChat: ThemeAdsChat? = null
    private var currentLastPosition: Int = 0
    private var y: Int = 0
    private var isLoadHistory: Boolean = false
    private var mCountdown: TimerCountdown? = null
    private var readerThemeController: ReaderThemeUIThemeController? = null
    private lateinit var mContentState: State<Boolean>
    private val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()
    private var mCallback: ((State<Boolean>) -> Unit)? = null
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var serverErrorView: View? = null
    private var isFullComplete: Boolean = false
    private var isWaitingToNextChapter: Boolean = false

    companion object {
        fun newInstance(selectedPosition: Int, countAds: Boolean): Fragment {
            val fragment = ChatReaderFragment()
            fragment.arguments = Bundle().apply {
                putInt("position", selectedPosition)
                putBoolean("count_ads", countAds)
            }
            return fragment
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initValue() {
        activity?.let {
            readerThemeController = ReaderThemeUIThemeController(it)
            with(mViewModel){
                speedChangeEvent.observe(it, EventObserver { isAuto ->
                    mCountdown?.let {
                        // The new speed is applied only while a countdown is running. An idle
                        // timer picks up the config when it next starts.
                        if(it.isCountDown()){
                            updateCurrentAutoPlayDuration(SharePrefChatUtils.getReaderConfig(requireContext()).autoScrollDuration)
                        }
                    }
                })
            }
        }
        checkCurrentPageDisposable()
        checkContentAvailableForToolbarVisibilityDisposable()
        binding.recyclerViewChat?.setOnClickListener {
            stopAutoPlay()
            mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)

            (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(null)
        }
        binding.layoutTabFooterCloseAds?.setOnClickListener {
            ActivityNavigate.instance.onOpenCloseAdsActivity(childFragmentManager)
        }
        // A maximum of 0 keeps banner bubble views out of the shared pool, so each banner bubble
        // gets a new view holder instead of reusing one.
        binding.recyclerViewChat?.recycledViewPool?.setMaxRecycledViews(BubbleType.BANNER_BUBBLE_RIGHT.type, 0)

        binding.recyclerViewChat?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only the last scroll delta is kept. When scrolling stops, a positive value means
                // the list moved down, which hides the toolbar. Any other value shows it.
                y = dy
                if (isLoadHistory)
                    return
                // Below position 50 the scroll callback does no work.
                if (currentLastPosition < 50)
                    return
                getMAdapter()?.getContentCount()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (y > 0) {
                        y = 0
                        hideToolbar()
                    } else
                        showToolbar()


                    if ((isStartAdsBottom && binding.textViewEnd.visibility == View.VISIBLE) || isStartChat) {
                        if (hasNextChapter()) {
                            binding.textViewEnd?.text = if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                                "อ่านตอนถัดไป (เลื่อนซ้าย)"
                            } else {
                                resources.getString(R.string.reader_message_star_next_chapter)
                            }
                            binding.textViewEnd?.visibility = View.VISIBLE
                        }
                    }

                }
                // Runs on every scroll state change, not only idle, so any manual scroll ends
                // autoplay.
                stopAutoPlay()
            }
        })

        // The seen flag is read before it is saved below, so this branch runs only on the first
        // open of a story. When mStoryInfo is null, every such story shares the "0" key.
        if (!SharePrefUtils.isSeenStory(requireContext(), mStoryInfo?.id ?: "0")) {
            binding.textViewGuide.visibility = View.INVISIBLE
        }
        SharePrefUtils.saveSeenStory(requireContext(), mStoryInfo?.id ?: "0")

        binding.textViewGuide.setOnClickListener {
            if (mCountdown != null && mCountdown?.isCountDown() == true) {
                stopAutoPlay()
            } else {
                nextBubble()
            }
        }
        binding.textViewGuide.setOnLongClickListener {
            isAutoplay = true
            // A countdown that is already running is left alone, so a second long press does not
            // start another timer. isAutoplay is still set either way.
            if (mCountdown == null || mCountdown?.isCountDown() == false) {
                binding.layoutAnimator.displayedChild = 2
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.VISIBLE
                autoIncreaseBubble()
            }
            true
        }

        binding.layoutAnimator.setOnClickListener {
            if (binding.layoutAnimator.displayedChild == 1) {
                nextBubble()
            } else if (binding.layoutAnimator.displayedChild == 2 && binding.imageViewPlay.visibility == View.VISIBLE) {
                binding.layoutAnimator.displayedChild = 1
                binding.textViewGuide?.visibility = View.INVISIBLE
            } else if (binding.layoutAnimator.displayedChild == 2 && isEndedContent) {
                binding.layoutAnimator.displayedChild = 1
                binding.textViewGuide?.visibility = View.INVISIBLE
            } else if (whileDisplayAds && !isEndedContent) {
                binding.footerCloseAds.visibility = View.GONE
                binding.layoutAnimator.displayedChild = 1
                nextBubble()
            }
        }
        binding.layoutAnimator.setOnTouchListener { _, event ->
            gesture?.onTouchEvent(event)
            if (isFullComplete) {
                // This flag is cleared only after full completion, and only when the finger lifts
                // or the gesture is cancelled.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_CANCEL) {
                    isWaitingToNextChapter = false
                }
            }
            // The touch counts as consumed only when the activity handles it. Otherwise the click
            // listener on layoutAnimator still fires.
            activity?.onTouchEvent(event) == true
        }
        binding.imageViewPlay.setOnClickListener {
            // Once the content has ended, the play button advances a bubble instead of starting
            // autoplay.
            if (!isEndedContent) {
                autoIncreaseBubble()
                isAutoplay = true
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.VISIBLE
            } else {
                nextBubble()
            }
        }
        binding.imageViewPause.setOnClickListener {
            stopAutoPlay()
        }
        binding.lYumYumChat.layoutBackgroundLineBottom.setOnClickListener {
            // Without loaded theme ad info there is nothing to track or open.
            if (themeAdsChat == null) return@setOnClickListener

            themeAdsChat?.trackClickedAds()
            Utils.openBrowser(activity, themeAdsChat?.currentInfo?.linkUrl)
        }
        gesture = GestureDetectorCompat(requireContext(), object : GestureDetector.OnGestureListener {
            // Returning true from onDown lets the detector keep tracking the gesture; without it
            // onLongPress would never be reported.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onShowPress(e: MotionEvent) {

            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {
                // While child 0 of layoutAnimator is shown, or once the adapter has ended, a long
                // press does nothing.
                if (binding.layoutAnimator.displayedChild == 0)
                    return
                if (getMAdapter()?.isEnded() == true)
                    return

                // Autoplay starts only when there are no top ads or they have not started.
                // Otherwise a long press just advances one bubble.
                if (getBannerAdsStorage()?.topAdsCountTotal == 0 || !isStartAdsTop) {
                    isAutoplay = true
                    if (mCountdown == null || mCountdown?.isCountDown() == false) {
                        binding.layoutAnimator.displayedChild = 2
                        binding.imageViewPlay.visibility = View.GONE
                        binding.imageViewPause.visibility = View.VISIBLE

                        autoIncreaseBubble()
                    }
                } else {
                    nextBubble()
                }
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return true
            }
        })

        mNovelViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is State.Loading) {
                binding.layoutLoading.root.visibility = View.VISIBLE
                serverErrorView?.visibility = View.GONE
            } else if (state is State.Success) {
                // The order matters. Characters are replaced before the mention list gets them,
                // and the old bubbles are cleared before the new content source is loaded.
                mChapterDetail = state.data.first
                val contentUrl = mChapterDetail?.chatModel?.chatUrl ?: ""
                mCharacters.clear()
                mCharacters.addAll(state.data.second)
                mAdapter?.clearList()
                mentionViewModel.characters.value = mCharacters
                mContentState = State.Success(true)
                // The pending callback gets exactly one result and is then dropped. A later state
                // change will not invoke it again.
                mCallback?.invoke(mContentState)
                mCallback = null
                scheduleChapterDialog?.dismiss()
                initRecyclerView(mConfig)
                initChatState(mListReadedInfo, TunwalaiContentSource(contentUrl))
                observeWriterProfile()
                binding.layoutRootBottom?.visibility = View.VISIBLE
            } else if (state is State.Error) {
                val error = state.exception
                binding.layoutLoading.root.visibility = View.GONE
                binding.layoutRootBottom?.visibility = View.GONE
                mContentState = State.Error(error)
                mCallback?.invoke(mContentState)
                mCallback = null
                // Purchase and schedule errors unlock scrolling both ways at this position instead
                // of showing the server error view.
                if (error is TunwalaiReaderNotPurchaseException || error is TunwalaiReaderSchedulePostException) {
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                } else {
                    showServerErrorView()
                }
                // The schedule dialog stays open only for a schedule-post error. Every other error
                // closes it.
                if (error !is TunwalaiReaderSchedulePostException) scheduleChapterDialog?.dismiss()
                setContentSubject.onNext(false)
            }
        }
        initService()
    }

}
