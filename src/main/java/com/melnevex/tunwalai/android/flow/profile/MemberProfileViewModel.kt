/*
 * Turns follow and star actions on a writer into LiveData results. Each public action posts a
 * params object into a MutableLiveData, and switchMap runs the matching use case and exposes its
 * flow, converted by asLiveData, as the result. The use case only runs and emits while the result
 * LiveData has an active observer.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.profile.domain.GiveWriterStarParams
import com.melnevex.tunwalai.android.flow.profile.domain.GiveWriterStarUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.UpdateWriterFollowingParams
import com.melnevex.tunwalai.android.flow.profile.domain.UpdateWriterFollowingUseCase

class MemberProfileViewModel(
    updateWriterFollowingUseCase: UpdateWriterFollowingUseCase,
    giveStarUseCase: GiveWriterStarUseCase
) : ViewModel() {
    /**
     * Input trigger for following, where each new value starts a fresh use case run.
     */
    private val updateFollowingParams = MutableLiveData<UpdateWriterFollowingParams>()
    /**
     * switchMap drops the previous run's source when new params arrive, so only the latest
     * request's results are emitted.
     */
    val updateFollowingResult: LiveData<Result<Boolean>> = updateFollowingParams.switchMap { params ->
        updateWriterFollowingUseCase(params).asLiveData()
    }
    fun updateWriterFollowing(melnevexId: String, authorMelnevexId: String, isFollowing: Boolean) {
        updateFollowingParams.postValue(UpdateWriterFollowingParams(melnevexId, authorMelnevexId, isFollowing))
    }

    private val giveStarParams = MutableLiveData<GiveWriterStarParams>()

    val giveWriterStarResult: LiveData<Result<Unit>> = giveStarParams.switchMap { params ->
        giveStarUseCase(params).asLiveData()
    }

    /**
     * Builds the ViewModel with both use cases sharing UserAPI.apiService.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val apiService = UserAPI.apiService
            return MemberProfileViewModel(
                UpdateWriterFollowingUseCase(apiService),
                GiveWriterStarUseCase(apiService)
            ) as T
        }
    }

    /**
     * The outcome arrives through giveWriterStarResult, not as a return value.
     */
    fun giveWriterStar(melnevexId: String, authorMelnevexId: String, starAmount: Int) {
        giveStarParams.postValue(GiveWriterStarParams(melnevexId, authorMelnevexId, starAmount))
    }
}
