/*
 * Renders the options sheet for an AI character chat, as a modal bottom sheet. The public
 * composable only sets up the sheet container and passes the UI model and every click callback
 * through to a private content composable. The content shows a header (avatar, name and a new-chat
 * button), a divider and five option rows built by one shared row helper. The composables hold no
 * state of their own apart from the sheet state and each row's interaction source, and every
 * action goes back to the caller through a callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.SheetDragHandle
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.image.TunCircleImage
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatOptionsBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

/**
 * Shows the sheet and forwards each callback unchanged to the content. The default state skips the
 * partially expanded step, so the sheet opens fully expanded or not at all.
 * onChangeBackgroundClick defaults to a no-op, so callers that leave it out get a background row
 * that does nothing when tapped.
 */
@Composable
fun AiCharacterChatOptionsBottomSheet(
    uiModel: AiCharacterChatOptionsBottomSheetUiModel,
    onDismissRequest: () -> Unit,
    onCreateNewChatClick: () -> Unit,
    onCharacterInfoClick: () -> Unit,
    onYourRoleClick: () -> Unit,
    onAdditionalMemoryClick: () -> Unit,
    onForbiddenWordsClick: () -> Unit,
    onChangeBackgroundClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // tonalElevation is zero so the night container colour is drawn without an elevation tint. The
    // drag handle is the shared SheetDragHandle from the character-create flow, so both sheets
    // show the same handle.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        containerColor = darkColorResource(R.color.colorMainScreenNight),
        tonalElevation = 0.dp,
        dragHandle = {
            SheetDragHandle()
        }
    ) {
        AiCharacterChatOptionsContent(
            model = uiModel,
            onCreateNewChatClick = onCreateNewChatClick,
            onCharacterInfoClick = onCharacterInfoClick,
            onYourRoleClick = onYourRoleClick,
            onAdditionalMemoryClick = onAdditionalMemoryClick,
            onForbiddenWordsClick = onForbiddenWordsClick,
            onChangeBackgroundClick = onChangeBackgroundClick,
        )
    }
}

/**
 * Lays out the header row, the divider and the option list in one column. The column's 24dp
 * spacing also separates the divider from the rows above and below it.
 */
@Composable
private fun AiCharacterChatOptionsContent(
    model: AiCharacterChatOptionsBottomSheetUiModel,
    onCreateNewChatClick: () -> Unit,
    onCharacterInfoClick: () -> Unit,
    onYourRoleClick: () -> Unit,
    onAdditionalMemoryClick: () -> Unit,
    onForbiddenWordsClick: () -> Unit,
    onChangeBackgroundClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The paddings apply in order inside the full width: 24dp at the top, 24dp on each side, then
    // 36dp at the bottom, which leaves extra room under the last option.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .padding(horizontal = 24.dp)
            .padding(bottom = 36.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The avatar is a fixed 48dp and the button takes the width it needs, so the weighted
        // title gets only what is left over.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Avatar
            if (model.header.showAvatarPlaceholder) {
                // Exactly one avatar branch is drawn, and the first true flag wins. If
                // showAvatarPlaceholder and showBanImage are both true, this generic user icon is
                // shown and the ban image is not.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF2E2E2E)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_user_192_1),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFFDDDDDD)
                    )
                }
            } else if (model.header.showBanImage) {
                // With a null URL, TunCircleImage is given only the placeholder drawable to show
                // for a banned character.
                TunCircleImage(
                    imageUrl = null,
                    imageSize = 48.dp,
                    placeholderResId = R.drawable.ic_characters_no_longer
                )
            } else {
                // This is the normal case: the remote avatar URL from the header at the same 48dp
                // size, with no placeholder passed.
                TunCircleImage(
                    imageUrl = model.header.avatarImageUrl,
                    imageSize = 48.dp
                )
            }

            // Character title
            TunDBHelvethaicaText(
                text = model.header.displayName,
                fontSize = 24.sp,
                color = darkColorResource(R.color.colorGray900),
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )

            // New conversation button
            OutlinedButton(
                onClick = onCreateNewChatClick,
                shape = RoundedCornerShape(28.dp),
                border = BorderStroke(1.dp, darkColorResource(R.color.colorTunwalai700)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = darkColorResource(R.color.colorTunwalai700)
                ),
                contentPadding = PaddingValues(
                    horizontal = 24.dp,
                    vertical = 8.dp
                )
            ) {
                // This label is a literal string, unlike the last option row, which reads its
                // label from string resources.
                TunDBHelvethaicaText(
                    text = "บทสนทนาใหม่",
                    fontSize = 18.sp,
                    color = darkColorResource(R.color.colorTunwalai700),
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        // A 1dp Spacer with a background serves as a full-width divider line.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(darkColorResource(R.color.colorGray300))
        )

        // Options
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The five rows share the same shape and differ only in icon, label and callback. The
            // column's 12dp spacing is added on top of each row's own 12dp vertical padding.
            AiCharacterChatOptionRow(
                vector = ImageVector.vectorResource(R.drawable.ic_info_192_1),
                label = "ข้อมูลตัวละคร",
                onClick = onCharacterInfoClick
            )
            AiCharacterChatOptionRow(
                vector = ImageVector.vectorResource(R.drawable.ic_user_192_2),
                label = "บทบาทของฉัน",
                onClick = onYourRoleClick
            )
            AiCharacterChatOptionRow(
                vector = ImageVector.vectorResource(R.drawable.ic_doc_192_1),
                label = "การจดจำเพิ่มเติม",
                onClick = onAdditionalMemoryClick
            )
            AiCharacterChatOptionRow(
                vector = ImageVector.vectorResource(R.drawable.ic_thumbs_down_192_1),
                label = "คำที่ไม่ต้องการ",
                onClick = onForbiddenWordsClick
            )
            // This is the only row whose label comes from a shared string resource. Its callback
            // can be the no-op default passed down from the sheet.
            AiCharacterChatOptionRow(
                vector = ImageVector.vectorResource(R.drawable.ic_picture_192_1),
                label = stringResource(com.melnevex.shared.models.R.string.transfer_chat_change_background),
                onClick = onChangeBackgroundClick
            )
        }
    }
}

