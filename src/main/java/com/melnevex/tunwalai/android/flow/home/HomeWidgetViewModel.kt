package com.melnevex.tunwalai.android.flow.home

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.home.HomeCategoryWidgetModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.flow.Flow

/**
 * Widget list of one home feed; the feed type is fixed by the use case Koin builds for it.
 */
class HomeWidgetViewModel(
    private val getHomeWidgetUseCase: GetHomeWidgetUseCase,
) : ViewModel() {
    /**
     * Each collection loads the widgets again, so a refresh just collects anew. Members with ads
     * disabled (VIP) get the list without its ad widgets.
     */
    val homeWidget: Flow<Result<HomeCategoryWidgetModel>>
        get() = getHomeWidgetUseCase(AppConfig.getInstance().userInfoModel?.isDisableAds == true)
}
