package com.melnevex.tunwalai.android.flow.ai_character_your_role

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.flow.ai_character_your_role.composable.AiCharacterYourRoleScreen
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleTab
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Your Role management screen.
 */
class AiCharacterYourRoleActivity : ComponentActivity() {

    /**
     * A missing extra becomes an empty string, never null. It is read lazily, when the view model
     * is first requested.
     */
    private val chatId: String by lazy {
        intent.getStringExtra(EXTRA_CHAT_ID).orEmpty()
    }

    /**
     * Same rule as chatId: a missing extra gives an empty string.
     */
    private val characterId: String by lazy {
        intent.getStringExtra(EXTRA_CHARACTER_ID).orEmpty()
    }

    /**
     * The ids are passed only when the view model is first created. A retained view model keeps
     * the ids it was built with.
     */
    val viewModel: AiCharacterYourRoleViewModel by viewModel {
        parametersOf(chatId, characterId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars means the screen must apply the window insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val uiState by viewModel.uiState.collectAsState()
            val editorState by viewModel.editorState.collectAsState()
            val deleteDialogState by viewModel.deleteDialogState.collectAsState()
            val isRefreshing by viewModel.isRefreshing.collectAsState()
            // One remembered instance is shared by the event collector and the screen, so
            // snackbars shown from events appear in this screen.
            val snackbarHostState = remember { SnackbarHostState() }
            // Which tab is currently visible, kept across recompositions.
            val selectedTab = remember { mutableStateOf(AiCharacterYourRoleTab.Recommended) }

            // Keyed on Unit, so collection starts once when the content enters composition and is
            // cancelled when it leaves. The collector gets the tab state so an event can switch
            // tabs.
            LaunchedEffect(Unit) {
                // Collect one-off events from the view model.
                viewModel.events.collect(
                    AiCharacterYourRoleEventCollector(
                        context = this@AiCharacterYourRoleActivity,
                        snackbarHostState = snackbarHostState,
                        selectedTabState = selectedTab,
                    ),
                )
            }

            // Callbacks are remembered so the screen receives the same references
            // across recompositions.
            val onBack: () -> Unit = remember(this@AiCharacterYourRoleActivity) {
                { handleBackResult() }
            }
            val onRetry: () -> Unit = remember(viewModel) { viewModel::onRetryClick }
            val onUpdateLatestUserRole: (String?) -> Unit =
                remember(viewModel) { viewModel::updateLatestUserRole }
            // Clears the latest user role.
            val onClearLatestUserRole: () -> Unit =
                remember(this@AiCharacterYourRoleActivity) {
                    { viewModel.updateLatestUserRole(null) }
                }
            // No key is needed because selectedTab is itself remembered and never replaced.
            val onTabSelected: (AiCharacterYourRoleTab) -> Unit =
                remember { { tab -> selectedTab.value = tab } }
            val onCreateRoleClick: () -> Unit = remember(viewModel) { viewModel::onCreateRoleClick }
            val onEditRoleClick: (AiCharacterYourRoleItemUiModel, AiCharacterYourRoleTab) -> Unit =
                remember(this@AiCharacterYourRoleActivity) {
                    { role, tab -> viewModel.onEditRoleClick(role, tab) }
                }
            val onRequestDeleteRole: (AiCharacterYourRoleItemUiModel) -> Unit = remember(viewModel) {
                viewModel::onRequestDeleteRole
            }
            val onDismissDeleteDialog: () -> Unit = remember(viewModel) {
                viewModel::onDismissDeleteDialog
            }
            val onConfirmDeleteRole: () -> Unit = remember(viewModel) {
                viewModel::onConfirmDeleteRole
            }
            val onDismissEditor: () -> Unit = remember(viewModel) { viewModel::onDismissEditor }
            val onEditorNameChange: (String) -> Unit = remember(viewModel) {
                viewModel::onEditorNameChange
            }
            val onEditorDescriptionChange: (String) -> Unit = remember(viewModel) {
                viewModel::onEditorDescriptionChange
            }
            val onEditorImageSelected: (Uri?) -> Unit = remember(viewModel) {
                viewModel::onEditorImageSelected
            }
            val onEditorIsOverriddenUserNameChange: (Boolean) -> Unit = remember(viewModel) {
                viewModel::onEditorIsOverriddenUserNameChange
            }
            val onSubmitEditor: () -> Unit = remember(viewModel) { viewModel::onSubmitEditor }
            val onRefresh: () -> Unit = remember(viewModel) { viewModel::onRefresh }

            AiCharacterYourRoleScreen(
                uiState = uiState,
                isRefreshing = isRefreshing,
                editorUiState = editorState,
                deleteDialogModel = deleteDialogState,
                snackbarHostState = snackbarHostState,
                onBackClick = onBack,
                onRetryClick = onRetry,
                onUseRoleClick = onUpdateLatestUserRole,
                onCancelRoleClick = onClearLatestUserRole,
                selectedTab = selectedTab.value,
                onTabSelected = onTabSelected,
                onCreateRoleClick = onCreateRoleClick,
                onEditRoleClick = onEditRoleClick,
                onDeleteRoleClick = onRequestDeleteRole,
                onDismissDeleteDialog = onDismissDeleteDialog,
                onConfirmDeleteRole = onConfirmDeleteRole,
                onDismissEditor = onDismissEditor,
                onEditorNameChange = onEditorNameChange,
                onEditorDescriptionChange = onEditorDescriptionChange,
                onEditorImageSelected = onEditorImageSelected,
                onEditorIsOverriddenUserNameChange = onEditorIsOverriddenUserNameChange,
                onSubmitEditor = onSubmitEditor,
                onRefresh = onRefresh,
            )
        }
    }

