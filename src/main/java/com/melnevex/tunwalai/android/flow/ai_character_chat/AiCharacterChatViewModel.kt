/*
 * Holds everything the AI character chat screen renders, each piece as a private MutableStateFlow
 * exposed read-only, plus a SharedFlow of events and a buffered Channel of effects for one-off
 * actions. loadInitialData fetches or creates the chat room first, because credit, price and
 * messages all need chatId; the models, credit and character profile then load in child
 * coroutines. Sending, continuing and regenerating show a local placeholder at once and set
 * isSending, which, with the Success state's lock and load state, decides the send button through
 * calculateSendEnabled. Charged prices lower the coin balance locally or reload the credit, and
 * HTTP 402 failures open the shortage dialog that matches the chosen spending method.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.Mic
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessagePriceModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatRegenerateRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatUserRoleModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiUpdateChatDetailRequest
import com.melnevex.tunwalai.android.common.domain.GetUserBalanceUseCase
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AskChatUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.CancelRegeneratedMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.CommitRegeneratedMessageParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.ContinueChatUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.CreateAiChatRoomUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EstimateChatPriceParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EstimateChatPriceUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiChatCreditUsageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiCreditBalanceUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiModelsUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiRegenerateReasonUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatDetailUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatMessagesUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.RegenerateChatMessageParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.RegenerateChatMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.SuggestChatReplyUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.UpdateChatDetailUseCase
import com.melnevex.tunwalai.android.flow.ai_character_chat.event.AiCharacterChatEvent
import com.melnevex.tunwalai.android.flow.ai_character_chat.mapper.AiCharacterChatMessageUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiTypingUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatBackgroundUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCharacterInfoDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCommentSuggestionBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCreditUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatDeleteMessageDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatEditMessageDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatFreeUsageLimitDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatFreeUsageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatHeaderUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputActionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInsufficientBalanceDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageLoadState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatOptionsBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatRecreateMessageDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatRecreateReasonUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareSelectableMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingInfoDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingMethod
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSuggestedRepliesBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSuggestedReplyUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUserMessageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterAiDetailUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.SubmitCommentUseCase
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserSessionProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.util.UUID

/**
 * The AI character chat screen: the chat room and its messages, the input bar, the coin and credit
 * balances, and every dialog and sheet of the screen.
 *
 * The four launch values come from the activity's extras, in this order: the chat to open (null to
 * start a new chat with [initialCharacterId]), where the screen was opened from, the character, and
 * its name (sent when a new room is created).
 *
 * The pieces of work in the files beside this one (loading messages, sending, continuing,
 * regenerating, editing, deleting) run as extensions on this class and use its internal state.
 */
