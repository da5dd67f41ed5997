package com.melnevex.tunwalai.android.screens

import android.content.Intent
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.library.writer.novel.ebook.EBookReader
import org.junit.Assert.assertEquals
import android.webkit.WebView
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.Shadows.shadowOf
import com.melnevex.tunwalai.android.activity.EbookReaderActivity
import com.melnevex.tunwalai.android.activity.EbookWishListActivity
import java.io.File
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.fragment.MyShelfEbookFragment
import com.melnevex.tunwalai.android.fragment.MyShelfEbookWishListFragment
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** The Shelf tab's ebook section (MyShelfEbookFragmentV2): my bought ebooks and my wish list. */
@RunWith(RobolectricTestRunner::class)
class EbookShelfTest {

    @Before
    fun setUp() = StartHarness.asOneProcess()

    /** The history link opens the shelf; a tap on its Ebook tab shows the ebook section. */
    private fun openEbookShelf(): MainActivity {
        // The cast fails at once if the history link starts some activity other than MainActivity.
        val main = StartHarness.openMainWithLink("tunwalai://history") as MainActivity
        val shelf = main.findFragment<MyShelfFragment>()!!
        // The predicate never holds, so this call only lets one second pass, giving the shelf time
        // to settle before the tab click.
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        // The !! fails the test if the Ebook radio button is not in the shelf's view.
        shelf.requireView().findViewById<RadioButton>(R.id.text_view_title_ebook)!!.performClick()
        return main
    }

    /** The ebooks I bought (api-stand-in/Library/user/501/ebooks.json). */
    @Test
    fun ebookTabShowsMyBoughtEbooks() {
        StartHarness.signIn()
        try {
            val main = openEbookShelf()
            // Looks the fragment up again on each poll, because neither it nor its map may exist
            // yet; the titles must come out of the map's values in exactly this order to equal the
            // list.
            fun titles() = main.findFragment<MyShelfEbookFragment>()?.hashMapEbookInfo?.values?.map { it.title }
            // The message string is built before polling starts, so it shows the titles as they
            // were at that moment.
            assertTrue("ebooks: ${titles()}", StartHarness.idleUntil(Duration.ofSeconds(15)) {
                titles() == listOf("Salt and Starlight", "The Tea Merchant's Map")
            })
        } finally {
            // Signs out even when the assertion throws, so later tests start without this session.
            StartHarness.signOut()
        }
    }

    /** The ebooks on my wish list (api-stand-in/Library/user/501/wishlist.json). */
    @Test
    fun ebookTabShowsMyWishList() {
        StartHarness.signIn()
        try {
            val main = openEbookShelf()
            // Any null link in this chain gives null, which never equals the expected list, so
            // polling simply goes on.
            fun titles() = main.findFragment<MyShelfEbookWishListFragment>()?.ebookWishListAdapter?.listInfo?.map { it.title }
            assertTrue("wish list: ${titles()}", StartHarness.idleUntil(Duration.ofSeconds(15)) {
                titles() == listOf("Lanterns of the North")
            })
        } finally {
            StartHarness.signOut()
        }
    }

