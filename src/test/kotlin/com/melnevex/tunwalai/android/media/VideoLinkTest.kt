package com.melnevex.tunwalai.android.media

import android.content.Intent
import com.melnevex.tunwalai.android.databinding.VhVideoDetailEpisodeListBinding
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.video.VideoDetailActivity
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerActivity
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerFragment
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/**
 * Video links (F2 series detail, F3 player) through the manifest -> ConsiderActivity -> MainActivity ->
 * ActivityNavigate, and what the screens show from the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLinkTest {

    @Before
    fun startProviders() { StartHarness.asOneProcess(); StartHarness.startFacebookSdk() }

    @After
    fun signOut() { StartHarness.signOut() }

    @Test
    fun videoLinkShowsTheSeriesAndItsEpisodes() { // F2: the episode rows are drawn, and a tap opens the episode in the player
        StartHarness.signIn()
        val next = openLinkFromMain("tunwalai://video?id=5")
        assertEquals(VideoDetailActivity::class.java.name, next.component?.className)
        assertEquals(5, next.extras?.get("VIDEO_ID_KEY"))
        val detail = StartHarness.follow(next, VideoDetailActivity::class.java).get()
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(detail.window.decorView).containsAll(listOf("Night Market Detectives", "Malee S."))
        }
        assertTrue("shows ${texts(detail.window.decorView)} after ${apiStandIn!!.requests()}", shown)
        val episodes = (detail.viewModel.videoEpisodeListUIState.value as UIState.Data).data
        assertEquals(listOf("The Missing Mango Cart", "The Silent Singer"), episodes.map { it.title })

        val rows = detail.binding.recyclerView
        fun episodeRow() = detail.mVideoDetailAdapter.currentList.indexOfFirst { (it as? ViewType.Episode)?.episodeModel?.id == 9 }
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { episodeRow() >= 0 && rows.findViewHolderForAdapterPosition(episodeRow()) != null })
        val row = rows.findViewHolderForAdapterPosition(episodeRow())!!.itemView
        assertEquals("#1", VhVideoDetailEpisodeListBinding.bind(row).textViewChapterName.text.toString())
        row.performClick()
        var player: Intent? = null
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { player = player ?: StartHarness.nextStarted(detail); player != null })
        assertEquals(VideoPlayerActivity::class.java.name, player!!.component?.className)
        assertEquals(9, player!!.extras?.get("EPISODE_ID"))
    }

    @Test
    fun playerLinkLoadsThatEpisodesStream() { // F3 (playing an HLS stream needs media3-exoplayer-hls, which isn't served here)
        StartHarness.signIn()
        val next = openLinkFromMain("tunwalai://player?id=5&chapterid=9")
        assertEquals(VideoPlayerActivity::class.java.name, next.component?.className)
        assertEquals(5, next.extras?.get("VIDEO_ID"))
        assertEquals(9, next.extras?.get("EPISODE_ID"))
        StartHarness.follow(next, VideoPlayerActivity::class.java).get()
        val loaded = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            apiStandIn!!.requests().any { it.contains("/episodes/9/content -> 200") }
        }
        assertTrue("requests ${apiStandIn!!.requests()}", loaded)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
