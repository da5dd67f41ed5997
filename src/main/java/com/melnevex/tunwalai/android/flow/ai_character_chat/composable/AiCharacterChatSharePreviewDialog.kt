/*
 * Renders the shared messages off-screen, captures that rendering as a bitmap when the dialog
 * opens or the message list changes, and shows the captured image over a blurred, darkened avatar
 * background. The capture controller ties the hidden capturable box to the LaunchedEffect that
 * awaits the capture. previewBitmap and captureError choose between the spinner, the error text
 * and the image, and previewBitmap also enables the share button. Edit returns the message ids,
 * while share hands over the captured bitmap.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareMessageUiModel
import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import jp.wasabeef.transformers.coil.BlurTransformation

@Composable
fun AiCharacterChatSharePreviewDialog(
    messages: List<AiCharacterChatShareMessageUiModel>,
    onDismissRequest: () -> Unit,
    onEditClick: (List<String>) -> Unit,
    onShareClick: (Bitmap) -> Unit,
    modifier: Modifier = Modifier
) {
    // 1. دیا Controller منفرد برای کنٹرول کریں
    val captureController = rememberCaptureController()

    // 2. ہماری یست کے لیے ریاست (State) رکھیں
    var previewBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Separates a failed capture from one still in progress: with both values null, the spinner is
    // shown.
    var captureError by remember { mutableStateOf<Throwable?>(null) }

    // Picks the first message whose avatar URL is neither null nor empty. For example, the URLs
    // [null, "", "a.png"] give "a.png". If no message has one, the value is null, so no background
    // image is requested and only the dark overlay is visible. It is recomputed only when messages
    // changes.
    val backgroundImageUrl = remember(messages) {
        messages.firstOrNull { !it.avatarImageUrl.isNullOrEmpty() }?.avatarImageUrl
    }

    // 3. جب ڈائیلاگ کھلے، خودبخود اسکرین شاٹ لیں
    LaunchedEffect(messages) {
        // ری سیٹ کریں تاکہ ہر بار نئی تصویر لی جائے
        previewBitmap = null
        // Clearing both values means a new message list shows the spinner rather than the previous
        // list's image or error while the new capture runs.
        captureError = null

        try {
            // await suspends this effect until the capturable box below has been captured. The
            // resulting ImageBitmap is converted to an Android Bitmap, which is what onShareClick
            // receives.
            val bitmap = captureController.captureAsync().await()
            previewBitmap = bitmap.asAndroidBitmap()
        } catch (e: Throwable) {
            Log.e("SharePreview", "Capture failed", e)
            captureError = e
        }
    }

    // Turning off the platform default width lets the dialog span the whole screen. Turning off
    // decorFitsSystemWindows lets its content extend behind the system bars.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        )
    ) {
        // Children are drawn in declaration order: the blurred avatar, the dark overlay, the
        // invisible capture source, and finally the visible controls, which sit on top and receive
        // input.
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // --- PART: BACKGROUND ---
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(backgroundImageUrl)
                    .transformations(BlurTransformation(LocalContext.current, 30))
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // A 60% black layer dims the blurred avatar so that the white title, icons and error
            // text stay readable over any picture.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f))
            )

            // Invisible full-size share image, laid out only so it can be captured
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0f)
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart
            ) {
                // Inside the vertical scroll, wrapContentHeight lets this box take the share
                // image's full height instead of being limited to the screen height. The capture
                // therefore covers every message even when the list is taller than the display.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .capturable(captureController),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This is the same messages list that keys the LaunchedEffect, so the captured
                    // image always matches the list the capture was started for.
                    AiCharacterChatShareImage(
                        messages = messages,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // --- PART: TOP BAR ---
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 16.dp, end = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Close calls the same onDismissRequest that the Dialog uses for a back press
                    // or an outside tap.
                    IconButton(
                        onClick = onDismissRequest,
                        modifier = Modifier.align(Alignment.CenterStart),
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = stringResource(R.string.shared_action_close),
                            tint = Color.White
                        )
                    }

                    TunDBHelvethaicaText(
                        text = stringResource(R.string.feature_ai_character_share_dialog_title),
                        fontSize = 23.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Color.White
                    )

                    // 4. دائیں جانب دو بٹن: Edit اور Share
                    Row(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Passes the ids in the order of messages. This button does not depend on
                        // the capture, so it works while the spinner is still showing or after an
                        // error.
                        IconButton(onClick = { onEditClick(messages.map { it.id }) }) {
                            Icon(
                                painter = painterResource(R.drawable.ic_share_preview_edit),
                                contentDescription = null,
                                tint = Color.White
                            )
                        }

                        // Share is enabled only once a bitmap exists, and the let repeats the null
                        // check inside the click. The icon tint drops to half alpha whenever the
                        // button is disabled.
                        IconButton(
                            enabled = previewBitmap != null,
                            onClick = {
                                previewBitmap?.let { onShareClick(it) }
                            }
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_share_preview_share),
                                contentDescription = null,
                                tint = if (previewBitmap != null) Color.White else Color.White.copy(alpha = 0.5f)
                            )
                        }
                    }
                }

                // Fixed gap between the top bar and the preview area. The weighted box below then
                // takes all the remaining height.
                Spacer(modifier = Modifier.height(20.dp))

                // 5. Main Content: اسکرین پر بٹ میپ دکھائیں
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The captured image takes priority over an error, and the spinner shows only
                    // when neither a bitmap nor an error is set.
                    if (previewBitmap != null) {
                        // Fit with fillMaxWidth scales the capture to the padded width, which is
                        // the screen width minus 30 dp on each side. A capture that ends up taller
                        // than the weighted area can be scrolled vertically.
                        Image(
                            bitmap = previewBitmap!!.asImageBitmap(),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                        )
                    } else if (captureError != null) {
                        // Shown in place of the image when the capture threw. No retry is offered
                        // here; a new capture starts only when messages changes.
                        Text(
                            stringResource(R.string.error_capture_failed_toast),
                            color = Color.White
                        )
                    } else {
                        CircularProgressIndicator(
                            color = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses one AI message with a null avatar URL, so the background URL is null and only the dark
 * overlay appears behind the preview.
 */
@Preview
@Composable
private fun AiCharacterChatSharePreviewDialogPreview() {
    val messages = listOf(
        AiCharacterChatShareMessageUiModel(
            id = "1",
            senderName = "Preview",
            avatarImageUrl = null,
            message = "Example Message",
            isFromAi = true
        )
    )
    // Every callback is a no-op, so the buttons do nothing in the preview.
    AiCharacterChatSharePreviewDialog(
        messages = messages,
        onDismissRequest = {},
        onEditClick = { _ -> },
        onShareClick = {}
    )
}
