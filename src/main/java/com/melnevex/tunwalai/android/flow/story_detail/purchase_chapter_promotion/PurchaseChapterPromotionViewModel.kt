/*
 * Serves three chapter-promotion requests for one story: a list of ChapterPromotionItem, paywall
 * data that may be null, and a purchase whose payload is untyped. All three share one request
 * shape, so callers need only the two ids. The ViewModel neither collects nor caches these flows,
 * so collecting them is left to the caller.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.story_detail.PromotionChapterPayWallResponseModel
import com.melnevex.shared.models.story_detail.PurchaseChapterPromotionRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.usecase.story_detail.GetPromotionChapterPayWallUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.GetPurchaseChapterPromotionUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.PurchaseAllChapterPromotionUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Forwards each call to a use case with a request built from melnevexId and storyId. It returns the
 * use case's Flow as is and keeps no state here.
 */
class PurchaseChapterPromotionViewModel(
    private val getPurchaseChapterPromotionUseCase: GetPurchaseChapterPromotionUseCase,
    private val getPromotionChapterPayWallUseCase: GetPromotionChapterPayWallUseCase,
    private val purchaseAllChapterPromotionUseCase: PurchaseAllChapterPromotionUseCase
) : ViewModel() {

    /**
     * Builds a new request on each call; ChapterPromotionItem is not imported, so it comes from
     * this same package.
     */
    fun getChapterPromotionDetail(melnevexId: String,storyId: String) : Flow<Result<List<ChapterPromotionItem>>> {
        return getPurchaseChapterPromotionUseCase.invoke(
            PurchaseChapterPromotionRequestModel(melnevexId = melnevexId, storyId = storyId)
        )
    }

    /**
     * The Result can wrap null, so callers must handle the case where no paywall data comes back.
     */
    fun getPromotionChapterPayWall(melnevexId: String,storyId: String): Flow<Result<PromotionChapterPayWallResponseModel?>> {
        return getPromotionChapterPayWallUseCase.invoke(
            PurchaseChapterPromotionRequestModel(melnevexId = melnevexId, storyId = storyId)
        )
    }

    /**
     * The payload type is Any?, so callers get no typed purchase data from this method.
     */
    fun purchaseAllPromotionChapter(melnevexId: String,storyId: String) : Flow<Result<Any?>> {
        return purchaseAllChapterPromotionUseCase.invoke(
            PurchaseChapterPromotionRequestModel(melnevexId = melnevexId, storyId = storyId)
        )
    }
}
