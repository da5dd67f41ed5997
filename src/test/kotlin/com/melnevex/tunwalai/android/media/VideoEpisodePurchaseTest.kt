/*
 * Tests video episodes for a signed-in reader. The paywall and ticket purchase use episode 10 of
 * video 5, and the player's auto-purchase and episode-list sheets use episode 9. openPurchaseSheet
 * sets a 403 content answer, opens the player by link, waits for the episode's paywall and opens
 * the purchase sheet; the two purchase tests start from it. Those tests then set the purchase
 * answer, and for a success the content answer too, before clicking unlock. The order matters
 * because the answers must be in place before the requests are sent. Answers and sign-in are
 * cleared after each test, while the apiStandIn server itself lives for the whole class.
 */
package com.melnevex.tunwalai.android.media

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoBottomSheetDialog
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerActivity
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerFragment
import com.melnevex.tunwalai.android.flow.video.player.dialog.VideoAutoPurchaseBottomSheetDialog
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * A locked episode (its content answers 403) shows the paywall; the play button opens the
 * purchase sheet, buying with a video ticket sends the purchase and the episode's stream loads;
 * with too few tickets (412) the ticket store opens and the episode stays locked. The player's
 * auto-purchase sheet switches buying the next locked episodes on.
 */
@RunWith(RobolectricTestRunner::class)
class VideoEpisodePurchaseTest {

    /**
     * Clears answers after each test, so a 403 or 412 set for one test does not answer requests in
     * the next.
     */
    @After
    fun clear() { apiStandIn.clearAnswers(); StartHarness.signOut() }

    /** Opens the locked episode 10 from its link, checks the paywall and opens the purchase sheet from it. */
    private fun openPurchaseSheet(): Pair<VideoPlayerFragment, PurchaseVideoBottomSheetDialog> {
        StartHarness.signIn()
        // A 403 for episode 10's content is what locks the episode.
        apiStandIn.answer(CONTENT, """{"message":"ยังไม่ได้ซื้อตอนนี้"}""", 403)
        val player = StartHarness.follow(openLinkFromMain("tunwalai://player?id=5&chapterid=10"), VideoPlayerActivity::class.java).get()
        var page: VideoPlayerFragment? = null
        val locked = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The player can hold several VideoPlayerFragments, so the one for episode 10 is
            // picked out.
            page = player.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().firstOrNull { it.episodeId == 10 }
            page?.binding?.backgroundPaywall?.visibility == View.VISIBLE
        }
        assertTrue("paywall after ${apiStandIn.requests()}", locked)

