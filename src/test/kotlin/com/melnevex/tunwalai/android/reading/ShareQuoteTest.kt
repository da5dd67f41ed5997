/*
 * Signs in, sets the tap novel mode for the signed-in user, and opens a chapter in the reader. It
 * taps forward until a known passage shows, then long-presses to select that passage and follows
 * Share to ShareQuoteActivity. The quote screen must show the passage and a second expected text.
 * Its share menu item must then start a chooser whose inner intent sends an image through the
 * app's quote file provider.
 */
package com.melnevex.tunwalai.android.reading

import android.content.Intent
import android.net.Uri
import android.view.ViewConfiguration
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteActivity
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment
import com.melnevex.tunwalai.android.screens.findFragment
import com.melnevex.tunwalai.android.screens.shownTexts
import com.melnevex.tunwalai.android.screens.startedFrom
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import model.NovelMode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer
import java.time.Duration

/** In the tap reader a long press selects a passage; Share opens the quote screen with it, which shares it as a picture. */
@RunWith(RobolectricTestRunner::class)
class ShareQuoteTest {

    @Test
    fun longPressThenShareOpensTheQuoteScreenWithTheSelectedText() {
        StartHarness.signIn()
        // The mode is stored before the reader opens, because the test then expects a
        // NovelTapReaderFragment inside it; the !! fails if sign-in left no id.
        UserPref.setNovelMode(StartHarness.context, UserStorage.getMelnevexId()!!, NovelMode.NOVEL_TAP)
        try {
            val reader = openNovelReader("tunwalai://story?id=4301&chapterid=43011")
            val tap = reader.findFragment<NovelTapReaderFragment>()!!
            val space = tap.binding.layoutSpace
            // Each poll round presses once and then checks, so taps repeat until the passage shows
            // or 15 seconds pass; on failure the message lists the shown texts.
            assertTrue("shown: ${shownTexts(reader)}", StartHarness.idleUntil(Duration.ofSeconds(15)) {
                press(space, 100f, 1500f, 0) // a tap on the lower half: the next passage
                shownTexts(reader).any { "The lamp on the harbour wall burned all night." in it }
            })
            // The press is held for the system long-press timeout plus 200 ms, at the same point
            // as the taps, so it counts as a long press on the passage now shown.
            press(space, 100f, 1500f, ViewConfiguration.getLongPressTimeout() + 200L)
            // The condition is never true, so this only lets the selection settle for 2 seconds
            // before Share is clicked.
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            tap.binding.tvShare.performClick()
            // Share must start an activity from the reader; startedFrom gives that intent, or
            // null, which fails the class-name check below.
            val toQuote = startedFrom(reader)
            assertEquals(ShareQuoteActivity::class.java.name, toQuote?.component?.className)
            val quote = StartHarness.follow(toQuote!!, ShareQuoteActivity::class.java).get()
            assertTrue("shown: ${shownTexts(quote)}", StartHarness.idleUntil(Duration.ofSeconds(20)) {
                val shown = shownTexts(quote)
                shown.any { "The lamp on the harbour wall burned all night." in it } && shown.any { "Ploy R." in it }
            })
            shadowOf(quote).clickMenuItem(R.id.action_share) // the quote as a picture, to the apps that take one
            // The started intent wraps the actual send intent in EXTRA_INTENT, and the !! calls
            // fail the test if either is missing.
            val send = StartHarness.nextStarted(quote)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("image/*", send.type)
            // The image Uri's authority must be the app's quote file provider, so the picture is
            // offered through a content Uri.
            assertEquals("com.melnevex.tunwalai.android.qoutefileprovider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.authority)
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
