package com.melnevex.tunwalai.android.media

import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** The main screen's shelf (the "history" link's tab): D17 my tunlists, F6 my videos, for a signed-in reader. */
@RunWith(RobolectricTestRunner::class)
class MyShelfMediaTest {

    @Before
    fun signIn() { startManifestProviders(); StartHarness.signIn() }

    @After
    fun signOut() { StartHarness.signOut() }

    @Test
    fun shelfTunlistTabShowsMyTunlists() { // D17
        val main = StartHarness.openMainWithLink("tunwalai://history?tab=TunList")
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { "Books for the train" in texts(main.window.decorView) }
        assertTrue("shows ${texts(main.window.decorView)} after ${apiStandIn!!.requests()}", shown)
    }

    @Test
    fun shelfVideoTabShowsMyWatchedVideos() { // F6
        val main = StartHarness.openMainWithLink("tunwalai://history?tab=Video")
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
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
