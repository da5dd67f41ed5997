package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A member's registration as a supported writer (one who is paid): identity, address and the
 * bank account payouts go to, with the pictures of the ID card and bank book. The app keeps the
 * form (and the page the member reached) locally while it is filled in; the server sends back
 * what it holds and the banks to choose from.
 */
class RegisterWriterModel {
    @SerializedName("memberId")
    var memberId: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("tel")
    var tel: String? = null

    @SerializedName("idCard")
    var idCard: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("documentDelivery")
    var documentDelivery: String? = null

    @SerializedName("isAddress")
    var isAddress: Boolean? = null

    @SerializedName("bankName")
    var bankName: String? = null

    @SerializedName("bankBranch")
    var bankBranch: String? = null

    @SerializedName("bankBranchCode")
    var bankBranchCode: String? = null

    @SerializedName("bankNumber")
    var bankNumber: String? = null

    @SerializedName("bankType")
    var bankType: String? = null

    @SerializedName("bookBankName")
    var bookBankName: String? = null

    @SerializedName("bankStatus")
    var bankStatus: Int? = null

    @SerializedName("isExistBankAccount")
    var isExistBankAccount: Boolean? = null

    @SerializedName("bankNameLists")
    var bankNameLists: List<Bank>? = null

    // Pictures: picked on the device (path), uploaded (url) and as sent with the form.
    @SerializedName("idCardImage")
    var idCardImage: String? = null

    @SerializedName("idCardImageUrl")
    var idCardImageUrl: String? = null

    @SerializedName("postImageIdCard")
    var postImageIdCard: String? = null

    @SerializedName("bookBankImage")
    var bookBankImage: String? = null

    @SerializedName("bookBankImageUrl")
    var bookBankImageUrl: String? = null

    @SerializedName("postImageBookBank")
    var postImageBookBank: String? = null

    @SerializedName("keyword")
    var keyword: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("hasData")
    var hasData: Boolean? = null

    @SerializedName("page")
    var page: Int? = null

    /**
     * A bank payouts can be sent to; isActive is false for one no longer offered.
     */
    data class Bank(
        @SerializedName("bankName")
        val bankName: String? = null,
        @SerializedName("isActive")
        val isActive: Boolean = true,
    )
}
