/*
 * Like the resource-based snackbar event, but the message arrives as a ready string instead of a
 * resource id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.event

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.compose.SnackbarType

@StabilityInferred(parameters = 1)
data class AiCharacterDetailShowSnackbarMessageEvent(
    val message: String,
    val type: SnackbarType,
) : AiCharacterDetailEvent
