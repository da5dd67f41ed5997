/*
 * Shows the detail screen for one video: its cover, author, synopsis, statistics, two tabs and an
 * episode list, with paths to the comment screen, the video player and login. onCreate resolves
 * the video id from the intent and shows only an error panel when it is -1. Otherwise it builds
 * the views, starts four view-model requests through fetchDetailAPI and launches one coroutine per
 * view-model or WorkManager flow. Each flow feeds a collector object that is given this activity.
 * The activity, the adapters, mTabData and the binding are the shared state. storyName must be
 * assigned before initValue reads it, and initView must run before any method that uses mTabData.
 */
package com.melnevex.tunwalai.android.flow.video

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.databinding.ActivityVideoDetailBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.story_detail.ChapterFilterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryInfoStatisticViewHolder
import com.melnevex.tunwalai.android.flow.video.adapter.OnVideoDetailAdapterListener
import com.melnevex.tunwalai.android.flow.video.adapter.VideoDetailAdapter
import com.melnevex.tunwalai.android.kotlin.isNullOr
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.snackbar
import com.melnevex.tunwalai.android.manager.PreventCrashLinearManager
import com.melnevex.tunwalai.android.model.TabNVPModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.abs
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Collector, request-listener and dialog-callback objects receive this activity as a constructor
 * argument, and most members stay public so those objects can reach the binding, the adapters and
 * the loading helpers.
 */
class VideoDetailActivity : BaseActivity(), BaseActivity.BackForPromotionSuggestion {

    data class ToolbarProperties(var textColor: Int, var bgDrawable: ColorDrawable?)

    lateinit var binding: ActivityVideoDetailBinding

    /**
     * onStart passes this to recyclerView.scrollTo as a vertical pixel offset, not as an adapter
     * position. Only onStart reads it here, and it starts at 0.
     */
    var mCurrentPosition: Int = 0
    /**
     * Adapter for the tab strip, created in generateTabLayout during initView. It stays null until
     * then, so every use goes through a safe call.
     */
    var mTabData: TabNVPLayoutAdapter? = null
    /**
     * Keeps the dialog that is showing now, so a second ask-read event is dropped instead of
     * stacking another sheet.
     */
    var newChapterNotificationBottomSheetDialog: NewChapterNotificationBottomSheetDialog? = null

