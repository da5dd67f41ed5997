/*
 * Loads the character to edit only when an id is given, and loads tag groups every time.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

internal fun AiCharacterCreateOrEditFragment.loadEditCharacter(
    editCharacterIdArg: String?,
) {
    val editCharacterId = editCharacterIdArg
    // Null, empty and whitespace-only ids skip the edit load.
    if (!editCharacterId.isNullOrBlank()) {
        viewModel.loadCharacterForEdit(editCharacterId)
    }
    viewModel.loadCharacterTagGroups()
}