/**
 * Builds one tappable option: an icon and a label on the left and a chevron on the right. Because
 * clickable comes before padding in the modifier chain, the 12dp vertical padding is inside the
 * touch target.
 */
@Composable
private fun AiCharacterChatOptionRow(
    vector: ImageVector,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The interaction source is remembered so it survives recomposition. Together with indication
    // = null, it lets the row take taps without showing a ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    
    // SpaceBetween pushes the chevron to the far right edge while the icon and label group stays
    // at the start.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.wrapContentWidth()
        ) {
            Icon(
                imageVector = vector,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = darkColorResource(R.color.colorGray900)
            )
            TunDBHelvethaicaText(
                text = label,
                fontSize = 20.sp,
                color = darkColorResource(R.color.colorGray900),
                fontWeight = FontWeight.Medium
            )
        }
        // The chevron uses a lighter grey than the icon and label, and it has no content
        // description, like the other icons here.
        Icon(
            imageVector = Icons.Rounded.ChevronRight,
            contentDescription = null,
            tint = darkColorResource(R.color.colorGray600)
        )
    }
}

/**
 * Previews a single option row with a Material info icon instead of an app drawable.
 */
@Preview(name = "Option row")
@Composable
private fun AiCharacterChatOptionRowPreview() {
    AiCharacterChatOptionRow(
        vector = Icons.Rounded.Info,
        label = "ข้อมูลตัวละคร",
        onClick = { }
    )
}

/**
 * Previews the sheet content outside the modal, using the shared sample model from the preview
 * provider.
 */
@Preview(name = "Options content")
@Composable
private fun AiCharacterChatOptionsContentPreview() {
    AiCharacterChatOptionsContent(
        model = AiCharacterChatPreviewProvider.optionsBottomSheet,
        onCreateNewChatClick = { },
        onCharacterInfoClick = { },
        onYourRoleClick = { },
        onAdditionalMemoryClick = { },
        onForbiddenWordsClick = { },
        onChangeBackgroundClick = { }
    )
}

/**
 * Previews the full modal sheet on a Pixel 6 Pro frame with system UI shown, so the sheet's
 * position relative to the system bars can be checked.
 */
@Preview(
    device = "id:pixel_6_pro",
    showSystemUi = true
)
@Composable
private fun AiCharacterChatOptionsBottomSheetPreview() {
    AiCharacterChatOptionsBottomSheet(
        uiModel = AiCharacterChatPreviewProvider.optionsBottomSheet,
        onDismissRequest = { },
        onCreateNewChatClick = { },
        onCharacterInfoClick = { },
        onYourRoleClick = { },
        onAdditionalMemoryClick = { },
        onForbiddenWordsClick = { },
        onChangeBackgroundClick = { },
        state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    )
}
