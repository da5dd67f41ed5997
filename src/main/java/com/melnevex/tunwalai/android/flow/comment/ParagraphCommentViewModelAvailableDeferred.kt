/*
 * Wraps the view model's available-reactions use case in one suspend call that returns its list
 * unchanged.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.reaction.ReactionAvailableModel

class ParagraphCommentViewModelAvailableDeferred(
    private val viewModel: ParagraphCommentViewModel,
) {
    suspend operator fun invoke(): List<ReactionAvailableModel> {
        return viewModel.getReactionAvailableUseCase.execute()
    }
}
