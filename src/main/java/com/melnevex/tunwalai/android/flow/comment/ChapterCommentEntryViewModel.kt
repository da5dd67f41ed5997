package com.melnevex.tunwalai.android.flow.comment

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.comment.presentation.CommentParagraphFeatureSupport
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentContentTypeUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * One-shot probe of the chapter's content type to decide whether the paragraph-comment UI
 * should be shown.
 */
@StabilityInferred(parameters = 0)
class ChapterCommentEntryViewModel(
    private val getChapterCommentContentTypeUseCase: GetChapterCommentContentTypeUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow<UIState<Boolean>>(UIState.Idle)
    val uiState: StateFlow<UIState<Boolean>> = _uiState.asStateFlow()

    /**
     * Resolves support once. Any call after the state has left [UIState.Idle] is a no-op.
     * A non-null [knownSupport] is used directly without querying the use case.
     */
    fun resolve(chapterId: String, knownSupport: Boolean?) {
        // Only the first call does anything, so a later call is ignored even after an Error state.
        if (_uiState.value != UIState.Idle) return
        if (knownSupport != null) {
            _uiState.value = UIState.Data(knownSupport)
            return
        }
        // Set before launching so that a second call made while the query runs already sees a
        // non-Idle state and returns.
        _uiState.value = UIState.Loading
        viewModelScope.launch {
            _uiState.value = try {
                val contentType = getChapterCommentContentTypeUseCase(chapterId).successOrThrow()
                UIState.Data(CommentParagraphFeatureSupport.isSupported(contentType))
            } catch (error: Exception) {
                // Rethrow cancellation so that clearing the ViewModel ends the coroutine instead
                // of publishing an Error state.
                if (error is CancellationException) throw error
                UIState.Error(error)
            }
        }
    }
}
