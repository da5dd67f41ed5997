package com.melnevex.tunwalai.android.discover

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.flow.ai_character_feed.AiCharacterFeedFragment
import com.melnevex.tunwalai.android.flow.homecompose.HomeComposeFeedFragment
import com.melnevex.tunwalai.android.flow.my_story.MyStoryFragment
import com.melnevex.tunwalai.android.flow.notification.NotificationMainFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingFragment
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** A signed-in user taps each of the main screen's bottom tabs and sees its page. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Test
    fun tappingEachBottomTabShowsItsPage() {
        StartHarness.signIn()
        try {
            val next = StartHarness.nextStarted(StartHarness.launch(StartHarness.launcherIntent()).get())!!
            val main = StartHarness.follow(next, MainActivity::class.java).get()
            val navHome = main.supportFragmentManager.fragments.filterIsInstance<NavHomeFragment>().single()
            val tabs = listOf(
                R.id.btnMenuFooterRanking to RankingFragment::class.java,
                R.id.btnMenuFooterAiCharacter to AiCharacterFeedFragment::class.java,
                R.id.btnMenuFooterShelf to MyShelfFragment::class.java,
                R.id.btnMenuFooterNoti to NotificationMainFragment::class.java,
                R.id.btnMenuFooterProduct to MyStoryFragment::class.java,
                R.id.btnMenuFooterHome to HomeComposeFeedFragment::class.java,
            )
            for ((button, page) in tabs) {
                // The !! fails fast if the button id is missing from the current layout.
                tap(main, main.findViewById<View>(button)!!)
                // The condition never holds, so idleUntil simply runs the main looper for the full
                // 200 ms and gives the page switch time to finish; its false result is ignored.
                StartHarness.idleUntil(Duration.ofMillis(200)) { false }
                // The page is read after idling, so it reflects the tap just made.
                val shown = navHome.currentPage
                // The && evaluates isVisible only when a page of the expected type is current,
                // which keeps the !! on shown from failing on null.
                assertTrue("tap on ${main.resources.getResourceEntryName(button)} shows $shown", page.isInstance(shown) && shown!!.isVisible)
            }
        } finally {
            StartHarness.signOut()
        }
    }

    /** A finger's tap at the middle of [view], sent to the window as the screen would. */
    private fun tap(main: MainActivity, view: View) {
        // getLocationInWindow fills the array with the view's top-left corner in window
        // coordinates, the same space the decor view receives events in.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The centre of the view. For example, a 100 x 48 view at (20, 700) is tapped at (70,
        // 724).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // DOWN and UP share one down time and event time, so the press takes no time, as a quick
        // tap would.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The final argument is metaState 0. Each obtained event is recycled once it has been
            // dispatched.
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            main.window.decorView.dispatchTouchEvent(event)
            event.recycle()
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