        // The paywall's play button opens the purchase sheet.
        page!!.binding.myBtnPlay.performClick()
        var sheet: PurchaseVideoBottomSheetDialog? = null
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            sheet = page!!.childFragmentManager.findFragmentByTag("PurchaseVideoBottomSheetDialog") as? PurchaseVideoBottomSheetDialog
            // The sheet must have a view and a shown ticket option before the test goes on.
            sheet?.view != null && sheet!!.binding.unlockWithTicket.isShown
        })
        // The ticket price shown must be 1.
        assertEquals("1", sheet!!.binding.textViewUnlockTicket.text.toString())
        return page!! to sheet!!
    }

    @Test
    fun aLockedEpisodeIsBoughtWithATicketAndLoads() {
        val (page, sheet) = openPurchaseSheet()
        // The stream address is built on the server's own base URL.
        val stream = apiStandIn.baseUrl() + "/video/5/10/master.m3u8"
        // Replaces the 403 with a 200 that carries the stream, so the content request sent after
        // the purchase gets the address.
        apiStandIn.answer(CONTENT, """{"apiVersion":"1.0","data":{"contentUrl":"$stream"}}""")
        apiStandIn.answer(PURCHASE, "{}")
        sheet.binding.unlockWithTicket.performClick()
        // The ticket option is chosen first, then unlock is clicked.
        sheet.binding.buttonUnlock.performClick()
        val loaded = StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The view model's content must carry the exact stream address.
            page.viewModel.initContent.value?.contentUrl == stream
        }
        assertTrue("requests ${apiStandIn.requests()}", loaded)
        assertTrue(apiStandIn.requests().contains("POST $PURCHASE -> 200"))
        // After loading, the paywall must be hidden.
        assertEquals(View.GONE, page.binding.backgroundPaywall.visibility)
    }

    @Test
    fun tooFewTicketsOpenTheTicketStore() {
        val (page, sheet) = openPurchaseSheet()
        // A 412 for the purchase is the too-few-tickets case; the content answer stays 403.
        apiStandIn.answer(PURCHASE, """{"message":"ตั๋ววิดีโอไม่พอ"}""", 412)
        sheet.binding.unlockWithTicket.performClick()
        sheet.binding.buttonUnlock.performClick()
        assertTrue("requests ${apiStandIn.requests()}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The ticket store opens as a child of the episode's fragment.
            page.childFragmentManager.findFragmentByTag("TopUpStoreBottomSheet") != null
        })
        assertTrue(apiStandIn.requests().contains("POST $PURCHASE -> 412"))
        // The episode stays locked.
        assertEquals(View.VISIBLE, page.binding.backgroundPaywall.visibility)
    }

    @Test
    fun autoPurchaseIsSwitchedOnFromThePlayer() {
        StartHarness.signIn()
        // No answers are set here, and CONTENT and PURCHASE name episode 10 only, so episode 9
        // gets whatever the server answers by default.
        val player = StartHarness.follow(openLinkFromMain("tunwalai://player?id=5&chapterid=9"), VideoPlayerActivity::class.java).get()
        var page: VideoPlayerFragment? = null
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // The fragment must also have a view, since its binding is used next.
            page = player.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().firstOrNull { it.episodeId == 9 && it.view != null }
            page != null
        })
        page!!.binding.exoSettingsAutoPurchase.performClick()
        var sheet: VideoAutoPurchaseBottomSheetDialog? = null
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            sheet = page!!.childFragmentManager.findFragmentByTag("AutoPurchaseDialogTag") as? VideoAutoPurchaseBottomSheetDialog
            sheet?.view != null
        })
        sheet!!.binding.switchAutoPurchase.performClick()
        // Switching auto-purchase on must show the video ticket option.
        assertEquals(View.VISIBLE, sheet!!.binding.layoutUseVideoTicket.visibility)
        sheet!!.binding.btnSave.performClick()
        // Waits for the sheet to be removed after saving. The result of the wait is not asserted.
        StartHarness.idleUntil(Duration.ofSeconds(20)) { sheet!!.isRemoving }
        // The player's settings then show the checked marker.
        assertEquals(View.VISIBLE, page!!.binding.exoSettingsAutoPurchaseChecked.visibility)
    }

    @Test
    fun episodeListSheetFitsItsColumnsToTheScreen() { // each column is at least an episode cell's 48dp wide
        StartHarness.signIn()
        val player = StartHarness.follow(openLinkFromMain("tunwalai://player?id=5&chapterid=9"), VideoPlayerActivity::class.java).get()
        var page: VideoPlayerFragment? = null
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            page = player.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().firstOrNull { it.episodeId == 9 && it.view != null }
            page != null
        })
        page!!.binding.btnList.performClick()
        // Runs pending transactions so the sheet can be found by tag at once, without polling.
        player.supportFragmentManager.executePendingTransactions()
        val sheet = player.supportFragmentManager.findFragmentByTag("EpisodeListSheet") as DialogFragment
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The grid must have children before its span count is read.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(5)) { grid.childCount > 0 }) // its cells are laid out
        val columns = (grid.layoutManager as GridLayoutManager).spanCount
        sheet.dismissNow()
        val screen = player.resources.displayMetrics
        // Each column needs at least 48 dp, so columns × 48 × density must not exceed the screen
        // width. For example, at density 2 on 1080 px, 11 columns need 1056 px and pass, while 12
        // need 1152 px and fail.
        assertTrue("$columns columns on ${screen.widthPixels} px", columns * 48 * screen.density <= screen.widthPixels)
    }

    companion object {
        /**
         * Episode 10's content path; its answer decides whether the episode is locked.
         */
        private const val CONTENT = "/app/TUNWALAI_202/user/501/episodes/10/content"
        /**
         * Episode 10's purchase path; it is also matched against request log entries.
         */
        private const val PURCHASE = "/app/TUNWALAI_202/user/501/video-episode-purchase/10"
        /**
         * lateinit, so using it before startApiStandIn runs throws.
         */
        private lateinit var apiStandIn: ApiStandInServer

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
