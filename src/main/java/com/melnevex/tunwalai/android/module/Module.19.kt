package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository
import com.melnevex.tunwalai.android.data.repository.tun_writer_regulation.TunWriterRegulationRepository
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AddChatMuteWordUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AddChatNoteUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AskChatUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.CancelRegeneratedMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.ContinueChatUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatHistoryUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatMuteWordUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatMuteWordUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EstimateChatPriceUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiCharacterFeedUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiChatCreditUsageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiCreditBalanceUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiRegenerateReasonUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetCharactersUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatMessagesCountUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatMessagesUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatMuteWordsUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatNotesUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetFollowUpCountUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetFollowUpUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.MarkFollowUpReadUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.RegenerateChatMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.SuggestChatReplyUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.TrackAiCharacterFeedSmartBannerClickUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con.AcceptAiCharacterRegulationUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con.GetAiCharacterPendingRegulationsUseCase
import com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation.AcceptTunWriterRegulationUseCase
import com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation.GetTunWriterPendingRegulationsUseCase
import com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation.AcceptTunwalaiRegulationUseCase
import com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation.GetTunwalaiPendingRegulationsUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo.CampaignRepository
import com.melnevex.tunwalai.android.usecase.ai_character_create.CreateCharacterUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.DeleteCharacterUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GetImageStylesUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.UpdateCharacterUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UploadUserRoleImageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factories for the AI character, regulation and chat use cases; each builds one use case
// from dependencies resolved in the scope.

fun Scope.provideGetImageStylesUseCase(p: ParametersHolder): GetImageStylesUseCase =
    GetImageStylesUseCase(get<AiCharacterChatRepository>())

/**
 * Needs UploadUserRoleImageUseCase as well as the repository, so that use case must be registered
 * wherever this runs. Koin resolves both only when this provider is called, so a missing
 * definition fails at first use rather than at module start.
 */
fun Scope.provideCreateCharacterUseCase(p: ParametersHolder): CreateCharacterUseCase =
    CreateCharacterUseCase(get<AiCharacterChatRepository>(), get<UploadUserRoleImageUseCase>())

/**
 * Same two dependencies as character creation, so an update can upload a new role image just as a
 * create does.
 */
fun Scope.provideUpdateCharacterUseCase(p: ParametersHolder): UpdateCharacterUseCase =
    UpdateCharacterUseCase(get<AiCharacterChatRepository>(), get<UploadUserRoleImageUseCase>())

fun Scope.provideDeleteCharacterUseCase(p: ParametersHolder): DeleteCharacterUseCase =
    DeleteCharacterUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetCharactersUseCase(p: ParametersHolder): GetCharactersUseCase =
    GetCharactersUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetAiCharacterFeedUseCase(p: ParametersHolder): GetAiCharacterFeedUseCase =
    GetAiCharacterFeedUseCase(get<AiCharacterChatRepository>())

/**
 * The one factory here that depends on CampaignRepository from the key-to-coin flow instead of
 * AiCharacterChatRepository. That repository must be resolvable in the same scope, or the smart
 * banner click cannot be tracked.
 */
fun Scope.provideTrackAiCharacterFeedSmartBannerClickUseCase(p: ParametersHolder): TrackAiCharacterFeedSmartBannerClickUseCase =
    TrackAiCharacterFeedSmartBannerClickUseCase(get<CampaignRepository>())

/**
 * The fully qualified type names the same AiCharacterTermAndConRepository that is imported above,
 * so both resolve to one Koin definition.
 */
fun Scope.provideGetAiCharacterPendingRegulationsUseCase(p: ParametersHolder): GetAiCharacterPendingRegulationsUseCase =
    GetAiCharacterPendingRegulationsUseCase(get<com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository>())

fun Scope.provideAcceptAiCharacterRegulationUseCase(p: ParametersHolder): AcceptAiCharacterRegulationUseCase =
    AcceptAiCharacterRegulationUseCase(get<com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository>())

/**
 * The Tunwalai regulation use cases resolve AiCharacterTermAndConRepository, the same repository
 * type as the AI character regulations above. A change to that repository reaches both sets of
 * regulations.
 */
fun Scope.provideGetTunwalaiPendingRegulationsUseCase(p: ParametersHolder): GetTunwalaiPendingRegulationsUseCase =
    GetTunwalaiPendingRegulationsUseCase(get<com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository>())

fun Scope.provideAcceptTunwalaiRegulationUseCase(p: ParametersHolder): AcceptTunwalaiRegulationUseCase =
    AcceptTunwalaiRegulationUseCase(get<com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository>())

/**
 * Writer regulations use their own TunWriterRegulationRepository, so their pending and accepted
 * state is kept apart from the AI character and Tunwalai regulations.
 */
