/*
 * Draws one vector icon from a resource id and tints it with a theme color. The operator invoke
 * lets composition call the object by name like a function.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

/** Internal composable lambda holder for [AiCharacterAdditionalMemoryListItem]. */
object `ComposableSingletons$AiCharacterAdditionalMemoryListItemKt$1` {
    /**
     * Must be called from composition, since Icon and the resource lookups are composables.
     */
    @Composable
    operator fun invoke() {
        // A null contentDescription marks the icon as decorative for accessibility, and the tint
        // is resolved through darkColorResource.
        Icon(
            imageVector = ImageVector.vectorResource(id = 2131232233),
            contentDescription = null,
            tint = darkColorResource(colorRes = R.color.colorTunwalai700),
        )
    }
}
