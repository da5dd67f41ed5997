/*
 * Lets the UI cancel a story's flash-sale promotion by wrapping the two ids into a request model
 * and returning the use case's Flow of Result.
 */
package com.melnevex.tunwalai.android.flow.writer.discount.promotion

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.writer.PromotionFlashSaleRequestModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class StoryPromotionViewModel(private val cancelStoryPromotionUseCase: CancelStoryPromotionUseCase) :
    ViewModel() {

    fun cancelPromotionFlashSale(melnevexId: String, storyId: String): Flow<Result<Boolean>> {
        // A false value means the repository returned false or null.
        return cancelStoryPromotionUseCase(
            PromotionFlashSaleRequestModel(
                melnevexId = melnevexId,
                storyId = storyId
            )
        )
    }

}
