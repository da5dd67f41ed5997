/*
 * Shows the share sheet for a chat as a full-screen layer. The background is the blurred avatar
 * under a dark scrim, or a gradient when no avatar is found. On top sits a bar with the selected
 * count and a confirm action, and a lazy list of messages drawn by ItemContent. Selection is read
 * from uiModel.selectedIds, toggles go out through onMessageToggle, and confirm hands the selected
 * id list to onConfirmClick. Whenever focusMessageId changes, a launched effect calls
 * autoScrollToFocusMessage with a saveable flag that starts at false for that id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareDialogUiModel

import jp.wasabeef.transformers.coil.BlurTransformation

@Composable
internal fun AiCharacterChatShareBottomSheetContent(
    uiModel: AiCharacterChatShareDialogUiModel,
    onDismissRequest: () -> Unit,
    onConfirmClick: (List<String>) -> Unit,
    isLimitDialogVisible: MutableState<Boolean>,
    onMessageToggle: (String) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Prefers the first AI message's avatar and otherwise takes the first message's avatar.
        // For example, messages [user with U, AI with A] give A. The result is null when the list
        // is empty, or when the chosen message has no avatar URL, which selects the gradient
        // branch.
        val avatarUrl = uiModel.messages.firstOrNull { it.isFromAi }?.avatarImageUrl
            ?: uiModel.messages.firstOrNull()?.avatarImageUrl
        if (avatarUrl != null) {
            // matchParentSize makes the image fill the Box without adding to its measured size,
            // and Crop keeps the aspect ratio while covering that area.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(avatarUrl)
                    .transformations(
                        BlurTransformation(LocalContext.current, radius = 30)
                    )
                    .build(),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // Declared after the image so it draws on top, darkening the blurred avatar to 40%
            // brightness behind the content.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.6f))
            )
        } else {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                darkColorResource(R.color.colorMainScreenNight),
                                darkColorResource(R.color.colorBlack)
                            )
                        )
                    )
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // selectedIds drives both the counter and whether confirm is enabled, so an empty list
            // shows 0 and disables the button.
            val selectedCount = uiModel.selectedIds.size
            // Keyed on uiModel, so a new model instance yields a new lambda that passes that
            // model's selectedIds rather than an older list.
            val onConfirm = remember(onConfirmClick, uiModel) { { onConfirmClick(uiModel.selectedIds) } }
            ShareDialogTopBar(
                selectedCount = selectedCount,
                onClose = onDismissRequest,
                onConfirm = onConfirm,
                isConfirmEnabled = uiModel.selectedIds.isNotEmpty()
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val listState = rememberLazyListState()
                // Keying on focusMessageId gives a fresh false flag each time the focus id
                // changes, while the same id keeps its value across configuration changes.
                val focusAnimationCompleted = rememberSaveable(uiModel.focusMessageId) {
                    mutableStateOf(false)
                }
                // The effect is cancelled and restarted whenever focusMessageId changes.
                LaunchedEffect(uiModel.focusMessageId) {
                    autoScrollToFocusMessage(
                        uiModel = uiModel,
                        listState = listState,
                        hasAutoScrolled = focusAnimationCompleted
                    )
                }

                // The list-building lambda is remembered on its inputs so it is rebuilt only when
                // the model, dialog state or toggle callback changes. Item keys are message ids,
                // which must be unique within messages for LazyColumn to accept them.
                val onMessageToggleCallback = remember(uiModel, isLimitDialogVisible, onMessageToggle) {
                    val callback: LazyListScope.() -> Unit = {
                        val messages = uiModel.messages
                        items(
                            count = messages.size,
                            key = { index -> messages[index].id }
                        ) { index ->
                            ItemContent(
                                items = messages,
                                index = index,
                                uiModel = uiModel,
                                isLimitDialogVisible = isLimitDialogVisible,
                                onMessageToggle = onMessageToggle
                            )
                        }
                    }
                    callback
                }

                LazyColumn(
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Runs the remembered builder inside the LazyColumn scope to emit one item per
                    // message.
                    onMessageToggleCallback()
                }
            }
        }
    }
}
