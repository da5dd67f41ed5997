/*
 * Turns the create-character form state into the request params used to create or edit a
 * character. toParams and toUpdateParams build the same fields in the same way, and the update
 * variant adds the character ID. Both send visibility through mapVisibility and the illustrator
 * name through mapIllustratorName, so a change to either helper affects create and edit alike.
 * Default user roles whose name isn't overridden are sent with a placeholder name. Related content
 * is split by type into story, ebook and comic ID lists, each kept in form order.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterStatus
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType
import com.melnevex.tunwalai.android.usecase.ai_character_create.CreateCharacterParams
import com.melnevex.tunwalai.android.usecase.ai_character_create.UpdateCharacterParams
import com.melnevex.tunwalai.android.usecase.ai_character_create.UserRoleParam

/**
 * Maps [AiCharacterCreateUiModel] form state into domain request params for character create/update.
 */
object AiCharacterCreateFormToRequestMapper {

    /**
     * Name sent for a default user role that doesn't override the user's name.
     */
    private const val DEFAULT_ROLE_NAME = "{{user}}"

    /**
     * Builds create params with melnevexId passed through unchanged and no character ID.
     * toUpdateParams repeats this same field mapping, so a field added or changed here needs the
     * same edit there.
     */
    fun toParams(uiModel: AiCharacterCreateUiModel, melnevexId: String): CreateCharacterParams {
        // A null AI-image flag counts as false, and this single value feeds both
        // isImageAiGenerated and the illustrator-name choice, so the two can't disagree in one
        // request.
        val isImageAiGenerated = uiModel.isImageAiGenerated ?: false
        // Example: relatedNovels of [NOVEL a, COMIC b, NOVEL c] gives story IDs [a, c], no ebook
        // IDs and comic IDs [b]. A role with isOverriddenUserName false is sent under
        // DEFAULT_ROLE_NAME whatever name it holds, while its description and images are sent as
        // they are.
        return CreateCharacterParams(
            melnevexId = melnevexId,
            name = uiModel.name,
            tagline = uiModel.tagline,
            bio = uiModel.bio,
            illustratorName = mapIllustratorName(uiModel.illustratorName, isImageAiGenerated).orEmpty(),
            description = uiModel.description,
            greeting = uiModel.greeting,
            profileImageUri = uiModel.imageUri,
            profileImageUrl = uiModel.imageUrl,
            coverImageUri = uiModel.backgroundImageUri,
            coverImageUrl = uiModel.backgroundImageUrl,
            visibility = mapVisibility(uiModel.status),
            roleName = uiModel.roleName,
            roleDescription = uiModel.roleDescription,
            isImageAiGenerated = isImageAiGenerated,
            isMatureContent = uiModel.isMatureContent,
            isPromoAllowed = uiModel.isPromoAllowed,
            userRoles = uiModel.defaultUserRoles.map { role ->
                UserRoleParam(
                    name = if (role.isOverriddenUserName) role.name else DEFAULT_ROLE_NAME,
                    description = role.description,
                    imageUrl = role.imageUrl,
                    imageUri = role.imageUri,
                    isOverriddenUserName = role.isOverriddenUserName
                )
            },
            referencedStoryIds = uiModel.relatedNovels
                .filter { it.type == AiCharacterRelatedContentType.NOVEL }
                .map { it.id },
            referencedEbookIds = uiModel.relatedNovels
                .filter { it.type == AiCharacterRelatedContentType.EBOOK }
                .map { it.id },
            referencedComicIds = uiModel.relatedNovels
                .filter { it.type == AiCharacterRelatedContentType.COMIC }
                .map { it.id },
            tags = uiModel.tags.map { it.id }
        )
    }

    /**
     * Same mapping as toParams plus characterId to target the existing character. Both IDs are
     * passed through unchanged.
     */
    fun toUpdateParams(uiModel: AiCharacterCreateUiModel, characterId: String, melnevexId: String): UpdateCharacterParams {
        // Same null-to-false rule as in toParams, shared by the flag and the illustrator name.
        val isImageAiGenerated = uiModel.isImageAiGenerated ?: false
        return UpdateCharacterParams(
            characterId = characterId,
            melnevexId = melnevexId,
            name = uiModel.name,
            tagline = uiModel.tagline,
            bio = uiModel.bio,
            illustratorName = mapIllustratorName(uiModel.illustratorName, isImageAiGenerated).orEmpty(),
            description = uiModel.description,
            greeting = uiModel.greeting,
            profileImageUri = uiModel.imageUri,
            profileImageUrl = uiModel.imageUrl,
            coverImageUri = uiModel.backgroundImageUri,
            coverImageUrl = uiModel.backgroundImageUrl,
            visibility = mapVisibility(uiModel.status),
            roleName = uiModel.roleName,
            roleDescription = uiModel.roleDescription,
            isImageAiGenerated = isImageAiGenerated,
            isMatureContent = uiModel.isMatureContent,
            isPromoAllowed = uiModel.isPromoAllowed,
            userRoles = uiModel.defaultUserRoles.map { role ->
                UserRoleParam(
                    name = if (role.isOverriddenUserName) role.name else DEFAULT_ROLE_NAME,
                    description = role.description,
                    imageUrl = role.imageUrl,
                    imageUri = role.imageUri,
                    isOverriddenUserName = role.isOverriddenUserName
                )
            },
            referencedStoryIds = uiModel.relatedNovels
                .filter { it.type == AiCharacterRelatedContentType.NOVEL }
                .map { it.id },
            referencedEbookIds = uiModel.relatedNovels
                .filter { it.type == AiCharacterRelatedContentType.EBOOK }
                .map { it.id },
            referencedComicIds = uiModel.relatedNovels
                .filter { it.type == AiCharacterRelatedContentType.COMIC }
                .map { it.id },
            tags = uiModel.tags.map { it.id }
        )
    }

    /**
     * Maps UI visibility enum to backend string value; no status is sent as a draft.
     */
    fun mapVisibility(status: AiCharacterStatus?): String = when (status) {
        // The when has no else branch, so adding an AiCharacterStatus value stops compilation
        // until it gets a string here.
        AiCharacterStatus.PUBLIC -> "public"
        AiCharacterStatus.PRIVATE -> "private"
        // LINK_ONLY goes out as "unlisted". CharacterForEditToUiModelMapper.mapVisibility reads
        // "unlisted" back as LINK_ONLY, so a change to either string needs the same change on both
        // sides.
        AiCharacterStatus.LINK_ONLY -> "unlisted"
        AiCharacterStatus.DRAFT -> "draft"
        null -> "draft"
    }

    /**
     * When AI image mode is enabled, illustrator name should be empty in request body.
     */
    fun mapIllustratorName(illustratorName: String?, isImageAiGenerated: Boolean): String? {
        // Gives an empty string, not null, in AI mode. Otherwise it gives the name as is, which
        // may be null; both callers turn that null into an empty string with orEmpty. Example:
        // ("Ann", true) gives "", while ("Ann", false) gives "Ann".
        return if (isImageAiGenerated) "" else illustratorName
    }
}