    /** A ticked book removed from the wish list leaves no tick counted for the books that stay. */
    @Test
    fun removingATickedWishListBookLeavesNoneTicked() {
        StartHarness.signIn()
        try {
            val main = openEbookShelf()
            fun wishList() = main.findFragment<MyShelfEbookWishListFragment>()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { wishList()?.ebookWishListAdapter?.listInfo?.size == 1 })
            // Captured once, so the remaining steps all act on this same fragment instance.
            val wish = wishList()!!
            // The checkbox-mode icon belongs to the parent shelf fragment, not to the wish-list
            // one. After it is clicked, a row tap counts as a tick.
            main.findFragment<MyShelfFragment>()!!.requireView().findViewById<android.view.View>(R.id.img_checkbok_mode)!!.performClick()
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            val rows = wish.binding.recyclerView
            // Rows get view holders only after layout; without this step the lookup at position 0
            // returns null and the !! fails.
            layOut(rows)
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertEquals(1, wish.getAdapterSelectCount())
            // Removes the ticked book directly through the fragment, passing both its position and
            // its entry.
            wish.removeWishlist(0, wish.ebookWishListAdapter.listInfo[0])
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { wish.ebookWishListAdapter.listInfo.isEmpty() })
            // With no books left, the selection count must be zero rather than still counting the
            // removed tick.
            assertEquals(0, wish.getAdapterSelectCount())
        } finally {
            StartHarness.signOut()
        }
    }

    /** A wish list of ten books, scrolled to its end, is still titled with ten books. */
    @Test
    fun wishListScreenScrolledToItsEndCountsEachBookOnce() {
        StartHarness.signIn()
        // Builds ten items with ids 1 to 10 and titles such as Book 3 for id 3, joined with
        // commas.
        val books = (1..10).joinToString(",") { """{"id": $it, "ebookId": $it, "title": "Book $it", "coverImageUrl": "", "isPublish": true}""" }
        apiStandIn!!.answer("/Library/user/501/wishlist", """{"apiVersion": "1.0", "data": {"items": [$books]}}""")
        try {
            // Repeats the per-test harness setup after sign-in and the new answer, just before the
            // wish-list screen opens.
            StartHarness.asOneProcess()
            // Only requests made after this count are examined for the repeat wish-list fetch.
            val before = apiStandIn!!.requests().size
            val screen = StartHarness.follow(Intent(StartHarness.context, EbookWishListActivity::class.java), EbookWishListActivity::class.java).get()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { screen.ebookWishListAdapter.listInfo?.size == 10 })
            val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
            layOut(rows)
            // Scrolling to the last of the ten rows, then laying out again, lets the screen react
            // to reaching the end of the list.
            rows.scrollToPosition(9)
            layOut(rows)
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) {
                // Passes once the screen has fetched the wish list more than once since it opened
                // and its progress bar is gone.
                apiStandIn!!.requests().drop(before).count { it.startsWith("GET /Library/user/501/wishlist ") } > 1 &&
                    screen.findViewById<android.view.View>(R.id.progress_bar)!!.visibility == android.view.View.GONE
            })
            // After that repeat fetch of the same ten books, the title must still count ten.
            assertEquals("Wishlist (10)", screen.supportActionBar?.title)
        } finally {
            apiStandIn!!.clearAnswers()
            StartHarness.signOut()
        }
    }

    /** Taps the first bought ebook ("Salt and Starlight", id 7101) on the ebook shelf; returns the shelf. */
    private fun tapFirstEbook(main: MainActivity): MyShelfEbookFragment {
        // Waits until at least one bought book is listed before looking for its rows.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) {
            main.findFragment<MyShelfEbookFragment>()?.hashMapEbookInfo?.isNotEmpty() == true
        })
        val shelf = main.findFragment<MyShelfEbookFragment>()!!
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        val rows = shelf.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        layOut(rows)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shelf
    }

    /** The book's table of contents, once downloaded and unzipped. */
    private val toc get() = File(StartHarness.context.filesDir, "7101/ebook/toc.json")

    /**
     * Counts the download as finished once toc.json exists and ebook.zip has been removed,
     * allowing up to 20 seconds.
     */
    private fun downloaded() = StartHarness.idleUntil(Duration.ofSeconds(20)) {
        toc.exists() && !File(StartHarness.context.filesDir, "7101/ebook.zip").exists()
    }

    /**
     * A tap on a bought ebook not yet on the device downloads its zip (the signed URL from the API)
     * and unzips it in the background; the book's table of contents is then kept, encrypted for this device.
     */
    @Test
    fun tapOnABoughtEbookDownloadsAndUnzipsIt() {
        StartHarness.signIn()
        // A device with room to spare (the shelf warns below 500 MB free).
        ShadowStatFs.registerStats(StartHarness.context.filesDir, 1_000_000, 500_000, 500_000)
        try {
            tapFirstEbook(openEbookShelf())
            assertTrue("requests: ${apiStandIn!!.requests().takeLast(3)}", downloaded())
            assertTrue(apiStandIn!!.requests().contains("GET /files/ebook/7101.zip -> 200"))
            // Reading the toc back through EBookReader and finding its tag shows that the stored
            // file is still readable on this device.
            assertEquals("romance", EBookReader(StartHarness.context).readToc(toc)?.tag)
        } finally {
            StartHarness.signOut()
        }
    }

    /** Once downloaded, a tap opens the reader on the book's first chapter (files/ebook/7101.zip.json). */
    @Test
    fun tapOnADownloadedEbookOpensItsFirstChapter() {
        StartHarness.signIn()
        // Gives the same free space as the download test, so the shelf's low-space warning does
        // not stop the tap.
        ShadowStatFs.registerStats(StartHarness.context.filesDir, 1_000_000, 500_000, 500_000)
        try {
            val main = openEbookShelf()
            tapFirstEbook(main)
            // The first tap only downloads the book; it must be fully unzipped before the second
            // tap can open it.
            assertTrue(downloaded())
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            tapFirstEbook(main)
            // On the second tap the shelf starts an activity instead of downloading again;
            // startedFrom returns the intent that main started.
            val toReader = startedFrom(main)
            assertEquals(EbookReaderActivity::class.java.name, toReader?.component?.className)
            val reader = StartHarness.follow(toReader!!, EbookReaderActivity::class.java).get()
            // Joins the HTML last loaded into every WebView in the reader's window into one
            // string.
            fun page() = allViews(reader.window.decorView).filterIsInstance<WebView>()
                .mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString()
            assertTrue("page: ${page().takeLast(500)}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
                "Salt on the wind, stars on the water." in page() && "She walked the shore until dawn." in page()
            })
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
