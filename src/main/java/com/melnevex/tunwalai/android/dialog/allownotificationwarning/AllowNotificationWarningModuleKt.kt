/*
 * Lets the dialog's by viewModel() obtain a new AllowNotificationWarningViewModel.
 */
package com.melnevex.tunwalai.android.dialog.allownotificationwarning

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val allowNotificationWarningModule = module {

    viewModel { AllowNotificationWarningViewModel() }
}
