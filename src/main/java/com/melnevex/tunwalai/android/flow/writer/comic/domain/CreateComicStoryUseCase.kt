/*
 * Creates a comic story and first uploads a cover image when an image URI is given. In that case
 * it gets a presigned URL from UploadImageRepository, uploads the image through
 * UploadPresignedImageUseCase and copies the returned URL into the editor model. Only then does
 * ComicWriterRepository.createComicStory run.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.CreateComicStoryRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase

class CreateComicStoryUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase,
) : FlowUseCase<CreateComicStoryRequestModel, Boolean>() {

    override suspend fun execute(params: CreateComicStoryRequestModel): Boolean {
        val modelFinal = if (params.imageUri == null) {
            params.comicEditorModel
        } else {
            val presignedUrl = uploadImageRepository.getPresignedUrl(params.melnevexId, "comic")
            val uploadImageUrl = uploadPresignedImageUseCase.upload(
                presignedUrl,
                params.imageUri!!,
            )
            // If the upload returns null, the model keeps its existing imageUrl and the story is
            // still created.
            params.comicEditorModel.copy(imageUrl = uploadImageUrl ?: params.comicEditorModel.imageUrl)
        }
        return comicWriterRepository.createComicStory(
            melnevexId = params.melnevexId,
            comicEditorModel = modelFinal,
        )
    }
}
