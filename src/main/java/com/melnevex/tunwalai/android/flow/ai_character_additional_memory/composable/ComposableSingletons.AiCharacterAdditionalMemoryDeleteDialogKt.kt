/*
 * Holds fixed composable lambdas for the delete-memory dialog: cancel and delete labels, both 20sp
 * and medium weight, and a preview. Because they are vals in an object, each lambda is built once
 * and reused across every place it is passed.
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
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryDeleteDialogUiModel

internal object `ComposableSingletons$AiCharacterAdditionalMemoryDeleteDialogKt` {
    val `lambda-1`: @Composable RowScope.() -> Unit = { TunDBHelvethaicaText(text = stringResource(R.string.button_text_cancel), fontSize = 20.sp, fontWeight = FontWeight.Medium, color = darkColorResource(R.color.colorTunwalai700)) }
    /**
     * The delete label uses colorMainScreenNight rather than the Tunwalai 700 color of the cancel
     * label, so the two buttons look different.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = { TunDBHelvethaicaText(text = stringResource(R.string.button_text_delete), fontSize = 20.sp, fontWeight = FontWeight.Medium, color = darkColorResource(R.color.colorMainScreenNight)) }
    /**
     * The preview builds its model from "1" and an empty string and passes two empty callbacks, so
     * both buttons do nothing here.
     */
    val `lambda-3`: @Composable () -> Unit = { AiCharacterAdditionalMemoryDeleteDialog(AiCharacterAdditionalMemoryDeleteDialogUiModel("1", ""), { }, { }) }
}
