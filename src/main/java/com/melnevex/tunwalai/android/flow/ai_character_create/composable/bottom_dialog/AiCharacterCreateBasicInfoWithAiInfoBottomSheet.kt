/*
 * Shows a dark modal bottom sheet with a bold heading, two centered body paragraphs and a
 * full-width accent button. The sheet keeps no visibility state of its own, so the caller composes
 * it while it should show and removes it when onDismissRequest fires. That callback is reached by
 * swiping down, tapping the scrim, pressing back or pressing the button. Two previews render the
 * sheet at phone and tablet sizes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterCreateBasicInfoWithAiInfoBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height, so it never rests at a
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Only the top corners are rounded because the sheet sits on the screen's bottom edge;
    // tonalElevation 0 keeps the fixed container color from being tinted, and the scrim alpha 0xCC
    // (204/255, about 80%) dims the screen behind.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color(0xFF1C1C1C),
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        tonalElevation = 0.dp,
        scrimColor = Color(0xCC000000),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // The two padding calls add up to 24 dp on each side, 8 dp below the drag handle and 24 dp
        // at the bottom, with 16 dp between children.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(
                    top = 8.dp,
                    bottom = 24.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth with TextAlign.Center centers each wrapped line; the column's
            // horizontal alignment alone would center only the text box.
            TunDBHelvethaicaText(
                text = "AI ช่วยร่างข้อมูลตัวละคร",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFDDDDDD),
            )
            // softWrap lets this long paragraph break across lines within the padded width.
            TunDBHelvethaicaText(
                text = "เริ่มต้นง่ายๆ ให้ AI ช่วยร่างข้อมูลตัวละคร ระบบจะนำคำบรรยายของคุณมาช่วยเติมรายละเอียดในหัวข้อต่างๆ ให้อัตโนมัติ",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                color = Color(0xFFDDDDDD),
                softWrap = true,
            )
            TunDBHelvethaicaText(
                text = "แนะนำให้ Creator ตรวจสอบข้อมูลและเพิ่มรายละเอียดที่โดดเด่นให้ตัวละครของคุณไม่ซ้ำใคร",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                color = Color(0xFFDDDDDD),
                softWrap = true,
            )
            // onClick reuses onDismissRequest, so the caller cannot tell a button press from a
            // swipe or scrim tap; if the caller removes the sheet at once, this path skips the
            // hide animation.
            Button(
                onClick = onDismissRequest,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = darkColorResource(R.color.colorAccent),
                    contentColor = Color(0xFF121212),
                ),
                content = {}
            )
        }
    }
}

/**
 * Phone preview at 411 by 891 dp; the tablet one below uses 1280 by 800 dp at 240 dpi.
 */
@Preview(
    name = "Basic Info With AI Info - Mobile",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Basic Info With AI Info - Tablet",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterCreateBasicInfoWithAiInfoBottomSheetPreview() {
    // A no-op callback means dismissing in an interactive preview has no effect.
    AiCharacterCreateBasicInfoWithAiInfoBottomSheet(
        onDismissRequest = {},
    )
}
