/*
 * Checks that two ebook links, passed through MainActivity by openLinkFromMain, start the right
 * screen and that each screen shows what the apiStandIn server answers. Each test first asserts
 * the class of the intent MainActivity starts. It then gets the live activity with
 * StartHarness.follow and polls with idleUntil until the loaded state or list appears. The server
 * is started once before the class's tests and stopped after all of them. Its request log is put
 * into failure messages, so a failed wait shows which calls were made.
 */
package com.melnevex.tunwalai.android.media

import com.melnevex.tunwalai.android.activity.ebook.flashsale.EBookFlashSaleActivity
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.start.StartHarness
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** Ebook screens opened by link (ebook detail, flash sale) and what they show from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class EbookLinkTest {

    @Test
    fun ebookLinkShowsThatEbookWithItsPriceAndOtherVolumes() { // Its other volumes are the story's other ebooks
        val next = openLinkFromMain("tunwalai://ebook?id=7")
        // Checking the intent's class before following it makes a wrong route fail here with the
        // class name, not later inside follow.
        assertEquals(EbookDetailComposeActivity::class.java.name, next.component?.className)
        val detail = StartHarness.follow(next, EbookDetailComposeActivity::class.java).get()
        // Both parts of the condition are read below. A success state that lacks a paid action or
        // related ebooks keeps the poll going until the 20 seconds run out, and shown is then
        // false.
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            (detail.viewModel.uiState.value as? EbookDetailSuccessUiState)?.let { it.bottomBar.isPaidPurchaseAction && it.relatedEbooks.isNotEmpty() } == true
        }
        // The state is read again after the wait, so the assertions below see the value that ended
        // the poll or any later one.
        val state = detail.viewModel.uiState.value
        assertTrue("state $state after ${apiStandIn!!.requests()}", shown)
        // This cast is reached only when shown was true, and it gives the typed reads below.
        state as EbookDetailSuccessUiState
        assertEquals("The Salt Road", state.header.title)
        assertEquals("Malee S.", state.header.authorName)
        // Only the substring 149 is checked, so any currency sign or spacing around the price
        // passes.
        assertTrue(state.bottomBar.primaryActionText, state.bottomBar.primaryActionText.contains("149"))
        // The list must hold exactly this one title.
        assertEquals(listOf("The Salt Road II"), state.relatedEbooks.map { it.title })
    }

    @Test
    fun flashSaleLinkListsTheEbooksOnFlashSale() {
        val next = openLinkFromMain("tunwalai://ebook/flashsale")
        assertEquals(EBookFlashSaleActivity::class.java.name, next.component?.className)
        val flashSale = StartHarness.follow(next, EBookFlashSaleActivity::class.java).get()
        val list = flashSale.findViewById<RecyclerView>(R.id.recyclerViewBookPromotionList)!!
        // texts visits only shown views and compares whole strings, so the title must be the full
        // text of one visible view.
        val shown = StartHarness.idleUntil(Duration.ofSeconds(20)) { texts(list).contains("The Salt Road") }
        assertTrue("shows ${texts(list)} after ${apiStandIn!!.requests()}", shown)
        // Each request log entry reads as method, path, then the status after an arrow. The prefix
        // check also accepts a query string after the path.
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /Store/flashsale") && it.endsWith("-> 200") })
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
