/*
 * Opens a comic from the Writer tab in the comic detail screen and checks its details, its chapter
 * order and several save flows. These include adding a page to a new chapter, rejecting a file
 * that is not a picture, and blocking a save when a cover or introduction picture upload fails.
 * Every test starts through openComic, which taps the comic's title in the Writer tab and follows
 * the started intent into EditComicDetailActivity. Tests that change the server's answers with
 * apiStandIn.answer clear them in a finally block, because the server is shared by the whole
 * class. The introduction test also writes a local draft to NovelDatabase and deletes it
 * afterwards.
 */
package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.canhub.cropper.CropImage
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.flow.writer.comic.ComicEditorActivity
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailActivity
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.writer.WriterScreens.texts
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiStandInServer
import java.io.File
import java.time.Duration

/** A comic of the Writer tab opens in the comic editing screen with its details and chapters, and a new chapter takes the pages picked. */
@RunWith(RobolectricTestRunner::class)
class ComicEditingTest {

    /**
     * Signs out after each test so the next one starts from the same state.
     */
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun comicOpensWithItsDetailsAndChapters() {
        val comic = openComic()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(comic).containsAll(listOf("A farmer's son takes up his grandfather's sword.", "action"))
        })
        val list = comic.recyclerViewAllContent
        // Each chapter title is turned into its adapter position in the detail list, in the order
        // the titles are written.
        val rows = listOf("The Rusty Blade", "Bandits at Harvest").map { WriterScreens.row(list, it).bindingAdapterPosition }
        // The positions must already be ascending. For example, [2, 3] passes, but [3, 2] fails
        // because "Bandits at Harvest" would sit above "The Rusty Blade".
        assertEquals(rows.sorted(), rows)
        assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/story/7101/chapters -> 200"))
    }

    @Test
    fun aPagePickedForANewChapterIsAdded() {
        val comic = openComic()
        comic.binding.buttonCreateChapterBottom.performClick()
        val editor = WriterScreens.next(comic, EditComicChapterActivity::class.java)
        // The add button starts the photo picker, and that intent is collected below through
        // nextStarted.
        editor.binding.fabAddFile.performClick()
        // The photo picker answers with the page chosen.
        val page = File(editor.cacheDir, "page.jpg").apply {
            // A real 40×60 JPEG is written so that the picker's answer points at a file that
            // decodes as an image.
            outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Delivers RESULT_OK with the file's Uri as data to the started picker intent, as if the
        // writer had chosen that file.
        shadowOf(editor).receiveResult(StartHarness.nextStarted(editor)!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(page)))
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { editor.editComicChapterAdapter.itemCount == 1 })
        // The page is copied into the app's files and handed on through the app's file provider.
        assertEquals("com.melnevex.tunwalai.android.provider", editor.editComicChapterAdapter.currentList.single().uri?.authority)
    }

    /** A picked file that is no picture is not added, and the writer is told so. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedFileThatIsNoPictureIsNotAdded() {
        val comic = openComic()
        comic.binding.buttonCreateChapterBottom.performClick()
        val editor = WriterScreens.next(comic, EditComicChapterActivity::class.java)
        editor.binding.fabAddFile.performClick()
        // The file is given a .jpg name but holds plain text, so only decoding it can tell that it
        // is no picture.
        val page = File(editor.cacheDir, "page.jpg").apply { writeText("not a picture") }
        shadowOf(editor).receiveResult(StartHarness.nextStarted(editor)!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(page)))
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The error sheet is found by its fragment tag, which confirms the writer was told and
            // the file was not silently dropped.
            editor.supportFragmentManager.findFragmentByTag("ErrorBottomSheetDialogFragment") != null
        })
        // This is checked only after the error sheet is shown, so the picked file has been handled
        // and rejected rather than still pending.
        assertEquals(0, editor.editComicChapterAdapter.itemCount)
    }

    /** A new cover that the storage refuses (its upload answered 403) is not saved into the comic. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun coverTheStorageRefusesIsNotSaved() {
        // This is registered before the comic opens, so the cover upload made on save receives 403
        // with that JSON body.
        apiStandIn!!.answer("/upload/comic-cover.jpg", """{"message": "expired"}""", 403)
        // The comic (stand-in 7101.json) with an introduction, which saving needs.
        val story = "/app/TUNWALAI_202/user/501/story/7101"
        // The comic's JSON is read from the test resources and edited in place, then served as the
        // answer for the comic's path.
        val detail = JSONObject(javaClass.getResource("/api-stand-in$story.json")!!.readText())
        detail.getJSONObject("data").put("segmentDetail", JSONArray("""[{"segmentId": "s1", "pid": "p1", "type": "paragraph", "alignment": "left", "textNodes": [{"text": "A sword in the rice."}]}]"""))
        apiStandIn!!.answer(story, detail.toString())
        // The finally block clears the overridden answers so the 403 and the edited comic do not
        // affect later tests that share the server.
        try {
            val comic = openComic()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(comic).contains("A farmer's son takes up his grandfather's sword.") })
            comic.binding.buttonEditStoryDetail.performClick()
            val editor = WriterScreens.next(comic, ComicEditorActivity::class.java)
            // The condition never holds, so this idles the full two seconds while the editor
            // finishes loading the comic.
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            editor.findViewById<View>(R.id.buttonChangeCover)!!.performClick()
            val cover = File(editor.cacheDir, "cover.png").apply {
                outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // The cropper's result carries the cover file's Uri as its content. The remaining
            // constructor arguments are empty values.
            shadowOf(editor).receiveResult(
                StartHarness.nextStarted(editor)!!, Activity.RESULT_OK,
                Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(null, Uri.fromFile(cover), null, floatArrayOf(), Rect(), 0, Rect(), 1)),
            )
            val toolbar = editor.findViewById<Toolbar>(R.id.toolbar)!!
            // The save item only becomes enabled once the editor accepts its state, so the test
            // waits for it before triggering it.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { toolbar.menu.findItem(R.id.action_create_edit_story).isEnabled })
            // performIdentifierAction runs the menu item as a tap would.
            toolbar.menu.performIdentifierAction(R.id.action_create_edit_story, 0)

            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "PUT /upload/comic-cover.jpg -> 403" in apiStandIn!!.requests() })
            // Idles five more seconds so that a comic update which follows the failed upload would
            // have time to show up in the log.
            StartHarness.idleUntil(Duration.ofSeconds(5)) { false }
            // The trailing space in the prefix matches only the comic's own path followed by the
            // status arrow. For example, "PUT …/comic/71010 -> 200" or a longer subpath would not
            // count.
            assertTrue(apiStandIn!!.requests().toString(), apiStandIn!!.requests().none { it.startsWith("PUT /app/TUNWALAI_202/user/501/comic/7101 ") })
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /** An introduction picture that fails to upload (its upload answered 404) is not saved into the comic, and the writer is told. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun introPictureThatFailsToUploadIsNotSaved() {
        try {
            val comic = openComicWithCoverAndIntroduction()
            // The introduction's local draft holds a picture not uploaded yet (noise, so the file is big enough to be sent).
            val picture = File(comic.cacheDir, "intro.png").apply {
                // Each pixel gets full alpha from 0xFF000000, and its low 24 bits come from its
                // index times a constant masked with 0xFFFFFF. This makes neighbouring pixels
                // differ, so the 64×64 PNG does not shrink to a few bytes.
                val noise = Bitmap.createBitmap(IntArray(64 * 64) { (0xFF000000 or (it * 2654435761L and 0xFFFFFF)).toInt() }, 64, 64, Bitmap.Config.ARGB_8888)
                outputStream().use { noise.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // The draft is marked as modified, and its single image segment has only a local path
            // with no uploaded URL, which is what makes save try the image upload.
            val intro = NovelIntroInfo().apply {
                storyId = "7101"
                isModify = true
                segments = listOf(SegmentImage().apply { localImagePath = picture.absolutePath })
            }
            // The draft is written on its own thread and joined, so the write happens off the
            // test's main thread and is complete before the editor opens and reads it.
            Thread { NovelDatabase.getDatabase(comic).storyDao().createIntro(intro) }.apply { start(); join() }
            comic.binding.buttonEditStoryDetail.performClick()
            val editor = WriterScreens.next(comic, ComicEditorActivity::class.java)
            val toolbar = editor.findViewById<Toolbar>(R.id.toolbar)!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { toolbar.menu.findItem(R.id.action_create_edit_story).isEnabled })
            toolbar.menu.performIdentifierAction(R.id.action_create_edit_story, 0)

            // The image POST is the upload of the draft's picture, and its 404 is what the
            // following checks rely on.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "POST /app/TUNWALAI_202/user/501/image -> 404" in apiStandIn!!.requests() })
            StartHarness.idleUntil(Duration.ofSeconds(5)) { false }
            assertTrue(apiStandIn!!.requests().toString(), apiStandIn!!.requests().none { it.startsWith("PUT /app/TUNWALAI_202/user/501/comic/7101 ") })
            // The warning is looked up in the newest dialog's window, because the dialog is not
            // part of the editor's own view tree.
            assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(editor.getString(R.string.warning_upload_image_fail)))
        } finally {
            apiStandIn!!.clearAnswers()
            // The application context is used here, so the draft is removed even when opening the
            // comic failed before comic was assigned.
            Thread { NovelDatabase.getDatabase(ApplicationProvider.getApplicationContext()).storyDao().deleteIntroStory("7101") }.apply { start(); join() }
        }
    }

    /** A changed synopsis alone lets a comic with its cover and introduction be saved. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChangedSynopsisAloneCanBeSaved() {
        try {
            val comic = openComicWithCoverAndIntroduction()
            comic.binding.buttonEditStoryDetail.performClick()
            val editor = WriterScreens.next(comic, ComicEditorActivity::class.java)
            // The save item is fetched once and then polled below, so its enabled state reflects
            // the synopsis change alone.
            val save = editor.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_create_edit_story)
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            editor.findViewById<View>(R.id.buttonEditSynopsis)!!.performClick()
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            // The synopsis editor is a fragment found by tag, and it is only looked up after the
            // two-second idle has let it attach.
            val sheet = editor.supportFragmentManager.findFragmentByTag("EditSynopsisDialogFragment")!!.requireView()
            sheet.findViewById<EditText>(R.id.edit_text_short_description)!!.setText("A farmer's son takes up his grandfather's old sword.")
            // Saving in the sheet's own toolbar hands the new synopsis back to the editor. Only
            // after that can the editor's save item become enabled.
            sheet.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_save, 0)
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { save.isEnabled })
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /** The comic (stand-in 7101.json) answered with a stored cover and an introduction, which saving needs, opened with its details shown. */
    private fun openComicWithCoverAndIntroduction(): EditComicDetailActivity {
        // A real PNG in a temp file gives the comic a stored cover whose path is a local file.
        val cover = File.createTempFile("cover", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val story = "/app/TUNWALAI_202/user/501/story/7101"
        val detail = JSONObject(javaClass.getResource("/api-stand-in$story.json")!!.readText())
        // put returns the same JSONObject, so the chained put adds segmentDetail to the same
        // "data" object that gets coverImageUrl.
        detail.getJSONObject("data").put("coverImageUrl", cover.absolutePath)
            .put("segmentDetail", JSONArray("""[{"segmentId": "s1", "pid": "p1", "type": "paragraph", "alignment": "left", "textNodes": [{"text": "A sword in the rice."}]}]"""))
        apiStandIn!!.answer(story, detail.toString())
        val comic = openComic()
        // Waiting for the synopsis text ensures the edited answer has been loaded before the
        // caller opens the editor.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(comic).contains("A farmer's son takes up his grandfather's sword.") })
        return comic
    }

    /** A comic of the Writer tab, opened with its details loaded. */
    private fun openComic(): EditComicDetailActivity {
        // Only the main activity is used; the second value of the pair is ignored.
        val (main, _) = WriterScreens.openWriterTab()
        StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(main).contains("Rice Field Ronin") }
        WriterScreens.clickText(main.window.decorView, "Rice Field Ronin")
        // The tap starts the detail screen without showing it, so the started intent is captured
        // and launched below.
        val intent = StartHarness.nextStarted(main)!!
        // The id is compared through toString().toInt(), so an extra stored as Int, Long or String
        // "7101" all pass.
        assertEquals(7101, intent.extras!!.get("comicId").toString().toInt())
        // follow launches the captured intent as the given activity class, and get() returns the
        // running activity.
        return StartHarness.follow(intent, EditComicDetailActivity::class.java).get()
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
