/*
 * Renders the first step of the AI character creation form: a heading with an optional gradient
 * button that reports taps through onAiDraftClick, then a bordered card whose header row toggles a
 * local expanded flag and, while expanded, shows name, tagline and bio inputs. Each input keeps
 * its own TextFieldValue in remembered state seeded from uiModel, caps its length at 40, 100 or
 * 4000 characters, and passes the capped text to onNameChanged, onShortDescriptionChanged or
 * onSelfIntroductionChanged. A LaunchedEffect per field copies a new value from uiModel into that
 * local state only while the field is unfocused, so caller updates appear without replacing text
 * that is being typed. The card border follows isError, each field border follows invalidFieldIds
 * and focus, and the column width follows a 600dp screen breakpoint.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalConfiguration

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel

/** Maximum width for the basic information section content */
val BASIC_INFORMATION_SECTION_MAX_WIDTH = 720.dp

/**
 * Basic information section containing character creation form with expandable design
 *
 * @param uiModel Model for AI character creation
 * @param isError Whether the section border is shown in the error color
 * @param invalidFieldIds Ids of the fields that failed validation
 * @param showAiDraftButton Whether the AI draft button is shown
 * @param onAiDraftClick Callback when the AI draft button is clicked
 * @param onNameChanged Callback when the name changes
 * @param onShortDescriptionChanged Callback when short description changes
 * @param onSelfIntroductionChanged Callback when self introduction changes
 * @param modifier Modifier for the component
 */
