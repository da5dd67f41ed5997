/*
 * Shows a dark modal bottom sheet explaining, in Thai, how to mark scene and action narration in
 * an AI character's greeting by wrapping it in asterisks. The caller controls visibility: the
 * sheet is displayed while this composable is in composition, and a swipe, a scrim tap and the
 * full-width button all call the same onDismissRequest, which is expected to remove it. Two
 * previews render it at phone and tablet sizes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * ModalBottomSheet and its state helpers are experimental Material 3 APIs, so the opt-in is
 * required for this to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterGreetingInfoBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color(0xFF1C1C1C),
        tonalElevation = 0.dp,
        scrimColor = Color(0xCC000000),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // Padding is applied in two steps so the horizontal inset stays separate from the smaller
        // top gap under the drag handle and the larger bottom gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // The title is the Thai word for "greeting".
            TunDBHelvethaicaText(
                text = "คำทักทาย",
                fontSize = 24.sp,
                color = Color(0xFFDDDDDD),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            // The body tells the user to put * at the start and end of narration, for example *he
            // walks into the room*, so that the text is displayed as an action.
            TunDBHelvethaicaText(
                text = "หากต้องการเพิ่มคำบรรยายฉากและการกระทำต้องใส่เครื่องหมาย * ในตำแหน่งต้นและจบ เช่น *เขาเดินเข้ามาในห้อง* เพื่อให้ข้อความแสดงผลเป็นการกระทำ",
                fontSize = 20.sp,
                color = Color(0xFFDDDDDD),
                textAlign = TextAlign.Center,
                includeFontPadding = true,
                modifier = Modifier.fillMaxWidth()
            )

            Button(
                onClick = onDismissRequest,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = darkColorResource(R.color.colorAccent),
                    contentColor = darkColorResource(R.color.colorAccent),
                ),
                content = {
                }
            )
        }
    }
}

@Preview(
    name = "Greeting Info - Mobile",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp"
)
@Preview(
    name = "Greeting Info - Tablet",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
private fun AiCharacterGreetingInfoBottomSheetPreview() {
    // The preview passes a no-op dismiss callback, so the sheet stays shown in the preview.
    AiCharacterGreetingInfoBottomSheet(
        onDismissRequest = {}
    )
}
