/*
 * Renders a titled, horizontally scrolling row of related users, each shown as a circular avatar
 * above a centered name. The public section composable takes a section UI model, draws its title,
 * and hands each entry of its users list to a private item composable. Taps on an item are sent
 * back through the section's onUserClick callback with that item's model. Each item shows either a
 * local placeholder drawable or a remote image loaded by Coil, depending on whether an avatar URL
 * is present, and preview functions feed the section a fixed sample model on phone and tablet
 * canvases.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.user

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * These colors are fixed values rather than theme lookups, so the section expects to sit on a dark
 * surface such as the one the previews use.
 */
private val UserNameColor = Color.White
private val UserAvatarBackgroundColor = Color(0xFF1E1E1E)
private val SectionTitleColor = Color.White

@Composable
fun AiCharacterRelatedUserSection(
    uiModel: AiCharacterRelatedUserSectionUiModel,
    modifier: Modifier = Modifier,
    onUserClick: (AiCharacterRelatedUserItemUiModel) -> Unit = {}
) {
    // When hasUsers() reports false, the section emits nothing, not even the title or spacer, so
    // the screen shows no empty block.
    if (!uiModel.hasUsers()) return

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        TunDBHelvethaicaText(
            text = uiModel.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            fontSize = 18.sp,
            color = SectionTitleColor,
            fontWeight = FontWeight.SemiBold
        )

        Spacer(modifier = Modifier.height(12.dp))

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Keying by id keeps each item's composition and the scroll position tied to the same
            // user when the list changes. Ids must be unique within the list, because LazyRow
            // rejects duplicate keys.
            items(
                items = uiModel.users,
                key = { it.id }
            ) { user ->
                AiCharacterRelatedUserItem(
                    model = user,
                    onClick = { onUserClick(user) }
                )
            }
        }
    }
}

@Composable
private fun AiCharacterRelatedUserItem(
    model: AiCharacterRelatedUserItemUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The 92dp width leaves 6dp on each side of the 80dp avatar and caps the name's width. The
    // clickable covers both the avatar and the name.
    Column(
        modifier = modifier
            .width(92.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The painter is resolved once, before the branch, so both image paths share the same
        // drawable. When avatarPlaceholderResId is null, the default placeholder resource is used.
        val placeholderPainter = painterResource(
            id = model.avatarPlaceholderResId ?: R.drawable.ic_placeholder_14
        )

        // clip comes before background so that the dark fill is drawn inside the circle rather
        // than as a square.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(UserAvatarBackgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // Null, empty or whitespace-only URLs skip the network request entirely. For example,
            // "" or "  " shows the placeholder drawable directly.
            if (model.avatarImageUrl.isNullOrBlank()) {
                Image(
                    painter = placeholderPainter,
                    contentDescription = model.displayName,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Coil shows the shared placeholder while loading and again if the request fails.
                // crossfade animates the switch from placeholder to the loaded image.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(model.avatarImageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = model.displayName,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = placeholderPainter,
                    error = placeholderPainter,
                    fallback = placeholderPainter
                )
            }
        }

        // With the 92dp column width, long names wrap to at most two centered lines before being
        // cut off.
        TunDBHelvethaicaText(
            text = model.displayName,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            color = UserNameColor,
            maxLines = 2,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The four previews cover the two canvas sizes, each in default and night UI mode, all on the same
 * dark background as the Surface below.
 */
@Preview(
    name = "Related Users – Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Preview(
    name = "Related Users – Phone Dark",
    device = "spec:width=411dp,height=891dp",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Preview(
    name = "Related Users – Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Preview(
    name = "Related Users – Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Composable
private fun AiCharacterRelatedUserSectionPreview() {
    Surface(
        color = Color(0xFF121212)
    ) {
        AiCharacterRelatedUserSection(
            uiModel = previewRelatedUserSectionUiModel()
        )
    }
}

/**
 * Builds a fixed sample model for previews. The first entry has a null URL so that it exercises
 * the placeholder branch, and the other three carry URLs for the AsyncImage branch. All ids are
 * distinct, which meets the LazyRow key requirement.
 */
fun previewRelatedUserSectionUiModel(): AiCharacterRelatedUserSectionUiModel {
    return AiCharacterRelatedUserSectionUiModel(
        title = "ตัวละครอื่นๆ ที่เกี่ยวข้องกับเดรก",
        users = listOf(
            AiCharacterRelatedUserItemUiModel(
                id = "1",
                displayName = "เจสซี่",
                avatarImageUrl = null,
                avatarPlaceholderResId = R.drawable.ic_placeholder_14
            ),
            AiCharacterRelatedUserItemUiModel(
                id = "2",
                displayName = "กฤษณะ",
                avatarImageUrl = "https://picsum.photos/200",
                avatarPlaceholderResId = R.drawable.ic_placeholder_14
            ),
            AiCharacterRelatedUserItemUiModel(
                id = "3",
                displayName = "แพทริค",
                avatarImageUrl = "https://picsum.photos/201",
                avatarPlaceholderResId = R.drawable.ic_placeholder_14
            ),
            AiCharacterRelatedUserItemUiModel(
                id = "4",
                displayName = "มาร์โก",
                avatarImageUrl = "https://picsum.photos/202",
                avatarPlaceholderResId = R.drawable.ic_placeholder_14
            )
        )
    )
}
