/*
 * Edits a comic story. When the request carries an image URI, the image is uploaded first, and the
 * editor model is then sent to the repository with the final image URL.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.EditComicStoryRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase

class EditComicStoryUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase
) : FlowUseCase<EditComicStoryRequestModel, Boolean>() {

    override suspend fun execute(params: EditComicStoryRequestModel): Boolean {

        val comicEditorModel = params.comicEditorModel

        // With no imageUri, the existing imageUrl is kept, and a null upload result falls back the
        // same way. The presigned URL must be fetched before the upload that uses it.
        val imageUrl = params.imageUri?.let {
            // request presign url
            val presignUrl = uploadImageRepository.getPresignedUrl(
                params.melnevexId,
                "comic"
            )
            // upload image to the presigned url
            uploadPresignedImageUseCase.upload(
                presignUrl,
                it
            )
        } ?: comicEditorModel.imageUrl


        // copy leaves the editor model in params untouched and changes only imageUrl.
        return comicWriterRepository.editComicStory(
            params.melnevexId,
            params.storyId,
            comicEditorModel.copy(imageUrl = imageUrl)
        )
    }
}
