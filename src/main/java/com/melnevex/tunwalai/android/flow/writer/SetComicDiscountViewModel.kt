/*
 * A ViewModel that holds the discount tier use case and exposes no state or actions.
 */
package com.melnevex.tunwalai.android.flow.writer

import androidx.lifecycle.ViewModel

class SetComicDiscountViewModel(private val getDiscountTierUseCase: GetDiscountTierUseCase) :
    ViewModel() {
}
