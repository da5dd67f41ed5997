/*
 * Tests that a signed-in start fills the table of available reactions. The test signs in and
 * launches to MainActivity. It then polls the ReactionAvailableDao taken from Koin until rows
 * appear, and compares their titles in order. The @After method signs out.
 */
package com.melnevex.tunwalai.android.system

import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.dao.ReactionAvailableDao
import com.melnevex.tunwalai.android.start.StartHarness
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * A signed-in start stores the reactions readers can give (api/reactions/available) in the
 * app's Room database (ReactionAvailableDatabase), in their order, for the readers to use offline.
 */
@RunWith(RobolectricTestRunner::class)
class ReactionCacheTest {

    @After
    fun signOut() = StartHarness.signOut()

    @Test
    fun theStartStoresTheAvailableReactions() {
        StartHarness.signIn()
        val launcher = StartHarness.launch(StartHarness.launcherIntent()).get()
        // Only the start is needed, so the returned controller is not kept.
        StartHarness.follow(StartHarness.nextStarted(launcher)!!, MainActivity::class.java)

        // The DAO is taken from Koin's global container, where the app's dependencies are
        // registered.
        val dao = GlobalContext.get().get<ReactionAvailableDao>()
        // The DAO query is called inside runBlocking, and each call reads the table anew.
        val stored = { runBlocking { dao.getReactionAvailableList() } }
        assertTrue(server.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) { stored().isNotEmpty() })
        // The titles must appear in this order, Love before Wow.
        assertEquals(listOf("Love", "Wow"), stored().map { it.title })
    }

    companion object {
        private lateinit var server: ApiStandInServer

        @JvmStatic
        @BeforeClass
        fun start() {
            server = StartHarness.startApiStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartHarness.stopApiStandIn(server)
    }
}
