/*
 * Renders the required character-role step of the character creation form as a bordered card with
 * a collapsible header, a round preview of the character's profile image, and two length-capped
 * text fields for the role name and role description. The parent passes an
 * AiCharacterCreateUiModel down and receives each edit through the two callbacks, so the model
 * stays the source of truth while each field keeps its own TextFieldValue for cursor and
 * selection. A LaunchedEffect per field copies outside changes back in, and a shared focus
 * interaction source decides both the border color and when that copy is skipped. Field ids listed
 * in invalidFieldIds turn the matching border to the error color.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.extension.dashedBorder
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel

/**
 * Draws the role section from uiModel and reports edits upward. onCharacterRoleNameChanged gets at
 * most 40 characters and onCharacterRoleDetailsChanged at most 2000, because each field cuts the
 * text before it calls back. invalidFieldIds is matched against the literal keys "roleName" and
 * "roleDescription", so a caller must use exactly those strings to flag a field. isDark only
 * switches the outer card border color; every other color comes from darkColorResource lookups.
 */
@Composable
fun AiCharacterCharacterRoleSection(
    uiModel: AiCharacterCreateUiModel,
    isDark: Boolean = false,
    invalidFieldIds: Set<String> = emptySet(),
    onCharacterRoleNameChanged: (String) -> Unit = {},
    onCharacterRoleDetailsChanged: (String) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Widths of 600dp and up count as tablet. At 411dp the column fills the screen; at 1280dp it
    // is fixed at CHARACTER_ROLE_SECTION_MAX_WIDTH (720dp) and centered by the enclosing Box.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    // Outer card border color: the cherry color when isDark is true, otherwise gray. It has no
    // link to the per-field error borders below.
    val sectionBorderColor =
        if (isDark) darkColorResource(R.color.colorCherry700)
        else darkColorResource(R.color.colorGray400)

    // The full-width Box with TopCenter alignment is what centers the fixed-width tablet column.
    // On phones the column already fills the width, so the centering has no visible effect.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // then() picks the width rule before padding is added, so the 16dp padding sits inside the
        // 720dp tablet width rather than being added to it.
        Column(
            modifier = Modifier
                .then(if (isTablet) Modifier.width(CHARACTER_ROLE_SECTION_MAX_WIDTH) else Modifier.fillMaxWidth())
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val sectionShape = RoundedCornerShape(12.dp)
            val sectionBg = darkColorResource(R.color.colorSurfaceNight)
            // The card shape, background and 1dp border all share sectionShape, so the border
            // follows the 12dp rounded corners of the fill.
            Surface(
                shape = sectionShape,
                color = sectionBg,
                border = BorderStroke(1.dp, sectionBorderColor),
            ) {
                // The inner column holds the header and, while isExpanded is true, the body.
                // isExpanded is a plain remember with no saver, so it starts expanded again
                // whenever this composable re-enters composition.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Header section (collapsible)
                    val isExpanded = remember { mutableStateOf(true) }

                    // One 8dp shape used for clip, background and border of both input boxes, so
                    // their fills and outlines line up with each other.
                    val contentShape = RoundedCornerShape(8.dp)

                    // Header with interactive area
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { isExpanded.value = !isExpanded.value },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Left side content
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Step circle
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape)
                                    .background(darkColorResource(R.color.colorTunwalai700)),
                                contentAlignment = Alignment.Center
                            ) {
                                // The step number is fixed text drawn in a 24dp filled circle; it
                                // does not come from uiModel or any parameter.
                                TunDBHelvethaicaText(
                                    text = "4",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color.Black
                                )
                            }

                            // Title
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Title followed by a separately colored asterisk, laid out with
                                // zero spacing so the asterisk sits right against the label to
                                // mark the section as required.
                                TunDBHelvethaicaText(
                                    text = "บทบาทตัวละคร",
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = darkColorResource(R.color.colorGray900)
                                )

                                // Required asterisk
                                TunDBHelvethaicaText(
                                    text = "*",
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = darkColorResource(R.color.colorCherry700)
                                )
                            }
                        }

                        // Chevron icon
                        Image(
                            painter = painterResource(
                                if (isExpanded.value) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
                            ),
                            contentDescription = if (isExpanded.value) "ย่อ" else "ขยาย",
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.None,
                            colorFilter = ColorFilter.tint(darkColorResource(R.color.colorGray900))
                        )
                    }

                    // Everything below, including both remembered TextFieldValues and their
                    // LaunchedEffects, only exists while expanded. Collapsing drops that local
                    // state, and expanding rebuilds the fields from uiModel with the cursor at the
                    // end, so only text already passed through the callbacks survives a collapse.
                    if (isExpanded.value) {
                        Spacer(modifier = Modifier.height(16.dp))

                        // Image placeholder with dashed border and circle shape
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // A 120dp circle with a dashed outline: a 999dp corner radius makes
                            // the dash path follow the circle, and intervals 10f/6f draw 10px
                            // dashes with 6px gaps.
                            Box(
                                modifier = Modifier
                                    .size(ROLE_IMAGE_SIZE)
                                    .clip(CircleShape)
                                    .dashedBorder(
                                        color = darkColorResource(R.color.colorGray400),
                                        strokeWidth = 1.dp,
                                        cornerRadius = 999.dp,
                                        intervals = floatArrayOf(10f, 6f)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // imageUri wins when it is non-null. Otherwise imageUrl is used
                                // only when it holds non-whitespace text, so an imageUrl of "" or
                                // "  " with no imageUri gives null and the placeholder is shown.
                                val displayImageUri = uiModel.imageUri
                                    ?: uiModel.imageUrl?.takeIf { it.isNotBlank() }
                                // A found image is cropped to fill the whole circle. This section
                                // never picks an image itself; it only mirrors what is already in
                                // uiModel.
                                if (displayImageUri != null) {
                                    // Show selected image
                                    AsyncImage(
                                        model = displayImageUri,
                                        contentDescription = "รูปบทบาท (ใช้รูปโปรไฟล์ตัวละคร)",
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .clip(CircleShape),
                                        contentScale = ContentScale.Crop
                                    )
                                } else {
                                    // Show placeholder
                                    Column(
                                        modifier = Modifier.padding(16.dp),
                                        verticalArrangement = Arrangement.spacedBy(8.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // Placeholder icon: a 20dp image tinted gray inside a 32dp
                                        // gray circle. Its contentDescription is null because the
                                        // caption below carries the meaning.
                                        Box(
                                            modifier = Modifier
                                                .size(32.dp)
                                                .clip(CircleShape)
                                                .background(darkColorResource(R.color.colorGray300)),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Image(
                                                painter = painterResource(R.drawable.ic_image_placeholder),
                                                contentDescription = null,
                                                modifier = Modifier.size(20.dp),
                                                contentScale = ContentScale.None,
                                                colorFilter = ColorFilter.tint(darkColorResource(R.color.colorGray600))
                                            )
                                        }

                                        // Two-line centered caption under the placeholder icon;
                                        // the explicit newline sets the line break instead of
                                        // leaving it to wrapping.
                                        TunDBHelvethaicaText(
                                            text = "แสดงผลเมื่ออัปโหลด\nรูปโปรไฟล์ตัวละคร",
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Center,
                                            color = darkColorResource(R.color.colorGray600)
                                        )
                                    }
                                }
                            }
                        }

                        // The local copy starts as the model text with a collapsed selection at
                        // its end, e.g. "Knight" gives TextRange(6). Keeping a TextFieldValue
                        // here, instead of reading uiModel.roleName directly, preserves the cursor
                        // and selection between keystrokes.
                        var roleName by remember {
                            mutableStateOf(TextFieldValue(uiModel.roleName, TextRange(uiModel.roleName.length)))
                        }
                        // The same interaction source is handed to TunTextField, so its focus
                        // state drives both the border color and the sync guard below.
                        val nameInteractionSource = remember { MutableInteractionSource() }
                        val isNameFocused by nameInteractionSource.collectIsFocusedAsState()

                        // Sync external changes of the role name into the field
                        LaunchedEffect(uiModel.roleName) {
                            // The reset is skipped only while the field is focused and the model
                            // already matches the local text, which is the case when the parent
                            // echoes back the user's own typing. Resetting then would jump the
                            // cursor to the end mid-edit. In every other case, such as a
                            // programmatic change or any change while unfocused, the text is
                            // replaced and the cursor moved to the end.
                            if (isNameFocused && roleName.text == uiModel.roleName) return@LaunchedEffect
                            roleName = TextFieldValue(uiModel.roleName, TextRange(uiModel.roleName.length))
                        }

                        // Character name input section
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TunDBHelvethaicaText(
                                    text = "ชื่อบทบาทตัวละคร",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorGray900)
                                )
                                TunDBHelvethaicaText(
                                    text = "*",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorCherry700),
                                    modifier = Modifier.padding(start = 4.dp)
                                )
                            }

                            // The counter reads the local text, not uiModel, so it updates on
                            // every keystroke. It uses String.length, the same UTF-16 count that
                            // take(40) limits, so it can never show more than 40.
                            TunDBHelvethaicaText(
                                text = "${roleName.text.length}/40",
                                fontSize = 16.sp,
                                color = darkColorResource(R.color.colorGray600)
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // Text field with focus border
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(contentShape)
                                .background(darkColorResource(R.color.colorSurfaceNight), contentShape)
                                .border(
                                    width = 1.dp,
                                    color = when {
                                        // Error color wins over focus: a field listed as invalid
                                        // stays red even while focused. With neither condition the
                                        // border falls back to gray.
                                        invalidFieldIds.contains("roleName") -> darkColorResource(R.color.colorCherry700)
                                        isNameFocused -> darkColorResource(R.color.colorTunwalai700)
                                        else -> darkColorResource(R.color.colorGray400)
                                    },
                                    shape = contentShape
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Text over 40 characters is cut with take(40). When nothing was cut,
                            // newValue is kept as-is so its selection survives; when something was
                            // cut, the cursor moves to the end. For example, pasting 50 characters
                            // into an empty field keeps the first 40 with the cursor at 40. The
                            // callback always gets the already-cut text.
                            TunTextField(
                                value = roleName,
                                modifier = Modifier.fillMaxWidth(),
                                onValueChange = { newValue ->
                                    val sanitized = newValue.text.take(40)
                                    roleName = if (sanitized == newValue.text) newValue else newValue.copy(
                                        text = sanitized,
                                        selection = TextRange(sanitized.length)
                                    )
                                    onCharacterRoleNameChanged(roleName.text)
                                },
                                textStyle = TextStyle(
                                    color = darkColorResource(R.color.colorGray900),
                                    fontSize = 20.sp
                                ),
                                placeholder = {
                                    TunDBHelvethaicaText(
                                        text = "ระบุชื่อบทบาทตัวละคร",
                                        fontSize = 20.sp,
                                        color = darkColorResource(R.color.colorGray400)
                                    )
                                },
                                singleLine = true,
                                interactionSource = nameInteractionSource,
                                colors = TextFieldDefaults.textFieldColors(
                                    textColor = darkColorResource(R.color.colorGray900),
                                    backgroundColor = Color.Transparent,
                                    cursorColor = darkColorResource(R.color.colorTunwalai700),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                ),
                                contentPadding = PaddingValues(
                                    horizontal = 16.dp,
                                    vertical = 8.dp
                                ),
                                minHeight = 48.dp,
                            )
                        }

                        // The description block below uses the same pattern as the name: a local
                        // TextFieldValue, a focus source, an outside-change sync, and take-based
                        // truncation, only with a 2000 limit and a multi-line field.
                        Spacer(modifier = Modifier.height(16.dp))

                        // Seeded from uiModel.roleDescription with the cursor at the end. Like
                        // roleName, this is dropped and re-seeded whenever the section collapses
                        // and expands.
                        var roleDescription by remember {
                            mutableStateOf(
                                TextFieldValue(
                                    uiModel.roleDescription,
                                    TextRange(uiModel.roleDescription.length)
                                )
                            )
                        }
                        val descriptionInteractionSource = remember { MutableInteractionSource() }
                        // Description focus state. It colors this field's border and gates the
                        // description sync, independent of the name field's focus.
                        val isDescriptionFocused by descriptionInteractionSource.collectIsFocusedAsState()

                        // Sync external changes of the role description into the field
                        LaunchedEffect(uiModel.roleDescription) {
                            // Same guard as the name field: while focused, a model value equal to
                            // the local text is the user's own edit echoed back and is left alone.
                            // Any other change overwrites the field and puts the cursor at the
                            // end.
                            if (isDescriptionFocused && roleDescription.text == uiModel.roleDescription) return@LaunchedEffect
                            roleDescription = TextFieldValue(
                                uiModel.roleDescription,
                                TextRange(uiModel.roleDescription.length)
                            )
                        }

                        // Character role details input section
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TunDBHelvethaicaText(
                                    text = "รายละเอียดบทบาทตัวละคร",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorGray900)
                                )
                                TunDBHelvethaicaText(
                                    text = "*",
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = darkColorResource(R.color.colorCherry700),
                                    modifier = Modifier.padding(start = 4.dp)
                                )
                            }

                            // Live count against the 2000-character cap. It reads the local text,
                            // which onValueChange has already cut to at most 2000.
                            TunDBHelvethaicaText(
                                text = "${roleDescription.text.length}/2000",
                                fontSize = 16.sp,
                                color = darkColorResource(R.color.colorGray600)
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // Same box styling as the name field, sharing contentShape, but keyed to
                        // the "roleDescription" invalid id and the description focus state.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(contentShape)
                                .background(darkColorResource(R.color.colorSurfaceNight), contentShape)
                                .border(
                                    width = 1.dp,
                                    color = when {
                                        // As with the name, an invalid description stays red
                                        // regardless of focus.
                                        invalidFieldIds.contains("roleDescription") -> darkColorResource(R.color.colorCherry700)
                                        isDescriptionFocused -> darkColorResource(R.color.colorTunwalai700)
                                        else -> darkColorResource(R.color.colorGray400)
                                    },
                                    shape = contentShape
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Multi-line input starting at 160dp tall and showing up to 6 lines.
                            // Input is cut to 2000 characters; when cut, the cursor goes to the
                            // end, and otherwise the incoming selection is kept. The callback
                            // always receives the cut text.
                            TunTextField(
                                value = roleDescription,
                                modifier = Modifier.fillMaxWidth(),
                                onValueChange = { newValue ->
                                    val sanitized = newValue.text.take(2000)
                                    roleDescription = if (sanitized == newValue.text) newValue else newValue.copy(
                                        text = sanitized,
                                        selection = TextRange(sanitized.length)
                                    )
                                    onCharacterRoleDetailsChanged(roleDescription.text)
                                },
                                textStyle = TextStyle(
                                    color = darkColorResource(R.color.colorGray900),
                                    fontSize = 16.sp
                                ),
                                placeholder = {
                                    TunDBHelvethaicaText(
                                        text = "ระบุรายละเอียดบทบาทตัวละคร",
                                        fontSize = 16.sp,
                                        color = darkColorResource(R.color.colorGray400)
                                    )
                                },
                                singleLine = false,
                                maxLines = 6,
                                interactionSource = descriptionInteractionSource,
                                colors = TextFieldDefaults.textFieldColors(
                                    textColor = darkColorResource(R.color.colorGray900),
                                    backgroundColor = Color.Transparent,
                                    cursorColor = darkColorResource(R.color.colorTunwalai700),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                ),
                                contentPadding = PaddingValues(
                                    horizontal = 16.dp,
                                    vertical = 8.dp
                                ),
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
 * Four previews cover phone and tablet in day and night modes. 411dp is below the 600dp tablet
 * threshold and shows the full-width layout; 1280dp is above it and shows the 720dp column.
 */
@Preview(
    name = "Character Role Section – Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
/**
 * The night variants set uiMode but the preview never passes isDark, so the outer border uses the
 * isDark = false color in all four previews.
 */
@Preview(
    name = "Character Role Section – Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * The tablet preview at 1280dp width checks the centered, fixed-width column.
 */
@Preview(
    name = "Character Role Section – Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Character Role Section – Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * The preview uses a default AiCharacterCreateUiModel and no-op callbacks, so typing in
 * interactive mode changes only the local field state.
 */
@Composable
private fun AiCharacterCharacterRoleSectionPreview() {
    // The Surface color repeats the previews' backgroundColor value, so the area around the
    // section matches the preview canvas.
    Surface(color = Color(0xFF121212)) {
        AiCharacterCharacterRoleSection(
            uiModel = AiCharacterCreateUiModel(),
            onCharacterRoleNameChanged = {},
            onCharacterRoleDetailsChanged = {},
        )
    }
}

/**
 * Diameter of the round role image or placeholder. It is top-level and public, so other files can
 * read it.
 */
val ROLE_IMAGE_SIZE = 120.dp
/**
 * Column width used only when the screen is 600dp or wider; narrower screens fill the available
 * width instead.
 */
val CHARACTER_ROLE_SECTION_MAX_WIDTH = 720.dp
