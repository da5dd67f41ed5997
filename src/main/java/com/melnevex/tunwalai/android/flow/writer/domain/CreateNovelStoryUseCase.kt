/*
 * Creates a novel story and first uploads its cover when the request carries one as base64 text.
 * execute runs on the IO dispatcher and replaces postImage with the URL from a presigned upload.
 * It then sends the rewritten request to the repository under the same numeric id. With a null or
 * blank postImage nothing is uploaded and the request goes out unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import android.util.Base64
import com.melnevex.shared.models.writer.NovelStoryUpsertRequestModel
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateNovelStoryUseCase(
    private val novelWriterRepository: NovelWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase,
) : UseCase<CreateNovelStoryUseCaseParams, WriterStoryInfo>() {

    override suspend fun execute(parameters: CreateNovelStoryUseCaseParams): WriterStoryInfo =
        withContext(Dispatchers.IO) {
            // The upload has to finish before the create call, so the repository receives a URL in
            // postImage and not the raw base64.
            val uploadedRequest = parameters.requestModel.withUploadedCoverImage(
                melnevexNumericId = parameters.melnevexNumericId
            )
            novelWriterRepository.createNovelStory(parameters.melnevexNumericId, uploadedRequest)
        }

    // Uploads the base64 cover image (if any) and replaces it with the uploaded image URL.
    suspend fun NovelStoryUpsertRequestModel.withUploadedCoverImage(
        melnevexNumericId: String,
    ): NovelStoryUpsertRequestModel {
        // A null or blank cover means there is nothing to upload, so the receiver is returned as
        // is.
        val base64Cover = postImage
            ?.takeIf { it.isNotBlank() }
            ?: return this

        val uploadFilePathResponse = uploadImageRepository.getPresignedUrl(
            melnevexNumericId,
            "novel",
        )
        val uploadedCoverUrl = uploadPresignedImageUseCase.upload(
            uploadFilePathResponse,
            Base64.decode(base64Cover, Base64.DEFAULT),
        )

        // copy keeps every other field and swaps only postImage.
        return copy(postImage = uploadedCoverUrl)
    }

    companion object

}
