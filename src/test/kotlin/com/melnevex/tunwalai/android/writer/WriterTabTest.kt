package com.melnevex.tunwalai.android.writer

import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** J1: the signed-in writer's Writer tab lists the comics the API serves (user/501/comics). */
@RunWith(RobolectricTestRunner::class)
class WriterTabTest {

    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun writerTabListsMyComics() {
        val (main, _) = WriterScreens.openWriterTab()
        val shown = StartHarness.idleUntil(Duration.ofSeconds(15)) {
            WriterScreens.texts(main).containsAll(listOf("Rice Field Ronin", "Night Market Ghosts"))
        }
        assertTrue("shows ${WriterScreens.texts(main)}", shown)
        assertTrue(WriterScreens.texts(main).contains("Write story number chapter 30"))
        assertTrue(apiStandIn!!.requests().any { it == "GET /app/TUNWALAI_202/user/501/comics -> 200" })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
