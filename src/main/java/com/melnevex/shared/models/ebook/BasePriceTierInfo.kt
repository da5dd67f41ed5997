package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult
import com.melnevex.shared.models.BaseListModel

/**
 * The ebook API's answer with the price tiers a writer may set.
 */
data class BasePriceTierInfo(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: BaseListModel<PriceTierInfo>
) : IApiResult<BaseListModel<PriceTierInfo>>
