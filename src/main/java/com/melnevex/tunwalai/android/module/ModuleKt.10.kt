package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.activity.login.domain.RegisterAccountUseCase
import com.melnevex.tunwalai.android.activity.login.domain.ResetPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithEmailPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithFacebookUseCase
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.data.repository.ExpiringPromotionRepository
import com.melnevex.tunwalai.android.data.repository.ebook.AddEbookToWishlistRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookPurchaseRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepository
import com.melnevex.tunwalai.android.data.repository.story.AddStoryToFavoriteRepository
import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepository
import com.melnevex.tunwalai.android.domain.usecase.ebook.AddEbookToWishlistUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.AddStoryToFavoriteUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.CheckStoryFavoritesUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.UpdateStoryFavoriteUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.ClaimMissionRewardItemUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetEventDetailUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetFragmentRedemptionEventUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetMissionListUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetWriterChallengeEventUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.SendIsPintoAppInstalledUseCase
import com.melnevex.tunwalai.android.flow.blog.BlogRepository
import com.melnevex.tunwalai.android.flow.blog.GetBlogDetailUseCase
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PurchaseEbookPromotionRepository
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetEbookPriceTierListUseCase
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetPurchaseEbookUnlockNovelChapterUseCase
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepository
import com.melnevex.tunwalai.android.flow.edit_profile.GetMyUserProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.MemberProfileRepository
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetMemberIdFromMelnevexIdUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileStoreFrontUseCase
import com.melnevex.tunwalai.android.flow.promote_template.GetPromoteTemplateBackgroundListUseCase
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateRepository
import com.melnevex.tunwalai.android.flow.promote_template.TrackSharingPromoteTemplateUseCase
import com.melnevex.tunwalai.android.flow.promotion_suggestion.GetPromotionSuggestionUseCase
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionRepository
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetFlashSaleUseCase
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepository
import com.melnevex.tunwalai.android.flow.writer.discount.promotion.CancelStoryPromotionUseCase
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.SavePromotionCampaignUseCase
import com.melnevex.tunwalai.android.usecase.GetExpiringPromotionCountUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.AddEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.CreateEbookOrderUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.RemoveEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.GetPromotionChapterPayWallUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.GetPurchaseChapterPromotionUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.PurchaseAllChapterPromotionUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory functions that build the use cases for the module's DI graph.
private fun Scope.provideCreateEbookOrderUseCase(params: ParametersHolder): CreateEbookOrderUseCase {
    // Each call builds a new use case. get<T>() resolves by type in this scope when the call runs,
    // so a missing repository definition fails here, not when the module is loaded.
    return CreateEbookOrderUseCase(get<EbookPurchaseRepository>())
}

private fun Scope.provideAddEbookWishlistUseCase(params: ParametersHolder): AddEbookWishlistUseCase {
    // The add and remove providers both resolve EbookWishlistRepository. Whether they get one
    // shared instance depends on how that repository is defined in the graph, not on these
    // functions.
    return AddEbookWishlistUseCase(get<EbookWishlistRepository>())
}

private fun Scope.provideRemoveEbookWishlistUseCase(params: ParametersHolder): RemoveEbookWishlistUseCase {
    return RemoveEbookWishlistUseCase(get<EbookWishlistRepository>())
}

private fun Scope.provideGetProfileStoreFrontUseCase(params: ParametersHolder): GetProfileStoreFrontUseCase {
    return GetProfileStoreFrontUseCase(get<ProfileRepository>())
}

private fun Scope.provideGetFlashSaleUseCase(params: ParametersHolder): GetFlashSaleUseCase {
    return GetFlashSaleUseCase(get<DiscountRepository>())
}

private fun Scope.provideGetPurchaseChapterPromotionUseCase(params: ParametersHolder): GetPurchaseChapterPromotionUseCase {
    // GetPurchaseChapterPromotionUseCase, PurchaseAllChapterPromotionUseCase and
    // GetPromotionChapterPayWallUseCase all resolve PurchaseChapterPromotionRepository. Changing
    // that repository's binding changes all three.
    return GetPurchaseChapterPromotionUseCase(get<PurchaseChapterPromotionRepository>())
}

private fun Scope.providePurchaseAllChapterPromotionUseCase(params: ParametersHolder): PurchaseAllChapterPromotionUseCase {
    return PurchaseAllChapterPromotionUseCase(get<PurchaseChapterPromotionRepository>())
}

