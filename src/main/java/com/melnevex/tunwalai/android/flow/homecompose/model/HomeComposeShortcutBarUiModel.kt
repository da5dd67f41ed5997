/*
 * Holds two balance labels and a display state, with hand-written equals, hashCode and toString
 * covering exactly those three properties.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

class HomeComposeShortcutBarUiModel(
    val coinAmountLabel: String = DEFAULT_BALANCE_LABEL,
    val keyAmountLabel: String = DEFAULT_BALANCE_LABEL,
    val balanceDisplayState: HomeComposeShortcutBarBalanceDisplayState = HomeComposeShortcutBarBalanceDisplayState.Data,
) {
    /**
     * Equal only when both labels and the display state match; the identity check just
     * short-circuits.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeComposeShortcutBarUiModel) return false
        if (coinAmountLabel != other.coinAmountLabel) return false
        if (keyAmountLabel != other.keyAmountLabel) return false
        if (balanceDisplayState != other.balanceDisplayState) return false
        return true
    }

    /**
     * Multiply-by-31 hash over the same three properties equals compares, so equal models hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = coinAmountLabel.hashCode()
        result = 31 * result + keyAmountLabel.hashCode()
        result = 31 * result + balanceDisplayState.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeComposeShortcutBarUiModel(" +
            "coinAmountLabel=$coinAmountLabel, " +
            "keyAmountLabel=$keyAmountLabel, " +
            "balanceDisplayState=$balanceDisplayState" +
            ")"
    }

    /**
     * Both labels fall back to "0" when not supplied.
     */
    private companion object {
        const val DEFAULT_BALANCE_LABEL: String = "0"
    }
}
