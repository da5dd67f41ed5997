/*
 * Carries a single melnevexId string as the only field of this value.
 */
package com.melnevex.shared.models.promote_template

data class PromoteTemplateBackgroundListRequestModel(
    val melnevexId: String
)
