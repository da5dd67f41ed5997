/*
 * Shows a full-height modal bottom sheet with a Thai headline, an image, a message about a revenue
 * share of up to 20% from the user's character, and two buttons for deferring or viewing the
 * terms. Apart from the sheet state it holds no state of its own, and every outcome goes back to
 * the caller through the three callbacks. The sheet never hides itself on a button press; the
 * caller decides whether it stays in composition.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AiCharacterCreatorProgramFirstSuccessBottomSheet(
    onDismissRequest: () -> Unit,
    onViewTermsClick: () -> Unit,
    onDoLaterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height instead of stopping
    // half-open, so the buttons below the image show without a further drag.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The empty dragHandle removes the default handle, but a swipe down or a tap on the scrim
    // still calls onDismissRequest. The scrim alpha 0xCC is 204/255, so the backdrop is black at
    // 80% opacity.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color(0xFF1C1C1C),
        tonalElevation = 0.dp,
        scrimColor = Color(0xCC000000),
        dragHandle = {},
    ) {
        // The two padding calls add up to 24dp on each side, 8dp on top and 24dp at the bottom,
        // and spacedBy puts 20dp between each of the four children.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TunDBHelvethaicaText(
                text = "มาทำให้ตัวละครนี้สร้างรายได้กัน!",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFDDDDDD),
            )

            // A null contentDescription makes accessibility services treat the image as
            // decorative. FillWidth stretches it to the column width and scales its height to keep
            // the aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.ai_character_creator_program_sheet_first_success_image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            // The explicit newline forces the break before the second phrase, whatever the width;
            // softWrap still wraps longer lines.
            TunDBHelvethaicaText(
                text = "แค่ทำตามเงื่อนไข เตรียมรับส่วนแบ่งรายได้ถึง 20%\nจากตัวละครของคุณ!",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                color = Color(0xFFDDDDDD),
                softWrap = true,
            )

            // Both buttons take weight(1f), so they split the width left after the 16dp gap
            // equally. On a 363dp row, each gets about 173.5dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Outlined secondary action: a transparent container with the accent colour for
                // both border and label. It only forwards the click.
                Button(
                    onClick = onDoLaterClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(999.dp),
                    border = BorderStroke(1.dp, darkColorResource(R.color.colorAccent)),
                    colors = ButtonDefaults.buttonColors(
                        contentColor = darkColorResource(R.color.colorAccent),
                        containerColor = Color.Transparent,
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = "ทำภายหลัง",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }

                // Filled primary action: an accent container with a dark label. Like the other
                // button, it does not close the sheet.
                Button(
                    onClick = onViewTermsClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        contentColor = Color(0xFF121212),
                        containerColor = darkColorResource(R.color.colorAccent),
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = "ดูเงื่อนไข",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Two previews render the sheet at phone size and at tablet size in night mode, on a dark
 * background close to the sheet's own colour.
 */
@Preview(
    name = "Creator Program First Success - Mobile",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp"
)
@Preview(
    name = "Creator Program First Success - Tablet",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterCreatorProgramFirstSuccessBottomSheetPreview() {
    // No-op callbacks, so in the preview the buttons and dismissal do nothing.
    AiCharacterCreatorProgramFirstSuccessBottomSheet(
        onDismissRequest = {},
        onViewTermsClick = {},
        onDoLaterClick = {},
    )
}
