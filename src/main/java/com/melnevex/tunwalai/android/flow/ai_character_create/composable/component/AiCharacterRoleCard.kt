package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import android.content.res.Configuration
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel

/**
 * User role card
 * • 60×60 circular avatar
 * • title        → DBHelvethaica 20 sp, color #DDDDDD, weight 1
 * • Icon buttons (edit, remove)
 * • Body paragraph (PaeThai 20 sp, #DDDDDD)
 */
@Composable
fun AiCharacterRoleCard(
    role: AiCharacterUserRoleUiModel,
    onEditClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // A blank or whitespace-only URL counts as no URL, so it falls through to the static
    // placeholder instead of starting a request that can only fail.
    val hasValidUrl = !role.imageUrl.isNullOrBlank()

    // Local image takes precedence over a non-blank remote URL
    val img = role.imageUri ?: role.imageUrl.takeIf { hasValidUrl }
    Row (
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFF404040), RoundedCornerShape(8.dp))
            .background(Color(0xFF1C1C1C),  RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ){
        Column (
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ){
                // The 60dp circular clip bounds the image; Crop fills the circle without
                // letterboxing non-square images.
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Without any image source no request is built; the same drawable is drawn
                    // directly.
                    if (img != null) {
                        val request = ImageRequest.Builder(LocalContext.current)
                            .data(img)
                            .crossfade(true)
                            .build()

                        // Placeholder, error and fallback all use the drawable from the else
                        // branch, so loading, failed and null-data states look identical to having
                        // no image.
                        AsyncImage(
                            model = request,
                            contentDescription = role.name,
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = painterResource(R.drawable.ic_genres),
                            error = painterResource(R.drawable.ic_genres),
                            fallback = painterResource(R.drawable.ic_genres),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.ic_genres),
                            contentDescription = role.name,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                // The weighted title leaves no free space for SpaceBetween to distribute, so this
                // spacer is what separates the avatar from the title.
                Spacer(modifier = Modifier.width(12.dp))
                // When the name is not overridden, the literal text "{{user}}" is shown. An
                // overridden but blank name shows "-".
                TunDBHelvethaicaText(
                    text = if(role.isOverriddenUserName) role.name.ifBlank { "-" } else "{{user}}",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFDDDDDD) ,
                    fontWeight = FontWeight.Medium,
                    fontSize = 20.sp,
                )
                // This row has no weight, so it is measured before the title and always keeps its
                // full width. A long title shrinks instead of pushing the icons out.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // ContentScale.None draws the icon at its own size; the clickable area is the
                    // 20dp box, not the visible glyph.
                    Image(
                        painter = painterResource(R.drawable.ic_pencil),
                        contentDescription = "แก้ไข",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { onEditClick() },
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint( darkColorResource(R.color.colorAccent))
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_trash),
                        contentDescription = "ลบ",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { onDeleteClick() },
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint( darkColorResource(R.color.colorAccent))
                    )
                }
            }
            // A blank description shows "-" so the body line never collapses to empty.
            TunPaethaiText(
                text = role.description.ifBlank { "-" },
                fontSize = 20.sp,
                color = Color(0xFFDDDDDD),
                isDarkMode = true,
            )
        }
    }
}

/* ───────────────────────────────────────────── Preview ───────────────────────────────────────────── */

@Preview(
    name = "Role Card – Phone",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=411dp,height=891dp"
)
/**
 * Stacked previews render the same composable once per device spec.
 */
@Preview(
    name = "Role Card – Tablet",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
private fun AiCharacterRoleCardPreview() {
    Surface(color = Color(0xFF121212)) {

    }
}
