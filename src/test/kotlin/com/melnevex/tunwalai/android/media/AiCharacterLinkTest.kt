/*
 * Drives AI character links end to end under Robolectric. Each test opens a link with openScreen
 * and waits with loadsUntil for the screen's view model to reach a loaded state. It then asserts
 * on that state, on the composed texts, or on the request log of the shared ApiStandInServer.
 * Several tests call view-model methods directly (send, share, edit) instead of tapping, then wait
 * for the request or state that follows. Tests that override an answer clear the overrides in
 * finally, and every test signs in first and, afterwards, leaves its screens before signing out.
 */
package com.melnevex.tunwalai.android.media

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentActivity
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.aichar.composeNodes
import com.melnevex.tunwalai.android.aichar.composeTexts
import com.melnevex.tunwalai.android.aichar.followNext
import com.melnevex.tunwalai.android.aichar.leaveScreens
import com.melnevex.tunwalai.android.aichar.loadsUntil
import com.melnevex.tunwalai.android.aichar.openScreen
import com.melnevex.tunwalai.android.aichar.settle
import com.melnevex.tunwalai.android.aichar.viewModelOf
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUserMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.AiCharacterCreateOrEditActivity
import com.melnevex.tunwalai.android.flow.ai_character_create.AiCharacterCreateOrEditFragment
import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailUiState
import com.melnevex.tunwalai.android.flow.ai_character_search.AiCharacterSearchActivity
import com.melnevex.tunwalai.android.flow.ai_character_search.AiCharacterSearchViewModel
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchUiState
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.api.ApiStandInServer

