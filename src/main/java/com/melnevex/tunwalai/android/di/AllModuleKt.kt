/*
 * Gathers the app's Koin modules, imported from the feature packages and the shared module
 * package, into one list value. The JvmName annotation fixes the name of the JVM class that holds
 * this top-level property, so Java code reaches it as AllModuleKt.getModuleList(). The list does
 * no work of its own and only groups the modules so they can be passed on together.
 */
@file:JvmName("AllModuleKt")

package com.melnevex.tunwalai.android.di

import com.melnevex.tunwalai.android.dialog.allownotificationwarning.*
import com.melnevex.tunwalai.android.flow.explore.*
import com.melnevex.tunwalai.android.flow.inbox.*
import com.melnevex.tunwalai.android.flow.pdpa.*
import com.melnevex.tunwalai.android.flow.setting.*
import com.melnevex.tunwalai.android.flow.tip.*
import com.melnevex.tunwalai.android.flow.tip_of_me.*
import com.melnevex.tunwalai.android.module.*
import com.melnevex.tunwalai.android.ui.main.*
import org.koin.core.module.Module

/**
 * Every entry must be a Module, because the list is typed List<Module>, even though many names end
 * in ViewModel or Model. listOf keeps the order written and keeps any duplicates. A feature whose
 * module is not imported and appended here has no definitions in this list. Removing an entry
 * drops all of its bindings from whatever consumes moduleList. An unresolved or mistyped name
 * fails at compile time, not at run time.
 */
val moduleList: List<Module> = listOf(
    tipModule,
    tipOfMeModule,
    repositoryModule,
    useCaseModule,
    mapperModule,
    utilsModule,
    userModule,
    apiModule,
    apiCharacterModule,
    feedCharacterModule,
    aiCharacterCreateModule,
    dataSourceModule,
    myStoryModule,
    myNovelStoryModule,
    importTransactionModule,
    editOrderChapterModule,
    payPlusTransactionModule,
    novelModule,
    claimPurchaseModule,
    inboxModule,
    notificationSettingModule,
    allowNotificationWarningModule,
    mainModule,
    storyDetailModule,
    mainCatalogModule,
    aiCharacterChatModule,
    aiCharacterChatHistoryModule,
    aiCharacterSearchModule,
    searchComposeModule,
    exploreModule,
    aiCharacterAdditionalMemoryModule,
    aiCharacterDashboardModule,
    aiCharacterForbiddenWordsModule,
    aiCharacterYourRoleModule,
    myHistoryViewModel,
    myFavoriteViewModel,
    privacyPolicyPDPAModule,
    schedulePostViewModel,
    setKeyCoinViewModel,
    scheduleChapterViewModel,
    rewardAdsViewModel,
    itemInboxDetailViewModel,
    claimedItemHistoryViewModel,
    billingModule,
    inventoryViewModel,
    inventoryHistoryViewModel,
    claimInventoryViewModel,
    claimFragmentRedemptionViewModel,
    editProfileFrameViewModel,
    editProfileViewModel,
    missionViewModel,
    balanceViewModel,
    vipViewModel,
    tunListViewModel,
    reviewViewModel,
    myShelfViewModel,
    ebookDetailViewModel,
    profileViewModel,
    menuListViewModel,
    settingViewModel,
    writerReportViewModel,
    comicCatagoryViewModel,
    comicModule,
    topupStoreViewModel,
    topUpModule,
    comicWriterViewModel,
    setupCoinViewModel,
    homeViewModel,
    sectionViewModel,
    writerStoryViewModel,
    promoteTemplateModule,
    ebookCatagoryViewModel,
    blogsModel,
    commentModel,
    discountModel,
    purchaseChapterPromotionViewModel,
    tunwalaiActivitiesViewModel,
    eventDetailActivitiesViewModel,
    promotionSuggestionViewModel,
    expiringPromotionViewModel,
    promotionViewModel,
    dataStoreModule,
    userFollowViewModel,
    loginViewModel,
    videoViewModel,
    purchaseHistoryViewModel
)
