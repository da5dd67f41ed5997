package com.melnevex.tunwalai.android.usecase.comment.paragraph

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.usecase.comment.paragraph.mapper.toDomain
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.GetChapterParagraphCommentsParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetChapterParagraphCommentsUseCase(
    private val repository: ParagraphCommentRepository,
) : UseCase<GetChapterParagraphCommentsParams, ParagraphCommentPage>() {

    override suspend fun execute(parameters: GetChapterParagraphCommentsParams): ParagraphCommentPage {
        return withContext(Dispatchers.IO) {
            // chapterId, page and take are passed through as given, with no defaults or bounds
            // checks at this layer.
            repository.getChapterParagraphComments(
                chapterId = parameters.chapterId,
                page = parameters.page,
                take = parameters.take,
            ).toDomain()
        }
    }
}
