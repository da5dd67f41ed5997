/*
 * Loads the stored user's sticker list and publishes it as UIState for the UI. getStickerList
 * launches the use case in viewModelScope, maps each emitted result with toUIState and writes it
 * to a private MutableStateFlow, which is exposed read-only.
 */
package com.melnevex.tunwalai.android.flow.comment.sticker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.comment.StickerModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.comment.domain.GetStickerListUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CommentStickerViewModel(
    private val getStickerListUseCase: GetStickerListUseCase
) : ViewModel() {

    /**
     * Holds Idle until the first result arrives.
     */
    private val _stickerListUIState = MutableStateFlow<UIState<List<StickerModel>>>(UIState.Idle)
    val stickerListUIState: StateFlow<UIState<List<StickerModel>>> = _stickerListUIState.asStateFlow()

    fun getStickerList() {
        // With no stored melnevex id, nothing is launched and the state keeps its current value.
        val currentMelnevexId = UserStorage.melnevexIdOrNull ?: return
        // The collection is tied to viewModelScope, so it stops when the ViewModel is cleared;
        // each call to getStickerList starts another collector.
        viewModelScope.launch {
            getStickerListUseCase.invoke(GetStickerListUseCase.Params(currentMelnevexId))
                .collect { result ->
                    _stickerListUIState.emit(result.toUIState())
                }
        }
    }
}
