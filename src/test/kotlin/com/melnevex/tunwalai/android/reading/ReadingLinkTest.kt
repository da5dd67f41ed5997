package com.melnevex.tunwalai.android.reading

import android.content.Intent
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.tip_of_me.TipOfMeActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * Reading jobs reached from a tunwalai:// link: the manifest's VIEW filter, ConsiderActivity,
 * MainActivity with the link, then ActivityNavigate.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingLinkTest {

    /** The tip-histories link opens my tip history; signed out, it shows the error state and asks the API nothing. */
    @Test
    fun tipHistoriesLinkOpensTipHistory() {
        val next = openFromMain("tunwalai://tip-histories")
        assertEquals(TipOfMeActivity::class.java.name, next.component?.className)
        val before = apiStandIn!!.requests().size
        val tips = StartHarness.follow(next, TipOfMeActivity::class.java).get()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { tips.viewModel.uiState.value is UIState.Error })
        assertTrue(apiStandIn!!.requests().drop(before).none { it.contains("tip", ignoreCase = true) })
    }

    /** Signed in, my tip history lists the tips I sent, as the API gives them. */
    @Test
    fun tipHistoryListsMySentTips() {
        StartHarness.signIn()
        try {
            val tips = StartHarness.follow(openFromMain("tunwalai://tip-histories"), TipOfMeActivity::class.java).get()
            fun entries() = (tips.viewModel.uiState.value as? UIState.Data)?.data?.entries
            assertTrue("state: ${tips.viewModel.uiState.value}", StartHarness.idleUntil(Duration.ofSeconds(20)) { entries() != null })
            val entry = entries()!!.single()
            assertEquals("Keep the lantern burning!", entry.senderMessage)
            assertEquals("Nok Reader", entry.senderDisplayName)
            assertTrue(entry.storyLabel, entry.storyLabel.contains("The Lantern Keeper"))
        } finally {
            StartHarness.signOut()
        }
    }

    /** The screen MainActivity opens for [link]. */
    private fun openFromMain(link: String): Intent {
        val main = StartHarness.openMainWithLink(link)
        val next = StartHarness.nextStarted(main)
        assertNotNull("$link opened nothing", next)
        return next!!
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic
        @BeforeClass
        fun startApiStandIn() {
            apiStandIn = StartHarness.startApiStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stopApiStandIn() {
            StartHarness.stopApiStandIn(apiStandIn)
        }
    }
}
