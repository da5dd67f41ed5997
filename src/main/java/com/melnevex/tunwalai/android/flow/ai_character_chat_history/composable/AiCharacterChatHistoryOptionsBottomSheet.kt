/*
 * Renders a modal bottom sheet of options for one chat-history entry: a header with the
 * character's avatar and name, a divider, then a single delete row. The avatar is picked in
 * priority order: the placeholder icon first, then the banned icon, then the remote image. Tapping
 * the delete row only passes chatId to onDeleteClick. The sheet neither deletes nor hides itself,
 * so the caller must drop it from composition, while swipe-down or an outside tap goes to
 * onDismissRequest.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * The modifier is applied to the ModalBottomSheet container, not to the inner content.
 * showBanImage defaults to false, so callers that never pass it always get the placeholder or the
 * URL image.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterChatHistoryOptionsBottomSheet(
    chatId: String,
    characterName: String,
    characterImageUrl: String,
    showAvatarPlaceholder: Boolean,
    showBanImage: Boolean = false,
    modifier: Modifier = Modifier,
    onDeleteClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height with no half-open
    // stop. dragHandle = null removes the top handle, leaving the header row's 24.dp top padding
    // as the only space above the avatar.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color(0xFF1C1C1C),
        dragHandle = null,
    ) {
        // navigationBarsPadding keeps the delete row above the system navigation bar instead of
        // under it.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The placeholder takes precedence over the ban flag. With showAvatarPlaceholder =
                // true and showBanImage = true, the grey circle with the story icon is shown and
                // the banned icon is not.
                if (showAvatarPlaceholder) {
                    Box(
                        modifier =
                            Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(Color(0xFF2E2E2E)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_ai_character_normal_avatar_story_32x32),
                            contentDescription = null,
                            tint = Color(0xFFDDDDDD),
                        )
                    }
                } else if (showBanImage) {
                    // Coil is handed a drawable resource id here rather than a URL. It is cropped
                    // to the same 48.dp circle as the remote image, so the name stays at the same
                    // offset in every branch.
                    AsyncImage(
                        model = R.drawable.ic_character_banned_filled_24x24,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // characterImageUrl is passed unchanged with no placeholder or error painter
                    // set. An empty or failing URL leaves an empty 48.dp slot beside the name.
                    AsyncImage(
                        model = characterImageUrl,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                TunDBHelvethaicaText(
                    text = characterName,
                    fontSize = 24.sp,
                    color = Color.White,
                )
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFF2E2E2E),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Clipping comes before clickable, so the ripple is bounded by the rounded top
            // corners. Padding comes after clickable, so the 8.dp vertical padding counts as part
            // of the touch target.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .clickable { onDeleteClick(chatId) }
                        .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_delete_outline_16x16),
                    contentDescription = null,
                    tint = Color(0xFFD74755),
                )
                // The label reuses the icon's red tint, so the icon and label read as one
                // destructive action.
                TunDBHelvethaicaText(
                    text = "ลบแชท",
                    modifier = Modifier.padding(start = 16.dp),
                    fontSize = 20.sp,
                    color = Color(0xFFD74755),
                )
            }
        }
    }
}

/**
 * The sheet's colours are fixed literals rather than theme values, so the dark-mode preview
 * differs only in its uiMode setting, not in the sheet's own colours.
 */
@Preview(name = "Options Sheet", device = "id:pixel_4")
@Preview(name = "Options Sheet - Dark", device = "id:pixel_4", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterChatHistoryOptionsBottomSheetPreview() {
    MaterialTheme {
        // The preview sets showAvatarPlaceholder so the empty characterImageUrl is never loaded.
        AiCharacterChatHistoryOptionsBottomSheet(
            chatId = "chat-1",
            characterName = "Yuki",
            characterImageUrl = "",
            showAvatarPlaceholder = true,
            onDeleteClick = {},
            onDismissRequest = {},
        )
    }
}
