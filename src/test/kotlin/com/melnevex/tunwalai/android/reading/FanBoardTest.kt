package com.melnevex.tunwalai.android.reading

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardChatActivity
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.api.ApiStandInServer
import java.time.Duration

/** A story's fan board room, from a link. */
@RunWith(RobolectricTestRunner::class)
class FanBoardTest {

    @Before
    fun startWork() = StartHarness.asOneProcess()

    /** Signed in (the room reads the reader's id), a fanboard link opens the room with its topic and messages. */
    @Test
    fun fanboardLinkOpensTheRoomWithItsMessages() {
        StartHarness.signIn()
        try {
            val next = StartHarness.nextStarted(StartHarness.openMainWithLink("tunwalai://fanboard?id=4401"))
            assertEquals(FanBoardChatActivity::class.java.name, next?.component?.className)
            val room = StartHarness.follow(next!!, FanBoardChatActivity::class.java).get()
            // Reads the view tree again on each call, so every poll sees the current messages.
            fun shown() = texts(room.window.decorView)
            assertTrue(shown().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) { "The lanterns on the river made me cry." in shown() })
            assertTrue(shown().toString(), shown().containsAll(listOf("I wrote it in one night!", "Malee S.", "Ploy W.")))
            // The title is the display name "Ploy W.", which is also one of the names among the
            // messages.
            assertEquals("Ploy W.", room.supportActionBar?.title)
        } finally {
            StartHarness.signOut()
        }
    }

    /** A fanboard link whose room id is 0 names no room: the room screen says so and closes. */
    @Test
    fun fanboardLinkWithoutARoomSaysRoomNotFoundAndCloses() {
        // Not signed in; id 0 alone decides the outcome.
        val next = StartHarness.nextStarted(StartHarness.openMainWithLink("tunwalai://fanboard?id=0"))
        assertEquals(FanBoardChatActivity::class.java.name, next?.component?.className)
        val room = StartHarness.follow(next!!, FanBoardChatActivity::class.java).get()
        // Checked right after creation, with no wait: the screen is already finishing.
        assertTrue(room.isFinishing)
        // ShadowToast returns the text of the most recent toast shown in the test.
        assertEquals("Room not found.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Depth-first text of every TextView under the view.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
