/*
 * Identifies the story to delete by numeric user id and story id.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

data class DeleteNovelStoryUseCaseParams(
    val melnevexNumericId: String,
    val storyId: String
)
