/*
 * Shows one episode of a paged video player. It fetches the episode's content URL through the
 * fragment's view model, builds an ExoPlayer for that URL and binds it to the player view. In
 * parallel it downloads the HLS master playlist so the resolution and subtitle dialogs have tracks
 * to list. Resolution and subtitle choices are stored in Cache and turned into track selection
 * parameters. Those parameters go out through the activity-scoped view model, and each page's
 * collector applies them to its own track selector. When an episode is not purchased, a cover
 * overlay replaces the play action and a coroutine waits for a successful purchase result for that
 * episode. mPlayer stays null until the first content delivery reaches onLoaded.
 */
package com.melnevex.tunwalai.android.flow.video.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.TimeBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.databinding.ItemPageBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.video.VideoDetailActivity
import com.melnevex.tunwalai.android.flow.video.VideoPlayerViewModel
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoBottomSheetDialog
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoViewModel
import com.melnevex.tunwalai.android.flow.video.player.adapter.AudioTrack
import com.melnevex.tunwalai.android.flow.video.player.adapter.HlsMasterInfo
import com.melnevex.tunwalai.android.flow.video.player.adapter.SubtitleTrack
import com.melnevex.tunwalai.android.flow.video.player.adapter.VariantInfo
import com.melnevex.tunwalai.android.flow.video.player.dialog.ResolutionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.video.player.dialog.SubtitleBottomSheetDialog
import com.melnevex.tunwalai.android.flow.video.player.dialog.VideoAutoPurchaseBottomSheetDialog
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.snackbar
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.Cache
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.zip
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URL

/**
 * The opt-in covers every Media3 call in the class that the library marks as unstable, such as the
 * data source and media source factories.
 */
@OptIn(UnstableApi::class)
class VideoPlayerFragment : BaseFragment(R.layout.item_page) {

    /**
     * Binding for the item_page layout, usable only while the view exists; setActive wraps its
     * binding access in try blocks because it may be called when there is no view.
     */
    internal val binding by FragmentViewBindingDelegate(ItemPageBinding::bind)

    /**
     * Activity-scoped and shared by every page, so playback speed, sidebar visibility,
     * auto-purchase state and track settings published here reach all pages at once.
     */
    internal val activityViewModels: VideoPlayerViewModel by activityViewModel()
    /**
     * Per-page state: the content URL, episode detail, comment count and the lifecycle event
     * stream used to decide when tracking runs.
     */
    internal val viewModel: VideoPlayerFragmentViewModel by viewModel()
    /**
     * Its purchaseVideoFlow is read in two places: by the PurchaseResultCollector in observe, and
     * by the paywall coroutine in handleNotPurchaseException, which waits for a Success for its
     * own episode.
     */
    private val purchaseVideoViewModel by viewModel<PurchaseVideoViewModel>()

    /**
     * Guards speedUpVideo and resetVideoSpeed so that 2x is applied once per long press, and the
     * stored speed is restored only when 2x was actually applied.
     */
    private var isSpeedUp = false
    /**
     * Mirrors the last sidebarVisibility value so that hideSpeedIndicator can bring the sidebar
     * back only if it was showing before the speed-up.
     */
    internal var isShowSideBar = false
    private var downTime = 0L
    /**
     * Delay in milliseconds before a held touch counts as a long press. A finger held for 250 ms
     * triggers 2x playback, while one lifted at 150 ms toggles play and pause instead.
     */
    private val longPressTimeout = 200L

    /**
     * Set by the delayed runnable; on release it decides between restoring the speed and treating
     * the touch as a tap.
     */
    private var hasLongPressed = false

    /**
     * Replaced on every prepareAndBindPlayer call; before the first content delivery every
     * mPlayer?. call does nothing.
     */
    internal var mPlayer: ExoPlayer? = null

    /**
     * These lazy views are resolved from binding on first use, so they must first be touched after
     * the view is created; initView is the first caller.
     */
    private val resolutionSettingButton by lazy {
        binding.exoSettingsResolution
    }

    private val subtitleSettingButton by lazy {
        binding.exoSettingsSubtitle
    }

    private val openAutoPurchaseDialogButton by lazy {
        binding.exoSettingsAutoPurchase
    }

    internal val sideBar by lazy {
        binding.exoSideBar
    }

    private val btnList by lazy {
        binding.btnList
    }
    /**
     * The non-null assertion throws if the player view's controller layout has no scrubbingTime
     * view.
     */
    private val scrubbingTextView by lazy {
        binding.playerView.findViewById<TextView>(R.id.scrubbingTime)!!
    }

    private val timeBar by lazy {
        binding.exoProgress
    }

    internal val toggleRightMenuButton by lazy {
        binding.exoToggleRightMenu
    }

    private var isActiveFragment = false

    /**
     * One selector per fragment, reused by every player this fragment builds, so parameters
     * survive player rebuilds; it is also where the applySetting collector writes shared
     * parameters.
     */
    internal val trackSelector by lazy {
        DefaultTrackSelector(requireContext())
    }

    // Maps to track the current resolution and subtitle per page
    private val currentResolutionMap = mutableMapOf<Int, String>() // Key: page index, Value: resolution
    /**
     * Both maps belong to one fragment and are only written with this fragment's own position, so
     * each holds a single entry that onTracksChanged overwrites.
     */
    private val currentSubtitleMap = mutableMapOf<Int, String>() // Key: page index, Value: subtitle

    // Track whether track selection is being updated programmatically
    private var isUpdatingTrack = false

    // Job for auto-purchase
    private var paywallJob: Job? = null

    /**
     * Zero-based page index, used for the title suffix, the map keys and auto-advancing to the
     * next page when playback ends.
     */
    internal val position by lazy {
        arguments?.getInt("POSITION", 0) ?: 0
    }

    /**
     * Total episode count; auto-advance runs only while position < videoSize - 1, so with 10
     * episodes the page at position 9 does not advance.
     */
    private val videoSize by lazy {
        arguments?.getInt("EPISODE_SIZE", 0) ?: 0
    }

    private val videoTitle by lazy {
        arguments?.getString("VIDEO_TITLE", "") ?: ""
    }

    /**
     * Together with playPosition, this seeks to a resume point, and only when this page's
     * episodeId equals the target and both values are positive.
     */
    private val targetEpisodeId by lazy {
        arguments?.getInt("TARGET_EPISODE_ID", -1) ?: -1
    }

    private val playPosition by lazy {
        arguments?.getLong("PLAY_POSITION", -1L) ?: -1L
    }

    /**
     * Defaults to -1 when the argument is missing, and onViewCreated then returns before any view
     * setup or loading.
     */
    internal val episodeId by lazy {
        arguments?.getInt("EPISODE_ID", -1) ?: -1
    }

    private val videoId by lazy {
        arguments?.getInt("VIDEO_ID", -1) ?: -1
    }

    /**
     * When true, tapping the title opens the video detail screen and finishes the activity, and
     * page tracking skips the auto-purchase check.
     */
    private val isNotVideoActivity by lazy {
        arguments?.getBoolean("IS_NOT_VIDEO_ACTIVITY", false) ?: false
    }

    /**
     * Set after the first initContent delivery; setActive(true) starts playback only once this is
     * true.
     */
    private var isContentLoaded = false

