/*
 * Registers with Koin a NotificationSettingViewModel built from four injected dependencies.
 */
package com.melnevex.tunwalai.android.flow.setting

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val notificationSettingModule = module {
    viewModel { NotificationSettingViewModel(get(), get(), get(), get()) }
}
