package com.melnevex.tunwalai.android.usecase.ai_character_create

import android.net.Uri

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.api.data.ai_character.CreateCharacterRequest
import com.melnevex.tunwalai.android.api.data.ai_character.DefaultUserRoleRequest
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UploadUserRoleImageParams
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UploadUserRoleImageUseCase

/**
 * UseCase for creating a character with multiple user roles.
 * Handles image uploads for the main character and all user role images.
 */
class CreateCharacterUseCase(
    private val repository: AiCharacterChatRepository,
    private val uploadUserRoleImageUseCase: UploadUserRoleImageUseCase
) : UseCase<CreateCharacterParams, AiCharacterResponseModel>() {

    /**
     * Uploads run one at a time in order (profile, cover, then each role), and the request is
     * built only after all have finished. Empty tags, roles and referenced-id lists are sent as
     * null rather than as empty lists.
     */
    override suspend fun execute(parameters: CreateCharacterParams): AiCharacterResponseModel {
        // Step 1: Upload character profile image if it's a local file URI
        val profileImageUrl = uploadIfNeeded(
            parameters.profileImageUri,
            parameters.profileImageUrl,
            parameters.melnevexId
        )

        // Step 2: Upload character cover image if it's a local file URI
        val coverImageUrl = uploadIfNeeded(
            parameters.coverImageUri,
            parameters.coverImageUrl,
            parameters.melnevexId
        )

        // Step 3: Upload all user role images one after another and build request
        val defaultUserRoles = parameters.userRoles.takeIf { it.isNotEmpty() }?.map { role ->
            val uploadedImageUrl = uploadIfNeeded(
                role.imageUri,
                role.imageUrl,
                parameters.melnevexId
            )

            // Convert UserRoleParam to DefaultUserRoleRequest
            DefaultUserRoleRequest(
                role.name,
                role.description,
                uploadedImageUrl,
                role.isOverriddenUserName
            )
        }

        // Step 4: Build complete request and send
        val request = CreateCharacterRequest(
            parameters.name,
            parameters.tagline,
            parameters.bio,
            parameters.illustratorName,
            profileImageUrl,
            coverImageUrl,
            parameters.description,
            parameters.greeting,
            parameters.roleName,
            parameters.roleDescription,
            parameters.visibility,
            parameters.isImageAiGenerated,
            parameters.isMatureContent,
            parameters.isPromoAllowed,
            parameters.tags.ifEmpty { null },
            defaultUserRoles,
            parameters.referencedStoryIds.ifEmpty { null },
            parameters.referencedEbookIds.ifEmpty { null },
            parameters.referencedComicIds.ifEmpty { null }
        )

        // Reached only once every upload call has returned, so the request carries the final image
        // URLs.
        return repository.createCharacter(request)
    }

    /**
     * Helper function to upload an image if it's a local file URI.
     * Returns the uploaded URL or the original URL if no upload was needed.
     */
    private suspend fun uploadIfNeeded(
        imageUri: Uri?,
        existingImageUrl: String?,
        melnevexId: String
    ): String? {
        // If no local URI, return existing URL (or null)
        if (imageUri == null) {
            // With no new local image, the stored URL is passed through unchanged, and it may be
            // null.
            return existingImageUrl
        }

        // Upload the image
        val uploadParams = UploadUserRoleImageParams(
            melnevexId,
            imageUri
        )

        // Each call uploads one image, so a character with three roles and new images everywhere
        // makes five sequential uploads.
        val uploadResult = uploadUserRoleImageUseCase(uploadParams)
        // A failed upload rethrows its error, so creation stops here instead of keeping the
        // previous image.
        return uploadResult.successOrThrow()
    }
}
