/*
 * Hosts the detail screen for one AI character: it reads the character id and source from the
 * launching intent, asks AiCharacterDetailViewModel to load them, and renders
 * AiCharacterDetailContent from the view model's state flows. User actions in the content go
 * either to view model methods or to activity methods that start other screens. One-off events
 * from the view model open chat, show the login sheet or show snackbars. Results from the chat and
 * editor screens come back through launchers that update the view model or finish this screen,
 * with a deleted outcome passed back to the caller.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.app.ShareCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.compose.showCustomSnackbar
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_create.AiCharacterCreateOrEditActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailNavigateToChatEvent
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailShowSnackbarMessageEvent
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiCharacterDetailActivity : AppCompatActivity() {

    /**
     * Koin resolves and holds this view model, and every composable callback and launcher result
     * in this screen goes through it.
     */
    val viewModel: AiCharacterDetailViewModel by viewModel()
    /**
     * Holds the id shown now. onCreate replaces it from the intent, and an "edited" editor result
     * may replace it again. Retry and reload calls read it from here.
     */
    private var currentCharacterId: String = "character-001"
    /**
     * Stays empty when the launching intent has no "extra_source" extra, and is passed unchanged
     * to every loadCharacter call.
     */
    private var currentSource: String = ""

    /**
     * Launchers are registered as field initializers so they exist before the activity is started,
     * which the result API requires.
     */
    private val chatActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val chatId = result.data?.getStringExtra("extra_chat_id")
        // The result code is not checked, so any return from chat that carries a non-blank
        // "extra_chat_id" updates the room id; a missing or blank id leaves the view model
        // untouched.
        if (!chatId.isNullOrBlank()) {
            viewModel.updateChatRoomId(chatId)
        }
    }

    /**
     * Handles the editor's result, using the editor's own outcome and id helpers rather than this
     * class's companion keys.
     */
    private val characterEditorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // A cancelled or failed editor return changes nothing here.
            return@registerForActivityResult
        }

        // Falls back to the shown id when the editor returns no id or a blank one. For example, if
        // "c42" is shown and a "deleted" result has a blank id, the value is "c42".
        val resultCharacterId = AiCharacterCreateOrEditActivity
            .getResultCharacterId(result.data)
            ?.takeIf { it.isNotBlank() }
            ?: currentCharacterId

        // Only "edited" and "deleted" outcomes act; any other or missing outcome is ignored.
        when (AiCharacterCreateOrEditActivity.getResultOutcome(result.data)) {
            "edited" -> {
                // The id is a plain field, not Compose state, so changing it does not restart the
                // LaunchedEffect keyed on it; the reload below is called explicitly instead.
                currentCharacterId = AiCharacterCreateOrEditActivity
                    .getResultCharacterId(result.data)
                    ?.takeIf { it.isNotBlank() }
                    ?: currentCharacterId
                viewModel.loadCharacter(
                    characterId = currentCharacterId,
                    source = currentSource
                )
            }

            "deleted" -> {
                // Passes the deletion back to whoever opened this screen, using the companion's
                // result keys, so it can drop the character before this screen closes.
                setResult(
                    Activity.RESULT_OK,
                    createResultIntent(
                        outcome = "deleted",
                        characterId = resultCharacterId
                    )
                )
                finish()
            }
        }
    }

    /**
     * The comment screen's result is received and discarded.
     */
    private val commentLauncher = registerForActivityResult(
        CommentContract()
    ) { _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so insets are left to the composed UI.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A missing "extra_character_id" extra falls back to this fixed id.
        val initialCharacterId = intent?.getStringExtra("extra_character_id")
            ?: "character-001"
        currentCharacterId = initialCharacterId
        currentSource = intent?.getStringExtra("extra_source").orEmpty()
        setContent {
            MaterialTheme {
                Surface(color = ScreenBackgroundColor) {
                    // collectAsStateWithLifecycle only collects while the lifecycle is at least
                    // STARTED, so these values stop updating while the screen is in the
                    // background.
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                    val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
                    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
                    val optionsBottomSheetState by viewModel.optionsBottomSheetState.collectAsStateWithLifecycle()
                    val reportBottomSheetState by viewModel.reportBottomSheetState.collectAsStateWithLifecycle()
                    // Remembered so the same host survives recomposition, and shared between the
                    // event handler below and the content that displays it.
                    val snackbarHostState = remember { SnackbarHostState() }

                    // Runs on first composition and again whenever the key read here differs; this
                    // is the initial load.
                    LaunchedEffect(currentCharacterId) {
                        viewModel.loadCharacter(
                            characterId = currentCharacterId,
                            source = currentSource
                        )
                    }

                    // Keyed on Unit so it starts once while this composition is active.
                    // collectLatest cancels the handling of an earlier event if a new one arrives
                    // while that handler is still suspended, so a pending snackbar can be cut
                    // short.
                    LaunchedEffect(Unit) {
                        viewModel.events.collectLatest { event ->
                            when (event) {
                                is AiCharacterDetailNavigateToChatEvent -> {
                                    // Chat opens through the launcher so the chat id it returns
                                    // can reach chatActivityLauncher; the source tag marks this
                                    // screen as the origin.
                                    chatActivityLauncher.launch(
                                        AiCharacterChatActivity.createIntent(
                                            context = this@AiCharacterDetailActivity,
                                            chatId = event.chatId,
                                            characterId = event.characterId,
                                            characterName = event.characterName,
                                            source = "character_detail"
                                        )
                                    )
                                }

                                AiCharacterDetailShowLoginEvent -> {
                                    showLoginBottomSheet()
                                }

                                is AiCharacterDetailShowSnackbarEvent,
                                is AiCharacterDetailShowSnackbarMessageEvent -> {
                                    // The resource form is resolved through getString here, while
                                    // the message form already carries text; both share one
                                    // display path.
                                    val message = when (event) {
                                        is AiCharacterDetailShowSnackbarEvent -> getString(event.messageRes)
                                        is AiCharacterDetailShowSnackbarMessageEvent -> event.message
                                        else -> ""
                                    }
                                    val type = when (event) {
                                        is AiCharacterDetailShowSnackbarEvent -> event.type
                                        is AiCharacterDetailShowSnackbarMessageEvent -> event.type
                                        else -> SnackbarType.Success
                                    }
                                    snackbarHostState.showCustomSnackbar(
                                        message = message,
                                        type = type
                                    )
                                }

                                else -> Unit
                            }
                        }
                    }

                    // Wires the screen's actions. Reads and toggles go to the view model, while
                    // share, comment, edit and navigation stay in the activity because they need
                    // an Activity context or launchers.
                    AiCharacterDetailContent(
                        activity = this@AiCharacterDetailActivity,
                        uiState = uiState,
                        selectedTab = selectedTab,
                        isRefreshing = isRefreshing,
                        optionsBottomSheetState = optionsBottomSheetState,
                        reportBottomSheetState = reportBottomSheetState,
                        snackbarHostState = snackbarHostState,
                        onTabSelected = viewModel::onTabSelected,
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        onRetryClick = {
                            viewModel.loadCharacter(
                                characterId = currentCharacterId,
                                source = currentSource
                            )
                        },
                        onRefresh = viewModel::refresh,
                        onShareClick = ::shareCharacter,
                        onCommentClick = ::openComment,
                        onEditCharacterClick = ::openCharacterEditor,
                        onLikeClick = viewModel::toggleLike,
                        onContinueChatClick = viewModel::onContinueChatClick,
                        onMoreClick = viewModel::onMoreClick,
                        onDismissOptionsSheet = viewModel::dismissOptionsBottomSheet,
                        onOptionSelected = viewModel::onOptionsOptionClick,
                        onDismissReportSheet = viewModel::dismissReportBottomSheet,
                        onReportSubmit = viewModel::onReportSubmit,
                        onReportRetry = viewModel::retryLoadReportReasons,
                        onNavigateToCharacter = { nextCharacterId ->
                            val intent = Intent(
                                this@AiCharacterDetailActivity,
                                AiCharacterDetailActivity::class.java
                            )
                            intent.putExtra(
                                "extra_character_id",
                                nextCharacterId
                            )
                            intent.putExtra(
                                "extra_source",
                                "character_detail_creator_section"
                            )
                            startActivity(intent)
                        },
                        onNavigateToWriterProfile = { writerUserId ->
                            if (writerUserId.isNotBlank()) {
                                // Reached only for a non-blank writer id; a blank id does nothing.
                                val intent = Intent(this@AiCharacterDetailActivity, WriterProfileActivity::class.java)
                                // The key names are taken from the profile screen's extras as
                                // written and must match what that screen reads.
                                intent.putExtra("EXTRA_MEMBER_ID", writerUserId)
                                intent.putExtra(
                                    "EXTRA_INITIAL_PROFILE_PAGE",
                                    "DreamChat"
                                )
                                // Starts without a launcher, so no result from the profile screen
                                // comes back here.
                                startActivity(intent)
                            }
                        },
                        onRelatedStoryCharactersVisible = { charId ->
                            viewModel.onRelatedStoryCharactersVisible(charId)
                        },
                        onNavigateToRelatedCharacter = { nextCharacterId ->
                            val intent = Intent(
                                this@AiCharacterDetailActivity,
                                AiCharacterDetailActivity::class.java
                            )
                            intent.putExtra(
                                "extra_character_id",
                                nextCharacterId
                            )
                            intent.putExtra(
                                "extra_source",
                                "character_detail_related_story_character"
                            )
                            startActivity(intent)
                        }
                    )
                }
            }
        }
    }

    /**
     * Builds the comment request for a character, with the writer id left nullable, and starts it
     * through commentLauncher, whose result is ignored.
     */
    fun openComment(characterId: String, writerUserId: String?) {
        commentLauncher.launch(
            contract(CommentType.Character(characterId, writerUserId), true)
        )
    }

    fun shareCharacter(characterId: String) {
        // The link is built only from the character id; nothing else about the character goes into
        // it.
        val shareUrl = "https://share.example/character/$characterId"
        // Opens a system chooser titled from share_title that offers the link as plain text to any
        // app that accepts it.
        val shareIntent = ShareCompat.IntentBuilder(this)
            .setChooserTitle(R.string.share_title)
            .setType("text/plain")
            .setText(shareUrl)
            .createChooserIntent()

        startActivity(shareIntent)
    }

    /**
     * Opens the editor for the given id. The flag asks it to report an outcome, and
     * characterEditorLauncher handles that reply, acting only on RESULT_OK.
     */
    fun openCharacterEditor(characterId: String) {
        val intent = Intent(this, AiCharacterCreateOrEditActivity::class.java)
        intent.putExtra("extra_character_id", characterId)
        intent.putExtra("extra_return_result", true)
        characterEditorLauncher.launch(intent)
    }

    private fun showLoginBottomSheet() {
        // A new sheet is created on each login event and shown under the fixed tag. Its login
        // action starts LoginActivity without a result, so this screen is not reloaded after
        // signing in.
        LoginBottomSheet().apply {
            setListener(
                object : LoginBottomSheet.Listener {
                    override fun login() {
                        val intent = Intent(this@AiCharacterDetailActivity, LoginActivity::class.java)
                        startActivity(intent)
                    }
                }
            )
        }.show(supportFragmentManager, "LoginBottomSheet")
    }

    companion object {
        fun createResultIntent(
            outcome: String,
            characterId: String
        ): Intent {
            // The two keys here must match the ones getResultOutcome and getResultCharacterId
            // read; this activity writes them only for the "deleted" outcome.
            return Intent().apply {
                putExtra("result_key_outcome", outcome)
                putExtra("result_key_character_id", characterId)
            }
        }

        /**
         * Returns null when the data intent is null or has no outcome extra.
         */
        fun getResultOutcome(data: Intent?): String? {
            return data?.getStringExtra("result_key_outcome")
        }

        /**
         * Returns null when the data intent is null or has no id extra.
         */
        fun getResultCharacterId(data: Intent?): String? {
            return data?.getStringExtra("result_key_character_id")
        }
    }
}
