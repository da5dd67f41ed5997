/*
 * Holds a user's key, coin and video ticket counts and turns them into display text. Each count is
 * shown either through the shared DecimalFormat or through Util.getPictogramFormat. Both key texts
 * add keyRefreshRemaining after a space when it is not null.
 */
package com.melnevex.tunwalai.android.flow.profile.data

import com.melnevex.tunwalai.android.utils.Util
import java.text.DecimalFormat

data class UserBalanceInfo(
        val keyAmount: Long,
        private val coinAmount: Long,
        val keyRefreshRemaining: String? = null,
        val videoTicketAmount: Long = 0
) {
    /**
     * The pattern groups by thousands and keeps up to two decimals, so 1234567 becomes "1,234,567"
     * in a comma-grouping locale. It is built once per instance, on first use.
     */
    val formatter: DecimalFormat by lazy { DecimalFormat("#,###,###,###.##") }

    val keyAmountText: String
        get() {
        return StringBuilder().apply {
            formatter.format(keyAmount).let { append(it) }
            keyRefreshRemaining?.let { append(" $it") }
        }.let { it.toString() }
    }

    val coinAmountText: String
        get() {
        return formatter.format(coinAmount)
    }

    val canUseKey: Boolean
        get() = true

    val coinFormatterAmountText: String
        get() {
        return Util.getPictogramFormat(coinAmount)
    }

    val keyFormatterAmountText: String
        get() {
        return StringBuilder().apply {
            Util.getPictogramFormat(keyAmount).let { append(it) }
            keyRefreshRemaining?.let { append(" $it") }
        }.let { it.toString() }
    }

    val videoTicketAmountText: String
        get() {
        return formatter.format(videoTicketAmount)
    }

}
