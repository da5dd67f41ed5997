package com.melnevex.shared.models.enums

/**
 * A coin top-up channel. type is the channel code the server sends in a payment list entry and
 * expects back with an order; TopupTypeEnumAdapter matches on it.
 */
enum class TopupType(val type: String) {
    PLAYSTORE("playstore"),
    HUAWEI("huawei"),
    CREDITCARD("2C2P"),
    TRUE_WALLET("truewallet"),
    TRUEMONEY("truemoney"),
    AIS("ais"),
    DTAC("dtac"),
    TRUEMOVE("truemove"),
    LINEPAY("linepay"),
    AIRPAY("AirPay"),
    COUNTER_SERVICE("counterservice"),
    OVER_COUNTER("overcounter"),
    QRPAYMENT("qrcode"),
    DOLFIN("dolfin"),
    KPLUS("kplus"),
    PAYPLUS("payplus"),
}
