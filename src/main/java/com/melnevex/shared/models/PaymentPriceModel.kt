package com.melnevex.shared.models

import java.io.Serializable

/**
 * A coin package sold through a payment gateway: its price, the coins it gives and the code the
 * order names it by.
 */
class PaymentPriceModel : SmsPriceModel(), Serializable {
    var purchaseCode: String? = null
}
