/*
 * Allows deletion only when a non-blank current member id equals the comment's or writer's member
 * id.
 */
package com.melnevex.tunwalai.android.flow.comment.presentation

object CommentDeletePermission {
    fun canDelete(
        currentMemberId: String?,
        commentMemberId: String?,
        writerMemberId: String?
    ): Boolean {
        return !currentMemberId.isNullOrBlank() && (
            currentMemberId == commentMemberId || currentMemberId == writerMemberId
        )
    }
}
