/*
 * Unwraps each flash sale promotion result and publishes the model to the view model's flash sale
 * flow, which feeds the price and promotion fields of chapter rows.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get

import kotlinx.coroutines.flow.FlowCollector

class FlashSaleDetailCollector<T>(
    private val viewModel: EditComicDetailViewModel,
) : FlowCollector<Result<WriterPromotionResponseModel>> {
    override suspend fun emit(value: Result<WriterPromotionResponseModel>) {
        // A null from get() returns early, so the flow keeps the last flash sale it held.
        val result = value.get() ?: return
        viewModel._flashSaleDetail.emit(result)
    }
}
