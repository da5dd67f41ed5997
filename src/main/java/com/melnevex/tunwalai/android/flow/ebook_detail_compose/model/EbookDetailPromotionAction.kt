package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

/**
 * What a promotion label of the ebook detail opens: the sheet of novel chapters the ebook unlocks,
 * or the ebook's price tiers.
 */
enum class EbookDetailPromotionAction {
    UnlockChapters,
    PriceTiers,
}
