package com.melnevex.tunwalai.android.reading

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.CommentActivity
import com.melnevex.tunwalai.android.flow.blog.BaseDefCommentFragment
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentFragment
import com.melnevex.tunwalai.android.flow.comment.SendCommentView
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer
import java.time.Duration

/** Comments listed from the API (a story's, a paragraph's); a signed-in reader posts one. */
@RunWith(RobolectricTestRunner::class)
class CommentTest {

    /**
     * Runs before every test and is an expression body returning Unit; there is no sign-in here.
     */
    @Before
    fun startWork() = StartHarness.asOneProcess()

    @Test
    fun storyCommentLinkListsTheComments() {
        val comments = openComments("tunwalai://comment?id=1201")
        // The test polls only for one comment; the remaining names and messages are then checked
        // in one read, without waiting.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "Thank you all for reading." in texts(comments.window.decorView) })
        val shown = texts(comments.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("I stayed up all night reading this!", "Ploy W.", "Malee S.")))
    }

    @Test
    fun signedInReaderPostsAStoryComment() {
        StartHarness.signIn()
        try {
            val comments = openComments("tunwalai://comment?id=1201")
            // This wait's result is not asserted. If the list never loads, the post check further
            // down fails instead.
            StartHarness.idleUntil(Duration.ofSeconds(20)) { "Ploy W." in texts(comments.window.decorView) }
            // Requests up to here are skipped with drop(before), so an earlier POST cannot satisfy
            // the check.
            val before = apiStandIn!!.requests().size
            val send = comments.findViewById<SendCommentView>(R.id.send_comment_view)!!
            send.findViewById<EditText>(R.id.editTextComment)!!.setText("Waiting for chapter 3!")
            send.findViewById<View>(R.id.textViewCommentSend)!!.performClick()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().drop(before).contains("POST /app/TUNWALAI_202/user/501/comment -> 200")
            })
        } finally {
            StartHarness.signOut()
        }
    }

    /**
     * A paragraph-comment link opens the comments of one paragraph of a novel chapter. The chapter's reactions
     * request fails (500): the comments still show, and nothing reaches the main thread's uncaught-exception handler
     * (on a device, the end of the app).
     */
    @Test
    fun paragraphCommentLinkListsTheParagraphsComments() {
        // Under Robolectric the test thread is the main looper's thread, so exceptions from posted
        // main-thread work reach this handler.
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Only the chapter's reactions request answers 500, with an empty JSON body; the comments
        // themselves are served as usual.
        apiStandIn!!.answer("/api/chapters/5402/reactions", "{}", 500)
        try {
            val comments = openComments("tunwalai://story/paragraph-comment?chapterid=5402&paragraphid=p3")
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "This line about the river gave me chills." in texts(comments.window.decorView) })
            val main = comments.supportFragmentManager.findFragmentByTag("comment")!!
            // single() fails the test unless the comment fragment holds exactly one child
            // fragment.
            assertTrue(main.childFragmentManager.fragments.single() is ParagraphCommentFragment)
            assertTrue("Ploy W." in texts(comments.window.decorView))
            // Confirms that the failing request was really made, so that an empty crash list means
            // something.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "GET /api/chapters/5402/reactions -> 500" in apiStandIn!!.requests() })
            // Gives a deferred crash up to one second to arrive; the wait's result is ignored and
            // the list is checked next.
            StartHarness.idleUntil(Duration.ofSeconds(1)) { crashes.isNotEmpty() }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            apiStandIn!!.clearAnswers()
            // The handler is removed so that later tests on this thread record nothing.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
    }

    /** A reader reports a comment of a video and leaves the comments at once: the app stays up. */
    @Test
    fun reportingAVideoCommentAndLeavingAtOnceKeepsTheAppUp() {
        // No sign-in: the video comments of video 5 open for a reader who is signed out.
        val next = StartHarness.nextStarted(StartHarness.openMainWithLink("tunwalai://videocomment?id=5"))!!
        assertEquals(CommentActivity::class.java.name, next.component?.className)
        val screen = StartHarness.follow(next, CommentActivity::class.java)
        val comments = screen.get()
        val text = "Who took the mango sticky rice?"
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { rowWithText(comments.window.decorView, text) != null })
        // Taps the report icon of the row that holds this comment.
        rowWithText(comments.window.decorView, text)!!.findViewById<View>(R.id.imageViewReport)!!.performClick()
        val list = comments.supportFragmentManager.findFragmentByTag("comment")!!.childFragmentManager.fragments.single()
        // The option sheet is hosted by the list fragment's own child manager, so it is looked up
        // there by its tag.
        fun menu() = list.childFragmentManager.findFragmentByTag("OptionListBottomSheetDialogFragment")
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { menu()?.view != null })
        // The menu row is matched by the app's report string resource, not by a fixed text.
        rowWithText(menu()!!.requireView(), comments.getString(R.string.report))!!.performClick()
        // The screen is destroyed right after the report tap, and the main looper then runs for
        // one second. Work left pending by the report therefore runs against a destroyed screen,
        // and the test passes if nothing throws.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * A signed-in viewer posts a comment on a video of 27 comments (a first page of 25 and a
     * second of 2), then scrolls to the second page, whose answer counts the new comment: the
     * header counts it once, 28.
     */
    @Test
    fun postedVideoCommentIsCountedOnceWhenTheNextPageLoads() =
        postedCommentIsCountedOnceWhenTheNextPageLoads("/api/video/5/comments", "tunwalai://videocomment?id=5")

    /** The same on a story's comments. */
    @Test
    fun postedStoryCommentIsCountedOnceWhenTheNextPageLoads() =
        postedCommentIsCountedOnceWhenTheNextPageLoads("/api/story/1201/comments", "tunwalai://comment?id=1201")

    /**
     * Serves the first page of a 27-comment list, posts one comment, then serves the second page
     * with a total of 28. The header must read 28 after that, not 29.
     */
    private fun postedCommentIsCountedOnceWhenTheNextPageLoads(path: String, link: String) {
        // Builds a page answer with one item for each id, all from the same commenter; totalPages
        // is always 2. For example, page(26..27, 28) gives items 26 and 27 with totalItems 28.
        fun page(ids: IntRange, total: Int) = """{"data":{"items":[""" + ids.joinToString(",") {
            """{"id":$it,"message":"Comment $it","datetime":"2026-11-05T20:10:00+07:00","replyCount":0,"commenter":{"id":"m777","melnevexNumericId":777,"displayName":"Ploy W.","isRegistered":true}}"""
        } + """],"totalItems":$total,"totalPages":2,"itemsPerPage":10}}"""
        StartHarness.signIn()
        apiStandIn!!.answer(path, page(1..25, 27))
        try {
            val comments = openComments(link)
            val list = comments.supportFragmentManager.findFragmentByTag("comment")!!.childFragmentManager.fragments.single() as BaseDefCommentFragment
            // The header count is read from the paging snapshot; it is null when there is no
            // header or more than one.
            fun header() = list.mAdapter.snapshot().items.filterIsInstance<DefaultCommentTypeModel.Header>().singleOrNull()?.size
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { header() == 27 })
            val before = apiStandIn!!.requests().size
            val send = comments.findViewById<SendCommentView>(R.id.send_comment_view)!!
            send.findViewById<EditText>(R.id.editTextComment)!!.setText("Lovely ending!")
            send.findViewById<View>(R.id.textViewCommentSend)!!.performClick()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().drop(before).contains("POST /app/TUNWALAI_202/user/501/comment -> 200")
            })
            // The count rises to 28 from the post alone, before any second page has loaded.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { header() == 28 })
            // The second page's total already counts the new comment, so adding it again would
            // show 29.
            apiStandIn!!.answer(path, page(26..27, 28))
            val rows = list.binding.recycleViewComment
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // Scrolling to the last row on each poll makes the list ask for the next page; the
                // wait ends once comment 27 is in the snapshot.
                rows.scrollToPosition(rows.adapter!!.itemCount - 1)
                list.mAdapter.snapshot().items.any { it is DefaultCommentTypeModel.Item && it.data.id == 27 }
            })
            // One idle second lets any header update from the second page land before the count is
            // read.
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            assertEquals(28, header())
        } finally {
            apiStandIn!!.clearAnswers()
            StartHarness.signOut()
        }
    }

    /**
     * Inside a RecyclerView it returns the direct child row that contains the text, not the
     * TextView itself. Elsewhere it searches depth-first and returns the first match, and only
     * rows that are laid out are seen.
     */
    private fun rowWithText(root: View, text: String): View? {
        if (root is RecyclerView) {
            return (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { text in texts(it) }
        }
        return (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rowWithText(g.getChildAt(it), text) } }
    }

    /**
     * Fails the test unless the link's main screen started CommentActivity, then follows that
     * Intent and returns the created screen.
     */
    private fun openComments(link: String): CommentActivity {
        val next = StartHarness.nextStarted(StartHarness.openMainWithLink(link))
        assertEquals(CommentActivity::class.java.name, next?.component?.className)
        return StartHarness.follow(next!!, CommentActivity::class.java).get()
    }

    /**
     * Collects depth-first the text of every TextView, EditText subclasses and views that are not
     * shown included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
