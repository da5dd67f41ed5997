/*
 * Edits a comic chapter by building its image list, sending the edited chapter, then clearing that
 * chapter's local image folder. Images carrying a uri are uploaded through a freshly requested
 * presigned slot and referenced by the returned key. Other images reuse their existing id and
 * imageUrl. The list keeps the order of editComicChapterImageModel. Local cleanup runs only after
 * editComicChapter returns, so a failing upload or request leaves the local files in place.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain

import com.melnevex.shared.models.writer.comic.CreateComicChapterBody
import com.melnevex.shared.models.writer.comic.CreateComicImageModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class EditComicChapterUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase
) : FlowUseCase<EditComicChapterRequestModel, PublishComicChapterResponseModel>() {

    override suspend fun execute(params: EditComicChapterRequestModel): PublishComicChapterResponseModel {
        return withContext(Dispatchers.IO) {
            // The async block is awaited immediately, so uploads run one after another rather than
            // in parallel.
            val createComicManifest = async {
                params.editComicChapterImageModel.map { item ->
                    if (item.uri != null) {
                        // A new presigned URL is requested for each uploaded image, so three new
                        // images mean three presign calls and three uploads.
                        val presignResponse =
                            uploadImageRepository.getPresignedUrl(params.melnevexId, "comic-chapter")
                        val targetUrl =
                            uploadPresignedImageUseCase.upload(presignResponse, item.uri!!)
                        CreateComicImageModel(
                            key = targetUrl
                        )

                    } else {
                        // Kept images need a non-null imageUrl; a null value throws and aborts the
                        // whole edit.
                        CreateComicImageModel(
                            resource = item.id,
                            key = item.imageUrl!!
                        )
                    }
                }
            }.await()

            val response = comicWriterRepository.editComicChapter(
                melnevexId = params.melnevexId,
                chapterId = params.chapterId,
                body = CreateComicChapterBody(
                    storyId = params.storyId,
                    subject = params.subject,
                    isEnableCoin = params.isEnableCoin,
                    isCoinOnly = params.isCoinOnly,
                    coinCost = params.coinCost,
                    status = params.status,
                    earlyAccessPeriod = params.earlyAccessPeriod,
                    writerNote = params.writerNote,
                    chapterSchedulePublish = params.chapterSchedulePublish,
                    images = createComicManifest
                )
            )

            // Its Boolean result is ignored, so a missing or undeleted folder does not change the
            // returned response.
            deleteComicLocalImageUseCase.deleteLocalImage(params.chapterId)

            return@withContext response
        }
    }

    companion object

}
