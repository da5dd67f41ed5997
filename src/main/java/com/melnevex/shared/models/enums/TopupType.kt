package com.melnevex.shared.models.enums

import androidx.annotation.DrawableRes
import com.melnevex.shared.models.R

/**
 * A coin top-up channel. type is the channel code the server sends in a payment list entry and
 * expects back with an order; TopupTypeEnumAdapter matches on it. drawableResId is the channel's
 * logo for the payment list when the entry brings no image URL; null where the app has none.
 */
enum class TopupType(val type: String, @DrawableRes val drawableResId: Int?) {
    PLAYSTORE("playstore", R.drawable.google_play_logo),
    HUAWEI("huawei", null),
    CREDITCARD("2C2P", null),
    TRUE_WALLET("truewallet", R.drawable.ic_logo_truemoney),
    TRUEMONEY("truemoney", R.drawable.ic_logo_truemoney),
    AIS("ais", R.drawable.img_ais),
    DTAC("dtac", R.drawable.img_dtac),
    TRUEMOVE("truemove", R.drawable.img_truemove_logo),
    LINEPAY("linepay", R.drawable.ic_payment_gateway_linepay),
    AIRPAY("AirPay", R.drawable.ic_payment_airpay),
    COUNTER_SERVICE("counterservice", null),
    OVER_COUNTER("overcounter", null),
    QRPAYMENT("qrcode", null),
    DOLFIN("dolfin", null),
    KPLUS("kplus", R.drawable.ic_kplus_logo),
    PAYPLUS("payplus", null),
}
