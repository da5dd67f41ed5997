package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.activity.login.LoginViewModel
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.DailyCheckInViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import com.melnevex.tunwalai.android.flow.ebook_promotion.EbookPriceTierViewModel
import com.melnevex.tunwalai.android.flow.ebook_promotion.PurchaseEbookUnlockNovelChapterViewModel
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterViewModel
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileViewModel
import com.melnevex.tunwalai.android.flow.expiring_promotion.ExpiringPromotionViewModel
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionViewModel
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailViewModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemDetailViewModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemViewModel
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryViewModel
import com.melnevex.tunwalai.android.flow.mission.MissionListViewModel
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryViewModel
import com.melnevex.tunwalai.android.flow.novel_home.MainCatalogViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedBadgeViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedFrameViewModel
import com.melnevex.tunwalai.android.flow.sign_up.presentation.viewmodel.SignUpRegulationViewModel
import com.melnevex.tunwalai.android.fragment.payment.EBookPaymentViewModel
import org.koin.core.module.Module

// Each function registers its view models as factories in the root scope.
fun Module.ebookDetailViewModelLambda571() 
{
    // The type argument is the key callers resolve by, and the referenced function must fit Koin's
    // definition shape (a Scope extension taking the parameters holder and returning this type),
    // so the two change together.
    factory<EbookDetailViewModel>(definition = ::ebookDetailViewModelLambda571Lambda567)
    // factory builds a new instance on every resolution, so two screens asking for this type never
    // share one object or its state.
    factory<EBookPaymentViewModel>(definition = ::ebookDetailViewModelLambda571Lambda568)
    factory<PurchaseEbookUnlockNovelChapterViewModel>(definition = ::ebookDetailViewModelLambda571Lambda569)
    factory<EbookPriceTierViewModel>(definition = ::ebookDetailViewModelLambda571Lambda570)
}

/**
 * These registrations take effect only when the function is called on a module that is loaded;
 * defining it alone registers nothing.
 */
fun Module.myNovelStoryModuleLambda433() 
{
    factory<MyNovelStoryViewModel>(definition = ::myNovelStoryModuleLambda433Lambda432)
}

fun Module.editOrderChapterModuleLambda435() 
{
    factory<EditOrderChapterViewModel>(definition = ::editOrderChapterModuleLambda435Lambda434)
}

fun Module.importTransactionModuleLambda437() 
{
    factory<ImportTransactionViewModel>(definition = ::importTransactionModuleLambda437Lambda436)
}

fun Module.itemInboxDetailViewModelLambda481() 
{
    factory<ItemInboxDetailViewModel>(definition = ::itemInboxDetailViewModelLambda481Lambda480)
}

fun Module.myHistoryViewModelLambda471() 
{
    factory<MyHistoryViewModel>(definition = ::myHistoryViewModelLambda471Lambda470)
}

fun Module.myFavoriteViewModelLambda473() 
{
    factory<MyFavoriteViewModel>(definition = ::myFavoriteViewModelLambda473Lambda472)
}

fun Module.inventoryHistoryViewModelLambda491() 
{
    factory<InventoryHistoryViewModel>(definition = ::inventoryHistoryViewModelLambda491Lambda490)
}

/**
 * Both types become resolvable together, so a module that calls this cannot offer one without the
 * other.
 */
fun Module.missionViewModelLambda498() 
{
    factory<MissionListViewModel>(definition = ::missionViewModelLambda498Lambda496)
    factory<DailyCheckInViewModel>(definition = ::missionViewModelLambda498Lambda497)
}

fun Module.editProfileViewModelLambda500() 
{
    factory<EditMyProfileViewModel>(definition = ::editProfileViewModelLambda500Lambda499)
}

/**
 * The three profile types are registered as a group, and the same group-wide rule applies.
 */
fun Module.editProfileFrameViewModelLambda495() 
{
    factory<EditProfileFrameViewModel>(definition = ::editProfileFrameViewModelLambda495Lambda492)
    factory<OwnedFrameViewModel>(definition = ::editProfileFrameViewModelLambda495Lambda493)
    factory<OwnedBadgeViewModel>(definition = ::editProfileFrameViewModelLambda495Lambda494)
}

fun Module.inventoryViewModelLambda524() 
{
    factory<InventoryItemViewModel>(definition = ::inventoryViewModelLambda524Lambda522)
    factory<InventoryItemDetailViewModel>(definition = ::inventoryViewModelLambda524Lambda523)
}

/**
 * Sign-up rules resolve only where the login registrations were also loaded.
 */
fun Module.loginViewModelLambda666() 
{
    factory<LoginViewModel>(definition = ::loginViewModelLambda666Lambda664)
    factory<SignUpRegulationViewModel>(definition = ::loginViewModelLambda666Lambda665)
}

fun Module.mainCatalogModuleLambda449() 
{
    factory<MainCatalogViewModel>(definition = ::mainCatalogModuleLambda449Lambda448)
}

fun Module.expiringPromotionViewModelLambda655() 
{
    factory<ExpiringPromotionViewModel>(definition = ::expiringPromotionViewModelLambda655Lambda654)
}
