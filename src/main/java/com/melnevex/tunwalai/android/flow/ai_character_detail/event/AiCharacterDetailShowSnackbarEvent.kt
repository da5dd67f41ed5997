/*
 * Event asking for a snackbar whose text is given as a string resource id, with a SnackbarType
 * choosing its kind.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.event

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.compose.SnackbarType

@StabilityInferred(parameters = 1)
data class AiCharacterDetailShowSnackbarEvent(
    @param:StringRes val messageRes: Int,
    val type: SnackbarType,
) : AiCharacterDetailEvent
