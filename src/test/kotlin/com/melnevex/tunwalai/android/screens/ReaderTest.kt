package com.melnevex.tunwalai.android.screens

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.melnevex.lib.chatnovel.activity.PreviewSocialActivity
import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.ComicPictureAdapter
import com.melnevex.tunwalai.android.bottomsheet.ReaderAdjustBottomSheet
import com.melnevex.tunwalai.android.fragment.ComicReaderFragment
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.flow.comic_detail_compose.ComicDetailComposeActivity
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.reading.novelReader
import com.melnevex.tunwalai.android.reading.openNovelReader
import com.melnevex.tunwalai.android.start.StartHarness
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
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
import standin.api.ApiStandInServer
import java.time.Duration

/** Readers reached from a chapter link: the story detail opens the reader on that chapter. */
@RunWith(RobolectricTestRunner::class)
class ReaderTest {

    @Before
    fun setUp() = StartHarness.asOneProcess()

    /** A novel chapter's text from the API (user/501/chapter/43011/detail.json). */
    @Test
    fun novelChapterLinkShowsTheChapterText() {
        // Signing in makes the reader request user 501's chapter detail, the same path checked
        // below.
        StartHarness.signIn()
        try {
            val reader = openNovelReader("tunwalai://story?id=4301&chapterid=43011")
            assertTrue("shown: ${shownTexts(reader)}", StartHarness.idleUntil(Duration.ofSeconds(15)) {
                // Passes if any shown text contains the sentence, not only a text equal to it.
                shownTexts(reader).any { "The lamp on the harbour wall burned all night." in it }
            })
            assertTrue(apiStandIn!!.requests().contains("GET /app/TUNWALAI_202/user/501/chapter/43011/detail -> 200"))
        } finally {
            StartHarness.signOut()
        }
    }

