package com.melnevex.tunwalai.android.reading

import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.NovelReaderFragment
import com.melnevex.tunwalai.android.screens.allViews
import com.melnevex.tunwalai.android.screens.findFragment
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** D7: a long press on a paragraph of the novel reader offers the reactions; the one chosen is sent for that paragraph. */
@RunWith(RobolectricTestRunner::class)
class ParagraphReactionTest {

    @Test
    fun longPressOnAParagraphThenAReactionSendsIt() {
        StartHarness.signIn()
        try {
            val reader = openNovelReader("tunwalai://story?id=4301&chapterid=43011")
            val page = reader.findFragment<NovelReaderFragment>()!!
            val text = page.requireView().findViewById<TextView>(R.id.textViewDescription)!!
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(15)) {
                "The lamp on the harbour wall burned all night." in text.text.toString() &&
                    page.mNovelViewModel.paragraphReactionState.value?.menuList.orEmpty().isNotEmpty()
            })
            press(text, 2f, 2f, ViewConfiguration.getLongPressTimeout() + 200L) // on the first paragraph
            val offered = allViews(page.reactionPopup!!.contentView).filter { it.contentDescription != null }
            assertEquals(listOf("Love", "Wow"), offered.map { it.contentDescription })
            (offered.first().parent as View).performClick()
            assertTrue(apiStandIn!!.requests().takeLast(10).toString(), StartHarness.idleUntil(Duration.ofSeconds(5)) {
                apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/chapter/43011/paragraph-reactions -> 200")
            })
            assertEquals(setOf(1), page.mNovelViewModel.paragraphReactionState.value!!.activeMap["p1"])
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
