/*
 * Implements the catalog profile contract by calling the catalog service and returning only the
 * response's data payload, without its envelope.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.profile.CatalogProfileResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class CatalogProfileRepositoryImpl(private val catalogService: CatalogV2ApiRetro) : CatalogProfileRepository {
    override suspend fun getCatalogProfile(memberId: String): CatalogProfileResponseModel {
        return catalogService.getCatalogProfile(memberId).data
    }
}
