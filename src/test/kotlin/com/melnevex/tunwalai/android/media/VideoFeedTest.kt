package com.melnevex.tunwalai.android.media

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.flow.mainvideo.VideoFeedActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * A reader who has watched nothing is offered the video feed from the shelf's video tab; the feed shows the series
 * and its ebook ranking.
 */
@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {

    /** Member 502: signed in like m501 (signed-in-user.json) but with no watch history on the stand-in. */
    @Before
    fun signInNewViewer() {
        StartHarness.asOneProcess()
        StartHarness.startFacebookSdk()
        val json = StartHarness::class.java.classLoader!!.getResource("signed-in-user.json")!!.readText().replace("501", "502")
        Util.saveUserInfo(StartHarness.context, HttpManager.defaultGson.fromJson(json, UserInfoModel::class.java))
    }

    @After
    fun signOut() { StartHarness.signOut() }

    @Test
    fun emptyWatchHistoryOffersTheVideoFeed() {
        val main = StartHarness.openMainWithLink("tunwalai://history?tab=Video")
        var watch: View? = null
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            watch = find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Watch video" }; watch != null
        })
        watch!!.performClick()
        val next = StartHarness.nextStarted(main)!!
        assertEquals(VideoFeedActivity::class.java.name, next.component?.className)
        val feed = StartHarness.follow(next, VideoFeedActivity::class.java).get()
        // The feed's ebook ranking draws its flash-sale ebook at the promotion price, the full price struck through.
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(feed.window.decorView).containsAll(listOf("Night Market Detectives", "The Salt Road", "49 บาท", "129 บาท"))
        }
        assertTrue("shows ${texts(feed.window.decorView)} after ${apiStandIn!!.requests()}", shown)
        // The row's sale countdown is written by the ticks of the clock that the app's start begins.
        val row = find(feed.window.decorView) { it is TextView && it.isShown && it.text.toString() == "49 บาท" }!!.parent as View
        val countdown = row.findViewById<TextView>(R.id.text_view_sale_countdown)!!
        assertTrue("countdown shows '${countdown.text}'", StartHarness.idleUntil(Duration.ofSeconds(5)) { countdown.isShown && countdown.text.contains("วัน") })
    }

    /** An ebook gallery widget with an empty font colour is drawn in the default colours, and the feed stays up. */
    @Test
    fun emptyFontColourKeepsTheFeedUp() {
        apiStandIn!!.answer("/api/published-content/24", """{"data": {"items": [
            {"widgetTypeId": 38, "displayName": "Gallery", "linkUrl": "", "fontColor": ""},
            {"widgetTypeId": 52, "displayName": "New series", "items": [{"id": "5", "name": "Night Market Detectives"}]}]}}""")
        try {
            val feed = StartHarness.follow(Intent(StartHarness.context, VideoFeedActivity::class.java), VideoFeedActivity::class.java).get()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(feed.window.decorView).containsAll(listOf("Gallery", "Night Market Detectives")) })
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /** A ranking pager widget whose tab list is empty is drawn without tabs, and the feed stays up. */
    @Test
    fun rankingPagerWithNoTabsKeepsTheFeedUp() {
        apiStandIn!!.answer("/api/published-content/24", """{"data": {"items": [
            {"widgetTypeId": 12, "displayName": "Ranking", "tabs": []},
            {"widgetTypeId": 52, "displayName": "New series", "items": [{"id": "5", "name": "Night Market Detectives"}]}]}}""")
        try {
            val feed = StartHarness.follow(Intent(StartHarness.context, VideoFeedActivity::class.java), VideoFeedActivity::class.java).get()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(feed.window.decorView).containsAll(listOf("Ranking", "Night Market Detectives")) })
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
