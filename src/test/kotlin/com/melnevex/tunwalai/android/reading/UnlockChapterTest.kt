/*
 * Signs in, opens a story's detail through a link, and waits for the loaded state. It then calls
 * onBuyAllClick and waits for the ConfirmPurchaseChapterBottomSheet to show. Confirming in that
 * sheet must log a POST to the story's package purchase endpoint with a 200 answer. Sign-out runs
 * in finally.
 */
package com.melnevex.tunwalai.android.reading

import android.view.View
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.reader.unlock.ConfirmPurchaseChapterBottomSheet
import com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiStandInServer
import java.time.Duration

/** A signed-in reader buys the story's chapter package with coins from its detail screen. */
@RunWith(RobolectricTestRunner::class)
class UnlockChapterTest {

    @Before
    fun startWork() = StartHarness.asOneProcess()

    @Test
    fun readerBuysAllChaptersWithCoins() {
        StartHarness.signIn()
        try {
            // MainActivity starts the detail for the link; !! fails the test if it starts nothing.
            val detailIntent = StartHarness.nextStarted(StartHarness.openMainWithLink("tunwalai://story?id=1201"))!!
            val detail = StartHarness.follow(detailIntent, StoryDetailComposeActivity::class.java).get()
            // The buy-all action is only called once the state is a success, so the purchase is
            // made against a loaded story.
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) { detail.viewModel.uiState.value is StoryDetailSuccessUiState })

            // The view model is called directly instead of clicking a Compose node.
            detail.viewModel.onBuyAllClick()
            // The sheet is found as Robolectric's latest shown dialog; the safe cast gives null
            // while another dialog is the latest.
            fun sheet() = ShadowDialog.getLatestDialog() as? ConfirmPurchaseChapterBottomSheet
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { sheet()?.isShowing == true })
            // Counting the requests before the confirm click means drop(before) keeps only the
            // requests that click causes.
            val before = apiStandIn!!.requests().size
            sheet()!!.findViewById<View>(R.id.btnConfirm)!!.performClick()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // The entry must match exactly, including the user id 501, the story id 1201 and
                // the 200 status.
                apiStandIn!!.requests().drop(before).contains("POST /app/TUNWALAI_202/user/501/story/1201/package/purchase -> 200")
            })
        } finally {
            StartHarness.signOut()
        }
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