    /**
     * Built lazily on first show. initValue makes cancelling it finish the whole activity.
     */
    val mProgressDialog by lazy { TransparentProgressDialog(this) }
    private val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    val mVideoDetailAdapter: VideoDetailAdapter by lazy { VideoDetailAdapter(supportFragmentManager) }
    /**
     * Created at field initialisation with this activity as context, and attached to the main list
     * in initValue.
     */
    val linearLayoutManager = PreventCrashLinearManager(this, RecyclerView.VERTICAL, false)
    /**
     * Gives -1 when the intent has no int extra under this key or when there is no intent, so the
     * value is never null in practice. onCreate checks for -1 before any request uses the id.
     */
    val videoId: Int? by lazy { intent?.getIntExtra("VIDEO_ID_KEY", -1) ?: intent?.getStringExtra("VIDEO_ID_KEY")?.toIntOrNull() ?: -1 }
    val autoRedirectToPlayer: Boolean by lazy { intent?.getBooleanExtra("REDIRECT_TO_PLAYER", false) ?: false }
    /**
     * With Delegates.notNull, reading before the first assignment throws. onCreate assigns it
     * before initValue copies it into the toolbar title.
     */
    private var storyName by Delegates.notNull<String>()
    val mainScope: CoroutineScope by lazy { MainScope() }
    val mViewModel: StoryDetailViewModel by viewModel()
    /**
     * The id is passed to the view model as a Koin parameter, so the lazy videoId is resolved as
     * soon as this view model is first created.
     */
    val viewModel: VideoDetailViewModel by viewModel { parametersOf(videoId) }
    /**
     * Optional tracking context from the launching screen. It is null when the extra is missing,
     * and every use is null-safe.
     */
    private val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        intent?.let { IntentCompat.getSerializableExtra(it, "extra_amplitude_bundle", AmplitudeBundle::class.java) }
    }

    val videoDetailStatAdapter by lazy { VideoDetailStatAdapter() }
    /**
     * Logs the throwable and hides the loading UI. It affects only coroutines whose context
     * includes it.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
        showLoading(false)
    }

    /**
     * When the comment screen returns RESULT_OK, the returned comment_count (0 when the result has
     * no data) replaces the comment entry in the stat map. The other entries stay unchanged.
     */
    val commentLauncher = registerForActivityResult(
        CommentContract()
    ) {
        if (it.resultCode == RESULT_OK) {
            val newCommentCount = it.data?.getIntExtra("comment_count", 0)
            viewModel.updateVideoDetailStat {
                // The map is re-sorted by enum ordinal so that replacing one entry never changes
                // display order. For example, with Chapters=12, Views=300 and Comments=4, a result
                // of 5 gives Chapters=12, Views=300, Comments=5 in the same order.
                toSortedMap(compareBy<StoryInfoStatisticViewHolder.TYPE> { it.ordinal }).apply {
                    put(StoryInfoStatisticViewHolder.TYPE.TYPE_COMMENT, VideoDetailStat.Comments(newCommentCount ?: 0))
                }
            }
        }
    }

    /**
     * A RESULT_OK from the player leads to a new request for episode permissions, so the list can
     * reflect any change in access. The non-null assertion holds because videoId always yields an
     * Int.
     */
    val videoPlayerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            viewModel.getVideoEpisodePermissions(videoId!!)
        }
    }

    val workManager by lazy { WorkManager.getInstance(this) }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded. During an active
     * refresh the enabled flag is left as it is, so collapsing the bar cannot cut off the running
     * spinner. showLoading(false) later reapplies the same rule.
     */
    val appBarStateListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            Timber.d(state.toString())
            if (binding.swipeRefreshLayout.isRefreshing) return
            binding.swipeRefreshLayout.isEnabled = state == State.EXPANDED
        }
    }

    /**
     * Read from AppConfig on every access, so it reflects the current login. A null value sends
     * comment taps to the login sheet.
     */
    private val userInfoModel: UserInfoModel?
        get() = AppConfig.getInstance().userInfoModel

    val mChapterID: String?
        get() = intent.getStringExtra("CHAPTER_ID_KEY")

    /**
     * Defaults to true when the intent lacks the extra. orFalse turns the null that comes from a
     * missing intent into false.
     */
    val shouldShowAskReadNewChapterDialog: Boolean
        get() = intent?.getBooleanExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG", true).orFalse()

    override fun getScreenName(): String {
        return "StoryDetailActivityV3"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on before super.onCreate, and the insets listener below then pads
        // the root view so content stays clear of the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // With the light-appearance flags off, the system bar icons are drawn light, to suit the
        // dark window background used on this screen.
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false

        // Remember the last non-zero top inset
        var lastStableTopInset = 0

        // Applies the system bar insets as padding on the root view. Returning CONSUMED stops
        // child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Keep the previous top padding when the system reports a top inset of 0
            val topPadding = if (systemBarsInsets.top == 0) lastStableTopInset else systemBarsInsets.top
            if (systemBarsInsets.top != 0) {
                lastStableTopInset = systemBarsInsets.top
            }

            v.updatePadding(
                left = systemBarsInsets.left,
                top = topPadding,
                right = systemBarsInsets.right,
                bottom = systemBarsInsets.bottom
            )

            WindowInsetsCompat.CONSUMED
        }

        // Back always finishes this screen directly. Anything BaseActivity does on back is not
        // reached through this callback.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // With no usable id, the method stops after showing the error panel: no views are
        // initialised, no requests are made and no flows are collected. showRetryButton is false
        // because a retry would only repeat the request with -1.
        if (videoId.isNullOr(-1)) {
            showStoryErrorUI(getString(R.string.error_story_notfound), false)
            return
        }
        // Must run before initView and initValue, because initValue reads storyName and the
        // notNull delegate throws when it has not been set.
        storyName = intent.getStringExtra("STORY_TITLE_KEY") ?: "-"
        initView()
        initValue()

        observe()

        // Registered last, so the swipe-enable rule takes effect once the list and the flows are
        // set up.
        binding.appBar.addOnOffsetChangedListener(appBarStateListener)
    }

    /**
     * Each flow gets its own coroutine in lifecycleScope. These coroutines are cancelled on
     * destroy but keep collecting while the activity is stopped, since none is limited to a
     * lifecycle state.
     */
    private fun observe() {
        lifecycleScope.launch {
            viewModel.videoDetailUIState.collect(ObserveUiStateCollector(this@VideoDetailActivity))
        }

        lifecycleScope.launch {
            viewModel.displayedViewTypeList.collect(VideoDetailListCollector(this@VideoDetailActivity))
        }

        lifecycleScope.launch {
            viewModel.displayedEpisodeHeader.collect(EpisodeHeaderCollector(this@VideoDetailActivity))
        }

        lifecycleScope.launch {
            viewModel.navigateToComment.collect(CommentLaunchCollector(this@VideoDetailActivity))
        }

        lifecycleScope.launch {
            viewModel.videoDetailStat.collect(VideoDetailStatsCollector(this@VideoDetailActivity))
        }

        lifecycleScope.launch {
            // This collector also receives the launching coroutine's scope, unlike the others.
            viewModel.videoBookmarkEpisodeUIState.collect(BookmarkEpisodeStateCollector(this@VideoDetailActivity, this))
        }

        lifecycleScope.launch {
            // Watches WorkManager jobs tagged with this video's id. The tag string must match the
            // one used when the bookmark work is enqueued, or this flow emits only empty lists.
            workManager.getWorkInfosByTagFlow("saveBookmarkVideoId:$videoId").collect(
                WorkInfoListCollector(this@VideoDetailActivity)
            )
        }
    }

    /**
     * Binds the header from a loaded model. The guard drops late deliveries that arrive after the
     * activity is destroyed, because the binding and Glide would no longer be usable.
     */
    fun setStoryDetail(data: VideoDetailModel) {
        if (isDestroyed) return
        binding.layoutCoverImg.root.visibility = if (data.isClosingPurchase) View.VISIBLE else View.GONE
        binding.textViewAuthorName.setOnClickListener {
            val userInfo = AppConfig.getInstance().userInfoModel

            // Taps on the author name do nothing while logged out; once logged in they open the
            // writer screen with the member id, or an empty string if that id is null.
            if (userInfo == null) return@setOnClickListener

            ActivityNavigate.getInstance().openWriterActivity(this, data.memberId.orEmpty())
        }
        binding.textViewAuthorName.text = data.writerName.orEmpty()
        binding.textViewAuthorName.visible()
        binding.textViewCategory.text = data.groupName ?: "-"
        binding.textViewCategory.setOnClickListener { AppConfig.getInstance().userInfoModel }


        // The branch is chosen from the login state at bind time. The comment listener checks
        // again at tap time, so logging out later still leads to the login sheet instead of the
        // comment screen.
        if (userInfoModel != null) {
            binding.iconComment.setOnClickListener {
                if (AppConfig.getInstance().userInfoModel == null) {
                    openActivityLogin()
                    return@setOnClickListener
                }

                viewModel.navigateToComment("$videoId", data.memberId)
            }
        } else {
            binding.iconLike.setOnClickListener { openActivityLogin() }
            binding.iconComment.setOnClickListener { openActivityLogin() }
        }


        // The cover is loaded as a bitmap so StoryDetailRequestListener receives a Bitmap. A
        // placeholder is shown until the load finishes or when it fails.
        Glide.with(this).asBitmap().load(data.coverImageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.no_image2)
                    .centerCrop()
            )
            .listener(StoryDetailRequestListener(this))
            .into(binding.imageViewCoverHead)
    }

    fun setSynopsis(text: String) {
        // An empty synopsis hides the view completely instead of leaving a blank gap.
        binding.textViewSynopsis.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.textViewSynopsis.text = text
    }

    /**
     * Shows the error panel over the dark window colour, hides loading and the start button, and
     * disables the app bar. A message containing the host-resolution error text is replaced with
     * the localised cannot-connect string. Retry hides the panel and calls fetchDetailAPI again,
     * but it does not enable the app bar again.
     */
    fun showStoryErrorUI(errorMessage: String, showRetryButton: Boolean) {
        binding.storyNotFoundContainer.root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                com.melnevex.shared.models.R.color.colorWindowBackgroundDark
            )
        )
        binding.storyNotFoundContainer.root.visible()
        showLoading(false)
        binding.buttonStartRead.gone()
        binding.storyNotFoundContainer.textViewErrorMessage.text =
            if (errorMessage.contains("Unable to resolve host")) getString(R.string.story_detail_cannot_connect_to_server)
            else errorMessage
        binding.storyNotFoundContainer.imageViewBack.setOnClickListener { finish() }
        binding.storyNotFoundContainer.buttonRetry.visibility = if (showRetryButton) View.VISIBLE else View.GONE
        binding.storyNotFoundContainer.buttonRetry.setOnClickListener {
            binding.storyNotFoundContainer.root.gone()
            fetchDetailAPI(videoId)
        }
        binding.appBar.isEnabled = false
    }

    fun scrollToEpisodeHeader(forceScroll: Boolean = true) {
        // Finds the first EpisodeHeader in the adapter's current list. The scroll itself runs in
        // post, so it happens after the pending layout and uses the positions the list has after
        // any update that just arrived.
        val listAdapter = binding.recyclerView.adapter as ListAdapter<*, *>
        val index = listAdapter.currentList.indexOfFirst { it is ViewType.EpisodeHeader }

        binding.recyclerView.post {
            val manager = binding.recyclerView.layoutManager as LinearLayoutManager

            if (forceScroll) {
                // When switching tabs (forced), always scroll the header to the top
                manager.scrollToPositionWithOffset(index, 0)
                return@post
            }

            // Example for a non-forced call: with the header at 5 and first visible item 8, the
            // list jumps so the header is at the top; with first visible item 3, the header is on
            // screen or below, and the position is kept.
            val firstVisibleItemIndex = manager.findFirstVisibleItemPosition()
            if (firstVisibleItemIndex > index) {
                // header is above the viewport -> scroll to header
                manager.scrollToPositionWithOffset(index, 0)
            }
            // else keep the current position.
        }
    }

    /**
     * Builds the three stats from the model, treating a null count as 0, and chooses the layout
     * for the stat row before handing the map to the view model.
     */
    fun setStatisticData(data: VideoDetailModel) {
        val stats = listOf(
            VideoDetailStat.Chapters(data.episodeCount?.toInt() ?: 0),
            VideoDetailStat.Views(data.viewCount?.toInt() ?: 0),
            VideoDetailStat.Comments(data.commentCount?.toInt() ?: 0),
        )

        // Keyed by stat type and ordered by the type's ordinal, so display order follows the enum
        // and not the list order. A duplicate type would keep only the last entry.
        val statMap = stats.associateBy { it.type }
            .toSortedMap(compareBy { it.ordinal })

        // True when every stat item fits on screen at its fixed width
        val totalSpace = 90.dpi() * statMap.size <= resources.displayMetrics.widthPixels

        binding.recyclerViewIndicator.layoutManager = if (totalSpace) {
            GridLayoutManager(this, statMap.size)
        } else {
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }

        videoDetailStatAdapter.itemWidth = if (totalSpace) ViewGroup.LayoutParams.MATCH_PARENT else 90.dpi()

        viewModel.updateVideoDetailStat { statMap }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_detail_story, menu)
        // The shared story-detail menu is reused, with its hotline entry hidden on this screen.
        menu?.findItem(R.id.menuHotline)?.isVisible = false
        return true
    }

    /**
     * Creates the tabs first, because the scroll listener and bindTabSection rely on mTabData. It
     * then hides controls that are not offered on this screen and wires share, refresh and scroll
     * behaviour.
     */
    override fun initView() {
        generateTabLayout()

        binding.layoutChapterHeader.root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                com.melnevex.shared.models.R.color.colorWindowBackgroundDark
            )
        )
        binding.layoutChapterHeader.textViewSortCount.setTextColor(
            ContextCompat.getColor(
                this,
                com.melnevex.shared.models.R.color.colorTextWhite
            )
        )

        binding.storyPopup.gone()
        binding.layoutRating.gone()
        binding.imgAddLibrary.gone()
        binding.iconDonate.gone()
        binding.iconLike.gone()
        binding.clExclusive.gone()
        binding.textViewCategory.gone()
        binding.textViewTitleStory.setLeadingIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_youtube_play_stroke_24
            )
        )
        binding.imgShare.setOnClickListener {
            // After sharing, the status bar is shown again explicitly, so it stays visible when
            // control returns to this screen.
            ShareUtils.shareText(this, "https://www.videoshare.example/video/$videoId")
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        }

        binding.swipeRefreshLayout.setOnRefreshListener { fetchDetailAPI(videoId) }

        // Keeps the selected tab in line with the first visible row: description-type rows select
        // the description tab and hide the sticky chapter header, while episode rows select the
        // chapter tab and show it. Any other row type leaves both unchanged.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
                val viewType = mVideoDetailAdapter.getItemViewType(firstVisibleItemIndex)

                when (viewType) {
                    ViewTypeValue.HEADER.value,
                    ViewTypeValue.KEYWORDS.value,
                    ViewTypeValue.CONTENT_WARNING.value,
                    ViewTypeValue.LATEST.value -> {
                        mTabData?.tabSelect(TabStoryType.DESC.title)
                        binding.layoutChapterHeader.root.gone()
                    }

                    ViewTypeValue.EPISODE_HEADER.value,
                    ViewTypeValue.EPISODE_LIST.value -> {
                        mTabData?.tabSelect(TabStoryType.CHAPTER.title)
                        binding.layoutChapterHeader.root.visible()
                    }

                    else -> return
                }
            }
        })
        binding.recyclerViewIndicator.adapter = videoDetailStatAdapter

        setupShowAskReadNewChapterDialog()
        setupNavigateToPlayer()

        // Blur bg
        val multi = MultiTransformation<Bitmap>(
            BlurTransformation(70),
            RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        Glide.with(this)
            .load(R.drawable.video_detail_activity_drawable_7f0801d3)
            .apply(RequestOptions.bitmapTransform(multi))
            .into(binding.imageviewBgBlur)
    }

    /**
     * Shows the new-chapter prompt whenever the story view model posts an event, unless one is
     * already showing. The dialog reference is replaced on each shown event.
     */
    fun setupShowAskReadNewChapterDialog() {
        mViewModel.showAskReadNewChapterDialog.observe(this, EventObserver {
            if (newChapterNotificationBottomSheetDialog?.isShowing == true) return@EventObserver

            newChapterNotificationBottomSheetDialog =
                NewChapterNotificationBottomSheetDialog(this).also { bottomSheet ->
                    bottomSheet.setInfo(
                        storyTitle = it.storyTitle,
                        chapterTitle = it.chapterTitle,
                        storyBookmark = it.storyBookmark,
                        confirmListener = AskReadNewChapterInfoCallback(it, this),
                        cancelListener = AskReadNewChapterCallback(this)
                    )
                }
            newChapterNotificationBottomSheetDialog?.show()
        })
    }

    /**
     * Collected for the whole lifecycle, like the flows in observe. The collector receives each
     * navigation request from viewModel.navigateToVideoPlayer.
     */
    fun setupNavigateToPlayer() {
        lifecycleScope.launch {
            viewModel.navigateToVideoPlayerFlow.collect(NavigateToPlayerCollector(this@VideoDetailActivity))
        }
    }

    /**
     * Sets up the toolbar and the list, then starts loading. The list's manager and adapter are
     * attached before fetchDetailAPI, so flow emissions always find an adapter in place.
     */
    override fun initValue() {
        setSupportActionBar(binding.toolbar)
        mProgressDialog.setOnCancelListener { finish() }

        // Runs on every onCreate that passes the id check, so a recreated activity logs the view
        // again.
        viewModel.sendVideoViewLogAnalytic(videoId)

        binding.layoutChapterHeader.root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                com.melnevex.shared.models.R.color.colorWindowBackgroundDark
            )
        )
        binding.textViewToolbarTitle.text = this.storyName
        binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.more)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        binding.imageViewBack.setOnClickListener { finish() }

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = mVideoDetailAdapter
        // With no item animator, list updates from re-sorting or refreshing apply at once, with no
        // change animations.
        binding.recyclerView.itemAnimator = null

        if (!TextUtils.isEmpty(mChapterID)) {
            showLoading(true)
        }
        fetchDetailAPI(videoId)

        mVideoDetailAdapter.setOnVideoDetailAdapterListener(object : OnVideoDetailAdapterListener {
            override fun onKeywordClick(keyword: String) {

            }

            // A locked episode shows a snackbar message and does not navigate.
            override fun onEpisodeClick(episodeId: Int, canOpen: Boolean) {
                if (canOpen) {
                    viewModel.navigateToVideoPlayer(episodeId)
                } else {
                    snackbar("ไม่สามารถปลดล็อกข้ามตอนได้", 0)
                }


            }

            override fun onStoryFilterClick(episodeCount: Int) {
                openChapterFilterBottomSheetDialog(episodeCount)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        binding.recyclerView.scrollTo(0, mCurrentPosition)
    }

    /**
     * Does nothing once the activity is finishing. Showing is skipped while the pull-to-refresh
     * spinner is already visible, so the two indicators never overlap. Hiding also stops the
     * spinner and re-enables swipe only when the app bar is expanded.
     */
    internal fun showLoading(show: Boolean) {
        if (isFinishing || isDestroyed)
            return

        if (show && binding.swipeRefreshLayout.isRefreshing)
            return

        if (show) mProgressDialog.show()
        else {
            mProgressDialog.dismiss()
            binding.swipeRefreshLayout.isEnabled =
                appBarStateListener.state == AppBarStateChangeListener.State.EXPANDED
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * A null id does nothing. Otherwise it shows loading and starts the detail, episode list,
     * permission and owner-access requests. This activity hides loading again through the error
     * panel, the exception handler or openReaderIfChapterExists.
     */
    fun fetchDetailAPI(videoId: Int?) {
        if (videoId != null) {
            showLoading(true)
            viewModel.getVideoDetail(videoId)
            viewModel.getVideoEpisodeList(videoId)
            viewModel.getVideoEpisodePermissions(videoId)
            viewModel.checkVideoOwnerAccess(videoId)
        }
    }

    /**
     * Each call adds a new offset listener without removing earlier ones. Fully collapsed tints
     * the back icon white and shows the title; fully expanded tints it with textColor and hides
     * the title; any position in between only hides the title and keeps the last tint.
     */
    fun setAppBarListener(textColor: Int) {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absOffset = abs(verticalOffset)
            if (absOffset == appBarLayout.totalScrollRange) {
                val pureWhite = ContextCompat.getColor(this, sg.bigo.ads.R.color.white)
                // collapsed
                binding.imageViewBack.setColorFilter(pureWhite)
                binding.textViewToolbarTitle.visibility = View.VISIBLE
            } else if (absOffset == 0) {
                // expanded
                binding.imageViewBack.setColorFilter(textColor)
                binding.textViewToolbarTitle.visibility = View.GONE
            } else {
                binding.textViewToolbarTitle.visibility = View.GONE
            }
        })
    }

    fun showTranslucentLoading(show: Boolean) {
        if (isFinishing || isDestroyed) return

        if (show) translucentLoadingDialog.show()
        else translucentLoadingDialog.dismiss()
    }

    /**
     * The login sheet only starts LoginActivity and waits for no result. Login state is read again
     * from AppConfig on each later check.
     */
    fun openActivityLogin() {
        val loginBottomSheet = LoginBottomSheet()
        loginBottomSheet.setListener(object : LoginBottomSheet.Listener {
            override fun login() {
                val intent = Intent(this@VideoDetailActivity, LoginActivity::class.java)
                startActivity(intent)
            }
        })
        loginBottomSheet.show(supportFragmentManager, "LoginBottomSheet")
    }

    /**
     * Builds the view_video_detail event from the model and the launch bundle. Missing counts
     * become 0, and isEnd counts as true only when it is explicitly true.
     */
    fun trackAmplitudeViewStoryDetail(data: VideoDetailModel) {
        val source = amplitudeExtraBundle?.source?.source
        val properties = AmplitudeTrackingController.AmplitudeViewVideoDetail(
            videoId = data.id.toString(),
            writerId = data.writerMelnevexNumericId.toString(),
            videoType = "video",
            categoryName = data.groupId,
            episodeCount = data.episodeCount?.toInt() ?: 0,
            isPaid = !data.isFree,
            isEnd = data.isEnd == true,
            eventSource = source,
            exclusiveSource = amplitudeExtraBundle?.recommend?.value,
            sectionId = amplitudeExtraBundle?.profileSectionType?.id
        ).toJSONObject()

        // Section sequence and section name are added only for the home, section and two exclusive
        // sources, and only when the sequence is neither null nor zero.
        if (source == AmplitudeTrackingController.EventSource.HOME.source
            || source == AmplitudeTrackingController.EventSource.SECTION.source
            || source == AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT.source
            || source == AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME.source
        ) {
            amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence.takeIf { !it.isNullOrZero() }?.let {
                properties.setSectionSequence(it)
                properties.addSectionName(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName)
            }
        }
        AmplitudeTrackingController.trackEvent("view_video_detail", properties)
    }

    /**
     * Does nothing without a chapter id. Otherwise it hides loading and lets the story view model
     * decide whether to post the new-chapter prompt, using the intent flag.
     */
    fun openReaderIfChapterExists() {
        if (mChapterID.isNullOrBlank()) return
        showLoading(false)
        mViewModel.checkAndShowAskReadNewChapterDialog(shouldShowAskReadNewChapterDialog, mChapterID)
    }

    fun openChapterFilterBottomSheetDialog(episodeCount: Int) {
        val chapterFilterBottomSheetDialogFragment = ChapterFilterBottomSheetDialogFragment.newInstance(
            episodeCount, true
        )
        chapterFilterBottomSheetDialogFragment.setOnFilterClickListener { sortMode, dialog ->
            viewModel.setSortMode(sortMode)
            // The scroll is not forced, so after re-sorting the list moves only when the episode
            // header has scrolled above the viewport.
            scrollToEpisodeHeader(false)
            dialog.dismiss()
        }
        chapterFilterBottomSheetDialogFragment.show(
            supportFragmentManager,
            "ChapterFilterBottomSheetDialogFragment"
        )
    }

    /**
     * Removes the description tab when there is neither an update time nor any tags, and removes
     * the chapter tab when the episode count is null or 0. After each removal the span count is
     * adjusted.
     */
    fun bindTabSection(data: VideoDetailModel) {
        if (data.updatedAt == null && data.tags.isNullOrEmpty()) {
            mTabData?.removeTabItem(TabStoryType.DESC.title)
            shiftSpanCountLayoutManager()
        }
        if (data.episodeCount.isNullOr(0L)) {
            mTabData?.removeTabItem(TabStoryType.CHAPTER.title)
            shiftSpanCountLayoutManager()
        }
    }

    /**
     * Each tab's flex basis is 1 divided by the current tab count, so two tabs take half the width
     * each, and one remaining tab after bindTabSection takes the full width. The description tab
     * starts selected.
     */
    fun generateTabLayout() {
        mTabData = TabNVPLayoutAdapter(
            block = { layoutParams ->
                val params = layoutParams as FlexboxLayoutManager.LayoutParams
                params.flexGrow = 1f
                params.flexBasisPercent = 1f / (mTabData?.itemCount ?: 1)
            },
            selectedColor = com.melnevex.shared.models.R.color.colorTextWhite
        )
        binding.recyclerViewTab.run {
            val flexbox = FlexboxLayoutManager(this@VideoDetailActivity, FlexDirection.ROW, FlexWrap.WRAP)
            flexbox.justifyContent = JustifyContent.SPACE_EVENLY
            flexbox.alignItems = AlignItems.STRETCH
            layoutManager = flexbox
        }
        binding.recyclerViewTab.adapter = mTabData
        mTabData?.setDataItem(
            listOf(
                TabNVPModel(TabStoryType.DESC.title, true),
                TabNVPModel(TabStoryType.CHAPTER.title)
            )
        )

        // Selecting a tab collapses the app bar first. The description tab then smooth-scrolls to
        // the top, and any other tab jumps so the episode header is at the top.
        mTabData?.setOnItemClickListener(object : TabNVPLayoutAdapter.TabListener {
            override fun onSelect(data: TabNVPModel) {
                binding.appBar.setExpanded(false)
                when (data.title) {
                    TabStoryType.DESC.title -> {
                        binding.recyclerView.smoothScrollToPosition(0)
                    }

                    else -> {
                        scrollToEpisodeHeader()
                    }
                }
            }
        })
    }

    /**
     * With no tabs the span count becomes 1 instead of 0. The change applies only when the tab
     * list's manager is a GridLayoutManager.
     */
    fun shiftSpanCountLayoutManager() {
        val spanCount = mTabData?.itemCount ?: 0
        (binding.recyclerViewTab.layoutManager as? GridLayoutManager?)?.spanCount = if (spanCount == 0) 1 else spanCount
    }

    companion object {
        /**
         * Starts the screen with the given extras. A null id or redirect flag is stored as a null
         * value, so videoId falls back to -1 and autoRedirectToPlayer to false.
         */
        fun launch(
            context: Context,
            id: Int?,
            episodeId: Int? = null,
            redirectToPlayer: Boolean? = null,
            amplitudeBundle: AmplitudeBundle? = null
        ) {
            context.startActivity(
                Intent(context, VideoDetailActivity::class.java).apply {
                    putExtra("VIDEO_ID_KEY", id)
                    putExtra("EPISODE_ID_KEY", episodeId)
                    putExtra("REDIRECT_TO_PLAYER", redirectToPlayer)
                    putExtra("extra_amplitude_bundle", amplitudeBundle)
                }
            )
        }
    }
}
