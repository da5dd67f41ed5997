/*
 * Feeds promotion loading states into EditStoryDetailActivity. Loading shows the translucent
 * loader. Data hides the loader, stores the model on the activity and hands it to the adapter. Any
 * other state only hides the loader.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

class PromotionStateCollector(
    private val activity: EditStoryDetailActivity,
) : FlowCollector<UIState<WriterPromotionResponseModel>> {
    override suspend fun emit(value: UIState<WriterPromotionResponseModel>) {
        when (value) {
            is UIState.Data -> {
                activity.translucentLoading.dismiss()
                activity.writerPromotionModel = value.data
                activity.mAdapter.setPromotionFlashSaleData(value.data)
            }
            is UIState.Loading -> {
                activity.translucentLoading.show()
            }
            else -> {
                activity.translucentLoading.dismiss()
            }
        }
    }
}
