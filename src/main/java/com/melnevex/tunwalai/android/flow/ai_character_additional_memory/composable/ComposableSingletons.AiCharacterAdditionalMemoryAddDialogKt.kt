/*
 * Holds fixed composable lambdas for the add-memory dialog: a single-line gray title text at 20sp,
 * a medium-weight cancel label, and a preview of the whole dialog. Because they are vals in an
 * object, each lambda is built once and the same instance is reused wherever it is passed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.previews.AiCharacterAdditionalMemoryPreviewProvider

internal object `ComposableSingletons$AiCharacterAdditionalMemoryAddDialogKt` {
    val `lambda-1`: @Composable () -> Unit = { TunDBHelvethaicaText(text = stringResource(2132017258), fontSize = 20.sp, color = darkColorResource(R.color.colorGray600), maxLines = 1) }
    /**
     * The RowScope receiver lets this label be passed where row content is expected.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = { TunDBHelvethaicaText(text = stringResource(R.string.button_text_cancel), fontSize = 20.sp, fontWeight = FontWeight.Medium, color = darkColorResource(R.color.colorTunwalai700)) }
    /**
     * The preview uses the sample add-dialog model with false and three empty callbacks, so any
     * interaction in it does nothing.
     */
    val `lambda-3`: @Composable () -> Unit = { AiCharacterAdditionalMemoryAddDialog(AiCharacterAdditionalMemoryPreviewProvider.addDialog, false, { }, { }, { }) }
}
