/*
 * Sends one chat message to the AI backend as a single suspend call and reconciles the two
 * optimistic list entries whose ids it is given: an outgoing user bubble and a typing placeholder.
 * On success, the placeholder is replaced by the assistant replies and the outgoing bubble by the
 * server's user message. The payment result is applied, and the charge is reported to Amplitude,
 * Facebook Pixel and TikTok by the currency it was paid in. On a missing model, an empty reply or
 * a thrown error, both entries are removed and the typed text is put back into the input, with
 * isSending cleared on each exit.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import androidx.compose.ui.text.input.TextFieldValue
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatAskRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatAskResponse
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessageModel
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AskChatParams
import com.melnevex.tunwalai.android.flow.ai_character_chat.event.AiCharacterChatEvent
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiTypingUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatHeaderUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUserMessageUiModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.tracking.toAmplitudeItemCategory
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Holds what one send needs. The ids of outgoingMessage and typingPlaceholder are the keys used to
 * find, replace or remove those entries in the message list, and message is the text restored to
 * the input when the send does not go through.
 */
internal data class AiCharacterChatSendMessageWithContent(
    val viewModel: AiCharacterChatViewModel,
    val message: String,
    val currency: String,
    val header: AiCharacterChatHeaderUiModel,
    val outgoingMessage: AiCharacterChatUserMessageUiModel,
    val typingPlaceholder: AiCharacterChatAiTypingUiModel,
) {
    /**
     * Reads and writes the view model's state flows and flags directly. isSending is set false on
     * every exit, either just before the early return or in the finally block.
     */
    suspend operator fun invoke() {
        val typingPlaceholderId = typingPlaceholder.id

        // Filters one id out of the message list. If the state is not Success, the initial success
        // state is built first, so a removal also moves the screen into Success. An id that is not
        // present leaves the list unchanged.
        fun removeMessageById(id: String) {
            viewModel._uiState.update { state ->
                val current =
                    state as? AiCharacterChatUiState.Success ?: viewModel.buildInitialSuccessState()
                current.copy(
                    messages = current.messages.filterNot { message ->
                        message.id == id
                    },
                )
            }
            // Runs after each list change, as the success path below also does.
            viewModel.syncInputSendAvailability()
        }

        // Puts the original message back into the input and derives isSendEnabled from that same
        // value, so the send button matches the restored text.
        fun restoreInputText() {
            viewModel._inputState.update { current ->
                val updatedText = TextFieldValue(message)
                current.copy(
                    textFieldValue = updatedText,
                    isSendEnabled = viewModel.calculateSendEnabled(updatedText),
                )
            }
        }

        // Read once here; a null key ends the send before any network call is made.
        val modelKey = viewModel.selectedAiModelKey

        if (modelKey == null) {
            Timber.e("No AI model available when sending message for %s", viewModel.chatId)
            removeMessageById(typingPlaceholderId)
            removeMessageById(outgoingMessage.id)
            restoreInputText()
            viewModel._events.emit(
                AiCharacterChatEvent.ShowSnackbar(
                    messageRes = R.string.ai_character_chat_error_missing_model,
                    type = SnackbarType.Error,
                ),
            )
            // Cleared by hand because this return happens before the try, whose finally would
            // otherwise do it.
            viewModel.isSending = false
            return
        }

        try {
            val request =
                AiChatAskRequest(
                    message = message,
                    model = modelKey,
                    paidWith = currency,
                )
            val askUseCaseParams =
                AskChatParams(
                    chatId = viewModel.chatId,
                    request = request,
                )
            // Suspends on the network call; any exception other than cancellation is handled by
            // the generic catch below.
            val response: AiChatAskResponse =
                viewModel.askChatUseCase.execute(askUseCaseParams)

            // The role check ignores case, so "Assistant" and "assistant" both match; all matching
            // messages are kept in response order.
            val assistantRaw = response.messages.filter { message ->
                message.role.equals("assistant", ignoreCase = true)
            }

            // Report the charge to the tracking services by the currency it was paid in
            if (response.actualPrice?.currency == "coin") {
                // Only the exact strings "coin" and "credit" trigger tracking, so a null
                // actualPrice or any other currency sends no events. Missing character details
                // become empty strings rather than skipping the event.
                val characterId = viewModel.characterDetail?.id ?: ""
                val characterName = viewModel.characterDetail?.name ?: ""
                val coin = response.actualPrice!!.amount
                // An amount of 250 gives 250 / 100 * 0.96 = 2.4. The same formula is computed
                // again for Facebook and TikTok, so all three trackers receive the same value.
                val bath = (response.actualPrice!!.amount.toDouble() / 100) * 0.96

                val creatorId = viewModel.characterDetail?.creator?.id ?: ""

                val category =
                    viewModel.category.toAmplitudeItemCategory()

                AmplitudeTrackingController.trackEvent(
                    eventName = "purchase_chatbot",
                    jsonObject = AmplitudeTrackingController.AmplitudePurchaseChatbot(
                        characterId = characterId,
                        characterName = characterName,
                        coin = coin,
                        baht = bath,
                        currency = "THB",
                        creatorId = creatorId,
                        category = category,
                    ).toJSONObject()
                )

                val value = (response.actualPrice!!.amount.toDouble() / 100) * 0.96
                FacebookPixelTrackingController.trackDonateChat(
                    value = value,
                    characterId = viewModel.characterDetail?.id ?: "",
                    characterName = viewModel.characterDetail?.name ?: "",
                    category = viewModel.category
                )

                TikTokTrackingController.subscribeChatCutCoin(
                    valueTHB = (response.actualPrice!!.amount.toDouble() / 100) * 0.96,
                    currency = "THB",
                    contentId = viewModel.characterDetail?.id ?: "",
                    contentType = "chatBot",
                    contentCategory = viewModel.category,
                    contentName = viewModel.characterDetail?.name ?: ""
                )

            } else if (response.actualPrice?.currency == "credit") {
                // The credit branch reports a trial rather than a purchase and passes no amount to
                // any tracker.
                val characterId = viewModel.characterDetail?.id ?: ""
                val characterName = viewModel.characterDetail?.name ?: ""
                val creatorId = viewModel.characterDetail?.creator?.id ?: ""

                val category =
                    viewModel.category.toAmplitudeItemCategory()

                AmplitudeTrackingController.trackEvent(
                    eventName = "trial_chatbot",
                    jsonObject = AmplitudeTrackingController.AmplitudePurchaseTrialChatbot(
                        characterId = characterId,
                        characterName = characterName,
                        creatorId = creatorId,
                        category = category,
                    ).toJSONObject()
                )

                FacebookPixelTrackingController.trackStartTrial(
                    characterId = viewModel.characterDetail?.id ?: "",
                    characterName = viewModel.characterDetail?.name ?: "",
                    category = viewModel.category
                )

                TikTokTrackingController.startTrial(
                    contentId = viewModel.characterDetail?.id ?: "",
                    contentType = "chatBot",
                    contentName = viewModel.characterDetail?.name ?: ""
                )
            }

            // findLast picks the last user-role message, so if several come back, only the newest
            // one replaces the outgoing bubble.
            val userRaw: AiChatMessageModel? = response.messages.findLast { message ->
                message.role.equals("user", ignoreCase = true)
            }

            val userMessageUiModel = userRaw?.let {
                viewModel.messageUiModelMapper.map(
                    message = it,
                    chatDetail = viewModel._chatDetail.value,
                    header = header,
                )
            }

            // The cast yields null when the mapper returns a different model type or there is no
            // user message; the local outgoing bubble is then kept unchanged.
            val resultMessages = userMessageUiModel as? AiCharacterChatUserMessageUiModel

            // The payment result, message count and comment suggestion sheet are updated only when
            // at least one assistant reply came back.
            if (assistantRaw.isNotEmpty()) {
                val assistantMessages = viewModel.messageUiModelMapper.mapList(
                    messages = assistantRaw,
                    chatDetail = viewModel._chatDetail.value,
                    header = header,
                )
                viewModel.applyPaymentResult(paymentResult = response.actualPrice)
                // Counts the exchange as two, however many assistant messages arrived.
                viewModel.messageCount += 2
                viewModel.tryShowCommentSuggestionBottomSheet()
                // Swap the typing placeholder for the replies and the outgoing message for the server's copy
                viewModel._uiState.update { state ->
                    val current = state as? AiCharacterChatUiState.Success
                        ?: viewModel.buildInitialSuccessState()
                    // flatMap lets the one placeholder expand into several replies at its own
                    // position. For example, [A, out, typing] with replies r1 and r2 becomes [A,
                    // serverUser, r1, r2]. If the placeholder id is no longer in the list, the
                    // replies are not inserted.
                    val updatedMessages =
                        current.messages.flatMap { existingMessage ->
                            when (existingMessage.id) {
                                typingPlaceholderId -> assistantMessages
                                outgoingMessage.id -> listOf(
                                    resultMessages ?: existingMessage,
                                )

                                else -> listOf(existingMessage)
                            }
                        }
                    current.copy(messages = updatedMessages)
                }
                viewModel.syncInputSendAvailability()
            } else {
                Timber.w(
                    "No assistant messages returned for chat %s after sending message",
                    viewModel.chatId,
                )
                // An empty reply is undone like a failed send, but without a snackbar.
                removeMessageById(typingPlaceholderId)
                removeMessageById(outgoingMessage.id)
                restoreInputText()
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, skipping the input restore and the
            // error snackbar; finally still clears isSending.
            throw cancellation
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to send AI chat message for %s", viewModel.chatId)
            removeMessageById(typingPlaceholderId)
            removeMessageById(outgoingMessage.id)

            // handlePaymentError reports whether it dealt with the error itself; the generic
            // snackbar is shown only when it returns false.
            val handledError = viewModel.handlePaymentError(
                throwable = throwable,
            )

            if (!handledError) {
                viewModel._events.emit(
                    AiCharacterChatEvent.ShowSnackbar(
                        messageRes = R.string.ai_character_chat_error_generic,
                        type = SnackbarType.Error,
                    ),
                )
            }
            // The input is restored whether or not the payment handler took the error.
            restoreInputText()
        } finally {
            // Runs after success, an empty reply, a failure or a cancellation, so the flag does
            // not stay set once the model check has passed.
            viewModel.isSending = false
        }
    }
}
