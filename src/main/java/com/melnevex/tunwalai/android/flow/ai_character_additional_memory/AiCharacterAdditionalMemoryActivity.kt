/*
 * Hosts the Compose screen that lists, adds, edits and deletes additional memories for the chat
 * passed in the launch intent. The chat id is read from an intent extra and handed to a Koin-built
 * view model. The view model's state flows are collected as Compose state and passed down to the
 * screen. Its one-shot events become snackbars, and the screen's callbacks go straight back to
 * view model methods.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory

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
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable.AiCharacterAdditionalMemoryScreen
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.event.AiCharacterAdditionalMemoryEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AiCharacterAdditionalMemoryActivity : ComponentActivity() {

    /**
     * Lazy, so the intent is read on first use rather than at construction. A missing extra yields
     * an empty id, which is still passed on.
     */
    val chatId: String by lazy { intent.getStringExtra("extra_chat_id") ?: "" }
    /**
     * Built on first access, inside setContent, with the chat id supplied to the Koin definition
     * through parametersOf.
     */
    val viewModel: AiCharacterAdditionalMemoryViewModel by viewModel { parametersOf(chatId) }

    companion object {
        /**
         * Must use the same extra key that chatId reads.
         */
        fun createIntent(context: Context, chatId: String): Intent =
            Intent(context, AiCharacterAdditionalMemoryActivity::class.java).apply {
                putExtra("extra_chat_id", chatId)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val uiState by viewModel.uiState.collectAsState()
            val isRefreshing by viewModel.isRefreshing.collectAsState()
            val isSaving by viewModel.isSaving.collectAsState()
            val addDialog by viewModel.addDialog.collectAsState()
            val deleteDialog by viewModel.deleteDialog.collectAsState()
            val deletingMemoryIds by viewModel.deletingMemoryIds.collectAsState()
            // Remembered so the same host and its snackbar queue survive recomposition.
            val snackbarHostState = remember { SnackbarHostState() }

            // Keyed on Unit, so it starts once when this content enters composition. The
            // suspending collect keeps running until the content leaves.
            LaunchedEffect(Unit) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AiCharacterAdditionalMemoryEvent.ShowSnackbar ->
                            snackbarHostState.showCustomSnackbar(getString(event.messageRes), event.type)
                    }
                }
            }

            // Back finishes the activity, and retry reruns loadMemories. Every other callback is a
            // view model method reference.
            AiCharacterAdditionalMemoryScreen(
                uiState = uiState,
                isRefreshing = isRefreshing,
                isSaving = isSaving,
                deletingMemoryIds = deletingMemoryIds,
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
                onRetryClick = viewModel::loadMemories,
            )
        }
    }
}
