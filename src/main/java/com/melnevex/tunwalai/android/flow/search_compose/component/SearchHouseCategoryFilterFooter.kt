/*
 * Renders a full-width row of two equal-width 44dp pill buttons for the bottom of the house and
 * category filter sheet. The outlined left button picks both its label and its callback from
 * isClearAllMode: it calls onClearAll in clear-all mode and onCancel otherwise. The filled right
 * button calls onConfirm and stops taking clicks while isConfirmDisabled is true. All state comes
 * from the caller, so the footer holds none of its own.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SearchHouseCategoryFilterFooter(
    isClearAllMode: Boolean,
    isConfirmDisabled: Boolean,
    onCancel: () -> Unit,
    onClearAll: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A 999dp corner radius is more than half the 44dp height, so the shape draws as a fully
    // rounded pill. The same shape is used for the left button's border and the right button's
    // fill.
    val shape = RoundedCornerShape(999.dp)
    // The 12dp spacedBy gap is taken out first, and the two weight(1f) boxes then split the
    // remaining width equally.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The click handler is chosen on each recomposition, so flipping isClearAllMode changes
        // the action without rebuilding the button.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .border(
                    1.dp,
                    colorResource(id = R.color.color_border_brand_default),
                    shape,
                )
                .clickable(onClick = if (isClearAllMode) onClearAll else onCancel),
            contentAlignment = Alignment.Center,
        ) {
            // The label uses the same isClearAllMode choice as the click handler above, so the
            // text and the action always match.
            TunTypographyText(
                text = if (isClearAllMode) "ล้างทั้งหมด" else "ยกเลิก",
                token = TunTypographyTextToken.ActionLargeStrong,
                color = colorResource(id = R.color.color_text_brand_default),
            )
        }

        // isConfirmDisabled only turns off the click. The fill and the white text keep the same
        // colours in both states.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .background(colorResource(id = R.color.color_background_brand_default), shape)
                .clickable(enabled = !isConfirmDisabled, onClick = onConfirm),
            contentAlignment = Alignment.Center,
        ) {
            TunTypographyText(
                text = "ดูผลลัพธ์",
                token = TunTypographyTextToken.ActionLargeStrong,
                color = Color.White,
            )
        }
    }
}

/**
 * The preview shows cancel mode with confirm enabled, using no-op callbacks inside MaterialTheme.
 */
@Preview
@Composable
private fun SearchHouseCategoryFilterFooterPreview() {
    MaterialTheme {
        SearchHouseCategoryFilterFooter(
            isClearAllMode = false,
            isConfirmDisabled = false,
            onCancel = {},
            onClearAll = {},
            onConfirm = {},
        )
    }
}
