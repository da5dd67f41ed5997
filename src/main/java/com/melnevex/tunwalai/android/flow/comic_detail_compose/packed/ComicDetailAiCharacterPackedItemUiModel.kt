/*
 * Wraps one ComicDetailAiCharacterUiModel so it can be held as a ComicDetailPackedItemUiModel;
 * equality follows the wrapped model.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character.ComicDetailAiCharacterUiModel

data class ComicDetailAiCharacterPackedItemUiModel(
    val uiModel: ComicDetailAiCharacterUiModel,
) : ComicDetailPackedItemUiModel
