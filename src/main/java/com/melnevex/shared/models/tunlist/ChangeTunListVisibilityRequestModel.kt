/*
 * Holds one integer visibility id for a visibility change request.
 */
package com.melnevex.shared.models.tunlist

data class ChangeTunListVisibilityRequestModel(
    val visibilityId: Int
)
