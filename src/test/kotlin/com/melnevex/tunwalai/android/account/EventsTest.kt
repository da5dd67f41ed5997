/*
 * Robolectric tests that open event links as a signed-in user. They wait on the view models'
 * UIState flows or on the dialogs shown, then check titles, missions and the claim request. Every
 * test signs in itself, and the @After hook signs out after each one. One ApiStandInServer serves
 * the class.
 */
package com.melnevex.tunwalai.android.account

import com.melnevex.shared.models.writer_challenge.EventDetailPageModel
import com.melnevex.tunwalai.android.activity.event.EventDetailActivity
import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.discover.shownTexts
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
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * The events link opens the activities screen, which lists the stand-in's running event; an
 * event's link opens its page with its missions, and its special reward is claimed from there.
 */
@RunWith(RobolectricTestRunner::class)
class EventsTest {

    /**
     * Runs after every test, even one that failed, so no session carries over to the next test.
     */
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun eventsLinkListsTheRunningEvents() {
        StartHarness.signIn()
        val screen = StartHarness.follow(openLink("tunwalai://events", TunwalaiActivitiesActivity::class.java), TunwalaiActivitiesActivity::class.java).get()
        // The safe cast gives null while the flow holds a non-Data state, which keeps idleUntil
        // polling.
        fun events() = (screen.tunwalaiActivitiesViewModel.writerChallengeEventListFlow.value as? UIState.Data<List<UiActivityEvent>>)?.data
        val ok = StartHarness.idleUntil(Duration.ofSeconds(20)) { events() != null }
        // On failure, the message shows the flow's last state and the last four requests.
        assertTrue("state: ${screen.tunwalaiActivitiesViewModel.writerChallengeEventListFlow.value}; ${apiStandIn!!.requests().takeLast(4)}", ok)
        // Exactly one event is expected, with this title.
        assertEquals(listOf("Year-end reading marathon"), events()!!.map { it.title })
    }

    @Test
    fun eventLinkWithAnIdOpensThatEventsMissions() {
        StartHarness.signIn()
        val next = openLink("tunwalai://events?id=77", EventDetailActivity::class.java)
        // The id arrives as a Long extra; the default of -1 would show that it is missing.
        assertEquals(77L, next.getLongExtra(EventDetailActivity.EVENT_ID, -1))
        val screen = StartHarness.follow(next, EventDetailActivity::class.java).get()
        // Waits until the page model has loaded into a Data state.
        val ok = StartHarness.idleUntil(Duration.ofSeconds(20)) { screen.viewModel.eventFlow.value is UIState.Data }
        assertTrue("state: ${screen.viewModel.eventFlow.value}", ok)
        val page = (screen.viewModel.eventFlow.value as UIState.Data<EventDetailPageModel>).data
        assertEquals("Year-end reading marathon", page.eventResponseModel.title)
        // missionItemResponseModel is nullable, and !! fails the test if the page has no missions.
        assertEquals(listOf("Read 10 chapters"), page.missionItemResponseModel!!.map { it.title })
    }

    /** Claiming the event's completed special reward sends the claim and shows its reward in the success dialog. */
    @Test
    fun claimedSpecialRewardShowsItsDialog() {
        StartHarness.signIn()
        val screen = StartHarness.follow(openLink("tunwalai://events?id=77", EventDetailActivity::class.java), EventDetailActivity::class.java).get()
        // Waits for the special-reward layout, because the claim button is inside it.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { screen.isLayoutSpecialVisible })
        screen.binding.buttonClaimSpecialReward.performClick()
        // Collects the texts of every dialog that is still showing.
        fun dialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { shownTexts(it.window!!.decorView) }
        // Polls until the reward's name appears in a shown dialog.
        val ok = StartHarness.idleUntil(Duration.ofSeconds(20)) { "Golden bookmark" in dialogTexts() }
        assertTrue("shown: ${dialogTexts()}; ${apiStandIn!!.requests().takeLast(4)}", ok)
        // Requires an exact log line for the claim POST answered with 200.
        assertTrue(apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/events/77/claimed -> 200"))
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
