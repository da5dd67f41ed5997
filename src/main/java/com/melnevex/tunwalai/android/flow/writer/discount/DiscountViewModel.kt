/*
 * Backs the writer discount screen. The discount list, discount change and the TunMaoMao lookup
 * are each a cold flow wrapping one repository call. Flash-sale data instead goes through the use
 * case into a StateFlow that starts at Idle. The four mutable fields are set by callers and are
 * not read by this class's own methods.
 */
package com.melnevex.tunwalai.android.flow.writer.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.TunMaoMaoReponseModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.PromotionFlashSaleRequestModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetFlashSaleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class DiscountViewModel(
    val discountRepository: DiscountRepository,
    private val getFlashSaleUseCase: GetFlashSaleUseCase
) : ViewModel() {

    /**
     * storyId is separate from the storyId parameters the methods below take.
     */
    var storyId: String = ""
    var isPublished = false
    var hasPricedChapter = false
    var storyType: StoryType = StoryType.NOVEL

    fun getDiscountList(
        melnevexId: String,
        storyId: String
    ): Flow<Result<DiscountTierInfo>> = flow {
        // The flow is cold, so the repository is called again on every collection.
        emit(discountRepository.getDiscountList(melnevexId, storyId))
    }

    fun changeDiscount(
        melnevexId: String,
        storyId: String,
        discount: Int
    ): Flow<Result<Unit>> = flow {
        // Collecting this flow twice sends the discount change twice.
        emit(discountRepository.changeDiscount(melnevexId, storyId, discount))
    }

    fun getTunMaoMao(
        melnevexId: String,
        storyId: String
    ): Flow<Result<TunMaoMaoReponseModel>> = flow {
        emit(discountRepository.getTunMaoMao(melnevexId, storyId))
    }

    // ====================================
    // Flash Sale
    // ====================================
    private val _promotionFlashSale =
        MutableStateFlow<UIState<WriterPromotionResponseModel>>(UIState.Idle)
    /**
     * This is a read-only view. It keeps only the latest state, and an emission equal to the
     * current state is dropped.
     */
    val promotionFlashSale: StateFlow<UIState<WriterPromotionResponseModel>>
        get() = _promotionFlashSale

    fun getFlashSale(
        melnevexId: String,
        storyId: String
    ) {
        // Each call starts a new coroutine that is cancelled when the ViewModel is cleared.
        // Overlapping calls can both emit, and whichever emits last wins.
        viewModelScope.launch {
            val model = PromotionFlashSaleRequestModel(
                melnevexId = melnevexId,
                storyId = storyId
            )
            getFlashSaleUseCase(model).collect {
                // Each Result from the use case is mapped to a UIState before it is exposed.
                _promotionFlashSale.emit(it.toUIState())
            }
        }
    }
}
