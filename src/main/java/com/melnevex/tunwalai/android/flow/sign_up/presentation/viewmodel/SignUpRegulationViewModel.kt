/*
 * Loads one regulation type through the use case and exposes its progress as a state flow for the
 * UI. Each load collects the use case's flow and turns its loading, error and success results into
 * UI states, mapping successful data with the screen title. Construction starts the first load,
 * and retry starts another.
 */
package com.melnevex.tunwalai.android.flow.sign_up.presentation.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.sign_up.presentation.mapper.SignUpRegulationToUiMapper
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsUiModel
import com.melnevex.tunwalai.android.usecase.sign_up.GetSignUpRegulationUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@StabilityInferred(parameters = 0)
class SignUpRegulationViewModel(
    private val regulationType: String,
    private val screenTitle: String,
    private val getSignUpRegulationUseCase: GetSignUpRegulationUseCase,
) : ViewModel() {

    /**
     * Starts as Idle and is replaced by whatever the launched collection emits first.
     */
    private val _uiState = MutableStateFlow<UIState<SignUpTermsUiModel>>(UIState.Idle)
    val uiState: StateFlow<UIState<SignUpTermsUiModel>> = _uiState.asStateFlow()
    /**
     * Holds the running collection so that a new load can cancel it first.
     */
    private var loadJob: Job? = null

    init {
        loadRegulation()
    }

    fun retry() {
        loadRegulation()
    }

    fun loadRegulation() {
        // Cancelling before relaunching keeps two collections from writing to the state together,
        // so a late result from an older load cannot overwrite a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            getSignUpRegulationUseCase(regulationType).collect { domainResult ->
                _uiState.value = when (domainResult) {
                    // Success with null data becomes an error state, so the UI never receives Data
                    // without a mapped model.
                    com.melnevex.tunwalai.android.common.Result.Loading -> UIState.Loading
                    is com.melnevex.tunwalai.android.common.Result.Error -> UIState.Error(domainResult.throwable)
                    is com.melnevex.tunwalai.android.common.Result.Success -> {
                        // The use case may succeed without a regulation; that shows as an error.
                        domainResult.data?.let { regulation ->
                            UIState.Data(
                                data = SignUpRegulationToUiMapper(screenTitle).map(regulation)
                            )
                        } ?: UIState.Error(IllegalStateException("No data in the response."))
                    }
                }
            }
        }
    }
}