    // Position saved before recreation, applied once the player is built
    private var savedPlaybackPosition = -1L

    // The settings buttons are only usable once the master playlist is parsed
    private var hlsMasterInfo: HlsMasterInfo? = null
        set(value) {
            // A null value, for example after a failed playlist download, keeps both settings
            // buttons disabled.
            field = value
            resolutionSettingButton.isEnabled = value != null
            subtitleSettingButton.isEnabled = value != null
        }

    /**
     * Shown and dismissed by the contentLoading collector in observe.
     */
    internal val translucentLoadingDialog by translucentLoadingDialog()

    /**
     * The follow state may change on the writer screen, so it is checked again for the writer on
     * return.
     */
    internal val writerProfileLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs in the view's coroutine scope, so the check is cancelled if the view is destroyed
        // before it completes.
        this.viewLifecycleOwner.lifecycleScope.launch {
            WriterIdFollowCheck(this@VideoPlayerFragment).invoke()
        }
    }

    /**
     * Registered as a property initializer, which happens while the fragment is constructed,
     * before it is started, as the Activity Result API requires.
     */
    internal val commentLauncher = this.registerForActivityResult(CommentContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // count is null when the result carries no data intent, and it is passed on as null in
            // that case.
            val count = result.data?.getIntExtra("comment_count", 0)
            viewModel.updateCommentCount(count)
        }
    }

    // Job for play-video tracking
    private var trackPlayVideoJob: Job? = null

    /**
     * Cancelled and replaced on every trackPurchaseSuccess call, so at most one of these
     * coroutines runs.
     */
    private var trackPurchaseSuccessJob: Job? = null

    /**
     * Decodes a drawable resource and wraps it as a circular drawable; initView sets it as the
     * avatar before any writer profile is collected.
     */
    internal val avatarPlaceholder by lazy {
        val circleRes = 2131233074
        val bitmap = BitmapFactory.decodeResource(
            this@VideoPlayerFragment.resources,
            circleRes
        )
        RoundedBitmapDrawableFactory.create(this@VideoPlayerFragment.resources, bitmap)
            .apply {
                this.isCircular = true
            }
    }

    /**
     * Builds a fresh player for videoUrl. It resets the paywall overlay, releases the previous
     * player, and reads resolution and subtitle from Cache. It writes track parameters to the
     * shared selector before prepare, so the first track selection already respects them. Then it
     * installs the touch and player listeners and stores the player in mPlayer last.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun prepareAndBindPlayer(videoUrl: String) {
        // Show Top Bar if it's hidden (e.g., from auto-purchase)
        binding.exoTopBar2.visible()

        // Ensure no paywall elements are shown for a new stream initially
        binding.backgroundPaywall.isClickable = false
        binding.backgroundPaywall.gone()
        binding.backgroundCoverPaywall.gone() // Ensure cover image is hidden

        // The subtitle size is restored from Cache because onTextSizeChanged only changes the
        // TextView of the page that showed the dialog.
        binding.tvSubtitle.textSize = Cache.videoSubtitleTextSize

        // Releasing first frees the old instance's decoder and network resources before a new
        // player is bound to the same view.
        mPlayer?.release()

        // Either "Auto" or a WIDTHxHEIGHT string such as "1280x720", as written by the resolution
        // dialog.
        val resolution = Cache.videoResolution

        // On a first load hlsMasterInfo is usually still null here, because onLoaded starts
        // parsing only after this call, so the fallback gives the no-subtitle label; onLoaded
        // re-applies a language once parsing finishes.
        val subtitle = if (Cache.videoSubtitle.isNotEmpty()) {
            Cache.videoSubtitle
        } else {
            determineInitialSubtitle()
        }


        // Only the host part of the stream URL is sent as the Referer, without scheme or path.
        val referer = videoUrl.toUri().host.toString()

        // Every HTTP request made through this factory, including playlist and segment requests,
        // carries the Referer header.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setDefaultRequestProperties(mapOf("Referer" to referer))

        // DefaultDataSource sends http and https URIs to the factory above and handles local URIs
        // itself.
        val defaultFactory = DefaultDataSource.Factory(requireContext(), dataSourceFactory)

        // The media source factory picks the source type, such as HLS, from the media item's URI.
        val mediaSourceFactory = DefaultMediaSourceFactory(defaultFactory)

        val player = ExoPlayer.Builder(requireContext())
            .setTrackSelector(trackSelector) // ให้ ExoPlayer รับ TrackSelector
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .apply {
                // ตั้งค่า default parameters สำหรับ source ใหม่
                val builder = this@VideoPlayerFragment.trackSelector.buildUponParameters()

                // --- ตั้งค่า Video Track ---
                if (resolution.equals("Auto", ignoreCase = true)) {
                    builder
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                        // setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE) หมายถึง “อนุญาตให้เลือก quality ได้เต็มที่”
                        .setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
                } else {
                    // "1280x720" becomes width 1280 and height 720, and a part that is not a
                    // number becomes Int.MAX_VALUE, which removes the cap on that side. A value
                    // without an x gives a one-element list, and destructuring the second element
                    // then throws IndexOutOfBoundsException.
                    val (width, height) = resolution.split("x").map { it.toIntOrNull() ?: Int.MAX_VALUE }
                    builder
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                        .setMaxVideoSize(width, height)
                }

                // --- ตั้งค่า Subtitle Track ---
                if (subtitle.equals("ไม่ใส่คำบรรยาย", ignoreCase = true)) {
                    // ปิดใช้งาน subtitle และเคลียร์ override ของ TEXT track ถ้ามี
                    binding.tvSubtitle.gone()
                    // The no-subtitle label is the value that turns off the text renderer
                    // entirely, rather than just picking no language.
                    builder
                        .setRendererDisabled(C.TRACK_TYPE_TEXT, true)
                        .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                } else {
                    // ดึงภาษา subtitle ออกจาก string เช่น "ไทย (th)" → "th"
                    val lang = subtitle.substringAfter("(").substringBefore(")").trim()
                    // With no parenthesis at all, substringAfter returns the whole label, so lang
                    // is empty only for a blank label or empty parentheses; for example, "Name
                    // (en)" gives "en".
                    if (lang.isNotEmpty()) {
                        binding.tvSubtitle.visible()
                        builder
                            .setRendererDisabled(C.TRACK_TYPE_TEXT, false)
                            .setPreferredTextLanguage(lang)
                    } else {
                        // ถ้า parse ภาษาไม่โอเค ก็ปิด subtitle และเคลียร์ override
                        binding.tvSubtitle.gone()
                        builder
                            .setRendererDisabled(C.TRACK_TYPE_TEXT, true)
                            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                    }
                }

                // Applied before setMediaItem and prepare so the initial track choice uses the new
                // limits rather than the previous player's.
                this@VideoPlayerFragment.trackSelector.setParameters(builder.build())
                // สร้าง MediaItem และเรียก prepare() เพื่อให้ ExoPlayer ค้นหา manifest และเลือก track default ให้
                val mediaItem = MediaItem.fromUri(videoUrl)
                // The player still does not play after prepare, because play() is called later by
                // the initContent observer, by setActive or by onResume.
                setMediaItem(mediaItem)
                prepare()

                // ตั้ง playback speed ตามที่เก็บไว้ใน ViewModel
                setPlaybackSpeed(activityViewModels.playbackSpeed.value)
            }

        // Attaching the new player to the view detaches whatever player the view held before.
        binding.playerView.player = player
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // A timeout of 0 keeps the controller visible without hiding it automatically, and turning
        // off hide-on-touch leaves taps to the center touch area below.
        binding.playerView.controllerShowTimeoutMs = 0
        binding.playerView.controllerHideOnTouch = false

        // Logic for long press speed up
        val handler = Handler(Looper.getMainLooper())
        // Fires longPressTimeout ms after ACTION_DOWN unless the touch ends first.
        val longPressRunnable = Runnable {
            hasLongPressed = true
            speedUpVideo()
        }
        // Returning true for DOWN and MOVE keeps the rest of the gesture coming to this view;
        // actions not listed return false and are left to other handlers.
        binding.centerTouchArea.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    hasLongPressed = false
                    // Posting with a delay turns a held finger into a long press without polling
                    // the touch duration.
                    handler.postDelayed(longPressRunnable, longPressTimeout)
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_MOVE -> {
                    return@setOnTouchListener true
                }

                // ACTION_CANCEL follows the same path as ACTION_UP, so the pending runnable is
                // always removed.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(longPressRunnable)

                    // A long press only restores the speed and never toggles play or pause.
                    if (hasLongPressed) {
                        resetVideoSpeed()
                    } else {
                        // Single click without long press
                        if (player.isPlaying) {
                            // The overlay play button appears only while paused by a tap, and
                            // onIsPlayingChanged hides it again.
                            binding.myBtnPlay.visibility = View.VISIBLE
                            player.pause()
                        } else {
                            binding.myBtnPlay.visibility = View.GONE
                            player.play()
                        }
                    }
                    return@setOnTouchListener true
                }

                else -> return@setOnTouchListener false
            }
        }

        // The listener captures this player instance, so each player rebuilt by this method has
        // its own listener.
        player.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                // Check if selection override is active for video
                val currentParameters = trackSelector.parameters
                // True only if the selector holds a video override; setMaxVideoSize caps sizes
                // without adding one.
                val isVideoOverridden = currentParameters.overrides.values.any { override ->
                    override.type == C.TRACK_TYPE_VIDEO
                }

                val selectedFormat = player.videoFormat

                // The map gets the real decoded size, for example "1920x1080", only under an
                // override; otherwise it stores "Auto".
                if (selectedFormat != null && isVideoOverridden) {
                    // Only set to specific resolution if user explicitly overrode it
                    currentResolutionMap[position] = "${selectedFormat.width}x${selectedFormat.height}"
                } else {
                    // Otherwise, it's considered "Auto" or defaulted
                    currentResolutionMap[position] = "Auto"
                }

                // Read from the selector rather than from tracks, because a disabled renderer
                // shows no selected text group at all.
                val isSubtitlesDisabled = trackSelector.parameters.getRendererDisabled(C.TRACK_TYPE_TEXT)
                if (isSubtitlesDisabled) {
                    currentSubtitleMap[position] = "ไม่ใส่คำบรรยาย"
                } else {
                    var activeSubtitleFound = false
                    // For each selected text group, the first selected track is turned into a
                    // label. Label "English" with language "en" gives "English (en)", no label
                    // with "en" gives "en (en)", and neither gives "Unknown".
                    for (group in tracks.groups) { // Iterate over groups
                        if (group.type == C.TRACK_TYPE_TEXT && group.isSelected) {
                            for (i in 0 until group.mediaTrackGroup.length) {
                                if (group.isTrackSelected(i)) {
                                    val format = group.mediaTrackGroup.getFormat(i)
                                    val languagePart = if (!format.language.isNullOrBlank()) " (${format.language})" else ""
                                    val labelPart = format.label ?: format.language ?: "Unknown"
                                    currentSubtitleMap[position] = "$labelPart$languagePart"
                                    activeSubtitleFound = true
                                    // break leaves only the inner loop, so a later selected text
                                    // group overwrites the entry.
                                    break // Found the active track in this group
                                }
                            }
                        }
                    }
                    // Reached when text is enabled but no text track is selected, for example when
                    // the stream has no subtitles.
                    if (!activeSubtitleFound) {
                        // If subtitles are not disabled, but no specific track is selected (e.g. "Auto" or no subs available)
                        currentSubtitleMap[position] = "ไม่ใส่คำบรรยาย"
                    }
                }
            }

            // Only HTTP data source errors whose message contains "403" are logged; this listener
            // does nothing else with any other error.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                val cause = error.cause
                if (cause is HttpDataSource.HttpDataSourceException) {
                    // 403: log only
                    if (cause.message?.contains("403") == true) {
                        Log.d("test player error", cause.message ?: "")
                    }
                }
            }

            // Hides the overlay button whenever playback starts, including starts from setActive,
            // onResume or the long press.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    binding.myBtnPlay.gone()
                }
            }

            // onEvents runs once per batch of player events, so it refreshes the position text and
            // time bar often. Before the duration is known it is C.TIME_UNSET, which is negative,
            // so coercing it to 0 keeps the time bar valid.
            override fun onEvents(player: Player, events: Player.Events) {
                val currentPosition = player.currentPosition
                val duration = player.duration.coerceAtLeast(0L)

                // Update the existing texts
                binding.exoPosition.text = formatMsToText(currentPosition)

                // Update the DefaultTimeBar
                binding.exoProgress.setDuration(duration)
                binding.exoProgress.setPosition(currentPosition)
                binding.exoProgress.setBufferedPosition(player.bufferedPosition)
            }

            // At STATE_ENDED the page rewinds to 0 and asks the host activity to move to the next
            // page. With 5 episodes, positions 0 to 3 advance and position 4 just stays ended.
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    val totalDuration = player.duration
                    binding.exoDuration.text = formatMsToText(totalDuration)
                }
                if (playbackState == Player.STATE_ENDED && position < videoSize - 1) {
                    player.seekTo(0)
                    (activity as? VideoPlayerActivity)?.navigateToEpisodePosition(position + 1)
                }
            }

            // Cues are drawn into tvSubtitle because initView hides the built-in subtitle view.
            // Multiple cues are joined one per line, and the Cache check hides text whenever the
            // stored choice contains the no-subtitle label.
            override fun onCues(cueGroup: CueGroup) {
                val subtitleText = cueGroup.cues.joinToString("\n") { it.text.toString() }
                if(Cache.videoSubtitle.contains("ไม่ใส่คำบรรยาย")){
                    binding.tvSubtitle.gone()
                } else {
                    if (subtitleText.isEmpty()) {
                        binding.tvSubtitle.gone()
                    } else {
                        binding.tvSubtitle.visible()
                        binding.tvSubtitle.text = subtitleText
                    }
                }
            }
        })

        // handleNotPurchaseException later replaces this listener with one that opens the purchase
        // sheet.
        binding.myBtnPlay.setOnClickListener {
            player.play()
            binding.myBtnPlay.gone()
        }

        // Assigned last, so while this method runs, mPlayer still refers to the released player.
        mPlayer = player
    }

    /**
     * Order: initView wires the buttons, the two requests start loading, then observe registers
     * collectors. The saved position is read after that, which is still in time because LiveData
     * delivers initContent only once the view lifecycle reaches STARTED.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an episode id the page stays blank, since no buttons are wired and no collectors
        // run.
        if(episodeId == -1){
            return
        }
        initView()
        viewModel.getVideoContent(episodeId)
        viewModel.getEpisodeDetail(episodeId)
        binding.tvVideoTitle.setOriginalText("$videoTitle " )
        // For example, position 2 of 10 episodes gives the suffix "(3 / 10)".
        binding.tvVideoTitle.setSuffix("(${position + 1} / $videoSize)")

        observe()

        // The key matches the one written in onSaveInstanceState, and 0 is ignored later because
        // only positive values cause a seek.
        if (savedInstanceState != null) {
            val restoredPlaybackPosition = savedInstanceState.getLong("playback_position", 0L)
            savedPlaybackPosition = restoredPlaybackPosition
        }
        // Scrubbing shows the time under the finger, and the seek happens only when scrubbing
        // stops, whether or not the scrub was canceled.
        timeBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                scrubbingTextView.visibility = View.VISIBLE
                scrubbingTextView.text = formatPositionMs(position)
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                scrubbingTextView.text = formatPositionMs(position)
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                scrubbingTextView.visibility = View.GONE
                mPlayer?.seekTo(position)
            }
        })
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Resuming always calls play(); pages that are not current are paused through
     * setActive(false).
     */
    override fun onResume() {
        super.onResume()
        mPlayer?.play()
    }

    override fun onPause() {
        super.onPause()
        mPlayer?.pause()
    }


    /**
     * The player is released with the view; a new one is built only through onLoaded after the
     * view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPlayer?.release()
    }

    /**
     * Wires the buttons and adjusts the player view once per view creation; onViewCreated calls it
     * only for a valid episode id.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Initial state of buttons - they'll be updated once track info is available
        resolutionSettingButton.isEnabled = false
        subtitleSettingButton.isEnabled = false

        binding.tvVideoTitle.setOnClickListener {
            // Outside the video activity, a title tap goes to the video detail screen and finishes
            // the current activity; inside it, the tap acts as back.
            if(isNotVideoActivity){
                VideoDetailActivity.launch(requireContext(), videoId)
                requireActivity().finish()
            } else {
                this.onBackPressed()
            }
        }

        openAutoPurchaseDialogButton.setOnClickListener {
            showAutoPurchaseBottomDialog()
        }

        resolutionSettingButton.setOnClickListener {
            showResolutionDialog()
        }

        subtitleSettingButton.setOnClickListener {
            showSubtitleDialog()
        }

        binding.avatarImageView.setImageDrawable(avatarPlaceholder)

        // Only the shared state is toggled here; the sideBarVisibility collector in observe
        // updates the views of every page.
        toggleRightMenuButton.setOnClickListener {
            activityViewModels.toggleSidebar()
        }

        // Hides the built-in navigation buttons; page changes go through the episode list and
        // auto-advance instead.
        binding.playerView.setShowNextButton(false)
        binding.playerView.setShowPreviousButton(false)
        binding.playerView.setShowFastForwardButton(false)
        binding.playerView.setShowRewindButton(false)

        // Raises the top bar above the player view so its buttons get touches first.
        binding.exoTopBar2.bringToFront()

        binding.tvList.text = videoSize.toString()

        btnList.setOnClickListener {
            (requireActivity() as? VideoPlayerActivity)?.showEpisodeListSheet()
        }

        binding.exoBtnBack.setOnClickListener {
            this.onBackPressed()
        }

        // The shared text is the fixed base URL followed by videoId.
        binding.exoBtnShare.setOnClickListener {
            val baseUrl = "https://www.videoapp.example/video/"
            val videoUrl = baseUrl + videoId
            ShareUtils.shareText(requireContext(), videoUrl)
        }

        // The built-in subtitle view is hidden because onCues draws the text into tvSubtitle with
        // the size stored in Cache.
        binding.playerView.subtitleView?.gone()
    }

    /**
     * The view must already be measured: createBitmap throws for a zero width or height, which is
     * what an unmeasured view reports.
     */
    internal fun getBitmapFromView(view: View): Bitmap {
        val returnedBitmap = createBitmap(view.measuredWidth, view.measuredHeight)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * Registers every collector in viewLifecycleOwner scopes, so they all stop when the view is
     * destroyed and are registered again with the next view.
     */
    private fun observe() {

        // Observe auto-purchase enabled state to update the switch
        activityViewModels.autoPurchaseEnabled.observe(viewLifecycleOwner) { isEnabled ->
            binding.exoSettingsAutoPurchaseChecked.visibility = if (isEnabled) View.VISIBLE else View.GONE
        }

        // Each delivery rebuilds the player through onLoaded, including the reload that
        // onEpisodePurchased triggers after a purchase.
        viewModel.initContent.observe(viewLifecycleOwner) {
            binding.layoutServerError.gone()
            // A missing content URL becomes an empty string and is still passed to onLoaded.
            this.onLoaded(it.contentUrl.orEmpty())
            isContentLoaded = true
            // Only the active page starts playing; other pages stay prepared but paused.
            if (isActiveFragment) {
                mPlayer?.play()
            }
            // For example, targetEpisodeId 42 with playPosition 90000 seeks to 1:30, but only on
            // the page whose episodeId is 42.
            if(targetEpisodeId > 0 && playPosition > 0 && targetEpisodeId == episodeId){
                mPlayer?.seekTo(playPosition)
            }
            // Reset to -1 after use so a later content delivery does not seek to the restored
            // position again.
            if (savedPlaybackPosition > 0) {
                mPlayer?.seekTo(savedPlaybackPosition)
                savedPlaybackPosition = -1L
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            activityViewModels.sideBarVisibility.collect { isVisible ->
                isShowSideBar = isVisible
                if (isVisible) {
                    binding.exoSideBar.visible()
                    binding.exoTopBar2.visible()
                } else {
                    binding.exoSideBar.gone()
                    // Hiding the sidebar also hides the paywall overlay, while showing it brings
                    // back both the sidebar and the top bar.
                    binding.backgroundPaywall.gone() // This is for the paywall, hide it if sidebar is hidden
                }
            }
        }

        // Every page collects this, so a choice made in one page's dialog reaches the track
        // selector of every page.
        this.viewLifecycleOwner.lifecycleScope.launch {
            activityViewModels.applySetting.collect { params ->
                trackSelector.parameters = params
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            activityViewModels.changeTextSize.collect { }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getContentException.collect(ServerErrorCollector(this@VideoPlayerFragment))
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contentLoading.collect {
                if (it) {
                    translucentLoadingDialog.show()
                } else {
                    translucentLoadingDialog.dismiss()
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            activityViewModels.videoEpisodeListUIState.collect { }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each purchase result is passed to PurchaseResultCollector.
            purchaseVideoViewModel.purchaseVideoFlow.collect(PurchaseResultCollector(this@VideoPlayerFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs for each episode detail state, but only Data states matter. If this episode
            // appears in the permission state, playback tracking starts.
            viewModel.episodeDetailModel.collect {
                if(it is UIState.Data){
                    val videoEpisodeModel: EpisodeDetailModel = it.get() ?: return@collect
                    if(episodeId == videoEpisodeModel.id){
                        activityViewModels.addPurchasedEpisode(episodeId.toLong())
                    }
                    // Treated as not purchased while the permission state is anything other than
                    // Data.
                    val isPurchased = (activityViewModels._videoEpisodePermissionsUIState.value as? UIState.Data)
                        ?.data?.contains(videoEpisodeModel.id.toLong()) ?: false

                    if (isPurchased) {
                        getEpisodeDetailAndTrackPlayVideo()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModels.writerDetail.collect(WriterProfileCollector(this@VideoPlayerFragment))
        }

        // Collect isFollowing from ActivityViewModel and update UI when it changes
        this.viewLifecycleOwner.lifecycleScope.launch {
            activityViewModels.isFollowing.collect(FollowStateCollector(this@VideoPlayerFragment))
        }

        // Collect playbackSpeed from ViewModel to apply it to the player
        this@VideoPlayerFragment.viewLifecycleOwner.lifecycleScope.launch {
            activityViewModels.playbackSpeed.collect { speed ->
                mPlayer?.playbackParameters = PlaybackParameters(speed)
            }
        }

        // Forwards each view lifecycle event into the view model so it can be combined with the
        // other flows below.
        this.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                viewModel.setCurrentLifecycleEvent(event = event)
            }
        })

        // combine emits only after all three flows have emitted once, and then again on every
        // change. A page swipe changes currentPage in every page, but only the page that is
        // resumed with loaded content passes the filter below.
        this.viewLifecycleOwner.lifecycleScope.launch {
            // Combine multiple flows to decide when to start tracking.
            val observeCurrentPageFlow = combine(
                activityViewModels.currentPage, // The UI page index when pager scrolls
                viewModel.currentLifecycleEvent, // Lifecycle events of the Fragment
                viewModel.initContent.asFlow(), // Flow when video content is successfully loaded
            ) { tabIndex, currentLifecycleEvent, videoContentModelState ->
                Triple(tabIndex, currentLifecycleEvent, videoContentModelState)
            }

            // Filter out combinations that shouldn't trigger tracking
            val filteredCurrentPageFlow = observeCurrentPageFlow.filter { (_, currentLifecycleEvent, videoContentModel) ->
                val isValidLifecycle = (currentLifecycleEvent == Lifecycle.Event.ON_RESUME)
                // Reads the fragment's current view, so emissions after the view is gone are
                // dropped.
                val isViewCreated = view != null
                val currentLifecycleState = lifecycle.currentState
                val isFragmentResumed = (currentLifecycleState == Lifecycle.State.RESUMED)
                isFragmentResumed && isValidLifecycle && isViewCreated && !videoContentModel.contentUrl.isNullOrBlank()
            }

            // Each emission that passes starts purchase tracking with auto-purchase false, and
            // outside the video activity it skips the auto-purchase check.
            filteredCurrentPageFlow.collect { (_, _, _) ->
                trackPurchaseSuccess(false)
                if(!isNotVideoActivity){
                    getDetailForAutoPurchasing()
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.commentCount.collect(TvCommentCountCollector(this@VideoPlayerFragment))
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            activityViewModels.showWriterFollowedSnackbar.collect {
                val welcomeText = getString(R.string.writer_has_been_followed)
                snackbar(welcomeText)
            }
        }

    }

    /**
     * zip pairs the n-th Data emission of each flow and suspends until both have one. The previous
     * job is cancelled first, so repeated calls from the episode detail collector do not stack.
     */
    internal fun getEpisodeDetailAndTrackPlayVideo() {
        // Cancel any previous job to avoid multiple coroutines running
        trackPlayVideoJob?.cancel()
        trackPlayVideoJob = viewLifecycleOwner.lifecycleScope.launch {
            // Checked before any flow is built, so a job cancelled just after launch ends straight
            // away.
            if(!isActive) return@launch
            val episodeDetailModelFlow = viewModel.episodeDetailModel
                .filter { it is UIState.Data }
                .mapNotNull { it.get() }

            val videoDetailUIStateFlow = activityViewModels.videoDetailUIState
                .filter { it is UIState.Data }
                .mapNotNull { it.get() }

            episodeDetailModelFlow.zip(videoDetailUIStateFlow) { episodeDetailModel, videoDetailModel ->
                Pair(episodeDetailModel, videoDetailModel)
            }.collect { (episodeDetail, videoDetail) ->
                val priceOptions = episodeDetail.priceOptions ?: return@collect
                val videoTicketPrice = priceOptions.videoTicket?.price
                val writerName = videoDetail.writerName
                val playerPosition = getCurrentPlayerPosition()
            }
        }
    }

    /**
     * Same pairing as getEpisodeDetailAndTrackPlayVideo, with the auto-purchase flag carried as
     * the third value of each Triple.
     */
    internal fun trackPurchaseSuccess(isAutoPurchase: Boolean) {
        // Cancel any previous job to avoid multiple coroutines running
        trackPurchaseSuccessJob?.cancel()
        trackPurchaseSuccessJob = viewLifecycleOwner.lifecycleScope.launch {
            if(!isActive) return@launch
            val episodeDetailModelFlow = viewModel.episodeDetailModel
                .filter { it is UIState.Data }
                .mapNotNull { it.get() }

            val videoDetailUIStateFlow = activityViewModels.videoDetailUIState
                .filter { it is UIState.Data }
                .mapNotNull { it.get() }

            episodeDetailModelFlow.zip(videoDetailUIStateFlow) { episodeDetailModel, videoDetailModel ->
                Triple(episodeDetailModel, videoDetailModel, isAutoPurchase)
            }.collect { (episodeDetail, videoDetail, autoPurchase) ->
                val priceOptions = episodeDetail.priceOptions ?: return@collect
                val videoTicketPrice = priceOptions.videoTicket?.price
                val writerName = videoDetail.writerName
            }
        }
    }

    /**
     * The tag is the one that showPurchaseVideoBottomSheetDialog checks, so the purchase sheet is
     * not opened while this one is showing.
     */
    internal fun showTopUpVideoTicketDialog() {
        val dialog = TopUpStoreBottomSheet.newInstance(1)
        dialog.show(childFragmentManager, "TopUpStoreBottomSheet")
    }

    /**
     * Shown on the activity's fragment manager, so it can be displayed whatever child dialogs are
     * open. The optional block is handed to the confirm button listener.
     */
    fun showErrorDialog(throwable: Throwable, block: (() -> Unit)? = null) {
        ErrorBottomSheetDialogFragment.newInstance(
            getString(2132019313),
            throwable.message
        ).apply {
            setOnButtonConfirmClickListener(ErrorDialogConfirmClickListener(block))
        }.show(requireActivity().supportFragmentManager)
    }

    internal fun showPurchaseVideoBottomSheetDialog(episodeId: Int, coverImageUrl: String, episodeIndex: Int) {
        // Skips the purchase sheet while the top-up sheet is already in this fragment's child
        // manager.
        if (childFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") != null) return
        PurchaseVideoBottomSheetDialog.newInstance(
            PurchaseVideoBottomSheetDialog.PurchaseVideoParams(
                episodeId,
                coverImageUrl,
                episodeIndex
            )
        ).show(childFragmentManager)
    }

    /**
     * Switches the page into paywall mode for episodeId. The overlay and cover are shown at once,
     * and both the overlay and the play button open the purchase sheet. A coroutine then waits for
     * a purchase Success for this episode. With auto-purchase off, it removes the overlay and
     * loads content if none is loaded. The job is cancelled and replaced on every call.
     */
    fun handleNotPurchaseException(episodeId: Int, coverImageUrl: String, episodeIndex: Int) {
        paywallJob?.cancel() // Important: Cancel previous job
        paywallJob = viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle is called on the fragment itself, so the block restarts each time
            // the fragment is resumed and is cancelled when it pauses, while the outer job ends
            // with the view.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // first returns the first Success of any episode; if it belongs to another
                // episode, this run does nothing more until the next resume.
                val purchaseVideoUIState = purchaseVideoViewModel.purchaseVideoFlow.first { purchaseVideoState ->
                    purchaseVideoState is Result.Success
                }
                if (purchaseVideoUIState is Result.Success && purchaseVideoUIState.data.episodeId == episodeId) {
                    val isAnyContentLoaded = viewModel.initContent.value?.contentUrl?.isNotBlank() ?: false
                    // With auto-purchase on, this only cancels the job and leaves the overlay
                    // alone; onEpisodePurchased reloads content elsewhere.
                    if (activityViewModels.autoPurchaseEnabled.value == true) {
                        paywallJob?.cancel() // Cancel the paywall job once purchased
                        paywallJob = null
                    } else { // If purchased but auto-purchase is OFF
                        // Hide paywall UI elements
                        binding.backgroundPaywall.gone()
                        binding.backgroundPaywall.isClickable = false
                        binding.backgroundCoverPaywall.gone()

                        // If initial content is not loaded yet, fetch the episode content
                        if (!isAnyContentLoaded) {
                            viewModel.getVideoContent(episodeId)
                        }
                    }
                }
            }
        }

        // Show paywall UI elements
        binding.backgroundPaywall.visible()
        binding.backgroundCoverPaywall.visible()

        // One handler is shared by the play button and the overlay, so both open the same purchase
        // sheet with the same arguments.
        val onClick = { _: View ->
            showPurchaseVideoBottomSheetDialog(episodeId, coverImageUrl, episodeIndex)
        }

        binding.myBtnPlay.setOnClickListener(onClick)
        binding.backgroundPaywall.setOnClickListener(onClick)

        // Only load cover image if it's not already set to avoid redundant loads
        if (binding.backgroundCoverPaywall.drawable == null) {
            Glide.with(requireContext())
                .load(coverImageUrl)
                .addListener(object : RequestListener<Drawable> {
                    // Returning false lets Glide handle the failure on the target in its usual
                    // way.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    // Returning true tells Glide that the resource is already handled, so it is
                    // set here by hand. Only after the cover is shown does the page either try
                    // auto-purchase or just show the top bar.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.backgroundCoverPaywall.setImageDrawable(resource)
                        viewLifecycleOwner.lifecycleScope.launch {
                            if (activityViewModels.autoPurchaseEnabled.value == true) {
                                getDetailForAutoPurchasing()
                            } else {
                                // No auto-purchase, just show the Top Bar
                                binding.exoTopBar2.visible()
                            }
                        }
                        return true
                    }

                })
                .into(binding.backgroundCoverPaywall)
        }
    }

    /**
     * Waits for the first Data episode detail, then reads the video ticket. A missing code becomes
     * an empty string and a missing price becomes 0. It calls purchaseVideo with the trailing true
     * flag and returns without purchasing when details, price options or the ticket are missing.
     */
    internal fun getDetailForAutoPurchasing() {
        viewLifecycleOwner.lifecycleScope.launch {
            val episodeDetailFlow = viewModel.episodeDetailModel
            val episodeDetail = episodeDetailFlow.first { studioState ->
                (studioState is UIState.Data)
            }
            val episodeModel = (episodeDetail.get() ?: return@launch) as? EpisodeDetailModel
            episodeModel ?: return@launch
            val priceOptions = episodeModel.priceOptions ?: return@launch
            val videoTicketPrice = priceOptions.videoTicket ?: return@launch
            val code = videoTicketPrice.code ?: ""
            val price = videoTicketPrice.price ?: 0
            purchaseVideoViewModel.purchaseVideo(episodeModel.id, code, price, true)
        }
    }

    /**
     * Called for each content delivery. A failed playlist parse leaves hlsMasterInfo null and
     * keeps the settings buttons disabled.
     */
    fun onLoaded(url: String) {
        // The player is prepared right away. The master playlist is fetched again separately to
        // fill the settings dialogs and the default subtitle, so playback does not wait on it.
        prepareAndBindPlayer(url)
        val contentId = this.episodeId
        val contentVideoId = this.videoId

        this.viewLifecycleOwner.lifecycleScope.launch {
            // Runs on the IO dispatcher inside parseHlsMasterPlaylist and gives null if the
            // download fails.
            val masterInfo = this@VideoPlayerFragment.parseHlsMasterPlaylist(url)
            // Update your hlsMasterInfo property, which the dialogs will use.
            this@VideoPlayerFragment.hlsMasterInfo = masterInfo
            // Runs only when the user has no saved subtitle. The empty default in substringAfter
            // makes a label without parentheses give an empty lang and change nothing, while "Name
            // (tha)" gives "tha" and turns the text renderer on.
            if (Cache.videoSubtitle.isEmpty()) {
                val lang = determineInitialSubtitle().substringAfter("(", "").substringBefore(")").trim()
                if (lang.isNotEmpty()) {
                    trackSelector.parameters = trackSelector.buildUponParameters()
                        .setRendererDisabled(C.TRACK_TYPE_TEXT, false)
                        .setPreferredTextLanguage(lang)
                        .build()
                }
            }
        }
    }

    /**
     * Parses the master playlist text line by line. EXT-X-MEDIA lines of TYPE=AUDIO or
     * TYPE=SUBTITLES go into maps keyed by GROUP-ID, and EXT-X-STREAM-INF lines become variants.
     * URI lines and all other tags are ignored. Trimming each line also drops a trailing carriage
     * return from CRLF files.
     */
    private suspend fun parseHlsMasterPlaylist(url: String): HlsMasterInfo? {
        return withContext(Dispatchers.IO) {
            val masterPlaylistContent = downloadUrl(url) ?: return@withContext null
            val lines = masterPlaylistContent.split("\n").map { it.trim() }.filter { it.isNotEmpty() }

            val audioTracks = mutableMapOf<String, MutableList<AudioTrack>>()
            val subtitleTracks = mutableMapOf<String, MutableList<SubtitleTrack>>()
            val variants = mutableListOf<VariantInfo>()

            for (line in lines) {
                when {
                    // Parse AUDIO and SUBTITLES
                    line.startsWith("#EXT-X-MEDIA", ignoreCase = true) -> {
                        val attributes = parseAttributes(line)
                        if (line.contains("TYPE=AUDIO", ignoreCase = true)) {
                            // continue skips media entries that have no GROUP-ID, since they
                            // cannot be put into any group.
                            val groupId = attributes["GROUP-ID"]?.trim('"') ?: continue
                            val name = attributes["NAME"]?.trim('"') ?: ""
                            val lang = attributes["LANGUAGE"]?.trim('"')
                            // A track is default only when DEFAULT contains YES; a missing
                            // attribute counts as false.
                            val isDefault = attributes["DEFAULT"]?.contains("YES", ignoreCase = true) == true
                            val track = AudioTrack(groupId, name, lang, isDefault)
                            audioTracks.getOrPut(groupId) { mutableListOf() }.add(track)
                        } else if (line.contains("TYPE=SUBTITLES", ignoreCase = true)) {
                            val groupId = attributes["GROUP-ID"]?.trim('"') ?: continue
                            val name = attributes["NAME"]?.trim('"') ?: ""
                            val lang = attributes["LANGUAGE"]?.trim('"')
                            val isDefault = attributes["DEFAULT"]?.contains("YES", ignoreCase = true) == true
                            val track = SubtitleTrack(groupId, name, lang, isDefault)
                            subtitleTracks.getOrPut(groupId) { mutableListOf() }.add(track)
                        }
                    }
                    // Parse RESOLUTION and BANDWIDTH
                    line.startsWith("#EXT-X-STREAM-INF", ignoreCase = true) -> {
                        val attributes = parseAttributes(line)

                        // Parse bandwidth and resolution
                        val bandwidth = attributes["BANDWIDTH"]?.toLongOrNull()
                        val resolutionStr = attributes["RESOLUTION"]
                        // "1920x1080" becomes Pair(1920, 1080), a part that is not a number
                        // becomes -1, and any other number of parts gives a null resolution.
                        val resolution = resolutionStr?.split("x")?.let { parts ->
                            if (parts.size == 2) {
                                val width = parts[0].toIntOrNull() ?: -1
                                val height = parts[1].toIntOrNull() ?: -1
                                Pair(width, height) // Creates a Pair<Int, Int>
                            } else null
                        }

                        // Parse audio and subtitles group IDs
                        val audioGroupId = attributes["AUDIO"]?.trim('"')
                        // Group ids are stored without quotes so they match the keys of
                        // audioTracks and subtitleTracks.
                        val subtitlesGroupId = attributes["SUBTITLES"]?.trim('"')

                        val variant = VariantInfo(bandwidth, resolution, audioGroupId, subtitlesGroupId)
                        variants.add(variant)
                    }
                }
            }

            HlsMasterInfo(variants, audioTracks, subtitleTracks)
        }
    }

    /**
     * Reads the whole response body and decodes it as UTF-8; use closes the stream. Any exception
     * is printed and turned into null.
     */
    private fun downloadUrl(url: String): String? {
        return try {
            val connection = FirebasePerfUrlConnection.openStream(URL(url))
            connection.use { it.readBytes().decodeToString() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Splits an attribute list such as
     * BANDWIDTH=800000,RESOLUTION=640x360,CODECS="avc1.4d401e,mp4a.40.2" into three keys, keeping
     * the comma inside the quoted CODECS value. Values keep their quotes for callers to trim, and
     * a repeated key keeps its last value.
     */
    private fun parseAttributes(line: String): Map<String, String> {
        val content = line.substringAfter(":", "")
        if (content.isEmpty()) return emptyMap()

        val map = mutableMapOf<String, String>()
        // The lookahead matches a comma only when an even number of quote marks follows it up to
        // the end, which means the comma is outside any quoted value.
        val regex = Regex(""",(?=(?:[^"]*"[^"]*")*[^"]*$)""")
        content.split(regex).forEach { pair ->
            val parts = pair.split("=", limit = 2)
            if (parts.size == 2) {
                val key = parts[0].trim()
                val value = parts[1].trim()
                map[key] = value
            }
        }
        return map
    }

    /**
     * Needs the context to be a FragmentActivity, and returns without showing anything otherwise.
     * The current speed is read from the bound player, or 1.0 if there is none, and pushed to the
     * shared view model before the dialog opens.
     */
    private fun showResolutionDialog() {
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        val dialog = ResolutionBottomSheetDialog()
        dialog.hlsMasterInfo = hlsMasterInfo
        dialog.currentResolution = Cache.videoResolution
        val speed = binding.playerView.player?.playbackParameters?.speed ?: 1.0f
        dialog.currentSpeed = speed
        activityViewModels.setPlaybackSpeed(dialog.currentSpeed)

        // Saves the choice and sends it to every page through applySettingToAllPlayers.
        dialog.mOnResolutionSelected = {
            Cache.videoResolution = it
            applySettingToAllPlayers(chosenResolution = it)
        }

        // The speed goes only to the shared view model; the playbackSpeed collector in each page
        // applies it to that page's player.
        dialog.onSpeedSelected = { speed ->
            activityViewModels.setPlaybackSpeed(speed)
        }

        dialog.show(fragmentManager, "ResolutionDialog")
    }

    private fun showAutoPurchaseBottomDialog() {
        VideoAutoPurchaseBottomSheetDialog.newInstance().show(childFragmentManager, "AutoPurchaseDialogTag")
    }

    private fun showSubtitleDialog() {
        // Same FragmentActivity requirement as the resolution dialog.
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        val dialog = SubtitleBottomSheetDialog()
        dialog.hlsMasterInfo = hlsMasterInfo
        val currentSub = Cache.videoSubtitle
        // With no saved choice, the dialog marks the default subtitle found in the parsed
        // playlist, or the no-subtitle label.
        dialog.currentSubtitle = currentSub.ifEmpty { determineInitialSubtitle() }

        dialog.onSubtitleSelected = {
            Cache.videoSubtitle = it
            applySettingToAllPlayers(chosenSubtitle = it)
        }

        // Only this page's TextView is resized here; other pages read Cache.videoSubtitleTextSize
        // when they next build a player.
        dialog.onTextSizeChanged = {
            activityViewModels.changeTextSizeEvent()
            binding.tvSubtitle.textSize = it
        }

        dialog.show(fragmentManager, "SubtitleDialog")
    }

    /**
     * Builds parameters with the same rules as prepareAndBindPlayer, but starts from the current
     * selector parameters and reads the choice back from Cache. The result is published through
     * the shared view model instead of being set here, and the applySetting collector in every
     * page, this one included, applies it.
     */
    private fun applySettingToAllPlayers(chosenResolution: String? = null, chosenSubtitle: String? = null) {
        isUpdatingTrack = true
        chosenResolution?.let { Cache.videoResolution = it }
        chosenSubtitle?.let { Cache.videoSubtitle = it }

        // Rebuild TrackSelectionParameters ตรงนี้
        val builder = trackSelector.parameters.buildUpon()

        // --- ตั้งค่า Video Track ---
        if (Cache.videoResolution.equals("Auto", ignoreCase = true)) {
            builder
                .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                .setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
        } else {
            // Parsed the same way as in prepareAndBindPlayer: parts that are not numbers remove
            // the cap, and a value without an x throws.
            val (width, height) = Cache.videoResolution.split("x").map { it.toIntOrNull() ?: Int.MAX_VALUE }
            builder
                .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                .setMaxVideoSize(width, height)
        }

        // --- ตั้งค่า Subtitle Track ---
        if (Cache.videoSubtitle.equals("ไม่ใส่คำบรรยาย", ignoreCase = true)) {
            // ปิดซับไตเติลทั้งหมด และเคลียร์ override ของ TEXT track
            builder
                .setRendererDisabled(C.TRACK_TYPE_TEXT, true)
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            // tvSubtitle visibility changes here only for the page that showed the dialog.
            binding.tvSubtitle.gone()
        } else {
            // ดึงภาษา subtitle ในรูป ไทย (th) → lang = "th"
            val lang = Cache.videoSubtitle.substringAfter("(").substringBefore(")").trim()
            if (lang.isNotEmpty()) {
                binding.tvSubtitle.visible()
                builder
                    .setRendererDisabled(C.TRACK_TYPE_TEXT, false)
                    .setPreferredTextLanguage(lang)
            } else {
                // ถ้า parse ไม่ได้ ก็ปิดซับ
                binding.tvSubtitle.gone()
                builder
                    .setRendererDisabled(C.TRACK_TYPE_TEXT, true)
                    .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            }
        }

        val appliedParams = builder.build()
        activityViewModels.applySetting(appliedParams)
    }

    /**
     * Picks the first subtitle whose language is "tha", ignoring case, searching groups and tracks
     * in playlist order. A track named "Sub A" with language "tha" gives "Sub A (tha)". With no
     * parsed playlist or no match, the result is the no-subtitle label.
     */
    private fun determineInitialSubtitle(): String {
        hlsMasterInfo?.let { info ->
            val defaultSub = info.subtitleGroups.values
                .flatten()
                .firstOrNull { it.language.equals("tha", ignoreCase = true) }
            return if (defaultSub != null) {
                val languagePart = if (!defaultSub.language.isNullOrBlank()) " (${defaultSub.language})" else ""
                "${defaultSub.name}$languagePart"
            } else {
                "ไม่ใส่คำบรรยาย"
            }
        } ?: return "ไม่ใส่คำบรรยาย"
    }

    /**
     * Switches to 2x, also starts a paused player, and hides the bars behind the speed indicator.
     */
    private fun speedUpVideo() {
        mPlayer?.let {
            if (!isSpeedUp) {
                it.playbackParameters = PlaybackParameters(2f)
                it.play()
                isSpeedUp = true
                showSpeedIndicator()
            }
        }
    }

    /**
     * Returns to the speed stored in the shared view model, not to 1x, so a speed chosen in the
     * dialog survives a long press.
     */
    private fun resetVideoSpeed() {
        mPlayer?.let {
            if (isSpeedUp) {
                it.playbackParameters =
                    PlaybackParameters(activityViewModels.playbackSpeed.value)
                it.play()
                isSpeedUp = false
                hideSpeedIndicator()
            }
        }
    }

    /**
     * The flag is stored even without loaded content, so the initContent observer can start
     * playback later for an active page. Inactive pages pause and set playWhenReady false.
     */
    fun setActive(active: Boolean) {
        isActiveFragment = active
        if (active) {
            if (isContentLoaded) { // Only play if content is loaded
                mPlayer?.playWhenReady = true // Ensure it plays
                mPlayer?.play()
                // The try catches access to binding when there is no view.
                try {
                    binding.myBtnPlay.visibility = View.GONE
                } catch (e: Exception) {
                    // View binding may be unavailable
                }
            }
        } else {
            mPlayer?.playWhenReady = false // Ensure it pauses
            mPlayer?.pause()
            try {
                binding.myBtnPlay.visibility = View.GONE
            } catch (e: Exception) {
                // View binding may be unavailable
            }
        }
    }

    /**
     * Hides the top bar and sidebar while the speed indicator is showing.
     */
    private fun showSpeedIndicator() {
        binding.speedIndicator.visible()
        binding.exoTopBar2.gone()
        binding.exoSideBar.gone()
    }

    /**
     * The sidebar comes back only if isShowSideBar says it was visible before the speed-up.
     */
    private fun hideSpeedIndicator() {
        binding.exoTopBar2.visible()
        if (isShowSideBar) {
            binding.exoSideBar.visible()
        }
        binding.speedIndicator.gone()
    }

    /**
     * 3725000 ms is 3725 s, which gives "1:02:05"; 65000 ms gives "1:05", with minutes not padded.
     * String.format uses the default locale.
     */
    private fun formatPositionMs(positionMs: Long): String {
        val secTotal = positionMs / 1000
        val hours = secTotal / 3600
        val minutes = (secTotal % 3600) / 60
        val seconds = secTotal % 60

        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%d:%02d", minutes, seconds)
        }
    }

    /**
     * Ends paywall mode, reports RESULT_OK to the host activity and shows the formatted price in a
     * snackbar. It then reloads content, whose delivery rebuilds the player, and marks the episode
     * as purchased in the shared view model.
     */
    internal fun onEpisodePurchased(episodeId: Int, price: Int) {
        paywallJob?.cancel()
        paywallJob = null

        requireActivity().setResult(Activity.RESULT_OK)
        snackbar(
            getString(
                2132018957,
                NumberUtils.getNumberFormat(price)
            )
        )
        viewModel.getVideoContent(episodeId)
        activityViewModels.addPurchasedEpisode(episodeId.toLong())
    }

    /**
     * Returns 0 when no player has been built yet.
     */
    fun getCurrentPlayerPosition(): Long {
        return mPlayer?.currentPosition ?: 0L
    }

    fun getVideoEpisodeId(): Int {
        return episodeId
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onViewCreated reads this back under the same key, and the initContent observer applies
        // it when it is positive.
        outState.putLong("playback_position", mPlayer?.currentPosition ?: 0L)
    }

    /**
     * Any value of 0 or less, including C.TIME_UNSET before the duration is known, shows "00:00".
     * 65000 ms gives "01:05" and 3725000 ms gives "1:02:05"; unlike formatPositionMs, minutes are
     * padded to two digits.
     */
    private fun formatMsToText(ms: Long): String {
        if (ms <= 0) return "00:00"
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return if (hours > 0) {
            "%d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%02d:%02d".format(minutes, seconds)
        }
    }

    companion object {
        /**
         * Null optional arguments are stored as -1, -1L and false, the same defaults the lazy
         * argument readers use when a key is missing.
         */
        fun newInstance(videoId: Int, videoTitle: String, episodeId: Int, position: Int, episodeSize: Int, targetEpisodeId: Int?, playPosition: Long?, isNotVideoActivity: Boolean?): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            val args = Bundle()
            args.putInt("POSITION", position)
            args.putInt("VIDEO_ID", videoId)
            args.putString("VIDEO_TITLE", videoTitle)
            args.putInt("EPISODE_ID", episodeId)
            args.putInt("EPISODE_SIZE", episodeSize)
            args.putInt("TARGET_EPISODE_ID", targetEpisodeId ?: -1)
            args.putLong("PLAY_POSITION", playPosition ?: -1L)
            args.putBoolean("IS_NOT_VIDEO_ACTIVITY", isNotVideoActivity ?: false)
            fragment.arguments = args
            return fragment
        }
    }
}
