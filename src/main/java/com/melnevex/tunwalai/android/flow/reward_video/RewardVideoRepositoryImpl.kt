/*
 * Claims a video reward through the member API and wraps the call in a cold flow of
 * ClaimRewardState. The flow emits Loading, then a result state for the response or the exception.
 * The request body carries only the token, and the id is passed separately. The work runs on the
 * IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.reward_video

import com.melnevex.shared.models.ad.ClaimRewardAdsRequestModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.writer.schedule_post.getErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RewardVideoRepositoryImpl(
    private val memberApi: MemberApiService,
) : RewardVideoRepository {

    override suspend fun claimRewardVideo(melnevexId: String, token: String): Flow<ClaimRewardState> {
        // The flow is cold, so the request is sent only when the flow is collected, and again on
        // each new collection.
        return flow {
            emit(ClaimRewardState.Loading)

            val model = ClaimRewardAdsRequestModel(clientMetadataToken = token)
            try {
                val response = memberApi.claimRewardAd(
                    melnevexId = melnevexId,
                    requestModel = model
                )
                // Any successful response yields Success, and its body is never read.
                if(response.isSuccessful){
                    emit(ClaimRewardState.Success)
                }
                else{
                    // A 409 status counts as a token that was already claimed. Any other failure
                    // status becomes a general Error. Both carry the message read from the
                    // response.
                    if(response.code()==409){
                        emit(ClaimRewardState.ErrorAlreadyClaimedToken(error = TunwalaiErrorException(message = response.getErrorMessage())))
                    }
                    else emit(ClaimRewardState.Error(error = TunwalaiErrorException(message = response.getErrorMessage())))
                }
            } catch (e: Exception) {
                // An exception from the call is emitted as Error instead of ending the flow with
                // that exception.
                emit(ClaimRewardState.Error(error = e))
            }
        }.flowOn(Dispatchers.IO)
    }
}
