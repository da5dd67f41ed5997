/*
 * Maps a transaction record from JSON with Gson. The class has an implicit no-arg constructor, so
 * any key missing from the input keeps its "" or 0 default. Several fields are readable from
 * outside, but only the class or Gson's reflective field access can assign them. The equals,
 * hashCode and toString methods are written by hand and cover the same eleven fields, private ones
 * included.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so the three overrides below must be updated by hand
 * whenever a field is added.
 */
class PayPlusTransactionModel {
    /**
     * The public getter with a private setter makes the value read-only to callers. Gson writes
     * the backing field directly.
     */
    @SerializedName("invoiceNumber")
    var invoiceNumber: String = ""
        private set
    @SerializedName("productCode")
    private var productCode: String = ""
    @SerializedName("purchaseCode")
    private var purchaseCode: String = ""
    @SerializedName("productDescription")
    private var productDescription: String = ""
    /**
     * The price here is an Int, while the request model sends price as a nullable Long.
     */
    @SerializedName("price")
    private var price: Int = 0
    @SerializedName("coinAmount")
    var coinAmount: Int = 0
        private set
    @SerializedName("paymentDateTime")
    private var paymentDateTime: String = ""
    @SerializedName("status")
    var status: Int = 0
        private set
    @SerializedName("statusText")
    var statusText: String = ""
        private set
    @SerializedName("platform")
    var platform: String = ""
        private set
    @SerializedName("createDateTime")
    var createDateTime: String = ""
        private set

    /**
     * Each of the eleven fields must match, including the private ones. Two records that differ
     * only in productDescription are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayPlusTransactionModel) return false

        if (invoiceNumber != other.invoiceNumber) return false
        if (productCode != other.productCode) return false
        if (purchaseCode != other.purchaseCode) return false
        if (productDescription != other.productDescription) return false
        if (price != other.price) return false
        if (coinAmount != other.coinAmount) return false
        if (paymentDateTime != other.paymentDateTime) return false
        if (status != other.status) return false
        if (statusText != other.statusText) return false
        if (platform != other.platform) return false
        if (createDateTime != other.createDateTime) return false

        return true
    }

    /**
     * Folds the same eleven fields in equals order, multiplying by 31 before each addition.
     * Objects that are equal always hash equal. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = invoiceNumber.hashCode()
        result = 31 * result + productCode.hashCode()
        result = 31 * result + purchaseCode.hashCode()
        result = 31 * result + productDescription.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + coinAmount.hashCode()
        result = 31 * result + paymentDateTime.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + statusText.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + createDateTime.hashCode()
        return result
    }

    /**
     * The output includes the private fields, so logging this prints the full record.
     */
    override fun toString(): String {
        return "PayPlusTransactionModel(invoiceNumber=$invoiceNumber, productCode=$productCode, purchaseCode=$purchaseCode, productDescription=$productDescription, price=$price, coinAmount=$coinAmount, paymentDateTime=$paymentDateTime, status=$status, statusText=$statusText, platform=$platform, createDateTime=$createDateTime)"
    }


}
