package com.melnevex.tunwalai.android.aichar

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.AiCharacterAdditionalMemoryActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCharacterInfoDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.AiCharacterForbiddenWordsActivity
import com.melnevex.tunwalai.android.flow.ai_character_your_role.AiCharacterYourRoleActivity
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState
import com.melnevex.tunwalai.android.start.StartHarness
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/**
 * The settings a chat's options sheet opens (chat link -> options -> item): "your role" personas, additional
 * memory, forbidden words; each shows what the API keeps for that chat.
 */
@RunWith(RobolectricTestRunner::class)
class AiCharacterChatSettingsTest {

    @Before fun signIn() { StartHarness.signIn() }
    @After fun signOut() { leaveScreens(); StartHarness.signOut() }

    @Test
    fun yourRoleShowsTheCharactersRoles() {
        val roles = openFromChatOptions("บทบาทของฉัน", AiCharacterYourRoleActivity::class.java)
        // The wait for Success must come first, because the cast on the next line throws a
        // ClassCastException while the state is still loading or has failed.
        assertTrue(loadsUntil { roles.viewModel.uiState.value is AiCharacterYourRoleUiState.Success })
        val shown = roles.viewModel.uiState.value as AiCharacterYourRoleUiState.Success
        assertEquals(listOf("Deckhand"), shown.recommendedRoles.map { it.title })
        assertEquals(listOf("Navigator"), shown.customRoles.map { it.title })
        // This checks the composed UI as well as the state, so a role held in the view model but
        // never drawn fails here.
        assertTrue("shows ${composeTexts(roles)}", "Deckhand" in composeTexts(roles))
    }

    @Test
    fun additionalMemoryShowsTheChatsNotes() {
        val memory = openFromChatOptions("การจดจำเพิ่มเติม", AiCharacterAdditionalMemoryActivity::class.java)
        // The screen settles first, then the poll waits for the note text, which only appears once
        // the API answer is drawn.
        settle()
        assertTrue("shows ${composeTexts(memory)}", loadsUntil { "Noi is afraid of thunder" in composeTexts(memory) })
    }

    @Test
    fun forbiddenWordsShowsTheChatsMutedWords() {
        val words = openFromChatOptions("คำที่ไม่ต้องการ", AiCharacterForbiddenWordsActivity::class.java)
        settle()
        assertTrue("shows ${composeTexts(words)}", loadsUntil { "kraken" in composeTexts(words) })
    }

    @Test
    fun characterInfoFetchesTheRoleTheOpenedChatCameWithoutItsDescription() { // the options sheet's character info
        // Builds the body for chat 3 from the classpath fixture with latestCharacterRole set to
        // the given object; JSONObject.put replaces the key if the fixture already has it.
        fun chat3(role: String) = JSONObject(javaClass.classLoader!!.getResource("api-stand-in/api/chats/3.json")!!.readText())
            .put("latestCharacterRole", JSONObject(role)).toString()
        try {
            // The first answer has no roleDescription, so the chat loads with a role that lacks
            // it.
            apiStandIn!!.answer("/api/chats/3", chat3("""{"id": "r1", "creatorId": "m777", "characterId": "11", "isDefault": true}"""))
            val chat = openScreen("tunwalai://chat?chat_id=3", AiCharacterChatActivity::class.java)
            assertTrue(loadsUntil { chat.viewModel.uiState.value is AiCharacterChatUiState.Success })
            settle()
            // Asked again, the API has the role's description.
            apiStandIn!!.answer("/api/chats/3", chat3("""{"id": "r1", "roleDescription": "First mate of the night watch", "creatorId": "m777", "characterId": "11", "isDefault": true}"""))
            chat.viewModel.onOptionsClick() // the top bar's options button
            settle()
            tapText("ข้อมูลตัวละคร")
            // The test passes only if the dialog state reaches Success with the description from
            // the second answer, which shows the dialog fetches the chat again instead of reusing
            // the role the chat loaded with.
            val info = chat.viewModel.characterInfoDialogState
            assertTrue("info ${info.value}", loadsUntil {
                info.value == AiCharacterChatCharacterInfoDialogUiModel.Success("First mate of the night watch")
            })
        } finally {
            // Clearing in finally keeps both overrides from leaking into later tests that share
            // the server, even when an assertion fails.
            apiStandIn!!.clearAnswers()
        }
    }

    @Test
    fun forbiddenWordsTellsThatTheWordWasDeleted() {
        val words = openFromChatOptions("คำที่ไม่ต้องการ", AiCharacterForbiddenWordsActivity::class.java)
        assertTrue(loadsUntil { "kraken" in composeTexts(words) })
        // The delete control is found by its content description, and the first node whose
        // description contains "Delete Word" is tapped.
        tap(composeNodes(words).first { "Delete Word" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        // The confirmation is looked for without naming the words screen, unlike the result check
        // two lines below.
        assertTrue("shows ${composeTexts()}", loadsUntil { "Delete" in composeTexts() })
        tapText("Delete")
        assertTrue("shows ${composeTexts(words)}", loadsUntil { "Word deleted" in composeTexts(words) })
    }

    /**
     * Returns the settings activity, typed as screen, that starts after the item is tapped in chat
     * 3's options sheet.
     */
    private fun <T : android.app.Activity> openFromChatOptions(item: String, screen: Class<T>): T {
        val chat = openScreen("tunwalai://chat?chat_id=3", AiCharacterChatActivity::class.java)
        assertTrue(loadsUntil { chat.viewModel.uiState.value is AiCharacterChatUiState.Success })
        settle()
        chat.viewModel.onOptionsClick() // the top bar's options button
        settle()
        // Tapping before the label is composed would find no text, so the test waits for the label
        // to appear in the sheet first.
        assertTrue("options ${composeTexts()}", loadsUntil { item in composeTexts() })
        tapText(item)
        return followNext(chat, screen)
    }

    companion object {
        /**
         * This is null until the BeforeClass hook runs, and the tests' !! relies on that order.
         */
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
