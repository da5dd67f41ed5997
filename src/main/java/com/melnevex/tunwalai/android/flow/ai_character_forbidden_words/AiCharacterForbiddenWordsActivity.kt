/*
 * Hosts a Compose screen that manages the forbidden words for one chat. It reads the chat id from
 * the launching intent and passes it to a Koin-provided view model. The view model's state flows
 * are collected into Compose state and handed to the screen, and user actions are routed back as
 * method references. A separate event stream is collected to show snackbars. Callers should build
 * the intent with createIntent so the id extra is present.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import com.melnevex.tunwalai.android.compose.showCustomSnackbar
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable.AiCharacterForbiddenWordsScreen
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.event.AiCharacterForbiddenWordsEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AiCharacterForbiddenWordsActivity : ComponentActivity() {

    /**
     * A missing extra becomes an empty string rather than null, and the lazy read runs on first
     * use.
     */
    private val chatId: String by lazy { intent.getStringExtra(KEY_CHAT_ID).orEmpty() }
    /**
     * parametersOf hands chatId to the view model's Koin definition, so resolving the view model
     * reads the extra first.
     */
    val viewModel: AiCharacterForbiddenWordsViewModel by viewModel { parametersOf(chatId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the screen itself must handle insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val state by viewModel.uiState.collectAsState()
            val isRefreshing by viewModel.isRefreshing.collectAsState()
            val isSaving by viewModel.isSaving.collectAsState()
            val addDialog by viewModel.addDialog.collectAsState()
            val deleteDialog by viewModel.deleteDialog.collectAsState()
            val deletingWordIds by viewModel.deletingWordIds.collectAsState()
            val snackbarHostState = remember { SnackbarHostState() }

            // Keyed on Unit, so collection starts once and is not restarted on recomposition; it
            // is cancelled when the composition leaves.
            LaunchedEffect(Unit) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AiCharacterForbiddenWordsEvent.ShowSnackbar -> {
                            // messageRes is a string resource id, resolved here through the
                            // activity's getString.
                            snackbarHostState.showCustomSnackbar(
                                getString(event.messageRes),
                                event.type,
                            )
                        }
                    }
                }
            }

            // Retry reuses loadWords, so a failed load is retried through the same path as the
            // first load.
            AiCharacterForbiddenWordsScreen(
                uiState = state,
                isRefreshing = isRefreshing,
                isSaving = isSaving,
                deletingWordIds = deletingWordIds,
                addDialog = addDialog,
                deleteDialog = deleteDialog,
                snackbarHostState = snackbarHostState,
                onBackClick = { finish() },
                onAddClick = viewModel::onAddClick,
                onItemEditClick = viewModel::onEditClick,
                onItemDeleteClick = viewModel::onDeleteClick,
                onDialogDismiss = viewModel::onDialogDismiss,
                onDialogConfirm = viewModel::onDialogConfirm,
                onDialogValueChange = viewModel::onDialogValueChange,
                onDeleteDialogDismiss = viewModel::onDeleteDialogDismiss,
                onDeleteDialogConfirm = viewModel::onDeleteDialogConfirm,
                onRetryClick = viewModel::loadWords,
            )
        }
    }

    companion object {
        /**
         * Private key shared by createIntent and the lazy chatId read.
         */
        private const val KEY_CHAT_ID = "extra_chat_id"

        fun createIntent(context: Context, chatId: String): Intent {
            return Intent(context, AiCharacterForbiddenWordsActivity::class.java).apply {
                putExtra(KEY_CHAT_ID, chatId)
            }
        }
    }
}
