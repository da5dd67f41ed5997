/*
 * Turns the query parameters of a payment-result URI into one of five statuses plus an optional
 * message, and carries that result between Android components as a Parcelable. writeToParcel and
 * CREATOR must write and read the status name and the message in the same order.
 */
package com.melnevex.shared.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class EBookPaymentResult(
        val status: Status,
        val message: String?
) : Parcelable {

    companion object {
        @JvmStatic
        fun create(uri: Uri): EBookPaymentResult {
            // resultCode takes priority, with "000" mapped to "success" and any other value to
            // "fail". Without it, payment_status and then result are used as given, so later
            // checks match them by substring.
            val paymentStatus = uri.getQueryParameter("resultCode")?.let {
                if (uri.getQueryParameter("resultCode") == "000") "success" else "fail"
            } ?: uri.getQueryParameter("payment_status")
            ?: uri.getQueryParameter("result")
            val creditDebitStatus = uri.getQueryParameter("status")
            val message = uri.getQueryParameter("desc") ?: uri.getQueryParameter("message")

            // The checks run in order. For example, payment_status=SUCCESS with status=P gives
            // WAITING, and with no status it gives SUCCESS. Input with no payment word but a
            // message falls through to FAILED.
            return EBookPaymentResult(
                    status = if (paymentStatus == null && creditDebitStatus == null && message == null) Status.NONE
                    else if (paymentStatus?.contains("success", ignoreCase = true) == true && (creditDebitStatus?.equals("waiting", ignoreCase = true) == true || creditDebitStatus?.equals("P", ignoreCase = true) == true)) Status.WAITING
                    else if (paymentStatus?.contains("success", ignoreCase = true) == true) Status.SUCCESS
                    else if (paymentStatus?.contains("fail", ignoreCase = true) == true && (message?.contains("cancelled", ignoreCase = true) == true || creditDebitStatus?.equals("C", ignoreCase = true) == true || creditDebitStatus?.equals("user_cancel", ignoreCase = true) == true)) Status.CANCELLED
                    else Status.FAILED,
                    message = message
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EBookPaymentResult> = object : Parcelable.Creator<EBookPaymentResult> {
            override fun createFromParcel(parcel: Parcel): EBookPaymentResult {
                // valueOf throws if the first string is not a Status name.
                return EBookPaymentResult(
                        status = Status.valueOf(parcel.readString()!!),
                        message = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EBookPaymentResult?> = arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeString(message)
    }

    enum class Status {
        SUCCESS,
        WAITING,
        CANCELLED,
        FAILED,
        NONE
    }

}
