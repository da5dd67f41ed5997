/*
 * Renders the second step of the AI character creation form: a bordered, collapsible card with a
 * header and two multiline text inputs, one for a detailed description and one for a greeting. The
 * caller owns the data. It passes the `uiModel` values, the validation state as `invalidFieldIds`
 * and `fieldErrorMessages` keyed by "description" and "greeting", and callbacks that receive each
 * edit. Each input keeps its own `TextFieldValue` so that cursor and selection survive
 * recomposition. That local copy is seeded from `uiModel` and re-synced from it only while the
 * field is unfocused. Both inputs enforce a hard character cap (5000 and 2000), truncating
 * oversize edits before the callback fires, so the caller never receives text over the limit.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel

/**
 * Width used for the section's column when the screen counts as a tablet; on narrower screens the
 * column fills the available width instead.
 */
val GENERAL_INFORMATION_SECTION_MAX_WIDTH = 720.dp

/**
 * Draws the card and returns nothing. Every user action leaves through the callbacks: text edits
 * through `onAboutMeChanged` and `onAutomaticGreetingChanged`, and the info icon tap through
 * `onGreetingInfoClick`. `isActive` only changes the outer card border, while per-field borders
 * and error text come from `invalidFieldIds` and `fieldErrorMessages`. All callbacks default to
 * no-ops, so a caller that omits one silently drops those events.
 */
