package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.viewmodel.ConvertKeyToCoinViewModel
import com.melnevex.tunwalai.android.flow.mainvideo.VideoMainViewModel
import com.melnevex.tunwalai.android.flow.video.VideoDetailViewModel
import com.melnevex.tunwalai.android.flow.video.VideoPlayerViewModel
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoViewModel
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Each viewModelOf resolves constructor parameters from Koin, so every dependency must be declared
 * in a loaded module or injection fails at runtime.
 */
val videoViewModel = module {
    viewModelOf(::VideoPlayerViewModel)

    viewModelOf(::ConvertKeyToCoinViewModel)

    viewModelOf(::VideoDetailViewModel)

    viewModelOf(::VideoPlayerFragmentViewModel)

    viewModelOf(::PurchaseVideoViewModel)

    viewModelOf(::VideoMainViewModel)
}

/**
 * Declared separately, so it must be loaded on its own for BalanceViewModel to resolve.
 */
val balanceViewModel = module {
    viewModelOf(::BalanceViewModel)
}
