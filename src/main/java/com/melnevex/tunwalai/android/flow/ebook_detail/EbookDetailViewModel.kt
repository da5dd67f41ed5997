/*
 * Loads the review for a given melnevexId and ebookId through the repository and exposes request
 * progress as a state flow. Each load moves the flow from Loading to Data on success or Error on
 * any exception.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EbookDetailViewModel(private val reviewRepository: ReviewRepository) : ViewModel() {

    private val _myReviewStateFlow: MutableStateFlow<UIState<ReviewInfoResponseModel>> =
        MutableStateFlow(UIState.Idle)
    /**
     * Read-only view of the mutable flow, so only this class can change the state.
     */
    val myReviewStateFlow: StateFlow<UIState<ReviewInfoResponseModel>>
        get() = _myReviewStateFlow

    /**
     * Each call starts its own coroutine without cancelling earlier ones, so with overlapping
     * calls the last one to finish sets the final state.
     */
    fun getMyReview(melnevexId: String, ebookId: String) {
        viewModelScope.launch {
            _myReviewStateFlow.emit(UIState.Loading)
            try {
                val myReview: ReviewInfoResponseModel = reviewRepository.getMyReview(melnevexId, ebookId)
                _myReviewStateFlow.emit(UIState.Data(myReview))
            } catch (exception: Exception) {
                _myReviewStateFlow.emit(UIState.Error(exception))
            }
        }
    }
}