@Composable
fun AiCharacterGeneralInformationSection(
    uiModel: AiCharacterCreateUiModel,
    isActive: Boolean = false,
    invalidFieldIds: Set<String> = emptySet(),
    fieldErrorMessages: Map<String, String> = emptyMap(),
    onAboutMeChanged: (String) -> Unit = {},
    onAutomaticGreetingChanged: (String) -> Unit = {},
    onGreetingInfoClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Read from the current configuration, so a rotation or window resize recomposes with the new
    // width.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // 600dp is the tablet cut-off. For example, a 411dp-wide phone gets a full-width column, while
    // a 1280dp-wide tablet gets the fixed 720dp column.
    val isTablet = screenWidth >= 600

    // The outer card border highlights the whole section when the caller marks it active;
    // otherwise it stays neutral gray.
    val borderColor = if (isActive) darkColorResource(R.color.colorCherry700) else darkColorResource(R.color.colorGray400)

    // TopCenter alignment centers the narrower tablet column horizontally inside the full-width
    // box.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {

        // Width is applied before padding, so on a tablet the 16dp padding sits inside the 720dp,
        // leaving 688dp for the card.
        Column(
            modifier = Modifier
                .then(if (isTablet) Modifier.width(GENERAL_INFORMATION_SECTION_MAX_WIDTH) else Modifier.fillMaxWidth())
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card that carries the `isActive` border; everything else in the section sits
            // inside it.
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = darkColorResource(R.color.colorSurfaceNight),
                border = BorderStroke(1.dp, borderColor),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Collapse state is local to this composable and starts expanded. It is not
                    // reported to the caller, and it resets to expanded if the section leaves
                    // composition and comes back.
                    val isExpanded = remember { mutableStateOf(true) }
                    // Shared by both input boxes for clipping, background and border, so the three
                    // layers line up on the same 8dp corners.
                    val shape = RoundedCornerShape(8.dp)

                    // The whole header row is the toggle target, not just the chevron, so a tap
                    // anywhere on it flips `isExpanded`.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Flipping this state removes or restores the whole field area
                                // below, including the remembered text states inside it.
                                isExpanded.value = !isExpanded.value
                            },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A 24dp circular step badge holding the literal "2" on the brand
                            // background.
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape)
                                    .background(
                                        darkColorResource(R.color.colorTunwalai700),
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // `includeFontPadding = false` keeps the glyph vertically centered
                                // within the small circle.
                                TunDBHelvethaicaText(
                                    text = "2",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color.Black,
                                    includeFontPadding = false
                                )
                            }

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // Section title; the following asterisk marks the section as
                                // required.
                                TunDBHelvethaicaText(
                                    text = "ข้อมูลสำหรับสร้างตัวละคร",
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = darkColorResource(R.color.colorGray900),
                                    includeFontPadding = false
                                )

                                // The required marker uses the same error color as invalid fields,
                                // with 4dp of space from the title.
                                TunDBHelvethaicaText(
                                    text = "*",
                                    modifier = Modifier
                                        .padding(start = 4.dp),
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = darkColorResource(R.color.colorCherry700),
                                    includeFontPadding = false
                                )
                            }
                        }

                        // Right-hand group of the header: the gradient badge, a flexible spacer
                        // and the chevron.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // AI prompt badge
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(
                                        Brush.linearGradient(
                                            listOf(
                                                Color(0xFF1E8CFF),
                                                Color(0xFFB371FD)
                                            )
                                        )
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                TunDBHelvethaicaText(
                                    text = "พรอมต์สำหรับ AI",
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color(0xFFFFFFFF),
                                    includeFontPadding = false
                                )
                            }

                            // The weight spacer takes whatever width is left in this row, pushing
                            // the chevron after it.
                            Spacer(modifier = Modifier.weight(1f))

                            // Chevron Symbol
                            val chevronIcon = R.drawable.fi_ssr_chevron_up_regular
                            // The accessibility description tracks the state, so screen readers
                            // announce the action a tap will perform.
                            val chevronDescription = if (isExpanded.value) "ย่อ" else "ขยาย"
                            // A single up-chevron drawable is used for both states; it is rotated
                            // 180 degrees when collapsed to point down.
                            Image(
                                painter = painterResource(id = chevronIcon),
                                contentDescription = chevronDescription,
                                modifier = Modifier.size(24.dp).rotate(if (isExpanded.value) 0f else 180f),
                                contentScale = ContentScale.None,
                                colorFilter = ColorFilter.tint(darkColorResource(R.color.colorGray900))
                            )
                        }
                    }

                    // When collapsed, none of the fields are composed, so their remembered
                    // `TextFieldValue` and focus states are discarded. On the next expand they are
                    // rebuilt from the current `uiModel` values.
                    if (isExpanded.value) {
                        Spacer(modifier = Modifier.height(16.dp))

                        // A non-null message here turns the character counter red and shows the
                        // message under the field. The red border is driven separately by
                        // `invalidFieldIds`.
                        val aboutMeError = fieldErrorMessages["description"]
                        // Remembered without a key, so `uiModel.description` is read only once,
                        // when this block first composes. The cursor starts at the end of the
                        // text, for example at offset 12 for a 12-character description. Later
                        // model changes arrive only through the effect below.
                        val localAboutMeTextFieldValue = remember {
                            mutableStateOf(
                                TextFieldValue(
                                    text = uiModel.description,
                                    selection = TextRange(uiModel.description.length)
                                )
                            )
                        }

                        // Track focus for border: cherry when invalid, tunwalai700 when focused, gray400 otherwise
                        val aboutMeFocusInteractionSource = remember { MutableInteractionSource() }
                        // Focus is observed through the interaction source passed to the text
                        // field. It feeds both the border color and the sync guard in the effect.
                        val isAboutMeFocused = aboutMeFocusInteractionSource.collectIsFocusedAsState()

                        // Runs on first composition and whenever `uiModel.description` changes. It
                        // is skipped while the field has focus, so an outside update cannot
                        // overwrite what the user is typing. If the caller echoes back exactly the
                        // text it received, the equality check makes this a no-op.
                        LaunchedEffect(uiModel.description) {
                            // Reads focus and local text at the moment the effect runs. A model
                            // change that arrives during focus is not reapplied when focus is
                            // lost, unless the description changes again.
                            if (!isAboutMeFocused.value && localAboutMeTextFieldValue.value.text != uiModel.description) {
                                localAboutMeTextFieldValue.value = localAboutMeTextFieldValue.value.copy(text = uiModel.description)
                            }
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TunDBHelvethaicaText(
                                    text = "คำอธิบายตัวละครโดยละเอียด",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorGray900),
                                    includeFontPadding = false
                                )

                                TunDBHelvethaicaText(
                                    text = "*",
                                    modifier = Modifier
                                        .padding(start = 4.dp),
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorCherry700),
                                    includeFontPadding = false
                                )
                            }

                            // Counts from the local text, not from `uiModel`, so it updates on
                            // every keystroke. For example, after typing 37 characters it reads
                            // "37/5000".
                            TunDBHelvethaicaText(
                                text = "${localAboutMeTextFieldValue.value.text.length}/5000",
                                fontSize = 16.sp,
                                color = if (aboutMeError != null) darkColorResource(R.color.colorCherry700) else darkColorResource(R.color.colorGray600),
                                includeFontPadding = false
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // Order sets priority: a field listed as invalid stays red even while
                        // focused. Focus only shows the brand color on a valid field.
                        val aboutMeBorderColor = when {
                            "description" in invalidFieldIds -> darkColorResource(R.color.colorCherry700)
                            isAboutMeFocused.value -> darkColorResource(R.color.colorTunwalai700)
                            else -> darkColorResource(R.color.colorGray400)
                        }

                        // Clip, background and border all use the same shape, so the transparent
                        // text field below shows this rounded background.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(shape)
                                .background(darkColorResource(R.color.colorSurfaceNight), shape)
                                .border(1.dp, aboutMeBorderColor, shape),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The length check runs on every edit. An edit within the limit is
                            // stored as is and forwarded unchanged.
                            TunTextField(
                                value = localAboutMeTextFieldValue.value,
                                onValueChange = { newValue ->
                                    if (newValue.text.length <= 5000) {
                                        localAboutMeTextFieldValue.value = newValue
                                        onAboutMeChanged(newValue.text)
                                    } else {
                                        // Handles an edit that would exceed 5000 characters, such
                                        // as a paste. For example, 4990 existing characters plus a
                                        // 20-character paste gives 5010. This keeps the first 5000
                                        // and moves the cursor to offset 5000, dropping the rest
                                        // of the pasted text.
                                        val truncatedText = newValue.text.take(5000)
                                        localAboutMeTextFieldValue.value = newValue.copy(
                                            text = truncatedText,
                                            selection = TextRange(truncatedText.length)
                                        )
                                        // The caller gets the truncated text, so the model and the
                                        // local field stay equal, and the sync effect finds
                                        // nothing to change.
                                        onAboutMeChanged(truncatedText)
                                    }
                                },
                                placeholder = {
                                    TunDBHelvethaicaText(
                                        text = "คำอธิบายตัวละครโดยละเอียด",
                                        fontSize = 20.sp,
                                        color = darkColorResource(R.color.colorGray600),
                                        includeFontPadding = false
                                    )
                                },
                                singleLine = false,
                                interactionSource = aboutMeFocusInteractionSource,
                                modifier = Modifier.fillMaxWidth(),
                                minHeight = 160.dp,
                                maxLines = 8,
                                textStyle = TextStyle(
                                    fontSize = 20.sp,
                                    color = darkColorResource(R.color.colorGray900)
                                ),
                                colors = TextFieldDefaults.textFieldColors(
                                    textColor = darkColorResource(R.color.colorGray900),
                                    backgroundColor = Color.Transparent,
                                    cursorColor = darkColorResource(R.color.colorTunwalai700),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent
                                ),
                                contentPadding = PaddingValues(16.dp, 8.dp)
                            )
                        }

                        // Show error under About Me if invalid
                        if (aboutMeError != null) {
                            // Spacing and message appear only when `fieldErrorMessages` has a
                            // "description" entry; an empty string would still take this branch
                            // and show a blank line.
                            Spacer(modifier = Modifier.height(8.dp))
                            TunDBHelvethaicaText(
                                text = aboutMeError,
                                fontSize = 16.sp,
                                color = darkColorResource(R.color.colorCherry700),
                                includeFontPadding = false
                            )
                        }

                        // Gap between the description block and the greeting block.
                        Spacer(modifier = Modifier.height(16.dp))


                        // Same pattern as the description field, keyed by "greeting". Its counter,
                        // border and message follow the same rules.
                        val greetingError = fieldErrorMessages["greeting"]
                        // Seeded once from `uiModel.greeting` with the cursor at the end, and
                        // rebuilt from the model each time the section is expanded again.
                        val localGreetingTextFieldValue = remember {
                            mutableStateOf(
                                TextFieldValue(
                                    text = uiModel.greeting,
                                    selection = TextRange(uiModel.greeting.length)
                                )
                            )
                        }

                        // Track focus for border
                        val greetingFocusInteractionSource = remember { MutableInteractionSource() }
                        // Observed focus for the greeting field; it gates both the brand-colored
                        // border and the model sync below.
                        val isGreetingFocused = greetingFocusInteractionSource.collectIsFocusedAsState()

                        // Mirrors the description sync: model changes to the greeting replace the
                        // local text only while the field is unfocused and the text actually
                        // differs.
                        LaunchedEffect(uiModel.greeting) {
                            if (!isGreetingFocused.value && localGreetingTextFieldValue.value.text != uiModel.greeting) {
                                localGreetingTextFieldValue.value = localGreetingTextFieldValue.value.copy(text = uiModel.greeting)
                            }
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TunDBHelvethaicaText(
                                    text = "คำทักทาย",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorGray900),
                                    includeFontPadding = false
                                )

                                TunDBHelvethaicaText(
                                    text = "*",
                                    modifier = Modifier
                                        .padding(start = 4.dp),
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorCherry700),
                                    includeFontPadding = false
                                )

                                // Only this 16dp icon is clickable, not the label. The tap is
                                // passed straight to `onGreetingInfoClick`, which defaults to
                                // doing nothing.
                                Image(
                                    painter = painterResource(id = R.drawable.tn_ic_info_outlined_24),
                                    contentDescription = "Info",
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .size(16.dp)
                                        .clickable { onGreetingInfoClick() },
                                    contentScale = ContentScale.None,
                                    colorFilter = ColorFilter.tint(darkColorResource(R.color.colorGray900))
                                )

                            }
                            // Shows the local greeting length against the 2000 cap, for example
                            // "120/2000". It turns red only when a greeting error message is
                            // present.
                            TunDBHelvethaicaText(
                                text = "${localGreetingTextFieldValue.value.text.length}/2000",
                                fontSize = 16.sp,
                                color = if (greetingError != null) darkColorResource(R.color.colorCherry700) else darkColorResource(R.color.colorGray600),
                                includeFontPadding = false
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))

                        // As for the description, an invalid field overrides the focus color.
                        val greetingBorderColor = when {
                            "greeting" in invalidFieldIds -> darkColorResource(R.color.colorCherry700)
                            isGreetingFocused.value -> darkColorResource(R.color.colorTunwalai700)
                            else -> darkColorResource(R.color.colorGray400)
                        }

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(shape)
                                .background(darkColorResource(R.color.colorSurfaceNight), shape)
                                .border(1.dp, greetingBorderColor, shape),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Shorter than the description input, with a 120dp minimum height and
                            // at most 6 visible lines. Text beyond 6 lines scrolls within the
                            // field.
                            TunTextField(
                                value = localGreetingTextFieldValue.value,
                                onValueChange = { newValue ->
                                    if (newValue.text.length <= 2000) {
                                        localGreetingTextFieldValue.value = newValue
                                        onAutomaticGreetingChanged(newValue.text)
                                    } else {
                                        // A 2000-character cap with the same truncation: an edit
                                        // reaching 2003 characters keeps the first 2000, puts the
                                        // cursor at 2000, and forwards the shortened text.
                                        val truncatedText = newValue.text.take(2000)
                                        localGreetingTextFieldValue.value = newValue.copy(
                                            text = truncatedText,
                                            selection = TextRange(truncatedText.length)
                                        )
                                        onAutomaticGreetingChanged(truncatedText)
                                    }
                                },
                                placeholder = {
                                    TunDBHelvethaicaText(
                                        text = "คำทักทาย",
                                        fontSize = 20.sp,
                                        color = darkColorResource(R.color.colorGray600),
                                        includeFontPadding = false
                                    )
                                },
                                singleLine = false,
                                interactionSource = greetingFocusInteractionSource,
                                modifier = Modifier.fillMaxWidth(),
                                minHeight = 120.dp,
                                maxLines = 6,
                                textStyle = TextStyle(
                                    fontSize = 20.sp,
                                    color = darkColorResource(R.color.colorGray900)
                                ),
                                colors = TextFieldDefaults.textFieldColors(
                                    textColor = darkColorResource(R.color.colorGray900),
                                    backgroundColor = Color.Transparent,
                                    cursorColor = darkColorResource(R.color.colorTunwalai700),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent
                                ),
                                contentPadding = PaddingValues(16.dp, 8.dp)
                            )
                        }

                        // Show error under Greeting if invalid
                        if (greetingError != null) {
                            // Rendered only when a "greeting" message exists; the spacing keeps it
                            // 8dp below the input box.
                            Spacer(modifier = Modifier.height(8.dp))
                            TunDBHelvethaicaText(
                                text = greetingError,
                                fontSize = 16.sp,
                                color = darkColorResource(R.color.colorCherry700),
                                includeFontPadding = false
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Four previews share one composable. Phone and tablet device specs are paired with day and night
 * UI modes, and all use the same dark background.
 */
@Preview(
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    name = "General Information Section – Phone Day",
)
/**
 * Phone spec at 411dp wide, below the 600dp cut-off, so this preview shows the full-width layout.
 */
@Preview(
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    name = "General Information Section – Phone Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * Tablet spec at 1280dp wide, so this preview shows the centered 720dp column.
 */
@Preview(
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    name = "General Information Section – Tablet Day",
)
/**
 * Same tablet spec with night mode, which lets colors resolved through `darkColorResource` be
 * compared between modes.
 */
@Preview(
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    name = "General Information Section – Tablet Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * Preview-only wrapper that cannot be called outside this file. It renders the section with
 * default arguments: inactive, with no errors and no-op callbacks.
 */
@Composable
private fun AiCharacterGeneralInformationSectionPreview() {
    // The surface paints the same dark color as the preview background, so the card's border and
    // surface contrast match the in-app look.
    Surface(color = Color(0xFF121212)) {
        // Uses a default-constructed model, so the inputs start with whatever defaults
        // `AiCharacterCreateUiModel` gives `description` and `greeting`. The section starts
        // expanded, so both fields are visible.
        AiCharacterGeneralInformationSection(uiModel = AiCharacterCreateUiModel())
    }
}
