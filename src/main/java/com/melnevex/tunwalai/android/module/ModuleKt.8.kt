package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.GetUserBalanceUseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterProfileRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatNoteUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatNoteUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con.GetAiCharacterPendingRegulationsUseCase
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.AiCharacterTermAndConPromptLauncher
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.GetKeyCoinCampaignUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.GetKeyCoinProgressUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.RedeemKeyCoinUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo.CampaignRepository
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.flow.my_story.dream_chat.domain.GetOwnCharacterUseCase
import com.melnevex.tunwalai.android.flow.myshelf.video.domain.UpdateVideoHistoryUseCase
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepository
import com.melnevex.tunwalai.android.flow.payment.GetUserPriceListUseCase
import com.melnevex.tunwalai.android.flow.payment.GetVipPriceTierUseCase
import com.melnevex.tunwalai.android.flow.payment.PurchaseVipRepository
import com.melnevex.tunwalai.android.flow.payment.UserPriceListRepository
import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepository
import com.melnevex.tunwalai.android.flow.profile.MemberProfileRepository
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetCatalogProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetCharacterAiDetailByUserIdUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetEBookProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetMyProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileIncomeUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileSummaryUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetStoryProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetStoryProfileWithCursorUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetWriterStatusUseCase
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountRepository
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountUseCase
import com.melnevex.tunwalai.android.flow.tunlist.profile.GetTunlistProfileUseCase
import com.melnevex.tunwalai.android.flow.video.domain.EpisodeViewLogUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoContentUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoEpListAllUseCase
import com.melnevex.tunwalai.android.flow.video.domain.VideoViewLogUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.CreateComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.DeleteComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.EditComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetComicMetaDataUseCase
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetComicChartUseCase
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetWriterReportComicListUseCase
import com.melnevex.tunwalai.android.usecase.GetVideoHomeFeedUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import org.koin.core.module.Module
import org.koin.dsl.module

