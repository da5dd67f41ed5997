package com.melnevex.lib.chatnovel.services.model

import com.melnevex.shared.models.services.model.CoinInfo
import java.io.Serializable

/**
 * How a chapter can be unlocked: with a key until the early access ends, with coins, and whether
 * the writer allows coins only.
 */
class ChapterPriceInfo : Serializable {
    var key: KeyInfo? = null
    var coin: CoinInfo? = null
    var selectedCoinOnly: Boolean? = null
}
