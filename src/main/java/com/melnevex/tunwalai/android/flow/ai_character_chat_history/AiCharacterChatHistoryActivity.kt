/*
 * Shows a searchable, paged chat-history screen in Compose, with a Koin-provided view model
 * holding all state and logic. The activity collects the view model's state for rendering and
 * passes each user action straight to a view-model method. A one-off event stream is collected
 * separately and turned into snackbars. The list is reloaded on every resume.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import com.melnevex.tunwalai.android.compose.showCustomSnackbar
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.event.AiCharacterChatHistoryEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiCharacterChatHistoryActivity : ComponentActivity() {

    /**
     * Resolved lazily through Koin on first access, so it must not be touched before the activity
     * is attached.
     */
    val viewModel by viewModel<AiCharacterChatHistoryViewModel>()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws content behind the system bars, so the composables must apply window insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            // Each new state emission triggers recomposition of the content below.
            val uiState = viewModel.uiState.collectAsState()
            // remember keeps one host across recompositions, so queued snackbars are not lost.
            val snackbarHostState = remember { SnackbarHostState() }

            // The Unit key starts collection once when the content enters composition and cancels
            // it when the content leaves.
            LaunchedEffect(Unit) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AiCharacterChatHistoryEvent.ShowSnackbar -> {
                            // Prefer the literal message, fall back to the string resource; skip if neither is set
                            val messageText = event.message ?: event.messageRes?.let {
                                getString(it)
                            }
                            messageText?.let {
                                snackbarHostState.showCustomSnackbar(it, event.type)
                            }
                        }
                    }
                }
            }

            MaterialTheme {
                AiCharacterChatHistoryContent(
                    uiState = uiState.value,
                    snackbarHostState = snackbarHostState,
                    onBackClick = { finish() },
                    onSearchQueryChanged = viewModel::onSearchQueryChanged,
                    onSearchQueryDebounced = viewModel::onSearchQueryDebounced,
                    onHistoryOptionsClick = viewModel::onHistoryOptionsClick,
                    onOptionsDismissed = viewModel::onOptionsDismissed,
                    onDeleteChatClick = viewModel::onDeleteChatClick,
                    onDeleteChatConfirmed = viewModel::onDeleteChatConfirmed,
                    onDeleteChatDialogDismissed = viewModel::onDeleteChatDialogDismissed,
                    onRefresh = viewModel::refresh,
                    onRetry = viewModel::refresh,
                    onLoadMore = viewModel::loadMore,
                    onRetryLoadMore = viewModel::retryLoadMore,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start too, right after onCreate, and again whenever the screen returns
        // to the foreground.
        viewModel.refresh()
    }
}
