package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailActivity
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterActivity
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
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer
import java.io.File
import java.time.Duration

/** J6: a comic of the Writer tab opens in the comic editing screen with its details and chapters, and a new chapter takes the pages picked. */
@RunWith(RobolectricTestRunner::class)
class ComicEditingTest {

    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun comicOpensWithItsDetailsAndChapters() {
        val comic = openComic()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(comic).containsAll(listOf("A farmer's son takes up his grandfather's sword.", "action"))
        })
        val list = comic.recyclerViewAllContent
        val rows = listOf("The Rusty Blade", "Bandits at Harvest").map { WriterScreens.row(list, it).bindingAdapterPosition }
        assertEquals(rows.sorted(), rows)
        assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/story/7101/chapters -> 200"))
    }

    @Test
    fun aPagePickedForANewChapterIsAdded() {
        val comic = openComic()
        comic.binding.buttonCreateChapterBottom.performClick()
        val editor = WriterScreens.next(comic, EditComicChapterActivity::class.java)
        editor.binding.fabAddFile.performClick()
        // The photo picker answers with the page chosen.
        val page = File(editor.cacheDir, "page.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(editor).receiveResult(StartHarness.nextStarted(editor)!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(page)))
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { editor.editComicChapterAdapter.itemCount == 1 })
        // The page is copied into the app's files and handed on through the app's file provider.
        assertEquals("com.melnevex.tunwalai.android.provider", editor.editComicChapterAdapter.currentList.single().uri?.authority)
    }

    /** A comic of the Writer tab, opened with its details loaded. */
    private fun openComic(): EditComicDetailActivity {
        val (main, _) = WriterScreens.openWriterTab()
        StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(main).contains("Rice Field Ronin") }
        WriterScreens.clickText(main.window.decorView, "Rice Field Ronin")
        val intent = StartHarness.nextStarted(main)!!
        assertEquals(7101, intent.extras!!.get("comicId").toString().toInt())
        return StartHarness.follow(intent, EditComicDetailActivity::class.java).get()
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
