/*
 * Holds a promotion suggestion list that is pushed in from outside, and relays user actions. The
 * list sits in a state flow that starts as Idle, and See All taps become one-off events. Favorite
 * and wishlist taps build request models and return their use case flows to the caller, and
 * nothing here fetches data.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.AddStoryToFavoriteRequestModel
import com.melnevex.shared.models.ebook.AddEbookToWishlistRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.domain.usecase.ebook.AddEbookToWishlistUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.AddStoryToFavoriteUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PromotionSuggestionViewModel(
    private val addStoryToFavoriteUseCase: AddStoryToFavoriteUseCase,
    private val addEbookToWishlistUseCase: AddEbookToWishlistUseCase,
) : ViewModel() {

    /**
     * Stays Idle until setPromotionSuggestion runs, and no path here sets a loading or error
     * state.
     */
    private val _promotionSuggestionListStateFlow = MutableStateFlow<UIState<List<PromotionSuggestionModel>>>(UIState.Idle)
    val promotionSuggestionListStateFlow: StateFlow<UIState<List<PromotionSuggestionModel>>> = _promotionSuggestionListStateFlow

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, so collectors
     * must be active before navigateToSeeAll is called.
     */
    private val _onNavigateToSeeAll = MutableSharedFlow<Unit>()
    val onNavigateToSeeAll: SharedFlow<Unit> = _onNavigateToSeeAll

    /**
     * Returns the use case flow without collecting it, so the caller must collect it and handle
     * each Result.
     */
    fun addStoryToFavorite(melnevexId: String, storyId: String): Flow<Result<Boolean>> {
        val addStoryToFavoriteParams = AddStoryToFavoriteRequestModel(melnevexId, storyId)
        return addStoryToFavoriteUseCase(addStoryToFavoriteParams)
    }

    fun addEbookToWishlist(melnevexId: String, ebookId: String): Flow<Result<Boolean>> {
        val addEbookToWishlistParams = AddEbookToWishlistRequestModel(melnevexId, ebookId)
        return addEbookToWishlistUseCase(addEbookToWishlistParams)
    }

    fun navigateToSeeAll() {
        viewModelScope.launch {
            _onNavigateToSeeAll.emit(Unit)
        }
    }

    fun setPromotionSuggestion(promotionSuggestionList: List<PromotionSuggestionModel>) {
        viewModelScope.launch {
            _promotionSuggestionListStateFlow.emit(UIState.Data(promotionSuggestionList))
        }
    }

}
