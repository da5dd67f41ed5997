/*
 * Shows a modal bottom sheet with an information message, a full-width close button and a close
 * icon drawn over the top-right corner. The sheet itself (by swipe, scrim tap or back), the button
 * and the icon all call the same onDismissRequest, so every way of closing behaves the same.
 * ModalBottomSheet does not hide itself, so the caller must stop composing this function when that
 * callback fires.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun TipInformationBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to fully expanded and has no
    // half-height stop.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )

    // With no drag handle, the content starts right under the 24 dp rounded top corners. The scrim
    // is black at 60% alpha.
    ModalBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        dragHandle = null,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = colorResource(com.melnevex.shared.models.R.color.color_base_bg_raised),
        scrimColor = Color.Black.copy(alpha = 0.6f),
    ) {
        // Using a Box lets the close icon overlay the Column instead of taking its own row.
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The text starts 45 dp from the top (29 dp spacer plus 16 dp spacing), so it
                // clears the 24 dp icon that shares the Box's top edge.
                Spacer(Modifier.height(29.dp))
                TunTypographyText(
                    text = stringResource(R.string.gift_sheet_info_message),
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(com.melnevex.shared.models.R.color.color_text_neutral_primary),
                    modifier = Modifier.fillMaxWidth(),
                )
                // Passes onDismissRequest unchanged, so tapping the button acts like any other
                // dismissal.
                TunButton(
                    text = stringResource(R.string.all_close),
                    onClick = onDismissRequest,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // The icon is declared after the Column, so it draws on top. Its tap target is only
            // the 24 dp icon, with no extra padding.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.gift_sheet_close),
                tint = colorResource(com.melnevex.shared.models.R.color.color_icon_neutral_primary),
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp)
                        .clickable(onClick = onDismissRequest),
            )
        }
    }
}

/**
 * These four previews show the sheet at phone and tablet sizes, each in day and night mode.
 */
@Preview(
    name = "Phone - Day",
    showBackground = true,
    widthDp = 414,
    heightDp = 896,
)
@Preview(
    name = "Phone - Dark",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    widthDp = 414,
    heightDp = 896,
)
@Preview(
    name = "Tablet - Day",
    showBackground = true,
    widthDp = 800,
    heightDp = 1200,
)
@Preview(
    name = "Tablet - Dark",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    widthDp = 800,
    heightDp = 1200,
)
@Composable
private fun TipInformationBottomSheetPreview() {
    // The preview uses an empty callback, so dismissing does nothing here.
    TipInformationBottomSheet(onDismissRequest = {})
}
