/*
 * Shows one comic chapter, either as a vertical image list inside a nested scroll view or as
 * horizontal ViewPager2 pages, chosen by the shared view model's orientation mode when the view is
 * created. initInstance picks the chapter from the shared list by its argument position and
 * observes the comic view model; refreshReader starts the detail fetch, success goes to
 * setReaderContent, and errors go either to the lock handling (unlock, auto-purchase or schedule
 * dialogs) or to a retry view. Two Rx subjects, one for content loaded and one for resumed, are
 * combined so that toolbar, read-progress, ads and purchase-status work runs only when both hold.
 * Read position is written to the shared view model while scrolling or swiping and persisted on
 * pause.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.AddTrace
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.KeyInfoModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.R as SharedR
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.Util
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.adapter.ComicHorizontalPagerAdapter
import com.melnevex.tunwalai.android.adapter.ComicPictureAdapter
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import kotlin.jvm.internal.Ref
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.flow.reader.ComicViewModel
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.comic.ComicLastPageAdapter
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.interface_class.NovelPurchasedInterface
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.ComicProgressModel
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.KeyUserInfos
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.view.TunwalaiNestedScrollView
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import com.melnevex.tunwalai.android.widget.WriterNoteReaderView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Serves the host as a NovelReaderInterface (scroll to top, theme refresh, content-state query,
 * cancel) and receives purchase results from the unlock dialog through OnPurchaseListener.
 */
