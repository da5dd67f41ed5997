/*
 * Koin module that tells the container how to build the main activity's view model. It builds it
 * from the application instance plus nineteen repositories, use cases and a DAO, each resolved by
 * type from the container.
 */
package com.melnevex.tunwalai.android.ui.main

import com.melnevex.tunwalai.android.dao.ReactionAvailableDao
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetFollowUpUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.MarkFollowUpReadUseCase
import com.melnevex.tunwalai.android.flow.myshelf.video.domain.UpdateVideoHistoryUseCase
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionAvailableUseCase
import com.melnevex.tunwalai.android.flow.video.domain.DeleteVideoProgressUseCase
import com.melnevex.tunwalai.android.flow.video.domain.SelectVideoProgressUseCase
import com.melnevex.tunwalai.android.usecase.GetExpiringPromotionCountUseCase
import com.melnevex.tunwalai.android.usecase.GetLocalNotificationListUseCase
import com.melnevex.tunwalai.android.usecase.WriteLocalNotificationListUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseCategoriesUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedsUseCase
import com.melnevex.tunwalai.android.usecase.tip.PreloadTipItemImagesUseCase
import com.melnevex.tunwalai.android.usecase.tip.RefreshTipItemsUseCase
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Must be loaded into Koin with an Android context set, because androidApplication() reads that
 * context when the factory runs.
 */
val mainModule = module {
    // factory builds a new MainActivityViewModel on every request instead of reusing one. The
    // arguments are positional and must follow the constructor's parameter order. Each type
    // requested with get needs a definition in some loaded module, or resolution throws when this
    // factory is invoked.
    factory { MainActivityViewModel(androidApplication(), get<UserRepository>(), get<NotificationRepository>(), get<DeviceRepository>(), get<PDPARepository>(), get<InboxBadgeCountRepository>(), get<GetExpiringPromotionCountUseCase>(), get<GetLocalNotificationListUseCase>(), get<WriteLocalNotificationListUseCase>(), get<UpdateVideoHistoryUseCase>(), get<SelectVideoProgressUseCase>(), get<DeleteVideoProgressUseCase>(), get<GetFollowUpUseCase>(), get<MarkFollowUpReadUseCase>(), get<GetHouseCategoriesUseCase>(), get<GetHouseFeedsUseCase>(), get<GetReactionAvailableUseCase>(), get<ReactionAvailableDao>(), get<RefreshTipItemsUseCase>(), get<PreloadTipItemImagesUseCase>()) }
}
