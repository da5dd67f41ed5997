/*
 * Groups a melnevexId, a content type and a story id, all required strings.
 */
package com.melnevex.shared.models.promote_template

data class SharePromoteTemplateTrackingRequestModel(
    val melnevexId: String,
    val contentType: String,
    val storyId: String
)