/**
 * AI character links (detail, chat, editor, creator program, search) through the manifest ->
 * ConsiderActivity -> MainActivity -> ActivityNavigate, and what each screen then shows from the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AiCharacterLinkTest {

    @Before fun signIn() { StartHarness.signIn() }
    /**
     * Screens are left before sign-out, while the user is still signed in.
     */
    @After fun signOut() { leaveScreens(); StartHarness.signOut() }

    @Test
    fun charactersLinkShowsThatCharacter() { // The link puts the id as the String the screen reads
        val detail = openScreen("tunwalai://characters?id=11", AiCharacterDetailActivity::class.java)
        val state = detail.viewModel.uiState
        // The failure message prints the last state if Success never arrives.
        assertTrue("state ${state.value}", loadsUntil { state.value is AiCharacterDetailUiState.Success })
        val shown = state.value as AiCharacterDetailUiState.Success
        assertEquals("Captain Noi", shown.headerUiModel.characterName)
        assertEquals("Pim W.", shown.headerUiModel.creatorName)
    }

    @Test
    fun chatLinkSendsTheMessageAndShowsTheAnswer() {
        val chat = openScreen("tunwalai://chat?chat_id=3", AiCharacterChatActivity::class.java)
        val vm = chat.viewModel
        // Only AI messages that have finished loading count, so a loading placeholder does not end
        // the wait early.
        assertTrue("state ${vm.uiState.value}", loadsUntil { aiMessages(vm.uiState.value).isNotEmpty() })
        assertEquals(listOf("The wind is rising. Are you ready to sail?"), aiMessages(vm.uiState.value))
        assertTrue(loadsUntil { vm.selectedAiModelKey != null }) // a message waits for the models' list

        vm.onInputChanged(TextFieldValue("Where are we headed?"))
        // onSendMessage sends the text set by onInputChanged just above, so the two calls must
        // stay in this order.
        vm.onSendMessage()

        assertTrue(loadsUntil { "South, to Koh Lanta, before the storm." in aiMessages(vm.uiState.value) })
        // The exact log line ties the answer shown above to a POST on chat 3 that got 200.
        assertTrue(loadsUntil { apiStandIn!!.requests().contains("POST /api/chats/3/ask -> 200") })
    }

    @Test
    fun unansweredMessageGoesBackToTheInput() { // The API refuses the message (404)
        val chat = openScreen("tunwalai://chat?chat_id=4", AiCharacterChatActivity::class.java)
        val vm = chat.viewModel
        // Both the greeting and a selected model must be in place before sending, as in the chat 3
        // test.
        assertTrue(loadsUntil { aiMessages(vm.uiState.value).isNotEmpty() && vm.selectedAiModelKey != null })

        vm.onInputChanged(TextFieldValue("Where are we headed?"))
        vm.onSendMessage()

        // The input still holds the text until the send has run: wait for the refused request first.
        assertTrue(loadsUntil { apiStandIn!!.requests().contains("POST /api/chats/4/ask -> 404") })
        // The input is checked only after the 404 has been logged, so the text left there before
        // the send cannot pass this check.
        assertTrue(loadsUntil { vm.inputState.value.textFieldValue.text == "Where are we headed?" })
        assertEquals(listOf("The wind is rising. Are you ready to sail?"), aiMessages(vm.uiState.value))
        // No user bubble remains, so the refused message was not kept in the list.
        assertTrue((vm.uiState.value as AiCharacterChatUiState.Success).messages.none { it is AiCharacterChatUserMessageUiModel })
    }

    @Test
    fun shareSheetNumbersTheChosenMessages() { // Sharing a message opens the picker with it chosen first
        val chat = openScreen("tunwalai://chat?chat_id=3", AiCharacterChatActivity::class.java)
        val vm = chat.viewModel
        assertTrue(loadsUntil { aiMessages(vm.uiState.value).isNotEmpty() })
        // The first loaded AI message; first throws if none exists, which the wait above rules
        // out.
        val message = (vm.uiState.value as AiCharacterChatUiState.Success).messages
            .filterIsInstance<AiCharacterChatAiMessageUiModel>().first { !it.isLoading }

        vm.shareChatMessage(message.id)

        // The picker lists the message again, under the chat; the chosen one carries its number.
        assertTrue(loadsUntil { composeTexts().count { it == message.message } == 2 })
        // The number of the message chosen first is shown as its own text, 1.
        assertTrue("shows ${composeTexts()}", "1" in composeTexts())
    }

    @Test
    fun editorOfOwnCharacterLoadsItAndSavesTheChange() {
        val detail = openScreen("tunwalai://character?character_id=11", AiCharacterDetailActivity::class.java)
        // Opens the editor for character 11 straight from the detail activity; followNext then
        // takes the activity it started.
        detail.openCharacterEditor("11")
        val editor = followNext(detail, AiCharacterCreateOrEditActivity::class.java)
        // The view model is taken from the editor's single create-or-edit fragment, not from the
        // activity; single() fails if there is none or more than one.
        val form = viewModelOf<AiCharacterCreateViewModel>(
            (editor as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<AiCharacterCreateOrEditFragment>().single()
        )
        // Waiting for the loaded name makes the save below act on the fetched character, not on an
        // empty form.
        assertTrue("form ${form.uiModel.value}", loadsUntil { form.uiModel.value.name == "Captain Noi" })
        assertEquals("Welcome aboard, sailor.", form.uiModel.value.greeting)

        form.updateName("Captain Noi of Lanta")
        form.editCharacter("11", "m501")

        // Polled because the PUT is sent after editCharacter returns.
        assertTrue(loadsUntil { apiStandIn!!.requests().contains("PUT /api/characters/11 -> 200") })
    }

    @Test
    fun editorOfCharacterWithoutVisibilityDoesNotPublishIt() { // The loaded character names no visibility
        // Starts from the stored response for character 11, so only the visibility entry differs.
        val stored = javaClass.classLoader!!.getResource("api-stand-in/api/characters/me/11.json")!!.readText()
        // The text to remove must match exactly, including spacing and the trailing comma.
        apiStandIn!!.answer("/api/characters/me/11", stored.replace("\"visibility\": \"public\",", ""))
        try {
            val detail = openScreen("tunwalai://character?character_id=11", AiCharacterDetailActivity::class.java)
            detail.openCharacterEditor("11")
            val editor = followNext(detail, AiCharacterCreateOrEditActivity::class.java)
            val form = viewModelOf<AiCharacterCreateViewModel>(
                (editor as FragmentActivity).supportFragmentManager.fragments
                    .filterIsInstance<AiCharacterCreateOrEditFragment>().single()
            )
            assertTrue("form ${form.uiModel.value}", loadsUntil { form.uiModel.value.name == "Captain Noi" })

            // Counts matching PUTs before and after saving, because earlier tests in the class may
            // already have logged the same line.
            val saved = { apiStandIn!!.requests().count { it == "PUT /api/characters/11 -> 200" } }
            val savedBefore = saved()
            form.editCharacter("11", "m501")

            assertTrue(loadsUntil { saved() > savedBefore })
            // The check below looks for the compact JSON form, with no spaces around the colon.
            val sent = apiStandIn!!.body("PUT /api/characters/11")
            // Passing sent as the message prints the whole body when the draft visibility is
            // missing.
            assertTrue(sent, "\"visibility\":\"draft\"" in sent)
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    @Test
    fun creatorProgramLinkShowsTheCreatorsProgress() {
        val dashboard = openScreen("tunwalai://creator-program", AiCharacterDashboardActivity::class.java)
        val state = dashboard.viewModel.creatorProgramState
        // Any state other than UIState.Data keeps the poll going.
        assertTrue("state ${state.value}", loadsUntil { state.value is UIState.Data })
        val page = (state.value as UIState.Data).data
        assertEquals(listOf("Captain Noi"), page.characters.map { it.title })
    }

    /** Native graphics: the test reads the drawn pixels of the box's left edge beside its title. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun creatorProgramWithoutCharactersShowsTheDashedBorderOfItsEmptyBox() {
        // An empty first page with isEnd true and total 0 gives the dashboard no characters to
        // list.
        apiStandIn!!.answer("/api/creator-programs/characters", """{"items": [], "pagination": {"next": null, "prev": null, "isEnd": true, "total": 0}}""")
        try {
            val dashboard = openScreen("tunwalai://creator-program", AiCharacterDashboardActivity::class.java)
            val state = dashboard.viewModel.creatorProgramState
            // The safe calls make any non-Data state, or a Data with characters, read as not
            // loaded yet.
            assertTrue("state ${state.value}", loadsUntil { (state.value as? UIState.Data)?.data?.characters?.isEmpty() == true })
            val title = dashboard.getString(R.string.ai_character_dashboard_criteria_empty_title)
            // Looked up afresh on each call, so the bounds reflect the latest scroll; the result
            // is null while no node carries the title text.
            fun titleNode() = composeNodes(dashboard).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title }
            }
            // The user scrolls the page down to the character criteria section.
            repeat(20) {
                // Scrolls down 100 pixels per step, at most 20 times, while the title is missing
                // or has zero height; once it is found, the remaining steps do nothing.
                if (titleNode()?.boundsInWindow.let { it == null || it.height == 0f }) {
                    // The first node with a vertical scroll range is taken as the page's scroller.
                    composeNodes(dashboard).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                        .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100f)
                    // Lets the scroll apply before the next check.
                    settle(1)
                }
            }
            // The !! fails here if 20 scrolls never brought the title into view.
            val bounds = titleNode()!!.boundsInWindow
            val root = dashboard.window.decorView
            // Draws the whole decor view into an ARGB bitmap, which holds real pixels because of
            // the native graphics mode.
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            // The dashes of the box's left edge (border colour 0xFF2E2E2E) in the rows of the title, left of it.
            val dashPixels = (bounds.top.toInt() until bounds.bottom.toInt()).sumOf { y ->
                (0 until bounds.left.toInt()).count { x -> (shot.getPixel(x, y) and 0xFFFFFF) == 0x2E2E2E }
            }
            // Masking with 0xFFFFFF drops the alpha, so any pixel in the title's rows left of it
            // whose RGB equals the border colour counts; one match is enough.
            assertTrue("dash pixels $dashPixels beside the title at $bounds", dashPixels > 0)
        } finally {
            apiStandIn!!.clearAnswers()
        }
    }

    @Test
    fun searchCharacterLinkShowsTheFoundCharacters() {
        val search = openScreen("tunwalai://search/character", AiCharacterSearchActivity::class.java)
        // Here viewModelOf is given the activity, so the search view model is looked up at
        // activity scope.
        val vm = viewModelOf<AiCharacterSearchViewModel>(search)
        assertTrue("state ${vm.uiState.value}", loadsUntil { vm.uiState.value.searchState is AiCharacterSearchUiState.Success })
        val found = (vm.uiState.value.searchState as AiCharacterSearchUiState.Success).result.items
        // List equality also checks order, so the results must come in the order the API gives
        // them.
        assertEquals(listOf("Captain Noi", "Aunt Lamai"), found.map { it.displayName })
    }

    /**
     * Returns an empty list for any state other than Success, and drops loading placeholders so
     * only finished answers are compared.
     */
    private fun aiMessages(state: AiCharacterChatUiState): List<String> =
        (state as? AiCharacterChatUiState.Success)?.messages.orEmpty()
            .filterIsInstance<AiCharacterChatAiMessageUiModel>().filterNot { it.isLoading }.map { it.message }

    companion object {
        private var apiStandIn: ApiStandInServer? = null

        @JvmStatic @BeforeClass
        fun startApiStandIn() { apiStandIn = StartHarness.startApiStandIn() }

        @JvmStatic @AfterClass
        fun stopApiStandIn() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}
