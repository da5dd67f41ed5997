/*
 * Rebuilds the create-character form state from a character fetched for editing, so the form opens
 * pre-filled. map fills each missing text field with an empty string and each missing flag with
 * false, except the AI-image flag, which stays nullable. Visibility strings map back to the status
 * enum, and referenced story IDs are resolved against the supplied novel list. The result is the
 * same UI model type that AiCharacterCreateFormToRequestMapper reads to build create and update
 * params.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper

import com.melnevex.tunwalai.android.api.data.ai_character.AiCharacterForEditModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterStatus
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType
import java.util.UUID

/**
 * Maps the character-for-edit response model into [AiCharacterCreateUiModel].
 */
object CharacterForEditToUiModelMapper {

    /**
     * Tags arrive as plain strings, so each one becomes a tag whose id, name and value are all
     * that string. Each role gets a fresh random UUID as its id, so two maps of the same response
     * give different role ids. A missing isOverriddenUserName counts as true, so the role keeps
     * its own name on the next save instead of the placeholder. relatedNovels is built from
     * referencedStories only.
     */
    fun map(
        model: AiCharacterForEditModel,
        availableNovels: List<AiCharacterRelatedContentItemUiModel>
    ): AiCharacterCreateUiModel = AiCharacterCreateUiModel(
        name = model.name.orEmpty(),
        tagline = model.tagline.orEmpty(),
        bio = model.bio.orEmpty(),
        illustratorName = model.illustratorName.orEmpty(),
        imageUrl = model.imageUrl,
        backgroundImageUrl = model.backgroundImageUrl,
        description = model.description.orEmpty(),
        greeting = model.greeting.orEmpty(),
        roleName = model.roleName.orEmpty(),
        roleDescription = model.roleDescription.orEmpty(),
        status = mapVisibility(model.visibility),
        isVisibilityLocked = model.isVisibilityLocked ?: false,
        isLocked = model.isLocked ?: false,
        isImageAiGenerated = model.isImageAiGenerated,
        isMatureContent = model.isMatureContent ?: false,
        isPromoAllowed = model.isPromoAllowed ?: false,
        tags = model.tags?.map { tag ->
            AiCharacterTagUiModel(id = tag, name = tag, value = tag)
        }.orEmpty(),
        defaultUserRoles = model.defaultUserRoles?.map { role ->
            AiCharacterUserRoleUiModel(
                id = UUID.randomUUID().toString(),
                name = role.name.orEmpty(),
                description = role.description.orEmpty(),
                imageUrl = role.imageUrl,
                isOverriddenUserName = role.isOverriddenUserName ?: true
            )
        }.orEmpty(),
        relatedNovels = mapReferencedStories(
            referencedStoryIds = model.referencedStories.orEmpty(),
            availableNovels = availableNovels
        )
    )

    /**
     * Resolves referenced story IDs into UI related-content models in the referenced order.
     * Unknown IDs are kept as novels that use the ID as their title.
     */
    fun mapReferencedStories(
        referencedStoryIds: List<String>,
        availableNovels: List<AiCharacterRelatedContentItemUiModel>
    ): List<AiCharacterRelatedContentItemUiModel> {
        // Returns early so no lookup map is built when nothing is referenced.
        if (referencedStoryIds.isEmpty()) return emptyList()

        // Only NOVEL items can match, so an ID found only as an ebook or comic falls back to a
        // placeholder novel. If two items share an ID, associateBy keeps the last one.
        val novelsById = availableNovels
            .filter { it.type == AiCharacterRelatedContentType.NOVEL }
            .associateBy { it.id }

        // Example: IDs [x, y] with only x available give [the available x item, a NOVEL with id
        // and title y]. Duplicate IDs in the input stay duplicated in the output.
        return referencedStoryIds.map { storyId ->
            novelsById[storyId] ?: AiCharacterRelatedContentItemUiModel(
                id = storyId,
                type = AiCharacterRelatedContentType.NOVEL,
                title = storyId
            )
        }
    }

    /**
     * Unknown or null values fall back to DRAFT, matching the outbound mapper, which sends a null
     * status as draft.
     */
    fun mapVisibility(visibility: String?): AiCharacterStatus = when (visibility) {
        "public" -> AiCharacterStatus.PUBLIC
        "private" -> AiCharacterStatus.PRIVATE
        "unlisted" -> AiCharacterStatus.LINK_ONLY
        "draft" -> AiCharacterStatus.DRAFT
        else -> AiCharacterStatus.DRAFT
    }
}
