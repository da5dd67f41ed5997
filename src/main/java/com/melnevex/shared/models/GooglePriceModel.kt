/*
 * Extends SmsPriceModel with a mutable product name and declares Serializable.
 */
package com.melnevex.shared.models

import java.io.Serializable

class GooglePriceModel : SmsPriceModel(), Serializable {
    /**
     * Null until assigned.
     */
    var productName: String? = null
}