fun Scope.provideGetTunWriterPendingRegulationsUseCase(p: ParametersHolder): GetTunWriterPendingRegulationsUseCase =
    GetTunWriterPendingRegulationsUseCase(get<TunWriterRegulationRepository>())

fun Scope.provideAcceptTunWriterRegulationUseCase(p: ParametersHolder): AcceptTunWriterRegulationUseCase =
    AcceptTunWriterRegulationUseCase(get<TunWriterRegulationRepository>())

/**
 * From here down, every use case wraps only AiCharacterChatRepository. Whether they share one
 * repository instance depends on how that repository is registered, not on these factories.
 */
fun Scope.provideGetFollowUpCountUseCase(p: ParametersHolder): GetFollowUpCountUseCase =
    GetFollowUpCountUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetFollowUpUseCase(p: ParametersHolder): GetFollowUpUseCase =
    GetFollowUpUseCase(get<AiCharacterChatRepository>())

fun Scope.provideMarkFollowUpReadUseCase(p: ParametersHolder): MarkFollowUpReadUseCase =
    MarkFollowUpReadUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetChatMessagesUseCase(p: ParametersHolder): GetChatMessagesUseCase =
    GetChatMessagesUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetChatMessagesCountUseCase(p: ParametersHolder): GetChatMessagesCountUseCase =
    GetChatMessagesCountUseCase(get<AiCharacterChatRepository>())

fun Scope.provideDeleteChatMessageUseCase(p: ParametersHolder): DeleteChatMessageUseCase =
    DeleteChatMessageUseCase(get<AiCharacterChatRepository>())

fun Scope.provideEditChatMessageUseCase(p: ParametersHolder): EditChatMessageUseCase =
    EditChatMessageUseCase(get<AiCharacterChatRepository>())

fun Scope.provideDeleteChatHistoryUseCase(p: ParametersHolder): DeleteChatHistoryUseCase =
    DeleteChatHistoryUseCase(get<AiCharacterChatRepository>())

fun Scope.provideAskChatUseCase(p: ParametersHolder): AskChatUseCase =
    AskChatUseCase(get<AiCharacterChatRepository>())

fun Scope.provideContinueChatUseCase(p: ParametersHolder): ContinueChatUseCase =
    ContinueChatUseCase(get<AiCharacterChatRepository>())

fun Scope.provideEstimateChatPriceUseCase(p: ParametersHolder): EstimateChatPriceUseCase =
    EstimateChatPriceUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetAiCreditBalanceUseCase(p: ParametersHolder): GetAiCreditBalanceUseCase =
    GetAiCreditBalanceUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetAiChatCreditUsageUseCase(p: ParametersHolder): GetAiChatCreditUsageUseCase =
    GetAiChatCreditUsageUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetAiRegenerateReasonUseCase(p: ParametersHolder): GetAiRegenerateReasonUseCase =
    GetAiRegenerateReasonUseCase(get<AiCharacterChatRepository>())

fun Scope.provideSuggestChatReplyUseCase(p: ParametersHolder): SuggestChatReplyUseCase =
    SuggestChatReplyUseCase(get<AiCharacterChatRepository>())

/**
 * Regenerate and cancel-regenerate are built on the same repository, so a pending regenerated
 * message can be cancelled through it.
 */
fun Scope.provideRegenerateChatMessageUseCase(p: ParametersHolder): RegenerateChatMessageUseCase =
    RegenerateChatMessageUseCase(get<AiCharacterChatRepository>())

fun Scope.provideCancelRegeneratedMessageUseCase(p: ParametersHolder): CancelRegeneratedMessageUseCase =
    CancelRegeneratedMessageUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetChatMuteWordsUseCase(p: ParametersHolder): GetChatMuteWordsUseCase =
    GetChatMuteWordsUseCase(get<AiCharacterChatRepository>())

fun Scope.provideAddChatMuteWordUseCase(p: ParametersHolder): AddChatMuteWordUseCase =
    AddChatMuteWordUseCase(get<AiCharacterChatRepository>())

fun Scope.provideEditChatMuteWordUseCase(p: ParametersHolder): EditChatMuteWordUseCase =
    EditChatMuteWordUseCase(get<AiCharacterChatRepository>())

fun Scope.provideDeleteChatMuteWordUseCase(p: ParametersHolder): DeleteChatMuteWordUseCase =
    DeleteChatMuteWordUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetChatNotesUseCase(p: ParametersHolder): GetChatNotesUseCase =
    GetChatNotesUseCase(get<AiCharacterChatRepository>())

fun Scope.provideAddChatNoteUseCase(p: ParametersHolder): AddChatNoteUseCase =
    AddChatNoteUseCase(get<AiCharacterChatRepository>())
