/*
 * Deletes a comic chapter by clearing any local draft row, then its locally stored images, then
 * asking the repository to delete it by melnevexId and chapterId, returning the repository's
 * boolean.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository

@StabilityInferred(parameters = 0)
class DeleteComicChapterUseCase(val comicWriterRepository: ComicWriterRepository,
                                val comicDatabase: ComicDatabase,
                                val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase
) : FlowUseCase<DeleteComicChapterRequestModel, Boolean>() {
    override suspend fun execute(params: DeleteComicChapterRequestModel)
            : Boolean {
        // A local draft exists only when hasDraft is set
        if (params.hasDraft) {
            comicDatabase.comicDao().deleteComicChapter(params.chapterId)
        }
        // Runs whether or not a draft existed, keyed by chapterId alone.
        deleteComicLocalImageUseCase.deleteLocalImage(params.chapterId)
        // Runs after both local deletions, which stay done whatever this call returns.
        return comicWriterRepository.deleteComicChapter(params.melnevexId, params.chapterId)
    }

}
