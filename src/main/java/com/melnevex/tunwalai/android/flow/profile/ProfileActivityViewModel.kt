/*
 * Passes a Melnevex id straight to its use case and returns that use case's Flow of Result
 * unchanged, so the profile activity can look up a member id.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.profile.domain.GetMemberIdFromMelnevexIdUseCase
import kotlinx.coroutines.flow.Flow

class ProfileActivityViewModel(
    private val getMemberIdFromMelnevexIdUseCase: GetMemberIdFromMelnevexIdUseCase
) : ViewModel() {

    fun getMemberIdFromMelnevexId(melnevexId: String): Flow<Result<String>> {
        return getMemberIdFromMelnevexIdUseCase(melnevexId)
    }
}
