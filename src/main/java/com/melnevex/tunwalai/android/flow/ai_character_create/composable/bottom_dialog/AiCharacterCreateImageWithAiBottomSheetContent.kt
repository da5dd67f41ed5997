/*
 * Draws the sheet body from state the caller owns (tab, description, loading and saving flags,
 * style list) and reports changes back through callbacks, keeping only the picked style id
 * locally. On each recomposition it derives the effective style, a single busy flag and whether
 * confirming is allowed, so the tab and text only change on screen once the caller feeds the new
 * values back in. While busy, the close link, tab switches, text field, style taps and add-data
 * link are all disabled, but the retry link stays active.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterImageStyleOption

/**
 * Body of [AiCharacterCreateImageWithAiBottomSheet]: two tabs (from the character's data, or a
 * written description), the style row and the create button.
 *
 * The picked style is kept here, per character, and starts at the first style. The button sends
 * (styleId, description): the description is the written one on the custom tab and empty on the
 * character-data tab, where the server uses the character's own data. It is enabled only when a
 * style is picked, the current tab has something to draw from, and no request or save is running.
 * With no styles, the row shows placeholders, or a retry link when [onRetry] is given.
 */
@Composable
fun AiCharacterCreateImageWithAiBottomSheetContent(
    hasCharacterData: Boolean,
    isCustomTab: Boolean,
    isSaving: Boolean,
    styles: List<AiCharacterImageStyleOption>,
    onRetry: (() -> Unit)?,
    characterId: String?,
    onStyleSelected: (String) -> Unit,
    onTabChange: (Boolean) -> Unit,
    onAddCharacterDataClick: () -> Unit,
    customDescription: String,
    isLoading: Boolean,
    onCustomDescriptionChange: (String) -> Unit,
    onDismissRequest: () -> Unit,
    onConfirm: (String, String) -> Unit,
) {
    // Keyed on characterId, so switching characters resets the pick to null, and being saveable
    // keeps it across recreation. Null means nothing is picked yet. For example, with styles [a,
    // b] and nothing picked, the current style is a; with b picked and the list reloaded as [a,
    // c], it falls back to a.
    var selectedStyleId by rememberSaveable(characterId) { mutableStateOf<String?>(null) }
    // A style that is no longer offered falls back to the first one.
    val currentStyleId = selectedStyleId?.takeIf { id -> styles.any { it.id == id } } ?: styles.firstOrNull()?.id
    // Loading and saving are merged so every guard below checks one flag.
    val isBusy = isLoading || isSaving
    // On the custom tab, text made only of spaces counts as no source. On the character tab, only
    // hasCharacterData decides.
    val hasSource = if (isCustomTab) customDescription.isNotBlank() else hasCharacterData
    // All three must hold. With an empty style list, currentStyleId is null, so confirm stays
    // disabled even when a description is written.
    val canConfirm = currentStyleId != null && hasSource && !isBusy

    // navigationBarsPadding keeps the button above the system navigation bar, and the 16dp spacing
    // goes between each child below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The title takes the remaining width through weight(1f), which pushes the close link to
        // the end of the row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            TunDBHelvethaicaText(
                text = "สร้างรูปด้วย AI",
                modifier = Modifier.weight(1f),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(R.color.colorGray900),
            )
            // Closing is blocked while a request or save is running.
            TunDBHelvethaicaText(
                text = "ปิด",
                modifier = Modifier.clickable(enabled = !isBusy, onClick = onDismissRequest),
                fontSize = 20.sp,
                color = darkColorResource(R.color.colorGray600),
            )
        }

        // Tab state belongs to the caller; these chips only ask for a change.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tapping the tab that is already active, or any tab while busy, does nothing.
            TabChip(
                text = "จากข้อมูลตัวละคร",
                selected = !isCustomTab,
                onClick = { if (isCustomTab && !isBusy) onTabChange(false) },
            )
            TabChip(
                text = "เขียนคำอธิบาย",
                selected = isCustomTab,
                onClick = { if (!isCustomTab && !isBusy) onTabChange(true) },
            )
        }

        // The fixed height keeps the sheet the same size whichever of the three branches below is
        // shown.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(CONTENT_BY_TAB_HEIGHT_DP),
        ) {
            if (isCustomTab) {
                // The field is controlled: it shows the caller's customDescription, so typing has
                // no effect unless the caller writes the new text back.
                BasicTextField(
                    value = customDescription,
                    onValueChange = onCustomDescriptionChange,
                    enabled = !isBusy,
                    modifier = Modifier
                        .fillMaxSize()
                        .border(1.dp, darkColorResource(R.color.colorGray400), RoundedCornerShape(8.dp))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    textStyle = TextStyle(
                        color = darkColorResource(R.color.colorGray900),
                        fontSize = 18.sp,
                    ),
                    cursorBrush = SolidColor(darkColorResource(R.color.colorTunwalai700)),
                    decorationBox = { innerTextField ->
                        Box {
                            // The hint checks isEmpty, not isBlank, so a single space hides it. It
                            // is drawn first, so the text field sits on top of it.
                            if (customDescription.isEmpty()) ImageWithAiDescriptionText()
                            innerTextField()
                        }
                    },
                )
            } else if (hasCharacterData) {
                TunDBHelvethaicaText(
                    text = "AI จะสร้างรูปจากข้อมูลตัวละครที่คุณกรอกไว้",
                    modifier = Modifier.align(Alignment.CenterStart),
                    fontSize = 18.sp,
                    color = darkColorResource(R.color.colorGray600),
                    softWrap = true,
                )
            } else {
                // No character data: a prompt and a link to add it. Confirm stays disabled here
                // because hasSource is false.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    TunDBHelvethaicaText(
                        text = "กรอกข้อมูลตัวละครก่อน เพื่อให้ AI สร้างรูปได้",
                        fontSize = 18.sp,
                        color = darkColorResource(R.color.colorGray600),
                        textAlign = TextAlign.Center,
                        softWrap = true,
                    )
                    TunDBHelvethaicaText(
                        text = "เพิ่มข้อมูลตัวละคร",
                        modifier = Modifier.clickable(enabled = !isBusy, onClick = onAddCharacterDataClick),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(R.color.colorTunwalai700),
                        style = TextStyle(textDecoration = TextDecoration.Underline),
                    )
                }
            }
        }

        TunDBHelvethaicaText(
            text = "เลือกสไตล์",
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorGray900),
        )
        // The retry link shows only when there are no styles and a retry callback exists. It is
        // not gated on busy.
        if (styles.isEmpty() && onRetry != null) {
            TunDBHelvethaicaText(
                text = "โหลดสไตล์ไม่สำเร็จ แตะเพื่อลองใหม่",
                modifier = Modifier.clickable(onClick = onRetry),
                fontSize = 18.sp,
                color = darkColorResource(R.color.colorTunwalai700),
            )
        } else {
            // With no styles and no retry (for example while they are still loading), the row
            // shows placeholders instead.
            LazyRow(modifier = Modifier.fillMaxWidth()) {
                if (styles.isEmpty()) {
                    items(PLACEHOLDER_STYLE_COUNT) { index -> ImageWithAiPlaceholderItem(index) }
                } else {
                    // This receives currentStyleId rather than the raw pick, so the fallback first
                    // style shows as selected before the user taps anything.
                    styleItems(
                        styles = styles,
                        selectedStyleId = currentStyleId,
                        onStyleSelected = { id ->
                            if (!isBusy) {
                                // Local state is updated first, then the caller is told; both are
                                // skipped while busy.
                                selectedStyleId = id
                                onStyleSelected(id)
                            }
                        },
                    )
                }
            }
        }

        // The early return repeats the null check in canConfirm. The custom description is
        // trimmed, so "  cat  " is sent as "cat", while the character tab always sends "".
        Button(
            onClick = {
                val styleId = currentStyleId ?: return@Button
                onConfirm(styleId, if (isCustomTab) customDescription.trim() else "")
            },
            enabled = canConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = darkColorResource(R.color.colorTunwalai700),
                disabledContainerColor = darkColorResource(R.color.colorGray400),
            ),
        ) {
            // The label gets the merged flag, so a running save shows the same loading state as a
            // request.
            ButtonLabelContent(isLoading = isBusy)
        }
    }
}

/**
 * The number of placeholder cards shown while the style list is empty.
 */
private const val PLACEHOLDER_STYLE_COUNT = 4
