/*
 * Open, Serializable price entry whose fields are all set after construction; the private bonus is
 * exposed only as formatted text.
 */
package com.melnevex.shared.models

import java.io.Serializable

open class SmsPriceModel : Serializable {

    var price: Long = 0
    var shortCode: String? = null
    var totalCoin: Long = 0
    var imageType: Int = 0
    var imageUrl: String? = null
    var isLifeTimeVip: Boolean? = null
    var isEnable: Boolean = false
    var description: String? = null
    var specialAdditional: Long? = null
    private var bonus: Int = 0

    val bonusText: String
        get() {
            // A bonus of 5 gives "(+5)", while zero gives an empty string, so callers can append
            // it without a check.
            if (bonus == 0) return ""
            return "(+$bonus)"
        }
    var vipDescription: String? = null
        private set
}
