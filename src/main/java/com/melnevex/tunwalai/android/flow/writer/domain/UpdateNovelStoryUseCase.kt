/*
 * Updates a novel story after first moving any base64 cover image to remote storage. It asks
 * UploadImageRepository for a presigned URL under the "novel" subject, uploads the decoded bytes,
 * and then sends the request to NovelWriterRepository with the returned URL in imageUrl.
 * Everything runs on Dispatchers.IO, and the update starts only after the upload has finished, so
 * a failed upload means no update is sent.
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

class UpdateNovelStoryUseCase(
    private val novelWriterRepository: NovelWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase,
) : UseCase<UpdateNovelStoryUseCaseParams, WriterStoryInfo>() {
    override suspend fun execute(parameters: UpdateNovelStoryUseCaseParams): WriterStoryInfo = withContext(Dispatchers.IO) {
        val requestWithUploadedCover = withUploadedCoverImage(
            requestModel = parameters.requestModel,
            melnevexNumericId = parameters.melnevexNumericId,
        )
        // Errors from the repository propagate out of execute unchanged; with
        // NovelWriterRepositoryImpl this includes HttpException on a non-success status.
        novelWriterRepository.updateNovelStory(
            melnevexNumericId = parameters.melnevexNumericId,
            storyId = parameters.storyId,
            requestModel = requestWithUploadedCover,
        )
    }

    // Uploads a base64 cover image, if any, and replaces it with the uploaded image's URL.
    private suspend fun withUploadedCoverImage(
        requestModel: NovelStoryUpsertRequestModel,
        melnevexNumericId: String,
    ): NovelStoryUpsertRequestModel {
        // A null or blank postImage skips the upload entirely, and the request goes out unchanged
        // with whatever imageUrl it already holds.
        val coverImage = requestModel.postImage?.takeIf { it.isNotBlank() } ?: return requestModel
        val presignedUrl = uploadImageRepository.getPresignedUrl(
            melnevexId = melnevexNumericId,
            subject = "novel",
        )
        // Base64.decode with DEFAULT throws IllegalArgumentException on malformed input, which
        // aborts the use case before the story update is sent.
        val uploadedCoverUrl = uploadPresignedImageUseCase.upload(
            presignedUrl = presignedUrl,
            imageBytes = Base64.decode(coverImage, Base64.DEFAULT),
        )
        // The copy leaves the caller's request model untouched. The uploaded cover goes out as
        // imageUrl; the local picture (postImage, never serialized) is dropped.
        return requestModel.copy(
            imageUrl = uploadedCoverUrl,
            postImage = null,
        )
    }

    companion object
}
