/*
 * Passes every delete-comment state from the fragment's paragraph comment view model to one
 * DeleteCommentStateHandler created for each collect call.
 */
package com.melnevex.tunwalai.android.flow.blog

import kotlinx.coroutines.flow.collectLatest

internal class DeleteCommentStateCollector(
    private val fragment: BaseDefCommentFragment,
) {
    suspend fun collect() {
        val stateHandler = DeleteCommentStateHandler(fragment)
        fragment.paragraphCommentViewModel.deleteCommentState.collectLatest(stateHandler::handle)
    }
}
