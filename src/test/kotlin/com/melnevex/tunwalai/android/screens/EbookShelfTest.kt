package com.melnevex.tunwalai.android.screens

import android.widget.RadioButton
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

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
