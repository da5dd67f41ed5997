package com.melnevex.shared.models.profile

/**
 * A member's profile as the catalog service returns it. Nothing in the app reads its fields.
 */
class CatalogProfileResponseModel
