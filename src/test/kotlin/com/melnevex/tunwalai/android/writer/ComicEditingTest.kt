package com.melnevex.tunwalai.android.writer

import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.writer.WriterScreens.texts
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

/** J6: a comic of the Writer tab opens in the comic editing screen with its details and chapters. */
@RunWith(RobolectricTestRunner::class)
class ComicEditingTest {

    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun comicOpensWithItsDetailsAndChapters() {
        val (main, _) = WriterScreens.openWriterTab()
        StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(main).contains("Rice Field Ronin") }
        WriterScreens.clickText(main.window.decorView, "Rice Field Ronin")
        val intent = StartHarness.nextStarted(main)!!
        assertEquals(7101, intent.extras!!.get("comicId").toString().toInt())
        val comic = StartHarness.follow(intent, EditComicDetailActivity::class.java).get()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(comic).containsAll(listOf("A farmer's son takes up his grandfather's sword.", "action"))
        })
        val list = comic.recyclerViewAllContent
        val rows = listOf("The Rusty Blade", "Bandits at Harvest").map { WriterScreens.row(list, it).bindingAdapterPosition }
        assertEquals(rows.sorted(), rows)
        assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/story/7101/chapters -> 200"))
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
