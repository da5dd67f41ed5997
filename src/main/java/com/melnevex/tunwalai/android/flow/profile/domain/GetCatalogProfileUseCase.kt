/*
 * Fetches a catalog profile by passing only the request model's memberId to
 * CatalogProfileRepository.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.profile.CatalogProfileRequestModel
import com.melnevex.shared.models.profile.CatalogProfileResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepository

@StabilityInferred(parameters = 0)
class GetCatalogProfileUseCase(private val repository: CatalogProfileRepository):
    FlowUseCase<CatalogProfileRequestModel, CatalogProfileResponseModel>() {

    /**
     * The repository's result is returned unchanged, and any exception the repository throws
     * propagates out of execute.
     */
    override suspend fun execute(params: CatalogProfileRequestModel): CatalogProfileResponseModel {
        return repository.getCatalogProfile(params.memberId)
    }
}
