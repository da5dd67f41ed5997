package com.melnevex.tunwalai.android.screens

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.library.writer.novel.ebook.EBookReader
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowStatFs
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

/** The Shelf tab's ebook section (MyShelfEbookFragmentV2): E6 my bought ebooks and E7 my wish list. */
@RunWith(RobolectricTestRunner::class)
class EbookShelfTest {

    @Before
    fun setUp() {
        startWorkManager()
        forgetEarlierApplication()
    }

    /** The history link opens the shelf; a tap on its Ebook tab shows the ebook section. */
    private fun openEbookShelf(): MainActivity {
        val main = StartHarness.openMainWithLink("tunwalai://history") as MainActivity
        val shelf = main.findFragment<MyShelfFragment>()!!
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        shelf.requireView().findViewById<RadioButton>(R.id.text_view_title_ebook)!!.performClick()
        return main
    }

    /** E6: the ebooks I bought (api-stand-in/Library/user/501/ebooks.json). */
    @Test
    fun ebookTabShowsMyBoughtEbooks() {
        StartHarness.signIn()
        try {
            val main = openEbookShelf()
            fun titles() = main.findFragment<MyShelfEbookFragment>()?.hashMapEbookInfo?.values?.map { it.title }
            assertTrue("ebooks: ${titles()}", StartHarness.idleUntil(Duration.ofSeconds(15)) {
                titles() == listOf("Salt and Starlight", "The Tea Merchant's Map")
            })
        } finally {
            StartHarness.signOut()
        }
    }

    /** E7: the ebooks on my wish list (api-stand-in/Library/user/501/wishlist.json). */
    @Test
    fun ebookTabShowsMyWishList() {
        StartHarness.signIn()
        try {
            val main = openEbookShelf()
            fun titles() = main.findFragment<MyShelfEbookWishListFragment>()?.ebookWishListAdapter?.listInfo?.map { it.title }
            assertTrue("wish list: ${titles()}", StartHarness.idleUntil(Duration.ofSeconds(15)) {
                titles() == listOf("Lanterns of the North")
            })
        } finally {
            StartHarness.signOut()
        }
    }

    /**
     * E5: a tap on a bought ebook not yet on the device downloads its zip (the signed URL from the API)
     * and unzips it in the background; the book's table of contents is then kept, encrypted for this device.
     */
    @Test
    fun tapOnABoughtEbookDownloadsAndUnzipsIt() {
        StartHarness.signIn()
        // A device with room to spare (the shelf warns below 500 MB free).
        ShadowStatFs.registerStats(StartHarness.context.filesDir, 1_000_000, 500_000, 500_000)
        try {
            val main = openEbookShelf()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) {
                main.findFragment<MyShelfEbookFragment>()?.hashMapEbookInfo?.isNotEmpty() == true
            })
            val shelf = main.findFragment<MyShelfEbookFragment>()!!
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            val rows = shelf.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            layOut(rows)
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // "Salt and Starlight", id 7101
            val toc = File(StartHarness.context.filesDir, "7101/ebook/toc.json")
            assertTrue("requests: ${apiStandIn!!.requests().takeLast(3)}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
                toc.exists() && !File(StartHarness.context.filesDir, "7101/ebook.zip").exists()
            })
            assertTrue(apiStandIn!!.requests().contains("GET /files/ebook/7101.zip -> 200"))
            assertEquals("romance", EBookReader(StartHarness.context).readToc(toc)?.tag)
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
