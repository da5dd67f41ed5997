/*
 * Tests tunlist screens opened by link through MainActivity: the landing screen, one tunlist's
 * detail, a refused like, and adding a story from its detail screen. Each test checks the class of
 * the intent MainActivity starts, follows it, and polls until the shown texts or the request log
 * match. Signed-in tests sign in and sign out inside try/finally, since the class has no @After
 * step. The apiStandIn server is shared by all four tests and started once for the class.
 */
package com.melnevex.tunwalai.android.media

import android.content.Intent
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhAddTunlistListBinding
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.tunlist.TunlistLandingActivity
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListActivity
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.view.CheckableDrawableTextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** Tunlists (reading lists): browse, one tunlist's detail, opened by link from the start; adding a story to one of mine. */
@RunWith(RobolectricTestRunner::class)
class TunlistTest {

    @Before
    fun startProviders() { StartHarness.asOneProcess(); StartHarness.startFacebookSdk() }

    @Test
    fun tunlistLinkWithoutIdShowsEditorsPicksAndNewTunlists() {
        // A tunlist link with no id must route to the landing screen.
        val next = openLinkFromMain("tunwalai://tunlist")
        assertEquals(TunlistLandingActivity::class.java.name, next.component?.className)
        val landing = StartHarness.follow(next, TunlistLandingActivity::class.java).get()
        // containsAll ignores order, so these four texts may appear anywhere among the shown
        // views.
        val expected = listOf("Editors' picks", "Rainy-day mysteries", "Slow-burn romances", "Anan K.")
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(landing.window.decorView).containsAll(expected) }
        assertTrue("shows ${texts(landing.window.decorView)} after ${apiStandIn!!.requests()}", shown)
    }

    @Test
    fun tunlistLinkShowsThatTunlistAndItsStories() {
        // With id=21 the same link routes to the detail screen instead.
        val next = openLinkFromMain("tunwalai://tunlist?id=21")
        assertEquals(TunListDetailActivity::class.java.name, next.component?.className)
        val detail = StartHarness.follow(next, TunListDetailActivity::class.java).get()
        val expected = listOf("Rainy-day mysteries", "Short mysteries to read indoors.", "The Lantern Keeper")
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(detail.window.decorView).containsAll(expected) }
        assertTrue("shows ${texts(detail.window.decorView)} after ${apiStandIn!!.requests()}", shown)
    }

    @Test
    fun aLikeTheServerRefusesIsTakenBack() {
        StartHarness.signIn()
        // The finally block signs out even when an assertion fails, so the next test starts signed
        // out.
        try {
            val detail = StartHarness.follow(openLinkFromMain("tunwalai://tunlist?id=21"), TunListDetailActivity::class.java).get()
            val like = detail.findViewById<CheckableDrawableTextView>(R.id.textViewLikeCountFooter)!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // Waits for both the count 12 and a successful member-info answer before clicking,
                // so the click acts on a loaded screen.
                like.text.toString() == "12" && apiStandIn!!.requests().any { "/tunlist/21/member-info -> 200" in it }
            })
            like.performClick() // the stand-in has no like answer: 404
            assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // The PUT must have been sent and the count must read 12 again, which shows the
                // like was taken back after the failed answer.
                apiStandIn!!.requests().any { it.startsWith("PUT /app/TUNWALAI_202/user/501/tunlist/21/like") } && like.text.toString() == "12"
            })
            // The like control must also end unchecked.
            assertFalse(like.isChecked)
        } finally {
            StartHarness.signOut()
        }
    }

    @Test
    fun addingAStoryToMyTunlistListsMyTunlistsAndSendsTheChosenOne() {
        StartHarness.signIn()
        try {
            // Story 1201 must reach its success state before the menu action is called.
            val detail = StartHarness.follow(openLinkFromMain("tunwalai://story?id=1201"), StoryDetailComposeActivity::class.java).get()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { detail.viewModel.uiState.value is StoryDetailSuccessUiState })
            detail.viewModel.onAddToTunListClick() // the more menu's "add to tunlist"
            var next: Intent? = null
            // The first started intent is kept across polls, since nextStarted is polled again
            // until it returns one.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { next = next ?: StartHarness.nextStarted(detail); next != null })
            assertEquals(AddToMyTunListActivity::class.java.name, next!!.component?.className)
            val screen = StartHarness.follow(next!!, AddToMyTunListActivity::class.java).get()
            val rows = screen.binding.recyclerView
            // A holder at position 1 means at least two rows are bound.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { rows.findViewHolderForAdapterPosition(1) != null })
            // The reader has exactly two tunlists in the answer.
            assertEquals(2, rows.adapter!!.itemCount)
            // Binds the existing row view to its binding to read the row's views.
            val first = VhAddTunlistListBinding.bind(rows.findViewHolderForAdapterPosition(0)!!.itemView)
            assertEquals("Books for the train", first.textViewTunlistName.text.toString())
            // The request checked below names tunlist 31 and story 1201, so this row's Add must
            // send that pair.
            first.textViewAdd.performClick()
            assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().contains("PUT /app/TUNWALAI_202/user/501/tunlist/31/story/1201 -> 200")
            })
        } finally {
            StartHarness.signOut()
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
