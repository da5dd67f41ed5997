/*
 * Copies the text fields of a generated character concept onto the current create-form state and
 * returns a new model. Kotlin's copy keeps every field not named here, such as the images, status,
 * tags and loading flag, from the current model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterFromConcept

object CharacterFromConceptToCreateFormMapper {

    fun applyTo(
        current: AiCharacterCreateUiModel,
        from: CharacterFromConcept
    ): AiCharacterCreateUiModel {
        // Each named field is replaced outright. Any text the user already typed in these fields
        // is overwritten by the concept's values.
        return current.copy(
            name = from.name,
            tagline = from.tagline,
            bio = from.bio,
            description = from.description,
            greeting = from.greeting,
            roleName = from.roleName,
            roleDescription = from.roleDescription,
            isMatureContent = from.isMatureContent,
            defaultUserRoles = from.userRole
                ?.let {
                    // A present user role becomes a one-element list whose id is an empty string,
                    // since no id is taken from the concept. A null role yields an empty list,
                    // which clears any current default roles rather than keeping them.
                    listOf(
                        AiCharacterUserRoleUiModel(
                            id = "",
                            name = it.name,
                            description = it.description,
                            isOverriddenUserName = it.isOverriddenUserName
                        )
                    )
                }
                ?: emptyList(),
        )
    }

}
