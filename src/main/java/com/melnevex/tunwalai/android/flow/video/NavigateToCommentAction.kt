/*
 * Requests navigation to comments with the story and writer ids, and does nothing when the story
 * id is null or blank.
 */
package com.melnevex.tunwalai.android.flow.video

class NavigateToCommentAction(
    private val viewModel: VideoDetailViewModel,
    private val storyId: String?,
    private val writerId: String?
) {
    suspend operator fun invoke() {
        if (!storyId.isNullOrBlank())
            viewModel._navigateToComment.emit(Pair(storyId, writerId))
    }
}
