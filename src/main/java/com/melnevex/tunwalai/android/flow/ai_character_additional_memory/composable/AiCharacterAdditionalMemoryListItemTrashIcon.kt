package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

/** Internal composable lambda holder for [AiCharacterAdditionalMemoryListItem]. */
object AiCharacterAdditionalMemoryListItemTrashIcon {
    @Composable
    operator fun invoke() {
        // Same tint as the other list-item icon. A null contentDescription marks it as decorative.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_trash),
            contentDescription = null,
            tint = darkColorResource(colorRes = R.color.colorTunwalai700),
        )
    }
}
