/*
 * Holds the empty-state composable pieces as vals of a singleton object, so each lambda is created
 * once and every caller gets the same instance. createButtonLabel supplies the label for the
 * create action, and previewContent renders the whole empty state for previews.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object AiCharacterYourRoleEmptyStateSingletons {
    /**
     * Typed as a RowScope extension, so it fits only a Row-scoped content slot. The text is "+ "
     * joined to the localized create string.
     */
    val createButtonLabel: @Composable (RowScope.() -> Unit) = @Composable {
        TunDBHelvethaicaText(
            text = "+ " + stringResource(R.string.create_characters),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorMainScreenNight),
        )
    }
    val previewContent: @Composable (() -> Unit) = @Composable {
        // The click handler is a no-op, so the preview only shows the layout.
        AiCharacterYourRoleEmptyState(
            onCreateClick = { },
        )
    }
}
