package com.melnevex.tunwalai.android.reading

import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionDisplayMode
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionSettingBottomSheet
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.screens.allViews
import com.melnevex.tunwalai.android.screens.findFragment
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.Cache
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** A long press on a paragraph of the novel reader offers the reactions; the one chosen is sent for that paragraph. */
@RunWith(RobolectricTestRunner::class)
class ParagraphReactionTest {

    @Test
    fun longPressOnAParagraphThenAReactionSendsIt() {
        StartHarness.signIn()
        try {
            val page = openChapterPage()
            // The point (2, 2) falls on the first line of the text, so the press lands on
            // paragraph p1.
            press(page.content(), 2f, 2f, longPress) // on the first paragraph
            // The offered reactions are the popup's views that have a content description; the
            // click goes to their parent.
            val offered = allViews(page.reactionPopup!!.contentView).filter { it.contentDescription != null }
            assertEquals(listOf("Love", "Wow"), offered.map { it.contentDescription })
            (offered.first().parent as View).performClick()
            assertTrue(apiStandIn!!.requests().takeLast(10).toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/chapter/43011/paragraph-reactions -> 200")
            })
            // p1 now holds reaction id 1, the Love reaction; the DELETE path in the next test uses
            // the same id.
            assertEquals(setOf(1), page.mNovelViewModel.paragraphReactionState.value!!.activeMap["p1"])
        } finally {
            StartHarness.signOut()
        }
    }

    /** A reaction that is already the user's (p2's Love, as the API gives it) is taken off when chosen again. */
    @Test
    fun choosingMyOwnReactionTakesItOff() {
        StartHarness.signIn()
        try {
            val page = openChapterPage()
            val text = page.content()
            // The line where "By morning" starts marks the second paragraph; the press goes 2
            // pixels below that line's top.
            val line = text.layout.getLineForOffset(text.text.indexOf("By morning"))
            press(text, 2f, text.layout.getLineTop(line) + 2f, longPress) // on the second paragraph
            val love = allViews(page.reactionPopup!!.contentView).first { it.contentDescription == "Love" }.parent as View
            // isSelected marks a reaction that the API already lists as the user's own.
            assertTrue(love.isSelected)
            love.performClick()
            assertTrue(apiStandIn!!.requests().takeLast(10).toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) {
                apiStandIn!!.requests().contains("DELETE /app/TUNWALAI_202/user/501/chapter/43011/paragraph-reactions/p2/1 -> 200")
            })
            // After removal the p2 key is gone from activeMap, not left with an empty set.
            assertNull(page.mNovelViewModel.paragraphReactionState.value!!.activeMap["p2"])
        } finally {
            StartHarness.signOut()
        }
    }

    /** The reader's reaction icon opens the display setting; with "emoji only" chosen, a long press offers nothing to add. */
    @Test
    fun emojiOnlySettingOffersNoReactionsToAdd() {
        StartHarness.signIn()
        try {
            val page = openChapterPage()
            val reader = page.requireActivity()
            reader.findViewById<View>(R.id.iconParagraphReactionToggle)!!.performClick()
            // One idle second lets the setting sheet be added before it is looked up by tag.
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            val sheet = reader.supportFragmentManager.findFragmentByTag("ParagraphReactionSettingBottomSheet") as ParagraphReactionSettingBottomSheet
            sheet.binding.radioShowEmojiOnly.performClick()
            // The radio tap writes the mode to Cache at once.
            assertEquals(ParagraphReactionDisplayMode.SHOW_EMOJI_ONLY, Cache.paragraphReactionDisplayMode)
            press(page.content(), 2f, 2f, longPress)
            assertNull(page.reactionPopup)
        } finally {
            // The mode is set back to SHOW_EMOJI_AND_ADD, so later tests again get the reaction
            // popup.
            Cache.paragraphReactionDisplayMode = ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD
            StartHarness.signOut()
        }
    }

    /** The chapter's page of the novel reader, once its text and the reactions on offer have come. */
    private fun openChapterPage(): NovelReaderFragment {
        val page = openNovelReader("tunwalai://story?id=4301&chapterid=43011").findFragment<NovelReaderFragment>()!!
        // Both conditions are needed: a long press made before menuList arrives would offer
        // nothing.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) {
            "The lamp on the harbour wall burned all night." in page.content().text.toString() &&
                page.mNovelViewModel.paragraphReactionState.value?.menuList.orEmpty().isNotEmpty()
        })
        return page
    }

    /**
     * Holds 200 ms past the platform timeout, so the long press fires before the up event.
     */
    private val longPress get() = ViewConfiguration.getLongPressTimeout() + 200L

    /**
     * The chapter text is the fragment's textViewDescription, which every press and layout lookup
     * targets.
     */
    private fun NovelReaderFragment.content() = requireView().findViewById<TextView>(R.id.textViewDescription)!!

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        /**
         * Shared by all tests of the class, started before the first and stopped after the last.
         */
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
