/*
 * Loads one page of image styles from the repository, forwarding a page size and an optional
 * cursor.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.ImageStylesPage

class GetImageStylesUseCase(
    private val repository: AiCharacterChatRepository
) : UseCase<GetImageStylesUseCase.Params, ImageStylesPage>() {

    /**
     * The limit and cursor are passed in that order to the repository.
     */
    override suspend fun execute(parameters: Params): ImageStylesPage =
        repository.getImageStyles(parameters.limit, parameters.cursor)

    /**
     * Neither field is checked here, so a zero or negative limit, or a null cursor, reaches the
     * repository unchanged.
     */
    data class Params(
        val limit: Int,
        val cursor: String?
    )
}
