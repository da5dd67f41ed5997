/*
 * Registers Koin bindings for the sent-tips screen: a mapper and a view model that gets the
 * sent-tips use case and that mapper.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me

import com.melnevex.tunwalai.android.flow.tip_of_me.presentation.mapper.TipOfMeToUiTipOfMeScreenMapper
import com.melnevex.tunwalai.android.flow.tip_of_me.presentation.viewmodel.TipOfMeViewModel
import com.melnevex.tunwalai.android.usecase.tip.GetSentTipsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tipOfMeModule = module {
    // With factory, each resolution creates a new mapper instance.
    factory { TipOfMeToUiTipOfMeScreenMapper() }
    viewModel {
        TipOfMeViewModel(
            getSentTipsUseCase = get<GetSentTipsUseCase>(),
            mapper = get<TipOfMeToUiTipOfMeScreenMapper>(),
        )
    }
}
