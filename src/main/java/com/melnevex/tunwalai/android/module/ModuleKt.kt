package com.melnevex.tunwalai.android.module

import org.koin.core.module.Module
import org.koin.dsl.module

// Koin modules of the app; the definitions of each module are declared by the function it references.
object ModuleKt {
    /**
     * module() applies its declaration function right away, so every declaration below runs once,
     * in field order, when ModuleKt is first accessed. An exception in any of them fails the
     * initialization of the whole object, and none of these modules can then be read.
     */
    @JvmField
    val userModule: Module = module(moduleDeclaration = ::userModuleDeclaration)

    @JvmField
    val apiModule: Module = module(moduleDeclaration = ::apiModuleDeclaration)

    /**
     * No createdAtStart argument is passed, so Koin's default of false applies. Definitions are
     * created when first requested unless a declaration marks them for eager creation.
     */
    @JvmField
    val repositoryModule: Module = module(moduleDeclaration = ::repositoryModuleDeclaration)

    @JvmField
    val useCaseModule: Module = module(moduleDeclaration = ::useCaseModuleDeclaration)

    @JvmField
    val dataSourceModule: Module = module(moduleDeclaration = ::dataSourceModuleDeclaration)

    @JvmField
    val apiCharacterModule: Module = module(moduleDeclaration = ::apiCharacterModuleDeclaration)

    @JvmField
    val feedCharacterModule: Module = module(moduleDeclaration = ::feedCharacterModuleDeclaration)

    @JvmField
    val aiCharacterCreateModule: Module = module(moduleDeclaration = ::aiCharacterCreateModuleDeclaration)

    @JvmField
    val myStoryModule: Module = module(moduleDeclaration = ::myStoryModuleDeclaration)

    @JvmField
    val myNovelStoryModule: Module = module(moduleDeclaration = ::myNovelStoryModuleDeclaration)

    @JvmField
    val editOrderChapterModule: Module = module(moduleDeclaration = ::editOrderChapterModuleDeclaration)

    @JvmField
    val importTransactionModule: Module = module(moduleDeclaration = ::importTransactionModuleDeclaration)

    @JvmField
    val payPlusTransactionModule: Module = module(moduleDeclaration = ::payPlusTransactionModuleDeclaration)

    @JvmField
    val novelModule: Module = module(moduleDeclaration = ::novelModuleDeclaration)

    @JvmField
    val claimPurchaseModule: Module = module(moduleDeclaration = ::claimPurchaseModuleDeclaration)

    @JvmField
    val storyDetailModule: Module = module(moduleDeclaration = ::storyDetailModuleDeclaration)

    @JvmField
    val mainCatalogModule: Module = module(moduleDeclaration = ::mainCatalogModuleDeclaration)

    @JvmField
    val aiCharacterChatModule: Module = module(moduleDeclaration = ::aiCharacterChatModuleDeclaration)

    /**
     * Each referenced function must take a Module as its only parameter or receiver and return
     * Unit. That shape is what lets it stand in for Koin's Module.() -> Unit declaration type.
     */
    @JvmField
    val aiCharacterAdditionalMemoryModule: Module =
        module(moduleDeclaration = ::aiCharacterAdditionalMemoryModuleDeclaration)

    @JvmField
    val aiCharacterForbiddenWordsModule: Module =
        module(moduleDeclaration = ::aiCharacterForbiddenWordsModuleDeclaration)

    @JvmField
    val aiCharacterChatHistoryModule: Module = module(moduleDeclaration = ::aiCharacterChatHistoryModuleDeclaration)

    @JvmField
    val aiCharacterSearchModule: Module = module(moduleDeclaration = ::aiCharacterSearchModuleDeclaration)

    @JvmField
    val searchComposeModule: Module = module(moduleDeclaration = ::searchComposeModuleDeclaration)

    @JvmField
    val aiCharacterYourRoleModule: Module = module(moduleDeclaration = ::aiCharacterYourRoleModuleDeclaration)

    @JvmField
    val aiCharacterDashboardModule: Module = module(moduleDeclaration = ::aiCharacterDashboardModuleDeclaration)

    /**
     * This field and the others ending in ViewModel or Model hold Koin modules like the rest, not
     * view model instances. What they register comes from their declaration functions.
     */
    @JvmField
    val myHistoryViewModel: Module = module(moduleDeclaration = ::myHistoryViewModelDeclaration)

    @JvmField
    val myFavoriteViewModel: Module = module(moduleDeclaration = ::myFavoriteViewModelDeclaration)

    @JvmField
    val schedulePostViewModel: Module = module(moduleDeclaration = ::schedulePostViewModelDeclaration)

    @JvmField
    val setKeyCoinViewModel: Module = module(moduleDeclaration = ::setKeyCoinViewModelDeclaration)

    @JvmField
    val scheduleChapterViewModel: Module = module(moduleDeclaration = ::scheduleChapterViewModelDeclaration)

    @JvmField
    val itemInboxDetailViewModel: Module = module(moduleDeclaration = ::itemInboxDetailViewModelDeclaration)

    @JvmField
    val claimedItemHistoryViewModel: Module = module(moduleDeclaration = ::claimedItemHistoryViewModelDeclaration)

    @JvmField
    val claimInventoryViewModel: Module = module(moduleDeclaration = ::claimInventoryViewModelDeclaration)

    @JvmField
    val claimFragmentRedemptionViewModel: Module =
        module(moduleDeclaration = ::claimFragmentRedemptionViewModelDeclaration)

