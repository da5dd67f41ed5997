/*
 * Updates an existing character: execute turns any newly picked images into URLs through
 * uploadIfNeeded, profile and cover first, then each user role's image, all under melnevexId. It
 * packs those URLs with the remaining fields into a CreateCharacterRequest, sending empty tags as
 * null, and hands it with characterId to the repository.
 */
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

class UpdateCharacterUseCase(
    private val repository: AiCharacterChatRepository,
    private val uploadUserRoleImageUseCase: UploadUserRoleImageUseCase,
) : UseCase<UpdateCharacterParams, AiCharacterResponseModel>() {

    /**
     * Images are resolved before the request is built because the request takes final URL strings,
     * not local Uris.
     */
    override suspend fun execute(parameters: UpdateCharacterParams): AiCharacterResponseModel {
        // 1. Upload new character images if provided as URIs
        val profileImageUrl = uploadIfNeeded(parameters.profileImageUri, parameters.profileImageUrl, parameters.melnevexId)
        val coverImageUrl = uploadIfNeeded(parameters.coverImageUri, parameters.coverImageUrl, parameters.melnevexId)

        // 2. Upload new user role images and map to request models
        val defaultUserRoleRequests = if (parameters.userRoles.isEmpty()) {
            // An empty role list is sent as null rather than as an empty list; two roles yield two
            // DefaultUserRoleRequests in their input order.
            null
        } else {
            parameters.userRoles.map { role ->
                val imageUrl = uploadIfNeeded(role.imageUri, role.imageUrl, parameters.melnevexId)
                DefaultUserRoleRequest(
                    role.name,
                    role.description,
                    imageUrl,
                    role.isOverriddenUserName,
                )
            }
        }

        // 3. Build CreateCharacterRequest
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
            parameters.tags.takeIf { it.isNotEmpty() },
            defaultUserRoleRequests,
            parameters.referencedStoryIds,
            parameters.referencedEbookIds,
            parameters.referencedComicIds,
        )

        // 4. Call repository
        return repository.updateCharacter(parameters.characterId, request)
    }

    /**
     * Returns the uploaded URL when a Uri is given, otherwise existingUrl as is; for example uri
     * null with existingUrl "x" gives "x", and both null gives null.
     */
    private suspend fun uploadIfNeeded(uri: Uri?, existingUrl: String?, melnevexId: String): String? {
        return if (uri != null) {
            uploadUserRoleImageUseCase.invoke(
                UploadUserRoleImageParams(
                    melnevexId,
                    uri,
                )
            ).successOrThrow()
        } else {
            existingUrl
        }
    }
}
