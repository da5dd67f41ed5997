/*
 * Hosts a vertically swiping, full-screen episode player for one video, with one page per episode.
 * onCreate reads the video id from the launch intent, builds the pager and starts collecting the
 * view model's flows, then requests video detail. When the detail arrives, the episode list is
 * requested. When the list arrives, a new VideoFragmentAdapter is built and a start page is
 * picked. Page changes and onPause read the playback position from the current VideoPlayerFragment
 * and save a bookmark.
 */
package com.melnevex.tunwalai.android.flow.video.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.flow.video.VideoPlayerViewModel
import com.melnevex.tunwalai.android.flow.video.player.adapter.VideoFragmentAdapter
import com.melnevex.tunwalai.android.flow.video.player.dialog.EpisodeListBottomSheet
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.isNullOr
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.offline.worker.BookmarkWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

@UnstableApi
class VideoPlayerActivity : AppCompatActivity() {
    private val viewModel: VideoPlayerViewModel by viewModel()

    /**
     * A missing extra reads as -1, so the value is only null when there is no intent; onCreate
     * stops early in either case.
     */
    private val videoId: Int? by lazy { intent?.getIntExtra("VIDEO_ID", -1) }
    /**
     * -1 means no episode was requested, which makes fetchVideoData ask for the last watched
     * position instead.
     */
    private val targetEpisodeId: Int by lazy { intent?.getIntExtra("EPISODE_ID", -1) ?: -1 }
    private val isNotVideoActivity: Boolean by lazy { intent?.getBooleanExtra("IS_NOT_VIDEO_ACTIVITY", false) ?: false }
    private val extraData: ExtraData? by lazy {
        intent?.let { IntentCompat.getParcelableExtra(it, "EXTRA_DATA", ExtraData::class.java) }
    }

    /**
     * Cleared the first time an episode list arrives, so later list emissions, such as after a
     * retry, rebuild the adapter without moving the user to a start page again.
     */
    private var isFirstTime = true // ใช้ในการตั้งค่าหน้าเริ่มต้นครั้งแรก

    /**
     * Skips the bookmark update on the first page selection that finds a VideoPlayerFragment;
     * later selections save the position of the page being selected.
     */
    private var isUpdateFirstTime = true

    private var videoFragmentAdapter: VideoFragmentAdapter? = null

    /**
     * The episode count is read once, on first access. At that point the adapter may still be
     * null, which gives a count of 0.
     */
    private val episodeListBottomSheet by lazy {
        EpisodeListBottomSheet.newInstance(
            videoFragmentAdapter?.episodeListSize ?: 0
        )
    }

    private var mLoading: View? = null

    private var layoutServerError: ViewStub? = null
    private var serverErrorView: View? = null

    /**
     * These start from the intent extras and are replaced by the loaded video detail; the title is
     * passed to every adapter built afterwards.
     */
    private var videoTitle: String? = null
    private var videoImage: String? = null

    private lateinit var viewPager: ViewPager2

    companion object {
        /**
         * Every argument except the context and videoId is optional. ExtraData is always attached,
         * even when hasOwnerAccess is null, so the receiver can tell null (unknown) apart from
         * false.
         */
        fun launch(
            context: Context,
            videoId: Int,
            episodeId: Int? = null,
            position: Int? = null,
            episodeTitle: String? = null,
            coverImageUrl: String? = null,
            hasOwnerAccess: Boolean? = null,
            isNotVideoActivity: Boolean? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
        ) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("COVER_IMAGE_URL", coverImageUrl)
            intent.putExtra("VIDEO_ID", videoId)
            intent.putExtra("EPISODE_TITLE", episodeTitle)
            intent.putExtra("POSITION", position)
            intent.putExtra("EPISODE_ID", episodeId)
            intent.putExtra("IS_NOT_VIDEO_ACTIVITY", isNotVideoActivity)
            intent.putExtra("EXTRA_DATA", ExtraData(hasOwnerAccess))
            // Using the launcher lets the caller receive this activity's result; without one the
            // activity is started plainly.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Content is drawn behind the system bars, and the insets listener below adds back only
        // the padding that is needed.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_fullscreen)

        // Forces the dark theme for this activity only, whatever the app-wide night mode is.
        this.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES

        val mDecorView = window.decorView
        val mWindowInsetsControllerCompat = WindowInsetsControllerCompat(window, mDecorView)
        mWindowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars())
        // Bars stay hidden and only reappear briefly when the user swipes from a screen edge.
        mWindowInsetsControllerCompat.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        val rootLayout = ActivityCompat.requireViewById<View>(this, R.id.containerToAdjust)

        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Bottom padding stays 0 so the player reaches the bottom edge. Returning CONSUMED
            // stops the insets from being passed on to child views.
            view.updatePadding(
                left = systemBarsInsets.left,
                top = systemBarsInsets.top,
                right = systemBarsInsets.right,
                bottom = 0
            )

