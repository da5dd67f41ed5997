/*
 * Draws a fixed Thai text label in the primary colour, 20 sp, with a bundled bold font.
 */
package com.melnevex.tunwalai.android.activity.event

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R

/**
 * Because it extends RowScope, it can only be called inside a Row content lambda, such as a
 * button's content.
 */
@Composable
internal fun RowScope.SpecialRewardSuccessDialogInboxButtonLabel() {
    Text(
        "ไปที่กล่องข้อความ",
        color = colorResource(id = R.color.colorPrimary),
        style = MaterialTheme.typography.subtitle2.copy(
            fontSize = 20.sp,
            fontFamily = FontFamily(
                Font(R.font.dbx_hell_bold)
            )
        ),
    )
}
