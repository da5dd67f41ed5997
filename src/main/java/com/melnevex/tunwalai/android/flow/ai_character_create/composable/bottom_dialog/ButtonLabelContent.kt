/*
 * Renders a button's label inside its row. When isLoading is true it shows a 24dp spinner, an 8dp
 * gap and an in-progress text, and otherwise a single text. Every part uses the same dark color
 * resource, and both texts use 20sp medium weight.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
internal fun RowScope.ButtonLabelContent(isLoading: Boolean) {
    // The branch is picked again on each recomposition, so changing isLoading swaps the spinner in
    // or out without any extra state.
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = darkColorResource(colorRes = R.color.colorMainScreenNight),
            strokeWidth = 2.dp
        )
        // Separates the spinner from the text and appears only in the loading branch.
        Spacer(modifier = Modifier.width(8.dp))
        TunDBHelvethaicaText(
            text = "กำลังสร้างรูป...",
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = R.color.colorMainScreenNight)
        )
    } else {
        TunDBHelvethaicaText(
            text = "สร้างรูป",
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = R.color.colorMainScreenNight)
        )
    }
}
