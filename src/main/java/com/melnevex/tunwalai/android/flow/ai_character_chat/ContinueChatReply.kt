/*
 * Finishes one pending AI character chat turn. It asks the continue-chat use case for the reply,
 * reports any charge to three tracking services, and then replaces the typing placeholder in the
 * UI state with the assistant's messages. The charge in response.actualPrice goes to
 * applyPaymentResult before the message count and the comment-suggestion prompt are updated. On
 * failure, removeTypingMessage drops the placeholder, and then either handlePaymentError takes
 * over or a generic error snackbar is emitted. isSending is cleared on every exit, including
 * cancellation.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatContinueRequest
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.ContinueChatParams
import com.melnevex.tunwalai.android.flow.ai_character_chat.event.AiCharacterChatEvent
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatAiTypingUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatHeaderUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.tracking.toAmplitudeItemCategory
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The caller must already have put loadingMessage into the Success message list. Its id is the
 * only link used later to find it and then replace or drop it. header is passed on to the mapper
 * for the reply UI models.
 */
internal suspend fun AiCharacterChatViewModel.continueChatReply(
    loadingMessage: AiCharacterChatAiTypingUiModel,
    currency: String,
    header: AiCharacterChatHeaderUiModel
) {
    val loadingMessageId = loadingMessage.id
    try {
        // A missing selected model key is sent as an empty string rather than left out. currency
        // is passed through from the caller.
        val response = continueChatUseCase.execute(
            params = ContinueChatParams(
                chatId = chatId,
                request = AiChatContinueRequest(
                    model = selectedAiModelKey ?: "",
                    currency = currency
                )
            )
        )

        val actualPrice = response.actualPrice
        // Only a coin or credit price triggers tracking. A null price or any other currency skips
        // all three services but still reaches applyPaymentResult below.
        if (actualPrice?.currency == "coin") {
            val character = getCharacterDetail()
            val characterId = character?.id ?: ""
            val characterName = character?.name ?: ""
            val amount = actualPrice.amount
            // Worked example: an amount of 500 gives 500 / 100.0 = 5.0, and 5.0 * 0.96 = 4.8. That
            // 4.8 is the value all three trackers receive, each labelled THB.
            val amountThb = amount.toDouble() / 100.0
            val donateAmount = amountThb * 0.96
            val creatorId = character?.creator?.id ?: ""
            // Amplitude gets the mapped category, while the Facebook and TikTok calls below
            // receive getCategory() unmapped.
            val category = getCategory().toAmplitudeItemCategory()

            AmplitudeTrackingController.trackEvent(
                eventName = "purchase_chatbot",
                jsonObject = AmplitudeTrackingController.AmplitudePurchaseChatbot(
                    characterId = characterId,
                    characterName = characterName,
                    coin = amount,
                    baht = donateAmount,
                    currency = "THB",
                    creatorId = creatorId,
                    category = category
                ).toJSONObject()
            )

            FacebookPixelTrackingController.trackDonateChat(
                value = donateAmount,
                characterId = characterId,
                characterName = characterName,
                category = getCategory()
            )

            TikTokTrackingController.subscribeChatCutCoin(
                valueTHB = donateAmount,
                currency = "THB",
                contentId = characterId,
                contentType = "chatBot",
                contentCategory = getCategory(),
                contentName = characterName
            )
        } else if (actualPrice?.currency == "credit") {
            // Credit charges report trial events that carry no amount. Missing character fields
            // fall back to empty strings, as in the coin branch.
            val character = getCharacterDetail()
            val characterId = character?.id ?: ""
            val characterName = character?.name ?: ""
            val creatorId = character?.creator?.id ?: ""
            val category = getCategory().toAmplitudeItemCategory()

            AmplitudeTrackingController.trackEvent(
                eventName = "trial_chatbot",
                jsonObject = AmplitudeTrackingController.AmplitudePurchaseTrialChatbot(
                    characterId = characterId,
                    characterName = characterName,
                    creatorId = creatorId,
                    category = category
                ).toJSONObject()
            )

            FacebookPixelTrackingController.trackStartTrial(
                characterId = characterId,
                characterName = characterName,
                category = getCategory()
            )

            TikTokTrackingController.startTrial(
                contentId = characterId,
                contentType = "chatBot",
                contentName = characterName
            )
        }

        // Role is compared case-insensitively, so ASSISTANT or Assistant match. Messages with any
        // other role are left out of the UI update.
        val replyMessages = response.messages.filter { message ->
            message.role.equals(other = "assistant", ignoreCase = true)
        }

        // Receives the raw price even when it is null or is neither coin nor credit.
        applyPaymentResult(paymentResult = response.actualPrice)
        messageCount++
        tryShowCommentSuggestionBottomSheet()

        val replyUiModels = messageUiModelMapper.mapList(
            messages = replyMessages,
            chatDetail = _chatDetail.value,
            header = header
        )

        // Swap the typing placeholder for the assistant replies
        _uiState.update { currentState ->
            val successState = currentState as? AiCharacterChatUiState.Success
                ?: buildInitialSuccessState()
            // Each message whose id matches the placeholder is replaced in place by the whole
            // reply list. Example: [a, typing, b] with replies r1 and r2 becomes [a, r1, r2, b].
            // With no replies the placeholder just disappears. If the placeholder is no longer in
            // the list, the replies are not added.
            val replacedMessages = successState.messages.flatMap { message ->
                if (message.id == loadingMessageId) {
                    replyUiModels
                } else {
                    listOf(message)
                }
            }
            // When the state was not Success, the copy starts from buildInitialSuccessState(), so
            // this update always produces a Success state.
            successState.copy(messages = replacedMessages)
        }
        // Runs after the state update, so it sees the list with the replies already in place.
        syncInputSendAvailability()
    } catch (cancellation: CancellationException) {
        // Rethrown so that cancellation propagates instead of being logged and shown as an error.
        // The finally block still clears isSending.
        throw cancellation
    } catch (throwable: Throwable) {
        Timber.e(throwable, "Failed to continue AI chat for %s", chatId)
        // The placeholder is removed before payment handling, so on this path it does not stay on
        // screen after a failure.
        removeTypingMessage(messageId = loadingMessageId)

        // When handlePaymentError returns true, it has dealt with the error and the generic
        // snackbar is skipped.
        if (handlePaymentError(throwable)) {
            return
        }

        _events.emit(
            AiCharacterChatEvent.ShowSnackbar(
                messageRes = R.string.feddback_have_an_error,
                type = SnackbarType.Error
            )
        )
    } finally {
        // Runs on success, failure and cancellation alike, so this call never leaves a send marked
        // as in progress.
        isSending = false
    }
}

/**
 * Drops every message with the given id; if none matches, the list is unchanged. A non-Success
 * state is replaced by buildInitialSuccessState() with that id filtered out. Input availability is
 * then synced again.
 */
private fun AiCharacterChatViewModel.removeTypingMessage(messageId: String) {
    _uiState.update { currentState ->
        val successState = currentState as? AiCharacterChatUiState.Success
            ?: buildInitialSuccessState()
        successState.copy(
            messages = successState.messages.filterNot { message ->
                message.id == messageId
            }
        )
    }
    syncInputSendAvailability()
}
