/*
 * Shows a modal bottom sheet that explains the spending terms for AI character chat. It has two
 * header images, a title, one card per term and an accept button. The terms come from
 * RemoteConfig.characterAiConditions, and the bundled string array is used only when that list is
 * empty. Each term is paired by position with an icon. The sheet's own dismiss gesture and the
 * button both just call onDismissRequest, so the caller decides when the dialog stops being
 * composed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.firebase.RemoteConfig

/**
 * The default state skips the partially expanded stop, so the sheet opens straight to full height.
 * A caller can pass its own state to hide the sheet from code or animate it closed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterChatSpendingTermsDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // Zero tonal elevation keeps the container at exactly the resolved night color.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        containerColor = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight),
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // Terms come from remote config, falling back to the bundled string array
        val remoteTerms = RemoteConfig.characterAiConditions
        // Only an empty remote list triggers the fallback, and the two lists are never merged. For
        // example, three remote entries give three cards using icons 0 to 2, and the local array
        // is ignored.
        val bullets = remoteTerms.ifEmpty {
            stringArrayResource(id = R.array.ai_spending_terms).toList()
        }
        // Icons are matched to terms by index, and only four are listed here, in the same order as
        // the terms.
        val iconRes = listOf(
            R.drawable.ic_black_cartoon_cloud,
            R.drawable.ic_orange_keyboard,
            R.drawable.ic_black_swipe_response,
            R.drawable.ic_black_think_bubbles_fail
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The header images have fixed sizes and no content description, so they are
            // decorative only.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Image(painter = painterResource(R.drawable.ai_chat_characters), contentDescription = null, modifier = Modifier.width(87.dp).height(88.dp))
                Image(painter = painterResource(R.drawable.ic_black_cartoon_with_headphone), contentDescription = null, modifier = Modifier.width(119.dp).height(64.dp))
            }
            TunDBHelvethaicaText(
                text = stringResource(id = R.string.ai_terms_title),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                color = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A term whose index has no icon (index 4 or higher) gets a drawable from the
                // mbridge library's resources instead of crashing on the lookup.
                bullets.forEachIndexed { index, bullet ->
                    AiCharacterChatBulletItem(
                        text = bullet,
                        iconRes = iconRes.getOrElse(index) { com.mbridge.msdk.R.drawable.mbridge_icon_click_circle }
                    )
                }
            }

            // The button does not change the sheet state itself. It relies on the caller reacting
            // to onDismissRequest, exactly as a swipe-down or outside tap does.
            Button(
                onClick = onDismissRequest,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
                    contentColor = Color.Black
                )
            ) {
                Text(text = stringResource(id = R.string.i_understand_accept_terms), fontSize = 16.sp)
            }
        }
    }
}

/**
 * Renders one term as a rounded card. The background comes before the padding in the modifier
 * chain, so the 16dp padding falls inside the gray area and not around it.
 */
@Composable
private fun AiCharacterChatBulletItem(text: String, iconRes: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(darkColorResource(com.melnevex.shared.models.R.color.colorGray300), RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalAlignment = Alignment. CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The icon is a fixed 24dp and has no content description, so screen readers read only the
        // term text.
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        // softWrap lets long terms run onto several lines inside the card instead of being cut at
        // the row edge.
        TunPaethaiText(
            text = text,
            fontSize = 18.sp,
            color = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
            softWrap = true
        )
    }
}

/**
 * Both previews, night and default, wrap the dialog in a dark color scheme. The dialog's colors
 * come from darkColorResource, so both previews are expected to look the same.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview
@Composable
private fun AiCharacterChatSpendingTermsPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        AiCharacterChatSpendingTermsDialog(onDismissRequest = {})
    }
}
