/*
 * Shows a modal bottom sheet that explains, in Thai, what counts as a new character in the creator
 * program: one created no more than 90 days ago. The sheet keeps no visibility state of its own.
 * The caller composes it while it should be shown and removes it when onDismissRequest fires. That
 * callback is reached from the sheet's own dismissal and from the full-width button. A private
 * preview renders it inside the dashboard preview frame on a phone and a tablet, each in day and
 * dark mode.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame

/**
 * The default state skips the partially expanded stop, so the sheet opens straight to full height.
 * Callers can pass their own SheetState to control it from outside.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreatorProgramCreateCharacterInfoBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state:SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
){
    // Only the top corners are rounded and no drag handle is drawn. The scrim dims the screen
    // behind with black at 65 percent alpha.
    ModalBottomSheet(
        onDismissRequest   = onDismissRequest,
        modifier = modifier,
        sheetState         = state,
        shape              = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor     = AiCharacterDashboardPalette.surface,
        scrimColor         = Color.Black.copy(alpha = 0.65f),
        dragHandle         = null,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Centred bold title, "new character".
                TunDBHelvethaicaText(
                    text = "ตัวละครใหม่",
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = AiCharacterDashboardPalette.textPrimary
                )
                TunPaethaiText(
                    text = "",
                    annotatedText = AnnotatedString.Builder().apply {
                        // The body is three lines joined by explicit newlines: the 90-day rule,
                        // that older characters no longer count toward condition 1, and a request
                        // to create more characters to keep earning. The last append has no
                        // trailing newline, so the text does not end in an empty line.
                        append("ตัวละครใหม่ คือ ตัวละครที่สร้างไม่เกิน 90 วัน\n")
                        append("หากตัวละครมีอายุการสร้างเกินกว่า 90 วัน จะไม่นับเงื่อนไขที่ 1\n")
                        // The leading asterisks are appended as literal characters, because
                        // AnnotatedString.Builder.append does not parse markdown.
                        append("**กรุณาสร้างตัวละครเพิ่มเพื่อคงสถานะการรับรายได้")
                   }.toAnnotatedString(),
                    textAlign = TextAlign.Center,
                    fontSize = 20.sp,
                    modifier = Modifier.fillMaxWidth(),
                    color = AiCharacterDashboardPalette.textPrimary,
                    softWrap = true,
                    style = TextStyle(
                        lineHeight = 26.sp
                    )
                )
                // The button closes the sheet through the same onDismissRequest the sheet itself
                // uses, so both ways of closing end in the caller's handling.
                Button(
                    onClick = onDismissRequest,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AiCharacterDashboardPalette.accentWarm,
                        contentColor = AiCharacterDashboardPalette.chipSelectedText,
                    )
                ) {
                    
                }
            }
        }
    )
}

/**
 * Four previews cover a phone and a 1280 by 800 dp tablet, each with day and night uiMode.
 */
@Preview(device = "id:pixel_6_pro", name = "Phone Day")
@Preview(device = "id:pixel_6_pro", name = "Phone Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet Day")
@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240",
    name = "Tablet Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)@Composable
private fun CreatorProgramCreateCharacterInfoBottomSheetPreview() {
    AiCharacterDashboardPreviewFrame {
        // The dismiss callback does nothing, so the sheet stays on screen in the preview.
        CreatorProgramCreateCharacterInfoBottomSheet(onDismissRequest = {})
    }
}
