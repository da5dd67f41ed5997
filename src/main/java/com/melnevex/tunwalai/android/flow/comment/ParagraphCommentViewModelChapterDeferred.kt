/*
 * Binds a chapter id to the view model's chapter-reactions use case, so a later suspend call
 * fetches that chapter's reaction models.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.reaction.ChapterReactionModel

class ParagraphCommentViewModelChapterDeferred(
    private val viewModel: ParagraphCommentViewModel,
    private val chapterId: String,
) {
    suspend operator fun invoke(): List<ChapterReactionModel> {
        return viewModel.getChapterReactionsUseCase.execute(chapterId = chapterId)
    }
}
