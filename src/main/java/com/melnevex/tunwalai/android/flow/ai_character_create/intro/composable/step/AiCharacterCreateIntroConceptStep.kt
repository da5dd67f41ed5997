/*
 * Renders the concept step of AI character creation: an illustration, a heading, a text field
 * capped at 2000 characters with a counter, a gradient generate button and a skip link. The
 * field's text lives in a locally remembered TextFieldValue, so cursor and selection survive
 * recomposition, while every edit is reported upward through onConceptDescriptionChange. A
 * LaunchedEffect keyed on conceptDescription brings changes made by the parent back into the
 * field. The parent-owned isLoading flag disables the field, the button and the skip link, and
 * swaps a spinner into the button. Previews at the end show a filled idle state and an empty
 * loading state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * The parent is expected to store the text it receives from onConceptDescriptionChange and pass it
 * back as conceptDescription. onGenerateWithAi receives the field's current text.
 */
@Composable
fun AiCharacterCreateIntroConceptStep(
    conceptDescription: String,
    onConceptDescriptionChange: (String) -> Unit,
    isLoading: Boolean,
    onGenerateWithAi: (String) -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The state is created once and kept across recompositions, so a value passed back from the
    // parent keeps the field's own selection and composition.
    val valueState = remember {
        mutableStateOf(
            TextFieldValue(
                text = conceptDescription,
                selection = TextRange(conceptDescription.length),
            )
        )
    }

    // Keep the field in sync when the description is changed from outside
    LaunchedEffect(conceptDescription) {
        // When the parent merely echoes back what the user just typed, the texts match and the
        // value is left alone. Without this check, each keystroke would reset the selection and
        // jump the cursor to the end, even when editing mid-text.
        if (valueState.value.text != conceptDescription) {
            // A genuinely external replacement puts the cursor after the last character; for a new
            // text "abc" the selection becomes TextRange(3).
            valueState.value = TextFieldValue(
                text = conceptDescription,
                selection = TextRange(conceptDescription.length),
            )
        }
    }

    // Reading from local state rather than the parameter lets the counter and button reflect the
    // latest keystroke before the parent's value comes back.
    val currentText = valueState.value.text
    // Whitespace-only input such as "   " counts as blank, so the button stays disabled until real
    // text is entered.
    val isGenerateEnabled = !isLoading && currentText.isNotBlank()
    val interactionSource = remember { MutableInteractionSource() }
    // The field reports focus through this shared interaction source, and the border colour below
    // switches on it.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The font family is remembered so one instance is reused across recompositions instead of
    // being rebuilt each time.
    val customFontFamily = remember {
        FontFamily(Font(com.melnevex.shared.models.R.font.dbx_hell_normal))
    }

    // Background is applied before padding, so the dark fill covers the padded margins as well as
    // the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF121212))
            .padding(horizontal = 20.dp)
            .padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Purely decorative; a null contentDescription keeps screen readers from announcing it.
        Image(
            painter = painterResource(id = R.drawable.ic_ai_characrter_conceot),
            contentDescription = null,
            modifier = Modifier
                .width(240.dp)
                .height(136.dp),
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.height(16.dp))

        TunDBHelvethaicaText(
            text = "AI ช่วยร่างข้อมูลตัวละคร",
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFFDDDDDD),
            textAlign = TextAlign.Center,
            maxLines = 1,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The explicit newline splits the subtitle into exactly the two lines that maxLines
        // allows.
        TunPaethaiText(
            text = "เพียงกรอกข้อมูลในส่วนนี้ AI จะช่วยให้\nการสร้างข้อมูลตัวละครของคุณง่ายขึ้น",
            fontSize = 16.sp,
            color = Color(0xFF727272),
            textAlign = TextAlign.Center,
            maxLines = 2,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The clip and border come before the inner padding, so the text sits 16 dp and 10 dp
        // inside the rounded outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Transparent)
                .border(
                    width = 1.dp,
                    color = if (isFocused) {
                        // The focused border uses the same colour as the cursor.
                        darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700)
                    } else {
                        Color(0xFF2E2E2E)
                    },
                    shape = RoundedCornerShape(12.dp),
                )
                .padding(horizontal = 16.dp, vertical = 10.dp),
        ) {
            // The trailing 42 dp spacer reserves empty room at the right edge so text does not run
            // to the border. Edits are ignored while isLoading is true because the field is
            // disabled.
            TunTextField(
                modifier = Modifier.fillMaxWidth(),
                value = valueState.value,
                onValueChange = { updatedValue ->
                    // Input is capped at 2000 characters
                    val limitedText = updatedValue.text.take(2000)
                    valueState.value = if (limitedText != updatedValue.text) {
                        // The incoming selection may point past the truncated end. Pasting 2010
                        // characters into an empty field, for example, leaves 2000 characters, and
                        // the cursor is moved to 2000.
                        updatedValue.copy(
                            text = limitedText,
                            selection = TextRange(limitedText.length),
                        )
                    } else {
                        // Within the limit, the value passes through untouched, keeping the user's
                        // own selection.
                        updatedValue
                    }
                    onConceptDescriptionChange(limitedText)
                },
                enabled = !isLoading,
                showUnderLine = false,
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = customFontFamily,
                ),
                trailingIcon = {
                    Spacer(modifier = Modifier.size(42.dp))
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.White,
                    cursorColor = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
                    backgroundColor = Color.Transparent,
                    placeholderColor = Color(0xFF9F9F9F),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                contentPadding = PaddingValues(0.dp),
                interactionSource = interactionSource,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // Both this count and the 2000 cap use String length in UTF-16 chars. With 37 chars
            // entered, it shows "37/2000".
            TunDBHelvethaicaText(
                text = "${currentText.length}/2000",
                color = Color(0xFF727272),
                fontSize = 18.sp,
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        val buttonShape = RoundedCornerShape(20.dp)
        // The gradient is fixed and shared by enabled and disabled states; only the alpha below
        // distinguishes them.
        val buttonGradient = Brush.horizontalGradient(
            colors = listOf(
                Color(0xFF1E8CFF),
                Color(0xFFB371FD),
            )
        )

        // The alpha is placed before the background so the gradient is drawn at 30 percent when
        // disabled. The clickable flag makes taps do nothing in that state. The callback sends
        // currentText from this composition, which matches what the field shows.
        Box(
            modifier = Modifier
                .width(220.dp)
                .height(40.dp)
                .clip(buttonShape)
                .alpha(if (isGenerateEnabled) 1f else 0.3f)
                .background(brush = buttonGradient)
                .clickable(
                    enabled = isGenerateEnabled,
                    onClick = { onGenerateWithAi(currentText) },
                ),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                Icon(
                    imageVector = Icons.Rounded.AutoAwesome,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White,
                )
                Spacer(modifier = Modifier.size(8.dp))
                // While loading, the spinner is inserted between the icon and the label, and its
                // own trailing spacer keeps the gap before the label equal to the gap after the
                // icon.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
                TunDBHelvethaicaText(
                    text = "ให้ AI ช่วยร่างข้อมูลตัวละคร",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Taps on the skip row are ignored while isLoading is true. The padding sits outside
        // clickable, so the 6 dp margins are not part of the tap area.
        Row(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .clickable(
                    enabled = !isLoading,
                    onClick = onSkip,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same accent colour resource is used for this label and for the arrow tint below,
            // so the two match.
            TunDBHelvethaicaText(
                text = "ไม่ล่ะ ฉันต้องการเขียนด้วยตัวเอง",
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent),
                maxLines = 1,
            )

            Spacer(modifier = Modifier.width(4.dp))

            // The tint overrides the drawable's own colours, so the arrow always follows the
            // accent colour.
            Image(
                painter = painterResource(id = sg.bigo.ads.R.drawable.bigo_ad_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent)),
            )
        }
    }
}

/**
 * The four previews cover phone and tablet sizes. Each Dark variant differs from its Day twin only
 * by the uiMode value, and all four use the screen's dark background.
 */
@Preview(
    name = "Intro Concept Step \u2013 Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Intro Concept Step \u2013 Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = 32,
)
@Preview(
    name = "Intro Concept Step \u2013 Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Intro Concept Step \u2013 Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = 32,
)
/**
 * Previews the idle state; the sample text is not blank, so the generate button appears enabled.
 */
@Composable
private fun AiCharacterCreateIntroConceptStepPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterCreateIntroConceptStep(
            conceptDescription = "ตัวละครนี้เป็นนักดาบลึกลับที่ต้องปกปิดพลังจริง",
            onConceptDescriptionChange = {},
            isLoading = false,
            onGenerateWithAi = {},
            onSkip = {},
        )
    }
}

@Preview(
    name = "Intro Concept Step Loading \u2013 Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
/**
 * Previews the loading state with an empty description, so the button is dimmed, shows the
 * spinner, and the field and skip link are disabled.
 */
@Composable
private fun AiCharacterCreateIntroConceptStepLoadingPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterCreateIntroConceptStep(
            conceptDescription = "",
            onConceptDescriptionChange = {},
            isLoading = true,
            onGenerateWithAi = {},
            onSkip = {},
        )
    }
}
