package com.melnevex.tunwalai.android.enum_

/**
 * The content kinds of the purchase history tabs. A tab's fragment keeps the constant's name in
 * its arguments and reads it back with valueOf.
 */
enum class PurchaseHistoryENUM {
    NOVEL,
    EBOOK,
    CARTOON,
    DREAM_CHAT
}
