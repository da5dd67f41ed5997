package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R

/**
 * Its text and style are identical to CheckInClaimItemDialogGoToInboxLabel. Editing one leaves the
 * other unchanged, so change both to keep them matching.
 */
internal object CheckInClaimItemDialog2GoToInboxLabel {
  // Button label
  val content: @Composable RowScope.() -> Unit = {
    Text(
      "ไปที่กล่องข้อความ",
      color = colorResource(R.color.colorPrimary),
      style = MaterialTheme.typography.subtitle2.copy(fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.dbx_hell_bold))),
    )
  }
}
