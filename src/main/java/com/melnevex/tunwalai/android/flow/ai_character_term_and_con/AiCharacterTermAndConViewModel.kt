/*
 * Shows a terms dialog for an AI character and, when the terms require it, records their
 * acceptance before closing. bindInitialContent parses a single regulation item or a combined
 * regulation model from JSON, picks the title and confirm label, and publishes content or error
 * state through uiState. Only the single-item path stores a regulation id and an accept-required
 * flag; onConfirmClick reads them to either emit Confirmed at once or call the accept use case
 * first. While that call runs, a loading flag is set on the content model. bindInitialContent
 * should run before confirm, because it resets the fields that decide what confirm does.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con.AcceptAiCharacterRegulationParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con.AcceptAiCharacterRegulationUseCase
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConContentState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConDialogUiState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConErrorState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.presentation.mapper.AiCharacterTermAndConUiModelMapper
import com.melnevex.tunwalai.android.kotlin.errorMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AiCharacterTermAndConViewModel(
    private val acceptAiCharacterRegulationUseCase: AcceptAiCharacterRegulationUseCase,
) : ViewModel() {

    private val gson = Gson()
    private val mapper = AiCharacterTermAndConUiModelMapper()

    private val _uiState =
        MutableStateFlow<AiCharacterTermAndConDialogUiState>(AiCharacterTermAndConDialogUiState.Loading)
    val uiState: StateFlow<AiCharacterTermAndConDialogUiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer, so emit suspends until collectors take the event, and an event
     * emitted while nothing collects is lost rather than replayed later.
     */
    private val _events = MutableSharedFlow<AiCharacterTermAndConEvent>()
    val events: SharedFlow<AiCharacterTermAndConEvent> = _events.asSharedFlow()

    private var currentMelnevexNumericId: String? = null
    private var currentRegulationId: String? = null
    /**
     * Becomes true only through showRegulationItem when the item has requiredAccept, so a combined
     * model always confirms without a network call.
     */
    private var shouldAcceptOnConfirm: Boolean = false
    /**
     * Checked on entry to onConfirmClick and held true for the whole use case call, so repeated
     * taps do not start a second submission.
     */
    private var isSubmitting: Boolean = false

    fun bindInitialContent(
        melnevexNumericId: String?,
        regulationModelJson: String?,
        regulationItemJson: String?,
        explicitTitle: String?,
        explicitConfirmLabel: String?,
        showCloseButton: Boolean,
        defaultTitle: String,
        acceptLabel: String,
        informedLabel: String,
        notConfiguredMessage: String,
    ) {
        // Blank ids become null so the confirm check treats them the same as a missing id.
        currentMelnevexNumericId = melnevexNumericId?.takeIf { it.isNotBlank() }
        // Reset before parsing so a rebind that shows a model, or that fails, does not keep the id
        // or accept flag from an earlier item.
        currentRegulationId = null
        shouldAcceptOnConfirm = false
        isSubmitting = false

        // Malformed JSON or a mapper exception lands in onFailure, so the dialog shows
        // notConfiguredMessage instead of crashing.
        runCatching {
            when {
                // When both JSON strings are present, the item wins and the model is ignored.
                !regulationItemJson.isNullOrBlank() -> {
                    val regulationItem = gson.fromJson(regulationItemJson, RegulationItem::class.java)
                    // The first non-blank value wins: explicit title, then the item's own title,
                    // then defaultTitle. For example, a null explicit title with item title
                    // "Rules" gives "Rules".
                    val resolvedTitle = explicitTitle
                        ?.takeIf { it.isNotBlank() }
                        ?: regulationItem.title?.takeIf { it.isNotBlank() }
                        ?: defaultTitle
                    // With no explicit label, the label follows the item's type and requiredAccept
                    // flag. For example, type "Privacy" with requiredAccept true still gets
                    // informedLabel.
                    val confirmLabel = explicitConfirmLabel?.takeIf { it.isNotBlank() }
                        ?: defaultConfirmLabelFor(
                            regulationItem.type,
                            regulationItem.requiredAccept,
                            acceptLabel,
                            informedLabel,
                        )
                    showRegulationItem(
                        regulationItem = regulationItem,
                        title = resolvedTitle,
                        confirmLabel = confirmLabel,
                        showCloseButton = showCloseButton,
                    )
                }

                !regulationModelJson.isNullOrBlank() -> {
                    val regulationModel = gson.fromJson(regulationModelJson, RegulationModel::class.java)
                    // The combined path never reads item titles or types; its label falls back
                    // straight to acceptLabel.
                    val resolvedTitle = explicitTitle?.takeIf { it.isNotBlank() } ?: defaultTitle
                    val confirmLabel = explicitConfirmLabel?.takeIf { it.isNotBlank() } ?: acceptLabel
                    showRegulationModel(
                        regulationModel = regulationModel,
                        title = resolvedTitle,
                        confirmLabel = confirmLabel,
                        showCloseButton = showCloseButton,
                    )
                }

                else -> showError(notConfiguredMessage)
            }
        }.onFailure {
            showError(notConfiguredMessage)
        }
    }

    private fun showRegulationModel(
        regulationModel: RegulationModel,
        title: String,
        confirmLabel: String,
        showCloseButton: Boolean,
    ) {
        _uiState.value = AiCharacterTermAndConContentState(
            mapper.mapCombined(
                model = regulationModel,
                title = title,
                confirmLabel = confirmLabel,
                showCloseButton = showCloseButton,
            ),
        )
    }

    private fun showRegulationItem(
        regulationItem: RegulationItem,
        title: String,
        confirmLabel: String,
        showCloseButton: Boolean,
    ) {
        // Only a non-blank id is stored; a missing id later makes confirm skip the use case even
        // when acceptance is required.
        currentRegulationId = regulationItem.id?.takeIf { it.isNotBlank() }
        shouldAcceptOnConfirm = regulationItem.requiredAccept
        _uiState.value = AiCharacterTermAndConContentState(
            mapper.mapSingle(
                item = regulationItem,
                title = title,
                confirmLabel = confirmLabel,
                showCloseButton = showCloseButton,
            ),
        )
    }

    private fun showError(message: String) {
        _uiState.value = AiCharacterTermAndConErrorState(message)
    }

    fun onConfirmClick() {
        if (isSubmitting) return
        viewModelScope.launch {
            // Nothing to submit: just close the dialog as confirmed.
            if (!shouldAcceptOnConfirm || currentMelnevexNumericId.isNullOrBlank() || currentRegulationId.isNullOrBlank()) {
                _events.emit(AiCharacterTermAndConEvent.Confirmed)
                return@launch
            }

            isSubmitting = true
            updateConfirmLoading(isLoading = true)
            try {
                // successOrThrow turns a failed result into an exception, so both network failures
                // and error results reach the single catch below.
                acceptAiCharacterRegulationUseCase(
                    parameters = AcceptAiCharacterRegulationParams(
                        melnevexNumericId = currentMelnevexNumericId.orEmpty(),
                        regulationId = currentRegulationId.orEmpty(),
                    ),
                ).successOrThrow()
                _events.emit(AiCharacterTermAndConEvent.Confirmed)
            } catch (throwable: Throwable) {
                // The failure is emitted as an event and uiState keeps its content, so the user
                // can press confirm again.
                _events.emit(
                    AiCharacterTermAndConEvent.ShowError(
                        message = throwable.errorMessage,
                    ),
                )
            } finally {
                // Runs on success, failure and coroutine cancellation alike, so the button never
                // stays stuck in loading.
                isSubmitting = false
                updateConfirmLoading(isLoading = false)
            }
        }
    }

    private fun updateConfirmLoading(isLoading: Boolean) {
        // If the state is Loading or an error, the loading change is dropped, since only content
        // carries a confirm button model.
        val currentState = _uiState.value as? AiCharacterTermAndConContentState ?: return
        _uiState.value = currentState.copy(
            uiModel = currentState.uiModel.copy(
                isConfirmLoading = isLoading,
            ),
        )
    }

    private fun defaultConfirmLabelFor(
        type: String?,
        requiredAccept: Boolean,
        acceptLabel: String,
        informedLabel: String,
    ): String {
        // lowercase() is locale-invariant, so "PRIVACY" matches here, and a null type becomes
        // empty and never matches.
        val normalizedType = type.orEmpty().lowercase()
        return when {
            // Privacy is checked before requiredAccept, so a privacy item always gets the informed
            // label.
            normalizedType == "privacy" -> informedLabel
            requiredAccept -> acceptLabel
            else -> informedLabel
        }
    }

    companion object
}
