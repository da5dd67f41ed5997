/*
 * Loads the frames the user owns by passing a non-null id straight to the repository and returning
 * its flow. A null id throws IllegalArgumentException before any flow exists.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class OwnedFrameViewModel(private val ownedFrameRepository: OwnedProfileFrameRepository) :
    ViewModel() {

    suspend fun getOwnedFrameList(melnevexId: String?): Flow<Result<List<OwnedProfileFrameModel>>> {
        return melnevexId?.let {
            ownedFrameRepository.execute(it)
        } ?: run {
            throw IllegalArgumentException("MelnevexId == null")
        }
    }
}
