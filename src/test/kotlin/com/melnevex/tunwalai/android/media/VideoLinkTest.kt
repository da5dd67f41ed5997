package com.melnevex.tunwalai.android.media

import com.melnevex.tunwalai.android.flow.video.VideoDetailActivity
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/**
 * Video links (F2 series detail, F3 player) through the manifest -> ConsiderActivity -> MainActivity ->
 * ActivityNavigate. Only the routing: the screens themselves do not build (see report).
 */
@RunWith(RobolectricTestRunner::class)
class VideoLinkTest {

    @Test
    fun videoLinkOpensVideoDetailForThatVideo() { // F2
        val next = openLinkFromMain("tunwalai://video?id=5")
        assertEquals(VideoDetailActivity::class.java.name, next.component?.className)
        assertEquals(5, next.extras?.get("VIDEO_ID_KEY"))
    }

    @Test
    fun playerLinkOpensPlayerOnThatEpisode() { // F3
        val next = openLinkFromMain("tunwalai://player?id=5&chapterid=9")
        assertEquals(VideoPlayerActivity::class.java.name, next.component?.className)
        assertEquals(5, next.extras?.get("VIDEO_ID"))
        assertEquals(9, next.extras?.get("EPISODE_ID"))
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
