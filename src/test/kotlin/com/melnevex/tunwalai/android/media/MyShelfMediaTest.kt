/*
 * Tests the main screen's shelf tabs for a reader who is signed in before each test and signed out
 * after it. Each test opens MainActivity directly with a history link naming a tab, then waits
 * until the window's shown texts or the request log match. The create test also follows the
 * started TunlistCreateActivity, fills in a name, saves, and checks the request, the finish and
 * the result code. The apiStandIn server is started once for the class and shared by all three
 * tests.
 */
package com.melnevex.tunwalai.android.media

import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import android.app.Activity
import android.view.View
import android.widget.EditText
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** The main screen's shelf (the "history" link's tab): my tunlists, creating one, my videos, for a signed-in reader. */
@RunWith(RobolectricTestRunner::class)
class MyShelfMediaTest {

    /**
     * Sign-in comes last, after the other setup steps.
     */
    @Before
    fun signIn() { StartHarness.asOneProcess(); StartHarness.startFacebookSdk(); StartHarness.signIn() }

    @After
    fun signOut() { StartHarness.signOut() }

    @Test
    fun shelfTunlistTabShowsMyTunlists() {
        // The shelf is a tab inside MainActivity, so the test stays on main rather than using
        // openLinkFromMain.
        val main = StartHarness.openMainWithLink("tunwalai://history?tab=TunList")
        // The whole window's shown texts are searched, so the list name may appear anywhere on
        // screen.
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { "Books for the train" in texts(main.window.decorView) }
        assertTrue("shows ${texts(main.window.decorView)} after ${apiStandIn!!.requests()}", shown)
    }

    @Test
    fun createTunlistFromTheShelfSendsTheNewList() {
        val main = StartHarness.openMainWithLink("tunwalai://history?tab=TunList")
        var create: View? = null
        // The view is looked up again on each poll and must be shown, not only present, before it
        // is clicked.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            create = main.findViewById(R.id.buttonCreateNewTunlist); create?.isShown == true
        })
        create!!.performClick()
        // Takes the intent started by the click; the !! fails at once if nothing was started.
        val next = StartHarness.nextStarted(main)!!
        val screen = StartHarness.follow(next, TunlistCreateActivity::class.java).get()
        screen.findViewById<EditText>(R.id.editText_tunlist_name)!!.setText("Books for the beach")
        screen.findViewById<View>(R.id.btnSave)!!.performClick()
        // The entry must match exactly, including user 501 and the 200 status.
        val sent = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/tunlists -> 200")
        }
        assertTrue("sent ${apiStandIn!!.requests()}", sent)
        // The screen must finish after saving, and its result code must be RESULT_OK.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun shelfVideoTabShowsMyWatchedVideos() {
        val main = StartHarness.openMainWithLink("tunwalai://history?tab=Video")
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // Both texts must be shown at once; the episode text is matched with its leading #.
            texts(main.window.decorView).containsAll(listOf("Night Market Detectives", "#The Missing Mango Cart"))
        }
        assertTrue("shows ${texts(main.window.decorView)} after ${apiStandIn!!.requests()}", shown)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