class AiCharacterChatViewModel(
    private val initialChatId: String?,
    val source: String?,
    private val initialCharacterId: String?,
    private val initialCharacterNameExtra: String?,
    internal val dispatcher: CoroutineDispatcherProvider,
    private val userSession: UserSessionProvider,
    internal val getChatDetailUseCase: GetChatDetailUseCase,
    internal val getChatMessagesUseCase: GetChatMessagesUseCase,
    internal val createAiChatRoomUseCase: CreateAiChatRoomUseCase,
    internal val askChatUseCase: AskChatUseCase,
    internal val continueChatUseCase: ContinueChatUseCase,
    internal val regenerateChatMessageUseCase: RegenerateChatMessageUseCase,
    internal val cancelRegeneratedMessageUseCase: CancelRegeneratedMessageUseCase,
    internal val editChatMessageUseCase: EditChatMessageUseCase,
    internal val deleteChatMessageUseCase: DeleteChatMessageUseCase,
    internal val suggestChatReplyUseCase: SuggestChatReplyUseCase,
    internal val getAiChatCreditUsageUseCase: GetAiChatCreditUsageUseCase,
    internal val getAiCreditBalanceUseCase: GetAiCreditBalanceUseCase,
    internal val getAiModelsUseCase: GetAiModelsUseCase,
    internal val getAiRegenerateReasonUseCase: GetAiRegenerateReasonUseCase,
    internal val estimateChatPriceUseCase: EstimateChatPriceUseCase,
    internal val updateChatDetailUseCase: UpdateChatDetailUseCase,
    internal val getCharacterAiDetailUseCase: GetCharacterAiDetailUseCase,
    internal val submitCommentUseCase: SubmitCommentUseCase,
    internal val getUserBalanceUseCase: GetUserBalanceUseCase,
) : ViewModel() {

    // Turns a server message into its UI model from the chat detail and header; used here to
    // rebuild a message after an edit is saved.
    internal val messageUiModelMapper = AiCharacterChatMessageUiModelMapper()

    // ---- Chat identity ----

    /** The chat room in use: the launch id, or the id of the room created for the character. */
    var chatId: String = initialChatId.orEmpty()
        // Written by applyChatDetail. While it is empty, refreshCredit skips the per-chat usage
        // and refreshPrice returns early.
        internal set

    /** Sent with the request that creates a new room for the character. */
    internal val initialCharacterName: String
        get() = initialCharacterNameExtra.orEmpty()

    // Null until the first detail arrives. The header, background, outgoing message sender and
    // character info dialog all read it.
    internal val _chatDetail = MutableStateFlow<AiChatDetailModel?>(null)
    val chatDetail: StateFlow<AiChatDetailModel?> = _chatDetail.asStateFlow()

    /** The character's full profile, loaded after the chat detail; null until then or on failure. */
    var characterDetail: AiCharacterResponseModel? = null
        // Written only by the child coroutine that loadInitialData launches, so it can still be
        // null after the messages have appeared.
        internal set

    /** The character's tags, reported as the item category to the tracking services. */
    val category: List<String>?
        get() = characterDetail?.tags?.mapNotNull { it.name }

    // Same value as characterDetail, offered as a function.
    internal fun getCharacterDetail(): AiCharacterResponseModel? = characterDetail

    // Same value as category; null while characterDetail is null.
    internal fun getCategory(): List<String>? = category

    // ---- Screen state ----

    internal val _uiState = MutableStateFlow<AiCharacterChatUiState>(AiCharacterChatUiState.Loading)
    // Starts in Loading. Many updates cast to Success and return any other state unchanged, so
    // message edits made while the screen shows Loading or Error are dropped.
    internal val uiState: StateFlow<AiCharacterChatUiState> = _uiState.asStateFlow()

    // Built once with empty text and the send button off; isSendEnabled is recomputed on each text
    // change and by syncInputSendAvailability.
    internal val _inputState = MutableStateFlow(buildInitialInputState())
    val inputState: StateFlow<AiCharacterChatInputUiModel> = _inputState.asStateFlow()

    // Null until the first refreshCredit succeeds; a later failure leaves the last value in place.
    private val _creditState = MutableStateFlow<AiCharacterChatCreditUiModel?>(null)
    val creditState: StateFlow<AiCharacterChatCreditUiModel?> = _creditState.asStateFlow()

    // Loading during a fetch, Error after a failed one. applyPaymentResult changes only a Success
    // value and leaves Loading and Error as they are.
    private val _balanceState = MutableStateFlow<BalanceCoinStateModel>(BalanceCoinStateModel.Loading)
    val balanceState: StateFlow<BalanceCoinStateModel> = _balanceState.asStateFlow()

    /** Bumped each time the list should scroll to the newest message. */
    private val _scrollToBottomTick = MutableStateFlow(0)
    // Only a change matters here. StateFlow skips equal values, so incrementing makes each scroll
    // request a new emission.
    val scrollToBottomTick: StateFlow<Int> = _scrollToBottomTick.asStateFlow()

    // ---- Dialogs and sheets (null or false: hidden) ----

    private val _characterInfoDialogState = MutableStateFlow<AiCharacterChatCharacterInfoDialogUiModel?>(null)
    // Loading while the role description is fetched, then Success with it or Error.
    val characterInfoDialogState: StateFlow<AiCharacterChatCharacterInfoDialogUiModel?> =
        _characterInfoDialogState.asStateFlow()

    // Opened by the info button, by onSendMessage when the free quota is used up, and by
    // handlePaymentError; its price fields are refreshed in place while it is open.
    private val _freeUsageLimitDialogState = MutableStateFlow<AiCharacterChatFreeUsageLimitDialogUiModel?>(null)
    val freeUsageLimitDialogState: StateFlow<AiCharacterChatFreeUsageLimitDialogUiModel?> =
        _freeUsageLimitDialogState.asStateFlow()

    // Opened by onCoinInfoClick with the last known price; the label is filled in or updated once
    // the estimate returns.
    private val _spendingInfoDialogState = MutableStateFlow<AiCharacterChatSpendingInfoDialogUiModel?>(null)
    internal val spendingInfoDialogState: StateFlow<AiCharacterChatSpendingInfoDialogUiModel?> =
        _spendingInfoDialogState.asStateFlow()

    // Opened from the read-more of either spending dialog. Neither dialog is closed first, so the
    // terms show over it.
    private val _isSpendingTermsDialogVisible = MutableStateFlow(false)
    val isSpendingTermsDialogVisible: StateFlow<Boolean> = _isSpendingTermsDialogVisible.asStateFlow()

    // Carries the header at the time it opened; every option handler below closes it.
    private val _optionsBottomSheetState = MutableStateFlow<AiCharacterChatOptionsBottomSheetUiModel?>(null)
    val optionsBottomSheetState: StateFlow<AiCharacterChatOptionsBottomSheetUiModel?> =
        _optionsBottomSheetState.asStateFlow()

    // Opens in a loading state with placeholders and is filled in place when the suggestions
    // arrive.
    private val _suggestedRepliesBottomSheetState =
        MutableStateFlow<AiCharacterChatSuggestedRepliesBottomSheetUiModel?>(null)
    internal val suggestedRepliesBottomSheetState: StateFlow<AiCharacterChatSuggestedRepliesBottomSheetUiModel?> =
        _suggestedRepliesBottomSheetState.asStateFlow()

    // Set only by tryShowCommentSuggestionBottomSheet, once per ViewModel.
    private val _commentSuggestionBottomSheetState =
        MutableStateFlow<AiCharacterChatCommentSuggestionBottomSheetUiModel?>(null)
    val commentSuggestionBottomSheetState: StateFlow<AiCharacterChatCommentSuggestionBottomSheetUiModel?> =
        _commentSuggestionBottomSheetState.asStateFlow()

    // Holds the id of the message to delete until the reader confirms or dismisses.
    private val _deleteMessageDialogState = MutableStateFlow<AiCharacterChatDeleteMessageDialogUiModel?>(null)
    val deleteMessageDialogState: StateFlow<AiCharacterChatDeleteMessageDialogUiModel?> =
        _deleteMessageDialogState.asStateFlow()

    // Holds the edited text and the length cap; onEditMessageValueChange rejects input over the
    // cap.
    private val _editMessageDialogState = MutableStateFlow<AiCharacterChatEditMessageDialogUiModel?>(null)
    val editMessageDialogState: StateFlow<AiCharacterChatEditMessageDialogUiModel?> =
        _editMessageDialogState.asStateFlow()

    // True while an edit request runs. It blocks a second save and the dismissal of the edit
    // dialog, and is reset after success and after failure.
    private val _isEditMessageSaving = MutableStateFlow(false)
    val isEditMessageSaving: StateFlow<Boolean> = _isEditMessageSaving.asStateFlow()

    // Set only by handlePaymentError, with isCoinShortage true, when coins were the chosen method.
    private val _insufficientBalanceDialogState =
        MutableStateFlow<AiCharacterChatInsufficientBalanceDialogUiModel?>(null)
    val insufficientBalanceDialogState: StateFlow<AiCharacterChatInsufficientBalanceDialogUiModel?> =
        _insufficientBalanceDialogState.asStateFlow()

    // targetMessageId is the newest character message when the dialog opened; reasons arrive
    // afterwards and the first one is preselected.
    private val _recreateMessageDialogState = MutableStateFlow<AiCharacterChatRecreateMessageDialogUiModel?>(null)
    val recreateMessageDialogState: StateFlow<AiCharacterChatRecreateMessageDialogUiModel?> =
        _recreateMessageDialogState.asStateFlow()

    // Selection is capped at SHARE_MAX_MESSAGES and held as ordered ids, so the selection order
    // can be shown.
    private val _shareDialogState = MutableStateFlow<AiCharacterChatShareDialogUiModel?>(null)
    val shareDialogState: StateFlow<AiCharacterChatShareDialogUiModel?> = _shareDialogState.asStateFlow()

    // Internal, unlike most dialog states here. onInsufficientBalanceTopUpClick opens it with an
    // empty list in a loading state, carrying source.
    internal val _priceListDialogState = MutableStateFlow<AiCharacterChatPriceListDialogUiModel?>(null)
    val priceListDialogState: StateFlow<AiCharacterChatPriceListDialogUiModel?> = _priceListDialogState.asStateFlow()

    // Shown by showBackgroundBottomSheet and hidden on dismiss or save.
    private val _backgroundBottomSheetVisible = MutableStateFlow(false)
    val backgroundBottomSheetVisible: StateFlow<Boolean> = _backgroundBottomSheetVisible.asStateFlow()

    // ---- One-off events ----

    internal val _events = MutableSharedFlow<AiCharacterChatEvent>(extraBufferCapacity = 8)
    // With no replay, an event emitted while nothing collects is dropped; extraBufferCapacity 8
    // lets emit return at once while up to 8 events wait for a slow collector.
    val events: SharedFlow<AiCharacterChatEvent> = _events.asSharedFlow()

    // Unlike events, an effect sent while nothing collects waits in the channel's default buffer
    // and is delivered once collection starts.
    private val _effects = Channel<AiCharacterChatEffect>(Channel.BUFFERED)
    // receiveAsFlow hands each effect to a single collector, so no effect is delivered twice.
    val effects: Flow<AiCharacterChatEffect> = _effects.receiveAsFlow()

    // ---- Working state shared with the extension files ----

    internal var isSending = false
    // Guards loadMoreMessages against starting a second page load while one runs.
    internal var isLoadingMessages = false
    // Cursor for the next page of older messages. It is null before the first page, which also
    // blocks loadMoreMessages during the initial load.
    internal var nextCursor: String? = null
    // Once true, loadMoreMessages stops fetching until refreshAfterRoleUpdated clears it.
    internal var hasReachedEnd = false

    /** Messages exchanged in this visit; the comment suggestion is offered after a few. */
    internal var messageCount = 0

    /** Key of the AI model the messages are sent to; null until the models are loaded. */
    internal var selectedAiModelKey: String? = null

    // Last usage from refreshCredit. While it is null, onSendMessage lets a credit send through,
    // and the limit dialog reports the free quota as not available.
    private var freeUsage: AiCharacterChatFreeUsageUiModel? = null
    // Last estimated price in coins. A failed re-estimate keeps it, so the label falls back to
    // this value.
    private var pricePerConversation: Int? = null
    // Set before loading starts, so repeated calls do nothing. A failed load clears it so the load
    // can be retried, and refreshAfterRoleUpdated clears it to reload.
    private var isInitialDataLoaded = false
    // Limits the comment suggestion to once per ViewModel; a dismissal is also stored per chat id
    // in UserPref.
    private var commentSuggestionShown = false
    // Lets refreshPrice cancel an estimate still in flight, so an older response cannot overwrite
    // a newer label.
    private var priceJob: Job? = null

    // ---- Loading ----

    /** Loads the room (creating it for a character when there is no chat id), then the rest. */
    fun loadInitialData() {
        // Checked and set on the main thread before the launch, so a second call made while the
        // first is loading returns here.
        if (isInitialDataLoaded) return
        isInitialDataLoaded = true
        viewModelScope.launch {
            // Also covers retries, where the state may still be Error from the failed attempt.
            _uiState.value = AiCharacterChatUiState.Loading
            val detail = runCatching {
                withContext(dispatcher.io) {
                    // With no chat id but a character id, a room is created. Otherwise the detail
                    // of chatId is fetched, even when chatId is empty because neither extra was
                    // given.
                    if (chatId.isBlank() && !initialCharacterId.isNullOrBlank()) {
                        createChatDetail(initialCharacterId)
                    } else {
                        getChatDetailUseCase.execute(chatId)
                    }
                }
            }.getOrElse { throwable ->
                Timber.e(throwable, "Failed to load AI chat detail for %s", chatId)
                // Cleared so the next call to loadInitialData can try again.
                isInitialDataLoaded = false
                // The fallback text is used when the throwable has no message.
                _uiState.value = AiCharacterChatUiState.Error(
                    message = throwable.message ?: "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง",
                )
                // Stops here, so no balances, models or messages load for a chat that failed to
                // load.
                return@launch
            }
            // Must come first: it sets chatId, which refreshCredit, refreshPrice and
            // loadChatMessages read.
            applyChatDetail(detail)
            // These three run as child coroutines and do not hold up the message load;
            // loadAiModels then starts the first price estimate.
            launch { characterDetail = loadCharacterDetail(detail) }
            launch { loadAiModels() }
            launch { refreshCredit() }
            // Launches its own coroutine and returns at once.
            refreshUserBalance()
            loadChatMessages(cursor = null)
            // Bumped after loadChatMessages returns, so the list jumps to the newest message once
            // the first page is loaded.
            _scrollToBottomTick.update { it + 1 }
        }
    }

    /** Loads the page of older messages before the ones on screen. */
    fun loadMoreMessages() {
        // Any one of the three conditions stops the call, so a fast scroll cannot start two page
        // loads at once.
        if (isLoadingMessages || hasReachedEnd || nextCursor == null) return
        viewModelScope.launch { loadChatMessages(cursor = nextCursor) }
    }

    // Keeps the messages of an existing Success state and replaces only its header, background and
    // lock flag; from any other state it starts from an empty Success.
    private fun applyChatDetail(detail: AiChatDetailModel) {
        chatId = detail.id
        _chatDetail.value = detail
        val header = buildHeader(detail)
        _uiState.update { current ->
            val success = current as? AiCharacterChatUiState.Success ?: buildInitialSuccessState()
            success.copy(
                header = header,
                background = buildBackground(detail),
                isLocked = detail.isLocked == true,
            )
        }
        // A change of the lock flag changes whether sending is allowed, so the button is
        // recomputed.
        syncInputSendAvailability()
    }

    // Before the detail arrives, the launch extras fill the name and id. A locked chat shows the
    // avatar placeholder and never the ban image.
    private fun buildHeader(detail: AiChatDetailModel?): AiCharacterChatHeaderUiModel {
        val character = detail?.character
        val isLocked = detail?.isLocked == true
        return AiCharacterChatHeaderUiModel(
            displayName = character?.name ?: initialCharacterName,
            characterId = character?.id ?: initialCharacterId.orEmpty(),
            avatarImageUrl = character?.imageUrl,
            description = detail?.latestCharacterRole?.roleDescription.orEmpty(),
            showAvatarPlaceholder = isLocked,
            showBanImage = !isLocked && character?.isImageBlurred == true,
        )
    }

    // The custom image wins over the background image, which wins over the character's own
    // background. Both fields are Gson JSON elements and are used only when primitive, so a JSON
    // null falls through to the next choice.
    private fun buildBackground(detail: AiChatDetailModel?): AiCharacterChatBackgroundUiModel {
        val custom = detail?.customImageUrl?.takeIf { it.isJsonPrimitive }?.asString
        val background = detail?.backgroundImageUrl?.takeIf { it.isJsonPrimitive }?.asString
        return AiCharacterChatBackgroundUiModel(
            backgroundImageUrl = custom ?: background ?: detail?.character?.backgroundImageUrl,
            isBackgroundChatBlur = detail?.isBlur == true,
            showBanBackgroundImage = detail?.character?.isImageBlurred == true,
        )
    }

    /** A Success state with the header of the chat detail held now and no messages. */
    internal fun buildInitialSuccessState(): AiCharacterChatUiState.Success =
        AiCharacterChatUiState.Success(
            header = buildHeader(_chatDetail.value),
            background = buildBackground(_chatDetail.value),
            messages = emptyList(),
            isLocked = _chatDetail.value?.isLocked == true,
        )

    /** The current Success state, or a fresh one when the screen is in another state. */
    internal fun ensureSuccessState(): AiCharacterChatUiState.Success =
        _uiState.value as? AiCharacterChatUiState.Success ?: buildInitialSuccessState()

    // Picks the first model. An empty list leaves the key null, and refreshPrice then returns
    // without estimating.
    private suspend fun loadAiModels() {
        runCatching { withContext(dispatcher.io) { getAiModelsUseCase.execute() } }
            .onSuccess { models ->
                selectedAiModelKey = models.firstOrNull()?.key
                // Runs only after a model key is set, because refreshPrice needs it.
                refreshPrice()
            }
            .onFailure { Timber.e(it, "Failed to load AI models") }
    }

    // ---- Balances and prices ----

    /** Reloads the coin balance shown in the top bar. */
    fun refreshUserBalance() {
        // Without a session id nothing loads, and the balance stays in its starting Loading state.
        val melnevexId = userSession.getMelnevexIdOrNull() ?: return
        viewModelScope.launch {
            // Shows Loading again on each refresh, including after a top-up.
            _balanceState.value = BalanceCoinStateModel.Loading
            // Any failure thrown inside, including by successOrThrow, ends in Error.
            runCatching { getUserBalanceUseCase(melnevexId).successOrThrow() }
                .onSuccess { _balanceState.value = BalanceCoinStateModel.Success(it.totalCoin) }
                .onFailure {
                    // The failure is logged and only the balance shows an error; the rest of the
                    // screen is unaffected.
                    Timber.e(it, "Failed to load user balance")
                    _balanceState.value = BalanceCoinStateModel.Error
                }
        }
    }

    /** Reloads both balances, after a top-up. */
    fun refreshBalance() {
        // Each balance reloads in its own coroutine, so one failing does not stop the other.
        refreshUserBalance()
        viewModelScope.launch { refreshCredit() }
    }

    // Fetches the account's credit balance and, once a room exists, that chat's usage in the same
    // IO block, then derives the label, the helper text and the input's spending method from them.
    private suspend fun refreshCredit() {
        runCatching {
            withContext(dispatcher.io) {
                val balance = getAiCreditBalanceUseCase.execute()
                // Per-chat usage is fetched only once a room exists. Without it,
                // chatRemainingCredit falls back to the account's remaining credit.
                val chatUsage = if (chatId.isNotBlank()) ChatCreditLoader(this@AiCharacterChatViewModel, chatId).load() else null
                balance to chatUsage
            }
        }.onSuccess { (balance, chatUsage) ->
            val usage = AiCharacterChatFreeUsageUiModel(
                maxCreditPerDay = balance.maxCredit,
                userRemainingCredit = balance.remainingCredit,
                chatRemainingCredit = chatUsage?.remainingCredit ?: balance.remainingCredit,
            )
            // Kept for onSendMessage and showFreeUsageLimitDialog, which check the limit without
            // refetching.
            freeUsage = usage
            // The helper text is set only when the limit is reached and is empty otherwise.
            _creditState.value = AiCharacterChatCreditUiModel(
                balanceLabel = usage.label,
                helperMessage = if (usage.isLimitReached) "ใช้สิทธิ์ฟรีครบแล้ว" else "",
            )
            // Example: if the reader picked CREDIT and the limit is now reached, the method
            // switches to COIN; otherwise the reader's choice stays.
            _inputState.update { current ->
                current.copy(
                    freeUsage = usage,
                    // Once the free quota is used up, coins are the only way to keep chatting.
                    selectedSpendingMethod = if (usage.isLimitReached) {
                        AiCharacterChatSpendingMethod.COIN
                    } else {
                        current.selectedSpendingMethod
                    },
                )
            }
        }.onFailure { Timber.e(it, "Failed to load AI credit balance") }
    }

    // Needs both a selected model and a room; otherwise nothing is estimated and the dialogs keep
    // their labels.
    private fun refreshPrice() {
        val modelKey = selectedAiModelKey ?: return
        if (chatId.isBlank()) return
        // Cancels an earlier estimate, so only the newest result updates the label.
        priceJob?.cancel()
        priceJob = viewModelScope.launch {
            // The open dialogs show the previous price, or an empty label before any estimate,
            // while loading.
            updateSpendingDialogPriceState(priceLabel = pricePerConversation?.let(::formatPrice).orEmpty(), isLoading = true)
            runCatching {
                withContext(dispatcher.io) {
                    estimateChatPriceUseCase.execute(
                        EstimateChatPriceParams(
                            chatId = chatId,
                            model = modelKey,
                            currency = CURRENCY_COIN,
                        ),
                    )
                }
            }.onSuccess { price ->
                pricePerConversation = price
                // Stored before the label is set, so dialogs opened later start from this price.
                updatePriceLabelState(formatPrice(price))
            }.onFailure {
                Timber.e(it, "Failed to estimate chat price for %s", chatId)
                // On failure the label goes back to the last known price, or empty if there never
                // was one.
                updatePriceLabelState(pricePerConversation?.let(::formatPrice).orEmpty())
            }
        }
    }

    // Puts the number before the per-message coin unit text.
    private fun formatPrice(price: Int): String = "$price เหรียญ / ข้อความ"

    /** Puts [priceLabel] into whichever spending dialog is open. */
    internal fun updateSpendingDialogPriceState(priceLabel: String, isLoading: Boolean) {
        // update with it?.copy leaves a closed (null) dialog closed, so only a dialog that is open
        // changes.
        _spendingInfoDialogState.update { it?.copy(pricePerConversationLabel = priceLabel, isPriceLoading = isLoading) }
        _freeUsageLimitDialogState.update { it?.copy(pricePerConversationLabel = priceLabel, isPriceLoading = isLoading) }
    }

    /** Applies the price a reply was charged: coins lower the coin balance, credits the free quota. */
    internal fun applyPaymentResult(paymentResult: AiChatMessagePriceModel?) {
        // A null result means nothing was charged, and both balances stay as they are.
        val price = paymentResult ?: return
        when (price.currency) {
            // Lowered locally instead of refetched. Example: a balance of 30 charged 12 shows 18;
            // charged 40, coerceAtLeast keeps it at 0.
            CURRENCY_COIN -> _balanceState.update { state ->
                if (state is BalanceCoinStateModel.Success) {
                    BalanceCoinStateModel.Success((state.content - price.amount).coerceAtLeast(0))
                } else {
                    // A balance that is Loading or in Error is left as it is; the next refresh
                    // supplies the real value.
                    state
                }
            }

            // Credits are reloaded from the server, because refreshCredit also derives the limit
            // and the spending method. Any other currency is ignored.
            CURRENCY_CREDIT -> viewModelScope.launch { refreshCredit() }
        }
    }

    /**
     * Shows the matching dialog for a payment failure and returns true; returns false for any
     * other error. HTTP 402 means the coins or the free quota ran out.
     */
    internal fun handlePaymentError(throwable: Throwable): Boolean {
        // Any error that is not an HttpException with code 402 returns false, and the caller then
        // shows its own generic message.
        if ((throwable as? HttpException)?.code() != HTTP_PAYMENT_REQUIRED) return false
        // The dialog depends on the method chosen now, not on the one used when the request was
        // sent.
        if (_inputState.value.selectedSpendingMethod == AiCharacterChatSpendingMethod.CREDIT) {
            showFreeUsageLimitDialog()
        } else {
            _insufficientBalanceDialogState.value = AiCharacterChatInsufficientBalanceDialogUiModel(isCoinShortage = true)
        }
        // True tells the caller that a dialog is already shown and no snackbar is needed.
        return true
    }

    // ---- Input ----

    private fun buildInitialInputState(): AiCharacterChatInputUiModel =
        AiCharacterChatInputUiModel(
            placeholder = "พิมพ์ข้อความ...",
            textFieldValue = TextFieldValue(""),
            isSendEnabled = false,
            actions = listOf(
                AiCharacterChatInputActionUiModel(
                    id = ACTION_INSERT_ACTION,
                    label = "*ใส่การกระทำ*",
                    icon = Icons.Rounded.AutoAwesome,
                    contentDescription = "เพิ่มเครื่องหมายดอกจัน",
                ),
                AiCharacterChatInputActionUiModel(
                    id = ACTION_SUGGEST_REPLY,
                    label = "แนะนำคำตอบให้ฉัน",
                    icon = Icons.Rounded.Mic,
                    contentDescription = "แนะนำข้อความตอบกลับ",
                ),
                AiCharacterChatInputActionUiModel(
                    id = ACTION_REWRITE_REPLY,
                    label = "ปรับคำตอบตัวละคร",
                    icon = Icons.Rounded.Image,
                    contentDescription = "ปรับปรุงข้อความที่พิมพ์",
                ),
            ),
        )

    /** Sending needs text, a loaded unlocked chat, and no message on its way. */
    internal fun calculateSendEnabled(value: TextFieldValue): Boolean {
        // Example: while the screen is Loading or Error, sending stays off even when text is
        // typed.
        val state = _uiState.value as? AiCharacterChatUiState.Success ?: return false
        return value.text.isNotBlank() && !state.isLocked && !isSending &&
            state.loadState == AiCharacterChatMessageLoadState.Idle
    }

    /** Recomputes the send button after the screen state or the sending flag changed. */
    internal fun syncInputSendAvailability() {
        // Uses the text already held, after isSending or the screen state changed.
        _inputState.update { it.copy(isSendEnabled = calculateSendEnabled(it.textFieldValue)) }
    }

    fun onInputChanged(value: TextFieldValue) {
        // Sets the text and the send flag in one update, so they never disagree.
        _inputState.update { it.copy(textFieldValue = value, isSendEnabled = calculateSendEnabled(value)) }
    }

    // An unknown action id does nothing.
    fun onQuickActionSelected(actionId: String) {
        when (actionId) {
            // The template and the 1 are passed to insertTemplate, and the result goes through
            // onInputChanged so the send flag follows the new text.
            ACTION_INSERT_ACTION -> onInputChanged(insertTemplate(_inputState.value.textFieldValue, "**", 1))
            ACTION_SUGGEST_REPLY -> onSuggestedRepliesClick()
            // The result of RewriteWithMockFunction replaces the typed text through
            // onInputChanged.
            ACTION_REWRITE_REPLY -> onInputChanged(RewriteWithMockFunction(_inputState.value.textFieldValue))
        }
    }

    /** Sends the typed text: it shows at once, with a typing bubble until the reply arrives. */
    fun onSendMessage() {
        // Trimmed, so text of only spaces is not sent, and the text sent has no edge spaces.
        val text = _inputState.value.textFieldValue.text.trim()
        // isSending blocks a second tap while a reply is still coming.
        if (text.isEmpty() || isSending) return
        // Captured now, so a method change during the request does not change the currency of this
        // message.
        val method = _inputState.value.selectedSpendingMethod
        // Blocks a credit send only when the limit is known to be reached; with no usage loaded
        // yet, the send goes ahead.
        if (method == AiCharacterChatSpendingMethod.CREDIT && freeUsage?.isLimitReached == true) {
            showFreeUsageLimitDialog()
            return
        }
        // Makes a fresh Success state if the screen was in another state, so the outgoing message
        // still shows.
        val state = ensureSuccessState()
        val header = state.header
        // The id starts with "local-", so it cannot match a server id. The sender falls back from
        // the latest user role to the user profile.
        val outgoing = AiCharacterChatUserMessageUiModel(
            id = "local-${UUID.randomUUID()}",
            message = text,
            avatarImageUrl = _chatDetail.value?.latestUserRole?.imageUrl ?: _chatDetail.value?.user?.imageUrl,
            senderName = _chatDetail.value?.latestUserRole?.name ?: _chatDetail.value?.user?.name,
        )
        val typing = buildTypingPlaceholder(header)
        // Set before the state changes, so no other send or continue can start in between.
        isSending = true
        // The outgoing message and then the typing bubble are appended at the end of the list.
        _uiState.value = state.copy(messages = state.messages + outgoing + typing)
        // Clears the box and turns the button off directly, without calling calculateSendEnabled.
        _inputState.update { it.copy(textFieldValue = TextFieldValue(""), isSendEnabled = false) }
        // Scrolls down so the new message and the typing bubble are in view.
        _scrollToBottomTick.update { it + 1 }
        viewModelScope.launch {
            // The header, the outgoing message and the typing placeholder are handed over so they
            // can be matched in the list once the reply comes.
            AiCharacterChatSendMessageWithContent(
                viewModel = this@AiCharacterChatViewModel,
                message = text,
                currency = method.toCurrency(),
                header = header,
                outgoingMessage = outgoing,
                typingPlaceholder = typing,
            )()
        }
    }

    /** Asks the character to go on talking without a new message from the reader. */
    fun onContinueChatClick() {
        // Needs no text, only that nothing is sending.
        if (isSending) return
        // Uses the current Success state, or a fresh one, the same way as onSendMessage.
        val state = ensureSuccessState()
        // The placeholder takes the header's name, avatar and flags, so it looks like the
        // character's own message.
        val typing = buildTypingPlaceholder(state.header)
        // Set before the typing bubble is added, so a second tap returns at the check above.
        isSending = true
        _uiState.value = state.copy(messages = state.messages + typing)
        // Unlike onSendMessage, the text is kept, so the button is recomputed to turn off while
        // isSending is set.
        syncInputSendAvailability()
        _scrollToBottomTick.update { it + 1 }
        viewModelScope.launch {
            // The currency is read when the coroutine starts, from the method selected then.
            continueChatReply(
                loadingMessage = typing,
                currency = _inputState.value.selectedSpendingMethod.toCurrency(),
                header = state.header,
            )
        }
    }

    // The id starts with "typing-" and has a random UUID, so two placeholders never share an id.
    private fun buildTypingPlaceholder(header: AiCharacterChatHeaderUiModel) = AiCharacterChatAiTypingUiModel(
        id = "typing-${UUID.randomUUID()}",
        senderName = header.displayName,
        avatarImageUrl = header.avatarImageUrl,
        showAvatarPlaceholder = header.showAvatarPlaceholder,
        showBanImage = header.showBanImage,
    )

    // Maps the spending method to the currency string sent with each request.
    private fun AiCharacterChatSpendingMethod.toCurrency(): String = when (this) {
        AiCharacterChatSpendingMethod.COIN -> CURRENCY_COIN
        AiCharacterChatSpendingMethod.CREDIT -> CURRENCY_CREDIT
    }

    // ---- Spending dialogs ----

    fun onCoinInfoClick() {
        // isPriceLoading is true only until the first estimate succeeds; after that the last price
        // shows while it is refreshed.
        _spendingInfoDialogState.value = AiCharacterChatSpendingInfoDialogUiModel(
            pricePerConversationLabel = pricePerConversation?.let(::formatPrice).orEmpty(),
            isPriceLoading = pricePerConversation == null,
        )
        // Re-estimates each time the dialog opens, which updates the label in place.
        refreshPrice()
    }

    fun onFreeUsageInfoClick() {
        // Opens the same dialog that a used-up free quota opens.
        showFreeUsageLimitDialog()
    }

    // Builds the dialog from the stored usage and price without refetching, then refreshes the
    // price.
    private fun showFreeUsageLimitDialog() {
        // isFreeQuotaAvailable is true only when usage is loaded and the limit is not reached;
        // with no usage loaded it is false.
        _freeUsageLimitDialogState.value = AiCharacterChatFreeUsageLimitDialogUiModel(
            pricePerConversationLabel = pricePerConversation?.let(::formatPrice).orEmpty(),
            isPriceLoading = pricePerConversation == null,
            isFreeQuotaAvailable = freeUsage?.isLimitReached == false,
            selectedSpendingMethod = _inputState.value.selectedSpendingMethod,
        )
        refreshPrice()
    }

    // Sets only the method; refreshCredit may force COIN again once the free quota is used up.
    private fun selectSpendingMethod(method: AiCharacterChatSpendingMethod) {
        _inputState.update { it.copy(selectedSpendingMethod = method) }
    }

    // Confirming sets the method and closes the dialog; dismissing keeps the current method.
    fun onSpendingInfoDialogConfirm(method: AiCharacterChatSpendingMethod) {
        selectSpendingMethod(method)
        _spendingInfoDialogState.value = null
    }

    // Closes the dialog and keeps the spending method as it is.
    fun onSpendingInfoDialogDismissed() {
        _spendingInfoDialogState.value = null
    }

    fun onSpendingInfoDialogReadMore() {
        // The spending dialog stays open underneath.
        _isSpendingTermsDialogVisible.value = true
    }

    // Confirming sets the method and closes the dialog; dismissing keeps the current method.
    fun onFreeUsageLimitDialogConfirm(method: AiCharacterChatSpendingMethod) {
        selectSpendingMethod(method)
        _freeUsageLimitDialogState.value = null
    }

    fun onFreeUsageLimitDialogDismissed() {
        _freeUsageLimitDialogState.value = null
    }

    fun onFreeUsageLimitDialogReadMore() {
        // The limit dialog stays open underneath.
        _isSpendingTermsDialogVisible.value = true
    }

    fun onSpendingTermsDialogDismissed() {
        // Hides only the terms; a spending dialog open underneath stays.
        _isSpendingTermsDialogVisible.value = false
    }

    fun onInsufficientBalanceDialogDismissed() {
        // Closes the shortage dialog without opening the price list.
        _insufficientBalanceDialogState.value = null
    }

    /** Closes the shortage dialog and opens the price list to top up from. */
    fun onInsufficientBalanceTopUpClick() {
        // The shortage dialog is cleared first, so the two never show together.
        _insufficientBalanceDialogState.value = null
        // Opens with no items in a loading state; source is carried into the dialog.
        _priceListDialogState.value = AiCharacterChatPriceListDialogUiModel(
            items = emptyList(),
            isLoading = true,
            source = source,
        )
    }

    fun onPriceListDialogDismissed() {
        // Hands this ViewModel to ClearPriceListDialogOne.
        ClearPriceListDialogOne(this).clear()
    }

    /**
     * The price list's banner was tapped; the dialog opens its link itself, so the dialog of
     * [campaignId] is closed behind it.
     */
    fun onPriceListImageClick(campaignId: Int?) {
        // Example: a tap for a campaign id that differs from the one held does nothing. With no
        // dialog open and a null id, the two nulls match and the clear still runs.
        if (_priceListDialogState.value?.campaignId == campaignId) ClearPriceListDialogTwo(this).clear()
    }

    fun onPriceListTopUpClick(item: AiCharacterChatPriceListItemUiModel) {
        // The dialog is cleared before the effect is sent.
        ClearPriceListDialogThree(this).clear()
        // Sent through the buffered channel, so the top-up opens even if the activity collects a
        // little later; purchaseCode may be null.
        viewModelScope.launch { _effects.send(AiCharacterChatEffect.OpenTopUp(item.purchaseCode)) }
    }

    /** "Don't show again today" was ticked for the price list of [campaignId]. */
    fun onPriceListDontShowAgainChanged(dontShowAgain: Boolean, campaignId: Int) {
        // Only ticking stores the choice; unticking does not undo a choice already stored.
        if (dontShowAgain) UserPref.setPriceListPopupDontShowToday(Contextor.getInstance().context, campaignId)
    }

    // ---- Character info and options ----

    fun onCharacterInfoClick() {
        // Read once, so the check below and the dialog use the same snapshot.
        val detail = _chatDetail.value
        // A role description already held shows at once; otherwise the dialog starts in Loading.
        _characterInfoDialogState.value = detail?.latestCharacterRole?.roleDescription
            ?.let { AiCharacterChatCharacterInfoDialogUiModel.Success(content = it) }
            ?: AiCharacterChatCharacterInfoDialogUiModel.Loading
        // With a description already shown, nothing is fetched.
        if (detail?.latestCharacterRole?.roleDescription != null) return
        viewModelScope.launch {
            // The refetch uses chatId, which is empty before a room exists.
            runCatching { withContext(dispatcher.io) { getChatDetailUseCase.execute(chatId) } }
                .onSuccess { fresh ->
                    _chatDetail.value = fresh
                    // A fresh detail that still has no role description shows Error, the same as a
                    // failed request.
                    _characterInfoDialogState.value = fresh.latestCharacterRole?.roleDescription
                        ?.let { AiCharacterChatCharacterInfoDialogUiModel.Success(content = it) }
                        ?: AiCharacterChatCharacterInfoDialogUiModel.Error
                }
                .onFailure { _characterInfoDialogState.value = AiCharacterChatCharacterInfoDialogUiModel.Error }
        }
    }

    fun onCharacterInfoDialogDismissed() {
        _characterInfoDialogState.value = null
    }

    fun onOptionsClick() {
        // The header comes from the current Success state, or from a fresh one built from the
        // stored detail.
        _optionsBottomSheetState.value = AiCharacterChatOptionsBottomSheetUiModel(header = ensureSuccessState().header)
    }

    fun onOptionsDismissed() {
        // Hiding is all that happens, so the three option handlers below act the same way here.
        _optionsBottomSheetState.value = null
    }

    // Only closes the options sheet.
    fun onYourRoleClick() = onOptionsDismissed()

    // Only closes the options sheet.
    fun onAdditionalMemoryClick() = onOptionsDismissed()

    // Only closes the options sheet.
    fun onForbiddenWordsClick() = onOptionsDismissed()

    /** Starts a new room with the same character and opens it. */
    fun onCreateNewChatClick() {
        // The sheet closes before the request starts, so a slow request leaves no sheet open.
        onOptionsDismissed()
        viewModelScope.launch {
            // On success the screen is asked to navigate to the new room; the character id and
            // name become empty strings when the detail has no character, and source is passed
            // through.
            runCatching { withContext(dispatcher.io) { createNewChatRoom() } }
                .onSuccess { detail ->
                    _events.emit(
                        AiCharacterChatEvent.NavigateToChat(
                            chatId = detail.id,
                            characterId = detail.character?.id.orEmpty(),
                            characterName = detail.character?.name.orEmpty(),
                            source = source,
                        ),
                    )
                }
                .onFailure {
                    // The failure is logged, and the reader sees only the generic error snackbar.
                    Timber.e(it, "Failed to create a new AI chat room")
                    _events.emit(AiCharacterChatEvent.ShowSnackbar(messageRes = R.string.ai_character_chat_error_generic, type = SnackbarType.Error))
                }
        }
    }

    /** The role screen reported changes: reload the room and its messages. */
    fun refreshAfterRoleUpdated() {
        // All three are cleared before the call, so its guard lets the load run and paging starts
        // from the newest page again.
        isInitialDataLoaded = false
        nextCursor = null
        hasReachedEnd = false
        // The room is reloaded by the same path used on first open.
        loadInitialData()
    }

    /** The role screen returned the role now in use: the reader's new messages carry it. */
    fun applyUpdatedUserRole(role: AiChatUserRoleModel) {
        // With no detail loaded the update leaves null as it is, and the role is not kept.
        _chatDetail.update { it?.copy(latestUserRole = role) }
    }

    // ---- Background ----

    fun showBackgroundBottomSheet() {
        // The blur choice is sent back through onBackgroundSaveClick.
        _backgroundBottomSheetVisible.value = true
    }

    fun onBackgroundBottomSheetDismissed() {
        _backgroundBottomSheetVisible.value = false
    }

    /** Saves whether the chat background is blurred behind the messages. */
    fun onBackgroundSaveClick(isBlur: Boolean) {
        // The sheet closes and the blur shows at once, before the server answers.
        _backgroundBottomSheetVisible.value = false
        // Kept so a failed save can restore the earlier background.
        val previous = ensureSuccessState()
        // Only isBackgroundChatBlur changes; the images stay as they are.
        _uiState.value = previous.copy(background = previous.background.copy(isBackgroundChatBlur = isBlur))
        viewModelScope.launch {
            // The IO work runs off the main thread, and the result is applied back in this
            // coroutine.
            runCatching {
                withContext(dispatcher.io) {
                    // The update uses the chat id held when the coroutine runs.
                    updateChatDetailUseCase.execute(
                        chatId = chatId,
                        request = AiUpdateChatDetailRequest(),
                        explicitNulls = emptySet(),
                    )
                }
            }.onSuccess { detail ->
                _chatDetail.value = detail.copy(isBlur = isBlur)
            }.onFailure {
                Timber.e(it, "Failed to save the chat background for %s", chatId)
                // Restores only the background, and only while the screen is still in Success.
                _uiState.update { state ->
                    (state as? AiCharacterChatUiState.Success)?.copy(background = previous.background) ?: state
                }
                // A snackbar follows the rollback, so the reader knows the change was undone.
                _events.emit(AiCharacterChatEvent.ShowSnackbar(messageRes = R.string.ai_character_chat_error_generic, type = SnackbarType.Error))
            }
        }
    }

    // ---- Suggested replies ----

    fun onSuggestedRepliesClick() {
        // Opens at once in a loading state with three placeholders, before any request is made.
        _suggestedRepliesBottomSheetState.value = AiCharacterChatSuggestedRepliesBottomSheetUiModel(
            title = "แนะนำคำตอบให้ฉัน",
            suggestions = emptyList(),
            isLoading = true,
            loadingPlaceholderCount = 3,
        )
        viewModelScope.launch {
            // Runs SuggestedReplyLoader for this ViewModel on the IO dispatcher.
            runCatching { withContext(dispatcher.io) { SuggestedReplyLoader(this@AiCharacterChatViewModel).load() } }
                .onSuccess { replies ->
                    _suggestedRepliesBottomSheetState.update { sheet ->
                        sheet?.copy(
                            suggestions = replies.mapIndexed { index, reply ->
                                AiCharacterChatSuggestedReplyUiModel(id = "suggested_reply_$index", message = reply)
                            },
                            isLoading = false,
                        )
                    }
                }
                .onFailure { throwable ->
                    _suggestedRepliesBottomSheetState.update { sheet ->
                        sheet?.copy(isLoading = false, errorMessage = throwable.message ?: "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง")
                    }
                }
        }
    }

    fun onSuggestedRepliesDismissed() {
        // A load still running finds the sheet null and drops its result.
        _suggestedRepliesBottomSheetState.value = null
    }

    internal fun onSuggestedReplySelected(reply: AiCharacterChatSuggestedReplyUiModel) {
        // The sheet closes first, and the reply then goes into the box through insertSuggestion
        // and onInputChanged.
        _suggestedRepliesBottomSheetState.value = null
        onInputChanged(insertSuggestion(_inputState.value.textFieldValue, reply.message))
    }

    // ---- Comment suggestion ----

    /** After a few messages, offers once per chat to leave a comment on the character. */
    internal fun tryShowCommentSuggestionBottomSheet() {
        // Example: with messageCount at 5 nothing shows; at 6 the sheet shows, unless this chat
        // was dismissed before.
        if (commentSuggestionShown || messageCount < COMMENT_SUGGESTION_MESSAGE_COUNT) return
        // A dismissal is stored per chat id, so the offer does not return for that chat on later
        // visits.
        if (UserPref.isChatIdCommentSuggestionDismissed(Contextor.getInstance().context, chatId)) return
        // Set before showing, so the sheet is offered only once per ViewModel.
        commentSuggestionShown = true
        _commentSuggestionBottomSheetState.value = AiCharacterChatCommentSuggestionBottomSheetUiModel(
            suggestionWords = COMMENT_SUGGESTION_WORDS,
        )
    }

    /**
     * On leaving the screen, shows the comment suggestion instead when it is due. Returns true
     * when it was shown, so the screen stays open.
     */
    fun tryShowCommentSuggestionOnDismiss(): Boolean {
        // A sheet already open returns false, so it is not counted as newly shown.
        if (_commentSuggestionBottomSheetState.value != null) return false
        // Saved before the call, because the call sets the flag when it shows the sheet.
        val wasShown = commentSuggestionShown
        tryShowCommentSuggestionBottomSheet()
        // True only when this call opened the sheet; false when it was offered earlier or is not
        // yet due.
        return !wasShown && _commentSuggestionBottomSheetState.value != null
    }

    fun onCommentSuggestionDismissed() {
        _commentSuggestionBottomSheetState.value = null
        // Dismissing records the chat id, so tryShowCommentSuggestionBottomSheet skips this chat
        // from then on.
        UserPref.addChatIdToCommentSuggestionDismissed(Contextor.getInstance().context, chatId)
    }

    fun onCommentSuggestionSelected(comment: String) {
        // Choosing a suggested word sends it at once, as if typed and sent.
        onCommentSuggestionSend(comment)
    }

    fun onCommentSuggestionSend(comment: String) {
        // The sheet closes before sending, and the chat id is not stored as dismissed.
        _commentSuggestionBottomSheetState.value = null
        viewModelScope.launch {
            // The character id falls back to the launch extra when the detail has none; melnevexId
            // may be null when no session exists.
            sendCommentSuggestion(
                melnevexId = userSession.getMelnevexIdOrNull(),
                characterId = _chatDetail.value?.character?.id ?: initialCharacterId,
                comment = comment,
                createdFrom = "ai_chat",
            )
        }
    }

    // ---- Message actions ----

    internal fun findLatestAiMessageId(): String? =
        ensureSuccessState().messages.findLast { it is AiCharacterChatAiMessageUiModel }?.id

    fun onDeleteMessageClick(messageId: String) {
        // Only stores the id; nothing is deleted until onDeleteMessageDialogConfirmed.
        _deleteMessageDialogState.value = AiCharacterChatDeleteMessageDialogUiModel(messageId = messageId)
    }

    fun onDeleteMessageDialogDismissed() {
        _deleteMessageDialogState.value = null
    }

    fun onDeleteMessageDialogConfirmed() {
        // Captured before the dialog is cleared, so the id is still known in the coroutine.
        val dialog = _deleteMessageDialogState.value ?: return
        _deleteMessageDialogState.value = null
        viewModelScope.launch {
            // The message is removed from the list only after the server confirms, so a failure
            // leaves it on screen.
            runCatching { withContext(dispatcher.io) { deleteChatMessageOk(dialog.messageId) } }
                .onSuccess {
                    // Removes every list item with that id; outside Success the state is left as
                    // it is.
                    _uiState.update { state ->
                        (state as? AiCharacterChatUiState.Success)
                            ?.copy(messages = state.messages.filterNot { it.id == dialog.messageId })
                            ?: state
                    }
                }
                .onFailure {
                    // The deletion failure is logged, and the message stays where it was.
                    Timber.e(it, "Failed to delete AI chat message %s", dialog.messageId)
                    _events.emit(AiCharacterChatEvent.ShowSnackbar(messageRes = R.string.ai_character_chat_error_generic, type = SnackbarType.Error))
                }
        }
    }

    fun onEditMessageClick(messageId: String) {
        // Only user and character messages can be edited; for a typing bubble or an unknown id the
        // dialog does not open.
        val text = when (val message = ensureSuccessState().messages.firstOrNull { it.id == messageId }) {
            is AiCharacterChatUserMessageUiModel -> message.message
            is AiCharacterChatAiMessageUiModel -> message.message
            else -> return
        }
        // The cursor is placed after the last character of the text.
        _editMessageDialogState.value = AiCharacterChatEditMessageDialogUiModel(
            messageId = messageId,
            textFieldValue = TextFieldValue(text, selection = TextRange(text.length)),
            maxCharacterCount = EDIT_MESSAGE_MAX_LENGTH,
        )
    }

    fun onEditMessageValueChange(value: TextFieldValue) {
        // Example: with the 1000 cap, a value of 1001 characters is rejected and the previous
        // value stays; exactly 1000 is accepted.
        _editMessageDialogState.update { dialog ->
            dialog?.copy(textFieldValue = if (value.text.length > dialog.maxCharacterCount) dialog.textFieldValue else value)
        }
    }

    fun onEditMessageDialogDismissed() {
        // The dialog cannot close while a save is running.
        if (_isEditMessageSaving.value) return
        _editMessageDialogState.value = null
    }

    fun onEditMessageConfirmed() {
        val dialog = _editMessageDialogState.value ?: return
        // Saves the text currently in the dialog.
        editChatMessage(dialog.textFieldValue.text)
    }

    /** Saves [message] as the new text of the message in the edit dialog. */
    fun editChatMessage(message: String) {
        // A blank text or a save already running does nothing, and the dialog stays open.
        val dialog = _editMessageDialogState.value ?: return
        if (message.isBlank() || _isEditMessageSaving.value) return
        // Set before the launch, so a quick second tap finds it set.
        _isEditMessageSaving.value = true
        viewModelScope.launch {
            runCatching { withContext(dispatcher.io) { editChatMessage(dialog, message) } }
                .onSuccess { updated ->
                    val mapped = messageUiModelMapper.map(updated, _chatDetail.value, ensureSuccessState().header)
                    _uiState.update { state ->
                        (state as? AiCharacterChatUiState.Success)
                            ?.copy(messages = state.messages.map { if (it.id == dialog.messageId) mapped else it })
                            ?: state
                    }
                    // Closes only after success; on failure the dialog stays open with the text.
                    _editMessageDialogState.value = null
                }
                .onFailure {
                    Timber.e(it, "Failed to edit AI chat message %s", dialog.messageId)
                    _events.emit(AiCharacterChatEvent.ShowSnackbar(messageRes = R.string.ai_character_chat_error_generic, type = SnackbarType.Error))
                }
            // Runs after both branches, so a failed save can be tried again.
            _isEditMessageSaving.value = false
        }
    }

    /** Opens the regenerate dialog for the latest character message, with the reasons to pick. */
    fun reCreateChatMessage() {
        // Null when there is no character message in the list yet.
        val target = findLatestAiMessageId()
        // Opens at once with no reasons; they are filled in when the request returns.
        _recreateMessageDialogState.value = AiCharacterChatRecreateMessageDialogUiModel(
            reasons = emptyList(),
            selectedReasonId = "",
            targetMessageId = target,
        )
        viewModelScope.launch {
            // On failure the dialog stays open with an empty reason list.
            runCatching { withContext(dispatcher.io) { getAiRegenerateReasonUseCase.execute(chatId) } }
                .onSuccess { reasons ->
                    val uiReasons = reasons.map { AiCharacterChatRecreateReasonUiModel(id = it.reasonId, title = it.description) }
                    // dialog?.copy drops the reasons if the dialog was closed meanwhile; the first
                    // reason is preselected, or an empty id when there is none.
                    _recreateMessageDialogState.update { dialog ->
                        dialog?.copy(reasons = uiReasons, selectedReasonId = uiReasons.firstOrNull()?.id.orEmpty())
                    }
                }
                .onFailure { Timber.e(it, "Failed to load regenerate reasons for %s", chatId) }
        }
    }

    fun onReCreateMessageDialogDismissed() {
        _recreateMessageDialogState.value = null
    }

    /** Regenerates with the reason [reasonId] and the reader's [note]. */
    fun onReCreateMessageDialogConfirmed(reasonId: String, note: String) {
        val dialog = _recreateMessageDialogState.value ?: return
        // A reason id not in the list still goes ahead, with an empty title.
        val reason = dialog.reasons.firstOrNull { it.id == reasonId }
            ?: AiCharacterChatRecreateReasonUiModel(id = reasonId, title = "")
        // The dialog closes before the request, and reCreateMessage receives the dialog's
        // snapshot.
        _recreateMessageDialogState.value = null
        viewModelScope.launch { reCreateMessage(dialog, reason, note) }
    }

    /** Asks for a new version of [messageId]; both versions stay on the message until one is picked. */
    internal suspend fun regenerateChatMessage(
        messageId: String,
        reason: AiCharacterChatRecreateReasonUiModel,
        customNote: String,
    ) {
        // The message shows as loading before the request, and every branch below clears it again.
        setMessageLoading(messageId, isLoading = true)
        runCatching {
            withContext(dispatcher.io) {
                // Sends the reason id and the reader's note as the request description.
                executeRegenerate(
                    RegenerateChatMessageParams(
                        chatId = chatId,
                        messageId = messageId,
                        request = AiChatRegenerateRequest(reasonId = reason.id, description = customNote),
                    ),
                )
            }
        }.onSuccess { regenerated ->
            updateAiMessage(messageId) {
                // Shows the new text, keeps the original beside it, and shows the actions for
                // choosing between the two.
                it.copy(
                    message = regenerated.regenerateContent,
                    originalMessage = regenerated.originalContent,
                    regenerateMessageId = regenerated.id,
                    showRegenerateActions = true,
                    isLoading = false,
                )
            }
        }.onFailure { throwable ->
            Timber.e(throwable, "Failed to regenerate AI chat message %s", messageId)
            // Clears loading first, so the message is usable again whichever message follows.
            setMessageLoading(messageId, isLoading = false)
            // A 402 opens the matching shortage dialog; any other error shows the generic
            // snackbar.
            if (!handlePaymentError(throwable)) {
                _events.emit(AiCharacterChatEvent.ShowSnackbar(messageRes = R.string.ai_character_chat_error_generic, type = SnackbarType.Error))
            }
        }
    }

    /** Keeps the original text of a regenerated message. */
    fun onUseOriginalRegeneratedMessage(messageId: String) {
        // Needs a character message with a regeneration pending; otherwise nothing happens.
        val message = findAiMessage(messageId) ?: return
        val regenerateId = message.regenerateMessageId ?: return
        viewModelScope.launch {
            // The text shown comes from the server's kept content, and the pending regeneration
            // and its actions are cleared.
            runCatching { withContext(dispatcher.io) { cancelRegeneratedMessage(messageId, regenerateId) } }
                .onSuccess { kept ->
                    updateAiMessage(messageId) {
                        // The choice actions are hidden once the original text is kept.
                        it.copy(message = kept.content, originalMessage = null, regenerateMessageId = null, showRegenerateActions = false)
                    }
                }
                .onFailure {
                    Timber.e(it, "Failed to keep the original AI chat message %s", messageId)
                    // The pending regeneration stays as it was, so the reader can choose again.
                    _events.emit(AiCharacterChatEvent.ShowSnackbar(messageRes = R.string.ai_character_chat_error_generic, type = SnackbarType.Error))
                }
        }
    }

    /** Keeps the regenerated text of a message. */
    fun onUseNewRegeneratedMessage(messageId: String) {
        // Needs a character message with a regeneration pending; otherwise nothing happens.
        val message = findAiMessage(messageId) ?: return
        val regenerateId = message.regenerateMessageId ?: return
        viewModelScope.launch {
            runCatching {
                withContext(dispatcher.io) {
                    // The request carries the regeneration id together with the message and chat
                    // ids.
                    cancelRegeneratedMessageUseCase.execute(
                        CommitRegeneratedMessageParams(chatId = chatId, messageId = messageId, regenerateMessageId = regenerateId),
                    )
                }
            }.onSuccess {
                // The regenerated text already on screen stays, and the message is marked as
                // regenerated.
                updateAiMessage(messageId) {
                    it.copy(originalMessage = null, regenerateMessageId = null, showRegenerateActions = false, isRegenerated = true)
                }
            }.onFailure {
                Timber.e(it, "Failed to keep the regenerated AI chat message %s", messageId)
                // The failure leaves the choice actions in place.
                _events.emit(AiCharacterChatEvent.ShowSnackbar(messageRes = R.string.ai_character_chat_error_generic, type = SnackbarType.Error))
            }
        }
    }

    // Returns null when the id is missing or belongs to a user message or typing bubble.
    private fun findAiMessage(messageId: String): AiCharacterChatAiMessageUiModel? =
        ensureSuccessState().messages.firstOrNull { it.id == messageId } as? AiCharacterChatAiMessageUiModel

    // Sets only the loading flag of one character message.
    private fun setMessageLoading(messageId: String, isLoading: Boolean) =
        updateAiMessage(messageId) { it.copy(isLoading = isLoading) }

    // Changes only the character message with this id; outside Success the state is left as it is.
    private fun updateAiMessage(messageId: String, transform: (AiCharacterChatAiMessageUiModel) -> AiCharacterChatAiMessageUiModel) {
        _uiState.update { state ->
            (state as? AiCharacterChatUiState.Success)?.copy(
                messages = state.messages.map { message ->
                    if (message.id == messageId && message is AiCharacterChatAiMessageUiModel) transform(message) else message
                },
            ) ?: state
        }
    }

    // ---- Sharing ----

    /** Opens the share picker with [messageId] selected, or with [selectedIds] when given. */
    fun shareChatMessage(messageId: String, selectedIds: List<String> = listOf(messageId)) {
        // Only user and character messages can be shared; typing bubbles and other items are left
        // out.
        val messages = ensureSuccessState().messages.mapNotNull { it.toShareMessage() }
        // Ids not in the list are dropped, and at most 10 are kept. Example: 12 valid ids keep the
        // first 10.
        val selected = selectedIds.filter { id -> messages.any { it.id == id } }.take(SHARE_MAX_MESSAGES)
        // focusMessageId keeps the tapped message, even when selectedIds overrides the selection.
        _shareDialogState.value = AiCharacterChatShareDialogUiModel(
            messages = messages.map { it.toSelectable(selected) },
            selectedIds = selected,
            focusMessageId = messageId,
        )
    }

    fun onShareMessageToggled(messageId: String) {
        // Does nothing while no share dialog is open.
        _shareDialogState.update { dialog ->
            dialog ?: return@update null
            // Removing is always allowed; adding is refused once 10 are selected.
            val selected = when {
                messageId in dialog.selectedIds -> dialog.selectedIds - messageId
                dialog.selectedIds.size >= SHARE_MAX_MESSAGES -> dialog.selectedIds
                else -> dialog.selectedIds + messageId
            }
            // Each message's number is its 1-based place in the selection. Example: selecting b
            // then a gives b 1 and a 2, and the others none.
            dialog.copy(
                selectedIds = selected,
                messages = dialog.messages.map { it.copy(selectionOrder = selected.indexOf(it.id).takeIf { order -> order >= 0 }?.plus(1)) },
            )
        }
    }

    fun onShareDialogDismissed() {
        _shareDialogState.value = null
    }

    /** Shows the share preview of [messageIds], in chat order. */
    fun onShareMessageConfirmed(messageIds: List<String>) {
        // The picker closes first, even when nothing is left to share.
        _shareDialogState.value = null
        // Messages keep their order in the chat, not the order they were selected in.
        val messages = ensureSuccessState().messages
            .filter { it.id in messageIds }
            .mapNotNull { it.toShareMessage() }
        // With no matching messages, no share preview opens.
        if (messages.isEmpty()) return
        // Sent through the buffered channel, so the preview opens even if the activity collects a
        // little later.
        viewModelScope.launch { _effects.send(AiCharacterChatEffect.ShowShareDialog(messages)) }
    }

    // User and character messages map to share models with isFromAi set; every other item maps to
    // null and is dropped by mapNotNull.
    private fun com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageUiModel.toShareMessage():
        AiCharacterChatShareMessageUiModel? = when (this) {
        is AiCharacterChatAiMessageUiModel -> AiCharacterChatShareMessageUiModel(
            id = id,
            senderName = senderName,
            avatarImageUrl = avatarImageUrl,
            message = message,
            isFromAi = true,
        )

        is AiCharacterChatUserMessageUiModel -> AiCharacterChatShareMessageUiModel(
            id = id,
            senderName = senderName,
            avatarImageUrl = avatarImageUrl,
            message = message,
            isFromAi = false,
        )

        else -> null
    }

    // The selection number is the id's 1-based place in the selected ids, or null when it is not
    // selected.
    private fun AiCharacterChatShareMessageUiModel.toSelectable(selected: List<String>) =
        AiCharacterChatShareSelectableMessageUiModel(
            id = id,
            senderName = senderName,
            avatarImageUrl = avatarImageUrl,
            message = message,
            isFromAi = isFromAi,
            selectionOrder = selected.indexOf(id).takeIf { it >= 0 }?.plus(1),
        )

    companion object {
        // Sent with requests and compared with the currency of a charged price; any other currency
        // value is ignored by applyPaymentResult.
        internal const val CURRENCY_COIN = "coin"
        internal const val CURRENCY_CREDIT = "credit"
        // HTTP 402 Payment Required, treated as running out of coins or free quota.
        private const val HTTP_PAYMENT_REQUIRED = 402
        private const val ACTION_INSERT_ACTION = "insert_action"
        private const val ACTION_SUGGEST_REPLY = "suggest_reply"
        private const val ACTION_REWRITE_REPLY = "rewrite_reply"
        // Length cap in characters for an edited message, enforced by onEditMessageValueChange.
        private const val EDIT_MESSAGE_MAX_LENGTH = 1000
        // Cap on the messages selected for sharing, applied both when the picker opens and when a
        // message is toggled.
        private const val SHARE_MAX_MESSAGES = 10
        // Messages needed in this visit before the comment suggestion is offered.
        private const val COMMENT_SUGGESTION_MESSAGE_COUNT = 6
        private val COMMENT_SUGGESTION_WORDS = listOf("สนุกมาก", "ตัวละครน่ารัก", "คุยแล้วอิน", "อยากคุยต่อ")
    }
}
