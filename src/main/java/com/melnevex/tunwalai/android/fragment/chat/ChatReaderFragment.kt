/*
 * Shows one chat-style chapter in a paged reader: bubbles appear one at a time on tap or on an
 * autoplay countdown, and top and bottom banner ad bubbles from BannerAdsStorage are mixed in.
 * initInstance builds story and chapter info from the shared NovelReaderViewModel and sets up ads
 * and views. initValue wires the listeners and observes mNovelViewModel.state, then initService
 * loads the chapter detail zipped with its character list. On success the adapter is rebuilt and a
 * ChatStateControl is started, whose delegate callbacks append bubbles and mark the end.
 * setContentSubject and resumeSubject are combined so page-level work runs only once content is
 * ready and the fragment is resumed. A not-purchased error leads either to an automatic key or
 * coin purchase through memberApi or to the unlock dialog, and a successful purchase reloads the
 * chapter through initService.
 */
package com.melnevex.tunwalai.android.fragment.chat

import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.lib.chatnovel.controller.AdsThemeController
import com.melnevex.lib.chatnovel.customview.ChatProfileDialog
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.mention.MentionViewModel
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.TimerCountdown
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.databinding.FragmentChatReaderBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.recyclerview.ClickableRecyclerViewHandler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.lib.chatnovel.utils.Utils
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.tunwalai.android.chat.TunwalaiContentSource
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import kotlin.Pair
import kotlin.Unit
import com.melnevex.lib.chatnovel.services.model.ChapterPriceInfo
import com.melnevex.lib.chatnovel.services.model.KeyInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.services.model.CoinInfo
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserPref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.melnevex.lib.chatnovel.services.listener.ChatStateDelegate
import com.melnevex.lib.chatnovel.services.local.ChatStream
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.services.model.ContentEvent
import java.util.Locale
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.flow.tip.ui.screen.TipDialogFragment
import kotlinx.coroutines.launch
import android.content.Intent
import android.text.TextUtils
import android.view.View.VISIBLE
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.melnevex.lib.chatnovel.activity.BaseShareChatActivity
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.lib.chatnovel.utils.PreviewContentUtils
import com.melnevex.tunwalai.android.activity.WebViewActivity
import com.melnevex.tunwalai.android.activity.chatwriter.ShareChatActivity
import com.melnevex.tunwalai.android.controller.TuntapAnalyticController
import java.util.ArrayList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.KeyUserInfos
import android.widget.ImageView
import android.widget.TextView
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.json.JSONObject

/**
 * Open, so subclasses can override the open members, such as initInstance, loadAds and
 * initService. The reader host reaches it through NovelReaderInterface (getContentState,
 * refreshViewTheme), and the unlock dialog reports back through OnPurchaseListener
 * (onPurchaseSuccess, cancel).
 */
open class ChatReaderFragment() : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {

