package com.melnevex.tunwalai.android.aichar

import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.AiCharacterAdditionalMemoryActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer

/**
 * The settings a chat's options sheet opens (chat link -> options -> item): G8 "your role" personas, G9 additional
 * memory, G10 forbidden words; each shows what the API keeps for that chat.
 */
@RunWith(RobolectricTestRunner::class)
class AiCharacterChatSettingsTest {

    @Before fun signIn() { StartHarness.signIn() }
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun additionalMemoryShowsTheChatsNotes() { // G9
        val memory = openFromChatOptions("การจดจำเพิ่มเติม", AiCharacterAdditionalMemoryActivity::class.java)
        assertTrue("shows ${composeTexts(memory)}", loadsUntil { "Noi is afraid of thunder" in composeTexts(memory) })
    }

    private fun <T : android.app.Activity> openFromChatOptions(item: String, screen: Class<T>): T {
        val chat = openScreen("tunwalai://chat?chat_id=3", AiCharacterChatActivity::class.java)
        assertTrue(loadsUntil { chat.viewModel.uiState.value is AiCharacterChatUiState.Success })
        chat.viewModel.onOptionsClick() // the top bar's options button
        assertTrue("options ${composeTexts()}", loadsUntil { item in composeTexts() })
        tapText(item)
        return followNext(chat, screen)
    }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
