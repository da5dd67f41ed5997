/*
 * Builds the chat screen from state given by its caller and sends every user action back out
 * through callbacks; beyond the list's scroll position it holds no chat state of its own. uiState
 * decides the body: a spinner, nothing, error text or the message list. Only a Success state gets
 * a bottom bar and a background image. Two effects tie the list to the caller: one is keyed on the
 * scrollToBottom counter, and the other watches the first visible index to ask for older messages.
 * Dialogs and sheets are composed after the Scaffold, each exactly when its state is non-null or
 * its flag is true.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatBackgroundBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatCharacterInfoDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatCommentSuggestionBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatDeleteMessageDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatEditMessageDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatInsufficientBalanceDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatOptionsBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatPriceListDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatRecreateMessageDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatShareBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatSpendingInfoDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatSpendingSelectionDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatSpendingTermsDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatSuggestedRepliesBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCharacterInfoDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCommentSuggestionBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatDeleteMessageDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatEditMessageDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatFreeUsageLimitDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputActionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInsufficientBalanceDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageLoadState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatOptionsBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatRecreateMessageDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingInfoDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingMethod
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSuggestedRepliesBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSuggestedReplyUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * The whole chat screen: the background, the message list with its top bar, the input bar (or the
 * restricted notice on a locked chat), and every dialog and sheet whose state is non-null.
 *
 * The list asks for older messages when its first entry comes into view, and scrolls to the newest
 * message each time [scrollToBottom] changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AiCharacterChatScreen(
    uiState: AiCharacterChatUiState,
    inputState: AiCharacterChatInputUiModel,
    balanceState: BalanceCoinStateModel,
    scrollToBottom: Int,
    snackbarHostState: SnackbarHostState,
    characterInfoDialogState: AiCharacterChatCharacterInfoDialogUiModel?,
    freeUsageLimitDialogState: AiCharacterChatFreeUsageLimitDialogUiModel?,
    spendingInfoDialogState: AiCharacterChatSpendingInfoDialogUiModel?,
    spendingTermsDialogVisible: Boolean,
    optionsBottomSheetState: AiCharacterChatOptionsBottomSheetUiModel?,
    suggestedRepliesBottomSheetState: AiCharacterChatSuggestedRepliesBottomSheetUiModel?,
    commentSuggestionBottomSheetState: AiCharacterChatCommentSuggestionBottomSheetUiModel?,
    deleteMessageDialogState: AiCharacterChatDeleteMessageDialogUiModel?,
    editMessageDialogState: AiCharacterChatEditMessageDialogUiModel?,
    isEditMessageSaving: Boolean,
    insufficientBalanceDialogState: AiCharacterChatInsufficientBalanceDialogUiModel?,
    recreateMessageDialogState: AiCharacterChatRecreateMessageDialogUiModel?,
    shareDialogState: AiCharacterChatShareDialogUiModel?,
    priceListDialogState: AiCharacterChatPriceListDialogUiModel?,
    backgroundBottomSheetVisible: Boolean,
    // Top bar and options
    onBack: () -> Unit,
    onCommentClick: () -> Unit,
    onTopUpClick: () -> Unit,
    onOptionsClick: () -> Unit,
    onOptionsDismiss: () -> Unit,
    onCreateNewChatClick: () -> Unit,
    onCharacterInfoClick: () -> Unit,
    onDismissCharacterInfo: () -> Unit,
    onYourRoleClick: () -> Unit,
    onAdditionalMemoryClick: () -> Unit,
    onForbiddenWordsClick: () -> Unit,
    onThemeClick: () -> Unit,
    onDismissBackgroundBottomSheet: () -> Unit,
    onSaveBackground: (isBlur: Boolean) -> Unit,
    // Input
    onInputChanged: (TextFieldValue) -> Unit,
    onSendMessage: () -> Unit,
    onQuickActionSelected: (AiCharacterChatInputActionUiModel) -> Unit,
    onFreeUsageInfoClick: () -> Unit,
    onCoinInfoClick: () -> Unit,
    // Messages
    onLoadMoreMessages: () -> Unit,
    onRecreateMessageClick: () -> Unit,
    onShareMessageClick: (messageId: String) -> Unit,
    onEditMessageClick: (messageId: String) -> Unit,
    onDeleteMessageClick: (messageId: String) -> Unit,
    onContinueChatClick: () -> Unit,
    onUseOriginalRegeneratedMessage: (messageId: String) -> Unit,
    onUseNewRegeneratedMessage: (messageId: String) -> Unit,
    // Spending
    onConfirmSpendingInfo: (AiCharacterChatSpendingMethod) -> Unit,
    onDismissSpendingInfo: () -> Unit,
    onSpendingReadMore: () -> Unit,
    onDismissSpendingTerms: () -> Unit,
    onConfirmFreeUsageLimit: (AiCharacterChatSpendingMethod) -> Unit,
    onDismissFreeUsageLimit: () -> Unit,
    onInsufficientBalanceDismiss: () -> Unit,
    onInsufficientBalanceTopUp: () -> Unit,
    onDismissPriceListDialog: () -> Unit,
    onPriceListTopUp: (AiCharacterChatPriceListItemUiModel) -> Unit,
    onPriceListDontShowAgainChanged: (dontShowAgain: Boolean, campaignId: Int) -> Unit,
    onPriceListImageClick: (campaignId: Int) -> Unit,
    // Suggestions
    onSuggestedReplySelected: (AiCharacterChatSuggestedReplyUiModel) -> Unit,
    onSuggestedRepliesDismiss: () -> Unit,
    onDismissCommentSuggestion: () -> Unit,
    onSendCommentSuggestion: (String) -> Unit,
    // Message dialogs
    onDeleteMessageDismiss: () -> Unit,
    onDeleteMessageConfirm: () -> Unit,
    onEditMessageDismiss: () -> Unit,
    onEditMessageConfirm: () -> Unit,
    onEditMessageValueChange: (TextFieldValue) -> Unit,
    onRecreateMessageDismiss: () -> Unit,
    onRecreateMessageConfirm: (reasonId: String, note: String) -> Unit,
    onShareDialogDismiss: () -> Unit,
    onShareMessageToggled: (messageId: String) -> Unit,
    onShareDialogConfirm: (messageIds: List<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered at this level so that both effects below and the list all share one scroll
    // position across recompositions.
    val listState = rememberLazyListState()
    // Null for Loading, Empty and Error. The bottom bar, the background and the background sheet
    // all read this cast rather than uiState.
    val successState = uiState as? AiCharacterChatUiState.Success

    // Scroll to the newest message whenever the view model asks for it.
    LaunchedEffect(scrollToBottom) {
        // The effect restarts on each new scrollToBottom value. totalItemsCount counts every list
        // entry, so with 12 entries lastIndex is 11, while an empty list gives -1 and no scroll. A
        // value of 0 or below never scrolls, so the caller has to change the counter to a new
        // positive value to trigger a scroll.
        val lastIndex = listState.layoutInfo.totalItemsCount - 1
        if (scrollToBottom > 0 && lastIndex >= 0) listState.animateScrollToItem(lastIndex)
    }

    // Older messages load when the top of the list comes into view.
    LaunchedEffect(listState) {
        // The condition turns true when index 0 is first visible and the list has more than one
        // entry. distinctUntilChanged plus the filter make staying at the top fire
        // onLoadMoreMessages once; firing again needs the condition to go false and then true. A
        // list with one entry or none never asks. The effect is keyed only on listState, so the
        // collector keeps calling the lambda captured at launch, and a new onLoadMoreMessages
        // passed later is not picked up.
        snapshotFlow { listState.firstVisibleItemIndex == 0 && listState.layoutInfo.totalItemsCount > 1 }
            .distinctUntilChanged()
            .filter { it }
            .collect { onLoadMoreMessages() }
    }

    // containerColor fills in behind everything; when a background image is present it covers this
    // colour.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = Color(0xFF121212),
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        bottomBar = {
            when {
                // Outside Success there is no bottom bar. A locked chat gets the restricted notice
                // in place of the input bar, so none of the input callbacks can fire while the
                // chat is locked.
                successState == null -> Unit
                successState.isLocked -> AiCharacterChatRestrictedInputView()
                else -> AiCharacterChatInputBar(
                    input = inputState,
                    onMessageChanged = onInputChanged,
                    onSendMessage = onSendMessage,
                    onQuickActionClick = onQuickActionSelected,
                    onFreeUsageInfoClick = onFreeUsageInfoClick,
                    onCoinInfoClick = onCoinInfoClick,
                )
            }
        },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Only a Success state with a non-null backgroundImageUrl draws the image and its
            // overlay; otherwise the container colour shows. The image is blurred by 16 dp when
            // isBackgroundChatBlur is set.
            successState?.background?.backgroundImageUrl?.let { url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .then(if (successState.background.isBackgroundChatBlur) Modifier.blur(16.dp) else Modifier),
                    contentScale = ContentScale.Crop,
                )
                // Drawn after the image in the same Box, so the 40% black layer sits above the
                // image and below the body content.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.4f)),
                )
            }
            // Composed after the background layers, so the body is drawn on top of them.
            when (uiState) {
                AiCharacterChatUiState.Loading -> CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                )

                // Empty shows no body, and because successState is null here there is also no
                // background or bottom bar, only the container colour.
                AiCharacterChatUiState.Empty -> Unit

                is AiCharacterChatUiState.Error -> TunDBHelvethaicaText(
                    text = uiState.message,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(24.dp),
                    fontSize = 18.sp,
                    color = Color.White,
                )

                is AiCharacterChatUiState.Success -> {
                    // One Loading flag drives two indicators, chosen by whether any messages exist
                    // yet. For example, Loading with 0 messages gives isShowInitialLoading true
                    // and isShowLoadmore false, Loading with 20 gives the reverse, and any other
                    // load state makes both false.
                    val isLoadingPage = uiState.loadState == AiCharacterChatMessageLoadState.Loading
                    // The result of this call is invoked with the Scaffold's padding values, so
                    // the content receives the space the bottom bar leaves.
                    AiCharacterChatScreenContent(
                        contentState = uiState,
                        listState = listState,
                        isShowInitialLoading = isLoadingPage && uiState.messages.isEmpty(),
                        isShowLoadmore = isLoadingPage && uiState.messages.isNotEmpty(),
                        onReCreateMessageClick = onRecreateMessageClick,
                        onShareMessageClick = onShareMessageClick,
                        onEditMessageClick = onEditMessageClick,
                        onDeleteMessageClick = onDeleteMessageClick,
                        onContinueChatClick = onContinueChatClick,
                        onUseOriginalRegeneratedMessageClick = onUseOriginalRegeneratedMessage,
                        onUseNewRegeneratedMessageClick = onUseNewRegeneratedMessage,
                        onBackClick = onBack,
                        onOptionClick = onOptionsClick,
                        onCommentClick = onCommentClick,
                        balanceState = balanceState,
                        onTopUpClick = onTopUpClick,
                    )(paddingValues)
                }
            }
        }
    }

    // Every overlay is composed outside the Scaffold, and no overlay excludes another, so if the
    // caller sets two states at once, both are composed.
    characterInfoDialogState?.let {
        AiCharacterChatCharacterInfoDialog(dialog = it, onDismissRequest = onDismissCharacterInfo)
    }
    optionsBottomSheetState?.let {
        AiCharacterChatOptionsBottomSheet(
            uiModel = it,
            onDismissRequest = onOptionsDismiss,
            onCreateNewChatClick = onCreateNewChatClick,
            onCharacterInfoClick = onCharacterInfoClick,
            onYourRoleClick = onYourRoleClick,
            onAdditionalMemoryClick = onAdditionalMemoryClick,
            onForbiddenWordsClick = onForbiddenWordsClick,
            onChangeBackgroundClick = onThemeClick,
        )
    }
    // The sheet starts from the current background in successState. When the chat is not in
    // Success, the image is null and the blur choice falls back to true.
    if (backgroundBottomSheetVisible) {
        AiCharacterChatBackgroundBottomSheet(
            imageModel = successState?.background?.backgroundImageUrl,
            isBlurSelected = successState?.background?.isBackgroundChatBlur ?: true,
            onDismissRequest = onDismissBackgroundBottomSheet,
            onSaveClick = onSaveBackground,
        )
    }
    // This dialog and the free-usage selection dialog both send "read more" to the same
    // onSpendingReadMore. The terms dialog itself appears only when the caller sets
    // spendingTermsDialogVisible.
    spendingInfoDialogState?.let {
        AiCharacterChatSpendingInfoDialog(
            dialog = it,
            onConfirmClick = onConfirmSpendingInfo,
            onReadMoreClick = onSpendingReadMore,
            onDismissRequest = onDismissSpendingInfo,
        )
    }
    // The free-usage-limit state feeds the spending selection dialog, whose confirm returns the
    // chosen AiCharacterChatSpendingMethod.
    freeUsageLimitDialogState?.let {
        AiCharacterChatSpendingSelectionDialog(
            dialog = it,
            onConfirmClick = onConfirmFreeUsageLimit,
            onReadMoreClick = onSpendingReadMore,
            onDismissRequest = onDismissFreeUsageLimit,
        )
    }
    if (spendingTermsDialogVisible) {
        AiCharacterChatSpendingTermsDialog(onDismissRequest = onDismissSpendingTerms)
    }
    insufficientBalanceDialogState?.let {
        AiCharacterChatInsufficientBalanceDialog(
            dialog = it,
            onDismissRequest = onInsufficientBalanceDismiss,
            onTopUpClick = onInsufficientBalanceTopUp,
        )
    }
    // The don't-show-again toggle reports both the new value and the campaignId, and an image
    // click reports only the campaignId.
    priceListDialogState?.let {
        AiCharacterChatPriceListDialog(
            dialog = it,
            onDismissRequest = onDismissPriceListDialog,
            onTopUpClick = onPriceListTopUp,
            onDontShowAgainChanged = onPriceListDontShowAgainChanged,
            onImageClickTrack = onPriceListImageClick,
        )
    }
    suggestedRepliesBottomSheetState?.let {
        AiCharacterChatSuggestedRepliesBottomSheet(
            uiModel = it,
            onDismissRequest = onSuggestedRepliesDismiss,
            onSuggestionClick = onSuggestedReplySelected,
        )
    }
    commentSuggestionBottomSheetState?.let {
        AiCharacterChatCommentSuggestionBottomSheet(
            uiModel = it,
            onDismissRequest = onDismissCommentSuggestion,
            onSendComment = onSendCommentSuggestion,
        )
    }
    deleteMessageDialogState?.let {
        AiCharacterChatDeleteMessageDialog(
            dialog = it,
            onDismissRequest = onDeleteMessageDismiss,
            onConfirmClick = onDeleteMessageConfirm,
        )
    }
    // isSaving comes in separately from the dialog state and is passed straight through. Text
    // changes and confirm go out through separate callbacks.
    editMessageDialogState?.let {
        AiCharacterChatEditMessageDialog(
            dialog = it,
            isSaving = isEditMessageSaving,
            onDismissRequest = onEditMessageDismiss,
            onConfirmClick = onEditMessageConfirm,
            onValueChange = onEditMessageValueChange,
        )
    }
    // Confirm reports a reason id together with a free-text note.
    recreateMessageDialogState?.let {
        AiCharacterChatRecreateMessageDialog(
            dialog = it,
            onDismissRequest = onRecreateMessageDismiss,
            onConfirmClick = onRecreateMessageConfirm,
        )
    }
    // Each toggle reports one message id, and confirm hands over the whole list of chosen ids at
    // once.
    shareDialogState?.let {
        AiCharacterChatShareBottomSheet(
            uiModel = it,
            onDismissRequest = onShareDialogDismiss,
            onMessageToggle = onShareMessageToggled,
            onConfirmClick = onShareDialogConfirm,
        )
    }
}
