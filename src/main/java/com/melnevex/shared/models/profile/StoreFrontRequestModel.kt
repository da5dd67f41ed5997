/*
 * Carries an optional member id for a store front request, null by default.
 */
package com.melnevex.shared.models.profile

data class StoreFrontRequestModel(
    val memberId: String? = null
)
