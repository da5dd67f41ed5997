package com.melnevex.tunwalai.android.media

import com.melnevex.tunwalai.android.flow.tunlist.TunlistLandingActivity
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailActivity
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

/** Tunlists (reading lists): C15 browse, C16 one tunlist's detail, opened by link from the start. */
@RunWith(RobolectricTestRunner::class)
class TunlistTest {

    @Before
    fun startProviders() { StartHarness.asOneProcess(); StartHarness.startFacebookSdk() }

    @Test
    fun tunlistLinkWithoutIdShowsEditorsPicksAndNewTunlists() { // C15
        val next = openLinkFromMain("tunwalai://tunlist")
        assertEquals(TunlistLandingActivity::class.java.name, next.component?.className)
        val landing = StartHarness.follow(next, TunlistLandingActivity::class.java).get()
        val expected = listOf("Editors' picks", "Rainy-day mysteries", "Slow-burn romances", "Anan K.")
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(landing.window.decorView).containsAll(expected) }
        assertTrue("shows ${texts(landing.window.decorView)} after ${apiStandIn!!.requests()}", shown)
    }

    @Test
    fun tunlistLinkShowsThatTunlistAndItsStories() { // C16
        val next = openLinkFromMain("tunwalai://tunlist?id=21")
        assertEquals(TunListDetailActivity::class.java.name, next.component?.className)
        val detail = StartHarness.follow(next, TunListDetailActivity::class.java).get()
        val expected = listOf("Rainy-day mysteries", "Short mysteries to read indoors.", "The Lantern Keeper")
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(detail.window.decorView).containsAll(expected) }
        assertTrue("shows ${texts(detail.window.decorView)} after ${apiStandIn!!.requests()}", shown)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
