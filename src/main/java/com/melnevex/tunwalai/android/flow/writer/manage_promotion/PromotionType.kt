package com.melnevex.tunwalai.android.flow.writer.manage_promotion

/**
 * The kind of chapter promotion a writer sets up: a discount on the chapters' price, or making
 * them free for the period.
 */
enum class PromotionType {
    DISCOUNT,
    FREE,
}
