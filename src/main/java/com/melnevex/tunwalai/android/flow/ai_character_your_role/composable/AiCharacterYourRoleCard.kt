package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import android.content.res.Configuration
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.image.TunCircleImage
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleItemUiModel

/**
 * Card for one role. The state drives a selected label, a use button or nothing, while showEdit
 * and showDelete each toggle one trailing icon. Every callback gets the same role that was passed
 * in, so callers need not capture it.
 */
@Composable
fun AiCharacterYourRoleCard(
    role: AiCharacterYourRoleItemUiModel,
    onUseClick: (AiCharacterYourRoleItemUiModel) -> Unit,
    showEdit: Boolean,
    showDelete: Boolean,
    onEditClick: (AiCharacterYourRoleItemUiModel) -> Unit,
    onDeleteClick: (AiCharacterYourRoleItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The selected background is a fixed color, while every other color here goes through
    // darkColorResource.
    val backgroundColor = if (role.isSelected) {
        Color(0xFF231B15)
    } else {
        darkColorResource(R.color.colorWhite)
    }

    val borderColor = if (role.isSelected) {
        darkColorResource(R.color.colorTunwalai700)
    } else {
        darkColorResource(R.color.colorGray300)
    }

    // The border is drawn with the same 8.dp shape that clip uses, so outline and corners line up.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor)
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunCircleImage(
                imageUrl = role.avatarImageUrl,
                imageSize = 40.dp,
            )
            TunDBHelvethaicaText(
                text = role.title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(R.color.colorGray900),
            )
        }
        // The description is parsed as HTML, so markup in role.description is rendered
        // instead of shown as text.
        TunPaethaiText(
            text = role.description,
            fontSize = 18.sp,
            color = darkColorResource(R.color.colorGray900),
            annotatedText = AnnotatedString.fromHtml(role.description),
        )

        // A 1.dp spacer with a background serves as the full-width divider above the action row.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(darkColorResource(R.color.colorGray300)),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isSelected is checked first, so a selected role shows only the label even if
            // canSelect is also true.
            if (role.isSelected) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_checkbox_marked),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                    }
                    TunDBHelvethaicaText(
                        text = stringResource(id = R.string.ai_character_your_role_selected),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(R.color.colorMint700),
                    )
                }
            } else if (role.canSelect) {
                // Rounded corners with a 999.dp radius are clamped to half the 28.dp height, so
                // the outline is a full pill at any width.
                Column(
                    modifier = Modifier
                        .height(28.dp)
                        .border(
                            width = 1.dp,
                            color = darkColorResource(R.color.colorTunwalai700),
                            shape = RoundedCornerShape(999.dp),
                        )
                        .padding(horizontal = 20.dp)
                        .clickable { onUseClick(role) },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(id = R.string.ai_character_your_role_use_button),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(R.color.colorTunwalai700),
                    )
                }
            } else {
                // This placeholder keeps the row at two children, so SpaceBetween still pushes the
                // edit and delete icons to the end when no use button is shown.
                Spacer(modifier = Modifier.size(1.dp))
            }

            // Top alignment lines the icons up along their top edges. Hiding both icons leaves
            // this row empty.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (showEdit) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_pencil),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { onEditClick(role) },
                        tint = darkColorResource(R.color.colorTunwalai700),
                    )
                }
                if (showDelete) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_trash),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { onDeleteClick(role) },
                        tint = darkColorResource(R.color.colorTunwalai700),
                    )
                }
            }
        }
    }
}

/**
 * Each preview renders on a phone and on a 1280x800 tablet spec, in both day and night mode,
 * inside a dark Material color scheme.
 */
@Preview(device = Devices.PIXEL_6_PRO, name = "Phone - Day")
@Preview(
    device = Devices.PIXEL_6_PRO,
    name = "Phone - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet - Day")
@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240",
    name = "Tablet - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterYourRoleCardSelectedPreview() {
    val darkColorScheme = darkColorScheme()
    MaterialTheme(colorScheme = darkColorScheme) {
        // Selected state with delete only: the label appears in place of the use button.
        AiCharacterYourRoleCard(
            role = aiCharacterYourRoleCardUiModel(isSelected = true),
            onUseClick = {},
            showEdit = false,
            showDelete = true,
            onEditClick = {},
            onDeleteClick = {},
        )
    }
}

@Preview(device = Devices.PIXEL_6_PRO, name = "Phone - Day")
@Preview(
    device = Devices.PIXEL_6_PRO,
    name = "Phone - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet - Day")
@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240",
    name = "Tablet - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterYourRoleCardUnselectedPreview() {
    val darkColorScheme = darkColorScheme()
    MaterialTheme(colorScheme = darkColorScheme) {
        // Unselected state. The use button appears only if the model's canSelect is true.
        AiCharacterYourRoleCard(
            role = aiCharacterYourRoleCardUiModel(isSelected = false),
            onUseClick = {},
            showEdit = false,
            showDelete = true,
            onEditClick = {},
            onDeleteClick = {},
        )
    }
}
