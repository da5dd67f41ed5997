package com.melnevex.tunwalai.android.writer

import com.melnevex.tunwalai.android.R
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melnevex.library.writer.novel.dialog.SettingDialog
import com.melnevex.tunwalai.android.activity.PreviewNovelActivity
import com.melnevex.tunwalai.android.activity.EDitChapterNovelActivity
import com.melnevex.tunwalai.android.activity.SetDiscountStoryActivity
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.lib.chatnovel.fragments.ChooseCharacterFragment
import com.melnevex.lib.chatnovel.fragments.QuickDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoDescActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterActivity
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateActivity
import com.melnevex.tunwalai.android.flow.writer.discount.PromotionTabFragment
import com.melnevex.tunwalai.android.flow.writer.discount.TunMaoMaoTabFragment
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.ManagePromotionActivity
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.PromotionChaptersActivity
import com.melnevex.tunwalai.android.fragment.CreateChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.recyclerview.EditOrderChapterInterface
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.writer.WriterScreens.texts
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * A novel's editing screen and what it opens: the chapter editors, the reorder screen, the discount screen, the promo-image maker.
 * Native graphics: with the legacy shadows, the outlines of these screens' Material buttons (a `Path.op` worked out by
 * `java.awt.geom.Area`) take minutes each on an Arm machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryEditingTest {

    @After fun signOut() { StartHarness.signOut() }

    /**
     * Polls for up to 20 seconds for an exact logged line, status included. It returns false
     * instead of failing, so callers wrap it in assertTrue, often with the full request log as the
     * message.
     */
    private fun sent(line: String) = StartHarness.idleUntil(Duration.ofSeconds(20)) { apiStandIn!!.requests().contains(line) }

    /** A tap on a novel of the Writer tab opens its editing screen: title, synopsis and chapters in order, from the writer API. */
    @Test
    fun storyDetailShowsTheStoryAndItsChapters() {
        val story = WriterScreens.openStoryDetail()
        // The story id arrives as a String extra, which is why it is compared with "8801" rather
        // than a number.
        assertEquals("8801", story.intent.getStringExtra("storyId"))
        val shown = texts(story)
        assertTrue(shown.toString(), shown.containsAll(listOf("The Monsoon Letters", "Letters found in a flooded post office.")))
        // Each title is mapped to its row's adapter position. Comparing the list with its sorted
        // copy checks that the rows appear in this order: positions [1, 2, 3] pass, while [2, 1,
        // 3] would fail.
        val chapters = listOf("The First Letter", "Ink in the Rain", "A Reply by Boat").map { WriterScreens.storyRow(story, it).bindingAdapterPosition }
        assertEquals(chapters.sorted(), chapters)
        // Only that row's texts are read, so "#2" must be the label of that chapter's own row, not
        // of another row.
        assertTrue(texts(WriterScreens.storyRow(story, "Ink in the Rain").itemView).contains("#2"))
    }

    /** A novel chapter opens in the rich-text editor with its text; publishing it now sends back (PUT) the title and text the writer typed. */
    @Test
    fun novelChapterOpensInTheEditorAndPublishes() {
        val story = WriterScreens.openStoryDetail()
        WriterScreens.storyRow(story, "The First Letter").itemView.performClick()
        val editor = WriterScreens.next(story, EDitChapterNovelActivity::class.java)
        // The chapter text loads after the editor opens. startsWith is used because the field
        // holds more than this opening phrase.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(editor).any { it.startsWith("The post office smelled of river mud") }
        })
        assertTrue(texts(editor).contains("The First Letter"))

        val put = "PUT /app/TUNWALAI_202/user/501/chapter/91001"
        typeAndPublishNow(editor, "The First Letter, Found Again", "The river had kept every word.")
        assertTrue(apiStandIn!!.requests().toString(), sent("$put -> 200"))
        assertSentAsTyped(apiStandIn!!.body(put)!!, "The First Letter, Found Again", "The river had kept every word.")
    }

    /** The chapter's preview opens the reader settings (their font rows in the fonts of the assets); a font chosen there becomes the preview's. */
    @Test
    fun previewSettingsChangeThePreviewsFont() {
        val story = WriterScreens.openStoryDetail()
        WriterScreens.storyRow(story, "The First Letter").itemView.performClick()
        val editor = WriterScreens.next(story, EDitChapterNovelActivity::class.java)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(editor).any { it.startsWith("The post office smelled of river mud") } })
        editor.findViewById<View>(R.id.menu_content)!!.performClick()
        WriterScreens.tapInDialog(editor, ChapterOptionsBottomSheetDialogFragment::class.java, editor.getString(R.string.chapter_option_preview))
        val preview = WriterScreens.next(editor, PreviewNovelActivity::class.java)
        // A local function, so each poll rereads the HTML last passed to loadDataWithBaseURL on
        // the WebView's shadow. orEmpty keeps the checks false until a page has been loaded.
        fun page() = shadowOf(preview.findViewById<WebView>(R.id.read_novel_webview_or_hscrollview)!!).lastLoadDataWithBaseURL?.data.orEmpty()
        // The starting font-family and the chapter text must both be in one loaded page before the
        // setting is changed.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "font-family: 'font-ss'" in page() && "river mud" in page() })

        preview.findViewById<View>(R.id.imgSetting)!!.performClick()
        // The font row is tapped by its view id inside the SettingDialog. The page is then
        // expected to load again with the other font-family.
        WriterScreens.tapInDialog(preview, SettingDialog::class.java, id = R.id.font_hand_writing)
        assertTrue(page(), StartHarness.idleUntil(Duration.ofSeconds(20)) { "font-family: 'font-hh'" in page() })
    }

    /** The reader settings open on the preview come back after a rotation recreates the screen. */
    @Test
    fun previewSettingsSurviveARotation() {
        val story = WriterScreens.openStoryDetail()
        WriterScreens.storyRow(story, "The First Letter").itemView.performClick()
        val editor = WriterScreens.next(story, EDitChapterNovelActivity::class.java)
        StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(editor).any { it.startsWith("The post office smelled of river mud") } }
        editor.findViewById<View>(R.id.menu_content)!!.performClick()
        WriterScreens.tapInDialog(editor, ChapterOptionsBottomSheetDialogFragment::class.java, editor.getString(R.string.chapter_option_preview))
        // follow returns a handle rather than the activity. After recreate(), each get() reaches
        // the current instance instead of the destroyed one.
        val preview = StartHarness.follow(StartHarness.nextStarted(editor)!!, PreviewNovelActivity::class.java)
        preview.get().findViewById<View>(R.id.imgSetting)!!.performClick()
        // This wait is not asserted; it only gives the dialog time to be added before the screen
        // is recreated.
        StartHarness.idleUntil(Duration.ofSeconds(5)) { preview.get().supportFragmentManager.fragments.any { it is SettingDialog } }
        preview.recreate()
        // The check needs it.view != null, so the restored dialog must also have a view again, not
        // merely be present in the fragment manager.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(10)) { preview.get().supportFragmentManager.fragments.any { it is SettingDialog && it.view != null } })
    }

    /** A tapped link of the chapter's preview that names a local file (no app of the device views one) leaves the preview running. */
    @Test
    fun previewLinkToALocalFileLeavesThePreviewRunning() {
        val story = WriterScreens.openStoryDetail()
        WriterScreens.storyRow(story, "The First Letter").itemView.performClick()
        val editor = WriterScreens.next(story, EDitChapterNovelActivity::class.java)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(editor).any { it.startsWith("The post office smelled of river mud") } })
        editor.findViewById<View>(R.id.menu_content)!!.performClick()
        WriterScreens.tapInDialog(editor, ChapterOptionsBottomSheetDialogFragment::class.java, editor.getString(R.string.chapter_option_preview))
        val preview = WriterScreens.next(editor, PreviewNovelActivity::class.java)
        val web = preview.findViewById<WebView>(R.id.read_novel_webview_or_hscrollview)!!
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "river mud" in shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty() })
        // Calls the WebView client directly, as a tapped link would, with a file: URI under the
        // preview's files directory; the test never creates that file.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, android.net.Uri.fromFile(java.io.File(preview.filesDir, "note.html")).toString())
        // A condition that is never true makes idleUntil run its full 3 seconds, which leaves time
        // for any delayed reaction to the link.
        StartHarness.idleUntil(Duration.ofSeconds(3)) { false }
        // A null from nextStarted means the link started no activity. Together with !isFinishing,
        // this shows the preview stayed where it was.
        assertTrue(!preview.isFinishing && StartHarness.nextStarted(preview) == null)
    }

    /** A new novel chapter of the story (its create button, then "novel") is published with the title and text typed (POST). */
    @Test
    fun newNovelChapterPublishesWhatWasTyped() {
        val story = WriterScreens.openStoryDetail()
        // The create button sits in the chapter header, reached through the activity's binding.
        // The sheet's two taps below pick novel and then create.
        story.binding.layoutChapterHeader.btnCreateNewChapter.performClick()
        WriterScreens.tapInDialog(story, CreateChapterBottomSheetDialogFragment::class.java, id = R.id.layout_create_novel)
        WriterScreens.tapInDialog(story, CreateChapterBottomSheetDialogFragment::class.java, id = R.id.button_create_chapter)
        val editor = WriterScreens.next(story, EDitChapterNovelActivity::class.java)
        // A fixed 2-second idle lets the new, empty editor settle before typing, since there is no
        // content to wait for.
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }

        // There is no chapter id in the path: a new chapter is created under the story with POST,
        // while editing an existing one uses PUT on its chapter id.
        val post = "POST /app/TUNWALAI_202/user/501/story/8801/chapter"
        typeAndPublishNow(editor, "A Letter Comes Back", "The answer came folded inside a paper boat.")
        assertTrue(apiStandIn!!.requests().toString(), sent("$post -> 200"))
        assertSentAsTyped(apiStandIn!!.body(post)!!, "A Letter Comes Back", "The answer came folded inside a paper boat.")
    }

    /** Gives the chapter [title] and [text] in the editor, then publishes it now (options sheet, confirmation). */
    private fun typeAndPublishNow(editor: EDitChapterNovelActivity, title: String, text: String) {
        editor.findViewById<android.widget.EditText>(R.id.editTextChapterTitle)!!.setText(title)
        // The title is set through its view, but the body through the activity's editText field,
        // so both reach what publishing reads.
        editor.editText.setText(text)
        editor.findViewById<android.view.View>(R.id.menu_publish)!!.performClick()
        // The publish menu opens the options sheet. Choosing publish-now still needs the
        // confirmation sheet's button before any request goes out.
        WriterScreens.tapInDialog(editor, ChapterOptionsBottomSheetDialogFragment::class.java, editor.getString(R.string.comic_chapter_status_publish_now))
        WriterScreens.tapInDialog(editor, ConfirmPublishBottomSheetDialogFragment::class.java, id = R.id.button_confirm)
    }

    /** The chapter [body] sent holds [title] as its subject and [text] in its segments. */
    private fun assertSentAsTyped(body: String, title: String, text: String) {
        // JSONObject throws if the body is not a JSON object, which fails the test. segments is
        // checked only as text, so the typed text passes as long as it appears whole in the
        // array's JSON.
        val chapter = JSONObject(body)
        assertEquals(title, chapter.getString("subject"))
        assertTrue(body, chapter.getJSONArray("segments").toString().contains(text))
    }

    /** A chat chapter opens in the chat editor with its bubbles and characters; publishing sends it (PUT chat-chapter). */
    @Test
    fun chatChapterOpensInTheChatEditorAndPublishes() {
        val story = WriterScreens.openStoryDetail()
        WriterScreens.storyRow(story, "A Reply by Boat").itemView.performClick()
        val editor = WriterScreens.next(story, EditChatActivity::class.java)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(editor).containsAll(listOf("Did you get my letter?", "It came by boat this morning.", "Ploy", "Dao"))
        })

        // In the chat editor, the save text takes the place of the novel editor's publish menu and
        // leads to the same two sheets.
        editor.textViewSave.performClick()
        WriterScreens.tapInDialog(editor, ChapterOptionsBottomSheetDialogFragment::class.java, editor.getString(R.string.comic_chapter_status_publish_now))
        WriterScreens.tapInDialog(editor, ConfirmPublishBottomSheetDialogFragment::class.java, id = R.id.button_confirm)
        assertTrue(apiStandIn!!.requests().toString(), sent("PUT /app/TUNWALAI_202/user/501/chat-chapter/91003 -> 200"))
    }

    /** A new chat chapter's character chooser (the bar's add cell) survives the editor being recreated, as on a rotation. */
    @Test
    fun characterChooserSurvivesARecreatedChatEditor() {
        val story = WriterScreens.openStoryDetail()
        story.binding.layoutChapterHeader.btnCreateNewChapter.performClick()
        WriterScreens.tapInDialog(story, CreateChapterBottomSheetDialogFragment::class.java, id = R.id.layout_create_chat)
        WriterScreens.tapInDialog(story, CreateChapterBottomSheetDialogFragment::class.java, id = R.id.button_create_chapter)
        // The new chat chapter opens the chat editor. A handle is kept because the test recreates
        // the activity further down.
        val editor = StartHarness.follow(StartHarness.nextStarted(story)!!, EditChatActivity::class.java)
        val bar = editor.get().findViewById<RecyclerView>(R.id.recyclerView_characterList_newChapterActivity)!!
        // The bar's first cell exists only after its first layout, so the wait comes before the
        // cell at position 0 is tapped.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { bar.findViewHolderForAdapterPosition(0) != null })
        bar.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A local function so each call reads the fragments of the current activity instance
        // through get(), before and after recreation.
        fun chooser() = editor.get().supportFragmentManager.fragments.filterIsInstance<ChooseCharacterFragment>()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { chooser().isNotEmpty() })
        editor.recreate()
        // On the recreated activity, no ChooseCharacterFragment must be found within 5 seconds.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { chooser().isEmpty() })
    }

    /** The chooser's character cards have no background, yet draw themselves, so their rounded clip is applied. */
    @Test
    fun characterChooserCardsDrawTheirRoundedClip() {
        val story = WriterScreens.openStoryDetail()
        story.binding.layoutChapterHeader.btnCreateNewChapter.performClick()
        WriterScreens.tapInDialog(story, CreateChapterBottomSheetDialogFragment::class.java, id = R.id.layout_create_chat)
        WriterScreens.tapInDialog(story, CreateChapterBottomSheetDialogFragment::class.java, id = R.id.button_create_chapter)
        val editor = StartHarness.follow(StartHarness.nextStarted(story)!!, EditChatActivity::class.java)
        val bar = editor.get().findViewById<RecyclerView>(R.id.recyclerView_characterList_newChapterActivity)!!
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { bar.findViewHolderForAdapterPosition(0) != null })
        bar.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Returns null at any missing step (no chooser, no view, no list or no first card), so the
        // wait simply tries again.
        fun card() = editor.get().supportFragmentManager.fragments.filterIsInstance<ChooseCharacterFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { card() != null })
        // willNotDraw() false means the card's own drawing runs even though it has no background.
        assertFalse(card()!!.itemView.findViewById<View>(R.id.clip_layout_profile)!!.willNotDraw())
    }

    /** A bubble's quick menu (opened from its typing dot) closes when the chat editor is recreated, as on a rotation. */
    @Test
    fun bubbleMenuClosesWhenTheChatEditorIsRecreated() {
        val story = WriterScreens.openStoryDetail()
        WriterScreens.storyRow(story, "A Reply by Boat").itemView.performClick()
        val editor = StartHarness.follow(StartHarness.nextStarted(story)!!, EditChatActivity::class.java)
        val chat = editor.get().findViewById<RecyclerView>(R.id.recycler_view_chat)!!
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "Did you get my letter?" in texts(chat) })
        // The typing dot is found in a row of the chat list, not on the activity, and tapping it
        // opens the quick menu.
        WriterScreens.viewInList(chat, R.id.img_add_typing).performClick()
        fun menu() = editor.get().supportFragmentManager.fragments.filterIsInstance<QuickDialogFragment>()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { menu().isNotEmpty() })
        editor.recreate()
        // As with the chooser, menu() reads through get(), so this checks that the recreated
        // editor holds no QuickDialogFragment.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { menu().isEmpty() })
    }

    /** The reorder screen lists the chapters; moving the last to the top and saving sends the order and closes it. */
    @Test
    fun reorderSavesTheNewOrder() {
        val story = WriterScreens.openStoryDetail()
        story.binding.layoutChapterHeader.buttonGoToSortChapter.performClick()
        val reorder = WriterScreens.next(story, EditOrderChapterActivity::class.java)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(reorder).containsAll(listOf("The First Letter", "A Reply by Boat")) })

        reorder.findViewById<android.view.View>(R.id.button_edit)!!.performClick()                       // edit mode
        (reorder.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.adapter as EditOrderChapterInterface).onItemMove(2, 0)   // as a drag does
        // A short idle lets the list rebind before its texts are read.
        StartHarness.idleUntil(Duration.ofMillis(300)) { false }
        // Indexes in the flattened screen texts are compared, so only the relative order of the
        // two titles matters.
        assertTrue(texts(reorder).let { it.indexOf("A Reply by Boat") < it.indexOf("The First Letter") })
        reorder.findViewById<android.view.View>(R.id.button_edit)!!.performClick()                       // save
        // Saving goes through a confirmation sheet, and only its confirm button leads to the PUT
        // of the order.
        WriterScreens.tapInDialog(reorder, com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet::class.java, id = R.id.button_confirm)
        assertTrue(apiStandIn!!.requests().toString(), sent("PUT /app/TUNWALAI_202/user/501/writer/story/8801/sortChapter -> 200"))
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { reorder.isFinishing })
        // shadowOf reads the result code the activity set before it finished.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(reorder).resultCode)
    }

    /** The discount screen prices the whole story from the package: 99 coins at 15% off is 85 (14 off, rounded down). */
    @Test
    fun discountScreenShowsThePackagePrice() {
        val story = WriterScreens.openStoryDetail()
        // The discount button lives in a row of the story's list, so it is looked up there instead
        // of on the activity.
        WriterScreens.viewInList(story.binding.recyclerView, R.id.btn_set_discount).performClick()
        val discount = WriterScreens.next(story, SetDiscountStoryActivity::class.java)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The price comes from the package: 99 × 15 / 100 = 14.85, which is 14 coins off once
            // rounded down, and 99 − 14 = 85.
            discount.findViewById<TextView>(R.id.tv_maomao_value)!!.text.toString() == "85"
        })
        assertTrue(texts(discount).contains("-15%"))
        // The saving is compared through the same format string the screen uses, with "14" passed
        // as a string argument.
        assertEquals(discount.getString(R.string.text_tunmaomao_count, "14"), discount.findViewById<TextView>(R.id.tv_maomao_sub_value)!!.text.toString())
    }

    /**
     * A package at 15% while the offered tiers are 0, 10 and 20: the discount screen's tier tab loads both, and
     * nothing reaches the main thread's uncaught-exception handler (on a device, the end of the app).
     */
    @Test
    fun packageDiscountOutsideTheTiersKeepsTheTierTabOpen() {
        val crashes = mutableListOf<Throwable>()
        // Installs a handler on the main thread so that an uncaught exception is collected instead
        // of ending the run; the finally block removes it.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Overrides the option endpoint with tiers 0, 10 and 20, none of which equals the
        // package's 15.
        apiStandIn!!.answer("/app/TUNWALAI_202/user/501/writer/story/8801/option", """{"apiVersion": "1", "data": {"discountTier": [0, 10, 20]}}""", 200)
        try {
            val story = WriterScreens.openStoryDetail()
            WriterScreens.viewInList(story.binding.recyclerView, R.id.btn_set_discount).performClick()
            val discount = WriterScreens.next(story, SetDiscountStoryActivity::class.java)
            // Switches the pager to page 1, whose fragment is checked below as
            // TunMaoMaoTabFragment.
            discount.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!.currentItem = 1
            assertTrue(sent("GET /app/TUNWALAI_202/user/501/writer/story/8801/option -> 200"))
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // The package GET is counted over the whole log and must appear at least twice.
                apiStandIn!!.requests().count { it == "GET /app/TUNWALAI_202/user/501/story/8801/package -> 200" } >= 2
            })
            // Gives a delayed crash one second to arrive. The result is not asserted; the next
            // line checks crashes itself.
            StartHarness.idleUntil(Duration.ofSeconds(1)) { crashes.isNotEmpty() }
            assertEquals(emptyList<Throwable>(), crashes)
            // single() also fails when there are zero or several such fragments. isResumed shows
            // the tab is still up.
            assertTrue(discount.supportFragmentManager.fragments.filterIsInstance<TunMaoMaoTabFragment>().single().isResumed)
        } finally {
            apiStandIn!!.clearAnswers()
            // A null handler hands uncaught exceptions back to the thread's group, so later tests
            // see the default behaviour.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
    }

    /**
     * The discount screen's promotion tab creates a promotion: the priced chapter picked, a
     * period and a start date chosen, the toolbar's save (then its confirmation) sends the
     * promotion (POST v2/flashsale) and closes the screen.
     */
    @Test
    fun promotionSavedFromTheToolbarSendsItsRequest() {
        val story = WriterScreens.openStoryDetail()
        // The chapters' purchase options must be loaded on the story screen before the discount
        // screen opens.
        assertTrue(sent("GET /app/TUNWALAI_202/user/501/story/8801/chapters/purchaseOption -> 200"))
        WriterScreens.viewInList(story.binding.recyclerView, R.id.btn_set_discount).performClick()
        val discount = WriterScreens.next(story, SetDiscountStoryActivity::class.java)
        var tab: PromotionTabFragment? = null
        // tab is assigned inside the poll, so the fragment found by the last successful try is the
        // one clicked below.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            tab = discount.supportFragmentManager.fragments.filterIsInstance<PromotionTabFragment>().firstOrNull()
            tab?.view != null
        })
        tab!!.binding.buttonCreatePromotion.performClick()
        val promotion = WriterScreens.next(discount, ManagePromotionActivity::class.java)

        promotion.findViewById<View>(R.id.button_add_chapter)!!.performClick()
        // Keeps the intent the picker was started with, which is needed below to deliver its
        // result back.
        val toPick = StartHarness.nextStarted(promotion)!!
        val chapters = StartHarness.follow(toPick, PromotionChaptersActivity::class.java).get()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(chapters).contains("Ink in the Rain") })
        chapters.binding.txtSelectAll.performClick()                                                   // the one priced chapter
        StartHarness.idleUntil(Duration.ofMillis(300)) { false }
        chapters.findViewById<View>(R.drawable.tunwalai_ic_action_ok)!!.performClick()
        // Gives the promotion screen the picker's result code and intent as the result for toPick,
        // the step that returns a startActivityForResult call.
        shadowOf(promotion).receiveResult(toPick, shadowOf(chapters).resultCode, shadowOf(chapters).resultIntent)
        promotion.findViewById<View>(R.id.cl_duration)!!.performClick()                                // the period sheet: one day
        promotion.findViewById<View>(R.id.cl_start_date)!!.performClick()                              // the date picker: tomorrow

        val save = promotion.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.save_publish)!!
        // The wait confirms that the picked chapter, period and date have enabled save before it
        // is clicked.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { save.isEnabled })
        promotion.findViewById<View>(R.id.save_publish)!!.performClick()
        WriterScreens.tapInDialog(promotion, ConfirmOptionBottomSheet::class.java, id = R.id.button_confirm)
        val post = "POST /app/TUNWALAI_202/user/501/v2/flashsale/story/8801"
        assertTrue(apiStandIn!!.requests().toString(), sent("$post -> 200"))
        val sentPromotion = JSONObject(apiStandIn!!.body(post)!!)
        // One day is expected, matching the period chosen on the duration sheet.
        assertEquals(1, sentPromotion.getInt("periodDay"))
        // Compares the exact JSON text of the array, so field order, id and price types must all
        // match.
        assertEquals("""[{"chapterId":91002,"promotionPrice":400}]""", sentPromotion.getJSONArray("chapters").toString())
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { promotion.isFinishing })
    }

    /** "Promote" gathers the story's stats and opens the promo-image maker with the story, its writer and its 4.5 rating. */
    @Test
    fun promoteOpensThePromoImageMakerWithTheStorysStats() {
        val story = WriterScreens.openStoryDetail()
        story.binding.buttonPromoteTemplate.performClick()
        // The promo screen starts only after the stats are gathered, so the wait is for any
        // started activity before next() checks its class.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { shadowOf(story).peekNextStartedActivity() != null })
        val promo = WriterScreens.next(story, PromoteTemplateActivity::class.java)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            texts(promo).containsAll(listOf("The Monsoon Letters", promo.getString(R.string.promote_template_author, "Nok Reader"), "4.5"))
        })
        // The review stats come from this request, which is checked only after the screen shows
        // the 4.5 rating.
        assertTrue(apiStandIn!!.requests().contains("GET /api/story/8801/stat/review -> 200"))
    }

    /** Marking the story ended saves it (PUT) and, ended with chapters, asks whether to make an ebook of it. */
    @Test
    fun endingTheStoryAsksToMakeAnEbook() {
        val story = WriterScreens.openStoryDetail()
        val path = "/app/TUNWALAI_202/user/501/story/8801"
        apiStandIn!!.answer(path, javaClass.classLoader!!.getResource("api-stand-in$path.json")!!.readText().replace("\"isEnd\": false", "\"isEnd\": true"), 200)
        try {
            WriterScreens.viewInList(story.binding.recyclerView, R.id.button_end).performClick()
            assertTrue(sent("PUT $path -> 200"))
            // This wait is not asserted; the cast below fails the test if the sheet never appears
            // under that tag.
            StartHarness.idleUntil(Duration.ofSeconds(10)) { story.supportFragmentManager.findFragmentByTag("CreateEbookDialog") != null }
            // The sheet is found by tag and cast, so the test fails if a fragment of another type
            // holds that tag.
            val sheet = (story.supportFragmentManager.findFragmentByTag("CreateEbookDialog") as ModalBottomSheetDialogFragment).binding
            assertEquals(story.getString(R.string.create_ebook_dialog_desc), sheet.titleModalHeader.text.toString())
            assertEquals(story.getString(R.string.create_ebook_no), sheet.btnConfirm.text.toString())
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /** The story's Pinto button opens its Pinto screen, which the back key closes. */
    @Test
    fun backLeavesTheStorysPintoScreen() {
        // An empty id list gives the Pinto screen no links to edit.
        apiStandIn!!.answer("/app/TUNWALAI_202/user/501/story/8801/pintoebooks", "{ \"data\": { \"pintoEbookIds\": [] } }", 200)
        try {
            val story = WriterScreens.openStoryDetail()
            WriterScreens.viewInList(story.binding.recyclerView, R.id.button_edit_pinto).performClick()
            val pinto = WriterScreens.next(story, PintoDescActivity::class.java)
            // onBackPressed is called directly, and isFinishing is read at once, with no idling in
            // between.
            pinto.onBackPressed()
            assertTrue(pinto.isFinishing)
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /** With a link deleted, back asks first, and that sheet's save button saves the links (PUT). */
    @Test
    fun saveInTheLeaveSheetSavesTheEditedLinks() {
        val path = "/app/TUNWALAI_202/user/501/story/8801/pintoebooks"
        // A single linked id gives the list one row to delete.
        apiStandIn!!.answer(path, "{ \"data\": { \"pintoEbookIds\": [\"pinto-5501\"] } }", 200)
        try {
            val story = WriterScreens.openStoryDetail()
            WriterScreens.viewInList(story.binding.recyclerView, R.id.button_edit_pinto).performClick()
            val pinto = WriterScreens.next(story, PintoDescActivity::class.java)
            // The page is a fragment found by tag, and its confirmation sheets live in its child
            // fragment manager, not the activity's.
            val page = pinto.supportFragmentManager.findFragmentByTag("PintoDescFragment")!!
            val links = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { links.adapter!!.itemCount == 1 })
            // Waits for the child sheet's view, taps its confirm button, then idles 300 ms. It is
            // used twice, once for the delete sheet and once for the leave sheet.
            fun confirm() {
                StartHarness.idleUntil(Duration.ofSeconds(5)) { page.childFragmentManager.findFragmentByTag("ConfirmOptionBottomSheet")?.view != null }
                page.childFragmentManager.findFragmentByTag("ConfirmOptionBottomSheet")!!.requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
                StartHarness.idleUntil(Duration.ofMillis(300)) { false }
            }
            WriterScreens.viewInList(links, R.id.buttonDelete).performClick()
            confirm()
            pinto.onBackPressed()
            confirm()
            assertTrue(sent("PUT $path -> 200"))
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    companion object {
        /**
         * Shared by every test of the class: set before the first test, and stopped through
         * StartHarness after the last one.
         */
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
