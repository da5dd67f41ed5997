/*
 * Loads one comic chapter for the writer's edit screen and maps it into a single
 * EditComicChapterDisplayedModel. The chapter comes either from the remote repository or from the
 * local draft database, and params.loadLocal picks which. Both branches run on the IO dispatcher
 * and fill the same constructor by position, so their argument order must stay in step with that
 * model's constructor.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain

import com.melnevex.shared.models.exception.NoContentException
import android.net.Uri

import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.shared.models.writer.comic.GetComicChapterRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterDisplayedModel
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetComicChapterUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val comicDatabase: ComicDatabase
) : FlowUseCase<GetComicChapterRequestModel, EditComicChapterDisplayedModel>() {
    /**
     * The work moves to Dispatchers.IO because both the network call and the DAO query block, and
     * the last expression of the withContext block becomes the return value.
     */
    override suspend fun execute(params: GetComicChapterRequestModel): EditComicChapterDisplayedModel =
        withContext(Dispatchers.IO) {
            if (!params.loadLocal) {
                // Remote chapters are looked up by both melnevexId and chapterId, while the local
                // branch uses only chapterId.
                val model = comicWriterRepository.getComicChapter(
                    params.melnevexId,
                    params.chapterId
                )
                EditComicChapterDisplayedModel(
                    model.id,
                    model.storyId,
                    model.title,
                    model.updatedAt,
                    model.purchaseOptions,
                    model.chapterSchedulePublish,
                    model.writerNote,
                    model.coinPrice,
                    model.isCoin,
                    model.isCoinOnly,
                    model.earlyAccessPeriod,
                    model.earlyAccessEndDateUtc,
                    model.status,
                    model.images?.map {
                        // Server images carry only a URL, so uri stays null; only local drafts can
                        // hold a device Uri.
                        EditComicChapterImageModel(
                            id = it.id,
                            uri = null,
                            imageUrl = it.url
                        )
                    }
                )
            } else {
                // Only a chapter saved as a draft on this device is read from the database.
                val chapterEntity = comicDatabase.comicDao().getComicChapter(params.chapterId)
                    ?: throw NoContentException("chapter ${params.chapterId} has no saved draft")
                // The local entity has no purchase options or publish schedule, so those two slots
                // are null. isCoin is derived rather than stored: a coinPrice of 5 gives true and
                // a coinPrice of 0 gives false.
                EditComicChapterDisplayedModel(
                    chapterEntity.id,
                    chapterEntity.storyId,
                    chapterEntity.title,
                    chapterEntity.updatedDate,
                    null,
                    null,
                    chapterEntity.writerNote,
                    chapterEntity.coinPrice,
                    chapterEntity.coinPrice != 0,
                    chapterEntity.isCoinOnly,
                    chapterEntity.earlyAccessPeriod,
                    chapterEntity.earlyAccessEndDateUtc,
                    chapterEntity.status,
                    chapterEntity.imageList.map {
                        EditComicChapterImageModel(
                            id = it.id,
                            uri = it.uriString?.let { uriString -> Uri.parse(uriString) },
                            imageUrl = it.imageUrl
                        )
                    }
                )
            }
        }

}
