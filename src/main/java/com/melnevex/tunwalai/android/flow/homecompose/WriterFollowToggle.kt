/*
 * Sends a follow or unfollow request for a writer and pushes the resulting state through
 * `updateState`. On failure it restores the previous value.
 */
package com.melnevex.tunwalai.android.flow.homecompose

internal class WriterFollowToggle(
    private val updateState: (Boolean) -> Unit,
    private val model: HomeComposeFeedViewModel,
    private val melnevexId: String,
    private val resolvedMemberId: String,
    private val isFollowing: Boolean,
) {
    suspend fun execute() {
        try {
            val response = model.requestWriterFollowState(
                melnevexId = melnevexId,
                resolvedMemberId = resolvedMemberId,
                isFollowing = isFollowing,
            )
            updateState(response)
        } catch (error: Throwable) {
            // Restore the previous follow state when the request fails.
            updateState(isFollowing)
        } finally {
            // The member is cleared from the pending set whether the request succeeded or failed.
            model.pendingWriterFollowMemberIds.remove(resolvedMemberId)
        }
    }
}
