package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.IApiResult

/**
 * The ebook API's answer with the member's wishlist (or the prices of its ebooks).
 */
data class BaseWishlistEBookList(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: BaseListModel<EBookWishlistDetailInfo>
) : IApiResult<BaseListModel<EBookWishlistDetailInfo>>