open class ComicReaderFragment : BaseFragment(), NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    private var buttonRetry: Button? = null
    internal var textViewVip: Button? = null

    /**
     * Pending consumer set by getContentState; it is invoked and cleared as soon as the content
     * state becomes Success or Error, so one registration fires at most once.
     */
    private var mCallback: ((State<Boolean>) -> Unit)? = null

    /**
     * Created on first need in setCurrentDisplayChapterId and reused after that; setReaderContent
     * dismisses and clears it once content loads.
     */
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    /**
     * Declared with the bottom-sheet type but filled with an UnlockChapterDialogFragment in
     * showUnlockDialogChapter; cleared after a successful purchase and in onDestroyView.
     */
    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null
    private var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? =
        null

    /**
     * Inflated from layoutServerError on the first showServerErrorView call and reused after that;
     * a ViewStub can be inflated only once.
     */
    private var serverErrorView: View? = null
    private var layoutServerError: ViewStub? = null

    private var layoutRoot: ViewGroup? = null
    /**
     * lastY, lastX and downTime hold the ACTION_DOWN position and time, which ComicOnTouchListener
     * compares on ACTION_UP to tell a tap from a scroll.
     */
    private var lastY = 0.0f
    private var lastX = 0.0f
    private var downTime = 0L

    private var verticalReading: LinearLayout? = null
    private var mChapterModelArrayList: List<ChapterModel>? = null
    private var mLoading: View? = null

    /**
     * Emits true in onResume and false in onPause. A PublishSubject does not replay, so the
     * combined streams only see values sent after initInstance subscribes.
     */
    private val resumeSubject = PublishSubject.create<Boolean>()
    /**
     * Emits true when chapter content is shown and false when loading fails; other components can
     * reach it through getSetContentSubject.
     */
    internal val setContentSubject = PublishSubject.create<Boolean>()

    /**
     * Default means "not known yet": getContentState then holds its callback until a Success or
     * Error is stored here.
     */
    private var mContentState: State<Boolean> = State.Default()

    /**
     * Index of this chapter in mChapterModelArrayList, read from KEY_POSITION. It is also compared
     * with the view model's currentPosition to decide whether this fragment is the chapter
     * currently on screen.
     */
    internal var mSelectedPosition: Int = 0
    internal var mIsCurrentPage = false

    internal var readerThemeController: ReaderThemeUIThemeController? = null

    /**
     * Set by fetchChapterPurchaseAPI; true only when the reading-access entry for this chapter is
     * ReadingAccessInfo.Permanent.
     */
    private var isPurchased: Boolean = false

    internal var mStoryDetailModel: StoryDetailModel? = null
    internal var mCurrentChapterModel: ChapterModel? = null

    // comic reader
    private var viewPager: ViewPager2? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var recyclerView: RecyclerView? = null
    private var imageViewBackground: ImageView? = null

    // ads
    private var layoutAds: ConstraintLayout? = null
    private var obMrecView: ObMRECView? = null
    private var imageViewAdsPreview: ImageView? = null
    private var writerNoteView: WriterNoteReaderView? = null

    private var nestedScrollView: TunwalaiNestedScrollView? = null

    /**
     * Makes the bottom-banner impression event fire at most once per fragment instance, however
     * often the list is scrolled past the threshold.
     */
    private var trackedBottomBannerImpression = false
    /**
     * Turned true by setReaderContent and false on a load error; saveReadPosition only persists
     * while it is true.
     */
    private var isCanReadChapter = false

    private var isVip = false

    private var isStateError = false

    private val memberApi by inject<MemberApiService>()
    /**
     * Activity-scoped, so it is shared with the host and with other chapter fragments; most
     * cross-fragment state (orientation, positions, scroll locks, progress) lives here.
     */
    val mViewModel by activityViewModels<NovelReaderViewModel>()
    /**
     * The parameter lambda runs when this view model is first created, so mStoryDetailModel and
     * mCurrentChapterModel must already be set; initInstance first touches it only after assigning
     * both.
     */
    val mComicViewModel by viewModel<ComicViewModel<ChapterDetailModel>> { parametersOf(mStoryDetailModel?.id, mCurrentChapterModel?.id) }
    /**
     * Appended after the comic pages in horizontal mode. Its toggle callback asks the activity
     * first, then the target fragment, then the parent fragment, whichever implements
     * ReaderComicToolbarToggleInterface; the VIP callback checks connectivity before opening the
     * ads-removal screen.
     */
    private val lastPageAdapter by lazy { ComicLastPageAdapter(buyVipCallback = {
        if (!InternetConnectionUtil.isCurrentInternetAvailable(requireContext()))
        {
            AlertDialogExtension.cannotConnectServer(requireContext())
        }
        else
        {
            ActivityNavigate.getInstance()
                .onOpenCloseAdsActivity(childFragmentManager)
        }
    }, toggleToolbarCallback = {
        (activity as? ReaderComicToolbarToggleInterface
            ?: (targetFragment as? ReaderComicToolbarToggleInterface)
            ?: (parentFragment as? ReaderComicToolbarToggleInterface))
            ?.toggleToolbar(null, true)
    }, openTopUpStoreCallback = {
        ActivityNavigate.getInstance().onOpenPaymentTopUpStore(childFragmentManager)
    }, followWriterCallback = {
        isFollowing ->
        mViewModel.followWriter(isFollowing)
    })
    }

    fun getMIsCurrentPage(): Boolean {
        return mIsCurrentPage
    }

    /**
     * Holds the value setVip received; initInstance feeds it the user's isDisableAds flag, while
     * the VIP button's visibility follows isVipMode instead.
     */
    open fun isVip(): Boolean {
        return isVip
    }

    open fun setVip(isVip: Boolean) {
        this.isVip = isVip
    }

    /**
     * Reads the shared view model's live value on each access, so it is null until that list has
     * been loaded.
     */
    internal val mListReadedInfo: ListReadedInfo?
        get() = mViewModel.listReadInfo.value

    fun getReaderThemeController(): ReaderThemeUIThemeController? {
        return readerThemeController
    }

    fun setReaderThemeController(readerThemeController: ReaderThemeUIThemeController?) {
        this.readerThemeController = readerThemeController
    }

    fun getMStoryDetailModel(): StoryDetailModel? {
        return mStoryDetailModel
    }

    fun setMStoryDetailModel(mStoryDetailModel: StoryDetailModel?) {
        this.mStoryDetailModel = mStoryDetailModel
    }

    fun isCanReadChapter(): Boolean {
        return isCanReadChapter
    }

    fun setCanReadChapter(canReadChapter: Boolean) {
        isCanReadChapter = canReadChapter
    }

    fun getTextViewVip(): Button? {
        return textViewVip
    }

    fun setTextViewVip(textViewVip: Button?) {
        this.textViewVip = textViewVip
    }

    internal fun getNestedScrollView(): TunwalaiNestedScrollView? {
        return nestedScrollView
    }

    internal fun setNestedScrollView(nestedScrollView: TunwalaiNestedScrollView?) {
        this.nestedScrollView = nestedScrollView
    }

    fun getMCurrentChapterModel(): ChapterModel? {
        return mCurrentChapterModel
    }

    fun setMCurrentChapterModel(mCurrentChapterModel: ChapterModel?) {
        this.mCurrentChapterModel = mCurrentChapterModel
    }

    fun getMSelectedPosition(): Int {
        return mSelectedPosition
    }

    fun setMSelectedPosition(mSelectedPosition: Int) {
        this.mSelectedPosition = mSelectedPosition
    }

    fun setMIsCurrentPage(mIsCurrentPage: Boolean) {
        this.mIsCurrentPage = mIsCurrentPage
    }

    fun getSetContentSubject(): PublishSubject<Boolean> {
        return setContentSubject
    }

    // Reads the flag once and removes it from the arguments
    private val isCountAds: Boolean
        get() {
            // After this first read the key is gone, so any later read gets the default true. For
            // example, with newInstance(3, false), the first evaluation returns false and a second
            // one returns true.
            val isCountAds = arguments?.getBoolean(KEY_COUNT_ADS, true) ?: true
            arguments?.remove(KEY_COUNT_ADS)
            return isCountAds
        }

    /**
     * True only while the fragment is attached and not being removed or detached;
     * showServerErrorView touches views only under this check.
     */
    private val canSetView: Boolean
        get() = isAdded && !isRemoving && !isDetached

    /**
     * Reused rectangle: onCurrentPage fills it with the scroll view's hit rect, and the scroll
     * listener then overwrites it through getLocalVisibleRect.
     */
    private var scrollBounds = Rect()

    /**
     * Key under which the view model keeps this chapter's progress, formed as story id, a bar,
     * then chapter id; for story "12" and chapter "34" it is "12|34", and a missing id appears as
     * the text "null".
     */
    val keyOfData: String
        get() = mStoryDetailModel?.id.toString() + "|" + this.mCurrentChapterModel?.id

    fun getScheduleListener(): ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? {
        return scheduleListener
    }

    fun setScheduleListener(scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener?) {
        this.scheduleListener = scheduleListener
    }

    private val promotionSuggestionManager by inject<PromotionSuggestionManager>()
    /**
     * Sends the read event only while the fragment is added; missing ids become "0" and a missing
     * group id becomes 0. The unnamed argument is true only for a coin chapter that is already
     * purchased.
     */
    private fun trackReadEvent() {
        if (!this.isAdded) {
            return
        }

        mViewModel.trackReadEvent(
            NovelReaderViewModel.ReadEventModel(
                postId = this.mCurrentChapterModel?.id ?: "0",
                chapterIndex = this.mSelectedPosition,
                novelId = this.mStoryDetailModel?.id ?: "0",
                writerId = this.mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                bookType = "COMIC".lowercase(Locale.getDefault()),
                groupId = this.mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = this.mStoryDetailModel?.isEnd ?: false,
                isChapterOnlyCoin = this.mCurrentChapterModel?.isOnlyCoin ?: false,
                this.mCurrentChapterModel?.isCoin == true && this.mCurrentChapterModel?.isPurchased == true,
                typeReaderMode = mViewModel.orientationMode.value.toString()
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is fixed by the orientation mode at creation time. Any id missing from the
        // chosen layout leaves its field null in onViewCreated, which is why later code checks
        // viewPager and recyclerView for null.
        val rootView =
            if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) inflater.inflate(
                R.layout.fragment_reader_comic_horizontal, container, false
            ) else inflater.inflate(R.layout.fragment_reader_comic, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = view.findViewById(R.id.view_pager_comic_horizontal)
        recyclerView = view.findViewById(R.id.rvComic)
        imageViewBackground = view.findViewById(R.id.ivBackgroundView)
        layoutAds = view.findViewById(R.id.layoutAds)
        obMrecView = view.findViewById(R.id.novel_reader_ob_ads)
        imageViewAdsPreview = view.findViewById(R.id.imgAdvertise)
        writerNoteView = view.findViewById(R.id.writerNoteView)

        mLoading = view.findViewById(R.id.pbLoading)
        verticalReading = view.findViewById(R.id.layoutVerticalReading)
        textViewVip = view.findViewById(R.id.buttonVIP)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)

        layoutServerError = view.findViewById(R.id.vsErrorReader)
        layoutRoot = view.findViewById(R.id.parentLayout)


        // Collects toolbar modes only while the view is at least STARTED; the post waits for the
        // writer note view's next layout pass. SHOW reserves the toolbar height as top padding,
        // HIDE removes it, and TOGGLE is ignored here.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.toolbarToggleFlow.collectLatest { mode ->
                    writerNoteView?.post {
                        when (mode) {
                            NovelReaderViewModel.ToolbarMode.SHOW -> writerNoteView?.updatePadding(top =
                                resources.getDimensionPixelSize(
                                    R.dimen.toolbarSpace
                                )
                            )
                            NovelReaderViewModel.ToolbarMode.HIDE -> writerNoteView?.updatePadding(top = 0)
                            else -> {}
                        }
                    }
                }
            }
        }

        // First background comes from the theme flow; setReaderContent later replaces it with the
        // mode stored in SharePrefNovelUtils.
        setBackgroundColor(mViewModel.themeStateFlow.value)

        // Must run after the view lookups above, since it wires listeners and observers onto those
        // views.
        initInstance()

    }

    override fun onResume() {
        super.onResume()
        // If content is already set, this true makes both combined streams fire, which re-runs the
        // page-entry work in onCurrentPage.
        resumeSubject.onNext(true)

        // The preview image stands in when there is no MREC view or it has not started loading;
        // onAdsDisplay hides it again once an ad shows.
        if (obMrecView == null || !obMrecView!!.isCallLoad) {
            if (imageViewAdsPreview != null) {
                imageViewAdsPreview!!.visible()
            }
        }

        // The last page and the bottom MREC get ads only for non-coin chapters and users without
        // ad removal; otherwise the ad container stays gone.
        lastPageAdapter.setShowAds(
            mCurrentChapterModel?.isCoin != true && !isVip()
        )

        if (mCurrentChapterModel?.isCoin != true && !isVip()) {
            if (PositionAdsCheckInfo.isEnableObAdsBottomNovelPosition(requireContext())) {
                layoutAds?.visible()
                obMrecView?.obAdGroupId =
                    PositionAdsCheckInfo.getObAdsBottomNovelId(
                        requireContext()
                    )
                obMrecView?.startRequestAds()
            } else {
                layoutAds?.gone()
            }
        } else layoutAds?.gone()

        // In horizontal mode each resume re-reads the chapter, and stateProgress then moves the
        // pager back to the stored page.
        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            fetchChapterProgress()
        }


    }

    override fun onPause() {
        // Saves before resumeSubject turns false, so progress is stored every time the fragment
        // leaves the foreground.
        saveReadPosition()
        super.onPause()
        resumeSubject.onNext(false)
    }

    /**
     * Sets up chapter selection, observers and listeners; it is called once from onViewCreated and
     * is open for subclasses.
     */
    open fun initInstance() {
        // A missing argument selects the first chapter.
        mSelectedPosition = arguments?.getInt(KEY_POSITION) ?: 0

        // Both combined streams subscribe here, before the first onResume, so they catch the first
        // resume and content emissions.
        checkCurrentPageDisposable()
        checkContentAvailableForToolbarVisibilityDisposable()

        textViewVip?.text = getString(R.string.book_detail_vip)

        // The VIP button hides for VIP-mode users; without user info it keeps its layout
        // visibility.
        val userInfoModelObj = AppConfig.getInstance().userInfoModel
        if (userInfoModelObj != null) {
            val isVip = userInfoModelObj.isVipMode
            textViewVip?.visibility = if (isVip) View.GONE else View.VISIBLE
        }

        val mUserInfoModel = AppConfig.getInstance().userInfoModel
        mStoryDetailModel = mViewModel.storyDetailModel.value
        if (mUserInfoModel != null) {
            setVip(mUserInfoModel.isDisableAds)
        }
        activity?.let { readerThemeController = ReaderThemeUIThemeController(it) }

        mChapterModelArrayList = mViewModel.chapterModelList

        // Three outcomes: no story detail closes the app through Util.forceClose, an empty chapter
        // list finishes the activity, and only otherwise is a chapter picked and loaded.
        if (mStoryDetailModel == null) {
            Toast.makeText(activity, getString(R.string.toast_can_not_read_book), Toast.LENGTH_LONG)
                .show()
            Util.forceClose()
        } else if (mChapterModelArrayList.isNullOrEmpty()) {
            Toast.makeText(activity, getString(R.string.no_chapter), Toast.LENGTH_SHORT).show()
            activity?.finish()
        } else {
            // An index past the list end throws here; the exception is recorded, the activity
            // finishes, and the return skips every observer below.
            try {
                mCurrentChapterModel = mChapterModelArrayList?.get(mSelectedPosition)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                Toast.makeText(activity, getString(R.string.no_chapter), Toast.LENGTH_SHORT).show()
                activity?.finish()
                return
            }

            // Drives the screen from the chapter-detail load: Loading locks scrolling, Success
            // renders, and Error stores the failure and routes it.
            mComicViewModel.state.observe(viewLifecycleOwner, {
                when (it) {
                    is State.Loading -> {
                        serverErrorView?.visibility = View.GONE
                        showLoading(true)
                        // Locks both scroll directions for this chapter's position while loading;
                        // onCurrentPage or the not-loaded path of the toolbar stream releases
                        // them.
                        mViewModel.shouldLockScrollUp.value = Pair(first = mSelectedPosition, second = true)
                        mViewModel.shouldLockScrollDown.value = Pair(first = mSelectedPosition, second = true)
                        setEnableScrolling(false)
                    }
                    is State.Success -> {
                        setChapterDetailModel(mCurrentChapterModel, it.data)
                    }
                    is State.Error -> {
                        // Stores the failure as the content state so that getContentState callers,
                        // now or later, receive it; the pending callback is used up.
                        val state = State.Error<Boolean>(it.exception)
                        this.mContentState = state
                        mCallback?.invoke(state)
                        mCallback = null
                        isCanReadChapter = false
                        isStateError = true
                        // Not-purchased and scheduled chapters are expected lock states: only
                        // loading, background and ads are hidden, and the dialogs come later from
                        // setCurrentDisplayChapterId. Any other exception shows the retry view.
                        if (it.exception is TunwalaiReaderNotPurchaseException || it.exception is TunwalaiReaderSchedulePostException) {
                            showLoading(false)
                            imageViewBackground?.visibility = View.GONE
                            layoutAds?.gone()
                        } else {
                            this.showServerErrorView(true)
                        }
                        // A pending schedule dialog is closed for every error except the schedule
                        // one.
                        if (it.exception !is TunwalaiReaderSchedulePostException) {
                            scheduleChapterDialog?.dismiss()
                        }
                        layoutRoot?.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                SharedR.color.colorWindowBackground
                            )
                        )
                        // The false value reaches the toolbar stream, which calls
                        // setCommentCountAndChapterId once the fragment is resumed; that call
                        // opens the unlock or schedule dialog.
                        setContentSubject.onNext(false)
                    }
                    else -> {}
                }
            })
            // Fed only by fetchChapterProgress, that is by horizontal-mode resumes; a success
            // moves the pager without rebuilding the adapters.
            mComicViewModel.stateProgress.observe(viewLifecycleOwner, {
                when (it) {
                    is State.Loading -> {
                        showLoading(true)
                    }
                    is State.Success -> {
                        setReaderProgress(it.data)
                    }
                    is State.Error -> {
                        showLoading(false)
                    }
                    else -> {}
                }
            })
            layoutRoot?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    SharedR.color.colorWindowBackground
                )
            )
            // Starts the first chapter-detail fetch now that both observers are in place.
            refreshReader()

            textViewVip?.setOnClickListener {
                if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                    activity?.let { hostActivity ->
                        AlertDialogExtension.cannotConnectServer(
                            hostActivity
                        )
                    }
                } else {
                    ActivityNavigate.getInstance()
                        .onOpenCloseAdsActivity(childFragmentManager)
                }
            }

            // Each chapter fragment receives every scroll-to-top signal, but the isResumed check
            // limits the scroll to the one in the foreground; errors are ignored.
            compositeDisposable.add(
                mViewModel.scrollToTopSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (isResumed) {
                            nestedScrollView?.smoothScrollTo(0, 0)
                        }
                    }, {

                    })

            )

            // Same resumed-only rule for jumping the horizontal pager back to its first page.
            compositeDisposable.add(
                mViewModel.scrollToFirstPageSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (isResumed) {
                            viewPager?.setCurrentItem(0)
                        }
                    }, {

                    })
            )

            // Of these callbacks, only onAdsDisplay acts: it hides the placeholder image once a
            // real ad is shown.
            obMrecView?.listener = (object : ObAdListener {
                override fun onAdsClick() {
                }

                override fun onClickPlaceHolder() {
                }

                override fun currentAds(adsInfo: ObAdsInfo?) {
                }

                override fun noAdsAvaliable() {
                }

                override fun onAdsDisplay(
                    groupInfo: ObAdsGroupInfo,
                    selectAdUnit: ObAdGroupUnitInfo
                ) {
                    if (imageViewAdsPreview != null) {
                        imageViewAdsPreview!!.invisible()
                    }
                }
            })
            // Tapping the ad placeholder opens the top-up store.
            imageViewAdsPreview?.setOnClickListener {
                ActivityNavigate.getInstance()
                    .onOpenPaymentTopUpStore(childFragmentManager)
            }

            // The same writer profile feeds both the in-chapter note view and the last page, so
            // both show the same follow state.
            mViewModel.writerProfile.observe(viewLifecycleOwner, {
                writerNoteView?.setWriterProfile(it)
                lastPageAdapter.setWriterProfileModel(it)
            })

            writerNoteView?.setOnFollowClickListener {
                isFollowing ->
                mViewModel.followWriter(isFollowing)
            }

            // Opening the writer page needs a connection; a missing writer id is passed as an
            // empty string.
            writerNoteView?.setOnWriterClickListener {
                if (InternetConnectionUtil
                        .isCurrentInternetAvailable(this.requireActivity())
                ) {
                    ActivityNavigate.getInstance().openWriterActivity(
                        this.requireActivity(),
                        mStoryDetailModel?.writer?.id ?: ""
                    )
                } else {
                    AlertDialogExtension.cannotConnectServer(this.requireActivity())
                }
            }

            // A missing Melnevex id is sent as an empty string.
            interstitialCaller.preload(
                requireActivity(),
                UserStorage.getMelnevexIdOrNull().orEmpty(),
                adsGroupId,
                TunwalaiInterstitialCaller.InterstitialTrigger.READ_CHAPTER
            )
        }
    }

    /**
     * combineLatest emits only after both subjects have emitted once, and then on every later
     * emission of either. The filter keeps resumed moments, and the map passes on whether content
     * is loaded. On success the mode controller is refreshed. On failure read progress is cleared
     * and scroll locks are released after 200 ms. Both paths call setCommentCountAndChapterId.
     */
    private fun checkContentAvailableForToolbarVisibilityDisposable() {
        compositeDisposable.add(
            Observable.combineLatest(setContentSubject, resumeSubject,
                BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { content, resume ->
                    Pair(
                        content,
                        resume
                    )
                })
                .filter { combined -> combined.second }
                .map { combined -> combined.first }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    mViewModel.shouldShowSettingSubject.onNext(it)
                    setCommentCountAndChapterId(mCurrentChapterModel)
                    if (!it) {
                        mViewModel.clearReadProgress()
                        readerThemeController?.forceRefresh()
                        // Runs 200 ms later on the main thread, which the observeOn above
                        // guarantees, and releases the locks set during Loading so the user can
                        // scroll away from a locked chapter.
                        Handler().postDelayed({
                            mViewModel.shouldLockScrollUp.value = Pair(first = mSelectedPosition, second = false)
                            mViewModel.shouldLockScrollDown.value = Pair(first = mSelectedPosition, second = false)
                        }, 200)
                    } else {
                        readerThemeController?.refreshModeController()
                    }

                }, {

                })
        )
    }

    /**
     * Only true content values enter, so after one successful load every later resume (resume
     * value true) emits again. For example, content true then resume true gives onCurrentPage;
     * after pause and resume it runs a second time, while a pause alone emits nothing.
     */
    private fun checkCurrentPageDisposable() {
        compositeDisposable.add(
            Observable.combineLatest(setContentSubject.filter { it == true }, resumeSubject,
                BiFunction<Boolean, Boolean, Boolean> { content, resume -> content && resume })
                .filter { it == true }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    // Asks the shared view model to toggle the toolbar and also tells the activity
                    // directly, then runs the page-entry work.
                    mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
                    (activity as? ReaderComicToolbarToggleInterface)?.toggleToolbar(false, true)
                    this.onCurrentPage()
                }, {

                })
        )
    }

    /**
     * Page-entry work, run each time this chapter becomes current with content loaded: records the
     * story for promotions, tracks the read, resets progress, unlocks scrolling, starts scroll
     * tracking, may show an interstitial, refreshes purchase status and saves the last-read
     * pointer.
     */
    open fun onCurrentPage() {
        promotionSuggestionManager.saveReadStory(
            mStoryDetailModel?.id ?: "",
            mCurrentChapterModel?.id ?: ""
        )
        GATrackingController.getInstant().tagEventAnalytics(
            requireContext(),
            GATrackingController.EVENT_NAME.READ_NOVEL.categoryName,
            GATrackingController.EVENT_NAME.READ_NOVEL.eventName
        )
        mViewModel.resetProgressBarWhileLoadContent()
        // Reuses the stored progress for this story and chapter when there is one; otherwise it
        // starts a fresh record, with empty strings for missing ids.
        val readedInfo =
            mListReadedInfo?.get(mStoryDetailModel?.id ?: "", mCurrentChapterModel?.id ?: "")
                ?: ReadedInfo(
                    mStoryDetailModel?.id ?: "",
                    mCurrentChapterModel?.id ?: ""
                )
        mViewModel.updateReadProgress(readedInfo)

        // Releases the scroll locks set while loading, so neighbouring chapters can be reached
        // again.
        mViewModel.shouldLockScrollUp.value = Pair(first = mSelectedPosition, second = false)
        mViewModel.shouldLockScrollDown.value = Pair(first = mSelectedPosition, second = false)

        setEnableScrolling(true)

        // The scroll listener is attached only here, so progress is not recorded before the
        // chapter is current with content.
        nestedScrollView?.getHitRect(scrollBounds)
        nestedScrollView?.setOnScrollChangeListener(onScrollListener)

        readerThemeController?.refreshModeController()
        checkShowAds()

        // After the access check, the VIP button hides for VIP-mode users or when this chapter has
        // permanent access; if the check fails the callback never runs and the button keeps its
        // state.
        fetchChapterPurchaseAPI {
            val userInfoModel = AppConfig.getInstance().userInfoModel
            if (userInfoModel != null) {
                textViewVip?.visibility =
                    if (userInfoModel.isVipMode || isPurchased) View.GONE else View.VISIBLE
            }
        }

        val userInfoModel = AppConfig.getInstance().userInfoModel

        // Stores the last-read pointer on every page entry; missing ids are saved as empty
        // strings.
        UserPref.saveLastRead(
            activity,
            userId = userInfoModel?.userProfileModel?.id ?: "",
            storyId = mStoryDetailModel?.id ?: "",
            chapterId = mCurrentChapterModel?.id ?: ""
        )


        trackReadEvent()
    }

    /**
     * Shows the comic list behind a lock dialog and hides the error view, with the theme refreshed
     * first.
     */
    private fun setSampleMessageBlur() {
        readerThemeController?.forceRefresh()
        serverErrorView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * When disabled, the long-click listener returns true and so consumes long presses on the
     * list; when enabled it returns false and lets them through.
     */
    fun setEnableScrolling(enable: Boolean) {
        nestedScrollView?.setEnableScrolling(enable)
        recyclerView?.setOnLongClickListener { !enable }
    }

    /**
     * Interstitials never show on coin chapters. Because of the && order, isCountAds is read, and
     * its argument removed, only when the user does not have ad removal.
     */
    private fun checkShowAds() {
        if (mCurrentChapterModel?.isCoin == true) return
        if (!isVip() && isCountAds && mViewModel.shouldShowInterstitial() && isResumed) {
            interstitialCaller.checkShowInterstitial(
                requireActivity(),
                TunwalaiInterstitialCaller.InterstitialTrigger.READ_CHAPTER
            )
        }
    }

    /**
     * Does nothing when the chapter or its id is null; results arrive through
     * mComicViewModel.state.
     */
    open fun fetchChapterDetail(chapterModel: ChapterModel?) {
        chapterModel?.id?.let {
            mComicViewModel.callServiceGetChapterDetail(it)
        }
    }

    /**
     * Results arrive through stateProgress rather than state, so the horizontal pager is
     * repositioned without rebuilding its content.
     */
    open fun fetchChapterProgress() {
        mCurrentChapterModel?.id?.let {
            mComicViewModel.callServiceGetChapter(it)
        }
    }

    /**
     * A successful detail load marks the list model as purchased before the content is rendered.
     */
    private fun setChapterDetailModel(
        chapterModel: ChapterModel?,
        chapterDetailModel: ChapterDetailModel
    ) {
        chapterModel?.isPurchased = true
        setReaderContent(chapterDetailModel)
    }

    private fun calculateReaderProgress() {
        this.restoreReadProgress()
    }

    /**
     * The restorer supplies the saved record; after a 1000 ms delay the page is ceil(scrollPercent
     * × page count). With 20 pages, 0.42 gives ceil(8.4) = 9 and 0.0 gives 0, while 1.0 gives 20,
     * one past the last comic index 19. The chosen page is written back to the view model.
     */
    private fun restoreHorizontalReadProgress(res: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            HorizontalProgressRestorer(this@ComicReaderFragment) {
                showLoading(true)
                viewPager?.postDelayed({
                    val actuallyCurrentPage = ceil(it.scrollPercent * res).toInt()
                    viewPager?.setCurrentItem(actuallyCurrentPage, false)
                    mViewModel.updateComicReadProgress(ComicProgressModel(actuallyCurrentPage, res, true))
                    showLoading(false)
                }, 1000)

            }.invokeSuspend()
        }


    }

    /**
     * After a 1000 ms delay, the vertical offset is chosen three ways. With no pixel mark it uses
     * percent × list height, so 0.25 × 8000 = 2000. If the list height differs from the height
     * saved with the mark, it rescales, so mark 3000 of 6000 on an 8000 list gives 4000. Otherwise
     * it reuses the mark unchanged.
     */
    private fun restoreReadProgress() {
        viewLifecycleOwner.lifecycleScope.launch {
            ReadProgressRestorer(this@ComicReaderFragment) {
                showLoading(true)
                nestedScrollView?.postDelayed({
                    val attachScroll = if ((it.markScroll.isNullOrZero())) {
                        try {
                            (it.scrollPercent * (recyclerView?.height?.toDouble() ?: 0.0)).roundToInt()
                        } catch (e: Exception) {
                            0
                        }
                    } else if (it.maxHeightScroll != (recyclerView?.height ?: 0) && it.markScroll != 0) {
                        try {
                            ((recyclerView?.height
                                ?: 0) * ((it.markScroll?.toDouble() ?: 0.0) / (it.maxHeightScroll?.toDouble()
                                ?: 1.0))).toInt()
                        } catch (e: Exception) {
                            0
                        }
                    } else {
                        it.markScroll ?: 0
                    }
                    nestedScrollView?.scrollY = attachScroll
                    showLoading(false)
                }, 1000)
            }.invokeSuspend()
        }
    }


    /**
     * Reloads the chapter this fragment already holds.
     */
    fun refreshReader() {
        refreshReader(mCurrentChapterModel)
    }

    @SuppressLint(value = ["SetJavaScriptEnabled", "ClickableViewAccessibility"])
    @AddTrace(name = "onRefreshReader")
    fun refreshReader(chapterModel: ChapterModel?) {
        val myTrace = FirebasePerformance.startTrace("onRefreshReader")

        // A null chapter or a fragment that is leaving ends the trace and does nothing.
        if (chapterModel == null || !isAdded || isRemoving || isDetached) {
            myTrace.stop()
            return
        }

        serverErrorView?.visibility = View.GONE
        // Horizontal mode shows the pager; vertical mode shows the list and attaches the tap
        // detector that toggles the toolbar.
        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            viewPager?.visibility = View.VISIBLE
        } else {
            recyclerView?.visibility = View.VISIBLE
            recyclerView?.setOnTouchListener(ComicOnTouchListener())
        }
        // The spinner stays visible until setReaderContent, a not-purchased or schedule error, or
        // the retry view hides it.
        showLoading(true)
        fetchChapterDetail(chapterModel)
        myTrace.stop()
    }

    fun shareQuote() {
    }

    /**
     * Publishes the comment count when statistics exist, then hands off to
     * setCurrentDisplayChapterId, which also opens any lock dialog.
     */
    private fun setCommentCountAndChapterId(chapterModel: ChapterModel?) {

        chapterModel?.statistics?.run {
            mViewModel.commentsCount.value = this.totalComment.toInt()
        }
        setCurrentDisplayChapterId(chapterModel)
    }

    /**
     * Puts the list behind the dialog, forces the toolbar to SHOW, builds the purchase info from
     * the current story and chapter, and shows a fresh unlock dialog, closing any schedule dialog.
     * The coin flag passed is false when there is no current chapter.
     */
    private fun showUnlockDialogChapter(storyId: String, chapterId: String) {
        setSampleMessageBlur()
        unlockChapterDialog = UnlockChapterDialogFragment()
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
        val info = PurchaseChapterInfo(
            mStoryDetailModel?.id,
            mCurrentChapterModel?.id,
            mStoryDetailModel?.imageUrl ?: "",
            mStoryDetailModel?.subject ?: "",
            mCurrentChapterModel?.name,
            qty = -1,
            priceType = SupportType.UNDEFINE,
            null,
            trackingContentType = AppsflyerTrackingController.ContentType.COMIC,
            chapterNumber = mSelectedPosition,
            writerUserId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
            category = mStoryDetailModel?.groupId?.toInt() ?: 0,
            isBookCompleted = mStoryDetailModel?.isEnd ?: false,
            isCoinOnly = mCurrentChapterModel?.isOnlyCoin ?: false,
            isEarlyAccess = mCurrentChapterModel?.isShowEarlyAccess ?: false
        )

        unlockChapterDialog?.arguments =
            UnlockChapterDialogFragment.getBundle(
                storyId,
                chapterId,
                info,
                mCurrentChapterModel?.let { it.isCoin } ?: false
            )
        unlockChapterDialog?.show(childFragmentManager)
        scheduleChapterDialog?.dismiss()
    }

    /**
     * Acts only when the response reports success: it tracks the purchase, shows a key or coin
     * snackbar with the price, refreshes key balances and reloads the chapter. Only key purchases
     * also refresh VIP and may trigger the unlock interstitial.
     */
    private fun onApiSuccess(response: ApiResult<BooleanModel>, isKeyType: Boolean, price: Int) {
        if (response.data.isSuccess) {
            trackPurchaseSucceededAutoPurchased(
                if (isKeyType) SupportType.KEY else SupportType.COIN,
                price
            )
            initSnackBar(
                if (isKeyType) getString(R.string.unlock_key_success, price) else getString(
                    R.string.unlock_coin_success, price
                )
            )
            KeyUserInfos(context).refreshKeyInfos()
            refreshReader()
            if (isKeyType) {
                vipViewModel.refreshVIP()

                // AdsTriggerEvent
                interstitialCaller.checkShowInterstitial(
                    requireActivity(),
                    TunwalaiInterstitialCaller.InterstitialTrigger.UNLOCK_CHAPTER
                )
            }
        }
    }

    /**
     * The request carries the user's current auto-purchase setting, defaulting to false.
     */
    private fun purchaseAutoChapter(
        price: Int,
        code: String,
        chapterId: String,
        isKeyType: Boolean
    ) {
        // Without an Melnevex id no purchase is attempted, and nothing is reported.
        val melnevexID = UserStorage.getMelnevexId() ?: return

        val checkStatusPurchase = mViewModel._autoPurchase.value ?: false
        val chapter = ReqPurchaseChapter(code, checkStatusPurchase)

        // A completed call becomes a synthetic success result holding BooleanModel(true), so
        // onApiSuccess sees success whenever the request completes without error.
        val single = memberApi.purchaseChapter(chapter, "TUNWALAI_202", melnevexID, chapterId)
            .toSingleDefault(ApiResult(data = BooleanModel(true)))

        performPurchase(single, isKeyType, price)
    }

    /**
     * The subscription goes into the composite disposable, so onDestroyView cancels it. On failure
     * the unlock dialog opens as the fallback, unless the story or chapter id is missing.
     */
    private fun performPurchase(
        fromCall: Single<ApiResult<BooleanModel>>,
        isKeyType: Boolean,
        price: Int
    ) {
        fromCall
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult {
                when {
                    it.isSuccess -> {
                        onApiSuccess(it.getOrThrow(), isKeyType, price)
                    }

                    else -> {
                        val storyId = mStoryDetailModel?.id ?: return@subscribeWithResult
                        showUnlockDialogChapter(storyId, mCurrentChapterModel?.id ?: return@subscribeWithResult)
                    }
                }
            }
    }

    /**
     * Chooses how to auto-unlock; without user info nothing happens. Keys are tried only when the
     * key setting is true, there is a key price, and there is no early-access end date. For
     * example, 3 keys against a price of 2 buys with keys, 1 key against 2 falls to coins, and 0
     * keys against a price of 0 does nothing.
     */
    private fun checkInSufficient(
        itemKey: PurchasePriceInfo?,
        itemCoin: PurchasePriceInfo?,
        chapterId: String,
        storyId: String,
        purchase: PurchaseOptionsInfo?
    ) {
        val infoModel = AppConfig.getInstance().userInfoModel


        if (infoModel != null) {
            val keyInfo: KeyInfoModel? = infoModel.balanceModel.keyInfo
            val currentKey = keyInfo?.keyRemain ?: 0L
            val priceKey = itemKey?.price ?: 0

            when (mViewModel.isKey.value) {
                true -> {
                    when {
                        itemKey == null -> checkCoinInSufficient(itemCoin, chapterId, storyId)
                        purchase?.earlyAccessEndDateUtc.isNullOrEmpty().not() ->
                            checkCoinInSufficient(itemCoin, chapterId, storyId)
                        currentKey > 0 && currentKey >= priceKey -> {
                            // A key price without a code skips the purchase without any fallback.
                            itemKey.code?.let { purchaseAutoChapter(priceKey, it, chapterId, true) }
                        }
                        currentKey < priceKey -> checkCoinInSufficient(
                            itemCoin,
                            chapterId,
                            storyId
                        )
                        else -> {
                        }
                    }
                }
                false -> checkCoinInSufficient(itemCoin, chapterId, storyId)

                null -> {
                    checkCoinInSufficient(itemCoin, chapterId, storyId)
                }
            }
        }
    }

    /**
     * Compares the coin balance with the coin price, where a missing price counts as 0. For
     * example, 50 coins against 80 opens the unlock dialog and, 500 ms later, the
     * insufficient-coins sheet. 100 coins against 80 closes the unlock dialog and buys, but only
     * if the coin item has a code.
     */
    private fun checkCoinInSufficient(
        itemCoin: PurchasePriceInfo?,
        chapterId: String,
        storyId: String
    ) {
        val infoModel = AppConfig.getInstance().userInfoModel

        if (infoModel != null) {
            val currentCoin = infoModel.balanceModel.totalCoin
            var priceCoin = itemCoin?.price ?: 0
            if (currentCoin < priceCoin) {
                showUnlockDialogChapter(storyId, chapterId)
                Handler(Looper.getMainLooper()).postDelayed({
                    val dialogInsufficient = AlertCoinInsufficientBottomSheet()
                    dialogInsufficient.listener =
                        CoinInsufficientListener(this@ComicReaderFragment, Ref.IntRef().apply { element = priceCoin })
                    dialogInsufficient.show(
                        childFragmentManager,
                        "AlertCoinInsufficientBottomSheet"
                    )
                }, 500)
            } else {
                unlockChapterDialog?.dismiss()
                itemCoin?.code?.let { purchaseAutoChapter(priceCoin, it, chapterId, false) }
            }
        }
    }

    /**
     * Looks up key and coin prices for the chapter, with a missing user id sent as an empty
     * string; on success, checkInSufficient decides between key, coin or dialog. The subscription
     * is disposed with the view.
     */
    private fun getPriceChapter(storyId: String, chapterId: String) {
        val chapterPrice = memberApi.getChapterPrice(
            "TUNWALAI_202",
            AppConfig.getInstance().getMelnevexId().orEmpty(),
            chapterId
        )
            .map { it.data }
            .doOnSubscribe { compositeDisposable.add(it) }

        // A failed price lookup opens the unlock dialog.
        chapterPrice.subscribeWithResult {
            when {
                it.isSuccess -> {
                    it.getOrThrow().run { checkInSufficient(key, coin, chapterId, storyId, this) }
                }

                else -> {
                    showUnlockDialogChapter(storyId, chapterId)
                }
            }
        }
    }

    /**
     * Publishes the displayed chapter id, even when it is null, then acts on a stored error.
     * Not-purchased either starts a price lookup after 300 ms (auto-purchase on) or opens the
     * unlock dialog (off or unset). Scheduled creates the schedule dialog once and shows it each
     * time. Success and Default do nothing more.
     */
    private fun setCurrentDisplayChapterId(chapterModel: ChapterModel?) {
        mViewModel.currentChapterId.value = chapterModel?.id

        val storyId = mViewModel.storyDetailModel.value?.id
        val chapterId = chapterModel?.id

        if (storyId == null || chapterId == null) return

        when (val mContentState = this.mContentState) {
            is State.Error -> when (mContentState.exception) {
                is TunwalaiReaderNotPurchaseException -> {
                    mViewModel._autoPurchase.value?.let {
                        if (it) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                getPriceChapter(storyId, chapterId)
                            }, 300)
                        } else {
                            showUnlockDialogChapter(storyId, chapterId)
                        }
                    } ?: showUnlockDialogChapter(storyId, chapterId)
                }
                is TunwalaiReaderSchedulePostException -> {
                    setSampleMessageBlur()
                    if (scheduleChapterDialog == null) {
                        scheduleChapterDialog = ScheduleChapterBottomSheetDialogFragment.newInstance(chapterId)
                        scheduleChapterDialog?.setListener(scheduleListener)
                    }
                    scheduleChapterDialog?.show(
                        childFragmentManager,
                        "ScheduleChapterBottomSheetDialogFragment"
                    )
                }
                else -> {
                }
            }

            else -> {
            }
        }
    }

    /**
     * Cancels every Rx subscription started here, including the combined streams and pending
     * purchases, asks the shared view model to load a native ad again, and drops view and dialog
     * references.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        mViewModel.getNativeAdAgain.setEventValue(Unit)
        serverErrorView = null
        buttonRetry = null
        scheduleChapterDialog = null
        unlockChapterDialog = null
        writerNoteView = null
        super.onDestroyView()
    }

    /**
     * Without user info the app is restarted and nothing renders. Otherwise it records success,
     * emits content true, which triggers onCurrentPage once resumed, serves any pending
     * content-state callback, and fills the pager or list for the current orientation.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setReaderContent(chapterModel: ChapterDetailModel?) {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        if (userInfoModel == null) {
            com.melnevex.tunwalai.android.utils.Util.restartApp(activity)
            return
        }
        this.scheduleChapterDialog?.dismiss()
        this.scheduleChapterDialog = null
        isCanReadChapter = true
        setContentSubject.onNext(true)
        mContentState = State.Success(true)
        mCallback?.invoke(mContentState)
        mCallback = null

        lastPageAdapter.setChapterDetailModel(chapterModel)
        // set Writer Note
        writerNoteView?.setWriterNote(chapterModel?.writerNote)

        lastPageAdapter.setOrientation(mViewModel.orientationMode.value)

        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            if (viewPager != null) {
                val contents = (chapterModel?.comicContent ?: emptyList())
                // Seek bar jumps are ignored while the user is swiping the pages
                var isSwiping = true
                val reader = ComicHorizontalPagerAdapter(mViewModel.horizontalMode.value ?: SlidingPageLayout.HORIZONTAL_ORIENTATION.LR) {
                    (activity as? ReaderComicToolbarToggleInterface
                        ?: (targetFragment as? ReaderComicToolbarToggleInterface)
                        ?: (parentFragment as? ReaderComicToolbarToggleInterface))
                        ?.toggleToolbar(null, true)
                }


                // Pager items are the comic pages followed by the last-page adapter.
                viewPager?.adapter = ConcatAdapter(reader, lastPageAdapter)
                reader.submitList(contents, chapter = chapterModel, currentChapter = mCurrentChapterModel)
                // The old callback is unregistered first, so repeated loads through refreshReader
                // do not stack page callbacks.
                pageChangeCallback?.let { viewPager?.unregisterOnPageChangeCallback(it) }
                pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        isSwiping = state == ViewPager2.SCROLL_STATE_DRAGGING
                    }

                    override fun onPageSelected(position: Int) {
                        if (isSwiping) {
                            mViewModel.updateComicReadProgress(
                                ComicProgressModel(position, chapterModel?.comicContent?.size ?: 0, true)
                            )
                        }
                    }
                }.also { viewPager?.registerOnPageChangeCallback(it) }
                // Observers are dropped before re-observing for the same reason, so each seek-bar
                // value moves the pager only once.
                mViewModel.comicSeekBarChange.removeObservers(viewLifecycleOwner)
                mViewModel.comicSeekBarChange.observe(viewLifecycleOwner, {
                    if (!isSwiping) viewPager?.setCurrentItem(it)
                })
                restoreHorizontalReadProgress(res = contents.size)
                showLoading(false)
            }
        } else if (recyclerView != null) {

            // A new adapter is built on every load. Nested scrolling is off, so the outer
            // NestedScrollView does the scrolling and its scrollY is what progress tracking and
            // restoring use.
            val adapter = ComicPictureAdapter()
            recyclerView?.run {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
            adapter.submitList((chapterModel?.comicContent ?: emptyList()))

            this.calculateReaderProgress()
            showLoading(false)
        }
        // The stored reader mode sets both the background and the writer-note text color.
        val readerMode = SharePrefNovelUtils.getReaderMode(requireContext())
        setBackgroundColor(readerMode)
        setWriterNoteTheme(readerMode)
    }

    /**
     * Only horizontal mode reacts; it reapplies the background and moves the pager to the stored
     * page for this chapter's page count, without rebuilding the adapters.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setReaderProgress(chapterModel: ChapterDetailModel?) {
        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            val readerMode = SharePrefNovelUtils.getReaderMode(requireContext())
            setBackgroundColor(readerMode)
            activity?.runOnUiThread {
                if (viewPager != null) {
                    val contents = chapterModel?.comicContent ?: emptyList()
                    restoreHorizontalReadProgress(res = contents.size)
                    showLoading(false)
                }
            }

        }

    }

    /**
     * Modes 1, 3 and 4 use the white text color and every other value uses black, for both the
     * writer note and the last page.
     */
    fun setWriterNoteTheme(readerMode: Int) {
        val selectedColor = when (readerMode) {
            1, 3, 4 -> ContextCompat.getColor(requireActivity(), SharedR.color.colorTextWhite)
            else -> ContextCompat.getColor(requireActivity(), SharedR.color.colorTextBlack)
        }
        writerNoteView?.setTextColor(selectedColor)
        lastPageAdapter.setTextColor(selectedColor)
    }

    /**
     * The background image is hidden first, so only mode 4 shows the story image. Mode 1 keeps the
     * dark color, modes 2 and 3 use fixed hex strings, mode 4 uses a fixed string over the image,
     * and any other value uses the light color. Color.parseColor throws if a string cannot be
     * parsed.
     */
    fun setBackgroundColor(readerMode: Int) {
        var backgroundColor =
            requireContext().getColorCode(SharedR.color.colorWindowBackgroundDark)
        val backgroundColorLight =
            requireContext().getColorCode(SharedR.color.colorWindowBackgroundLight)
        if (imageViewBackground != null) {
            imageViewBackground?.visibility = View.GONE
        }
        when (readerMode) {
            1 -> {
            }
            2 -> backgroundColor = "#f8e9d9"
            3 -> backgroundColor = "#7D7D7D"
            4 -> {
                if (imageViewBackground != null) {
                    imageViewBackground?.visibility = View.VISIBLE
                    imageViewBackground?.let {
                        Glide.with(this).load(mStoryDetailModel?.imageUrl ?: "")
                            .into(it)
                    }
                }
                backgroundColor = "#00000000"
            }
            else -> backgroundColor = backgroundColorLight
        }
        layoutRoot?.setBackgroundColor(Color.parseColor(backgroundColor))
    }

    /**
     * Needs a connection, a user id and a chapter id, and silently does nothing without either id.
     * A success shows a toast and refreshes the balance. On error, code 412 opens the payment
     * screen, and the error's message is toasted; when the activity is gone the return also skips
     * that toast.
     */
    fun giveStar(amount: Int) {
        if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
            activity?.let {
                AlertDialogExtension.cannotConnectServer(
                    it
                )
            }
        } else {
            val melnevexId = UserStorage.getMelnevexId()
                ?: return
            val chapterId = mCurrentChapterModel?.id
                ?: return

            UserAPI.apiService
                .giveChapterStar(melnevexId, chapterId, amount)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult {
                    when {
                        it.isSuccess -> {
                            val response = it.getOrThrow()
                            Toast.makeText(
                                activity,
                                getString(R.string.success_gave_star),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            TunwalaiApp.getMainController().refreshBalance()
                        }
                    }

                    it.exceptionOrNull()?.run {
                        val errorInfo =
                            (this as? TunwalaiErrorException)?.errorInfo
                                ?: ErrorInfo.createDefaultError()

                        if (errorInfo.code == 412) {
                            TunwalaiApp.getMainController().showPayment(this@ComicReaderFragment.activity ?: return@subscribeWithResult)
                        }
                        localizedMessage?.let { toast(it) }
                    }
                }
        }
    }

    /**
     * Hides loading and ads, inflates the error stub on first use, and sets the button to retry
     * the load or to finish the activity. The only call here passes true, so retry is what users
     * see.
     */
    private fun showServerErrorView(isCanRetry: Boolean) {
        if (!canSetView) return
        showLoading(false)
        if (layoutAds != null) {
            layoutAds!!.gone()
        }

        if (serverErrorView == null) {
            serverErrorView = layoutServerError?.inflate()
        }
        buttonRetry = serverErrorView?.findViewById(R.id.btnReload)
        if (isCanRetry) {
            buttonRetry?.text = getString(R.string.retry)
            serverErrorView?.findViewById<TextView?>(R.id.txtErrorMessage)?.text =
                getString(R.string.try_again)
            buttonRetry?.setOnClickListener { refreshReader() }
        } else {
            serverErrorView?.findViewById<TextView?>(R.id.txtErrorMessage)?.text =
                getString(R.string.load_content_error)
            buttonRetry?.text = getString(com.tapjoy.sdk.R.string.ok)
            buttonRetry?.setOnClickListener { activity?.finish() }
        }
        serverErrorView?.visibility = View.VISIBLE
    }

    fun showLoading(isShow: Boolean) {
        if (isShow && mLoading != null) {
            mLoading?.visibility = View.VISIBLE
        } else {
            if (mLoading != null) {
                mLoading?.visibility = View.GONE
            }
        }
    }

    /**
     * Runs the Runnable directly on the calling thread, not posted, so the scroll starts
     * immediately.
     */
    override fun scrollToTop() {
        if (nestedScrollView == null) return
        val newThread = Runnable { nestedScrollView?.smoothScrollTo(0, 0) }

        newThread.run()
    }

    /**
     * Persists only after content has loaded and while a view exists; the save runs on the view's
     * lifecycle scope and needs an attached activity.
     */
    open fun saveReadPosition() {
        if (isCanReadChapter && view != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                activity?.let {
                    mViewModel.saveReadedCurrentChapter(it)
                    mViewModel.saveListReadedBook(it)
                }
            }
        }
    }

    /**
     * Saves only when this fragment is the chapter on screen, then reloads the content so the new
     * theme is applied.
     */
    override fun refreshViewTheme() {
        if (mSelectedPosition == mViewModel.currentPosition.value) {
            saveReadPosition()
        }
        refreshReader()
    }

    /**
     * If the state is already known, the callback runs at once and is dropped. Otherwise it waits
     * for the first Success or Error, and a second call before then replaces the first callback.
     */
    override fun getContentState(callback: (State<Boolean>) -> Unit) {
        mCallback = callback
        if (mContentState !is State.Default) {
            callback.invoke(mContentState)
            mCallback = null
        }
    }

    /**
     * Builds a 2000 ms snackbar with a custom view inserted at index 0 and its close button
     * hidden; the default text formats the key message with 0.
     */
    fun initSnackBar(message: String = getString(R.string.unlock_key_success, 0)) {
        val snackBar = Snackbar.make(
            requireView(),
            "", 2000
        )
        snackBar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_snackbar_disable)
        val snackBarView = layoutInflater.inflate(R.layout.custom_snackbar, null)
        val messageSnackTV: TextView = snackBarView.findViewById<TextView>(R.id.tv_snackbar_message)!!
        messageSnackTV.text = message
        val btnClose = snackBarView.findViewById<View>(R.id.btn_close) as ImageView
        btnClose.visibility = View.GONE
        btnClose.setOnClickListener { snackBar.dismiss() }
        (snackBar.view as Snackbar.SnackbarLayout).addView(snackBarView, 0)
        snackBar.show()
    }

    /**
     * Dismisses the unlock dialog even after state is saved and shows a snackbar for key, coin or
     * package purchases; package uses the coin message and other types show none. It then
     * refreshes balances and reloads, and key purchases also refresh VIP and may trigger the
     * interstitial.
     */
    override fun onPurchaseSuccess(price: Int, type: SupportType) {
        unlockChapterDialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        unlockChapterDialog = null
        when (type) {
            SupportType.KEY -> {
                initSnackBar(getString(R.string.unlock_key_success, price))
            }
            SupportType.COIN -> {
                initSnackBar(getString(R.string.unlock_coin_success, price))
            }
            SupportType.PACKAGE -> {
                initSnackBar(getString(R.string.unlock_coin_success, price))
            }
            else -> {
            }
        }
        KeyUserInfos(context).refreshKeyInfos()
        refreshReader()
        if (type == SupportType.KEY) {
            vipViewModel.refreshVIP()
            // AdsTriggerEvent
            interstitialCaller.checkShowInterstitial(
                requireActivity(),
                TunwalaiInterstitialCaller.InterstitialTrigger.UNLOCK_CHAPTER
            )
        }
    }

    /**
     * The amount depends on the type's string: "key" gives 0.0 with no currency, and "coin" gives
     * price ÷ 100 × 0.96 in THB, so 250 coins gives 2.4. Any other type leaves both null, and the
     * Facebook and TikTok calls then send 0.0.
     */
    fun trackPurchaseSucceededAutoPurchased(priceType: SupportType, price: Int) {
        var amount: Double? = null
        var currency: String? = null

        when (priceType.type) {
            "key" -> {
                amount = 0.0
            }
            "coin" -> {
                amount = price.toDouble() / 100 * 0.96
                currency = "THB"
            }
            else -> {
                // In case of not exactly matched.
            }
        }

        //Amplitude
        AmplitudeTrackingController.trackEvent(
            "purchase_chapter",
            AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                paymentMethod = priceType.type,
                chapterId = this.mCurrentChapterModel?.id ?: "",
                chapterNumber = this.mSelectedPosition,
                coinsSpend = price,
                rawPrice = amount,
                currency = currency,
                storyId = this.mStoryDetailModel?.id ?: "",
                writerId = this.mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                contentType = AppsflyerTrackingController.ContentType.COMIC.type,
                category = this.mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = this.mStoryDetailModel?.isEnd ?: false,
                isCoinOnly = this.mCurrentChapterModel?.isOnlyCoin ?: false,
                isEarlyAccess = this.mCurrentChapterModel?.isShowEarlyAccess ?: false,
                isAutoUnlock = mViewModel._autoPurchase.value ?: false,
                isCoinPrice = FlashSaleUtils.checkActiveStoryDetailFlashSale(this.mStoryDetailModel?.flashSale)
            ).toJSONObject()
        )

        //Facebook
        FacebookPixelTrackingController.trackPurchaseChapterWithStoryDetail(
            amount ?: 0.0,
            this.mStoryDetailModel?.groupId?.toInt() ?: 0,
            this.mStoryDetailModel?.id ?: "",
            this.mStoryDetailModel?.subject ?: "",
            currency
        )

        // TikTok
        TikTokTrackingController.purchaseChapterButSendStoryDetail(
            amount ?: 0.0,
            this.mStoryDetailModel?.groupId?.toInt() ?: 0,
            this.mStoryDetailModel?.id ?: "",
            this.mStoryDetailModel?.subject ?: "",
            currency
        )


        // Amplitude -> Amplitude Revenue
        if (priceType == SupportType.COIN) {
            // The Amplitude revenue entry is logged only for SupportType.COIN, using the same
            // price formula with a quantity of 1.
            val eventProperties = JSONObject().apply {
                put("content_type", "chapter")
            }
            val revenue = Revenue()
                .setProductId("chapter_${mCurrentChapterModel?.id}")
                .setPrice(price.toDouble() / 100 * 0.96)
                .setEventProperties(eventProperties)
                .setQuantity(1)

            Amplitude.getInstance().logRevenueV2(revenue)
        }
    }

    /**
     * Fetches reading access for the whole story as a map keyed by chapter id; a missing entry or
     * any non-Permanent entry counts as not purchased. The result updates the chapter model and
     * the activity, and the callback runs only on success. Without a chapter id it returns before
     * any request.
     */
    private fun fetchChapterPurchaseAPI(callback: (() -> Unit)? = null) {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val chapterId = this.mCurrentChapterModel?.id ?: return
        with(MemberAPI) { memberApi.getReadingAccess(
            melnevexId.orEmpty(),
            mStoryDetailModel?.id ?: ""
        ) }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribeWithResult {
                when {
                    it.isSuccess -> {
                        val status = it.getOrThrow()?.get(chapterId) is ReadingAccessInfo.Permanent
                        isPurchased = status
                        mCurrentChapterModel?.isPurchased = status
                        val npi = activity as? NovelPurchasedInterface
                        npi?.onChapterPurchaseStatusChanged(chapterId, status)
                        callback?.invoke()
                    }
                }
            }

    }

    /**
     * Closing the lock flow closes the whole reader activity.
     */
    override fun cancel() {
        activity?.finish()
    }

    /**
     * Also rewires a schedule dialog that already exists, so a listener set after the dialog was
     * created still takes effect.
     */
    fun setScheduleEventListener(event: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener) {
        this.scheduleListener = event
        this.scheduleChapterDialog?.setListener(scheduleListener)
    }

    /**
     * Turns the scroll position into fractions of the list height and clears the pixel marks, so
     * restoring later uses the percent branch. With height 10000, view 2000 and scrollY 2500,
     * scrollPercent is 0.25 and scrollPercentPlusView stays 0.25 because 4500 ÷ 10000 < 1. At
     * scrollY 8500 it becomes 10500 ÷ 10000 = 1.05.
     */
    private val onScrollListener =
        NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->

            if (recyclerView != null) {
                val maxHeightScroll = recyclerView?.height ?: 0
                val newRecordProgress =
                    mViewModel.getLatestReadProgress(keyOfData).also {
                        it.markScroll = null
                        it.markScrollPlusHeight = null
                        it.maxHeightScroll = null
                        it.scrollPercent = v.scrollY / maxHeightScroll.toDouble()
                        it.scrollPercentPlusView =
                            (if ((v.scrollY + v.height) / (maxHeightScroll.toDouble()) >= 1)
                                v.scrollY + v.height
                            else
                                v.scrollY) / (maxHeightScroll.toDouble())
                    }
                // Skips the record when the list is shorter than the viewport at the top, for
                // example height 1500 with view 2000 gives 0 and 1.33.
                if (newRecordProgress.scrollPercent == 0.0 && newRecordProgress.scrollPercentPlusView > 1) {
                    return@OnScrollChangeListener
                }

                // Fires once the scroll passes 97% of the list height, at most once per fragment.
                if (v.scrollY / maxHeightScroll.toDouble() >= 0.97 && !trackedBottomBannerImpression) {
                    EventTrackingController.trackEventToFirebase(
                        activity,
                        "ads_novel_bottom_banner_impression",
                        "appodeal",
                        "appodeal",
                        "appodeal"
                    )
                    trackedBottomBannerImpression = true
                }

                // Only the resumed fragment whose position matches the view model's current
                // position writes progress, so off-screen chapter fragments never overwrite it.
                if (isResumed) {
                    if (mSelectedPosition == mViewModel.currentPosition.value) {
                        mViewModel.updateReadProgress(newRecordProgress)
                    }
                }

                // When the vertical-reading layout is visible and the visible rect's top has
                // reached that layout's top, the activity is asked to toggle the toolbar.
                if (verticalReading?.getLocalVisibleRect(scrollBounds) == true && verticalReading?.visibility == View.VISIBLE) {
                    if (scrollBounds.top <= verticalReading?.top ?: -1) {
                        (activity as? ReaderComicToolbarToggleInterface)?.toggleToolbar(true)
                    }
                }
            }
        }

    companion object {
        const val KEY_POSITION = "key_position"
        private const val KEY_COUNT_ADS = "count_ads"

        /**
         * Builds the fragment with its chapter index and the ad-counting flag that isCountAds
         * reads once.
         */
        fun newInstance(position: Int, countAds: Boolean): Fragment {
            val fragment = ComicReaderFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            bundle.putBoolean(KEY_COUNT_ADS, countAds)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * A tap means movement under the touch slop on both axes and a press no longer than the
     * jump-tap timeout; only then is the toolbar toggled. It always returns false so the list
     * keeps handling scrolls and clicks.
     */
    inner class ComicOnTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y

                    downTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    val slop = ViewConfiguration.get(requireActivity()).scaledTouchSlop

                    val isTapGesture =
                        (Math.abs(event.x - lastX) < slop &&
                                Math.abs(event.y - lastY) < slop &&
                                (System.currentTimeMillis() - downTime) <= ViewConfiguration.getJumpTapTimeout())

                    if (isTapGesture) {
                        (activity as? ReaderComicToolbarToggleInterface)?.toggleToolbar(null, true)
                    }

                    lastY = 0F
                    lastX = 0F
                }
            }
            return false
        }
    }

    /**
     * Fragment-scoped; refreshed after key purchases.
     */
    private val vipViewModel by viewModel<VIPViewModel>()

    /**
     * Read on first use, which is the interstitial preload in initInstance, so a context must be
     * attached by then.
     */
    private val adsGroupId by lazy {
        PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(requireContext())
    }
    private val interstitialCaller: TunwalaiInterstitialCaller by inject()
}