    companion object {
        private const val KEY_POSITION = "position"
        private const val KEY_COUNT_ADS = "count_ads"

        const val REQ_LENGTH = 50

        /**
         * Child indexes of binding.layoutAnimator. VIEW_TAP is the tap-to-advance footer shown at
         * start. VIEW_ANIMATOR is shown while autoplay runs. VIEW_END is switched to once the
         * content and all bottom ads are done.
         */
        const val VIEW_END = 0
        const val VIEW_TAP = 1
        const val VIEW_ANIMATOR = 2

        /**
         * selectedPosition is an index into mViewModel.chapterModelList. countAds is read once by
         * isCountAds when the interstitial check runs.
         */
        fun newInstance(selectedPosition: Int, countAds: Boolean): Fragment {
            val fragment = ChatReaderFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, selectedPosition)
            bundle.putBoolean(KEY_COUNT_ADS, countAds)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds a getContentState callback until the chapter load succeeds or fails. It is then
     * invoked once and cleared, so each registered callback fires at most one time.
     */
    private var mCallback: ((State<Boolean>) -> Unit)? = null
    private val memberApi: MemberApiService by inject()

    /**
     * mCountdown drives autoplay and calls nextBubble on each expiry. timer is the ad countdown
     * from setCountDownAds, and onDestroyView cancels it.
     */
    private var mCountdown: TimerCountdown? = null
    private var timer: CountDownTimer? = null

    private var currentAdsTheme: ObAdsInfo? = null

    private var gesture: GestureDetectorCompat? = null

    /**
     * mTabCount counts every appended bubble and drives fadeTextGuide. tuntapCount counts only
     * when isPreview is not true, and sendChapterTabCount sends it on every onStop. Neither is
     * reset here, so each send carries the running total.
     */
    private var mTabCount = 0
    private var tuntapCount = 0

    /**
     * Last vertical delta seen by onScrolled. On idle, a positive value means the last move went
     * toward later bubbles, so the toolbar is hidden and the value is reset to 0.
     */
    private var y: Int = 0

    private var isAutoplay = false

    internal var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mStoryInfo: StoryInfo? = null
    private var mChatProfileDialog: ChatProfileDialog? = null

    /**
     * isStartChat becomes true on the first advance that passes the top-ads phase, and
     * stopAutoPlay and the idle-scroll check depend on it. isStartAdsTop and isStartAdsBottom mark
     * the ad phases. isStartAdsBottom is set when the ended content starts showing bottom ads and
     * cleared once none remain.
     */
    private var isStartChat = false
    private var isStartAdsTop = false
    private var isStartAdsBottom = false

    /**
     * Number of chat bubbles shown so far. It is set from the prefetch size, incremented per
     * displayed bubble, saved as bubblePosition by saveListReadBook, and reset to 0 in
     * onDestroyView.
     */
    private var currentLastPosition = 0
    private var totalComment = 0
    /**
     * While true, onScrolled returns right after recording y. onStart sets it to false.
     */
    private var isLoadHistory = false

    var mStoryDetailModel: StoryDetailModel? = null

    var mChapterModel: ChapterModel? = null
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null

    /**
     * Cleared on touch up or cancel once isFullComplete is true.
     */
    private var isWaitingToNextChapter = false
    internal var bannerAdsStorage: BannerAdsStorage? = null

    /**
     * Built in getDataFromSenderActivity. Its id must be non-null for initInstance to set up the
     * views and ads, and it also keys the BannerAdsStorage and the share screen.
     */
    private var storyChapterInfo: ChapterReaderDisplay? = null

    private var themeAdsChat: ThemeAdsChat? = null

    var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null

    /**
     * binding is a lazy val, so every call returns the same view hierarchy. That hierarchy is
     * inflated from the fragment's layoutInflater without the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    /** Reader เมื่อ resume/pause */
    private val resumeSubject = PublishSubject.create<Boolean>()
    /**
     * resumeSubject is a PublishSubject, so only emissions after subscription count. initValue
     * subscribes from onViewCreated, before the first onResume, so the first resume is seen by
     * both combineLatest pipelines.
     */
    override fun onResume() {
        super.onResume()
        resumeSubject.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        resumeSubject.onNext(false)
    }

    /**
     * Stays Default until mNovelViewModel.state reports Success or Error. getContentState replays
     * it to late callers, and setCurrentDisplayChapterId reads the Error case to choose between
     * purchase and schedule handling.
     */
    private var mContentState: State<Boolean> = State.Default()
    /**
     * Set when no bottom ads remain after the content ends. It blocks showAdsBanner and makes
     * touch up or cancel clear isWaitingToNextChapter.
     */
    private var isFullComplete = false
    /**
     * Emits true from chatStateControlReadyToStart and false on a load error. Both pipelines set
     * up in initValue listen to it.
     */
    val setContentSubject = PublishSubject.create<Boolean>()
    /**
     * initInstance indexes chapterModelList with this value directly, so the fragment must be
     * created through newInstance with a position inside that list.
     */
    val mSelectedPosition: Int by lazy { arguments?.getInt(KEY_POSITION, -1) ?: -1 }
    val mViewModel by activityViewModels<NovelReaderViewModel>()

    open val mentionViewModel by activityViewModels<MentionViewModel>()

    var mStoryId: String = ""
    var mChapterId: String = ""
    private var mChapterDetail: ChapterDetailModel? = null
    private val mCharacters: MutableList<CharacterInfo> = mutableListOf()
    /**
     * Lazy, so mViewModel.isPreview is read once on first use. A null value counts as not preview
     * both for tuntapCount and for sendChapterTabCount.
     */
    private val isPreview: Boolean? by lazy { mViewModel.isPreview.value }
    /**
     * Set once by showEndView in the chat delegate. It switches nextBubble from the top-ads branch
     * to the bottom-ads branch and makes saveListReadBook record 100 percent. onDestroyView resets
     * it.
     */
    internal var isEndedContent: Boolean = false

    /**
     * True only while the fragment is attached and not being removed, so showServerErrorView does
     * nothing on a fragment that is leaving.
     */
    private val canSetView: Boolean
        get() = isAdded && !isRemoving && !isDetached

    val mListReadedInfo: ListReadedInfo? get() = mViewModel.listReadInfo.value

    /**
     * The Koin parameters are read on first access, at the state observer in initValue.
     * initInstance has set mStoryDetailModel and mChapterModel by then, so the ViewModel is keyed
     * by the current story and chapter ids.
     */
    open val mNovelViewModel by viewModel<NovelViewModel<Pair<ChapterDetailModel, List<CharacterInfo>>>> {
        parametersOf(mStoryDetailModel?.id, mChapterModel?.id)
    }

    /**
     * A missing user info model counts as not VIP.
     */
    open fun isVip(): Boolean {
        return AppConfig.getInstance().userInfoModel?.isVipMode ?: false
    }

    // The flag is read once; it is removed from the arguments afterwards.
    private val isCountAds: Boolean
        get() {
            // A missing key gives true. Because the key is removed right after, every later read
            // also gives true.
            val countAds = arguments?.getBoolean(KEY_COUNT_ADS, true) ?: true
            arguments?.remove(KEY_COUNT_ADS)
            return countAds
        }

    /**
     * Lazy because it needs a context. It is first read in initInstance, after the fragment is
     * attached.
     */
    private val adsGroupId by lazy { PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(requireContext()) }
    private val interstitialCaller: TunwalaiInterstitialCaller by inject()

    internal var chatStateControl: ChatStateControl? = null
    private var serverErrorView: View? = null
    private var serverErrorBinding: ViewServerErrorBinding? = null

    /**
     * A BehaviorSubject, so the subscriber added in onCurrentPage gets the latest state at once.
     * Error shows a message and finishes the activity.
     */
    private var chatState: BehaviorSubject<ChatState> = BehaviorSubject.createDefault(ChatState.Loading)

    enum class ChatState { Loading, Success, Error }

    val binding by lazy { FragmentChatReaderBinding.inflate(layoutInflater) }

    private val vipViewModel: VIPViewModel by viewModel()

    private val mAdsThemeController: AdsThemeController = AdsThemeController.instance
    /**
     * Read once and kept. refreshViewTheme writes the selected theme into this same object, and
     * initRecyclerView passes it to the adapter.
     */
    internal val mConfig by lazy {
        SharePrefChatUtils.getReaderConfig(requireContext())
    }
    private var readerThemeController: ReaderThemeUIThemeController? = null

    /**
     * Set true by the Appodeal banner callback and false when theme ads take over the banner area.
     * showAdsBanner requires it to be true.
     */
    private var isShowAdsBanner: Boolean? = false

    // promotion
    private val promotionSuggestionManager: PromotionSuggestionManager by inject()

    private var layoutManager: LinearLayoutManager? = null
    /**
     * True from the moment a top ad bubble is inserted until its countdown ends. While set, the
     * tap path in nextBubble does not advance the chat.
     */
    private var whileDisplayAds = false

    /**
     * The order matters here. The story and chapter models are set first, because
     * getDataFromSenderActivity reads them. storyChapterInfo must exist before
     * initBannerAdsStorage uses its id. With a null chapter id nothing else is set up: no views,
     * no listeners and no service call.
     */
    open fun initInstance() {
        mStoryDetailModel = mViewModel.storyDetailModel.value
        mStoryId = mStoryDetailModel?.id ?: ""
        mChapterModel = mViewModel.chapterModelList[mSelectedPosition]
        mChapterId = mChapterModel?.id ?: ""

        getDataFromSenderActivity()

        initBannerAdsStorage()

        if (storyChapterInfo?.id != null) {
            // Routes the hardware volume keys to the music stream while this reader is shown.
            activity?.setVolumeControlStream(AudioManager.STREAM_MUSIC)

            // Starts in tap mode, so the first tap goes to nextBubble.
            binding.layoutAnimator.displayedChild = VIEW_TAP

            loadAds()
            initView()

            // A logged-out user gets an empty id. Preloading here lets checkShowInterstitialAds
            // show the ad without waiting later.
            interstitialCaller.preload(
                this.requireActivity(),
                UserStorage.getMelnevexIdOrNull() ?: "",
                adsGroupId,
                TunwalaiInterstitialCaller.InterstitialTrigger.READ_CHAPTER
            )
        }

    }

    /**
     * Shows the next ads bubble, or moves the chat on to its next bubble.
     **/
    private fun nextBubble() {
        // Taps and timer ticks are ignored while the loading overlay is visible.
        if (binding.layoutLoading.root.isVisible) return
        // Before the end, taps first go through the remaining top ads and then advance the chat.
        // After the end they go through the bottom ads and then switch to VIEW_END.
        when (isEndedContent) {
            true -> {
                isStartAdsBottom = true
                bannerAdsStorage?.isDisableBottom = true
                // nextBottomAds gives a pair of (ad available, countdown seconds). Without a
                // storage the pair is (false, 0), so the else branch finishes the chapter at once.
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

                    // When the storage reports no bottom ads left, the bottom-ads phase ends here,
                    // even though this last ad is still counting down.
                    if (bannerAdsStorage?.getBottomAdsCountTotal() == 0) {
                        isStartAdsBottom = false
                    }
                } else {
                    // no more bottom ads: unlock scrolling and show the reader content
                    binding.footerCloseAds?.visibility = View.GONE
                    isStartAdsBottom = false
                    isFullComplete = true
                    // Clearing both scroll locks for this page lets the pager move to the
                    // neighbouring chapter.
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    binding.layoutAnimator.displayedChild = VIEW_END
                }
            }
            false -> {
                bannerAdsStorage?.isDisableTop = true

                // Same pair as the bottom branch. For example, (true, 5) inserts an ad bubble and
                // starts a countdown that setCountDownAds shows from about 5.
                var (hasTopAds, countDownAds) = bannerAdsStorage?.nextTopAds() ?: Pair(false, 0)
                if (hasTopAds) {
                    whileDisplayAds = true

                    mAdapter?.playSound()
                    mAdapter?.let { adapter ->
                        adapter.notifyItemInserted(adapter.getLastDisplayPosition())
                    }
                    // Scrolls to the last adapter item. Without an adapter this is position 0.
                    binding.recyclerViewChat?.smoothScrollToPosition((mAdapter?.itemCount ?: 1) - 1)
                    binding.footerCloseAds?.visibility = View.VISIBLE
                    setCountDownAds(countDownAds)

                    if (bannerAdsStorage?.getTopAdsCountTotal() == 0) {
                        isStartAdsTop = false
                    }
                } else {
                    // The chat advances only when a ChatStateControl exists and no ad countdown is
                    // running. The toolbar is hidden in either case.
                    if (chatStateControl != null && !whileDisplayAds) {
                        binding.footerCloseAds?.visibility = View.GONE
                        showAdsBanner()
                        isStartAdsTop = false
                        isStartChat = true
                        chatStateControl?.next()
                    }
                    hideToolbar()
                }
            }
        }
    }