    /** Leaving a chapter of the reader (its back arrow) sends that chapter as the story's bookmark. */
    @Test
    fun closingAChapterSendsItAsTheStorysBookmark() {
        StartHarness.signIn()
        try {
            // Keeps the controller rather than only the activity, so the test can run pause, stop
            // and destroy itself.
            val controller = novelReader("tunwalai://story?id=4301&chapterid=43011")
            val reader = controller.get()
            // The back arrow is tapped only after the reader reports chapter 43011.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { reader.getChapterId() == "43011" })
            reader.readerBinding.imageViewBack.performClick()
            assertTrue(reader.isFinishing)
            // Robolectric does not advance the lifecycle on finish by itself, so the controller
            // takes the reader through pause, stop and destroy.
            controller.pause().stop().destroy()
            val bookmark = "PUT /app/TUNWALAI_202/user/501/story/4301/chapterbookmark"
            // An earlier test's reader may send its own chapter's bookmark for this story meanwhile.
            assertTrue(apiStandIn!!.requests().takeLast(10).toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.body(bookmark)?.let { JSONObject(it).getInt("chapterId") } == 43011
            })
        } finally {
            StartHarness.signOut()
        }
    }

    /** A chat chapter's bubbles, tap by tap, from the chat content the chapter names (chat/43012/content.json). */
    @Test
    fun chatChapterLinkShowsTheChatBubbleByBubble() {
        StartHarness.signIn()
        try {
            val reader = openNovelReader("tunwalai://story?id=4301&chapterid=43012")
            val chat = reader.findFragment<ChatReaderFragment>()!!
            // Texts of the chat events the adapter holds so far; events without text content are
            // skipped.
            fun bubbles() = chat.mAdapter?.contentEventList.orEmpty().mapNotNull { it.content?.text }
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) {
                // Taps start only after the chat content has been fetched and the adapter exists.
                apiStandIn!!.requests().contains("GET /chat/43012/content -> 200") && chat.mAdapter != null
            })
            // Two taps, each after two idle seconds, to reveal the first two bubbles.
            repeat(2) {
                StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
                chat.binding.layoutAnimator.performClick() // a tap on the chat
            }
            assertTrue("bubbles: ${bubbles()}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // Only the first two events are compared, so any bubbles added later do not affect
                // the check.
                bubbles().take(2) == listOf("Did you see the ship last night?", "Only its lights, far out past the reef.")
            })
        } finally {
            StartHarness.signOut()
        }
    }

    /** The chat chapter's ads storage is keyed by the chapter opened (43012), not by its story (4301). */
    @Test
    fun chatChapterAdsStorageTakesTheChapterId() {
        StartHarness.signIn()
        try {
            // Story 4301 and chapter 43012 differ, so the check below can tell which of the two
            // ids the storage took.
            val chat = openNovelReader("tunwalai://story?id=4301&chapterid=43012").findFragment<ChatReaderFragment>()!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { chat.mAdapter != null })
            // A null bannerAdsStorage gives null here, which also fails the equality.
            assertEquals("43012", chat.bannerAdsStorage?.chapterId)
        } finally {
            StartHarness.signOut()
        }
    }

    /** A closed chat chapter's bubble sound leaves the event bus, which would keep it and its sound pool. */
    @Test
    fun closedChatChapterLeavesTheEventBus() {
        StartHarness.signIn()
        try {
            val controller = novelReader("tunwalai://story?id=4301&chapterid=43012")
            val chat = controller.get().findFragment<ChatReaderFragment>()!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { chat.mAdapter != null })
            // Reads the adapter's soundControl field by reflection, with access forced, to get the
            // exact object the event bus holds.
            val sound = ReaderViewChatAdapter::class.java.getDeclaredField("soundControl").apply { isAccessible = true }.get(chat.mAdapter)
            // The registration is checked while the chapter is open, which gives meaning to the
            // check after destroy.
            assertTrue(EventBus.getDefault().isRegistered(sound))
            // Destroying the activity also destroys the chat fragment, and after that the sound
            // object must no longer be registered.
            controller.pause().stop().destroy()
            assertFalse(EventBus.getDefault().isRegistered(sound))
        } finally {
            StartHarness.signOut()
        }
    }

    /** Tapped past its last bubble (its Facebook and Instagram posts on the way), the chat chapter draws its end row, tip button included, and the reader runs on. */
    @Test
    fun chatChapterTappedToItsEndShowsTheEndRow() {
        StartHarness.signIn()
        try {
            val reader = openNovelReader("tunwalai://story?id=4301&chapterid=43012")
            val chat = reader.findFragment<ChatReaderFragment>()!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { chat.mAdapter != null })
            // Looks for the end-of-chapter view among the list's current children; it stays null
            // until the end row is drawn.
            fun endButton() = chat.binding.recyclerViewChat.findViewById<View>(R.id.tvEndChapter)
            // Each poll taps once and then checks, so the chat advances one bubble at a time for
            // up to 30 seconds.
            val ended = StartHarness.idleUntil(Duration.ofSeconds(30)) {
                chat.binding.layoutAnimator.performClick() // a tap on the chat
                endButton() != null
            }
            // On failure the message lists the event types, showing where the taps stopped; the
            // adapter must also report that the chapter has ended.
            assertTrue("bubbles: ${chat.mAdapter?.contentEventList?.map { it.type }}", ended && chat.mAdapter!!.isEnded)
            // The reader must still be open and the chat fragment resumed after the end is
            // reached.
            assertTrue(!reader.isFinishing && chat.isResumed)
        } finally {
            StartHarness.signOut()
        }
    }

    /** A chat chapter's Facebook-like post (chat/43012/content.json, its sixth bubble) shows its name and caption, and a tap opens the post drawn from its template (fb_layout.html). */
    @Test
    fun chatChapterFacebookPostShowsItsNameAndCaption() {
        StartHarness.signIn()
        try {
            val reader = openNovelReader("tunwalai://story?id=4301&chapterid=43012")
            val chat = reader.findFragment<ChatReaderFragment>()!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { chat.mAdapter != null })
            val list = chat.binding.recyclerViewChat!!
            // Finds the shown username view reading Harbour Watch, then walks up its parents to
            // the list's direct child, which is the whole post row.
            fun post() = allViews(list).firstOrNull { it.id == R.id.fb_username && it.isShown && (it as TextView).text == "Harbour Watch" }?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === list } }
            // Six taps, each after two idle seconds, bring the sixth bubble, the post, on screen.
            repeat(6) {
                StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
                chat.binding.layoutAnimator.performClick()
            }
            // Lays the list out on every poll, so newly added rows get views before the search.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { layOut(list); post() != null })
            val caption = "A ship with no flag dropped anchor past the reef tonight."
            // Only shown TextViews count, so hidden parts of the row cannot satisfy the check.
            val shown = allViews(post()!!).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
            assertTrue("shown: $shown", shown.containsAll(listOf("Harbour Watch", caption)))

            // Tapping the row's root view starts the post preview from the reader.
            post()!!.findViewById<View>(R.id.rootView)!!.performClick()
            val preview = StartHarness.follow(startedFrom(reader)!!, PreviewSocialActivity::class.java).get()
            // The preview's page is the HTML last loaded into its WebView through
            // loadDataWithBaseURL.
            val page = shadowOf(preview.findViewById<WebView>(R.id.webView)!!).lastLoadDataWithBaseURL.data
            assertTrue(page, "Harbour Watch" in page && caption in page && "Its lights are out again." in page)
        } finally {
            StartHarness.signOut()
        }
    }

    /** A comic chapter link opens the comic reader on the chapter's pages from the API (user/501/chapter/44011/detail.json). */
    @Test
    fun comicChapterLinkShowsTheChapterPages() {
        StartHarness.signIn()
        try {
            // The link names a chapter, so the comic detail is expected to start the reader on its
            // own, with no tap in between.
            val main = StartHarness.openMainWithLink("tunwalai://comic?id=4401&chapterid=44011")
            val toDetail = startedFrom(main)!!
            assertEquals(ComicDetailComposeActivity::class.java.name, toDetail.component?.className)
            val detail = StartHarness.follow(toDetail, ComicDetailComposeActivity::class.java).get()
            val toReader = startedFrom(detail)
            assertEquals(ComicReaderActivity::class.java.name, toReader?.component?.className)
            val reader = StartHarness.follow(toReader!!, ComicReaderActivity::class.java).get()
            val page = reader.findFragment<ComicReaderFragment>()!!
            // Maps the adapter's current list to the part of each image URL after its last /img/;
            // for example, a URL ending in /img/44011/2.png becomes 44011/2.png.
            fun pictures() = (page.view?.findViewById<RecyclerView>(R.id.rvComic)?.adapter as? ComicPictureAdapter)
                ?.currentList.orEmpty().map { it.imageUrl.substringAfterLast("/img/") }
            assertTrue("pictures: ${pictures()}", StartHarness.idleUntil(Duration.ofSeconds(15)) {
                // The list is compared as a whole, so the pages must arrive in order, with no
                // extras.
                pictures() == listOf("44011/1.png", "44011/2.png", "44011/3.png")
            })
        } finally {
            StartHarness.signOut()
        }
    }

    /** In the chat chapter's settings sheet, a theme picked and then the auto-scroll speed moved: both are kept. */
    @Test
    fun readingSpeedChangeKeepsTheThemeJustPicked() {
        StartHarness.signIn()
        try {
            val reader = openNovelReader("tunwalai://story?id=4301&chapterid=43012")
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { reader.findFragment<ChatReaderFragment>()?.mAdapter != null })
            // The bottom bar's adjust control opens the settings sheet, which is found by its
            // class name used as the fragment tag.
            reader.readerBinding.layoutChapterBottomBar.clAdjust.performClick()
            fun sheet() = reader.supportFragmentManager.findFragmentByTag(ReaderAdjustBottomSheet::class.java.name)?.view
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { sheet() != null })
            val sheet = sheet()!!
            // The night theme is picked first and the speed changed second; the checks below
            // require that the second change does not undo the first.
            sheet.findViewById<View>(R.id.theme_night_chat)!!.performClick()
            sheet.findViewById<Slider>(R.id.seekbar_reading_speed)!!.value = 0f
            // Reads the stored chat reader config rather than the sheet, so both changes must
            // already have been saved.
            val config = SharePrefChatUtils.getReaderConfig(reader)
            assertEquals(Theme.DARK.code, config.theme)
            // The speed value 0 is stored as an auto-scroll duration of 2500 ms.
            assertEquals(2500L, config.autoScrollDuration)
        } finally {
            StartHarness.signOut()
        }
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
