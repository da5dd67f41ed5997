/*
 * Backs a screen that lists one chat's muted words and lets the user add, edit and delete them.
 * Each change calls a use case on the IO dispatcher and updates state on the main dispatcher.
 * Screen state is split across StateFlows: the list state, the add/edit dialog, the delete
 * confirmation, a saving flag, a refresh flag and the ids being deleted, while snackbars go out
 * once through a SharedFlow. Add and delete replace the whole list with what the use case returns.
 * Edit patches the changed item in place and falls back to a full reload when it can't.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMuteWordRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatMuteWordRequest
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AddChatMuteWordParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AddChatMuteWordUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatMuteWordParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatMuteWordUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatMuteWordParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatMuteWordUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatMuteWordsUseCase
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.event.AiCharacterForbiddenWordsEvent
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsAddDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsDeleteDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsUiState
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
 * chatId scopes every use-case call; the dispatcher provider supplies the main and io dispatchers
 * used for state updates and use-case work.
 */
class AiCharacterForbiddenWordsViewModel(
    private val chatId: String,
    private val getChatMuteWordsUseCase: GetChatMuteWordsUseCase,
    private val addChatMuteWordUseCase: AddChatMuteWordUseCase,
    private val deleteChatMuteWordUseCase: DeleteChatMuteWordUseCase,
    private val editChatMuteWordUseCase: EditChatMuteWordUseCase,
    private val dispatcher: CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * Written only by loadWords, applyWords and applyUpdatedWord; it starts as Loading until the
     * first fetch finishes.
     */
    private val _uiState = MutableStateFlow<AiCharacterForbiddenWordsUiState>(AiCharacterForbiddenWordsUiState.Loading)
    val uiState: StateFlow<AiCharacterForbiddenWordsUiState> = _uiState.asStateFlow()

    /**
     * Null hides the dialog; a null originalWord means add mode, otherwise edit mode.
     */
    private val _addDialog = MutableStateFlow<AiCharacterForbiddenWordsAddDialogUiModel?>(null)
    val addDialog: StateFlow<AiCharacterForbiddenWordsAddDialogUiModel?> = _addDialog.asStateFlow()

    /**
     * Null hides the delete confirmation.
     */
    private val _deleteDialog = MutableStateFlow<AiCharacterForbiddenWordsDeleteDialogUiModel?>(null)
    val deleteDialog: StateFlow<AiCharacterForbiddenWordsDeleteDialogUiModel?> = _deleteDialog.asStateFlow()

    /**
     * True while an add or edit request runs; most dialog handlers return early while it is set,
     * so a second save can't start and the dialog can't be closed mid-save.
     */
    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    /**
     * Drives a refresh indicator only for reloads made while a list or the empty state is already
     * shown.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Holds the id of each word whose delete is in flight; the id is removed on both success and
     * failure.
     */
    private val _deletingWordIds = MutableStateFlow<Set<String>>(emptySet())
    val deletingWordIds: StateFlow<Set<String>> = _deletingWordIds.asStateFlow()

    /**
     * Built with no replay or buffer, so events emitted while nothing collects are dropped.
     */
    private val _events = MutableSharedFlow<AiCharacterForbiddenWordsEvent>()
    val events: SharedFlow<AiCharacterForbiddenWordsEvent> = _events.asSharedFlow()

    init {
        loadWords()
    }

    /**
     * Also called after failed or unmatched edits to resync the list with the server.
     */
    fun loadWords() {
        viewModelScope.launch(dispatcher.main) {
            // Without words already on screen this is an initial load; otherwise it is a refresh.
            val isInitialLoad = _uiState.value !is AiCharacterForbiddenWordsUiState.Success && _uiState.value !is AiCharacterForbiddenWordsUiState.Empty
            // Only the first load shows the full Loading state; a refresh keeps the current list
            // visible.
            if (isInitialLoad) {
                _uiState.value = AiCharacterForbiddenWordsUiState.Loading
            } else {
                _isRefreshing.value = true
            }

            try {
                val words = withContext(dispatcher.io) { getChatMuteWordsUseCase.execute(chatId) }
                applyWords(words)
            } catch (t: Throwable) {
                Timber.e(t, "Failed to load chat mute words for %s", chatId)
                // A failed refresh leaves the shown list in place and reports only through the
                // snackbar, while a failed first load switches to Error with the exception message
                // or a fixed fallback text.
                if (isInitialLoad) {
                    _uiState.value = AiCharacterForbiddenWordsUiState.Error(t.message ?: "ไม่สามารถโหลดคำที่ไม่ต้องการได้")
                }
                _events.emit(AiCharacterForbiddenWordsEvent.ShowSnackbar(R.string.ai_char_forbidden_load_error, SnackbarType.Error))
            } finally {
                // Reset even after a first load, where the flag was never raised; this is
                // harmless.
                _isRefreshing.value = false
            }
        }
    }

    fun onAddClick() {
        if (_isSaving.value) return
        // currentWordCount gives 0 while Loading or Error, so the limit only applies once a list
        // is shown; with 20 words the dialog stays closed and an info snackbar appears.
        if (currentWordCount() >= MAX_WORD_COUNT) {
            // Launched because emit suspends and this handler is not a coroutine.
            viewModelScope.launch(dispatcher.main) {
                _events.emit(AiCharacterForbiddenWordsEvent.ShowSnackbar(R.string.ai_char_forbidden_limit_reached, SnackbarType.Info))
            }
            return
        }

        _addDialog.value = AiCharacterForbiddenWordsAddDialogUiModel(
            textFieldValue = TextFieldValue("", TextRange(0)),
            maxCharacterCount = MAX_CHARACTER_COUNT,
            originalWord = null,
            wordId = null,
        )
    }

    /**
     * The cursor is placed after the existing text; edit skips the word-count check because it
     * does not change the count.
     */
    fun onEditClick(item: AiCharacterForbiddenWordsItemUiModel) {
        if (_isSaving.value) return
        _addDialog.value = AiCharacterForbiddenWordsAddDialogUiModel(
            textFieldValue = TextFieldValue(item.word, TextRange(item.word.length)),
            maxCharacterCount = MAX_CHARACTER_COUNT,
            originalWord = item.word,
            wordId = item.id,
        )
    }

    fun onDeleteClick(item: AiCharacterForbiddenWordsItemUiModel) {
        if (_isSaving.value) return
        _deleteDialog.value = AiCharacterForbiddenWordsDeleteDialogUiModel(wordId = item.id, word = item.word)
    }

    /**
     * Closing is blocked while a save runs, unlike onDeleteDialogDismiss, which is never gated.
     */
    fun onDialogDismiss() {
        if (_isSaving.value) return
        _addDialog.value = null
    }

    fun onDialogValueChange(newValue: TextFieldValue) {
        // Ignores input when no dialog is open.
        val current = _addDialog.value ?: return
        if (_isSaving.value) return

        // Pasting 60 characters keeps the first 50 and moves the cursor to the end, dropping the
        // pasted selection.
        val limitedValue = if (newValue.text.length <= current.maxCharacterCount) {
            newValue
        } else {
            val truncatedText = newValue.text.take(current.maxCharacterCount)
            TextFieldValue(truncatedText, TextRange(truncatedText.length))
        }

        _addDialog.value = current.copy(textFieldValue = limitedValue)
    }

    fun onDialogConfirm() {
        val current = _addDialog.value ?: return
        if (_isSaving.value) return

        // Whitespace-only input does nothing and leaves the dialog open.
        val word = current.textFieldValue.text.trim()
        if (word.isEmpty()) return

        // The add/edit mode is picked from originalWord, set only by onEditClick.
        if (current.originalWord == null) {
            addWord(word)
        } else {
            updateWord(current.wordId, current.originalWord, word)
        }
    }

    fun onDeleteDialogDismiss() {
        _deleteDialog.value = null
    }

    fun onDeleteDialogConfirm() {
        val current = _deleteDialog.value ?: return
        deleteWord(current)
    }

    private fun deleteWord(dialog: AiCharacterForbiddenWordsDeleteDialogUiModel) {
        viewModelScope.launch(dispatcher.main) {
            // The confirmation closes before the request, so the row shows its deleting state
            // instead.
            _deleteDialog.value = null
            _deletingWordIds.update { it + dialog.wordId }

            try {
                val words = withContext(dispatcher.io) {
                    // The server removes the word by its text, not by the generated id.
                    deleteChatMuteWordUseCase.execute(DeleteChatMuteWordParams(chatId, AiChatMuteWordRequest(dialog.word)))
                }
                applyWords(words)
                // The id is cleared after the new list is applied, even though the item is already
                // gone from it.
                _deletingWordIds.update { it - dialog.wordId }
                _events.emit(AiCharacterForbiddenWordsEvent.ShowSnackbar(R.string.ai_char_forbidden_delete_success))
            } catch (t: Throwable) {
                Timber.e(t, "Failed to delete chat mute word for %s", chatId)
                _deletingWordIds.update { it - dialog.wordId }
                _events.emit(AiCharacterForbiddenWordsEvent.ShowSnackbar(R.string.ai_char_forbidden_delete_error, SnackbarType.Error))
            }
        }
    }

    private fun addWord(word: String) {
        viewModelScope.launch(dispatcher.main) {
            _isSaving.value = true
            // isSaved is set only after the list is applied, so a failure leaves the dialog open
            // with its text for a retry.
            var isSaved = false
            try {
                val words = withContext(dispatcher.io) {
                    addChatMuteWordUseCase.execute(AddChatMuteWordParams(chatId, AiChatMuteWordRequest(word)))
                }
                applyWords(words)
                isSaved = true
                _events.emit(AiCharacterForbiddenWordsEvent.ShowSnackbar(R.string.ai_char_forbidden_add_success))
            } catch (t: Throwable) {
                Timber.e(t, "Failed to add chat mute word for %s", chatId)
                _events.emit(AiCharacterForbiddenWordsEvent.ShowSnackbar(R.string.ai_char_forbidden_add_error, SnackbarType.Error))
            } finally {
                _isSaving.value = false
                if (isSaved) {
                    _addDialog.value = null
                }
            }
        }
    }

    private fun updateWord(wordId: String?, original: String, updated: String) {
        viewModelScope.launch(dispatcher.main) {
            _isSaving.value = true
            var isSaved = false
            try {
                withContext(dispatcher.io) {
                    // The edit result is not used; the list is patched locally from the known old
                    // and new text.
                    editChatMuteWordUseCase.execute(EditChatMuteWordParams(chatId, AiEditChatMuteWordRequest(original, updated)))
                }
                applyUpdatedWord(wordId, original, updated)
                isSaved = true
                _events.emit(AiCharacterForbiddenWordsEvent.ShowSnackbar(R.string.ai_char_forbidden_edit_success))
            } catch (t: Throwable) {
                Timber.e(t, "Failed to update chat mute word for %s", chatId)
                // loadWords launches its own coroutine, so the reload runs alongside the snackbar
                // emit rather than before it.
                loadWords()
                _events.emit(AiCharacterForbiddenWordsEvent.ShowSnackbar(R.string.ai_char_forbidden_edit_error, SnackbarType.Error))
            } finally {
                _isSaving.value = false
                if (isSaved) {
                    _addDialog.value = null
                }
            }
        }
    }

    /**
     * Needs a Success state. It matches by id when one is known, otherwise by the original text,
     * and gives each match the same id format as mapWords; editing index 2 to "foo" yields id "2-"
     * plus "foo".hashCode().
     */
    private fun applyUpdatedWord(wordId: String?, original: String, updated: String) {
        val success = _uiState.value as? AiCharacterForbiddenWordsUiState.Success ?: run {
            loadWords()
            return
        }

        var hasUpdated = false
        val updatedWords = success.words.mapIndexed { index, item ->
            val shouldUpdate = if (wordId != null) item.id == wordId else item.word == original
            if (shouldUpdate) {
                hasUpdated = true
                item.copy(id = "$index-${updated.hashCode()}", word = updated)
            } else {
                item
            }
        }

        // No match means the local list is out of date, so a full reload replaces it.
        if (!hasUpdated) {
            loadWords()
            return
        }

        _uiState.value = success.copy(words = updatedWords)
    }

    /**
     * An empty result becomes Empty rather than a Success holding no items.
     */
    private fun applyWords(words: List<String>) {
        val uiWords = mapWords(words)
        _uiState.value = if (uiWords.isEmpty()) {
            AiCharacterForbiddenWordsUiState.Empty
        } else {
            AiCharacterForbiddenWordsUiState.Success(uiWords)
        }
    }

    /**
     * Loading and Error count as zero words.
     */
    private fun currentWordCount(): Int {
        return when (val state = _uiState.value) {
            is AiCharacterForbiddenWordsUiState.Success -> state.words.size
            AiCharacterForbiddenWordsUiState.Empty -> 0
            AiCharacterForbiddenWordsUiState.Loading,
            is AiCharacterForbiddenWordsUiState.Error,
            -> 0
        }
    }

    /**
     * Ids join position and hash code, so ["a", "b"] gives "0-97" and "1-98"; the same word at
     * another index gets a different id.
     */
    private fun mapWords(words: List<String>): List<AiCharacterForbiddenWordsItemUiModel> {
        return words.mapIndexed { index, word ->
            AiCharacterForbiddenWordsItemUiModel(id = "$index-${word.hashCode()}", word = word)
        }
    }

    companion object {
        /**
         * The list holds at most 20 words, and each word holds at most 50 characters.
         */
        private const val MAX_WORD_COUNT = 20
        private const val MAX_CHARACTER_COUNT = 50
    }
}
