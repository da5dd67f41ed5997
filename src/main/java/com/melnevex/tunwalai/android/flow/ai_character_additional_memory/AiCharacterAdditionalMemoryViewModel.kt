/*
 * Holds the screen state for the notes added to one chat and runs load, add, edit and delete
 * through the chat note use cases. UI handlers open a dialog by setting addDialog or deleteDialog.
 * The confirm handlers launch a coroutine on the main dispatcher, call the use case on the io
 * dispatcher, and then rebuild the list from the returned notes with applyNotes or patch it in
 * place with applyUpdatedMemory. isSaving locks the add/edit dialog while a save runs, and
 * deletingMemoryIds tracks deletes per item. One-off snackbars go out through events.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatNoteRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatNoteRequest
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AddChatNoteParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AddChatNoteUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatNoteParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatNoteUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatNoteParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatNoteUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatNotesUseCase
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.event.AiCharacterAdditionalMemoryEvent
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryAddDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryDeleteDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryUiState
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * chatId scopes every use case call made here. dispatcher supplies the main context for state
 * writes and the io context for use case calls.
 */
class AiCharacterAdditionalMemoryViewModel(
    private val chatId: String,
    private val getChatNotesUseCase: GetChatNotesUseCase,
    private val addChatNoteUseCase: AddChatNoteUseCase,
    private val deleteChatNoteUseCase: DeleteChatNoteUseCase,
    private val editChatNoteUseCase: EditChatNoteUseCase,
    private val dispatcher: CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * Starting as Loading makes the first loadMemories call take the full-screen loading path
     * rather than the refresh path.
     */
    private val _uiState = MutableStateFlow<AiCharacterAdditionalMemoryUiState>(
        AiCharacterAdditionalMemoryUiState.Loading
    )
    val uiState: StateFlow<AiCharacterAdditionalMemoryUiState> = _uiState.asStateFlow()

    /**
     * Null means no dialog is shown. Add and edit share this model and are told apart by
     * originalNote: null for add, the old text for edit.
     */
    private val _addDialog = MutableStateFlow<AiCharacterAdditionalMemoryAddDialogUiModel?>(null)
    val addDialog: StateFlow<AiCharacterAdditionalMemoryAddDialogUiModel?> = _addDialog.asStateFlow()

    private val _deleteDialog = MutableStateFlow<AiCharacterAdditionalMemoryDeleteDialogUiModel?>(null)
    val deleteDialog: StateFlow<AiCharacterAdditionalMemoryDeleteDialogUiModel?> = _deleteDialog.asStateFlow()

    /**
     * True only while addMemory or updateMemory is in flight. The click, dismiss and confirm
     * handlers return early while it is set.
     */
    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Ids of items with a delete request in flight. onDeleteClick ignores these ids, so the same
     * item cannot be queued twice.
     */
    private val _deletingMemoryIds = MutableStateFlow<Set<String>>(emptySet())
    val deletingMemoryIds: StateFlow<Set<String>> = _deletingMemoryIds.asStateFlow()

    /**
     * A MutableSharedFlow with default arguments has no replay and no buffer. emit suspends until
     * every current collector takes the event, and an event emitted with no collector is dropped.
     */
    private val _events = MutableSharedFlow<AiCharacterAdditionalMemoryEvent>()
    val events: SharedFlow<AiCharacterAdditionalMemoryEvent> = _events.asSharedFlow()

    init {
        // The list is fetched as soon as the view model is created.
        loadMemories()
    }

    fun loadMemories() {
        viewModelScope.launch(dispatcher.main) {
            val currentState = _uiState.value
            // Only a first load replaces the screen; a reload of shown content is a refresh.
            val shouldShowInitialLoading =
                currentState !is AiCharacterAdditionalMemoryUiState.Success &&
                    currentState !is AiCharacterAdditionalMemoryUiState.Empty
            if (shouldShowInitialLoading) {
                _uiState.value = AiCharacterAdditionalMemoryUiState.Loading
            } else {
                _isRefreshing.value = true
            }
            try {
                val notes = withContext(dispatcher.io) {
                    getChatNotesUseCase.execute(chatId)
                }
                applyNotes(notes)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to load chat notes for %s", chatId)
                // Only a first load replaces the screen with Error. A failed refresh keeps the
                // list already shown and reports the failure through the snackbar alone.
                if (shouldShowInitialLoading) {
                    _uiState.value = AiCharacterAdditionalMemoryUiState.Error(
                        message = throwable.message ?: "ไม่สามารถโหลดความทรงจำเพิ่มเติมได้",
                    )
                }
                _events.emit(
                    AiCharacterAdditionalMemoryEvent.ShowSnackbar(
                        R.string.ai_character_additional_memory_load_error,
                        SnackbarType.Error,
                    )
                )
            } finally {
                // On the first-load path the flag was never raised, so this reset leaves it false
                // either way.
                _isRefreshing.value = false
            }
        }
    }

    fun onAddClick() {
        if (_isSaving.value) return

        // The limit counts only what is shown. In Loading or Error the count is 0, so the dialog
        // opens. With 20 items shown, the snackbar appears and no dialog opens.
        if (currentMemoryCount() >= MAX_MEMORY_COUNT) {
            // emit is a suspend call, so it needs a coroutine even though the rest of this handler
            // runs synchronously.
            viewModelScope.launch(dispatcher.main) {
                _events.emit(
                    AiCharacterAdditionalMemoryEvent.ShowSnackbar(
                        R.string.ai_character_additional_memory_limit_reached,
                        SnackbarType.Info,
                    )
                )
            }
            return
        }

        _addDialog.value = AiCharacterAdditionalMemoryAddDialogUiModel(
            textFieldValue = TextFieldValue(text = "", selection = TextRange(0)),
            maxCharacterCount = MAX_NOTE_CHARACTER_COUNT,
            originalNote = null,
            memoryId = null,
        )
    }

    fun onEditClick(item: AiCharacterAdditionalMemoryItemUiModel) {
        if (_isSaving.value) return

        // The cursor starts at the end of the text, so the note "abc" opens with its selection at
        // 3. Setting memoryId and originalNote sends confirm down the update path.
        _addDialog.value = AiCharacterAdditionalMemoryAddDialogUiModel(
            textFieldValue = TextFieldValue(
                text = item.note,
                selection = TextRange(item.note.length),
            ),
            maxCharacterCount = MAX_NOTE_CHARACTER_COUNT,
            originalNote = item.note,
            memoryId = item.id,
        )
    }

    fun onDeleteClick(item: AiCharacterAdditionalMemoryItemUiModel) {
        // A click on an item whose delete is already running, or any click during a save, opens no
        // dialog.
        if (_isSaving.value || item.id in _deletingMemoryIds.value) return

        _deleteDialog.value = AiCharacterAdditionalMemoryDeleteDialogUiModel(
            memoryId = item.id,
            note = item.note,
        )
    }

    fun onDeleteDialogDismiss() {
        if (_isSaving.value) return

        _deleteDialog.value = null
    }

    fun onDeleteDialogConfirm() {
        // The dialog is read before the saving check. A confirm during a save does nothing, and
        // the dialog stays open.
        val deleteDialog = _deleteDialog.value ?: return
        if (_isSaving.value) return

        deleteMemory(deleteDialog)
    }

    fun onDialogDismiss() {
        if (_isSaving.value) return

        _addDialog.value = null
    }

    fun onDialogValueChange(newValue: TextFieldValue) {
        val current = _addDialog.value ?: return

        // Input within the limit keeps its own selection. Longer input, such as a paste that makes
        // 520 characters, is cut to the first 500, and the cursor moves to the end.
        _addDialog.value = current.copy(
            textFieldValue = if (newValue.text.length <= current.maxCharacterCount) {
                newValue
            } else {
                val trimmed = newValue.text.take(current.maxCharacterCount)
                TextFieldValue(
                    text = trimmed,
                    selection = TextRange(trimmed.length),
                )
            }
        )
    }

    fun onDialogConfirm() {
        val current = _addDialog.value ?: return
        if (_isSaving.value) return

        // Surrounding whitespace is removed before sending. Blank text returns without a call and
        // leaves the dialog open.
        val note = current.textFieldValue.text.trim()
        if (note.isEmpty()) return

        val originalNote = current.originalNote
        // A null original text marks the add path. Otherwise the dialog was opened from
        // onEditClick.
        if (originalNote == null) {
            addMemory(note)
            return
        }

        updateMemory(
            memoryId = current.memoryId,
            original = originalNote,
            updated = note,
        )
    }

    private fun deleteMemory(dialog: AiCharacterAdditionalMemoryDeleteDialogUiModel) {
        viewModelScope.launch(dispatcher.main) {
            // The confirm dialog closes before the request starts. Progress then shows through
            // deletingMemoryIds.
            _deleteDialog.value = null
            _deletingMemoryIds.update { it + dialog.memoryId }

            try {
                val notes = withContext(dispatcher.io) {
                    // The request names the note by its text, not by its list id.
                    deleteChatNoteUseCase.execute(
                        DeleteChatNoteParams(
                            chatId = chatId,
                            request = AiChatNoteRequest(note = dialog.note),
                        )
                    )
                }
                // The list is rebuilt from the notes the delete call returns, so ids are
                // reassigned by position.
                applyNotes(notes)
                // The id is removed whether or not an item still carries it after the rebuild.
                _deletingMemoryIds.update { it - dialog.memoryId }
                _events.emit(
                    AiCharacterAdditionalMemoryEvent.ShowSnackbar(
                        R.string.ai_character_additional_memory_delete_success,
                    )
                )
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to delete chat note for %s", chatId)
                _deletingMemoryIds.update { it - dialog.memoryId }
                _events.emit(
                    AiCharacterAdditionalMemoryEvent.ShowSnackbar(
                        R.string.ai_character_additional_memory_delete_error,
                        SnackbarType.Error,
                    )
                )
            }
        }
    }

    private fun addMemory(note: String) {
        viewModelScope.launch(dispatcher.main) {
            // Raised before the request so that repeat confirms and dismissals are ignored until
            // finally lowers it.
            _isSaving.value = true
            // Set once the note is saved, so the dialog closes even if the success snackbar fails.
            var shouldCloseDialog = false

            try {
                val notes = withContext(dispatcher.io) {
                    addChatNoteUseCase.execute(
                        AddChatNoteParams(
                            chatId = chatId,
                            request = AiChatNoteRequest(note = note),
                        )
                    )
                }
                // The shown list becomes exactly the notes the add call returns.
                applyNotes(notes)
                shouldCloseDialog = true
                _events.emit(
                    AiCharacterAdditionalMemoryEvent.ShowSnackbar(
                        R.string.ai_character_additional_memory_add_success,
                    )
                )
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to add chat note for %s", chatId)
                _events.emit(
                    AiCharacterAdditionalMemoryEvent.ShowSnackbar(
                        R.string.ai_character_additional_memory_add_error,
                        SnackbarType.Error,
                    )
                )
            } finally {
                _isSaving.value = false
                // After a failure the dialog stays open with the typed text, so the user can
                // retry.
                if (shouldCloseDialog) {
                    _addDialog.value = null
                }
            }
        }
    }

    private fun updateMemory(
        memoryId: String?,
        original: String,
        updated: String,
    ) {
        viewModelScope.launch(dispatcher.main) {
            _isSaving.value = true
            // Set once the note is saved, so the dialog closes even if the success snackbar fails.
            var shouldCloseDialog = false

            try {
                // The edit request carries both the old and the new text. Its return value is not
                // used, and the list is patched locally instead.
                withContext(dispatcher.io) {
                    editChatNoteUseCase.execute(
                        EditChatNoteParams(
                            chatId = chatId,
                            request = AiEditChatNoteRequest(
                                memory = original,
                                newMemory = updated,
                            ),
                        )
                    )
                }
                applyUpdatedMemory(
                    memoryId = memoryId,
                    original = original,
                    updated = updated,
                )
                shouldCloseDialog = true
                _events.emit(
                    AiCharacterAdditionalMemoryEvent.ShowSnackbar(
                        R.string.ai_character_additional_memory_update_success,
                    )
                )
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to update chat note for %s", chatId)
                // After a failure the list is fetched again so that it matches the server. This
                // starts a separate coroutine, so the error snackbar does not wait for the fetch.
                loadMemories()
                _events.emit(
                    AiCharacterAdditionalMemoryEvent.ShowSnackbar(
                        R.string.ai_character_additional_memory_update_error,
                        SnackbarType.Error,
                    )
                )
            } finally {
                _isSaving.value = false
                if (shouldCloseDialog) {
                    _addDialog.value = null
                }
            }
        }
    }

    private fun applyUpdatedMemory(
        memoryId: String?,
        original: String,
        updated: String,
    ) {
        // The list can only be patched in place when it is shown. In any other state a full reload
        // is done instead.
        val currentState = _uiState.value as? AiCharacterAdditionalMemoryUiState.Success
        if (currentState == null) {
            loadMemories()
            return
        }

        var didUpdate = false
        val updatedMemories = currentState.memories.mapIndexed { index, item ->
            val matches = if (memoryId != null) item.id == memoryId else item.note == original
            if (matches) {
                didUpdate = true
                // The new id follows the same scheme as mapNotes, so it equals what a fresh load
                // would give that position. At index 2 with the new text "x", the id is "2-120".
                item.copy(
                    id = "$index-${updated.hashCode()}",
                    note = updated,
                )
            } else {
                item
            }
        }

        // When nothing matched, the shown list is out of step, so it is fetched again.
        if (!didUpdate) {
            loadMemories()
            return
        }

        _uiState.value = currentState.copy(memories = updatedMemories)
    }

    private fun applyNotes(notes: List<String>) {
        val memories = mapNotes(notes)
        // An empty result becomes Empty, never a Success with no items.
        _uiState.value = if (memories.isEmpty()) {
            AiCharacterAdditionalMemoryUiState.Empty
        } else {
            AiCharacterAdditionalMemoryUiState.Success(memories)
        }
    }

    private fun currentMemoryCount(): Int {
        // Loading and Error count as 0. This is what lets onAddClick open the dialog before the
        // list has loaded.
        return when (val currentState = _uiState.value) {
            is AiCharacterAdditionalMemoryUiState.Success -> currentState.memories.size
            AiCharacterAdditionalMemoryUiState.Empty -> 0
            else -> 0
        }
    }

    private fun mapNotes(notes: List<String>): List<AiCharacterAdditionalMemoryItemUiModel> {
        // Ids combine position and text hash, so the same note at two positions gets two ids. For
        // ["a", "b"] the ids are "0-97" and "1-98". An item's id changes when it moves.
        return notes.mapIndexed { index, note ->
            AiCharacterAdditionalMemoryItemUiModel(
                id = "$index-${note.hashCode()}",
                note = note,
            )
        }
    }

    companion object {
        /**
         * The number of items at or above which onAddClick shows the limit snackbar instead of a
         * dialog.
         */
        private const val MAX_MEMORY_COUNT = 20
        /**
         * The longest note text that onDialogValueChange keeps. Longer input is cut to this
         * length.
         */
        private const val MAX_NOTE_CHARACTER_COUNT = 500
    }
}