@Composable
fun AiCharacterBasicInformationSection(
    uiModel: AiCharacterCreateUiModel,
    isError: Boolean = false,
    invalidFieldIds: Set<String> = emptySet(),
    showAiDraftButton: Boolean = true,
    onAiDraftClick: () -> Unit = {},
    onNameChanged: (String) -> Unit = {},
    onExpandedChanged: (Boolean) -> Unit = {},
    onValidityChanged: (Boolean) -> Unit = {},
    onShortDescriptionChanged: (String) -> Unit = {},
    onSelfIntroductionChanged: (String) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // LocalConfiguration.current is read during composition, so a change in screen width, such as
    // a rotation, recomposes the section and evaluates the breakpoint again.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // The comparison is inclusive, so a width of exactly 600dp counts as tablet. Example: the
    // 411dp phone preview gives false and the column fills the width, while the 1280dp tablet
    // preview gives true and the column gets the fixed 720dp width.
    val isTablet = screenWidthDp >= 600 // Tablet/desktop breakpoint
    // Applies only to the card outline. It depends on isError alone, while each field's border is
    // chosen separately from invalidFieldIds and focus further down, so a caller can flag the
    // whole section, single fields, or both.
    val borderColor =
        if (isError) {
            darkColorResource(R.color.colorCherry700)
        } else {
            darkColorResource(R.color.colorGray400)
        }

    // The outer Box takes the caller's modifier and the full width. Its TopCenter alignment
    // centres the narrower tablet column horizontally and keeps it at the top.
    Box(
        modifier =
            modifier
                .fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The width choice comes before the padding, so the 16dp padding sits inside the 720dp on
        // tablet and inside the full width on phone. Modifier.width still respects the parent's
        // constraints, so the column shrinks if less than 720dp is available.
        Column(
            modifier =
                Modifier
                    .then(
                        if (isTablet) {
                            Modifier.width(width = BASIC_INFORMATION_SECTION_MAX_WIDTH)
                        } else {
                            Modifier.fillMaxWidth()
                        },
                    ).padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header section with title and AI button
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Header title
                TunDBHelvethaicaText(
                    text = "ข้อมูลตัวละคร",
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = darkColorResource(R.color.colorGray900),
                    softWrap = true,
                )

                // The same shape is used for clip, and clip comes before background and clickable,
                // so the gradient and the press indication are both cut to the 20dp rounded
                // corners.
                val buttonShape = RoundedCornerShape(20.dp)
                val gradientColors =
                    listOf(
                        Color(0xFF1E8CFF),
                        Color(0xFFB371FD),
                    )
                // Through Modifier.background the brush spans the button's own bounds, so the two
                // colours run from its left edge to its right edge whatever the label width.
                val gradientBrush =
                    Brush.horizontalGradient(
                        colors = gradientColors,
                    )

                // When showAiDraftButton is false, the header column holds only the title and its
                // 16dp spacedBy gap has nothing to separate. Everything below then moves up by the
                // button's 40dp height plus that 16dp gap.
                if (showAiDraftButton) {
                    // AI generate button
                    Box(
                        modifier =
                            Modifier
                                .height(40.dp)
                                .clip(buttonShape)
                                .background(gradientBrush)
                                .padding(horizontal = 20.dp, vertical = 8.dp)
                                .clickable(onClick = onAiDraftClick),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The box is 40dp tall, and its 8dp vertical padding leaves 24dp for this
                        // row of a 20dp icon, an 8dp spacer and the label. The padding comes after
                        // background in the chain, so the gradient also fills the padded edges.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // contentDescription is null, so accessibility services announce only
                            // the label text beside the icon.
                            Icon(
                                imageVector = Icons.Rounded.AutoAwesome,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = darkColorResource(R.color.colorTextWhite),
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // Like the other visible texts in this section, the label is a fixed
                            // string literal rather than a resource, so any wording change is made
                            // in this file.
                            TunDBHelvethaicaText(
                                text = "ให้ AI ช่วยร่างข้อมูลตัวละคร",
                                fontSize = 17.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                                color = darkColorResource(R.color.colorTextWhite),
                                softWrap = true,
                            )
                        }
                    }
                }
            }
            // Fixed 16dp gap between the header column and the card. It stays in place even when
            // the AI button is hidden.
            Spacer(modifier = Modifier.height(16.dp))
            // The Surface draws the card. Its 1dp border takes borderColor, so isError turns the
            // whole card outline to the error colour whichever fields are listed in
            // invalidFieldIds.
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = darkColorResource(R.color.colorSurfaceNight),
                border = BorderStroke(width = 1.dp, color = borderColor),
            ) {
                // The card's content column stacks the collapsible header and, when expanded, the
                // three fields inside 16dp padding.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Collapsible header with step indicator
                    var isExpanded by remember { mutableStateOf(true) }
                    // Shared by clip, background and border on all three field boxes, so each fill
                    // and its 1dp outline follow the same 8dp corners.
                    val fieldShape = RoundedCornerShape(8.dp)

                    // Tapping anywhere on this row flips isExpanded. The flag is remembered inside
                    // the card and starts as true, so the fields show on first display. The flag
                    // is held only in composition, so it resets to expanded if the section leaves
                    // composition and returns.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable { isExpanded = !isExpanded },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Left cluster of step badge and title, 8dp apart. SpaceBetween on the
                        // enclosing row pushes the arrow icon to the far right.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement =
                                Arrangement.spacedBy(8.dp),
                        ) {
                            // Step indicator
                            Box(
                                modifier =
                                    Modifier
                                        .size(24.dp)
                                        .clip(CircleShape)
                                        .background(darkColorResource(R.color.colorTunwalai700)),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The step number is a fixed literal drawn in black on the 24dp
                                // circular badge.
                                TunDBHelvethaicaText(
                                    text = "1",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color.Black,
                                    softWrap = true,
                                )
                            }

                            // spacedBy(0.dp) adds no gap, so the asterisk's own 4dp start padding
                            // is the only space between the title and the asterisk.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement =
                                    Arrangement.spacedBy(0.dp),
                            ) {
                                TunDBHelvethaicaText(
                                    text = "ข้อมูลตัวละคร",
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = darkColorResource(R.color.colorGray900),
                                    softWrap = true,
                                )
                                TunDBHelvethaicaText(
                                    text = "*",
                                    modifier = Modifier.padding(start = 4.dp),
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = darkColorResource(R.color.colorCherry700),
                                    softWrap = true,
                                )
                            }
                        }

                        // Both the drawable and its accessibility label follow isExpanded, so the
                        // arrow points up while the fields are open and down while they are
                        // closed. ContentScale.None draws the image without scaling inside the
                        // 24dp box, and the tint recolours it.
                        Image(
                            painter = painterResource(if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                            contentDescription = if (isExpanded) "ย่อ" else "ขยาย",
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.None,
                            colorFilter =
                                ColorFilter.tint(
                                    darkColorResource(R.color.colorGray900),
                                ),
                        )
                    }

                    // Everything in this block, including the remembered text states and
                    // interaction sources, exists only while expanded. Collapsing removes it from
                    // composition, so on the next expand each field is seeded again from uiModel
                    // rather than from what was last typed. Typed text comes back only if the
                    // caller stored it in uiModel through the callbacks.
                    if (isExpanded) {
                        Spacer(modifier = Modifier.height(16.dp))

                        // Character Name field
                        var nameText by remember {
                            // Seeded once from uiModel.name with the cursor after the last
                            // character. For a five-character name the selection is TextRange(5).
                            // Later model changes reach this state only through the LaunchedEffect
                            // below.
                            mutableStateOf(TextFieldValue(uiModel.name, TextRange(uiModel.name.length)))
                        }
                        // remember keeps one source across recompositions, so
                        // collectIsFocusedAsState keeps following the same stream of focus
                        // interactions that the text field emits.
                        val interaction = remember { MutableInteractionSource() }
                        // focused drives two things: the border colour chosen below and whether
                        // the LaunchedEffect may overwrite the local text.
                        val focused by interaction.collectIsFocusedAsState()

                        // Take over external name changes while the field is not being edited
                        LaunchedEffect(uiModel.name) {
                            // Runs each time uiModel.name changes. While the field has focus, the
                            // local value is left alone, so a value the caller sends back cannot
                            // reset the cursor during typing. When the field is unfocused and the
                            // texts differ, the model's name replaces the local one with the
                            // cursor at its end. When the model already matches the shown text,
                            // nothing is reassigned.
                            if (!focused && nameText.text != uiModel.name) {
                                nameText = TextFieldValue(uiModel.name, TextRange(uiModel.name.length))
                            }
                        }

                        // Field label with asterisk
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // Label with a red asterisk. The row adds no spacing, so the
                            // asterisk's 4dp start padding sets the gap.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(0.dp),
                            ) {
                                TunDBHelvethaicaText(
                                    text = "ชื่อตัวละคร",
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorGray900),
                                    softWrap = true,
                                )
                                TunDBHelvethaicaText(
                                    text = "*",
                                    modifier = Modifier.padding(start = 4.dp),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorCherry700),
                                    softWrap = true,
                                )
                            }

                            // Character count
                            TunDBHelvethaicaText(
                                text = "${nameText.text.length}/40",
                                fontSize = 16.sp,
                                color = darkColorResource(R.color.colorGray600),
                                softWrap = true,
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // Priority is invalid, then focused, then idle, so a field listed as
                        // invalid stays in the error colour even while it is being edited. The set
                        // lookup is an exact match on the id "name".
                        val nameBorderColor =
                            when {
                                invalidFieldIds.contains("name") -> darkColorResource(R.color.colorCherry700)
                                focused -> darkColorResource(R.color.colorTunwalai700)
                                else -> darkColorResource(R.color.colorGray400)
                            }

                        // The box draws the field's fill and outline. The text field inside gets
                        // transparent background and indicator colours, so only this 1dp border
                        // and the box fill show.
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clip(fieldShape)
                                    .background(darkColorResource(R.color.colorSurfaceNight), fieldShape)
                                    .border(1.dp, nameBorderColor, fieldShape),
                        ) {
                            // take(40) counts UTF-16 chars, the same unit the counter shows.
                            // Example: with 38 characters present, pasting 5 gives 43, t keeps the
                            // first 40 and the cursor moves to 40. The cut always drops characters
                            // from the end of the text, wherever the paste went. Within the limit,
                            // the value is stored with its own selection. The stored text then
                            // goes to onNameChanged, which also fires on cursor-only changes, with
                            // the text unchanged.
                            TunTextField(
                                value = nameText,
                                onValueChange = { newValue ->
                                    val t = newValue.text.take(40)
                                    val updated =
                                        if (t != newValue.text) {
                                            newValue.copy(text = t, selection = TextRange(t.length))
                                        } else {
                                            newValue
                                        }
                                    nameText = updated
                                    onNameChanged(nameText.text)
                                },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle =
                                    TextStyle(
                                        color = darkColorResource(R.color.colorGray900),
                                        fontSize = 16.sp,
                                    ),
                                placeholder = {
                                    TunDBHelvethaicaText(
                                        text = "เช่น หงษ์มุณีเจ้าหญิงแห่งล้านช้าง",
                                        fontSize = 16.sp,
                                        color = darkColorResource(R.color.colorGray600),
                                    )
                                },
                                singleLine = true,
                                interactionSource = interaction,
                                colors =
                                    TextFieldDefaults.textFieldColors(
                                        textColor = darkColorResource(R.color.colorGray900),
                                        backgroundColor = Color.Transparent,
                                        cursorColor = darkColorResource(R.color.colorTunwalai700),
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                    ),
                                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
                                minHeight = 48.dp,
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // Tagline field
                        var taglineText by remember {
                            // Seeded the same way as the name field, from uiModel.tagline with the
                            // cursor at the end. This field reports through
                            // onShortDescriptionChanged.
                            mutableStateOf(TextFieldValue(uiModel.tagline, TextRange(uiModel.tagline.length)))
                        }
                        // A separate interaction source keeps the tagline's focus apart from the
                        // other fields, so its border and its update guard react only to this
                        // field.
                        val taglineInteraction = remember { MutableInteractionSource() }
                        val taglineFocused by taglineInteraction.collectIsFocusedAsState()

                        // Take over external tagline changes while the field is not being edited
                        LaunchedEffect(uiModel.tagline) {
                            // Same guard as for the name: a new uiModel.tagline replaces the local
                            // text only while this field is unfocused and the two texts differ.
                            if (!taglineFocused && taglineText.text != uiModel.tagline) {
                                taglineText = TextFieldValue(uiModel.tagline, TextRange(uiModel.tagline.length))
                            }
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // This row spaces its children 4dp apart and the asterisk adds its own
                            // 4dp start padding, so the gap before the asterisk is 8dp here,
                            // against 4dp in the name label.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                TunDBHelvethaicaText(
                                    text = "คำโปรย",
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorGray900),
                                    softWrap = true,
                                )
                                TunDBHelvethaicaText(
                                    text = "*",
                                    modifier = Modifier.padding(start = 4.dp),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorCherry700),
                                    softWrap = true,
                                )
                            }

                            // Character count
                            TunDBHelvethaicaText(
                                text = "${taglineText.text.length}/100",
                                fontSize = 16.sp,
                                color = darkColorResource(R.color.colorGray600),
                                softWrap = true,
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // Same invalid, focused, idle priority as the name border, keyed on the id
                        // "tagline".
                        val taglineBorderColor =
                            when {
                                invalidFieldIds.contains("tagline") -> darkColorResource(R.color.colorCherry700)
                                taglineFocused -> darkColorResource(R.color.colorTunwalai700)
                                else -> darkColorResource(R.color.colorGray400)
                            }

                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clip(fieldShape)
                                    .background(darkColorResource(R.color.colorSurfaceNight), fieldShape)
                                    .border(1.dp, taglineBorderColor, fieldShape),
                        ) {
                            // Caps the text at 100 characters in the same way as the name field
                            // and sends the result to onShortDescriptionChanged. Example: pasting
                            // 120 characters into an empty field keeps the first 100, puts the
                            // cursor at 100, and the counter reads 100/100. Line breaks count
                            // toward the limit like any other character.
                            TunTextField(
                                value = taglineText,
                                onValueChange = { newValue ->
                                    val t = newValue.text.take(100)
                                    val updated =
                                        if (t != newValue.text) {
                                            newValue.copy(text = t, selection = TextRange(t.length))
                                        } else {
                                            newValue
                                        }
                                    taglineText = updated
                                    onShortDescriptionChanged(taglineText.text)
                                },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle =
                                    TextStyle(
                                        color = darkColorResource(R.color.colorGray900),
                                        fontSize = 16.sp,
                                    ),
                                placeholder = {
                                    TunDBHelvethaicaText(
                                        text = "คำโปรย",
                                        fontSize = 16.sp,
                                        color = darkColorResource(R.color.colorGray600),
                                    )
                                },
                                singleLine = false,
                                maxLines = 3,
                                interactionSource = taglineInteraction,
                                colors =
                                    TextFieldDefaults.textFieldColors(
                                        textColor = darkColorResource(R.color.colorGray900),
                                        backgroundColor = Color.Transparent,
                                        cursorColor = darkColorResource(R.color.colorTunwalai700),
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                    ),
                                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
                                minHeight = 96.dp,
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // Bio field
                        var bioText by remember {
                            // Seeded from uiModel.bio with the cursor at the end. This field
                            // reports through onSelfIntroductionChanged.
                            mutableStateOf(TextFieldValue(uiModel.bio, TextRange(uiModel.bio.length)))
                        }
                        val bioInteraction = remember { MutableInteractionSource() }
                        // Focus state for the bio field alone, used by its border colour and its
                        // external-update guard.
                        val bioFocused by bioInteraction.collectIsFocusedAsState()

                        // Take over external bio changes while the field is not being edited
                        LaunchedEffect(uiModel.bio) {
                            // Same external-update guard, keyed on uiModel.bio and bioFocused.
                            if (!bioFocused && bioText.text != uiModel.bio) {
                                bioText = TextFieldValue(uiModel.bio, TextRange(uiModel.bio.length))
                            }
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // Same label layout as the tagline: 4dp row spacing plus the
                            // asterisk's 4dp padding.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                TunDBHelvethaicaText(
                                    text = "ข้อมูลตัวละคร",
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorGray900),
                                    softWrap = true,
                                )
                                TunDBHelvethaicaText(
                                    text = "*",
                                    modifier = Modifier.padding(start = 4.dp),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorCherry700),
                                    softWrap = true,
                                )
                            }

                            // Character count
                            TunDBHelvethaicaText(
                                text = "${bioText.text.length}/4000",
                                fontSize = 16.sp,
                                color = darkColorResource(R.color.colorGray600),
                                softWrap = true,
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // As in the other two fields, the error colour for the id "bio" wins over
                        // the focus colour.
                        val bioBorderColor =
                            when {
                                invalidFieldIds.contains("bio") -> darkColorResource(R.color.colorCherry700)
                                bioFocused -> darkColorResource(R.color.colorTunwalai700)
                                else -> darkColorResource(R.color.colorGray400)
                            }

                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clip(fieldShape)
                                    .background(darkColorResource(R.color.colorSurfaceNight), fieldShape)
                                    .border(1.dp, bioBorderColor, fieldShape),
                        ) {
                            // Largest limit of the three: take(4000) drops anything past 4000
                            // characters and moves the cursor to the end, so an overflowing paste
                            // leaves the caret at 4000 and the counter at 4000/4000. Each accepted
                            // change, including cursor-only ones, is sent to
                            // onSelfIntroductionChanged.
                            TunTextField(
                                value = bioText,
                                onValueChange = { newValue ->
                                    val t = newValue.text.take(4000)
                                    val updated =
                                        if (t != newValue.text) {
                                            newValue.copy(text = t, selection = TextRange(t.length))
                                        } else {
                                            newValue
                                        }
                                    bioText = updated
                                    onSelfIntroductionChanged(bioText.text)
                                },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle =
                                    TextStyle(
                                        color = darkColorResource(R.color.colorGray900),
                                        fontSize = 16.sp,
                                    ),
                                placeholder = {
                                    TunDBHelvethaicaText(
                                        text = "ข้อมูลตัวละคร",
                                        fontSize = 16.sp,
                                        color = darkColorResource(R.color.colorGray600),
                                    )
                                },
                                singleLine = false,
                                maxLines = 6,
                                interactionSource = bioInteraction,
                                colors =
                                    TextFieldDefaults.textFieldColors(
                                        textColor = darkColorResource(R.color.colorGray900),
                                        backgroundColor = Color.Transparent,
                                        cursorColor = darkColorResource(R.color.colorTunwalai700),
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                    ),
                                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
                                minHeight = 160.dp,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Four previews stack on one function: a phone spec and a tablet spec, each once without and once
 * with UI_MODE_NIGHT_YES. The 411dp phone is below the 600dp breakpoint and takes the fillMaxWidth
 * path. The 1280dp tablet takes the fixed 720dp column, centred in the frame.
 */
@Preview(
    name = "Basic Information Section – Phone Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "Basic Information Section – Phone Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "Basic Information Section – Tablet Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
)
@Preview(
    name = "Basic Information Section – Tablet Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=1280dp,height=800dp,dpi=240",
)
@Composable
private fun AiCharacterBasicInformationSectionPreview() {
    // Wraps the section in a Surface with the same dark fill that the preview annotations use as
    // background.
    Surface(color = Color(0xFF121212)) {
        // A name and an empty tagline and bio, so the previews show the name counter filled and
        // the tagline and bio counters at 0/100 and 0/4000.
        val sample =
            AiCharacterCreateUiModel(
                name = "หงส์มุณีเจ้าหญิงแห่งล้านช้าง",
                tagline = "",
                bio = "",
            )
        // The callbacks are no-ops, so typing in an interactive preview changes only the local
        // field state. isError and invalidFieldIds keep their defaults, so only idle and focus
        // border colours appear, and the AI button shows because showAiDraftButton defaults to
        // true.
        AiCharacterBasicInformationSection(
            uiModel = sample,
            onNameChanged = {},
            onShortDescriptionChanged = {},
            onSelfIntroductionChanged = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}
