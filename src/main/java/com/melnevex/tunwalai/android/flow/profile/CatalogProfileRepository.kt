/*
 * Contract for loading a member's catalog profile by member id.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.profile.CatalogProfileResponseModel

interface CatalogProfileRepository {
    suspend fun getCatalogProfile(memberId: String): CatalogProfileResponseModel
}
