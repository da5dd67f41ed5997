package com.melnevex.tunwalai.android.usecase.comment.paragraph

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ChapterParagraphTexts
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.GetChapterParagraphTextsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the paragraph texts of a chapter on the IO dispatcher.
 */
class GetChapterParagraphTextsUseCase(
    private val repository: ParagraphCommentRepository,
) : UseCase<GetChapterParagraphTextsParams, ChapterParagraphTexts>() {

    override suspend fun execute(parameters: GetChapterParagraphTextsParams): ChapterParagraphTexts {
        return withContext(Dispatchers.IO) {
            // The chapter is identified by both melnevexNumericId and chapterId, each copied
            // unchanged from the parameters.
            repository.getChapterParagraphTexts(
                melnevexNumericId = parameters.melnevexNumericId,
                chapterId = parameters.chapterId,
            )
        }
    }
}