    /**
     * super is not called. handleBackResult sets the result and finishes, so every back press
     * returns a result.
     */
    override fun onBackPressed() {
        handleBackResult()
    }

    /**
     * Sets the activity result and finishes.
     *
     * The result reports whether anything was updated (`extra_has_updates`) and,
     * when nothing was, the selected user role as JSON (`extra_updated_user_role`)
     * if there is one.
     */
    fun handleBackResult() {
        val resultIntent = Intent()
        // Read once so that the flag and the branch below always agree.
        val hasUpdates = viewModel.hasUpdates()
        resultIntent.putExtra(EXTRA_HAS_UPDATES, hasUpdates)
        // When there are updates, the caller receives only the flag and no role, even if a role is
        // selected.
        if (!hasUpdates) {
            viewModel.selectedUserRole?.let { role ->
                resultIntent.putExtra(
                    EXTRA_UPDATED_USER_ROLE,
                    HttpManager.defaultGson.toJson(role),
                )
            }
        }
        // This is always RESULT_OK, even when nothing changed; callers tell the cases apart by
        // EXTRA_HAS_UPDATES.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        /**
         * These are private, so createIntent is the only place these extras are written.
         */
        private const val EXTRA_CHAT_ID = "extra_chat_id"
        private const val EXTRA_CHARACTER_ID = "extra_character_id"

        /** `Boolean`; the view model's `hasUpdates()` result. */
        const val EXTRA_HAS_UPDATES = "extra_has_updates"

        /** Updated AI chat user role JSON, only present when `EXTRA_HAS_UPDATES` is false. */
        const val EXTRA_UPDATED_USER_ROLE = "extra_updated_user_role"

        /**
         * Both ids travel as intent extras and reach the view model through the lazy properties
         * above.
         */
        fun createIntent(
            context: Context,
            chatId: String,
            characterId: String,
        ): Intent =
            Intent(context, AiCharacterYourRoleActivity::class.java).apply {
                putExtra(EXTRA_CHAT_ID, chatId)
                putExtra(EXTRA_CHARACTER_ID, characterId)
            }
    }
}
