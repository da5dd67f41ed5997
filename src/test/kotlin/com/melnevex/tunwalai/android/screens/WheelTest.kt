package com.melnevex.tunwalai.android.screens

import android.widget.TextView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.WheelActivity
import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.start.StartHarness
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

/** Lucky wheel: from the activities screen (events link), the wheel opens with my spins left from the API. */
@RunWith(RobolectricTestRunner::class)
class WheelTest {

    /**
     * Points library statics at this test's Application before anything else runs; launch inside
     * openMainWithLink runs the same reset again.
     */
    @Before
    fun setUp() = StartHarness.asOneProcess()

    @Test
    fun eventsScreenOpensTheWheelWithMySpinsLeft() {
        StartHarness.signIn()
        try {
            val main = StartHarness.openMainWithLink("tunwalai://events")
            // MainActivity hands the link on after background work, so startedFrom polls for up to
            // 15 s instead of reading the next intent once.
            val toEvents = startedFrom(main)!!
            assertEquals(TunwalaiActivitiesActivity::class.java.name, toEvents.component?.className)
            val events = StartHarness.follow(toEvents, TunwalaiActivitiesActivity::class.java).get()
            // The wheel entry opens the wheel once the quota (circle/items: 3 spins) has come.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/circle/items -> 200")
            })
            // The request is logged before the app has handled its response; one more second of
            // looper time lets that response post.
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            events.openWheel()
            val toWheel = StartHarness.nextStarted(events)
            assertEquals(WheelActivity::class.java.name, toWheel?.component?.className)

            val wheel = StartHarness.follow(toWheel!!, WheelActivity::class.java).get()
            val spinsLeft = wheel.findViewById<TextView>(R.id.txt_number_spin_circle)!!
            assertTrue("spins: ${spinsLeft.text}", StartHarness.idleUntil(Duration.ofSeconds(20)) { spinsLeft.text.toString() == "3" })
            // With spins left, the spin control must be enabled.
            assertTrue(wheel.findViewById<android.view.View>(R.id.spin)!!.isEnabled)
        } finally {
            StartHarness.signOut()
        }
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
