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
 * Video links (series detail, player) through the manifest -> ConsiderActivity -> MainActivity ->
 * ActivityNavigate, and what the screens show from the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLinkTest {

    /**
     * Before each test, asOneProcess and then the Facebook SDK start run, ahead of any screen
     * being opened.
     */
    @Before
    fun startProviders() { StartHarness.asOneProcess(); StartHarness.startFacebookSdk() }

    /**
     * Signing out after every test keeps a signed-in state from carrying over; each test that
     * needs it calls signIn itself.
     */
    @After
    fun signOut() { StartHarness.signOut() }

    @Test
    fun videoLinkShowsTheSeriesAndItsEpisodes() { // The episode rows are drawn, and a tap opens the episode in the player
        StartHarness.signIn()
        // The Intent the main screen starts for the link is checked before any detail screen is
        // created.
        val next = openLinkFromMain("tunwalai://video?id=5")
        assertEquals(VideoDetailActivity::class.java.name, next.component?.className)
        // The id=5 of the link must arrive as an Int extra: assertEquals compares boxed objects
        // here, so a Long or String 5 would fail.
        assertEquals(5, next.extras?.get("VIDEO_ID_KEY"))
        val detail = StartHarness.follow(next, VideoDetailActivity::class.java).get()
        // The wait's result is kept rather than asserted at once, so that the failure message can
        // list what was drawn and every request made.
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(detail.window.decorView).containsAll(listOf("Night Market Detectives", "Malee S."))
        }
        assertTrue("shows ${texts(detail.window.decorView)} after ${apiStandIn!!.requests()}", shown)
        // The episode list is read from the view model; the cast fails the test if the state is
        // anything but UIState.Data at this point.
        val episodes = (detail.viewModel.videoEpisodeListUIState.value as UIState.Data).data
        assertEquals(listOf("The Missing Mango Cart", "The Silent Singer"), episodes.map { it.title })

        val rows = detail.binding.recyclerView
        // The row is searched again on each call because the adapter's list can be replaced while
        // loading; -1 means episode 9 is not in it yet.
        fun episodeRow() = detail.mVideoDetailAdapter.currentList.indexOfFirst { (it as? ViewType.Episode)?.episodeModel?.id == 9 }
        // findViewHolderForAdapterPosition is null for a position that is not laid out, so the
        // wait needs both the list entry and a bound row.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { episodeRow() >= 0 && rows.findViewHolderForAdapterPosition(episodeRow()) != null })
        val row = rows.findViewHolderForAdapterPosition(episodeRow())!!.itemView
        // The row's label comes from its position in the list ("#1" for the first episode), not
        // from the episode id 9.
        assertEquals("#1", VhVideoDetailEpisodeListBinding.bind(row).textViewChapterName.text.toString())
        row.performClick()
        var player: Intent? = null
        // The elvis keeps the first Intent found, so that a later poll that returns null cannot
        // erase it.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { player = player ?: StartHarness.nextStarted(detail); player != null })
        assertEquals(VideoPlayerActivity::class.java.name, player!!.component?.className)
        assertEquals(9, player!!.extras?.get("EPISODE_ID"))
    }

    @Test
    fun aSeriesWithNoTagsAndNoEpisodesStillShows() { // Both optional tabs are dropped, the last one leaves the tab row empty
        StartHarness.signIn()
        // The series answer is replaced for this test only, with an empty tag list and an episode
        // count of 0.
        apiStandIn!!.answer("/api/video/5", """{"apiVersion":"1.0","data":{"id":5,"title":"Night Market Detectives","writerName":"Malee S.","detailSegment":"Two friends solve small mysteries.","tags":[],"episodeCount":0}}""")
        try {
            val detail = StartHarness.follow(openLinkFromMain("tunwalai://video?id=5"), VideoDetailActivity::class.java).get()
            val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(detail.window.decorView).contains("Malee S.") }
            assertTrue("shows ${texts(detail.window.decorView)}", shown)
            // A null mTabData also fails, because assertEquals(0, null) is false.
            assertEquals(0, detail.mTabData?.itemCount)
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    @Test
    fun playerLinkPlaysThatEpisodesHlsStream() { // The episode's content is an HLS master playlist on the stand-in
        StartHarness.signIn()
        val next = openLinkFromMain("tunwalai://player?id=5&chapterid=9")
        assertEquals(VideoPlayerActivity::class.java.name, next.component?.className)
        assertEquals(5, next.extras?.get("VIDEO_ID"))
        assertEquals(9, next.extras?.get("EPISODE_ID"))
        // The controller is kept, not only the activity, so that finally can take the screen
        // through pause, stop and destroy.
        val player = StartHarness.follow(next, VideoPlayerActivity::class.java)
        try {
            var page: VideoPlayerFragment? = null
            val playing = StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // Picks the page of episode 9 whose view exists, because its binding is read next;
                // the search is repeated on every poll while pages are still being added.
                page = player.get().supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().firstOrNull { it.episodeId == 9 && it.view != null }
                // the media playlist is named only in the master playlist, so only the player's HLS source asks for it
                page?.binding?.playerView?.player != null && apiStandIn!!.requests().contains("GET /video/5/9/360p.m3u8 -> 200")
            }
            assertTrue("player ${page?.binding?.playerView?.player} after ${apiStandIn!!.requests()}", playing)
            // The episode content was fetched under user 501, the member that signIn puts in
            // place.
            assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/episodes/9/content -> 200"))
        } finally {
            player.pause().stop().destroy() // releases the page's player and its playback thread
        }
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
