/*
 * Renders the submit button label for the your-role editor: it picks one of two string resources
 * from the editor mode and draws it at 20sp, medium weight, in a fixed color resource. Being a
 * RowScope extension, it can only be called inside Row-scoped content, such as a button's content.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R as SharedR
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorMode
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState

// Label of the editor's submit button; the text depends on whether a role is created or edited.
@Composable
internal fun RowScope.AiCharacterYourRoleCreateButtonText(
    editorState: AiCharacterYourRoleEditorUiState,
) {
    // Only the Create mode selects MamailapAPIText_42; every other mode value falls through to
    // NewAPIText_29.
    val buttonNumber = if (editorState.mode == AiCharacterYourRoleEditorMode.Create) {
        R.string.MamailapAPIText_42
    } else {
        R.string.NewAPIText_29
    }
    val buttonNumberString = stringResource(id = buttonNumber)
    val color = darkColorResource(colorRes = SharedR.color.colorMainScreenNight)
    TunDBHelvethaicaText(
        text = buttonNumberString,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = color,
    )
}
