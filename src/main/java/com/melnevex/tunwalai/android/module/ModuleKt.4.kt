package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.payment.OtherChannelVideoTicketViewModel
import com.melnevex.tunwalai.android.flow.payment.TopupStoreVideoTicketsViewModel
import com.melnevex.tunwalai.android.flow.payment.TopupStoreVipViewModel
import com.melnevex.tunwalai.android.flow.payment.history.VideoTicketHistoryViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileActivityViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileComposeViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileHeaderToUiProfileHeaderMapper
import com.melnevex.tunwalai.android.flow.profile.section.ProfileDreamChatViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileEbookViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTunListViewModel
import com.melnevex.tunwalai.android.flow.profile.story.ProfileStoryViewModel
import com.melnevex.tunwalai.android.flow.purchase_history.PurchaseHistoryVideoViewModel
import com.melnevex.tunwalai.android.flow.purchase_item.VideoPurchasedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Registers the profile, purchase history and top-up store view models and their factories with Koin.
val profileViewModel = module {
    // Each lookup of the mapper builds a new instance, so nothing is shared between the objects
    // that receive it.
    factory { ProfileHeaderToUiProfileHeaderMapper() }
    // These are factories, not viewModel definitions: every injection creates a fresh object
    // outside the ViewModelStore, so it is not kept across configuration changes. Each get() is
    // resolved by parameter type when the instance is created; an unregistered type fails then,
    // not at startup.
    factory { ProfileViewModel(get(), get(), get(), get(), get()) }
    factory { ProfileComposeViewModel(get(), get(), get()) }
    factory { ProfileActivityViewModel(get(), get(), get(), get(), get(), get()) }
    factory { ProfileMainViewModel(get(), get(), get(), get(), get(), get()) }
    factory { ProfileStoryViewModel(get(), get()) }
    factory { ProfileEbookViewModel(get(), get()) }
    factory { ProfileTunListViewModel(get(), get()) }
    factory { ProfileDreamChatViewModel(get()) }
}

val purchaseHistoryViewModel = module {
    // viewModel definitions go through ViewModelProvider, so the owner keeps one instance across
    // configuration changes and clears it with the owner.
    viewModel { PurchaseHistoryVideoViewModel(get()) }
    viewModel { VideoPurchasedViewModel(get()) }
}

val topupStoreViewModel = module {
    viewModel { TopupStoreVipViewModel(get()) }
    viewModel { TopupStoreVideoTicketsViewModel(get()) }
    viewModel { OtherChannelVideoTicketViewModel(get()) }
    viewModel { VideoTicketHistoryViewModel(get()) }
}
