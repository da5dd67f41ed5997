package com.melnevex.tunwalai.android.media

import androidx.fragment.app.FragmentActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.VideoTicketHistoryActivity
import com.melnevex.tunwalai.android.fragment.TopUpStoreVideoTicketsFragment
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

/** The video-ticket store (the topup/ticket link) and the ticket history it opens, for a signed-in reader. */
@RunWith(RobolectricTestRunner::class)
class VideoTicketTest {

    @Before
    fun signIn() { StartHarness.asOneProcess(); StartHarness.startFacebookSdk(); StartHarness.signIn() }

    @After
    fun signOut() { StartHarness.signOut() }

    @Test
    fun ticketStoreListsTheChannelsAndOpensTheTicketHistory() {
        // The cast gives access to supportFragmentManager; it fails the test if the main screen is
        // not a FragmentActivity.
        val main = StartHarness.openMainWithLink("tunwalai://topup/ticket") as FragmentActivity
        var store: TopUpStoreVideoTicketsFragment? = null
        val loaded = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The sheet and its child fragment are looked up again on each poll because they are
            // added later. The comparison with 2 stays false while any step of the chain is null.
            val sheet = main.supportFragmentManager.findFragmentByTag("TopUpStoreBottomSheet")
            store = sheet?.childFragmentManager?.fragments?.filterIsInstance<TopUpStoreVideoTicketsFragment>()?.firstOrNull()
            store?.view?.findViewById<ViewPager2>(R.id.viewPager)?.adapter?.itemCount == 2
        }
        assertTrue("store $store after ${apiStandIn!!.requests()}", loaded)
        store!!.requireView().findViewById<View>(R.id.textViewHistory)!!.performClick()
        // The history tap must have started an Intent at once; the !! fails the test if none was
        // started.
        val next = StartHarness.nextStarted(main)!!
        assertEquals(VideoTicketHistoryActivity::class.java.name, next.component?.className)
        val history = StartHarness.follow(next, VideoTicketHistoryActivity::class.java).get()
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { "Bought 12 video tickets" in texts(history.window.decorView) }
        assertTrue("shows ${texts(history.window.decorView)} after ${apiStandIn!!.requests()}", shown)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
