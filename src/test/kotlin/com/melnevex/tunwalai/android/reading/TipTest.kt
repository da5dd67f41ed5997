/*
 * Signs in and follows a comic link with a chapter id through MainActivity, the comic detail, and
 * into ComicReaderActivity. The donate button in the reader's bottom bar opens the tip dialog,
 * where one gift is chosen and the steps are tapped through. The tip must end with the success
 * dialog in the reader, a POST to the chapter's tips endpoint answered with 200, and the tip
 * dialog gone. The texts are found and tapped through Compose helpers, and loadsUntil polls.
 */
package com.melnevex.tunwalai.android.reading

import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.aichar.composeTexts
import com.melnevex.tunwalai.android.aichar.loadsUntil
import com.melnevex.tunwalai.android.aichar.tapText
import com.melnevex.tunwalai.android.flow.comic_detail_compose.ComicDetailComposeActivity
import com.melnevex.tunwalai.android.flow.tip.ui.screen.TipSuccessDialogFragment
import com.melnevex.tunwalai.android.screens.startedFrom
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/** The tip dialog of the reader's bottom bar sends the chosen gift to the chapter's writer. */
@RunWith(RobolectricTestRunner::class)
class TipTest {

    @Test
    fun tipDialogSendsTheChosenGift() {
        StartHarness.signIn()
        try {
            // The chapterid makes the detail start the reader itself, so each screen is followed
            // from the one before.
            val main = StartHarness.openMainWithLink("tunwalai://comic?id=4401&chapterid=44011")
            val detail = StartHarness.follow(startedFrom(main)!!, ComicDetailComposeActivity::class.java).get()
            val reader = StartHarness.follow(startedFrom(detail)!!, ComicReaderActivity::class.java).get()
            // clDonate is the reader's donate button; clicking it opens the tip dialog.
            reader.binding.layoutChapterBottomBar.clDonate.performClick()
            // The gift list loads from the API, so the test waits until the gift's name is shown
            // before tapping it.
            assertTrue(loadsUntil { "Paper Boat" in composeTexts() })
            tapText("Paper Boat")
            tapText("ต่อไป") // next: the quantity step
            assertTrue(loadsUntil { "ทิปเลย" in composeTexts() })
            tapText("ทิปเลย") // tip now
            // On failure the message lists the last 20 logged requests, which show how far the tip
            // got.
            assertTrue(apiStandIn!!.requests().takeLast(20).toString(), loadsUntil {
                reader.supportFragmentManager.findFragmentByTag("TipSuccessDialogFragment") is TipSuccessDialogFragment
            })
            // The log must hold this exact entry, with the chapter id from the link and a 200
            // answer.
            assertTrue(apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/chapter/44011/tips -> 200"))
            // After a successful tip the tip dialog fragment must no longer be attached to the
            // reader.
            assertTrue(reader.supportFragmentManager.findFragmentByTag("TipDialogFragment") == null)
        } finally {
            StartHarness.signOut()
        }
    }

    /**
     * The API server is started once for the class and stopped after its last test.
     */
    companion object {
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
