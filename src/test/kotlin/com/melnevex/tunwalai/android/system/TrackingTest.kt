package com.melnevex.tunwalai.android.system

import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.controller.TuntapAnalyticController
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.screens.findFragment
import com.melnevex.tunwalai.android.screens.startedFrom
import com.melnevex.tunwalai.android.start.StartHarness
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** What the app tracks through its own Stats API. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    /** The taps on a chat chapter are counted and sent to the Stats API (TuntapAnalyticController) when the reader stops. */
    @Test
    fun chatChapterTapsAreSentToTheStatsApiWhenTheReaderStops() {
        StartHarness.signIn()
        try {
            val main = StartHarness.openMainWithLink("tunwalai://story?id=4301&chapterid=43012")
            val detail = StartHarness.follow(startedFrom(main)!!, StoryDetailComposeActivity::class.java).get()
            val reader = StartHarness.follow(startedFrom(detail)!!, ReaderActivity::class.java)
            val chat = reader.get().findFragment<ChatReaderFragment>()!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { chat.mAdapter != null })
            repeat(2) {
                StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
                chat.binding.layoutAnimator.performClick() // a tap on the chat
            }
            reader.pause().stop()
            assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().contains("POST /api/ChatView/TUNWALAI_202/log/43012 -> 200")
            })
        } finally {
            StartHarness.signOut()
        }
    }

    /**
     * Taps whose send failed stay cached; after the user signs out, the next flush that the Stats API
     * answers with 200 deletes them from the cache, so they are not sent again.
     */
    @Test
    fun cachedTapsSentAfterSignOutLeaveTheCache() {
        fun openChat() = StartHarness.follow(startedFrom(StartHarness.follow(startedFrom(
            StartHarness.openMainWithLink("tunwalai://story?id=4301&chapterid=43012"))!!, StoryDetailComposeActivity::class.java).get())!!,
            ReaderActivity::class.java)
        StartHarness.signIn()
        apiStandIn!!.answer("/api/ChatView/TUNWALAI_202/log/43012", "{}", 500)
        try {
            val reader = openChat()
            val chat = reader.get().findFragment<ChatReaderFragment>()!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { chat.mAdapter != null })
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            chat.binding.layoutAnimator.performClick() // a tap on the chat
            reader.pause().stop()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "POST /api/ChatView/TUNWALAI_202/log/43012 -> 500" in apiStandIn!!.requests() })
        } finally {
            apiStandIn!!.clearAnswers()
            StartHarness.signOut()
        }
        val before = apiStandIn!!.requests().size
        openChat().pause().stop() // a guest's reader flushes the cache when it stops
        assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
            "POST /api/ChatView/TUNWALAI_202/log/43012 -> 200" in apiStandIn!!.requests().drop(before)
        })
        fun cached() = runBlocking(Dispatchers.IO) { TuntapAnalyticController.INSTANCE.db.getAnalyticDao().getAllTransactionCache() }
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { cached().isEmpty() })
    }

    /**
     * A story detail's view count that the Stats API answers with 500 is ignored: nothing reaches the
     * uncaught-exception handler, whose Crashlytics handler would end the app.
     */
    @Test
    fun aStoryViewCountAnswering500KeepsTheAppRunning() {
        val uncaught = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        apiStandIn!!.answer("/api/story/4301/viewlog", "{}", 500)
        try {
            val main = StartHarness.openMainWithLink("tunwalai://story?id=4301")
            StartHarness.follow(startedFrom(main)!!, StoryDetailComposeActivity::class.java)
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "POST /api/story/4301/viewlog -> 500" in apiStandIn!!.requests() })
            StartHarness.idleUntil(Duration.ofSeconds(2)) { uncaught.isNotEmpty() }
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            apiStandIn!!.clearAnswers()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