            WindowInsetsCompat.CONSUMED
        }


        // This returns before setupViewPager, so viewPager can stay uninitialized; onPause checks
        // for that.
        if (videoId.isNullOr(-1)) {
            Toast.makeText(this, "No VideoId.", Toast.LENGTH_SHORT).show()
            return
        }

        mLoading = findViewById<View>(R.id.mLoading)

        layoutServerError = findViewById(R.id.error_stub)
        // The listener runs once, when the stub is first inflated in the Error branch, so the
        // retry button and text color are set up once per inflation.
        layoutServerError?.setOnInflateListener { _, inflated ->
            val binding = ViewServerErrorBinding.bind(inflated)

            binding.textViewDescription.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorTextWhite
                )
            )
            // Retry hides the error view, shows the spinner and requests all data again; a new
            // error later makes the view visible again.
            binding.buttonRetry.setOnClickListener {
                serverErrorView?.gone()
                mLoading?.visible()
                fetchVideoData()
            }
        }


        setupViewPager()

        observeVideos()

        videoTitle = intent.getStringExtra("EPISODE_TITLE")
        videoImage = intent.getStringExtra("COVER_IMAGE_URL")

        // Runs after observeVideos so that no emission from the requests is produced before the
        // collectors are in place.
        fetchVideoData()
    }

    private fun fetchVideoData() {
        videoId?.let {
            // A specific episode target takes priority, so the last-watch lookup is only done when
            // none was given.
            if (targetEpisodeId == -1) {
                viewModel.getLastWatchPosition(it)
            }
            viewModel.getVideoDetail(it)
            viewModel.getVideoEpisodePermissions(it)

            viewModel.checkHasOwnerAccess(extraData?.hasOwnerAccess, it)
        }
    }

    private fun setupViewPager() {
        viewPager = ActivityCompat.requireViewById(this, R.id.viewPager)
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.offscreenPageLimit = 1
        // The adapter is still null here; the episode-list collector assigns a real one later.
        viewPager.adapter = videoFragmentAdapter

        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The safe cast
        // leaves caching at its defaults if that child is something else.
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView
        recyclerView?.apply {
            // Together with offscreenPageLimit 1, this keeps up to four episode pages cached and
            // prefetched so swiping in either direction reuses views.
            setItemViewCacheSize(4)
            setRecycledViewPool(RecyclerView.RecycledViewPool())

            layoutManager?.let {
                if (it is LinearLayoutManager) {
                    it.setInitialPrefetchItemCount(4)
                }
            }
        }

        // Fades and squashes pages by their distance from center. For example, at position 0.5 the
        // alpha is 0.5 and scaleY is 0.85 + 0.5 × 0.15 = 0.925; at ±1 the alpha is 0 and scaleY is
        // 0.85.
        viewPager.setPageTransformer { page, position ->
            val offset = abs(position)

            page.alpha = 1 - offset
            page.scaleY = 0.85f + (1 - offset) * 0.15f
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // On each selection the view model, the episode sheet and the adapter are all told
                // about the new page.
                viewModel.setCurrentPage(position)

                episodeListBottomSheet.setCurrentPlayingEpisode(position)

                videoFragmentAdapter?.setActiveFragment(position)


                val currentVideoFragment =
                    videoFragmentAdapter?.findFragmentByPosition(position)

                // Pages that are not VideoPlayerFragment, or that are not yet created, get no
                // bookmark update.
                if (currentVideoFragment != null && currentVideoFragment is VideoPlayerFragment) {
                    if (isUpdateFirstTime) {
                        isUpdateFirstTime= false
                    }else{
                        updateBookmark(position)
                    }
                }
            }
        })
    }

    private fun observeVideos() {
        lifecycleScope.launch {
            viewModel.videoDetailUIState.collect { uiState ->
                when (uiState) {
                    is UIState.Loading -> {
                        mLoading?.visible()
                    }

                    is UIState.Data -> {
                        // Detail data is chained into the episode-list request, so the adapter is
                        // always built with the loaded title.
                        videoTitle = uiState.data.title
                        videoImage = uiState.data.coverImageUrl
                        viewModel.coverImageUrl = videoImage ?: ""
                        viewModel.getVideoEpisodeListAll(videoId ?: -1)
                    }

                    is UIState.Error -> {
                        mLoading?.gone()

                        // The stub can only be inflated once, so later errors just show the view
                        // that was already inflated.
                        if (serverErrorView == null) {
                            serverErrorView = layoutServerError?.inflate()
                        } else {
                            serverErrorView?.visible()
                        }
                    }

                    UIState.Idle -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewModel.videoEpisodeListUIState.collect { uiState ->
                when (uiState) {
                    is UIState.Data -> {
                        mLoading?.gone()
                        val videos = uiState.data
                        // A fresh adapter is built for each list emission and attached to the
                        // pager, replacing the previous one and its fragments.
                        videoFragmentAdapter = VideoFragmentAdapter(
                            supportFragmentManager,
                            lifecycle,
                            videoId ?: -1,
                            videoTitle ?: "",
                            isNotVideoActivity
                        )
                        videoFragmentAdapter?.setEpisodeList(
                            videos,
                            viewModel.lastWatchEpisodeId,
                            viewModel.lastWatchPosition
                        )

                        viewPager.adapter = videoFragmentAdapter

                        if (isFirstTime) {
                            isFirstTime = false
                            var setStartPosition = -1
                            // Start page: if a target episode was given, its index in the list is
                            // used. Otherwise the last-watched episode id is used when it is
                            // positive. Otherwise setStartPosition is -1 and -1 + 1 = 0 selects
                            // the first episode.
                            if (targetEpisodeId != -1) {
                                val position = videos.indexOfFirst { videoEpisodeListModel ->
                                    videoEpisodeListModel.id == targetEpisodeId
                                }
                                setStartPosition = position
                                viewModel.setNavigatePosition(setStartPosition)
                                // The bookmark is saved at once for the chosen start episode,
                                // separately from the isUpdateFirstTime skip in onPageSelected.
                                updateBookmark(position)

                            } else {
                                val lastWatchEpisodeId = viewModel.lastWatchEpisodeId ?: -1
                                if (lastWatchEpisodeId > 0) {
                                    val position = videos.indexOfFirst { videoEpisodeListModel ->
                                        videoEpisodeListModel.id == viewModel.lastWatchEpisodeId
                                    }
                                    setStartPosition = position
                                    viewModel.setNavigatePosition(setStartPosition)
                                    updateBookmark(position)
                                } else {
                                    viewModel.setNavigatePosition(setStartPosition + 1)
                                }
                            }
                        }
                    }

                    is UIState.Loading -> {
                        mLoading?.visible()
                    }

                    is UIState.Error -> {
                        mLoading?.gone()
                    }

                    UIState.Idle -> {
                        mLoading?.gone()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Forwarded to the adapter current at the time of emission; an adapter built
            // afterwards does not receive earlier values from this collector.
            viewModel.availableEpisodeSize.collect {
                videoFragmentAdapter?.setAvailableEpisodeSize(it)
            }
        }

        viewModel.autoPurchaseEnabled.observe(this) {
            // Shows one of two toasts depending on whether the observed flag is true or false.
            if (it) {
                Toast.makeText(this, "เปิดโหมดดูต่อเนื่องแล้ว", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "ปิดโหมดดูต่อเนื่องแล้ว", Toast.LENGTH_SHORT).show()
            }
        }

        lifecycleScope.launch {
            // Each navigation request marks the adapter as loaded before moving the pager.
            viewModel.navigatePosition.collect { position ->
                videoFragmentAdapter?.setLoaded()
                navigateToEpisodePosition(position)
            }
        }

        lifecycleScope.launch {
            // The same tracking flow is collected twice. Here null items are dropped and the rest
            // are sent as a play_video event.
            viewModel.trackPlayVideoFlow.mapNotNull { it?.toJSONObject() }
                .collect { amplitudeContent ->
                    AmplitudeTrackingController.trackEvent(
                        "play_video",
                        amplitudeContent
                    )
                }
        }

        lifecycleScope.launch {
            // Here the episode view log is sent only when episodeId parses as an Int; null or
            // non-numeric ids are skipped.
            viewModel.trackPlayVideoFlow.mapNotNull { it?.episodeId?.toIntOrNull() }
                .collect { videoEpisodeId ->
                    viewModel.sendEpisodeViewLogAnalytic(videoEpisodeId)
                }
        }
    }

    fun showEpisodeListSheet() {
        episodeListBottomSheet.show(supportFragmentManager, "EpisodeListSheet")
    }

    /**
     * Posting defers the jump until after the pager has handled the adapter just attached. Passing
     * false jumps straight to the page without animating across the pages in between.
     */
    fun navigateToEpisodePosition(position: Int) {
        viewPager.post {
            viewPager.setCurrentItem(position, false)
            videoFragmentAdapter?.setActiveFragment(position)
        }
    }

    override fun onPause() {
        super.onPause()
        // The isInitialized check covers the early return in onCreate, where the pager is never
        // set up.
        if (::viewPager.isInitialized) enqueueBookmarkWork(viewPager.currentItem)
    }

    /**
     * Unlike updateBookmark, this hands the save to WorkManager. The work can run after the
     * activity is gone, and it waits until a network connection is available.
     */
    private fun enqueueBookmarkWork(position: Int) {
        val videoPlayerFragment =
            videoFragmentAdapter?.findFragmentByPosition(position)

        videoPlayerFragment?.let {
            if (it is VideoPlayerFragment) {
                // Despite the name, duration holds the player's current playback position, taken
                // from the fragment at the moment of pausing.
                val duration = it.getCurrentPlayerPosition()
                val episodeId = it.episodeId

                val timeObservedWorkData: Data = Data.Builder()
                    .putAll(
                        mapOf(
                            "VIDEO_ID" to videoId,
                            "EPISODE_ID" to episodeId,
                            "BOOKMARK_POSITION" to duration
                        )
                    )
                    .build()

                // The tag carries the video id so that work for one video can be found by tag;
                // each call enqueues a new one-time request.
                val bookmarkWorkRequest: WorkRequest = OneTimeWorkRequestBuilder<BookmarkWorker>()
                    .addTag("saveBookmarkVideoId:$videoId")
                    .setInputData(timeObservedWorkData)
                    .setConstraints(
                        Constraints.Builder().setRequiredNetworkType(
                            NetworkType.CONNECTED
                        ).build()
                    ).build()
                WorkManager.getInstance(this).enqueue(bookmarkWorkRequest)
            }
        }
    }

    /**
     * Saves the position right away through the view model, and does nothing when the page's
     * fragment is missing or is not a VideoPlayerFragment.
     */
    private fun updateBookmark(position: Int) {
        val videoPlayerFragment =
            videoFragmentAdapter?.findFragmentByPosition(position)

        videoPlayerFragment?.let {
            if (it is VideoPlayerFragment) {
                val duration = it.getCurrentPlayerPosition()
                val episodeId = it.episodeId
                videoId?.let { videoId ->
                    viewModel.updateBookMark(videoId, episodeId, duration)
                }
            }
        }
    }

    /**
     * A Parcelable wrapper keeps the nullable owner-access flag in one extra so that null survives
     * the trip through the intent.
     */
    @Parcelize
    data class ExtraData(val hasOwnerAccess: Boolean? = null) : Parcelable
}
