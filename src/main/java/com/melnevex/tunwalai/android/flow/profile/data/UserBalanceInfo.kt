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
     * Groups thousands and keeps at most two decimals; a Long such as 1234567 formats as
     * "1,234,567".
     */
    val formatter: DecimalFormat by lazy { DecimalFormat("#,###,###,###.##") }

    fun getKeyAmountText(): String {
        return StringBuilder().apply {
            formatter.format(keyAmount).let { append(it) }
            // Refresh text follows after one space, e.g. 12 and "2h" give "12 2h"; it is left out
            // when null.
            keyRefreshRemaining?.let { append(" $it") }
        }.let { it.toString() }
    }

    fun getCoinAmountText(): String {
        return formatter.format(coinAmount)
    }

    /**
     * Always true, whatever keyAmount is.
     */
    val canUseKey: Boolean
        get() = true

    fun getCoinFormatterAmountText(): String {
        return Util.getPictogramFormat(coinAmount)
    }

    fun getKeyFormatterAmountText(): String {
        return StringBuilder().apply {
            Util.getPictogramFormat(keyAmount).let { append(it) }
            keyRefreshRemaining?.let { append(" $it") }
        }.let { it.toString() }
    }

    fun getVideoTicketAmountText(): String {
        return formatter.format(videoTicketAmount)
    }

}
