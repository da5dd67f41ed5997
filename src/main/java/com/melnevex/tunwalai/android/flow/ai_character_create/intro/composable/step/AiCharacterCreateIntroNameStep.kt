/*
 * Renders a stateless name-entry screen. The caller owns the name string and passes it in, and
 * each edit goes back out through onNameChange, cut to 40 characters, so the caller must store the
 * value and pass it back for the field to update. One flag, taken from blurSupported or from the
 * device API level, decides two things: whether two blurred gradient glows are drawn behind the
 * content, and whether the line under the field is a three-color gradient or a flat blue line.
 * Four previews cover a filled name, an empty name and both forced values of that flag.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step

import android.os.Build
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.shared.models.R as SharedR
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * name is only displayed and never held locally, so if the caller does not pass the value from
 * onNameChange back in as name, typing has no visible effect. A non-null blurSupported skips the
 * API-level check, which is how the previews force either look.
 */
@Composable
fun AiCharacterCreateIntroNameStep(
    name: String,
    onNameChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    blurSupported: Boolean? = null,
) {
    // Blur effects are only shown from API 31 unless explicitly overridden.
    val ShowBlur = blurSupported ?: (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)

    // The root box fills whatever space the caller gives it. Its transparent background lets the
    // parent's color show through, and the two glow boxes are placed against its corners.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart,
    ) {
        // Both glows are skipped when blur is off, because Modifier.blur is ignored before API 31
        // and the gradient squares would then be drawn sharp and unblurred.
        if (ShowBlur) {
            // Top-left glow: a 244dp square moved 102dp left past the edge and 100dp down, so
            // about 102dp of its width sits off-screen. Unbounded edge treatment lets the 100dp
            // blur spread beyond the square instead of being clipped to it.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = (-102).dp, y = 100.dp)
                    .size(244.dp)
                    .blur(100.dp, BlurredEdgeTreatment.Unbounded)
                    .background(
                        Brush.radialGradient(
                            listOf(
                                Color(0xFF79F2F1).copy(alpha = 0.55f),
                                Color(0xFF1E8CFF).copy(alpha = 0.4f),
                                Color(0xFFB371FD).copy(alpha = 0.3f),
                            )
                        )
                    )
            )
            // Bottom-right glow reverses the first glow's gradient order at a smaller 158dp size,
            // pushed 42dp right past the edge and lifted 120dp up from the bottom.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = 42.dp, y = (-120).dp)
                    .size(158.dp)
                    .blur(100.dp, BlurredEdgeTreatment.Unbounded)
                    .background(
                        Brush.radialGradient(
                            listOf(
                                Color(0xFFB371FD).copy(alpha = 0.55f),
                                Color(0xFF1E8CFF).copy(alpha = 0.4f),
                                Color(0xFF79F2F1).copy(alpha = 0.3f),
                            )
                        )
                    )
            )
        }

        // The content column starts 150dp from the top with 24dp side margins. Items are centered
        // horizontally, so the fixed-width logo and the 250dp field block both sit in the middle.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(top = 150.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo is decorative, so contentDescription is null and screen readers skip it.
            // Fit keeps its aspect ratio inside the 251 by 136dp box.
            Image(
                painter = painterResource(R.drawable.ai_char_intro_logo),
                contentDescription = null,
                modifier = Modifier
                    .width(251.dp)
                    .height(136.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.height(12.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Decorative icon with no description, tinted the same light gray as the heading
                // text next to it.
                Icon(
                    imageVector = Icons.Rounded.AutoAwesome,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFFDDDDDD),
                )
                Spacer(modifier = Modifier.width(6.dp))
                TunDBHelvethaicaText(
                    text = "\u0e40\u0e23\u0e34\u0e48\u0e21\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e40\u0e25\u0e22!",
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFFDDDDDD),
                    includeFontPadding = true,
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
            // A fixed 250dp block holds the field, underline and counter, so all three share one
            // width and the counter lines up with the underline's right end.
            Column(
                modifier = Modifier.width(250.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // onValueChange cuts the text with take(40) before reporting it, so pasting 55
                    // characters sends only the first 40 upward. Both take and name.length count
                    // UTF-16 chars, so the limit and the counter count code units rather than
                    // visible glyphs.
                    BasicTextField(
                        value = name,
                        onValueChange = { onNameChange(it.take(40)) },
                        singleLine = true,
                        textStyle = TextStyle(
                            color = Color(0xFFDDDDDD),
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center,
                        ),
                        cursorBrush = SolidColor(Color(0xFF79F2F1)),
                        modifier = Modifier.fillMaxWidth(),
                    ) { innerTextField ->
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The placeholder shows while name is empty or only whitespace, such
                            // as three spaces. It is drawn in the same centered box before
                            // innerTextField, so the typed text and cursor are layered on top of
                            // it.
                            if (name.isBlank()) {
                                TunDBHelvethaicaText(
                                    text = "\u0e0a\u0e37\u0e48\u0e2d\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23",
                                    fontSize = 24.sp,
                                    textAlign = TextAlign.Center,
                                    color = darkColorResource(SharedR.color.colorGray600),
                                    includeFontPadding = true,
                                )
                            }
                            // innerTextField must be called exactly once inside the decoration
                            // box, because it draws the editable text and the cursor.
                            innerTextField()
                        }
                    }
                }
                // 1dp underline. With blur on, it uses the three glow colors as a left-to-right
                // gradient. Otherwise it falls back to the middle blue as a solid line, so its
                // look matches whether glows are drawn.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .then(
                            if (ShowBlur) Modifier
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(
                                            Color(0xFF79F2F1),
                                            Color(0xFF1E8CFF),
                                            Color(0xFFB371FD),
                                        )
                                    )
                                )
                            else Modifier.background(Color(0xFF1E8CFF))
                        )
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The counter reads name exactly as passed in, so "AVP Cool" shows 8/40. Because
                // edits are cut at 40, it shows more than 40 only if the caller passes a longer
                // name directly.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    TunDBHelvethaicaText(
                        text = "${name.length}/40",
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        color = darkColorResource(SharedR.color.colorGray600),
                        includeFontPadding = true,
                    )
                }
            }
        }
    }
}

/**
 * The previews use a 411 by 891dp phone spec with a near-black background that matches the Surface
 * color. This one and the empty one leave blurSupported null, so they follow the API-level check.
 */
@Preview(
    name = "Intro Name Step \u00e2\u20ac\u201c Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterCreateIntroNameStepPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterCreateIntroNameStep(

            name = "ไพ่งเลอบี้",
            onNameChange = {},
        )
    }
}

/**
 * An empty name takes the placeholder branch and shows a 0/40 counter.
 */
@Preview(
    name = "Intro Name Step Empty \u00e2\u20ac\u201c Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterCreateIntroNameStepEmptyPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterCreateIntroNameStep(
            name = "",
            onNameChange = {},
        )
    }
}

/**
 * Forces blurSupported to true, so the glows and the gradient underline render whatever the API
 * level.
 */
@Preview(
    name = "Intro Name Step - Advanced BG Supported",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterCreateIntroNameStepSupportedPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterCreateIntroNameStep(
            name = "AVP Cool",
            onNameChange = {},
            blurSupported = true,
        )
    }
}

/**
 * Forces the fallback path: no glows and a solid blue underline.
 */
@Preview(
    name = "Intro Name Step -  BG UnSupported",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterCreateIntroNameStepUnSupportedPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterCreateIntroNameStep(
            name = "AVP Cool",
            onNameChange = {},
            blurSupported = false,
        )
    }
}
