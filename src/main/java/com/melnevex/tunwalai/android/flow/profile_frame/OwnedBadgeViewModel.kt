/*
 * Loads the badges the user owns by passing a non-null id straight to the repository and returning
 * its flow. A null id throws IllegalArgumentException before any flow exists.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class OwnedBadgeViewModel(private val ownedBadgeRepository: OwnedProfileBadgeRepository) :
    ViewModel() {

    suspend fun getOwnedBadgeList(melnevexId: String?): Flow<Result<List<OwnedProfileFrameModel>>> {
        return melnevexId?.let {
            ownedBadgeRepository.execute(it)
        } ?: run {
            throw IllegalArgumentException("MelnevexId == null")
        }
    }
}
