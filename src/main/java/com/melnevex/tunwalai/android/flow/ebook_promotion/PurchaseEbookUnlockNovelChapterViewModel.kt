/*
 * Loads the chapter list for an ebook through the use case and exposes each result, mapped by
 * toUIState, as a read-only state flow that starts at UIState.Idle.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ebook.PurchaseEbookUnlockChapterModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetPurchaseEbookUnlockNovelChapterUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PurchaseEbookUnlockNovelChapterViewModel(private val getPurchaseEbookUnlockNovelChapterUseCase: GetPurchaseEbookUnlockNovelChapterUseCase) :
    ViewModel() {

    private val _unlockChapterListUIState = MutableStateFlow<UIState<List<PurchaseEbookUnlockChapterModel>>>(UIState.Idle)
    val unlockChapterListUIState: StateFlow<UIState<List<PurchaseEbookUnlockChapterModel>>>
        get() = _unlockChapterListUIState

    fun getPurchaseEbookUnlockNovelChapterList(ebookId: String) {
        // Each call starts its own collector in viewModelScope without cancelling earlier ones, so
        // overlapping calls can interleave emissions; all stop when the ViewModel is cleared.
        viewModelScope.launch {
            getPurchaseEbookUnlockNovelChapterUseCase(ebookId).collect { result ->
                _unlockChapterListUIState.emit(result.toUIState())
            }
        }
    }
}
