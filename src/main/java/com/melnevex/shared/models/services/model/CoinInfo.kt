package com.melnevex.shared.models.services.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The coin price of a chapter.
 */
class CoinInfo : Serializable {
    @SerializedName("price")
    var price: Int = 0
}