    @JvmField
    val rewardAdsViewModel: Module = module(moduleDeclaration = ::rewardAdsViewModelDeclaration)

    @JvmField
    val inventoryHistoryViewModel: Module = module(moduleDeclaration = ::inventoryHistoryViewModelDeclaration)

    @JvmField
    val editProfileFrameViewModel: Module = module(moduleDeclaration = ::editProfileFrameViewModelDeclaration)

    @JvmField
    val missionViewModel: Module = module(moduleDeclaration = ::missionViewModelDeclaration)

    @JvmField
    val editProfileViewModel: Module = module(moduleDeclaration = ::editProfileViewModelDeclaration)

    @JvmField
    val profileViewModel: Module = module(moduleDeclaration = ::profileViewModelDeclaration)

    @JvmField
    val menuListViewModel: Module = module(moduleDeclaration = ::menuListViewModelDeclaration)

    /**
     * A Module here only builds its list of definitions. Nothing in it can be injected until the
     * module is passed to Koin at start-up or in a later load.
     */
    @JvmField
    val mapperModule: Module = module(moduleDeclaration = ::mapperModuleDeclaration)

    @JvmField
    val utilsModule: Module = module(moduleDeclaration = ::utilsModuleDeclaration)

    @JvmField
    val inventoryViewModel: Module = module(moduleDeclaration = ::inventoryViewModelDeclaration)

    @JvmField
    val billingModule: Module = module(moduleDeclaration = ::billingModuleDeclaration)

    @JvmField
    val balanceViewModel: Module = module(moduleDeclaration = ::balanceViewModelDeclaration)

    @JvmField
    val vipViewModel: Module = module(moduleDeclaration = ::vipViewModelDeclaration)

    @JvmField
    val tunListViewModel: Module = module(moduleDeclaration = ::tunListViewModelDeclaration)

    @JvmField
    val reviewViewModel: Module = module(moduleDeclaration = ::reviewViewModelDeclaration)

    @JvmField
    val myShelfViewModel: Module = module(moduleDeclaration = ::myShelfViewModelDeclaration)

    @JvmField
    val ebookDetailViewModel: Module = module(moduleDeclaration = ::ebookDetailViewModelDeclaration)

    @JvmField
    val settingViewModel: Module = module(moduleDeclaration = ::settingViewModelDeclaration)

    @JvmField
    val topupStoreViewModel: Module = module(moduleDeclaration = ::topupStoreViewModelDeclaration)

    @JvmField
    val writerReportViewModel: Module = module(moduleDeclaration = ::writerReportViewModelDeclaration)

    @JvmField
    val comicCatagoryViewModel: Module = module(moduleDeclaration = ::comicCatagoryViewModelDeclaration)

    @JvmField
    val ebookCatagoryViewModel: Module = module(moduleDeclaration = ::ebookCatagoryViewModelDeclaration)

    @JvmField
    val comicModule: Module = module(moduleDeclaration = ::comicModuleDeclaration)

    @JvmField
    val topUpModule: Module = module(moduleDeclaration = ::topUpModuleDeclaration)

    @JvmField
    val comicWriterViewModel: Module = module(moduleDeclaration = ::comicWriterViewModelDeclaration)

    @JvmField
    val setupCoinViewModel: Module = module(moduleDeclaration = ::setupCoinViewModelDeclaration)

    @JvmField
    val homeViewModel: Module = module(moduleDeclaration = ::homeViewModelDeclaration)

    @JvmField
    val sectionViewModel: Module = module(moduleDeclaration = ::sectionViewModelDeclaration)

    @JvmField
    val writerStoryViewModel: Module = module(moduleDeclaration = ::writerStoryViewModelDeclaration)

    @JvmField
    val promoteTemplateModule: Module = module(moduleDeclaration = ::promoteTemplateModuleDeclaration)

    @JvmField
    val blogsModel: Module = module(moduleDeclaration = ::blogsModelDeclaration)

    @JvmField
    val commentModel: Module = module(moduleDeclaration = ::commentModelDeclaration)

    @JvmField
    val discountModel: Module = module(moduleDeclaration = ::discountModelDeclaration)

    @JvmField
    val purchaseChapterPromotionViewModel: Module =
        module(moduleDeclaration = ::purchaseChapterPromotionViewModelDeclaration)

    @JvmField
    val tunwalaiActivitiesViewModel: Module = module(moduleDeclaration = ::tunwalaiActivitiesViewModelDeclaration)

    @JvmField
    val eventDetailActivitiesViewModel: Module =
        module(moduleDeclaration = ::eventDetailActivitiesViewModelDeclaration)

    @JvmField
    val promotionSuggestionViewModel: Module = module(moduleDeclaration = ::promotionSuggestionViewModelDeclaration)

    @JvmField
    val expiringPromotionViewModel: Module = module(moduleDeclaration = ::expiringPromotionViewModelDeclaration)

    @JvmField
    val promotionViewModel: Module = module(moduleDeclaration = ::promotionViewModelDeclaration)

    @JvmField
    val dataStoreModule: Module = module(moduleDeclaration = ::dataStoreModuleDeclaration)

    @JvmField
    val userFollowViewModel: Module = module(moduleDeclaration = ::userFollowViewModelDeclaration)

    @JvmField
    val loginViewModel: Module = module(moduleDeclaration = ::loginViewModelDeclaration)

    @JvmField
    val videoViewModel: Module = module(moduleDeclaration = ::videoViewModelDeclaration)

    @JvmField
    val purchaseHistoryViewModel: Module = module(moduleDeclaration = ::purchaseHistoryViewModelDeclaration)

}
