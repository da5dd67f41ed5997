package com.melnevex.tunwalai.android.flow.comment.data

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.comment.SubmitCommentRequestBody

/**
 * Story and video methods mirror each other. Writes take the member's melnevexId, while
 * pinned-comment reads take only the story or video id.
 */
interface CommentRepository {

    suspend fun getPinnedComment(storyId: String): DefaultCommentResponseModel

    suspend fun pinComment(melnevexId: String, storyId: String, commentId: Int): Boolean

    suspend fun unpinComment(melnevexId: String, storyId: String, commentId: Int): Boolean

    /**
     * Deletion is keyed by comment id alone, with no story id.
     */
    suspend fun deleteComment(melnevexId: String, commentId: Int): Boolean

    suspend fun submitStoryChapterComment(melnevexId: String, body: SubmitCommentRequestBody): Boolean

    suspend fun getPinnedCommentVideo(videoId: String): DefaultCommentResponseModel

    suspend fun pinCommentVideo(
        melnevexId: String,
        videoId: String,
        commentId: Int,
    ): Boolean

    suspend fun unpinCommentVideo(
        melnevexId: String,
        videoId: String,
        commentId: Int,
    ): Boolean
}
