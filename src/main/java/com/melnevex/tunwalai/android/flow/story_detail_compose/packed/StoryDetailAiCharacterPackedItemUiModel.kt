/*
 * Wraps an AI character model so it can sit in the success state's packed item list beside other
 * item kinds.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character.StoryDetailAiCharacterUiModel

data class StoryDetailAiCharacterPackedItemUiModel(
    val uiModel: StoryDetailAiCharacterUiModel,
) : StoryDetailPackedItemUiModel
