package com.melnevex.tunwalai.android.flow.myshelf.ebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.review.GetMyReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoParams
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyShelfEbookViewModel(private val getProfileInfoUseCase: GetProfileInfoUseCase,
                            private val getMyReviewUseCase: GetMyReviewUseCase) : ViewModel() {

	fun getProfileInfo(memberId: String) {
		viewModelScope.launch {
			// collect() with no action runs the flow only for its side effects; collection is
			// cancelled when the ViewModel is cleared.
			getProfileInfoUseCase.invoke(GetProfileInfoParams(memberId = memberId)).collect()
		}
	}

    /**
     * Returns the flow without collecting it, so nothing is requested until the caller collects.
     */
    fun getMyReviewFlow(melnevexId: String, ebookId: String): Flow<Result<ReviewInfoResponseModel?>> {
        return getMyReviewUseCase.invoke(GetMyReviewRequestModel(melnevexNumericId = melnevexId, ebookId = ebookId))
    }
}
