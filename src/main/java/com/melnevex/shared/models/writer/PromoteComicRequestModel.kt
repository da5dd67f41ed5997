/*
 * Holds two string identifiers, melnevexId and storyId, as a plain value carrier.
 */
package com.melnevex.shared.models.writer

data class PromoteComicRequestModel(
    val melnevexId: String,
    val storyId: String

)
