/*
 * Fetches published ebook entries from ProfileRepository for the string parameter and runs the
 * call on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class GetEBookProfileUseCase(
    private val profileRepository: ProfileRepository
) : FlowUseCase<String, List<ProfileEbookInfo>>() {

    override suspend fun execute(params: String): List<ProfileEbookInfo> {
        return withContext(Dispatchers.IO) {
            // The fixed arguments 11 and 0 are always sent, so callers cannot change them through
            // this use case.
            profileRepository.getPublishedEbook(params, 11, 0)
        }
    }
}
