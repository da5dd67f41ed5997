/*
 * Robolectric tests of the Writer tab's comic and novel pages. Each test opens the tab through
 * WriterScreens and waits for titles answered by the test API server (ApiStandInServer). It then
 * checks their order, the chapter count, the requests logged, and how the pages react to a failed
 * load and to the grid toggle. Some tests first replace the answer for one path. After each test
 * the user is signed out and replaced answers are cleared, so later tests get the server's default
 * files again.
 */
package com.melnevex.tunwalai.android.writer

import com.melnevex.tunwalai.android.start.StartHarness
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.my_story.MyComicStoryFragment
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryFragment
import com.melnevex.tunwalai.android.writer.WriterScreens.texts
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset

/** The signed-in writer's Writer tab lists the comics the API serves (user/501/comics). */
@RunWith(RobolectricTestRunner::class)
class WriterTabTest {

    /**
     * Clearing answers here also undoes a replaced answer left behind by a test that failed before
     * restoring it.
     */
    @After fun signOut() { StartHarness.signOut(); apiStandIn?.clearAnswers() }

    @Test
    fun writerTabListsMyComics() {
        val (main, tab) = WriterScreens.openWriterTab()
        val comics = tab.childFragmentManager.fragments.filterIsInstance<MyComicStoryFragment>().single()
        val list = comics.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits on the whole main screen's texts, because the comic list fills asynchronously
        // after the tab opens.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { texts(main).contains("Rice Field Ronin") })
        val first = WriterScreens.row(list, "Rice Field Ronin")
        val second = WriterScreens.row(list, "Night Market Ghosts")
        // bindingAdapterPosition compares order in the adapter, so this checks the served order,
        // not where the rows happen to sit on screen.
        assertTrue(first.bindingAdapterPosition < second.bindingAdapterPosition)
        // Builds the expected label from the app's own string resource with "30", so a wording
        // change in the resource doesn't break the test but a wrong count does.
        assertTrue(texts(second.itemView).contains(main.getString(R.string.write_story_number_chapter, "30")))
        // Exact match, including the status, so a failed fetch that was later retried wouldn't
        // pass on its own.
        assertTrue(apiStandIn!!.requests().any { it == "GET /app/TUNWALAI_202/user/501/comics -> 200" })
    }

    /** A comic row counting down its promote window stops counting once the row leaves the list for the grid view. */
    @Test
    fun comicRowLeftForTheGridStopsItsPromoteCountdown() {
        // Loads the server's default comics file from the test classpath. It sets the first empty
        // lastestPromoteDate to the current UTC time, so that comic is inside its promote window
        // and its row shows a running countdown.
        val comics = javaClass.classLoader!!.getResource("api-stand-in/app/TUNWALAI_202/user/501/comics.json")!!.readText()
        apiStandIn!!.answer("/app/TUNWALAI_202/user/501/comics",
            comics.replaceFirst("\"lastestPromoteDate\": \"\"", "\"lastestPromoteDate\": \"${LocalDateTime.now(ZoneOffset.UTC)}\""))
        val (main, tab) = WriterScreens.openWriterTab()
        val list = tab.childFragmentManager.fragments.filterIsInstance<MyComicStoryFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { texts(main).contains("Rice Field Ronin") })
        val row = WriterScreens.row(list, "Rice Field Ronin").itemView
        val countdown = row.findViewById<TextView>(R.id.textViewCountdown)!!
        // The countdown must be visible before the toggle; otherwise a blank text later would
        // prove nothing.
        assertTrue(countdown.isShown)
        tab.binding.imageViewDisplayList.performClick()
        // Switching to the grid view detaches the old list rows; the test waits until the row it
        // holds is off the window.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { !row.isAttachedToWindow })
        // Blanks the countdown by hand, then idles two seconds. A countdown still ticking on the
        // detached row would write new text, so an empty text shows it stopped.
        countdown.text = ""
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        assertEquals("", countdown.text.toString())
    }

    /** The novel page shows the writer's novels (user/501/writer/story), the last updated first. */
    @Test
    fun novelPageListsMyNovelsLastUpdatedFirst() {
        val (_, tab) = WriterScreens.openWriterTab()
        val novels = tab.childFragmentManager.fragments.filterIsInstance<MyNovelStoryFragment>().single()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { texts(novels.requireView()).contains("Salt and Jasmine") })
        val list = novels.binding.recyclerView
        // The Monsoon Letters must come before Salt and Jasmine, matching the last-updated-first
        // order.
        assertTrue(WriterScreens.row(list, "The Monsoon Letters").bindingAdapterPosition < WriterScreens.row(list, "Salt and Jasmine").bindingAdapterPosition)
        assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/writer/story -> 200"))
    }

    /** When the novels fail to load, pulling the page down loads them again, and only then. */
    @Test
    fun novelPageLoadsAgainWhenPulledAfterAFailure() {
        val path = "/app/TUNWALAI_202/user/501/writer/story"
        fun failures() = apiStandIn!!.requests().count { it == "GET $path -> 500" }
        // Counts earlier 500 answers first, because the server outlives each test and its log may
        // already hold some.
        val before = failures()
        // Every load of the novels now gets an empty body with status 500.
        apiStandIn!!.answer(path, "{}", 500)
        val (_, tab) = WriterScreens.openWriterTab()
        val novels = tab.childFragmentManager.fragments.filterIsInstance<MyNovelStoryFragment>().single()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { failures() > before })
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        // Idles two more seconds and requires exactly one failure, so the page did not retry on
        // its own; the next load must come from the pull.
        assertEquals(before + 1, failures())
        // From here the path answers with the default file again, so the pulled reload can
        // succeed.
        apiStandIn!!.clearAnswers()
        val pull = novels.binding.swipeRefreshLayout
        // Sends a touch event at the layout's horizontal middle straight to it, then recycles the
        // event back to the pool.
        fun drag(action: Int, y: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, pull.width / 2f, y, 0)
            .also { pull.dispatchTouchEvent(it); it.recycle() }
        // A press at y=10, ten moves of 100 px each up to y=1010, then a release there: a 1,000 px
        // pull down.
        drag(MotionEvent.ACTION_DOWN, 10f)
        for (step in 1..10) drag(MotionEvent.ACTION_MOVE, 10f + step * 100)
        drag(MotionEvent.ACTION_UP, 1010f)
        // No frame is drawn here, so the spinner's move ends as a drawn frame would end it.
        (SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
            .get(pull) as Animation.AnimationListener).onAnimationEnd(null)
        // Salt and Jasmine only appears if the pulled reload reached the restored answer.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { texts(novels.requireView()).contains("Salt and Jasmine") })
    }

    /**
     * Same per-class server lifecycle as in WriterMenuTest; the server is shared by all tests
     * here.
     */
    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
