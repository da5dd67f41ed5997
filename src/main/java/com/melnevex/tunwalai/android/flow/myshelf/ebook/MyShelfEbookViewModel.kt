/*
 * Backs the ebook shelf screen with three separate calls into use cases: a fire-and-forget profile
 * load, a review lookup that is handed back to the caller as a Flow, and removing a novel from the
 * user's favourites. The profile load and the favourite update both run in viewModelScope, so they
 * are cancelled when the ViewModel is cleared. The favourite use case comes from Koin through the
 * KoinComponent lookup rather than through the constructor.
 */
package com.melnevex.tunwalai.android.flow.myshelf.ebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.review.GetMyReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.domain.usecase.story.UpdateStoryFavoriteParams
import com.melnevex.tunwalai.android.domain.usecase.story.UpdateStoryFavoriteUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoParams
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyShelfEbookViewModel(private val getProfileInfoUseCase: GetProfileInfoUseCase,
                            private val getMyReviewUseCase: GetMyReviewUseCase) : ViewModel(), KoinComponent {

    /**
     * Resolved from Koin on first access, which happens only inside removeFavoriteStory once a
     * signed-in user is found.
     */
    private val updateStoryFavoriteUseCase: UpdateStoryFavoriteUseCase by inject()

	fun getProfileInfo(memberId: String) {
		viewModelScope.launch {
			// The flow is collected with no action, so it runs only for whatever the use case does
			// while it emits; its values are dropped here.
			getProfileInfoUseCase.invoke(GetProfileInfoParams(memberId = memberId)).collect()
		}
	}

    fun getMyReviewFlow(melnevexId: String, ebookId: String): Flow<Result<ReviewInfoResponseModel?>> {
        // Nothing is collected in this method; the caller chooses the scope and when the lookup
        // runs.
        return getMyReviewUseCase.invoke(GetMyReviewRequestModel(melnevexNumericId = melnevexId, ebookId = ebookId))
    }

    /**
     * Takes the novel an ebook belongs to out of the signed-in user's favourites; does nothing
     * when no one is signed in.
     */
    fun removeFavoriteStory(storyId: String) {
        // The ID is read once before the coroutine starts, so the update uses whoever was signed
        // in at call time, even if that changes before it runs.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        viewModelScope.launch {
            updateStoryFavoriteUseCase(
                UpdateStoryFavoriteParams(
                    melnevexId = melnevexId,
                    storyId = storyId,
                    isFavorite = false,
                ),
            )
        }
    }
}
