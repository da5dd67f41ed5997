/*
 * Shows a modal bottom sheet that explains the AI image marker, with a Thai title, an example
 * drawable, a caption and one confirm button. The composable has no visibility flag of its own.
 * Swiping down, tapping the scrim and pressing the button all go to onDismissRequest, so the
 * caller must stop composing the sheet to close it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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

@Composable
fun AiCharacterAiImageInfoBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The sheet state is remembered here, so each new entry into composition starts from a fresh
    // state. skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop. The scrim alpha 0xCC is 204/255, about 80% opaque black.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        containerColor = Color(0xFF1C1C1C),
        dragHandle = { BottomSheetDefaults.DragHandle() },
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        tonalElevation = 0.dp,
        scrimColor = Color(0xCC000000),
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        ),
    ) {
        // Paddings stack. The second call adds zero on the sides, so the horizontal inset stays
        // 24dp, with 8dp on top and 24dp at the bottom. spacedBy puts 20dp between each pair of
        // the four children.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(start = 0.dp, end = 0.dp, top = 8.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TunDBHelvethaicaText(
                text = "เครื่องหมาย AI Image",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFDDDDDD),
            )
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Fit with full width makes the image's height follow the drawable's aspect ratio.
                // If the image is narrower than the sheet, the Box centres it.
                Image(
                    painter = painterResource(id = R.drawable.img_detail_superlazypet),
                    contentDescription = "ตัวอย่างเครื่องหมาย AI Image",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit,
                )
            }
            // softWrap lets the long caption break across lines inside the padded width instead of
            // running past it.
            TunDBHelvethaicaText(
                text = "ภาพตัวละครที่สร้างด้วย AI จะมีเครื่องหมายกำกับตามภาพตัวอย่าง",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                color = Color(0xFFDDDDDD),
                softWrap = true,
            )
            // Passing the same onDismissRequest means the button closes the sheet exactly as a
            // swipe or a scrim tap does. The content colour matches the preview background.
            Button(
                onClick = onDismissRequest,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = darkColorResource(R.color.colorAccent),
                    contentColor = Color(0xFF121212),
                ),
            ) {
                TunDBHelvethaicaText(
                    text = "ตกลง",
                )
            }
        }
    }
}

/**
 * The two previews render the sheet at a phone size and at a 240dpi tablet size, each on the dark
 * 0xFF121212 background.
 */
@Preview(
    name = "AI Image Info - Mobile",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "AI Image Info - Tablet",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterAiImageInfoBottomSheetPreview() {
    // The empty lambda means dismiss actions do nothing in the preview.
    AiCharacterAiImageInfoBottomSheet(
        onDismissRequest = {},
    )
}
