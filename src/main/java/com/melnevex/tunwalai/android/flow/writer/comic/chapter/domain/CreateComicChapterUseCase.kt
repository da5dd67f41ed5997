/*
 * Creates a comic chapter on the IO dispatcher. Each image entry is first turned into an image
 * key, and local files are uploaded to get theirs. The keys go into a CreateComicChapterBody sent
 * through the repository. After the repository call returns, the chapter's local images are
 * deleted.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.writer.comic.CreateComicChapterBody
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.CreateComicImageModel
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class CreateComicChapterUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase,
) : FlowUseCase<CreateComicChapterRequestModel, PublishComicChapterResponseModel>() {

    override suspend fun execute(params: CreateComicChapterRequestModel): PublishComicChapterResponseModel {
        return withContext(Dispatchers.IO) {
            // The async block is awaited at once, and map runs its entries one after another. So
            // uploads happen in sequence, and the keys keep the order of the image list.
            val deferredImageUrl = async {
                params.editComicChapterImageModel.map {
                    // An entry with a uri is a local file that needs an upload. An entry without
                    // one must already carry imageUrl. If both are null, the !! throws, and the
                    // chapter is never created.
                    if (it.uri != null) {
                        // Each local image gets its own presigned URL, so three local images mean
                        // three requests and three uploads.
                        val imageUrl = uploadImageRepository.getPresignedUrl(
                            melnevexId = params.melnevexId,
                            subject = "comic-chapter"
                        )
                        uploadPresignedImageUseCase.upload(imageUrl, it.uri!!)
                    } else {
                        it.imageUrl!!
                    }
                }
            }
            val imageList = deferredImageUrl.await().map {
                CreateComicImageModel(key = it)
            }

            val body = CreateComicChapterBody(
                storyId = params.storyId,
                subject = params.subject,
                isEnableCoin = params.isEnableCoin,
                isCoinOnly = params.isCoinOnly,
                coinCost = params.coinCost,
                status = params.status,
                earlyAccessPeriod = params.earlyAccessPeriod,
                writerNote = params.writerNote,
                chapterSchedulePublish = params.chapterSchedulePublish,
                images = imageList
            )
            // Because of also, the local images are deleted only after createComicChapter returns
            // without throwing. The response is passed back unchanged. A failed upload or create
            // leaves the local images in place.
            comicWriterRepository.createComicChapter(
                melnevexId = params.melnevexId,
                storyId = params.storyId,
                body = body
            ).also {
                // The deletion is keyed by chapterId, while the create call uses melnevexId and
                // storyId.
                deleteComicLocalImageUseCase.deleteLocalImage(params.chapterId)
            }
        }
    }

    companion object

}
