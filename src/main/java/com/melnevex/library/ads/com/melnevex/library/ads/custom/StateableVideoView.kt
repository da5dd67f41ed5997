package com.melnevex.library.ads.com.melnevex.library.ads.custom

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView

import kotlin.math.ln

/**
 * VideoView that can tell you watch time and video duration,
 * even the playback is completed.
 */
class StateableVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerView(context, attrs, defStyleAttr) {
    private var mListener: PlayPauseListener? = null
    private val DEFAULT_WATCH_TIME_IF_LOAD_VIDEO_FAILED: Long = -1
    private val DEFAULT_DURATION_IF_LOAD_VIDEO_FAILED: Long = -1
    private var isVideoStarted: Boolean = false
    private var isLoadVideoFailed: Boolean = false

    /**
     * Playback is driven only through this class, so no on-screen controls are shown.
     */
    init {
        useController = false
    }

    /**
     * Play a video from the given `videoUrl`. The playback will be started when
     * the video is buffered or loaded.
     *
     * @param videoUrl URL of the video
     */
    @OptIn(UnstableApi::class)
    fun playWithUrl(videoUrl: String) {
        try {
            // Release any previous player before setting up a new ExoPlayer
            player?.release()
            // Set up ExoPlayer
            val exoPlayer = ExoPlayer.Builder(context)
                .setTrackSelector(DefaultTrackSelector(context))
                .build()
            val dataSourceFactory = DefaultDataSourceFactory(context, "exoplayer_video")
            val source = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))


            // Attach player to the view
            player = exoPlayer
            exoPlayer.setMediaSource(source)
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
            // Keeps the last frame when the player is reset. The transparent shutter keeps a solid
            // cover from being drawn before the first frame.
            setKeepContentOnPlayerReset(true)
            setShutterBackgroundColor(Color.TRANSPARENT)

            exoPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            // STATE_READY comes back after every rebuffer or seek, so this flag
                            // makes onPlay fire once per view instance.
                            if (!isVideoStarted) {
                                isVideoStarted = true
                                mListener?.onPlay()
                            }
                        }
                        Player.STATE_ENDED -> {
                            mListener?.onFinish()
                        }
                    }
                }

                // After an error, both getters return -1 instead of player values.
                override fun onPlayerError(error: PlaybackException) {
                    mListener?.onLoadFail()
                    isLoadVideoFailed = true
                }
            })
        }
        catch (e: java.lang.Exception) {
            mListener?.onLoadFail()
            isLoadVideoFailed = true
        }

    }

    /**
     * @return the watch time in milliseconds (`-1` is error)
     */
    fun getWatchTimeInMilliSecs(): Long {
        if (isLoadVideoFailed) {
            return DEFAULT_WATCH_TIME_IF_LOAD_VIDEO_FAILED
        }
        // Returns 0 when no player is attached.
        return player?.currentPosition ?: 0
    }

    /**
     * @return the duration in milliseconds (`-1` is error)
     */
    fun getVideoDurationInMilliSecs(): Long {
        if (isLoadVideoFailed) {
            return DEFAULT_DURATION_IF_LOAD_VIDEO_FAILED
        }
        // Returns 0 with no player. ExoPlayer reports C.TIME_UNSET while the duration is still
        // unknown.
        return player?.duration ?: 0
    }

    /**
     * Playback is stopped before the base pause, and the listener is told last.
     */
    override fun onPause() {
        player?.playWhenReady = false
        super.onPause()
        mListener?.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    /**
     * The released player stays set, so the watch time and duration stay readable for the
     * tracking sent when the dialog holding this view is dismissed, after the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.release()
    }

    /**
     * Add the listener so that the events relating to video playback state will be noticed.
     *
     * @param listener that will be notified with the event
     */
    fun setPlayPauseListener(listener: PlayPauseListener?) {
        mListener = listener
    }

    fun mute() {
        setVolumeInternal(0)
    }

    fun unmute() {
        setVolumeInternal(100)
    }

    /**
     * Maps amount 0..100 to a logarithmic gain of 1 - ln(100 - amount) / ln(100). For example, 0
     * gives 0f, 50 gives about 0.15f, and 100 gives 1f. Amounts above 100 also leave 1f.
     */
    private fun setVolumeInternal(amount: Int) {
        val deltaInt = 100 - amount
        val delta = deltaInt.toDouble()
        var volume = 1f
        if (delta > 0f) {
            volume = (1 - (ln(delta) / ln(100.0))).toFloat()
        }
        (player as? ExoPlayer)?.let { it.volume = volume }
    }

    /**
     * Listen to events relating to video playback
     */
    interface PlayPauseListener {
        /**
         * Notify when the video starts playing
         */
        fun onPlay()

        /**
         * Notify when the video is paused
         */
        fun onPause()

        /**
         * Notify when the video reaches an end
         */
        fun onFinish()

        /**
         * Notify when the video could not be loaded or played
         */
        fun onLoadFail()
    }
}
