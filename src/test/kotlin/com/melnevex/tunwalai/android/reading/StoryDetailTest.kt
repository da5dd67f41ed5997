/*
 * Opens story and comic detail screens from links and checks what their view models hold after
 * loading from the API. The tests go on to cover a new-chapter prompt and the add-to-library
 * prompt after returning from the reader. One test checks that a favourite the server refuses is
 * rolled back. Another checks the date rule that makes the library prompt due again. openFromMain
 * turns a link into the screen MainActivity starts, failing the test if the class differs. Tests
 * that sign in sign out in finally.
 */
package com.melnevex.tunwalai.android.reading

import android.app.Activity
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.melnevex.tunwalai.android.aichar.composeNodes
import com.melnevex.tunwalai.android.aichar.tap
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.flow.comic_detail_compose.ComicDetailComposeActivity
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailChapterPackedItemUiModel
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailChapterPackedItemUiModel
import com.melnevex.tunwalai.android.screens.startedFrom
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.UserPref
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiStandInServer
import java.time.Duration

/** A story / comic link opens its detail with the title, writer and chapters from the API. */
@RunWith(RobolectricTestRunner::class)
class StoryDetailTest {

    @Before
    fun startWork() = StartHarness.asOneProcess()

    @Test
    fun storyLinkShowsTheNovelWithItsChapters() {
        // The state is read through the view model, not the Compose tree, so the title and
        // chapters come straight from the success model.
        val detail = openFromMain("tunwalai://story?id=1201", StoryDetailComposeActivity::class.java)
        fun loaded() = detail.viewModel.uiState.value as? StoryDetailSuccessUiState
        // The message shows the last state, so a failed load reports, for example, an error state
        // rather than only false.
        assertTrue("state: ${detail.viewModel.uiState.value}", StartHarness.idleUntil(Duration.ofSeconds(15)) { loaded() != null })
        assertEquals("The Lantern Keeper", loaded()!!.headerUiModel.title)
        assertEquals("Malee S.", loaded()!!.headerUiModel.creatorCreditUiModel?.writerName)
        // Only the chapter items among the packed items are kept, so headers and other rows mixed
        // into the list do not change the compared list.
        val chapters = loaded()!!.packedItems.filterIsInstance<StoryDetailChapterPackedItemUiModel>().map { it.uiModel.title }
        assertEquals(listOf("The River Wakes", "The Last Lantern"), chapters)
    }

    @Test
    fun comicLinkShowsTheComicWithItsEpisodes() {
        val detail = openFromMain("tunwalai://comic?id=1301", ComicDetailComposeActivity::class.java)
        fun loaded() = detail.viewModel.uiState.value as? ComicDetailSuccessUiState
        assertTrue("state: ${detail.viewModel.uiState.value}", StartHarness.idleUntil(Duration.ofSeconds(15)) { loaded() != null })
        assertEquals("Night Market Heroes", loaded()!!.headerUiModel.title)
        assertEquals("Korn T.", loaded()!!.headerUiModel.creatorCreditUiModel?.writerName)
        val episodes = loaded()!!.packedItems.filterIsInstance<ComicDetailChapterPackedItemUiModel>().map { it.uiModel.title }
        // The episodes are expected in this order, episode 2 before episode 1, as the detail lists
        // them.
        assertEquals(listOf("Episode 2: Lanterns Out", "Episode 1: Opening Night"), episodes)
    }

