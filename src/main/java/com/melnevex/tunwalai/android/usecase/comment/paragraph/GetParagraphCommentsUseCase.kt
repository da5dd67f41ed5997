package com.melnevex.tunwalai.android.usecase.comment.paragraph

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.usecase.comment.paragraph.mapper.toDomain
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.GetParagraphCommentsParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetParagraphCommentsUseCase(
    private val repository: ParagraphCommentRepository,
) : UseCase<GetParagraphCommentsParams, ParagraphCommentPage>() {

    override suspend fun execute(parameters: GetParagraphCommentsParams): ParagraphCommentPage {
        return withContext(Dispatchers.IO) {
            // page and take go to the repository as given, with no checks or defaults applied
            // here.
            repository.getParagraphComments(
                chapterId = parameters.chapterId,
                paragraphId = parameters.paragraphId,
                page = parameters.page,
                take = parameters.take,
            ).toDomain()
        }
    }
}