// Use case definitions; each one resolves its dependencies from the Koin scope.
val useCaseModule: Module =
            module {
                // A factory builds a new use case on every injection, so no two callers share an
                // instance or its fields. Dependencies are looked up only when it is built, not
                // when the module loads, so a missing definition shows up as a Koin resolution
                // error at the first request.
                factory {
                    EditChatNoteUseCase(
                        get<AiCharacterChatRepository>(),
                    )
                }
                factory {
                    DeleteChatNoteUseCase(
                        get<AiCharacterChatRepository>(),
                    )
                }
                // Unlike the factories around it, this is a single: Koin builds it once on first
                // request and returns that same instance afterwards. Its
                // GetAiCharacterPendingRegulationsUseCase is resolved only at that moment and then
                // held for the launcher's whole lifetime, even if that use case is itself a
                // factory. Switching this to factory would give each caller its own launcher, so
                // any state it keeps would no longer be shared.
                single {
                    AiCharacterTermAndConPromptLauncher(
                        get<GetAiCharacterPendingRegulationsUseCase>(),
                    )
                }
                // UserInfoStorage is fetched again on each build. Whether callers end up sharing
                // one storage object depends on how UserInfoStorage is defined, not on this
                // factory.
                factory {
                    GetMyProfileInfoUseCase(
                        get<MemberApiService>(),
                        get<UserInfoStorage>(),
                    )
                }
                factory {
                    GetVideoHomeFeedUseCase(
                        get<CatalogV2ApiRetro>(),
                        get<HomeBookmarkRepository>(),
                    )
                }
                // Needs four separate definitions. The explicit type arguments choose which
                // definition is used, so a constructor parameter typed as a supertype still
                // receives the registered subtype.
                factory {
                    GetProfileInfoUseCase(
                        get<MemberApiService>(),
                        get<UserInfoStorage>(),
                        get<CatalogV2ApiRetro>(),
                        get<EbookWriterAPIRetro>(),
                    )
                }
                factory {
                    GetCatalogProfileUseCase(
                        get<CatalogProfileRepository>(),
                    )
                }
                // GetVideoContentUseCase, VideoViewLogUseCase and EpisodeViewLogUseCase also take
                // VideoRepository. They share one repository only if it is registered as a single.
                factory {
                    GetVideoEpListAllUseCase(
                        get<VideoRepository>(),
                    )
                }
                factory {
                    GetVideoContentUseCase(
                        get<VideoRepository>(),
                    )
                }
                // The three key-to-coin use cases below all depend on CampaignRepository. A change
                // to its definition affects campaign lookup, progress and redemption together.
                factory {
                    GetKeyCoinCampaignUseCase(
                        get<CampaignRepository>(),
                    )
                }
                // Balance is read through MemberProfileRepository, so that repository must be
                // registered even in screens that show no profile.
                factory {
                    GetUserBalanceUseCase(
                        get<MemberProfileRepository>(),
                    )
                }
                factory {
                    GetKeyCoinProgressUseCase(
                        get<CampaignRepository>(),
                    )
                }
                factory {
                    RedeemKeyCoinUseCase(
                        get<CampaignRepository>(),
                    )
                }
                factory {
                    UpdateVideoHistoryUseCase(
                        get<UploadLocalReadHistoryRepository>(),
                    )
                }
                factory {
                    VideoViewLogUseCase(
                        get<VideoRepository>(),
                    )
                }
                factory {
                    EpisodeViewLogUseCase(
                        get<VideoRepository>(),
                    )
                }
                factory {
                    DeleteAccountUseCase(
                        get<DeleteAccountRepository>(),
                    )
                }
                // The three profile-listing use cases below share ProfileRepository, so that
                // repository must be defined wherever any of them is injected.
                factory {
                    GetStoryProfileUseCase(
                        get<ProfileRepository>(),
                    )
                }
                factory {
                    GetStoryProfileWithCursorUseCase(
                        get<ProfileRepository>(),
                    )
                }
                factory {
                    GetEBookProfileUseCase(
                        get<ProfileRepository>(),
                    )
                }
                factory {
                    GetTunlistProfileUseCase(
                        get<CatalogV2ApiRetro>(),
                    )
                }
                factory {
                    GetWriterStatusUseCase(
                        get<UserApiService>(),
                    )
                }
                factory {
                    GetProfileSummaryUseCase(
                        get<CatalogV2ApiRetro>(),
                    )
                }
                factory {
                    GetProfileIncomeUseCase(
                        get<EbookWriterAPIRetro>(),
                    )
                }
                factory {
                    GetCharacterAiDetailByUserIdUseCase(
                        get<AiCharacterProfileRepository>(),
                    )
                }
                factory {
                    GetOwnCharacterUseCase(
                        get<AiCharacterProfileRepository>(),
                    )
                }
                factory {
                    GetVipPriceTierUseCase(
                        get<PurchaseVipRepository>(),
                    )
                }
                factory {
                    GetUserPriceListUseCase(
                        get<UserPriceListRepository>(),
                    )
                }
                // Both writer-report use cases resolve WriterReportRepository independently on
                // each build.
                factory {
                    GetWriterReportComicListUseCase(
                        get<WriterReportRepository>(),
                    )
                }
                factory {
                    GetComicChartUseCase(
                        get<WriterReportRepository>(),
                    )
                }
                factory {
                    GetComicMetaDataUseCase(
                        get<ComicWriterRepository>(),
                    )
                }
                // All three dependencies must be defined in a loaded module, or building this
                // fails the first time it is requested. UploadPresignedImageUseCase is resolved as
                // its own definition, not built inline here.
                factory {
                    CreateComicStoryUseCase(
                        get<ComicWriterRepository>(),
                        get<UploadImageRepository>(),
                        get<UploadPresignedImageUseCase>(),
                    )
                }
                // Takes the same three dependencies as CreateComicStoryUseCase. Changing the
                // constructor of one does not change the other, so both definitions must be kept
                // in step by hand.
                factory {
                    EditComicStoryUseCase(
                        get<ComicWriterRepository>(),
                        get<UploadImageRepository>(),
                        get<UploadPresignedImageUseCase>(),
                    )
                }
                factory {
                    DeleteComicStoryUseCase(
                        get<ComicWriterRepository>(),
                    )
                }
            }