private fun Scope.provideGetWriterChallengeEventUseCase(params: ParametersHolder): GetWriterChallengeEventUseCase {
    // Six providers in this file resolve WriterChallengeRepository: event, fragment redemption,
    // mission list, app-installed report, reward claim and event detail. Rebinding that type
    // affects every one of them.
    return GetWriterChallengeEventUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideGetFragmentRedemptionEventUseCase(params: ParametersHolder): GetFragmentRedemptionEventUseCase {
    return GetFragmentRedemptionEventUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideGetMissionListUseCase(params: ParametersHolder): GetMissionListUseCase {
    return GetMissionListUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideSendIsPintoAppInstalledUseCase(params: ParametersHolder): SendIsPintoAppInstalledUseCase {
    return SendIsPintoAppInstalledUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideClaimMissionRewardItemUseCase(params: ParametersHolder): ClaimMissionRewardItemUseCase {
    return ClaimMissionRewardItemUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideGetPromoteTemplateBackgroundListUseCase(params: ParametersHolder): GetPromoteTemplateBackgroundListUseCase {
    return GetPromoteTemplateBackgroundListUseCase(get<PromoteTemplateRepository>())
}

private fun Scope.provideTrackSharingPromoteTemplateUseCase(params: ParametersHolder): TrackSharingPromoteTemplateUseCase {
    return TrackSharingPromoteTemplateUseCase(get<PromoteTemplateRepository>())
}

/**
 * Add, check and update favorite use cases all resolve AddStoryToFavoriteRepository, even though
 * its name covers only adding.
 */
private fun Scope.provideAddStoryToFavoriteUseCase(params: ParametersHolder): AddStoryToFavoriteUseCase {
    return AddStoryToFavoriteUseCase(get<AddStoryToFavoriteRepository>())
}

private fun Scope.provideCheckStoryFavoritesUseCase(params: ParametersHolder): CheckStoryFavoritesUseCase {
    return CheckStoryFavoritesUseCase(get<AddStoryToFavoriteRepository>())
}

private fun Scope.provideUpdateStoryFavoriteUseCase(params: ParametersHolder): UpdateStoryFavoriteUseCase {
    return UpdateStoryFavoriteUseCase(get<AddStoryToFavoriteRepository>())
}

/**
 * AddEbookToWishlistUseCase is a different type from AddEbookWishlistUseCase and takes
 * AddEbookToWishlistRepository instead of EbookWishlistRepository. Don't swap one for the other.
 */
private fun Scope.provideAddEbookToWishlistUseCase(params: ParametersHolder): AddEbookToWishlistUseCase {
    return AddEbookToWishlistUseCase(get<AddEbookToWishlistRepository>())
}

private fun Scope.provideGetPromotionSuggestionUseCase(params: ParametersHolder): GetPromotionSuggestionUseCase {
    return GetPromotionSuggestionUseCase(get<PromotionSuggestionRepository>())
}

private fun Scope.provideGetPromotionChapterPayWallUseCase(params: ParametersHolder): GetPromotionChapterPayWallUseCase {
    return GetPromotionChapterPayWallUseCase(get<PurchaseChapterPromotionRepository>())
}

private fun Scope.provideGetExpiringPromotionCountUseCase(params: ParametersHolder): GetExpiringPromotionCountUseCase {
    return GetExpiringPromotionCountUseCase(get<ExpiringPromotionRepository>())
}

private fun Scope.provideCancelStoryPromotionUseCase(params: ParametersHolder): CancelStoryPromotionUseCase {
    // Cancel, save and flash-sale use cases all share the DiscountRepository binding.
    return CancelStoryPromotionUseCase(get<DiscountRepository>())
}

private fun Scope.provideSavePromotionCampaignUseCase(params: ParametersHolder): SavePromotionCampaignUseCase {
    return SavePromotionCampaignUseCase(get<DiscountRepository>())
}

private fun Scope.provideGetPurchaseEbookUnlockNovelChapterUseCase(params: ParametersHolder): GetPurchaseEbookUnlockNovelChapterUseCase {
    // Both ebook promotion use cases resolve PurchaseEbookPromotionRepository.
    return GetPurchaseEbookUnlockNovelChapterUseCase(get<PurchaseEbookPromotionRepository>())
}

private fun Scope.provideGetEbookPriceTierListUseCase(params: ParametersHolder): GetEbookPriceTierListUseCase {
    return GetEbookPriceTierListUseCase(get<PurchaseEbookPromotionRepository>())
}

private fun Scope.provideGetMemberIdFromMelnevexIdUseCase(params: ParametersHolder): GetMemberIdFromMelnevexIdUseCase {
    return GetMemberIdFromMelnevexIdUseCase(get<MemberProfileRepository>())
}

private fun Scope.provideGetBlogDetailUseCase(params: ParametersHolder): GetBlogDetailUseCase {
    return GetBlogDetailUseCase(get<BlogRepository>())
}

private fun Scope.provideGetMyUserProfileUseCase(params: ParametersHolder): GetMyUserProfileUseCase {
    // The arguments are positional and must follow the constructor's parameter order, storage
    // first and repository second. The explicit type arguments fix the lookup key to these exact
    // types, whatever the parameter types are declared as.
    return GetMyUserProfileUseCase(get<UserInfoStorage>(), get<EditMyProfileRepository>())
}

private fun Scope.provideGetEventDetailUseCase(params: ParametersHolder): GetEventDetailUseCase {
    return GetEventDetailUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideSignInWithEmailPasswordUseCase(params: ParametersHolder): SignInWithEmailPasswordUseCase {
    // This uses the same four dependencies, in the same order, as the Facebook sign-in provider
    // below. The order is the constructor's: account API, user API, member API, then user storage.
    // A change to one constructor's signature usually needs the matching change in the other
    // provider.
    return SignInWithEmailPasswordUseCase(get<OBAccountApiRetro>(), get<UserApiService>(), get<MemberApiService>(), get<UserInfoStorage>())
}

private fun Scope.provideSignInWithFacebookUseCase(params: ParametersHolder): SignInWithFacebookUseCase {
    return SignInWithFacebookUseCase(get<OBAccountApiRetro>(), get<UserApiService>(), get<MemberApiService>(), get<UserInfoStorage>())
}

private fun Scope.provideRegisterAccountUseCase(params: ParametersHolder): RegisterAccountUseCase {
    // Registration and password reset resolve only OBAccountApiRetro, with no user storage, unlike
    // the two sign-in providers.
    return RegisterAccountUseCase(get<OBAccountApiRetro>())
}

private fun Scope.provideResetPasswordUseCase(params: ParametersHolder): ResetPasswordUseCase {
    return ResetPasswordUseCase(get<OBAccountApiRetro>())
}
