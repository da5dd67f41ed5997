/*
 * Robolectric tests of the key-to-coin link. They launch the VIEW intent, take the Intent that the
 * first activity starts, then create ConvertKeyToCoinActivity from it and poll until the campaign
 * data or an error is shown. One ApiStandInServer serves the whole class.
 */
package com.melnevex.tunwalai.android.account

import android.content.Intent
import android.net.Uri
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.ConvertKeyToCoinActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.core.view.isVisible
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** Convert keys to coins: the key-to-coin link opens the screen, which loads the campaign from the API. */
@RunWith(RobolectricTestRunner::class)
class ConvertKeyToCoinTest {

    @Test
    fun keyToCoinLinkOpensTheScreenThatLoadsTheCampaign() {
        // The activity launched for the link only forwards, and nextStarted returns the Intent it
        // started.
        val trampoline = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://key-to-coin"))).get()
        val next = StartHarness.nextStarted(trampoline)!!
        assertEquals(ConvertKeyToCoinActivity::class.java.name, next.component?.className)

        // follow creates the real screen from the forwarded Intent; get waits for it.
        val screen = StartHarness.follow(next, ConvertKeyToCoinActivity::class.java).get()
        // The stand-in's campaign (api-stand-in/app/TUNWALAI_202/campaigns/key-coins.json): 3 keys = 1 coin, 6 keys = 2.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // Polls because the campaign loads asynchronously, and uses contains because the rate
            // is only part of the view's text.
            screen.binding.tvExchangeRate.text.toString().contains("3 กุญแจ = 1 เหรียญ")
        })
        assertEquals("3", screen.binding.tvOption3.text.toString())
        assertEquals("6", screen.binding.tvOption6.text.toString())
        // The campaign has only two tiers, so the third option view stays hidden.
        assertFalse(screen.binding.tvOption9.isVisible)
    }

    /** A signed-in member whose key progress cannot be loaded is told so, and cannot exchange. */
    @Test
    fun progressThatFailsToLoadShowsAnErrorAndKeepsExchangeOff() {
        StartHarness.signIn()
        // Makes the progress endpoint answer 500 with an empty object. This is set before
        // launching, so the screen's first load already fails.
        apiStandIn!!.answer("/app/TUNWALAI_202/user/501/campaigns/key-coins/7/progress", "{}", 500)
        try {
            val trampoline = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://key-to-coin"))).get()
            val screen = StartHarness.follow(StartHarness.nextStarted(trampoline)!!, ConvertKeyToCoinActivity::class.java).get()
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
                // The error is shown as a fragment with the tag ErrorBottomSheetDialogFragment.
                screen.supportFragmentManager.findFragmentByTag("ErrorBottomSheetDialogFragment") != null
            })
            // When progress has failed to load, the exchange button must stay disabled.
            assertFalse(screen.binding.btnExchange.isEnabled)
        } finally {
            // Removes the override in finally, so later tests sharing the server get its normal
            // answers.
            apiStandIn!!.clearAnswers()
            StartHarness.signOut()
        }
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
