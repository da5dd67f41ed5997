package com.melnevex.tunwalai.android.aichar

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.AiCharacterChatHistoryActivity
import com.melnevex.tunwalai.android.flow.ai_character_feed.AiCharacterFeedFragment
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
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

/**
 * The Dream Chat tab of the main screen (the home-chat link): the feed it shows (a signed-out reader gets the
 * published feed, a signed-in one the app's character feed), its chat-history button,
 * the Dream Chat terms a signed-in user is asked to accept there.
 */
@RunWith(RobolectricTestRunner::class)
class AiCharacterFeedTest {

    @After fun signOut() { leaveScreens(); StartHarness.signOut() }

    @Test
    fun dreamChatTabShowsTheCharacterFeedToASignedOutReader() {
        val main = openDreamChatTab()
        // Both the character's name and the creator line must be present at the same time.
        assertTrue("shows ${composeTexts(main)}", loadsUntil { composeTexts(main).containsAll(listOf("Captain Noi", "ชื่อผู้สร้าง: Pim W.")) })
        assertTrue(apiStandIn!!.requests().contains("GET /api/published-content/28 -> 200"))
    }

    @Test
    fun historyButtonShowsTheReadersChats() {
        StartHarness.signIn()
        val main = openDreamChatTab()
        assertTrue(loadsUntil { "พิมพ์คำที่ต้องการค้นหา" in composeTexts(main) })
        // The top bar: the search field, then its round buttons; the chat history (bell) is the last one.
        val searchField = clickableHolding(composeNodes(main).first { "พิมพ์คำที่ต้องการค้นหา" in textsOf(it) })
        // parent!! assumes the search field is not the root node, and only clickable siblings are
        // counted when taking the last one.
        tap(searchField.parent!!.children.last { it.config.getOrNull(SemanticsActions.OnClick) != null })

        val history = followNext(main, AiCharacterChatHistoryActivity::class.java)
        assertTrue("shows ${composeTexts(history)}", loadsUntil { "Night watch" in composeTexts(history) || "Captain Noi" in composeTexts(history) })
        // The trailing space in the prefix matches the /api/chats list request but not a path such
        // as /api/chats/3.
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /api/chats ") || it == "GET /api/chats -> 200" })
    }

    @Test
    fun signedInReaderAcceptsTheDreamChatTerms() {
        StartHarness.signIn()
        openDreamChatTab()
        assertTrue("shows ${composeTexts()}", loadsUntil { "Characters in Dream Chat are fictional." in composeTexts() })
        // The last node in tree order that is either clickable with a Role or holds text under a
        // clickable parent is taken as the terms' confirm button.
        val confirm = composeNodes().last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Role) != null ||
                textsOf(node).isNotEmpty() && node.parent?.config?.getOrNull(SemanticsActions.OnClick) != null
        }
        tap(confirm)
        assertTrue(
            "requests ${apiStandIn!!.requests()}",
            loadsUntil { apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/regulations/7/accept -> 200") },
        )
    }

    @Test
    fun recommendedCharactersAskForTheirNextPageOnlyOnceTheirEndIsShown() {
        StartHarness.signIn()
        val feed = javaClass.getResource("/api-stand-in/api/app/TUNWALAI_202/feed/character.json")!!.readText()
        // Inserts RECOMMENDED as one more element just before each "\n    ]\n  }," closing in the
        // fixture; if that text is missing, the feed stays unchanged and the footer lookup below
        // finds no list.
        apiStandIn!!.answer(FEED, feed.replace("\n    ]\n  },", ",\n" + RECOMMENDED + "\n    ]\n  },"))
        // One character and isEnd true, so a single request for the next page is enough to pass.
        apiStandIn!!.answer("/api/characters", """{"items": [{"id": "14", "name": "Uncle Chai"}], "pagination": {"isEnd": true}}""")
        try {
            val main = openDreamChatTab()
            assertTrue("shows ${composeTexts(main)}", loadsUntil { "Captain Noi" in composeTexts(main) })
            settle(3)
            // After settling, no characters page may have been asked for, because the recommended
            // row's end is not shown yet.
            assertEquals(emptyList<String>(), pagesAsked())

            // The reader scrolls the feed down to the end of the recommended characters.
            val footer = "Recommended for you-loadMore"
            // IndexForKey gives -1 or null for a list that lacks the key, so only the list that
            // holds the footer matches.
            val list = composeNodes(main).first { (it.config.getOrNull(SemanticsProperties.IndexForKey)?.invoke(footer) ?: -1) >= 0 }
            list.config[SemanticsActions.ScrollToIndex].action!!.invoke(list.config[SemanticsProperties.IndexForKey](footer))
            assertTrue("requests ${apiStandIn!!.requests()}", loadsUntil { pagesAsked().isNotEmpty() })
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    /**
     * Only log entries for /api/characters with the status straight after the path are kept,
     * whatever the status is.
     */
    private fun pagesAsked() = apiStandIn!!.requests().filter { it.startsWith("GET /api/characters -> ") }

    private fun openDreamChatTab(): FragmentActivity {
        StartHarness.startFacebookSdk()
        val main = StartHarness.openMainWithLink("tunwalai://home-chat") as FragmentActivity
        // single() fails unless exactly one NavHomeFragment is attached.
        val navHome = main.supportFragmentManager.fragments.filterIsInstance<NavHomeFragment>().single()
        assertTrue(navHome.currentPage is AiCharacterFeedFragment)
        return main
    }

    /**
     * A node without Text gives an empty list.
     */
    private fun textsOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun clickableHolding(node: SemanticsNode): SemanticsNode {
        var at = node
        // If no ancestor is clickable, parent!! throws once the root is reached.
        while (at.config.getOrNull(SemanticsActions.OnClick) == null) at = at.parent!!
        return at
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null
        private const val FEED = "/api/app/TUNWALAI_202/feed/character"
        private const val RECOMMENDED = """      {"widgetTypeId": 58, "displayName": "Recommended for you", "characters": [
        {"id": "12", "name": "Aunt Lamai", "creatorName": "Pim W.", "creatorId": 777},
        {"id": "13", "name": "Kru Dam", "creatorName": "Pim W.", "creatorId": 777}]}"""

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