    /**
     * The ViewStub can inflate only once. The inflate listener is set before the first inflate so
     * that serverErrorBinding is bound in time to attach the retry handler. Later calls only make
     * the stored view visible again.
     */
    private fun showServerErrorView() {
        if (canSetView) {
            binding.layoutLoading.root.visibility = View.GONE
            binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorWindowBackground))
            binding.layoutServerError.setOnInflateListener { _, view ->
                serverErrorBinding = ViewServerErrorBinding.bind(view)
            }
            if (serverErrorView == null) {
                serverErrorView = binding.layoutServerError.inflate()

                serverErrorBinding?.buttonRetry?.setOnClickListener {
                    // Retry reloads through the same path as the first load, so success still goes
                    // through the state observer.
                    initService()
                }
            } else {
                serverErrorView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs only for free chapters whose user has not disabled ads. With theme ads on, a cached
     * ThemeAdsChat is reused. Otherwise one is loaded, and a null result falls back to the default
     * theme and the normal banner initialisation.
     */
    open fun loadAds() {
        if (storyChapterInfo != null && isEnableAds) {
            if (PositionAdsCheckInfo.THEME_ADS) {
                if (themeAdsChat != null) {
                    initAdsThemeCentral(themeAdsChat!!)
                } else {
                    AdsThemeController.instance.loadAds(requireActivity(), mStoryInfo?.id, mChapterModel?.id ?: "0", object : AdsThemeController.OnAdsReady {
                        override fun onAdsCenterReady(adsCenterInfo: ThemeAdsChat?) {
                            themeAdsChat = adsCenterInfo
                            if (adsCenterInfo != null) {
                                initAdsThemeCentral(adsCenterInfo)
                            } else {
                                initDefaultAdsTheme()
                                getAdsBannerAndRestoreBubble()
                            }
                        }

                        fun onAdsReady(info: ObAdsInfo?) {}
                    })
                }
            } else {
                mChapterModel?.let {
                    // bannerAdsStorage was created by initBannerAdsStorage earlier in
                    // initInstance, so it is not null here.
                    bannerAdsStorage!!.init(activity!!, it.id ?: "", requireContext(), true, !isEnableAds)
                }
            }
        }
    }

    /**
     * For example, with three chapters and the current id at index 1, 1 < 2 gives true, and at
     * index 2 it gives false. An id that is not found yields -1, which is below size - 1 and so
     * gives true.
     */
    open fun hasNextChapter(): Boolean {
        val chapterModels = mViewModel.chapterModelList
        if (chapterModels.size <= 1) return false
        val targetIndex = chapterModels.indexOfFirst { it.id == mChapterId }
        if (targetIndex < chapterModels.size - 1) return true // index start at 0
        return false
    }

    /**
     * A saved lastPosition above 0 marks a resumed chapter: the top ads are disabled and the
     * storage is set up with its third flag true. A fresh chapter starts at bubble 0 with that
     * flag false.
     */
    open fun getAdsBannerAndRestoreBubble() {
        if ((mViewModel.lastPosition.value ?: 0) > 0) {
            restoreBubble(mViewModel.lastPosition.value ?: 0)

            if (isEnableAds) {
                bannerAdsStorage?.isDisableTop = true
                activity?.let { parent ->
                    bannerAdsStorage?.init(parent, mChapterId, binding.recyclerViewChat?.context
                            ?: requireContext(), true, !isEnableAds)
                }
            }
        } else {
            restoreBubble(0)
            if (isEnableAds) {
                activity?.let { parent ->
                    bannerAdsStorage?.init(parent, mChapterId, binding.recyclerViewChat?.context
                            ?: requireContext(), false, !isEnableAds)
                }
            }
        }
    }

    /**
     * Only records the position. Subclasses may override it to do more.
     */
    open fun restoreBubble(lastBubble: Int) {
        currentLastPosition = lastBubble
    }

    private fun getThemeAdsChat(callback: (ThemeAdsChat) -> Unit) {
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

                    fun onAdsReady(info: ObAdsInfo?) {}
                })
            }
        }
    }

    /**
     * The storage is keyed by the chapter id, with an empty string when the id is missing. Only
     * the "appodeal" agency reacts, by showing the banner. "admob", any other agency and
     * interstitial requests do nothing here.
     */
    private fun initBannerAdsStorage() {
        bannerAdsStorage = BannerAdsStorage(activity, storyChapterInfo?.id ?: "")
        bannerAdsStorage?.setAdsCallBackListener(object : BannerAdsStorage.OnAdsCallback {
            override fun showAdsInterstitial() {
            }

            override fun onShowAdsBanner(agency: String) {
                when (agency) {
                    "admob" -> {
                    }
                    "appodeal" -> {
                        showAppodealBanner()
                    }
                }
            }
        })
        // The ad bubble texts come from the ads_message_array string resource.
        bannerAdsStorage?.message = resources.getStringArray(R.array.ads_message_array).toMutableList()
    }

    open fun showAppodealBanner() {
        isShowAdsBanner = true
        showAdsBanner()
    }

    private fun checkCurrentPageDisposable() {
        // Only true content events pass, and the result is true only when content is set and the
        // fragment is resumed. For example, content that becomes ready while paused waits for the
        // next resume. Because combineLatest keeps the last content value, every later resume runs
        // onCurrentPage again, and a pause emits false, which is filtered out.
        compositeDisposable.add(Observable.combineLatest(setContentSubject.filter { it }, resumeSubject, BiFunction { content: Boolean, resume: Boolean -> content && resume })
                .filter { it }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    // Toggles through the ViewModel, then tells the host activity to hide its
                    // toolbar.
                    mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
                    (activity as? ReaderToolbarToggleInterface)?.toggleToolbar(false)
                    onCurrentPage()
                }, {
                }))
    }

  // Once the fragment is resumed, passes on whether content is set and updates the settings and scroll locks.
  private fun checkContentAvailableForToolbarVisibilityDisposable() {
    // Unlike checkCurrentPageDisposable, false content values pass through. A load error seen
    // while resumed therefore clears the read progress, forces a theme refresh and unlocks both
    // scroll directions for this page.
    compositeDisposable.add(Observable.combineLatest(
        setContentSubject, resumeSubject, BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { content, resume -> Pair(content, resume) })
        .filter { it.second }
        .map { it.first }
        .subscribeOn(TunwalaiScheduler.ioScheduler())
        .observeOn(TunwalaiScheduler.mainScheduler())
        .subscribe({
          mViewModel.shouldShowSettingSubject.onNext(it)
          if (!it) {
            mViewModel.clearReadProgress()
            readerThemeController?.forceRefresh()
            mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
            mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
          } else {
            readerThemeController?.refreshModeController()
          }
          // Runs on every resumed content change. On an error it also leads into the purchase or
          // schedule handling in setCurrentDisplayChapterId.
          setCommentCountAndChapterId(mChapterModel)
        }, { })
    )
  }

  /**
   * Wraps the callback API in a Single. An ErrorInfo is turned into a TunwalaiErrorException, and
   * because initService zips this Single with the chapter detail, a character-list failure fails
   * the whole load.
   */
  private fun callServiceGetCharacterList(url: String): Single<List<CharacterInfo>> =
      Single.create { emitter: SingleEmitter<List<CharacterInfo>> ->
        val building = NormalRequestBuilder()
        val api = InstantUrlAPI(building, url)
        api.getCharacterList(object : IRequestListener<List<CharacterInfo>> {
          override fun onComplete(result: List<CharacterInfo>) {
            emitter.onSuccess(result)
          }

          override fun onError(errorInfo: ErrorInfo) {
            emitter.onError(TunwalaiErrorException.create(errorInfo))
          }
        })
      }

  fun initView() {
    layoutManager = object : LinearLayoutManager(activity) {}.also {
      // Keeps child views attached to the recycler when the layout manager is detached.
      it.recycleChildrenOnDetach = false
    }
    binding.recyclerViewChat?.layoutManager = layoutManager
    binding.recyclerViewChat?.isNestedScrollingEnabled = true
    // The touch handler is attached so that taps on the list reach the click listener set in
    // initValue.
    binding.recyclerViewChat?.setOnTouchListener(ClickableRecyclerViewHandler(binding.recyclerViewChat))
    binding.layoutRootBottom.visibility = View.VISIBLE
    // initValue comes last because it needs the layout manager and reader theme set up here.
    initValue()
  }

    /**
     * Everything is wired before initService runs at the end. setContentSubject is a
     * PublishSubject, so the pipelines must already be subscribed when the first ready or error
     * event is emitted.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initValue() {
        activity?.let {
            readerThemeController = ReaderThemeUIThemeController(it)
            with(mViewModel){
                // A speed change restarts the countdown with the newly saved duration, but only
                // while autoplay is running.
                speedChangeEvent.observe(it, EventObserver {
                    mCountdown?.let {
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
            ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)
        }
        // A pool size of 0 means right-side banner bubble views are never reused from the pool.
        binding.recyclerViewChat?.recycledViewPool?.setMaxRecycledViews(BubbleType.BANNER_BUBBLE_RIGHT.type, 0)

        binding.recyclerViewChat?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                y = dy
                if (isLoadHistory)
                    return
                // Below 50 shown bubbles the callback stops here.
                if (currentLastPosition < 50)
                    return
                mAdapter?.getContentCount()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (y > 0) {
                        y = 0
                        hideToolbar()
                    } else
                        showToolbar()


                    // The next-chapter hint is shown only during the bottom-ads phase while the
                    // end text is visible, or once the chat has started, and only when a later
                    // chapter exists.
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
                // Any scroll-state change, including the start of a drag, stops autoplay.
                stopAutoPlay()
            }
        })

        // On the first visit to a story the guide is hidden. The story is then marked as seen, so
        // on later visits the guide keeps its layout visibility.
        if (!SharePrefUtils.isSeenStory(requireContext(), mStoryInfo?.id ?: "0")) {
            binding.textViewGuide.visibility = View.INVISIBLE
        }
        SharePrefUtils.saveSeenStory(requireContext(), mStoryInfo?.id ?: "0")

        // A running countdown is stopped. Otherwise the tap advances one step.
        binding.textViewGuide.setOnClickListener {
            if (mCountdown != null && mCountdown?.isCountDown() == true) {
                stopAutoPlay()
            } else {
                nextBubble()
            }
        }
        // A long press starts autoplay only if it is not already counting down, and returning true
        // consumes the press.
        binding.textViewGuide.setOnLongClickListener {
            isAutoplay = true
            if (mCountdown == null || mCountdown?.isCountDown() == false) {
                binding.layoutAnimator.displayedChild = VIEW_ANIMATOR
                binding.imageViewPlay.visibility = View.GONE
                binding.imageViewPause.visibility = View.VISIBLE
                autoIncreaseBubble()
            }
            true
        }

        // The action depends on the current child. In tap mode it advances. In animator mode, with
        // the play button showing or the content ended, it goes back to tap mode. During a top ad
        // it hides the ad footer and advances.
        binding.layoutAnimator.setOnClickListener {
            if (binding.layoutAnimator.displayedChild == VIEW_TAP) {
                nextBubble()
            } else if (binding.layoutAnimator.displayedChild == VIEW_ANIMATOR && binding.imageViewPlay.visibility == View.VISIBLE) {
                binding.layoutAnimator.displayedChild = VIEW_TAP
                binding.textViewGuide?.visibility = View.INVISIBLE
            } else if (binding.layoutAnimator.displayedChild == VIEW_ANIMATOR && isEndedContent) {
                binding.layoutAnimator.displayedChild = VIEW_TAP
                binding.textViewGuide?.visibility = View.INVISIBLE
            } else if (whileDisplayAds && !isEndedContent) {
                binding.footerCloseAds.visibility = View.GONE
                binding.layoutAnimator.displayedChild = VIEW_TAP
                nextBubble()
            }
        }
        // The gesture detector sees every event, so a long press can start autoplay. The
        // listener's result is whatever the activity's onTouchEvent returns.
        binding.layoutAnimator.setOnTouchListener { _, event ->
            gesture?.onTouchEvent(event)
            if (isFullComplete) {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_CANCEL) {
                    isWaitingToNextChapter = false
                }
            }
            activity?.onTouchEvent(event) == true
        }
        // Before the end this starts autoplay. After the end it steps through the bottom ads
        // instead.
        binding.imageViewPlay.setOnClickListener {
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
        // Ignored until theme ads are loaded. Otherwise the click is tracked and the ad link opens
        // in a browser.
        binding.lYumYumChat.layoutBackgroundLineBottom.setOnClickListener {
            if (themeAdsChat == null) return@setOnClickListener

            themeAdsChat?.trackClickedAds()
            Utils.openBrowser(activity, themeAdsChat?.currentInfo?.linkUrl)
        }
        gesture = GestureDetectorCompat(requireContext(), object : GestureDetector.OnGestureListener {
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

            // No effect in VIEW_END or once the adapter reports its end. When no top ads are
            // pending, or the top-ads phase has not started, it starts autoplay. Otherwise it
            // steps through the next top ad.
            override fun onLongPress(e: MotionEvent) {
                if (binding.layoutAnimator.displayedChild == VIEW_END)
                    return
                if (mAdapter?.isEnded == true)
                    return

                if (bannerAdsStorage?.getTopAdsCountTotal() == 0 || !isStartAdsTop) {
                    isAutoplay = true
                    if (mCountdown == null || mCountdown?.isCountDown() == false) {
                        binding.layoutAnimator.displayedChild = VIEW_ANIMATOR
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

        // Loading shows the overlay and hides any server error view. Success rebuilds the adapter
        // and starts the chat. Error settles mContentState and chooses between the purchase or
        // schedule flow and the server error view.
        mNovelViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is State.Loading) {
                binding.layoutLoading.root.visibility = View.VISIBLE
                serverErrorView?.visibility = View.GONE
            } else if (state is State.Success) {
                mChapterDetail = state.data.first
                val contentUrl = mChapterDetail?.chatModel?.chatUrl ?: ""
                // The characters are replaced rather than appended, so a reload after a purchase
                // does not duplicate them.
                mCharacters.clear()
                mCharacters.addAll(state.data.second)
                mAdapter?.clearList()
                mentionViewModel.characters.value = mCharacters
                mContentState = State.Success(true)
                mCallback?.invoke(mContentState)
                mCallback = null
                scheduleChapterDialog?.dismiss()
                // The adapter must exist before initChatState, because the chat delegate's
                // callbacks write straight into mAdapter.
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
                // Locked or scheduled chapters only unlock scrolling, so the reader can swipe
                // away. Their dialogs come from setCurrentDisplayChapterId. Other errors show the
                // retry view.
                if (error is TunwalaiReaderNotPurchaseException || error is TunwalaiReaderSchedulePostException) {
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                } else {
                    showServerErrorView()
                }
                // The schedule dialog stays open on a schedule error and is dismissed for any
                // other error.
                if (error !is TunwalaiReaderSchedulePostException) scheduleChapterDialog?.dismiss()
                setContentSubject.onNext(false)
            }
        }
        initService()
    }

    /**
     * Copies the story and chapter models into the StoryInfo and ChapterReaderDisplay types used
     * by the ads and share code. Missing strings become empty, a missing writer id becomes 0, and
     * a missing coin cost becomes price 0.
     */
    fun getDataFromSenderActivity() {
        mStoryInfo = StoryInfo().apply {
            id = mStoryDetailModel?.id.orEmpty()
            writerName = mStoryDetailModel?.writer?.displayName.orEmpty()
            writerId = mStoryDetailModel?.writer?.id?.toInt() ?: 0
            title = mStoryDetailModel?.subject.orEmpty()
            updatedAt = mStoryDetailModel?.update.orEmpty()
            totalCoin = 0
        }

        storyChapterInfo = ChapterReaderDisplay().apply {
            id = mChapterModel?.id
            title = mStoryDetailModel?.subject
            updatedAt = mStoryDetailModel?.update
            chapterType = "chat"
            price = ChapterPriceInfo().also {
                it.key = KeyInfo().also { keyInfo ->
                    keyInfo.endDateObj = mChapterModel?.earlyAccessEndDate
                }

                it.coin = CoinInfo().also { coinInfo ->
                    coinInfo.price = mChapterModel?.coinCost ?: 0
                }

                it.selectedCoinOnly = mChapterModel?.isOnlyCoin
            }
        }
    }

    /**
     * Each writer profile update is pushed to the current adapter, which is replaced on every
     * successful load.
     */
    private fun observeWriterProfile() {
        mViewModel.writerProfile.observe(viewLifecycleOwner) {
            mAdapter?.setWriterProfile(it!!)
        }
    }

    /**
     * Runs each time the page is resumed with content ready. It records the read story for
     * promotion suggestions, applies the theme, updates progress, history and last-read, may show
     * an interstitial, and then sends the read event.
     */
    private fun onCurrentPage() {

        promotionSuggestionManager.saveReadStory(mStoryDetailModel?.id.orEmpty(), mChapterId)

        refreshViewTheme()
        val listReadedInfo = mViewModel.listReadInfo.value
        // Reuses the stored progress for this chapter, or starts a fresh entry when none exists.
        val readedInfo = listReadedInfo?.get(mStoryId, mChapterId) ?: ReadedInfo(
            mStoryId,
            mChapterId
        )
        mViewModel.updateReadProgress(readedInfo)
        mViewModel.resetProgressBarWhileLoadContent()
        saveThisChapterToHistory()
        UserPref.saveLastRead(
            activity,
            AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty(),
            mStoryId,
            mChapterId
        )
        checkShowInterstitialAds()

        // on a load error, show a message and close the reader when it is dismissed
        compositeDisposable.add(chatState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == ChatState.Error) {
                    activity?.let { activity ->
                        DialogUtil.showErrorMessage(
                            activity,
                            "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง"
                        ) {
                            activity.finish()
                        }
                    }
                }
            }, {

            })
        )

        setCommentCountAndChapterId(mChapterModel)
        trackReadEvent()
    }

    /**
     * The chapter-detail call is given a transform that zips the detail with its character list,
     * fetched from charactersUrl or an empty URL. The resulting pair reaches the state observer in
     * initValue.
     */
    open fun initService() {
        mNovelViewModel.callServiceGetChapterDetail(AppConfig.getInstance().getMelnevexId(),
            mChapterId) {
            Single.just(it).run {
                return@run Single.zip(
                    this,callServiceGetCharacterList(it.chatModel?.charactersUrl.orEmpty())
                ) { chapterDetailModel, listCharacterInfo ->
                    return@zip Pair(chapterDetailModel,listCharacterInfo)
                }
            }
        }
    }

    /**
     * Open so subclasses can supply a different character list. Both ChatStateControl and the
     * adapter read it.
     */
    open val characters: List<CharacterInfo>
        get() = mCharacters

    /**
     * Starts from the saved bubblePosition, or 0 when there is no saved entry. The control then
     * reports back through the delegate: prefetch finished, ready to start, each bubble displayed,
     * and buffer END.
     */
    open fun initChatState(listReadedInfo: ListReadedInfo?, contentSource: ContentSource) {
        val bubblePosition = listReadedInfo?.get(mStoryId, mChapterId)?.bubblePosition ?: 0
        chatStateControl = ChatStateControl(
            bubblePosition,
            characters,
            object : ChatStateDelegate() {
                override fun changeStateToNormal(index: Int) {
                    // Clears the typing flag on the last content event, redraws that row and
                    // inserts the next one. The scroll is posted 150 ms later rather than run at
                    // once.
                    mAdapter?.getContentEvent(mAdapter?.contentCount?.minus(1) ?: 0)?.isTyping =
                        false
                    mAdapter?.notifyItemChanged(mAdapter?.lastPosition ?: 0)
                    mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
                    binding.recyclerViewChat?.postDelayed({
                        binding.recyclerViewChat?.scrollToPosition(mAdapter?.lastPosition ?: 0)
                    }, 150)
                }


                override fun chatStateControlBufferStatus(
                    control: ChatStateControl,
                    status: ChatStream.BufferStatus
                ) {
                    // When a writer note exists, the first END appends it and a later END shows
                    // the end view. Without a note the end view is shown at once.
                    if (status == ChatStream.BufferStatus.END) {
                        if (!mChapterDetail?.writerNote.isNullOrEmpty()) {
                            // The writer's note is shown once before the end view
                            if (mAdapter?.contentEventList?.any { it.content.type == "writer_note" } == true) {
                                showEndView()
                            } else {
                                mAdapter?.addWriterNote(mChapterDetail?.writerNote!!)
                                mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
                                binding.recyclerViewChat?.postDelayed({
                                    binding.recyclerViewChat?.smoothScrollToPosition(
                                        mAdapter?.lastPosition ?: 0
                                    )
                                }, 150)
                            }
                        } else {
                            showEndView()
                        }
                    }
                }

                // The isEndedContent check makes this run once. It appends the end row, shows
                // either the next-chapter or story-completed text, and records a theme-ad
                // impression.
                private fun showEndView() {
                    if (!isEndedContent) {
                        isEndedContent = true
                        mAdapter?.showEndView()
                        mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
                        binding.recyclerViewChat?.postDelayed({
                            binding.recyclerViewChat?.smoothScrollToPosition(
                                mAdapter?.lastPosition ?: 0
                            )
                        }, 150)

                        binding.textViewEnd?.visibility = View.VISIBLE
                        if (hasNextChapter()) {
                            binding.textViewEnd?.text = if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                                "อ่านตอนถัดไป (เลื่อนซ้าย)"
                            } else {
                                resources.getString(R.string.layout_read_next)
                            }
                        } else {
                            binding.textViewEnd?.setText(R.string.layout_story_completed)
                        }
                        if (themeAdsChat != null) {
                            themeAdsChat?.currentInfo?.isSummited = true
                            themeAdsChat?.trackImpression()
                        }
                    }
                }

                override fun chatStateControlPreFetchFinish(chatStateControl: ChatStateControl) {
                    displayMessageFromPrefetchState()
                }

                // Content is ready: the loading and error views are hidden and setContentSubject
                // fires. This page is locked against scrolling up while scrolling down stays free,
                // and the chapter is marked purchased.
                override fun chatStateControlReadyToStart(
                    chatStateControl: ChatStateControl,
                    isReady: Boolean
                ) {
                    binding.layoutLoading.root.visibility = View.GONE
                    serverErrorView?.visibility = View.GONE
                    setContentSubject.onNext(true)
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    mChapterModel?.isPurchased = true
                }

                override fun chatStateControlDisplayMessage(
                    chatStateControl: ChatStateControl,
                    index: Int
                ) {
                    displayMessageFromChatState(index)
                }

                override fun chatStateErrorConnection(chatStateControl: ChatStateControl) {

                }

                override fun chatStateControlPreFetching(chatStateControl: ChatStateControl) {

                }

            },
            contentSource
        )

        // start comes before preFetchToStartIndexInNeed, which later triggers
        // chatStateControlPreFetchFinish with the bubbles up to the saved position.
        chatStateControl?.start()
        chatStateControl?.preFetchToStartIndexInNeed()
    }

    /**
     * chapterIndex is the pager position. isChapterCoinPurchased can be true only for coin
     * chapters. bookType is "chat", lowercased with the default locale.
     */
    private fun trackReadEvent() {
        mViewModel.trackReadEvent(
            NovelReaderViewModel.ReadEventModel(
                postId = mChapterModel?.id ?: "0",
                chapterIndex = mSelectedPosition,
                novelId = mStoryDetailModel?.id ?: "0",
                writerId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                bookType = "CHAT".lowercase(Locale.getDefault()),
                groupId = mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = mStoryDetailModel?.isEnd ?: false,
                isChapterOnlyCoin = mChapterModel?.isOnlyCoin ?: false,
                isChapterCoinPurchased = if (mChapterModel?.isCoin == true) mChapterModel?.isPurchased == true else false
            )
        )
    }

    /**
     * Replaces the whole list with the prefetched bubbles, so the shown position equals their
     * count. For example, 20 prefetched bubbles out of 20 mark the chapter finished for the ad
     * storage.
     */
    fun displayMessageFromPrefetchState() {
        val currentContent = chatStateControl?.readPrefetchBubble()
        currentLastPosition = (currentContent?.size ?: 0)
        mAdapter?.lastPosition = (currentContent?.size ?: 0)
        mAdapter?.contentEventList = if (currentContent != null) {
            currentContent.map {
                ContentEvent(
                    it
                )
            }.toMutableList()
        } else {
            mutableListOf()
        }
        mAdapter?.notifyDataSetChanged()
        binding.recyclerViewChat?.scrollToPosition(mAdapter?.lastPosition ?: 0)

        bannerAdsStorage?.isFinishedChapter =
            currentLastPosition == chatStateControl?.contentCount ?: 0
        // Gives the adapter the bubble count reached by the prefetch.
        mAdapter?.positionAds = currentLastPosition
    }

    /**
     * Coin chapters never trigger this interstitial. The VIP check comes before isCountAds, so the
     * one-time count flag is used up only for non-VIP users, and only a resumed fragment can show
     * the ad.
     */
    private fun checkShowInterstitialAds() {
        if (mChapterModel?.isCoin == true) return
        if (!isVip() && isCountAds && mViewModel.shouldShowInterstitial() && isResumed) {
            interstitialCaller.checkShowInterstitial(
                requireActivity(),
                TunwalaiInterstitialCaller.InterstitialTrigger.READ_CHAPTER
            )
        }
    }

    /**
     * Each call moves the count up by one and appends the bubble at the given index, scrolls to it
     * and saves progress. For example, count 9 becomes 10, and if the content has 10 bubbles the
     * ad storage is told the chapter is finished.
     */
    fun displayMessageFromChatState(index: Int) {
        currentLastPosition++
        mAdapter?.setLastPosition(currentLastPosition)
        val contentEvent = ContentEvent(chatStateControl?.readBubble(index))
        mAdapter?.addContentEvent(contentEvent)
        mAdapter?.apply { notifyItemInserted(lastPosition) }
        binding.recyclerViewChat?.scrollToPosition(mAdapter?.getLastPosition() ?: 0)
        saveListReadBook()
        mTabCount++
        if(isPreview != true) {
            tuntapCount++
        }
        fadeTextGuide(mTabCount)
        bannerAdsStorage?.isFinishedChapter = currentLastPosition == (chatStateControl?.getContentCount() ?: 0)
    }

    /**
     * Only acts while the guide is visible. Starting from alpha 1.0, bubbles 1 to 4 lower it by
     * 0.2 each, to 0.8, 0.6, 0.4 and 0.2, and the fifth bubble hides it.
     */
    private fun fadeTextGuide(mTabCount: Int) {
        val mView = binding.textViewGuide
        if (mView?.getVisibility() == View.VISIBLE) {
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
     * Stopping autoplay also clears the keep-screen-on flag. The tap statistics are sent before
     * the fragment stops.
     */
    override fun onStop() {
        stopAutoPlay()
        sendChapterTabCount()
        super.onStop()
    }

    /**
     * Without an ad storage the activity is finished, because the adapter needs one. The adapter
     * gets a copy of the characters, so later changes to mCharacters do not reach it.
     */
    fun initRecyclerView(config: ReaderConfigV2) {
        if (bannerAdsStorage == null) {
            activity?.finish()
            return
        }
        if (!isAdded) return
        activity?.apply {
            // The adapter replaced here no longer plays, so its bubble sound is freed.
            mAdapter?.releaseSound()
            mAdapter = TunwalaiChatReaderAdapter(this, characters.toMutableList(), bannerAdsStorage!!, config).also {
                // The tip button appears only inside ReaderActivity, and only for coin chapters.
                it.setTipButtonVisible(this is ReaderActivity && mChapterModel?.isCoin == true)
                it.setCurrentChapterInfo(
                    CurrentChapterInfo().apply {
                        storyName = mStoryDetailModel?.subject ?: ""
                        chapterName = mChapterModel?.name ?: ""
                        writerName = mStoryDetailModel?.writer?.displayName ?: ""
                        id = mChapterModel?.id ?: "0"
                    }
                )
            }
        }
        // totalComment goes back to 0 for each new adapter.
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
                // Only rows whose view type is below CHAPTER_END react; end, note and other
                // trailing rows are ignored.
                if (isContentBubble(position)) {
                    doActionClickBubble(contentEvent!!, position)
                }
            }
        }
        mAdapter?.setOnCharacterImageClickListener { senderId, _ ->
            try {
                // A sender id that is missing or not a number is ignored, and no profile dialog is
                // shown.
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
                    ActivityNavigate.getInstance().openWriterActivity(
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

    /**
     * A banner click counts as an ad click only while ads are enabled for this chapter.
     */
    private fun submitClick() {
        if (isEnableAds) {
            themeAdsChat?.trackClickedAds()
        }
    }

    private fun showTipDialog() {
        TipDialogFragment.show(
            parentFragmentManager,
            AppConfig.getInstance().getMelnevexId().orEmpty(),
            mChapterModel?.id ?: "",
            SharePrefNovelUtils.getReaderMode(requireContext())
        )
    }

    /**
     * Updates the stored entry for this chapter, or adds a new one. An ended chapter is recorded
     * as fully read at 100 percent. The save runs in the view lifecycle scope, and without an
     * activity nothing is recorded.
     */
    private fun saveListReadBook() {
        activity?.let { activity ->
            val listReadInfo: ListReadedInfo? = mViewModel.listReadInfo.value
            var readedInfo = listReadInfo?.get(mStoryId, mChapterId)
            readedInfo?.apply {
                bubblePosition = currentLastPosition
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
            viewLifecycleOwner.lifecycleScope.launch {
                mViewModel.saveListReadedBook(activity)
            }
        }
    }

    /**
     * Identity comparison works here because enum constants are singletons. For example, a free
     * chapter with no logged-in user gives true, and a paid chapter always gives false.
     */
    private val isEnableAds: Boolean
        get() = mChapterModel?.priceFlag === StoryChapterV2.PriceFlagState.FREE && (AppConfig.getInstance().userInfoModel == null || !AppConfig.getInstance().userInfoModel!!.isDisableAds)

    private fun showFullSizeImage(contentEvent: ContentEvent) {
        // Prefers displayImageUrl and falls back to imageUrl.
        Utils.showFullSizeImage(activity, if (contentEvent.content.displayImageUrl != null) contentEvent.content.displayImageUrl else contentEvent.content.imageUrl)
    }

    private fun isContentBubble(position: Int): Boolean {
        // View types below CHAPTER_END are chat content. Without an adapter the type is 0, which
        // counts as content.
        return (mAdapter?.getItemViewType(position)
                ?: 0) < BubbleType.CHAPTER_END.type
    }

    /**
     * Narrative bubbles do nothing, and ad bubbles open the close-ads screen. A text bubble
     * without an image opens the share view, while one with an image shows it full size. Social
     * bubbles open a preview when their payload is present, and autoplay is stopped before
     * anything covers the reader.
     */
    private fun doActionClickBubble(contentEvent: ContentEvent, position: Int) {
        val type = contentEvent.type
        if (type == "narrative") return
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
        // The YouTube id is appended to a youtu.be link, which WebViewActivity receives under the
        // LINK_URL_KEY extra.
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
        // The adapter position is turned into a content index by subtracting the top ad count. For
        // example, position 7 with 2 top ads gives index 5.
        intent.putExtra("select_index", position - (mAdapter?.bannerAdsStorage?.getTopAdsCount()
                ?: 0))
        // The characters, the full content list and the selected index go into static fields on
        // BaseShareChatActivity before the activity starts. They are not passed in the intent.
        BaseShareChatActivity.listCharecters = characters

        val contentList = mAdapter?.contentEventList ?: ArrayList()

        BaseShareChatActivity.listAllContent = contentList
        BaseShareChatActivity.indexSelected = position - (mAdapter?.bannerAdsStorage?.getTopAdsCount()
                ?: 0)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Stops the chat control and frees the bubble sound with the fragment itself, not with its
        // view.
        chatStateControl?.terminate()
        mAdapter?.releaseSound()
        super.onDestroy()
    }

    /**
     * Resets the view-bound state, so a recreated view starts from bubble 0 with no end reached
     * and no running ad countdown.
     */
    override fun onDestroyView() {
        isEndedContent = false
        timer?.cancel()
        serverErrorView = null
        scheduleChapterDialog = null
        super.onDestroyView()
        currentLastPosition = 0
    }

    /**
     * Synchronized so that concurrent calls send one at a time. Preview readers and an empty
     * chapter id send nothing. The chapter id is parsed as an Int for the statistics call.
     */
    @Synchronized
    fun sendChapterTabCount() {
        if (isPreview == true) return
        if (mChapterId == "") return
        TuntapAnalyticController.INSTANCE.sendTapStatisticV2(mStoryId, mChapterId.toInt(), tuntapCount)
    }

    /**
     * A new dialog is made for each click. If the adapter has no character for that sender, it is
     * shown without info.
     */
    private fun showDialogProfile(senderId: Long) {
        mChatProfileDialog = ChatProfileDialog()
        mAdapter?.getCharacter(senderId)?.let { mChatProfileDialog!!.setInfo(it) }
        mChatProfileDialog!!.show(childFragmentManager, ChatProfileDialog::class.java.name)
    }

    private fun showAdsBanner() {
        // The banner is shown only when ads are enabled and the Appodeal banner is ready. The
        // right theme image must not be visible, the chapter must not be fully complete, and no ad
        // countdown footer may be showing.
        if (isEnableAds && isShowAdsBanner == true && binding.lYumyumChatImage.imageRight.visibility != VISIBLE && !isFullComplete && binding.footerCloseAds.visibility != VISIBLE) {
            binding.layoutAdsBanner.visibility = VISIBLE
        }
    }

    /**
     * The duration is read from the saved reader config each time, so a speed change applies on
     * the next start.
     */
    private fun autoIncreaseBubble() {
        this.updateCurrentAutoPlayDuration(SharePrefChatUtils.getReaderConfig(requireContext()).autoScrollDuration)
        binding.footerCloseAds.visibility = View.GONE
        keepScreenOn(true)
    }

    private fun updateCurrentAutoPlayDuration(duration: Long) {
        // The timer is created once, with nextBubble as its expiry action. Later calls stop it,
        // set the new duration and restart it.
        if (mCountdown == null) mCountdown = TimerCountdown(duration) { _, _ -> this.nextBubble() } else {
            mCountdown!!.stopCountDown()
            mCountdown!!.updateNewDuration(duration)
        }
        mCountdown!!.startCountDown()
    }

    private fun keepScreenOn(keepScreenOn: Boolean) {
        val window = activity?.window ?: return
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * The three visibility rules run in order, and later ones override earlier ones. For example,
     * once content has ended, or before the chat has started, both buttons and the guide are
     * hidden and tap mode is restored, whatever the countdown shows.
     */
    private fun stopAutoPlay() {
        if (mCountdown != null && mCountdown!!.isCountDown) mCountdown!!.stopCountDown()
        isAutoplay = false
        if (binding.textViewCountdown.visibility == VISIBLE) {
            binding.imageViewPause.visibility = View.GONE
            binding.imageViewPlay.visibility = View.GONE
        }
        if (binding.textViewCountdown.visibility != VISIBLE && isStartChat) {
            binding.imageViewPlay.visibility = VISIBLE
            binding.imageViewPause.visibility = View.GONE
        }
        if (isEndedContent || !isStartChat) {
            binding.imageViewPlay.visibility = View.GONE
            binding.imageViewPause.visibility = View.GONE
            binding.layoutAnimator.displayedChild = VIEW_TAP
            binding.textViewGuide.visibility = View.GONE
        }
        keepScreenOn(false)
    }

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }

    /**
     * Reader modes 0 to 4 map to the light, dark, sepia, gray and default themes. Any other value
     * leaves the stored theme unchanged. The colors are then applied and the adapter redraws with
     * the new config.
     */
    private fun refreshViewTheme(readerConfig: ReaderConfigV2) {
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

    /**
     * The image background is hidden first, and only the default theme shows it again. The mode
     * controller refreshes even when the fragment is no longer added.
     */
    fun setBackgroundColor(readerConfig: ReaderConfigV2) {
        readerThemeController?.refreshModeController()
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

    /**
     * The story cover loaded by Glide serves as the background, so the root color is left as it
     * was, and the text turns white to contrast with it.
     */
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

    /**
     * A null currentInfo falls back to initDefaultAdsTheme. Otherwise the corner covers are hidden
     * and the ad images shown, and each asset is loaded by its position name at size 700. The
     * theme ad then replaces the Appodeal banner.
     */
    private fun initAdsThemeCentral(themeAds: ThemeAdsChat?) {
        themeAds?.currentInfo?.let { adsInfo ->
            isShowAdsBanner = false
            binding.coverChatBottomLeft.visibility = View.GONE
            binding.coverChatBottomRight.visibility = View.GONE
            binding.coverChatTopRight.visibility = View.GONE
            binding.coverChatTopLeft.visibility = View.GONE

            binding.lYumYumChat.layoutBottom.visibility = View.VISIBLE
            binding.lYumyumChatImage.imageLeft.visibility = View.VISIBLE
            binding.lYumyumChatImage.imageRight.visibility = View.VISIBLE
            binding.lYumYumChat.imageCenter.visibility = View.VISIBLE

            adsInfo.assets.forEach { asset ->
                when (asset.position) {
                    "Right" -> {
                        ImageLoaderExtension
                            .loadWithMetaSize(
                                requireContext(),
                                asset.url,
                                700
                            )
                            .into(binding.lYumyumChatImage.imageRight)
                    }

                    "Left" -> {
                        ImageLoaderExtension
                            .loadWithMetaSize(
                                requireContext(),
                                asset.url,
                                700
                            )
                            .into(binding.lYumyumChatImage.imageLeft)
                    }

                    "ActionImage" -> {
                        ImageLoaderExtension
                            .loadWithMetaSize(
                                requireContext(),
                                asset.url,
                                700
                            )
                            .into(binding.lYumYumChat.imageCenter)
                    }
                }
            }

            // The ad's background color is applied only when it is present and not blank.
            if (!adsInfo.backgroundColor.isNullOrBlank()) {
                binding.lYumYumChat.layoutBackgroundLineBottom
                    .setBackgroundColor(
                        Color.parseColor(
                            adsInfo.backgroundColor
                        )
                    )
            }
            if (!adsInfo.backgroundColor.isNullOrBlank()) {
                binding.lYumYumChat.layoutBottom
                    .setBorderColor(adsInfo.backgroundColor)
            }
            binding.layoutAdsBanner.visibility = View.GONE
        } ?: initDefaultAdsTheme()
    }

    private fun initDefaultAdsTheme() {
        binding.lYumyumChatImage.imageLeft.visibility = View.GONE
        binding.lYumyumChatImage.imageRight.visibility = View.GONE
        binding.lYumYumChat.imageCenter.visibility = View.GONE
        binding.lYumYumChat.layoutBottom.visibility = View.GONE
    }

    /**
     * The tap layout is disabled during the countdown, so taps cannot skip the ad. One extra
     * second is added before integer division: 5 seconds gives a 6000 ms timer whose ticks show
     * the whole seconds left. The timer field always holds the latest timer.
     */
    private fun setCountDownAds(second: Int, countdownFinished: (() -> Unit)? = null) {
        binding.layoutAnimator.setClickable(false)
        binding.layoutAnimator.setEnabled(false)
        timer = object : CountDownTimer(((second + 1) * 1000).toLong(), 1000L) {
            // Ends the ad phase: the countdown text hides, taps are accepted again, the end text
            // shows, and autoplay stops.
            override fun onFinish() {
                whileDisplayAds = false
                binding.textViewCountdown.visibility = View.INVISIBLE
                binding.layoutAnimator.setClickable(true)
                binding.layoutAnimator.setEnabled(true)
                binding.textViewEnd.visibility = View.VISIBLE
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

    /**
     * The comment count comes from the chapter statistics, and it is left unchanged when there are
     * none.
     */
    private fun setCommentCountAndChapterId(chapterModel: ChapterModel?) {
        chapterModel?.statistics?.let {
            mViewModel.commentsCount.value = it.totalComment.toInt()
        }
        setCurrentDisplayChapterId(chapterModel)
    }

    /**
     * Acts only on an Error state with known story and chapter ids. A not-purchased chapter with
     * auto-purchase on gets its price checked 300 ms later, while off or unset opens the unlock
     * dialog. A scheduled chapter opens the schedule dialog, which is created once and reused.
     */
    private fun setCurrentDisplayChapterId(chapterModel: ChapterModel?) {
        mViewModel.currentChapterId.value = chapterModel?.id
        val storyId = mViewModel.storyDetailModel.value?.id
        val chapterId = chapterModel?.id
        if (storyId != null && chapterId != null) {
            val contentState = mContentState
            if (contentState is State.Error) {
                val error = contentState.exception
                if (error is TunwalaiReaderNotPurchaseException) {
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
     * Answers at once when the load has already settled. Otherwise the callback waits for the
     * state observer, and a later call replaces a pending callback.
     */
    override fun getContentState(callback: ((State<Boolean>) -> Unit)) {
        mCallback = callback
        if (mContentState !is State.Default) {
            callback.invoke(mContentState)
            mCallback = null
        }
    }

    /**
     * PACKAGE purchases reuse the coin text, and other types show no snackbar. Keys are refreshed
     * and the chapter is reloaded in every case. A key unlock also refreshes VIP state and may
     * show an interstitial.
     */
    override fun onPurchaseSuccess(price: Int, type: SupportType) {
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

            SupportType.PACKAGE -> {
                getString(R.string.unlock_chapter_success_coin, price).let { text ->
                    initSnackBar(text)
                }
            }

            else -> {}
        }
        KeyUserInfos(context).refreshKeyInfos()
        initService()
        if (type == SupportType.KEY) {
            vipViewModel.refreshVIP()
            interstitialCaller.checkShowInterstitial(
                requireActivity(),
                TunwalaiInterstitialCaller.InterstitialTrigger.UNLOCK_CHAPTER
            )
        }
    }

    /**
     * Cancelling the unlock dialog closes the reader activity.
     */
    override fun cancel() {
        activity?.finish()
    }

    /**
     * The toolbar is shown so the reader can leave. qty -1 and an UNDEFINE price type let the
     * dialog choose the price, and any schedule dialog is closed.
     */
    private fun showUnlockDialogChapter(storyId: String, chapterId: String) {
        setSampleMessageBlur()
        unlockChapterDialog = UnlockChapterDialogFragment()
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
        val purchaseChapterInfo = PurchaseChapterInfo(
            storyId = mStoryDetailModel?.id,
            chapterId = mChapterModel?.id,
            coverUrl = mStoryDetailModel?.imageUrl ?: "",
            storyName = mStoryDetailModel?.subject ?: "",
            chapterName = mChapterModel?.name,
            qty = -1,
            priceType = SupportType.UNDEFINE,
            code = null,
            trackingContentType = AppsflyerTrackingController.ContentType.CHAT,
            chapterNumber = mSelectedPosition,
            writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
            category = mStoryDetailModel?.groupId?.toInt() ?: 0,
            isBookCompleted = mStoryDetailModel?.isEnd ?: false,
            isCoinOnly = mChapterModel?.isOnlyCoin ?: false,
            isEarlyAccess = mChapterModel?.isShowEarlyAccess ?: false
        )
        // The last argument is true only when isCoin is true, so a null chapter gives
        // false. The info object above uses isOnlyCoin instead.
        unlockChapterDialog?.arguments = UnlockChapterDialogFragment.getBundle(
            storyId,
            chapterId,
            purchaseChapterInfo,
            mChapterModel?.isCoin == true
        )
        unlockChapterDialog?.show(childFragmentManager)
        scheduleChapterDialog?.dismiss()
    }

    /**
     * A response whose data is not a success is ignored. Otherwise it tracks the purchase, shows
     * the snackbar and reloads the chapter, like onPurchaseSuccess for KEY and COIN.
     */
    private fun onApiSuccess(
        response: ApiResult<BooleanModel>,
        isKeyType: Boolean,
        price: Int
    ) {
        if (response.data.isSuccess) {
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

    /** GET ITEM PRICE FROM CHAPTER ID  */
    private fun getPriceChapter(chapterId: String, storyId: String) {
        val appConfig = AppConfig.getInstance()
        val melnevexId = appConfig.getMelnevexId().orEmpty()

        // The subscription is added to compositeDisposable, so it ends with the fragment's
        // disposables. Any failure falls back to the unlock dialog.
        memberApi.getChapterPrice("YOUR_APP_ID", melnevexId, chapterId)
            .map { it.data }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                result.onSuccess { response ->
                    checkInSufficient(response.key, response.coin, chapterId, storyId, response)
                }

                if (result.exceptionOrNull() != null) {
                    showUnlockDialogChapter(storyId, chapterId)
                }
            }
    }

    /**
     * The first matching branch wins. Keys are used only when key mode is on, a key price exists,
     * there is no early-access end date, and enough keys remain. For example, 3 keys for a price
     * of 2 buys with keys. With 0 keys and a price of 0 no branch matches and nothing happens, and
     * a key price without a code also does nothing.
     */
    private fun checkInSufficient(itemKey: PurchasePriceInfo?, itemCoin: PurchasePriceInfo?, chapterId: String, storyId: String, response: PurchaseOptionsInfo? ) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val remainKey = userInfoModel.balanceModel.keyInfo?.keyRemain ?: 0L
        val priceKey = itemKey?.price ?: 0
        val isKey = mViewModel.isKey.value

        when {
            isKey == null -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
            !isKey -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
            itemKey == null -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
            !response?.earlyAccessEndDateUtc.isNullOrEmpty() -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
            remainKey > 0 && remainKey >= priceKey -> {
                itemKey.code?.also { purchaseAutoChapter(priceKey, it, chapterId, true) }
            }
            remainKey < priceKey -> {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            }
        }
    }

    private fun checkCoinInSufficient(itemCoin: PurchasePriceInfo?, chapterId: String, storyId: String) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val remainCoin = userInfoModel.balanceModel.totalCoin
        val priceCoin = itemCoin?.price ?: 0

        // For example, 50 coins against a price of 80 opens the unlock dialog. Half a second later
        // the insufficient-coin sheet appears, and either of its actions turns auto-purchase off.
        if (remainCoin < priceCoin) {
            showUnlockDialogChapter(storyId, chapterId)

            Handler(Looper.getMainLooper()).postDelayed({
                val builder = AlertCoinInsufficientBottomSheet().also { builder ->
                    builder.listener = object : AlertCoinInsufficientBottomSheet.Listener {
                        override fun topupCoin() {
                            mViewModel.toggleAutoPurchase(false, mViewModel.isKey.value ?: false, mViewModel.isCoin.value ?: false)
                            ActivityNavigate.getInstance().onPaymentAutoPurchase(activity, priceCoin)
                        }

                        override fun goToPaywall() {
                            mViewModel.toggleAutoPurchase(false, mViewModel.isKey.value ?: false, mViewModel.isCoin.value ?: false)
                        }
                    }
                }
                builder.show(childFragmentManager, "AlertCoinInsufficientBottomSheet")
            }, 500)
        } else {
            // With enough coins, the unlock dialog closes and the chapter is bought with the coin
            // price code, if one exists.
            unlockChapterDialog?.dismiss()
            itemCoin?.code?.also { purchaseAutoChapter(priceCoin, it, chapterId, false) }
        }
    }

    fun initSnackBar(message: String = getString(
        R.string.reader_purchase_success_snack_message, 0
    )) {
        // A 2000 ms snackbar with empty text. The custom layout is inserted at index 0 of the
        // snackbar's own layout and carries the message, and its close button stays hidden.
        val snackbar = Snackbar.make(binding.rootView, "", 2000).also { snackBar ->
            snackBar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.snackbar_primary_radius_12)

            val customView = layoutInflater.inflate(R.layout.reader_layout_toolbar_purchased_success, null).also { customView ->
                customView.findViewById<TextView>(R.id.tv_message)?.text = message

                val btnClose = customView.findViewById<ImageView>(R.id.btn_close)!!.also { btnClose ->
                    btnClose.visibility = View.GONE
                    btnClose.setOnClickListener {
                        snackBar.dismiss()
                    }
                }
            }

            (snackBar.view as Snackbar.SnackbarLayout).also { viewGroup ->
                viewGroup.addView(customView, 0)
            }
        }
        snackbar.show()
    }

    private fun purchaseAutoChapter(price: Int, code: String, chapterId: String, isKeyType: Boolean) {
        // Without a stored melnevexId no purchase request is made.
        val melnevexId = UserStorage.melnevexId ?: return
        // The request carries the price code and the current auto-purchase flag.
        val chapter = ReqPurchaseChapter(code, mViewModel._autoPurchase.value ?: false)
        // The purchase call completes with no body, so completion is mapped to a success result
        // for onApiSuccess.
        val fromCall = memberApi.purchaseChapter(chapter, "YOUR_APP_ID", melnevexId, chapterId)
            .toSingleDefault(ApiResult<BooleanModel>(data = BooleanModel(true)))

        performPurchase(fromCall, isKeyType, price)
    }

    /**
     * The disposable is tracked with the fragment. Success is handled by onApiSuccess, and a
     * failure reopens the unlock dialog when both ids are known.
     */
    private fun performPurchase(fromCall: Single<ApiResult<BooleanModel>>, isKeyType: Boolean, price: Int) {
        fromCall.doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                result.onSuccess { response ->
                    onApiSuccess(response, isKeyType, price)
                }

                // A failed purchase opens the unlock dialog again.
                result.onFailure { showUnlockDialogChapter(mStoryDetailModel?.id ?: return@onFailure, mChapterModel?.id ?: return@onFailure) }
            }
    }

    /**
     * Stored for a schedule dialog created later and also applied to any current one.
     */
    fun setScheduleEventListener(event: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener) {
        scheduleListener = event
        scheduleChapterDialog?.setListener(event)
    }

    fun trackPurchaseSucceededAutoPurchased(priceType: SupportType, price: Int) {
        
        // Keys have no money value. Coins are treated as hundredths, less a 4% fee: 150 coins
        // gives 1.5 × 0.96 = 1.44 THB. Other types send 0.0 with no currency.
        val priceRealValue = when (priceType.type) {
            "key" -> {
                0.0
            }
            "coin" -> {
                price.toDouble() / 100 * 0.96 // ค่า fee 4%
            }
            else -> {
                null
            }
        }

        val currency = when (priceType.type) {
            "key" -> null
            "coin" -> "THB"
            else -> null
        }

        AmplitudeTrackingController.trackEvent(
            "purchase_chapter",
            AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                paymentMethod = priceType.type,
                chapterId = mChapterModel?.id ?: "",
                chapterNumber = mSelectedPosition,
                coinsSpend = price,
                rawPrice = priceRealValue ?: 0.0,
                currency = currency,
                storyId = mStoryDetailModel?.id ?: "",
                writerId = mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                contentType = AppsflyerTrackingController.ContentType.CHAT.type,
                category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = mStoryDetailModel?.isEnd ?: false,
                isCoinOnly = mChapterModel?.isOnlyCoin ?: false,
                isEarlyAccess = mChapterModel?.isShowEarlyAccess ?: false,
                isAutoUnlock = mViewModel._autoPurchase.value ?: false,
                isCoinPrice = FlashSaleUtils.checkActiveStoryDetailFlashSale(mStoryDetailModel?.flashSale)
            ).toJSONObject()
        )

        FacebookPixelTrackingController.trackPurchaseChapterWithStoryDetail(
            amount = priceRealValue ?: 0.0,
            categoryId = mStoryDetailModel?.groupId?.toInt() ?: 0,
            storyId = mStoryDetailModel?.id ?: "",
            storyName = mStoryDetailModel?.subject ?: "",
            currency = currency
        )

        TikTokTrackingController.purchaseChapterButSendStoryDetail(
            valueTHB = priceRealValue ?: 0.0,
            categoryId = mStoryDetailModel?.groupId?.toInt() ?: 0,
            storyId = mStoryDetailModel?.id ?: "",
            storyName = mStoryDetailModel?.subject ?: "",
            currency = currency
        )

        // Tracking Amplitude revenue
        if(priceType == SupportType.COIN) {
            val eventProperties = JSONObject()
            eventProperties.put("content_type", "chapter")

            val productId = "chapter_" + mChapterModel?.id
            val revenue = Revenue()
                .setProductId(productId)
                .setPrice(price.toDouble() / 100 * 0.96) // Revenue value nett
                .setEventProperties(eventProperties)
                .setQuantity(1)
            Amplitude.getInstance().logRevenueV2(revenue);
        }
    }

    private fun setSampleMessageBlur() {

    }

    private fun showToolbar() {

    }

    private fun trackBannerAdToFirebase(contentAdsInfo: ContentAdsInfo) {

    }

    open fun saveThisChapterToHistory() {

    }
}
