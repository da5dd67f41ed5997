package com.melnevex.tunwalai.android.account

import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent
import com.melnevex.tunwalai.android.start.StartHarness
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

/** C18: the events link opens the activities screen, which lists the stand-in's running event. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {

    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun eventsLinkListsTheRunningEvents() {
        StartHarness.signIn()
        val screen = StartHarness.follow(openLink("tunwalai://events", TunwalaiActivitiesActivity::class.java), TunwalaiActivitiesActivity::class.java).get()
        fun events() = (screen.tunwalaiActivitiesViewModel.writerChallengeEventListFlow.value as? UIState.Data<List<UiActivityEvent>>)?.data
        val ok = StartHarness.idleUntil(Duration.ofSeconds(10)) { events() != null }
        assertTrue("state: ${screen.tunwalaiActivitiesViewModel.writerChallengeEventListFlow.value}; ${apiStandIn!!.requests().takeLast(4)}", ok)
        assertEquals(listOf("Year-end reading marathon"), events()!!.map { it.title })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
