/*
 * Holds everything the screen draws. The defaults describe an empty list that has not started or
 * finished loading, with no error.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel

data class ProfileDreamChatUiState(
    val characters: List<AiCharacterResponseModel> = emptyList(),
    val isLoading: Boolean = false,
    val hasLoaded: Boolean = false,
    val error: Throwable? = null,
    val loadMoreState: ProfileDreamChatLoadMoreState = ProfileDreamChatLoadMoreState.Idle
)
