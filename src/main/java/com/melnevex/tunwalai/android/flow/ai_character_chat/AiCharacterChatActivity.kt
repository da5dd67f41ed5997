/*
 * Hosts the AI character chat screen in Compose and bridges it to the view model and other
 * screens. The launch intent's extras are read lazily and handed to a Koin view model, which loads
 * data in onCreate and exposes many state flows that the screen collects and renders. UI callbacks
 * either go straight to view model methods or open other activities and bottom sheets, some of
 * which report back through result launchers. Whenever the activity finishes, the current chat id
 * is returned to the caller so it can follow a chat that was created or switched while open.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatUserRoleModel
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.AiCharacterAdditionalMemoryActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.AiCharacterChatScreen
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.AiCharacterChatSharePreviewDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.AiCharacterForbiddenWordsActivity
import com.melnevex.tunwalai.android.flow.ai_character_your_role.AiCharacterYourRoleActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AiCharacterChatActivity : AppCompatActivity() {

    /**
     * Each lazy extra is read from the intent on first access, which happens when the view model
     * is first created, so intent extras are already available by then.
     */
    val initialChatId: String? by lazy { intent.getStringExtra(EXTRA_CHAT_ID) }
    val characterId: String? by lazy { intent.getStringExtra(EXTRA_CHARACTER_ID) }
    val characterName: String? by lazy { intent.getStringExtra(EXTRA_CHARACTER_NAME) }
    val source: String? by lazy { intent.getStringExtra(EXTRA_SOURCE) }
    /**
     * The factory passes its parameters by position: chat id, source, character id, character
     * name. This order differs from createIntent's, so the view model's constructor must take them
     * in exactly this order.
     */
    val viewModel: AiCharacterChatViewModel by viewModel {
        parametersOf(initialChatId, source, characterId, characterName)
    }
    /**
     * The comment screen's result is ignored; launching it is enough.
     */
    private val commentLauncher =
        registerForActivityResult(CommentContract()) { }
    /**
     * Handles the your-role screen's result; anything other than RESULT_OK leaves the chat
     * untouched.
     */
    private val yourRoleLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing result intent or missing flag both count as no updates.
            val hasUpdates = result.data?.getBooleanExtra(
                "extra_has_updates",
                false
            ) ?: false
            val updatedRoleJson = result.data?.getStringExtra(
                "extra_updated_user_role"
            )
            // A JSON parse failure is swallowed and treated like a missing role, so bad data never
            // reaches the view model.
            val updatedRole = updatedRoleJson?.let {
                runCatching {
                    HttpManager.defaultGson.fromJson(it, AiChatUserRoleModel::class.java)
                }.getOrNull()
            }
            // A full refresh takes priority over applying the returned role. For example,
            // hasUpdates true with a valid role still only refreshes; hasUpdates false with a role
            // applies it locally; neither does nothing.
            if (hasUpdates) {
                viewModel.refreshAfterRoleUpdated()
            } else if (updatedRole != null) {
                viewModel.applyUpdatedUserRole(updatedRole)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, so the composables must handle insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Called on every onCreate, including recreation, before any state is collected.
        viewModel.loadInitialData()

        setContent {
            val uiState by viewModel.uiState.collectAsState()
            val characterInfoDialogState by viewModel.characterInfoDialogState.collectAsState()
            val creditState by viewModel.creditState.collectAsState()
            val inputState by viewModel.inputState.collectAsState()
            val freeUsageLimitDialogState by viewModel.freeUsageLimitDialogState.collectAsState()
            val spendingInfoDialogState by viewModel.spendingInfoDialogState.collectAsState()
            val spendingTermsDialogVisible by viewModel.isSpendingTermsDialogVisible.collectAsState()
            val optionsBottomSheetState by viewModel.optionsBottomSheetState.collectAsState()
            val suggestedRepliesBottomSheetState by viewModel.suggestedRepliesBottomSheetState.collectAsState()
            val commentSuggestionBottomSheetState by viewModel.commentSuggestionBottomSheetState.collectAsState()
            val balanceTabUiState by viewModel.balanceState.collectAsState()
            val scrollToBottomTick by viewModel.scrollToBottomTick.collectAsState()
            val deleteMessageDialogState by viewModel.deleteMessageDialogState.collectAsState()
            val editMessageDialogState by viewModel.editMessageDialogState.collectAsState()
            val isEditMessageSaving by viewModel.isEditMessageSaving.collectAsState()
            val insufficientBalanceDialogState by viewModel.insufficientBalanceDialogState.collectAsState()
            val recreateMessageDialogState by viewModel.recreateMessageDialogState.collectAsState()
            val shareDialogState by viewModel.shareDialogState.collectAsState()
            val priceListDialogState by viewModel.priceListDialogState.collectAsState()
            val backgroundBottomSheetVisible by viewModel.backgroundBottomSheetVisible.collectAsState()
            val chatDetail by viewModel.chatDetail.collectAsState()
            // Both are remembered for the activity's composition and shared by the effect
            // collectors, the screen and the share preview dialog below.
            val snackbarHostState = remember { SnackbarHostState() }
            val sharePreviewMessages = remember { mutableStateOf<List<AiCharacterChatShareMessageUiModel>?>(null) }
            // Keyed on Unit so collection starts once per composition and is not restarted by
            // recomposition. showSnackbar suspends until the snackbar is dismissed, so later
            // effects wait in this loop until then.
            LaunchedEffect(Unit) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is AiCharacterChatEffect.ShowToast ->
                            snackbarHostState.showSnackbar(effect.message)
                        is AiCharacterChatEffect.ShowShareDialog ->
                            sharePreviewMessages.value = effect.messages
                        else -> Unit
                    }
                }
            }
            // Snackbars, the share preview and the switch to another chat room come as events.
            LaunchedEffect(Unit) {
                EventCollector(
                    activity = this@AiCharacterChatActivity,
                    snackbarHostState = snackbarHostState,
                    sharePreviewMessages = sharePreviewMessages,
                ).collect()
            }

            // System back and the toolbar back use the same rule: if the view model chooses to
            // show the comment suggestion sheet, the screen stays open; otherwise it finishes,
            // which also sets the activity result.
            BackHandler {
                val showedSuggestion = viewModel.tryShowCommentSuggestionOnDismiss()
                if (!showedSuggestion) {
                    finish()
                }
            }

            AiCharacterChatScreen(
                uiState = uiState,
                inputState = inputState,
                balanceState = balanceTabUiState,
                scrollToBottom = scrollToBottomTick,
                snackbarHostState = snackbarHostState,
                characterInfoDialogState = characterInfoDialogState,
                freeUsageLimitDialogState = freeUsageLimitDialogState,
                spendingInfoDialogState = spendingInfoDialogState,
                spendingTermsDialogVisible = spendingTermsDialogVisible,
                optionsBottomSheetState = optionsBottomSheetState,
                suggestedRepliesBottomSheetState = suggestedRepliesBottomSheetState,
                commentSuggestionBottomSheetState = commentSuggestionBottomSheetState,
                deleteMessageDialogState = deleteMessageDialogState,
                editMessageDialogState = editMessageDialogState,
                isEditMessageSaving = isEditMessageSaving,
                insufficientBalanceDialogState = insufficientBalanceDialogState,
                recreateMessageDialogState = recreateMessageDialogState,
                shareDialogState = shareDialogState,
                priceListDialogState = priceListDialogState,
                backgroundBottomSheetVisible = backgroundBottomSheetVisible,
                onBack = {
                    val suggestionShown = viewModel.tryShowCommentSuggestionOnDismiss()
                    if (!suggestionShown) {
                        // Goes through the overridden finish, so the caller receives the current
                        // chat id.
                        finish()
                    }
                },
                onCommentClick = {
                    val target = chatDetail?.character?.id ?: characterId
                    if (!target.isNullOrBlank()) {
                        commentLauncher.launch(
                            contract(CommentType.Character(target, chatDetail?.character?.creatorId), true)
                        )
                    }
                },
                onTopUpClick = {
                    val bottomSheet = TopUpStoreBottomSheet.newInstance(0, true)
                    // The balance is only re-fetched after the top-up sheet reports a purchase.
                    // Closing the sheet without a purchase leaves the balance as it was.
                    bottomSheet.setListener(TopUpPurchaseListener(this@AiCharacterChatActivity))
                    bottomSheet.show(supportFragmentManager, "TopUpStoreBottomSheet")
                },
                onOptionsClick = viewModel::onOptionsClick,
                onOptionsDismiss = viewModel::onOptionsDismissed,
                onCreateNewChatClick = viewModel::onCreateNewChatClick,
                onCharacterInfoClick = viewModel::onCharacterInfoClick,
                onDismissCharacterInfo = viewModel::onCharacterInfoDialogDismissed,
                onYourRoleClick = {
                    val targetCharacterId = optionsBottomSheetState?.header?.characterId
                    viewModel.onYourRoleClick()
                    val chatId = currentChatIdOrNull()
                    if (!targetCharacterId.isNullOrBlank() && !chatId.isNullOrBlank()) {
                        yourRoleLauncher.launch(
                            AiCharacterYourRoleActivity.createIntent(
                                context = this,
                                characterId = targetCharacterId,
                                chatId = chatId,
                            )
                        )
                    }
                },
                onAdditionalMemoryClick = {
                    viewModel.onAdditionalMemoryClick()
                    val chatId = currentChatIdOrNull()
                    if (!chatId.isNullOrBlank()) {
                        startActivity(
                            AiCharacterAdditionalMemoryActivity.createIntent(
                                context = this,
                                chatId = chatId,
                            )
                        )
                    }
                },
                onForbiddenWordsClick = {
                    viewModel.onForbiddenWordsClick()
                    val chatId = currentChatIdOrNull()
                    if (!chatId.isNullOrBlank()) {
                        startActivity(
                            AiCharacterForbiddenWordsActivity.createIntent(
                                context = this,
                                chatId = chatId,
                            )
                        )
                    }
                },
                onThemeClick = {
                    viewModel.onOptionsDismissed()
                    viewModel.showBackgroundBottomSheet()
                },
                onDismissBackgroundBottomSheet = viewModel::onBackgroundBottomSheetDismissed,
                onSaveBackground = viewModel::onBackgroundSaveClick,
                onInputChanged = viewModel::onInputChanged,
                onSendMessage = viewModel::onSendMessage,
                onQuickActionSelected = { action -> viewModel.onQuickActionSelected(action.id) },
                onFreeUsageInfoClick = viewModel::onFreeUsageInfoClick,
                onCoinInfoClick = viewModel::onCoinInfoClick,
                onLoadMoreMessages = viewModel::loadMoreMessages,
                onRecreateMessageClick = viewModel::reCreateChatMessage,
                onShareMessageClick = { messageId -> viewModel.shareChatMessage(messageId) },
                onEditMessageClick = viewModel::onEditMessageClick,
                onDeleteMessageClick = viewModel::onDeleteMessageClick,
                onContinueChatClick = viewModel::onContinueChatClick,
                onUseOriginalRegeneratedMessage = viewModel::onUseOriginalRegeneratedMessage,
                onUseNewRegeneratedMessage = viewModel::onUseNewRegeneratedMessage,
                onConfirmSpendingInfo = viewModel::onSpendingInfoDialogConfirm,
                onDismissSpendingInfo = viewModel::onSpendingInfoDialogDismissed,
                onSpendingReadMore = viewModel::onSpendingInfoDialogReadMore,
                onDismissSpendingTerms = viewModel::onSpendingTermsDialogDismissed,
                onConfirmFreeUsageLimit = viewModel::onFreeUsageLimitDialogConfirm,
                onDismissFreeUsageLimit = viewModel::onFreeUsageLimitDialogDismissed,
                onInsufficientBalanceDismiss = viewModel::onInsufficientBalanceDialogDismissed,
                onInsufficientBalanceTopUp = viewModel::onInsufficientBalanceTopUpClick,
                onDismissPriceListDialog = viewModel::onPriceListDialogDismissed,
                onPriceListTopUp = viewModel::onPriceListTopUpClick,
                onPriceListDontShowAgainChanged = { dontShowAgain, campaignId ->
                    viewModel.onPriceListDontShowAgainChanged(dontShowAgain, campaignId)
                },
                onPriceListImageClick = { campaignId -> viewModel.onPriceListImageClick(campaignId) },
                onSuggestedReplySelected = viewModel::onSuggestedReplySelected,
                onSuggestedRepliesDismiss = viewModel::onSuggestedRepliesDismissed,
                onDismissCommentSuggestion = viewModel::onCommentSuggestionDismissed,
                onSendCommentSuggestion = viewModel::onCommentSuggestionSend,
                onDeleteMessageDismiss = viewModel::onDeleteMessageDialogDismissed,
                onDeleteMessageConfirm = viewModel::onDeleteMessageDialogConfirmed,
                onEditMessageDismiss = viewModel::onEditMessageDialogDismissed,
                onEditMessageConfirm = viewModel::onEditMessageConfirmed,
                onEditMessageValueChange = viewModel::onEditMessageValueChange,
                onRecreateMessageDismiss = viewModel::onReCreateMessageDialogDismissed,
                onRecreateMessageConfirm = viewModel::onReCreateMessageDialogConfirmed,
                onShareDialogDismiss = viewModel::onShareDialogDismissed,
                onShareMessageToggled = viewModel::onShareMessageToggled,
                onShareDialogConfirm = viewModel::onShareMessageConfirmed,
            )

            // The preview dialog is shown while the list is non-null; clearing it to null is what
            // closes the dialog.
            sharePreviewMessages.value?.let { messages ->
                AiCharacterChatSharePreviewDialog(
                    messages = messages,
                    onDismissRequest = { sharePreviewMessages.value = null },
                    onEditClick = { selectedIds: List<String> ->
                        sharePreviewMessages.value = null
                        // An empty selection shares every message in the preview
                        val sharedIds = selectedIds.ifEmpty { messages.map { it.id } }
                        val messageId = sharedIds.firstOrNull() ?: ""
                        viewModel.shareChatMessage(messageId, sharedIds)
                    },
                    onShareClick = { bitmap ->
                        val link = characterId?.let { "https://character.example/character/$it" } ?: ""
                        ShareUtils.shareImageWithTextAndSystemOptions(
                            this@AiCharacterChatActivity,
                            bitmap,
                            link,
                        )
                    },
                )
            }
        }
    }

    /**
     * Once the view model has loaded a chat detail, its id wins over the one the activity was
     * started with. This matters when a new chat was created or the room was switched during the
     * session.
     */
    fun currentChatIdOrNull(): String? {
        return viewModel.chatDetail.value?.id ?: initialChatId
    }

    /**
     * Every exit path, including back handling and the screen's own back button, passes through
     * here, so the result is set just before finishing.
     */
    override fun finish() {
        val id = currentChatIdOrNull()
        // With no usable id, no result is set, so the caller receives whatever result was set
        // before, by default RESULT_CANCELED.
        if (!id.isNullOrBlank()) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CHAT_ID, id))
        }
        super.finish()
    }

    companion object {

        /**
         * The chat id key serves for both the launch intent and the result intent sent back in
         * finish.
         */
        private const val EXTRA_CHAT_ID = "extra_chat_id"
        private const val EXTRA_CHARACTER_ID = "extra_character_id"
        private const val EXTRA_CHARACTER_NAME = "extra_character_name"
        private const val EXTRA_SOURCE = "extra_source"

        /**
         * Every argument may be null; a null extra reads back as null through getStringExtra, so
         * the activity then behaves as if the value were absent.
         */
        fun createIntent(
            context: Context,
            chatId: String?,
            characterId: String?,
            characterName: String?,
            source: String?,
        ): Intent = Intent(context, AiCharacterChatActivity::class.java).apply {
            putExtra(EXTRA_CHAT_ID, chatId)
            putExtra(EXTRA_CHARACTER_ID, characterId)
            putExtra(EXTRA_CHARACTER_NAME, characterName)
            putExtra(EXTRA_SOURCE, source)
        }
    }
}
