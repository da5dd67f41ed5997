package com.melnevex.tunwalai.android.writer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.canhub.cropper.CropImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.ChangeCoverEBookDetailActivity
import com.melnevex.tunwalai.android.activity.CreateEBookActivity
import com.melnevex.tunwalai.android.activity.EDitEBookDetailsActivity
import com.melnevex.tunwalai.android.activity.CreateIntroductionNovelActivity
import com.melnevex.tunwalai.android.flow.my_story.MyEBookStoryFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseCategorySelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseSelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.comic.ComicEditorActivity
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
import standin.api.ApiStandInServer
import java.io.File
import java.time.Duration

/**
 * Creating a new story from the Writer tab's create button (further down, ebooks: creating one
 * from the E-books page, and editing one):
 * the story editor loads the writer's houses and categories (comic-meta), and the house, then category, dialogs set the
 * story's category; the new comic is sent with the title typed, that category, and the keywords, content warning,
 * tip choice and illustrator set.
 */
@RunWith(RobolectricTestRunner::class)
class CreateStoryTest {

    /**
     * Signs out after each test so every test opens the Writer tab from the same state.
     */
    @After fun signOut() { StartHarness.signOut() }

    /** Native graphics: the cover is decoded (ImageDecoder) for its upload, which the legacy shadows can't. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun newStoryTakesAHouseAndCategoryFromTheWritersMeta() {
        val (main, _) = WriterScreens.openWriterTab()
        StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(main).contains("Rice Field Ronin") }
        // The create action is found by its string resource, whatever its resource name suggests.
        WriterScreens.clickText(main.window.decorView, main.getString(R.string.my_story_audiobook_action_create))
        val editor = WriterScreens.next(main, ComicEditorActivity::class.java)
        // The result is not asserted. The wait, and the two-second idle after it, only let the
        // meta load before the house dialog is opened.
        StartHarness.idleUntil(Duration.ofSeconds(20)) {
            apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/comic-meta -> 200")
        }
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }

        editor.findViewById<View>(R.id.layoutHouseCategorySelection)!!.performClick()
        // Choosing a house is what makes the category dialog appear, so the test waits for that
        // fragment before reading it.
        WriterScreens.tapInDialog(editor, WriterHouseSelectionDialogFragment::class.java, "Tunwalai Comics")
        StartHarness.idleUntil(Duration.ofSeconds(20)) { editor.supportFragmentManager.fragments.any { it is WriterHouseCategorySelectionDialogFragment } }
        val categories = editor.supportFragmentManager.fragments.filterIsInstance<WriterHouseCategorySelectionDialogFragment>().single().requireView()
        // The category list depends on the house just picked, so "Campus" must be absent while the
        // two listed categories are present.
        assertTrue(texts(categories).toString(), texts(categories).containsAll(listOf("Fantasy", "Slice of Life")))
        assertTrue(!texts(categories).contains("Campus"))
        WriterScreens.clickText(categories, "Fantasy")
        // Categories take effect only on Done, so the summary checked next stays unset without
        // this tap.
        categories.findViewById<View>(R.id.text_view_done)!!.performClick()
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }

        assertEquals(
            editor.getString(R.string.writer_house_category_summary, "Tunwalai Comics", "Fantasy"),
            editor.findViewById<TextView>(R.id.textViewHouseCategorySelected)!!.text.toString(),
        )

        // With a title, a cover (the cropper's answer) and an introduction, "create" sends the comic with its title and category.
        editor.findViewById<EditText>(R.id.editTextComicTitle)!!.setText("Monsoon Riders")
        // Tapping the cover starts the cropper, and its result is faked below with a real PNG
        // file's Uri.
        editor.findViewById<View>(R.id.imageViewCover)!!.performClick()
        val cover = File(editor.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(editor).receiveResult(
            StartHarness.nextStarted(editor)!!, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(null, Uri.fromFile(cover), null, floatArrayOf(), Rect(), 0, Rect(), 1)),
        )
        editor.findViewById<View>(R.id.buttonEditIntroduction)!!.performClick()
        val intro = WriterScreens.next(editor, CreateIntroductionNovelActivity::class.java)
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        // The introduction screen's text field is set directly, then its own save button returns
        // the text to the editor.
        intro.editText.setText("Two sisters race the rains across the delta.")
        intro.findViewById<View>(R.id.textViewSaveIntro)!!.performClick()
        // Keywords and a content warning are entered with the keyboard's send key; tips are turned off; an illustrator is typed.
        for (keyword in listOf("delta", "sisters")) {
            // Each keyword is committed by the send action. Two entries in this order are what the
            // body later shows as "delta,sisters".
            editor.findViewById<EditText>(R.id.editTextKeyword)!!.apply { setText(keyword); onEditorAction(EditorInfo.IME_ACTION_SEND) }
        }
        editor.findViewById<EditText>(R.id.editTextContentWarning)!!.apply { setText("Flood scenes"); onEditorAction(EditorInfo.IME_ACTION_SEND) }
        // This single click is what leads allowTip to be false in the sent body.
        editor.findViewById<CheckBox>(R.id.checkBoxAllowTip)!!.performClick()
        // The spaces around the name are trimmed before sending, as the illustratorName check
        // below shows.
        editor.findViewById<EditText>(R.id.editTextIllustratorName)!!.setText(" Nok Pradit ")
        val toolbar = editor.findViewById<Toolbar>(R.id.toolbar)!!
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { toolbar.menu.findItem(R.id.action_create_edit_story).isEnabled })
        toolbar.menu.performIdentifierAction(R.id.action_create_edit_story, 0)

        val post = "POST /app/TUNWALAI_202/user/501/comic"
        assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) { "$post -> 200" in apiStandIn!!.requests() })
        // body returns the recorded request body for that method and path, which is parsed as the
        // comic JSON.
        val comic = JSONObject(apiStandIn!!.body(post)!!)
        assertEquals("Monsoon Riders", comic.getString("subject"))
        // The category is sent as an id list, and the expected 101 is the id the meta gives
        // "Fantasy".
        assertEquals("[101]", comic.getJSONArray("categoryIds").toString())
        assertEquals("delta,sisters", comic.getString("tags"))
        assertEquals("[\"Flood scenes\"]", comic.getJSONArray("warningWords").toString())
        assertEquals(false, comic.getBoolean("allowTip"))
        assertEquals("Nok Pradit", comic.getString("illustratorName"))
    }

    /** The E-books page's create button opens the ebook editor, whose house and category come from the ebook-meta. */
    @Test
    fun newEbookTakesAHouseAndCategoryFromTheEbookMeta() {
        // Both values of the pair are used, because the tab fragment owns the view pager and the
        // E-books child fragment.
        val (main, tab) = WriterScreens.openWriterTab()
        // Page index 1 of the pager is the E-books page, which must be selected before its
        // fragment is looked up.
        tab.binding.viewPager.currentItem = 1
        val ebooks = tab.childFragmentManager.fragments.filterIsInstance<MyEBookStoryFragment>().single()
        val create = main.getString(R.string.create_ebook_title)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(ebooks.requireView()).contains(create) })
        WriterScreens.clickText(ebooks.requireView(), create)
        val editor = WriterScreens.next(main, CreateEBookActivity::class.java)
        StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The ebook editor reads its meta from a writer path and not from the app path the
            // comic editor uses.
            apiStandIn!!.requests().contains("GET /writer/user/501/ebook-meta -> 200")
        }
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }

        editor.findViewById<View>(R.id.layoutHouseCategorySelection)!!.performClick()
        WriterScreens.tapInDialog(editor, WriterHouseSelectionDialogFragment::class.java, "Tunwalai E-books")
        StartHarness.idleUntil(Duration.ofSeconds(20)) { editor.supportFragmentManager.fragments.any { it is WriterHouseCategorySelectionDialogFragment } }
        val categories = editor.supportFragmentManager.fragments.filterIsInstance<WriterHouseCategorySelectionDialogFragment>().single().requireView()
        WriterScreens.clickText(categories, "Mystery")
        categories.findViewById<View>(R.id.text_view_done)!!.performClick()
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }

        // The ebook editor formats its summary with a different string resource than the comic
        // editor does.
        assertEquals(
            editor.getString(R.string.pick_house_category_result, "Tunwalai E-books", "Mystery"),
            editor.findViewById<TextView>(R.id.textViewHouseCategorySelected)!!.text.toString(),
        )
    }

    /** A space typed after a keyword in the ebook editor leaves the keyword in its field. */
    @Test
    fun ebookKeywordStaysWhenASpaceIsTyped() {
        val (main, tab) = WriterScreens.openWriterTab()
        tab.binding.viewPager.currentItem = 1
        val ebooks = tab.childFragmentManager.fragments.filterIsInstance<MyEBookStoryFragment>().single()
        val create = main.getString(R.string.create_ebook_title)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(ebooks.requireView()).contains(create) })
        WriterScreens.clickText(ebooks.requireView(), create)
        val keyword = WriterScreens.next(main, CreateEBookActivity::class.java).findViewById<EditText>(R.id.editTextKeyword)!!
        keyword.setText("delta")
        // Appending goes through the field's text watchers as typing would, and the field must
        // still read "delta" afterwards.
        keyword.text.append(" ")
        assertEquals("delta", keyword.text.toString())
    }

    /** Saving an ebook's edited details sends back all of its keywords, not only the first ten. */
    @Test
    fun editedEbookKeepsAllItsKeywords() {
        // Twelve keywords, tag1 to tag12, exceed ten, so a save that kept only the first ten would
        // fail the final check.
        val tags = (1..12).map { "tag$it" }
        val ebook = "/Writer/user/501/edit/ebook/55001"
        // The writer's ebook of the E-books page (stand-in all.json), with twelve keywords, a cover and a category.
        val item = JSONObject(javaClass.getResource("/api-stand-in/Writer/user/501/edit/ebook/all.json")!!.readText())
            .getJSONObject("data").getJSONArray("items").getJSONObject(0)
            .put("coverImageUrl", "https://img.example/c.png").put("searchTags", JSONArray(tags)).put("categoryIds", JSONArray(listOf(301)))
        // The item is wrapped in the apiVersion and data envelope that the other answers in these
        // tests use.
        apiStandIn!!.answer(ebook, JSONObject().put("apiVersion", "1").put("data", item).toString())
        apiStandIn!!.answer("/app/TUNWALAI_202/user/501/writer/status", """{"apiVersion": "1", "data": {"status": 3}}""") // a registered writer
        try {
            val (main, tab) = WriterScreens.openWriterTab()
            tab.binding.viewPager.currentItem = 1
            val ebooks = tab.childFragmentManager.fragments.filterIsInstance<MyEBookStoryFragment>().single()
            // Waiting for the list call, then idling, lets the rows bind before one is looked up
            // by title.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "GET /Writer/user/501/edit/ebook/all -> 200" in apiStandIn!!.requests() })
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            WriterScreens.row(ebooks.binding.recyclerView, "Monsoon Letters: The Complete Edition").itemView.performClick()
            val details = WriterScreens.next(main, EDitEBookDetailsActivity::class.java)
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "GET $ebook -> 200" in apiStandIn!!.requests() })
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            // The edit-cover button opens the screen where the title is changed and saved.
            details.findViewById<View>(R.id.btnEditCover)!!.performClick()
            val edit = WriterScreens.next(details, ChangeCoverEBookDetailActivity::class.java)
            StartHarness.idleUntil(Duration.ofSeconds(5)) { false }
            edit.findViewById<EditText>(R.id.edtEbookTitle)!!.setText("Monsoon Letters")
            edit.findViewById<View>(R.id.btnSave)!!.performClick()
            assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) { "PUT $ebook -> 200" in apiStandIn!!.requests() })
            // The whole keyword list must come back in the same order, so its JSON text is
            // compared against the twelve tags.
            assertEquals(JSONArray(tags).toString(), JSONObject(apiStandIn!!.body("PUT $ebook")!!).getJSONArray("searchTags").toString())
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /**
     * One server is started before the first test and stopped after the last, so every test here
     * talks to the same instance.
     */
    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
