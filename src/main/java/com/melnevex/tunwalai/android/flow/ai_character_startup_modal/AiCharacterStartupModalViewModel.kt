/*
 * Holds at most one startup modal for the UI and clears it once it has been reported as shown.
 * loadStartupModal skips the fetch while a request is running or a modal is already held, and any
 * failure leaves the state null. onModalShown records the shown type through the use case and
 * clears the state whether or not that succeeds, so a later loadStartupModal can fetch again.
 */
package com.melnevex.tunwalai.android.flow.ai_character_startup_modal

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.GetAiCharacterStartupModalUseCase
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.SetAiCharacterStartupModalShownUseCase
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.model.AiCharacterStartupModalType
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.model.AiCharacterStartupModalUiModel
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.presentation.mapper.AiCharacterStartupModalUiModelMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AiCharacterStartupModalViewModel(
    private val getAiCharacterStartupModalUseCase: GetAiCharacterStartupModalUseCase,
    private val setAiCharacterStartupModalShownUseCase: SetAiCharacterStartupModalShownUseCase,
) : ViewModel() {
    private val _startupModal = MutableStateFlow<AiCharacterStartupModalUiModel?>(null)
    val startupModal: StateFlow<AiCharacterStartupModalUiModel?> = _startupModal.asStateFlow()

    /**
     * Blocks a second fetch from starting while the first is still running.
     */
    private var isLoading = false

    fun loadStartupModal() {
        if (isLoading || _startupModal.value != null) return

        isLoading = true
        viewModelScope.launch {
            try {
                val modal = getAiCharacterStartupModalUseCase(Unit).successOrThrow()
                // A null domain result means there is no modal to show, so the state stays null.
                _startupModal.value = modal?.let(AiCharacterStartupModalUiModelMapper::map)
            } catch (_: Throwable) {
                _startupModal.value = null
            } finally {
                isLoading = false
            }
        }
    }

    fun onModalShown() {
        // The modal is read before launching, so the recorded type is the one held when this is
        // called, even though the state is cleared later.
        val modalToShow = _startupModal.value ?: return
        viewModelScope.launch {
            try {
                setAiCharacterStartupModalShownUseCase(modalToShow.toDomainType()).successOrThrow()
            } catch (_: Throwable) {
                // Errors are ignored; the modal is cleared either way.
            } finally {
                _startupModal.value = null
            }
        }
    }

    /**
     * Maps each UI type one-to-one back to its domain type for the shown-use case.
     */
    private fun AiCharacterStartupModalUiModel.toDomainType(): AiCharacterStartupModalType {
        return when (this) {
            AiCharacterStartupModalUiModel.LoggedOut -> AiCharacterStartupModalType.LoggedOut
            AiCharacterStartupModalUiModel.LoggedIn -> AiCharacterStartupModalType.LoggedIn
        }
    }
}
