/*
 * Draws a character image form section in Jetpack Compose: two image upload slots (a square
 * profile image and a 9:16 cover image), a row that marks the images as AI-generated, and an
 * optional illustrator name field. All data comes in through uiModel and highlightedFields, and
 * every user action goes back out through callbacks, so the caller must update uiModel for changes
 * to show. The only state kept here is the illustrator field's own text, selection and focus,
 * which a LaunchedEffect keeps in step with the model. The model's isImageAiGenerated value
 * controls both the checkbox and whether the illustrator field can be edited, and the screen width
 * picks the image row's width.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.component.AiCharacterImageUpload
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel

/**
 * Width of the image upload row on screens at least 600dp wide; on narrower screens the row fills
 * the width instead.
 */
val IMAGE_UPLOAD_ROW_MAX_WIDTH = 560.dp

@Composable
fun AiCharacterImageSection(
    uiModel: AiCharacterCreateUiModel,
    showBorder: Boolean = false,
    highlightedFields: Set<String> = emptySet(),
    onProfileImageClick: () -> Unit = {},
    onCoverImageClick: () -> Unit = {},
    onProfileImageRemove: () -> Unit = {},
    onCoverImageRemove: () -> Unit = {},
    onArtistCreditsClick: () -> Unit = {},
    onAiGeneratedChange: (Boolean) -> Unit = {},
    onInfoClick: () -> Unit = {},
    onIllustratorNameChange: (String) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Example: the 411dp phone preview gives false, so the image row fills the width; the 1280dp
    // tablet preview gives true, so the row is fixed at 560dp and the Box centres it.
    val isWideScreen = LocalConfiguration.current.screenWidthDp >= 600
    // Null means no outer border: the then() call below adds an empty Modifier. Padding comes
    // before border in the chain, so the border is drawn inside the 16dp padding.
    val borderColor = if (showBorder) darkColorResource(R.color.colorCherry700) else null
    // Used only for the highlight border around an image slot named in highlightedFields, whatever
    // showBorder is.
    val imageBorderColor = darkColorResource(R.color.colorCherry700)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .then(
                if (borderColor != null) Modifier.border(1.dp, borderColor, RoundedCornerShape(12.dp))
                else Modifier
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TunDBHelvethaicaText(
                text = "รูปตัวละคร",
                fontSize = 24.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(R.color.colorTextWhite)
            )
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Both columns have weight 1f, so they split the width left after the 12dp gap evenly.
            // Example at 560dp: each column is (560 - 12) / 2 = 274dp wide, so the profile slot is
            // 274x274 and the cover slot is 274 wide and about 487dp tall (274 * 16 / 9).
            Row(
                modifier = if (isWideScreen) Modifier.width(IMAGE_UPLOAD_ROW_MAX_WIDTH) else Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TunDBHelvethaicaText(
                        text = "รูปโปรไฟล์ตัวละคร (1:1)",
                        fontSize = 20.sp,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(R.color.colorTextWhite)
                    )
                    // The border appears only when highlightedFields holds the exact string
                    // "PROFILE_IMAGE", so callers must use that literal.
                    AiCharacterImageUpload(
                        imageUrl = uiModel.imageUrl,
                        imageUri = uiModel.imageUri,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .then(
                                if ("PROFILE_IMAGE" in highlightedFields)
                                    Modifier.border(1.dp, imageBorderColor, RoundedCornerShape(12.dp))
                                else Modifier
                            ),
                        onClick = onProfileImageClick
                    )
                }

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TunDBHelvethaicaText(
                        text = "รูปตัวละครแนวตั้ง (9:16)",
                        fontSize = 20.sp,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(R.color.colorTextWhite)
                    )
                    // Same as the profile slot, but reads the background image fields and is
                    // highlighted by the exact string "COVER_IMAGE".
                    AiCharacterImageUpload(
                        imageUrl = uiModel.backgroundImageUrl,
                        imageUri = uiModel.backgroundImageUri,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(9f / 16f)
                            .then(
                                if ("COVER_IMAGE" in highlightedFields)
                                    Modifier.border(1.dp, imageBorderColor, RoundedCornerShape(12.dp))
                                else Modifier
                            ),
                        onClick = onCoverImageClick
                    )
                }
            }
        }

        // isImageAiGenerated is nullable, and comparing with true treats null as not AI-generated.
        val isAiGenerated = uiModel.isImageAiGenerated == true
        // True when either image came from AI. Once true, the flag can only be turned on, never
        // off, through this row.
        val hasAiGeneratedImage = uiModel.profileImageFromAi || uiModel.coverImageFromAi
        // The whole row is the toggle target, so tapping the label also toggles it. Example:
        // isAiGenerated is true and hasAiGeneratedImage is true; a tap sends checked = false, the
        // guard fails, and the callback is not called. The row itself is never disabled; only this
        // guard blocks the change.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(
                    value = isAiGenerated,
                    role = Role.Checkbox,
                    onValueChange = { checked ->
                        // Images made by AI cannot be unmarked as AI-generated
                        if (checked || !hasAiGeneratedImage) onAiGeneratedChange(checked)
                    }
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // onCheckedChange is null, so the Checkbox only shows the state and the toggleable row
            // handles clicks. enabled only greys it out while an AI-made image is present.
            Checkbox(
                checked = isAiGenerated,
                onCheckedChange = null,
                modifier = Modifier.align(Alignment.Top),
                enabled = !hasAiGeneratedImage,
                colors = CheckboxDefaults.colors(
                    checkedColor = darkColorResource(R.color.colorTunwalai700),
                    uncheckedColor = darkColorResource(R.color.colorTunwalai700),
                    checkmarkColor = Color.Black
                )
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    TunDBHelvethaicaText(
                        text = "รูปตัวละครสร้างด้วย AI",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(R.color.colorTextWhite)
                    )
                    // This icon has its own clickable, so a tap on it goes to onInfoClick rather
                    // than to the row's toggle.
                    Image(
                        painter = painterResource(id = com.melnevex.tunwalai.android.R.drawable.ic_question_mark),
                        contentDescription = "Info",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = onInfoClick),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
                TunPaethaiText(
                    text = "กดเพื่อยืนยันข้อมูลหากรูปตัวละครมีการสร้างด้วย AI (AI-generated)",
                    fontSize = 16.sp,
                    color = Color(0xFF727272)
                )
            }
        }

        // Illustrator credit block. It is editable only when the images are not marked as
        // AI-generated.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // True when isImageAiGenerated is false or null. It sets the field's enabled state and
            // picks between the normal and greyed colour sets below.
            val isBelovedDisclaimerChecked = uiModel.isImageAiGenerated != true
            val placeholderColor   = if (isBelovedDisclaimerChecked) darkColorResource(R.color.colorGray600) else darkColorResource(R.color.colorGray700)
            // This shadows the section-level borderColor, so inside this Column the name means the
            // text field's border.
            val borderColor        = if (isBelovedDisclaimerChecked) Color(0xFF404040) else darkColorResource(R.color.colorGray700)
            val backgroundColor    = if (isBelovedDisclaimerChecked) Color.Transparent   else darkColorResource(R.color.colorGray700)
            val textColor          = if (isBelovedDisclaimerChecked) darkColorResource(R.color.colorTextWhite)     else darkColorResource(R.color.colorGray600)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                TunDBHelvethaicaText(
                    text = "ชื่อนักวาด (ไม่บังคับ)",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(R.color.colorTextWhite)
                )
            }

            // remember has no keys, so the model value is read only once, with the cursor at the
            // end; later model changes reach the field only through the LaunchedEffect below.
            val artistCredits = remember { mutableStateOf(TextFieldValue(uiModel.illustratorName, TextRange(uiModel.illustratorName.length))) }
            val illustratorInteractionSource = remember { MutableInteractionSource() }
            // Focus is read inside the effect but is not one of its keys, so a change in focus
            // alone does not re-run the sync.
            val isArtistCreditsFocused by illustratorInteractionSource.collectIsFocusedAsState()
            // Sync the field with the model unless the user is editing it
            LaunchedEffect(uiModel.illustratorName, isBelovedDisclaimerChecked) {
                // Edits are protected only while the field is enabled and focused. If the images
                // become marked as AI-generated, the model's name is pushed in even if the field
                // still has focus.
                val isEditing = isBelovedDisclaimerChecked && isArtistCreditsFocused
                // Comparing the text first stops the field from being reset when its own edit
                // comes back through onIllustratorNameChange, which would move the cursor to the
                // end.
                if (!isEditing && artistCredits.value.text != uiModel.illustratorName) {
                    artistCredits.value = TextFieldValue(uiModel.illustratorName, TextRange(uiModel.illustratorName.length))
                }
            }

            // The field text is kept in local state and also sent to the caller. Because local
            // state is set first, the field shows the edit at once, even before the model catches
            // up.
            TunTextField(
                value = artistCredits.value,
                onValueChange = {
                    // Illustrator names are limited to 120 characters
                    val trimmed = if (it.text.length <= 120) it else it.copy(
                        text = it.text.take(120),
                        selection = androidx.compose.ui.text.TextRange(120)
                    )
                    artistCredits.value = trimmed
                    onIllustratorNameChange(trimmed.text)
                },
                enabled = isBelovedDisclaimerChecked,
                singleLine = true,
                placeholder = {
                    TunDBHelvethaicaText(
                        text = "ชื่อนักวาด 1, ชื่อนักวาด 2 (ถ้ามี)",
                        fontSize = 20.sp,
                        color = placeholderColor
                    )
                },
                textStyle = TextStyle(fontSize = 20.sp, color = textColor),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(backgroundColor)
                    .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = textColor,
                    disabledTextColor = textColor,
                    cursorColor = darkColorResource(R.color.colorTextWhite),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    disabledPlaceholderColor = placeholderColor
                ),
                shape = RoundedCornerShape(8.dp),
                contentPadding = androidx.compose.foundation.layout.PaddingValues(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                keyboardOptions = KeyboardOptions.Default,
                interactionSource = illustratorInteractionSource
            )
        }
    }
}

/**
 * Four previews with the default model: the 411dp phone spec uses the narrow layout and the 1280dp
 * tablet spec uses the 560dp row, each shown with and without night mode.
 */
@Preview(name = "Image Section – Phone Day", device = "spec:width=411dp,height=891dp", showBackground = true, backgroundColor = 0xFF121212)
@Preview(name = "Image Section – Phone Dark", device = "spec:width=411dp,height=891dp", showBackground = true, backgroundColor = 0xFF121212, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Image Section – Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240", showBackground = true, backgroundColor = 0xFF121212)
@Preview(name = "Image Section – Tablet Dark", device = "spec:width=1280dp,height=800dp,dpi=240", showBackground = true, backgroundColor = 0xFF121212, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterImageSectionPreview() {
    // The Surface gives the section its dark screen background, since the section itself draws no
    // fill.
    Surface(color = darkColorResource(R.color.colorMainScreenNight)) {
        AiCharacterImageSection(uiModel = AiCharacterCreateUiModel())
    }
}
