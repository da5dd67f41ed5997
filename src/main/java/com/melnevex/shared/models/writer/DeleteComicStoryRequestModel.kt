/*
 * Holds the two string ids that a comic story deletion request carries.
 */
package com.melnevex.shared.models.writer

data class DeleteComicStoryRequestModel(
    val melnevexId: String,
    val storyId: String
)
