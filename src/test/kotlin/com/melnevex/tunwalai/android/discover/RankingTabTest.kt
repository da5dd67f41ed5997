package com.melnevex.tunwalai.android.discover

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.flow.ranking.RankingFragment
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView.Tab
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** The main screen's ranking tab shows the novel top-hit chart the API serves. */
@RunWith(RobolectricTestRunner::class)
class RankingTabTest {

    @Test
    fun rankingTabShowsTheNovelTopHitChart() {
        val next = StartHarness.nextStarted(StartHarness.launch(StartHarness.launcherIntent()).get())!!
        val main = StartHarness.follow(next, MainActivity::class.java).get()
        val navHome = main.supportFragmentManager.fragments.filterIsInstance<NavHomeFragment>().single()
        // The page type is asserted straight after selectTab, with no idling, so the switch must
        // take effect within that call.
        navHome.selectTab(Tab.RANKING)
        assertTrue(navHome.currentPage is RankingFragment)
        val root = main.window.decorView
        // Waits up to 20 seconds for the chart data to arrive and be bound.
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(root).containsAll(listOf("The Lantern Keeper", "Malee S."))
        }
        // On failure, the message lists what was shown and every request logged so far.
        assertTrue("shows ${texts(root)} after ${apiStandIn!!.requests()}", shown)
        // The prefix and suffix are matched separately, so any query string between the path and
        // the status passes.
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /api/story/rank/type/topview") && it.endsWith("-> 200") })
    }

    /**
     * Walks depth-first in child order and skips any view that is not shown, together with its
     * whole subtree. Only TextViews are read, so composed text is not found here.
     */
    private fun texts(view: View): List<String> = buildList {
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
