package com.melnevex.shared.models.profile

/**
 * Asks for a member's public profile by member id.
 */
data class CatalogProfileRequestModel(
    val memberId: String
)
