/*
 * Response holding an optional list of Long ids, null when absent.
 */
package com.melnevex.shared.models

data class CheckMemberFavoriteStoryResponse(
    val items: List<Long>? = null
)
