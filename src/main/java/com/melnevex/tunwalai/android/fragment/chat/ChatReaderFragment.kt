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
import com.melnevex.lib.chatnovel.services.model.AdsSponsoreInfo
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

open class ChatReaderFragment() : BaseFragment(), NovelReaderInterface, UnlockChapterDialogFragment.OnPurchaseListener {

    companion object {
        private const val KEY_POSITION = "position"
        private const val KEY_COUNT_ADS = "count_ads"

        const val REQ_LENGTH = 50

        const val VIEW_END = 0
        const val VIEW_TAP = 1
        const val VIEW_ANIMATOR = 2

        /**
         * The position and ads flag are read back from these arguments by mSelectedPosition and
         * isCountAds.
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

    private var mCallback: ((State<Boolean>) -> Unit)? = null
    private val memberApi: MemberApiService by inject()

    private var mCountdown: TimerCountdown? = null
    private var timer: CountDownTimer? = null

    private var currentAdsTheme: AdsSponsoreInfo? = null

    private var gesture: GestureDetectorCompat? = null

    private var mTabCount = 0
    private var tuntapCount = 0

    private var y: Int = 0

    private var isAutoplay = false

    private var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mStoryInfo: StoryInfo? = null
    private var mChatProfileDialog: ChatProfileDialog? = null

    private var isStartChat = false
    private var isStartAdsTop = false
    private var isStartAdsBottom = false

    private var currentLastPosition = 0
    private var totalComment = 0
    private var isLoadHistory = false

    var mStoryDetailModel: StoryDetailModel? = null

    var mChapterModel: ChapterModel? = null
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null

    private var isWaitingToNextChapter = false
    private var bannerAdsStorage: BannerAdsStorage? = null

    private var storyChapterInfo: ChapterReaderDisplay? = null

    private var themeAdsChat: ThemeAdsChat? = null

    var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null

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
    override fun onResume() {
        super.onResume()
        resumeSubject.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        resumeSubject.onNext(false)
    }

    private var mContentState: State<Boolean> = State.Default()
    private var isFullComplete = false
    /**
     * No replay either; values sent before subscribing are lost.
     */
    val setContentSubject = PublishSubject.create<Boolean>()
    val mSelectedPosition: Int by lazy { arguments?.getInt(KEY_POSITION, -1) ?: -1 }
    val mViewModel by activityViewModels<NovelReaderViewModel>()

    override val mentionViewModel by activityViewModels<MentionViewModel>()

    var mStoryId: String = ""
    var mChapterId: String = ""
    private var mChapterDetail: ChapterDetailModel? = null
    private val mCharacters: MutableList<CharacterInfo> = mutableListOf()
    /**
     * Captured on first read; later changes to mViewModel.isPreview are not seen here.
     */
    private val isPreview: Boolean? by lazy { mViewModel.isPreview.value }
    private var isEndedContent: Boolean = false

    /**
     * Async callbacks should check this before touching views, because the fragment may already be
     * leaving its host.
     */
    private val canSetView: Boolean
        get() = isAdded && !isRemoving && !isDetached

    val mListReadedInfo: ListReadedInfo? get() = mViewModel.listReadInfo.value

    /**
     * Koin creates this view model on first access and reads the two ids only then. Touching it
     * before initInstance sets mStoryDetailModel and mChapterModel passes null ids.
     */
    override val mNovelViewModel by viewModel<NovelViewModel<Pair<ChapterDetailModel, List<CharacterInfo>>>> {
        parametersOf(mStoryDetailModel?.id, mChapterModel?.id)
    }

    override fun isVip(): Boolean {
        // Without user info this counts as not VIP.
        return AppConfig.getInstance().userInfoModel?.isVipMode ?: false
    }

    // The flag is read once; it is removed from the arguments afterwards.
    private val isCountAds: Boolean
        get() {
            val countAds = arguments?.getBoolean(KEY_COUNT_ADS, true) ?: true
            // The key is removed after the first read, so any later read finds no key and returns
            // the default true. Missing arguments also give true.
            arguments?.remove(KEY_COUNT_ADS)
            return countAds
        }

    /**
     * Lazy and needs requireContext, so the first access must happen while the fragment is
     * attached.
     */
    private val adsGroupId by lazy { PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(requireContext()) }
    private val interstitialCaller: TunwalaiInterstitialCaller by inject()

    private var chatStateControl: ChatStateControl? = null
    private var serverErrorView: View? = null
    private var serverErrorBinding: ViewServerErrorBinding? = null

    /**
     * Starts in Loading so a subscriber always gets the current state at once, even before any
     * load finishes.
     */
    private var chatState: BehaviorSubject<ChatState> = BehaviorSubject.createDefault(ChatState.Loading)

    enum class ChatState { Loading, Success, Error }

    /**
     * Held by the fragment rather than the view, so every onCreateView returns this same inflated
     * root.
     */
    val binding by lazy { FragmentChatReaderBinding.inflate(layoutInflater) }

    private val vipViewModel: VIPViewModel by viewModel()

    private val mAdsThemeController: AdsThemeController = AdsThemeController.getInstance()
    /**
     * Same rule: first read only while attached. The value is then kept for the fragment's life.
     */
    private val mConfig by lazy {
        SharePrefChatUtils.getReaderConfig(requireContext())
    }
    private var readerThemeController: ReaderThemeUIThemeController? = null

    private var isShowAdsBanner: Boolean? = false

    // promotion
    private val promotionSuggestionManager: PromotionSuggestionManager by inject()

    private var layoutManager: LinearLayoutManager? = null
    private var whileDisplayAds = false

    override fun initInstance() {
        mStoryDetailModel = mViewModel.storyDetailModel.value
        // An empty string stands for a missing id, so later code never gets null.
        mStoryId = mStoryDetailModel?.id ?: ""
        // Depends on the position saved by newInstance; without arguments mSelectedPosition is -1.
        mChapterModel = mViewModel.chapterModelList[mSelectedPosition]
        mChapterId = mChapterModel?.id ?: ""

        getDataFromSenderActivity()

        initBannerAdsStorage()

        // Without a chapter id nothing below runs: no volume routing, no ads, no view setup and no
        // interstitial preload.
        if (storyChapterInfo?.id != null) {
            // Hardware volume keys adjust the music stream while this reader is shown.
            activity?.setVolumeControlStream(AudioManager.STREAM_MUSIC)

            // Index 1 equals VIEW_TAP.
            binding.layoutAnimator.displayedChild = 1

            loadAds()
            initView()

            interstitialCaller.preload(
                this.requireActivity(),
                UserStorage.getMelnevexIdOrNull() ?: "",
                adsGroupId,
                TunwalaiInterstitialCaller.InterstitialTrigger.READ_CHAPTER
            )
        }

    }
}
