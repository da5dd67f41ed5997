/*
 * Shows a full-screen popup for the first item of a price list, with an optional tappable image, a
 * live countdown to an end time and a checkbox toggle. The public composable decides whether
 * anything renders at all. It also builds the dimmed backdrop and the round close button, and
 * wires the callbacks that need the dialog's campaignId. PriceListDialogContent owns the checkbox
 * state and the countdown text locally. The image-click tracking and checkbox callbacks reach the
 * caller only when campaignId is non-null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import android.content.res.Configuration.UI_MODE_NIGHT_YES

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import coil.compose.AsyncImage

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListItemUiModel
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone
import com.melnevex.tunwalai.android.utils.Util

import kotlinx.coroutines.delay

import java.time.Duration
import java.time.OffsetDateTime
import java.util.Locale

/**
 * Renders nothing while dialog.isLoading is true or when dialog.items is empty. Otherwise only the
 * first item is shown, and any further items are ignored. Back press, a tap on the backdrop and
 * the close button all end in the same onDismissRequest.
 */
@Composable
fun AiCharacterChatPriceListDialog(
    dialog: AiCharacterChatPriceListDialogUiModel,
    onDismissRequest: () -> Unit,
    onTopUpClick: (AiCharacterChatPriceListItemUiModel) -> Unit,
    onDontShowAgainChanged: (Boolean, campaignId: Int) -> Unit,
    onImageClickTrack: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val isLoading = dialog.isLoading
    if (isLoading) return

    val model = dialog.items.firstOrNull() ?: return
    val context = LocalContext.current

    // usePlatformDefaultWidth = false lets the dialog window span the screen width, so the
    // backdrop box below can fill it edge to edge instead of being limited to the platform's
    // default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The backdrop is 60% black and clickable itself, so a tap anywhere around the content
        // column dismisses the dialog just like a tap outside the window.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Black.copy(alpha = 0.6f))
                .clickable { onDismissRequest() },
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clickable(enabled = false) { },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // onImageClick reports campaignId to onImageClickTrack before looking at
                // popupClickUrl, so the tap is tracked even when there is no URL to open. Any
                // exception thrown while launching the custom tab is caught and dropped, leaving
                // the dialog open with no error shown.
                PriceListDialogContent(
                    model = model,
                    endedAt = dialog.endedAt,
                    onImageClick = {
                        dialog.campaignId?.let(onImageClickTrack)
                        model.popupClickUrl?.let { url ->
                            try {
                                Util.launchChromeCustomTabIfSupported(context, url)
                            } catch (_: Exception) {
                            }
                        }
                    },
                    onCheckedChange = { isChecked ->
                        dialog.campaignId?.let { campaignId -> onDontShowAgainChanged(isChecked, campaignId) }
                    },
                )

                Spacer(modifier = Modifier.height(16.dp))
                // Round 40dp close button placed below the content with a 16dp gap, using the same
                // translucent black as the backdrop.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(color = Black.copy(alpha = 0.6f))
                        .clickable { onDismissRequest() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "\u2715",
                        color = White,
                        fontSize = 20.sp,
                    )
                }
            }
        }
    }
}

/**
 * Both dontShowAgain and countDown live only in this composition. The checkbox therefore always
 * starts unchecked when the dialog is composed again. The countdown starts empty until the effect
 * computes its first value.
 */
@Composable
private fun PriceListDialogContent(
    model: AiCharacterChatPriceListItemUiModel,
    endedAt: String?,
    onImageClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
) {
    var dontShowAgain by remember { mutableStateOf(false) }
    // An empty string means no countdown, and the countdown text and its spacer are hidden while
    // it is empty.
    var countDown by remember { mutableStateOf("") }

    // Parse endedAt only when it changes; unparsable values count as no end time
    val endDateTime = remember(endedAt) {
        endedAt?.let {
            try {
                it.parseToUtcTimeZone()
            } catch (_: Exception) {
                null
            }
        }
    }

    // Countdown timer, restarted whenever endDateTime changes
    LaunchedEffect(endDateTime) {
        // A missing or unparsable end time clears the text and ends the effect at once, so no
        // timer runs.
        if (endDateTime == null) {
            countDown = ""
            return@LaunchedEffect
        }
        // Each pass recomputes the remaining time from the current clock rather than decrementing
        // a counter, so delay drift never accumulates. The loop ends once the end time is reached
        // or passed. Compose cancels it when endDateTime changes or the content leaves
        // composition.
        while (true) {
            val now = OffsetDateTime.now()
            val duration = Duration.between(now, endDateTime)
            if (duration.isNegative || duration.isZero) break
            val totalSeconds = duration.seconds
            // Example: 5025 seconds left gives hours 1, minutes (5025 % 3600) / 60 = 23 and
            // seconds 45, formatted as 01 : 23 : 45. With 93784 seconds, hours is 26, so the day
            // form is chosen instead.
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            // The day form uses integer division, so 47 hours left still shows 1 day, and the
            // seconds are not shown until fewer than 24 hours remain.
            countDown = if (hours >= 24) {
                "หมดในอีก ${hours / 24} วัน"
            } else {
                String.format(Locale.getDefault(), "หมดในอีก %02d : %02d : %02d", hours, minutes, seconds)
            }
            delay(1000L)
        }
        // Reached only after the end time passes, which hides the countdown instead of leaving the
        // last value on screen.
        countDown = ""
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Without popupImageUrl no image is drawn, and onImageClick then has nothing that can
        // trigger it.
        if (model.popupImageUrl != null) {
            AsyncImage(
                model = model.popupImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onImageClick() },
                contentScale = ContentScale.FillWidth,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        if (countDown.isNotEmpty()) {
            TunDBHelvethaicaText(
                text = countDown,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = White,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Remembered so the same interaction source survives recompositions. With indication =
        // null, taps on the row show no ripple.
        val dontShowTodayInteractionSource = remember { MutableInteractionSource() }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = dontShowTodayInteractionSource,
                    indication = null,
                ) {
                    // The row flips the local state and then reports the new value, so a tap
                    // anywhere on the row, including the label, acts like a tap on the checkbox.
                    dontShowAgain = !dontShowAgain
                    onCheckedChange(dontShowAgain)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox handles its own taps and reports the value it is given, keeping it in
            // step with the row's toggle.
            Checkbox(
                checked = dontShowAgain,
                onCheckedChange = {
                    dontShowAgain = it
                    onCheckedChange(it)
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = darkColorResource(R.color.colorTunwalai700),
                    uncheckedColor = White,
                ),
            )
            TunDBHelvethaicaText(
                text = "ไม่แสดงอีกวันนี้",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = White,
            )
        }
    }
}

/**
 * The preview body is empty, so it renders only the dark theme with no dialog content.
 */
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterChatPriceListDialogPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
    }
}
