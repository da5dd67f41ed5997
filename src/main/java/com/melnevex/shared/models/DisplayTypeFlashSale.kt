/*
 * Flash-sale display kind; Gson maps the JSON strings "0" and "1" here, and value keeps the same
 * number.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

enum class DisplayTypeFlashSale(val value: Int) {
    @SerializedName("0")
    FREE(0),
    @SerializedName("1")
    DISCOUNT(1)
}