    /** A new-chapter link (as the new-chapter notification sends) asks whether to read the new chapter. */
    @Test
    fun newChapterLinkAsksToReadTheNewChapter() {
        // The chapterid in a newchapter link names the new chapter, and the detail asks about it
        // in a dialog.
        val detail = openFromMain("tunwalai://story/newchapter?id=1201&chapterid=5402", StoryDetailComposeActivity::class.java)
        // The dialog is found as Robolectric's latest shown dialog; the safe cast gives null while
        // a different dialog, or none, is the latest.
        fun dialog() = ShadowDialog.getLatestDialog() as? NewChapterNotificationBottomSheetDialog
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { dialog()?.isShowing == true })
        assertEquals("The River Wakes", dialog()!!.binding.tvNewChapterDetail.text.toString())
        // The prompt comes up with the detail already in its loaded state.
        assertTrue(detail.viewModel.uiState.value is StoryDetailSuccessUiState)
    }

    /** Coming back from a chapter that the story detail opened, the detail asks to add the story to the library. */
    @Test
    fun comingBackFromAChapterAsksToAddTheStoryToTheLibrary() {
        StartHarness.signIn()
        try {
            // A story link with a chapterid makes the detail start the reader for that chapter
            // straight away.
            val detail = openFromMain("tunwalai://story?id=1201&chapterid=5401", StoryDetailComposeActivity::class.java)
            val toReader = startedFrom(detail)!!
            val reader = StartHarness.follow(toReader, ReaderActivity::class.java).get()
            // Waiting for chapter 5401 to be current ensures the reader loaded the linked chapter
            // before going back.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { reader.mViewModel.currentChapterId.value == "5401" })
            reader.readerBinding.imageViewBack.performClick()
            // Robolectric does not pass a finished activity's result back to its caller by itself,
            // so the reader's result code is handed to the detail here.
            shadowOf(detail).receiveResult(toReader, shadowOf(reader).resultCode, null)
            fun prompt() = detail.supportFragmentManager.findFragmentByTag("AddNovelToShelf") as? ModalBottomSheetDialogFragment
            // The prompt is a fragment tagged AddNovelToShelf; isAdded turns true once its
            // transaction has run.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { prompt()?.isAdded == true })
            assertEquals("Add to your library?", prompt()!!.binding.titleModalHeader.text.toString())
        } finally {
            StartHarness.signOut()
        }
    }

    /** A story put into the library from the detail's top bar, which the server refuses, shows as not in the library again. */
    @Test
    fun favoriteTheServerRefusesIsTakenBack() {
        StartHarness.signIn()
        try {
            val detail = openFromMain("tunwalai://story?id=1201", StoryDetailComposeActivity::class.java)
            fun loaded() = detail.viewModel.uiState.value as? StoryDetailSuccessUiState
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { loaded() != null })
            // The story starts out of the library, so the false at the end can only come from the
            // change being taken back.
            assertEquals(false, loaded()!!.headerUiModel.isFavorite)
            // The top bar's buttons, the highest on screen: back, favourite, share, more.
            val buttons = composeNodes(detail).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            // Of the clickable nodes, only those sharing the smallest top edge are kept, and index
            // 1 is the second of them; with tops 0, 0, 0, 0 and 120, the four at 0 remain, and the
            // favourite is picked.
            tap(buttons.filter { it.boundsInRoot.top == buttons.minOf { b -> b.boundsInRoot.top } }[1])
            // The stand-in has no answer for the favourite, so the server refuses it.
            assertTrue(apiStandIn!!.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(15)) {
                "PUT /app/TUNWALAI_202/user/501/favorite/story/1201 -> 404" in apiStandIn!!.requests()
            })
            // After the 404 the flag must return to false within 5 seconds.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { loaded()?.headerUiModel?.isFavorite == false })
        } finally {
            StartHarness.signOut()
        }
    }

    /** The add-to-library prompt, dismissed on a later day number last month (e.g. the 31st), is due again. */
    @Test
    fun addToLibraryPromptDismissedLastMonthIsDueAgain() {
        StartHarness.signIn()
        try {
            // The prompt is marked as shown for story 1201 first, so only the stored day number
            // can make it due again.
            UserPref.setModalIsAlreadyShown(StartHarness.context, "1201")
            // The signed-in user's file (numeric id 501) keeps the day number of the last dismissal.
            StartHarness.context.getSharedPreferences("501", Context.MODE_PRIVATE).edit()
                .putString("key_is_current_time_read", (UserPref.getCurrentDate() % 31 + 1).toString()).commit()
            // With the stored day number different from today's, the prompt counts as not shown.
            assertFalse(UserPref.isModalAlreadyShown(StartHarness.context, "1201"))
        } finally {
            StartHarness.signOut()
        }
    }

    /**
     * Asserts the started class before follow, so a wrong screen fails with the class names, not
     * with a cast error.
     */
    private fun <T : Activity> openFromMain(link: String, screen: Class<T>): T {
        val next = StartHarness.nextStarted(StartHarness.openMainWithLink(link))
        assertEquals(screen.name, next?.component?.className)
        return StartHarness.follow(next!!, screen).get()
    }

    /**
     * The API server is started once for the class and stopped after its last test.
     */
    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
